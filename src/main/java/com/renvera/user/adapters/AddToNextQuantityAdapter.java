/*
 * Lists a product's child quantities as tappable labels and highlights the one picked. A tap
 * records the row, redraws the list, writes the chosen quantity into a static field of the
 * next-delivery fragment, and resets that fragment's count text to "0". When the highlighted row
 * is bound, it also pushes its price into that fragment's static price text.
 */
package com.renvera.user.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.AddToNexDeliverytFragment;
import com.renvera.user.models.addToNextDeliveryResponse.Childproduct;

import java.util.List;

public class AddToNextQuantityAdapter extends RecyclerView.Adapter<AddToNextQuantityAdapter.MyViewHolder> {

    private List<Childproduct> mChildproductList;
    private Activity mActivity;

    /**
     * Holds the selected position. No row is highlighted until the first tap sets isSelected.
     */
    private int row_index;
    private boolean isSelected = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtQuntity;
        private LinearLayout llRoot;


        public MyViewHolder(View view) {
            super(view);
            txtQuntity = view.findViewById(R.id.txt_chld_qnty);
            llRoot = view.findViewById(R.id.ll_root);
        }
    }


    public AddToNextQuantityAdapter(Activity mActivity, List<Childproduct> childList) {
        this.mChildproductList = childList;
        this.mActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_child_quantity_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Childproduct childproducts = mChildproductList.get(position);
        // Litre units are shortened to "L" (quantity 2 gives "2 L"); any other unit is written out
        // after the quantity.
        if (childproducts.getUnit().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_litre))) {
            holder.txtQuntity.setText(childproducts.getQuantity() + " L");
        } else {
            holder.txtQuntity.setText(childproducts.getQuantity() + " " + childproducts.getUnit());
        }
        holder.txtQuntity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged only schedules rebinding, so isSelected, set just after it,
                // is already true when the rows redraw.
                row_index = position;
                notifyDataSetChanged();
                isSelected = true;
                // The count is reset to 0 on every tap, even when the same size is tapped again.
                AddToNexDeliverytFragment.tvQuantityCount.setText("0");
                AddToNexDeliverytFragment.quantity = mChildproductList.get(position).getQuantity();
            }
        });

        // Before the first tap, rows keep their layout background. After it, the chosen row gets
        // the selected border and every other row the green one, which also clears the selected
        // look from recycled rows.
        if (isSelected) {

            if (row_index == position) {

                holder.txtQuntity.setBackground(mActivity.getResources().getDrawable(R.drawable.border_selected));
                // The price text shows the price of the selected row each time that row is bound.
                AddToNexDeliverytFragment.sTvPrice.setText(childproducts.getPrice().toString());
            } else {
                holder.txtQuntity.setBackground(mActivity.getResources().getDrawable(R.drawable.border_green));

            }
        }

    }


    @Override
    public int getItemCount() {
        return mChildproductList.size();
    }

}
