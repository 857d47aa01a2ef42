/*
 * Builds rows from the add-money item layout, one per entry of a static seven-name array. Binding
 * a row only asks the soft keyboard to show for that row's input field; the text and image views
 * are left as inflated.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvera.user.R;

public class AddMoneyAdapter extends RecyclerView.Adapter<AddMoneyAdapter.MyViewHolder> {

    Context context;
    /**
     * Only the length of this array is read, so the list always has seven rows.
     */
    static String[] recommandedList = {"CAKE", "CHACH", "BUTTER ", "Paneer", "Ghee", "milk", "Dahi"};

    public AddMoneyAdapter(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText mEtCvNo;
        TextView textViewName;
        ImageView imageViewIcon;

        public MyViewHolder(View view) {
            super(view);
            mEtCvNo = view.findViewById(R.id.et_cv);
            textViewName = view.findViewById(R.id.tv_product_name);
            imageViewIcon = view.findViewById(R.id.iv_recommanded);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_add_money_item, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {
        // The keyboard request is made on every bind, so each row that scrolls into view asks
        // again.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(holder.mEtCvNo, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public int getItemCount() {
        return recommandedList.length;
    }

}
