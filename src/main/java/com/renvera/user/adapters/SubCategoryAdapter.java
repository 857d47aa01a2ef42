/*
 * Lists sub-categories as a name with an image. Tapping the image hides MainActivity's search icon
 * and opens a CategoriesListFragment for that sub-category's id and name through Session. The list
 * can be replaced (updateList), extended (add, addAll) or emptied (clear, remove), and each path
 * sends the matching RecyclerView notification.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvera.user.R;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.fragments.OtherFragments.CategoriesListFragment;
import com.renvera.user.models.superCategoryResponse.SubCat;
import com.renvera.user.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {
    public List<SubCat> subCatList;
    public final Context mContext;
    private String mCategoryName;
    private int mCategoryId;


    public SubCategoryAdapter(Context context, List<SubCat> subCatList) {
        this.subCatList = subCatList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_subcategory, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.mSubCatName.setText(subCatList.get(position).getName());
        Glide.with(mContext).load("https://images.example/" + subCatList.get(position).getCategoryImage()).error(R.drawable.cremeway_app_icon).into(holder.mIvSubCat);

        holder.mIvSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.sIvSearch.setVisibility(View.GONE);
                // Uses the bind-time position to pick the sub-category whose id and name are
                // passed to the new fragment.
                Session.setFragmentTransaction(new CategoriesListFragment(subCatList.get(position).getId(), subCatList.get(position).getName()), "CategoriesProduct", "Vegitables", 1);
            }
        });
    }

    /**
     * Replaces the list reference and rebinds every row instead of computing a diff.
     */
    public void updateList(List<SubCat> list) {
        subCatList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return subCatList.size();
    }

    //    -------Remove every item from the list-----
    public void clear() {
        // Removes from the front until getItemCount() reaches zero, one notification per item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    //    ----Remove a single item from the list----
    public void remove(SubCat subCat) {
        // Finds the item by equals(); an absent item changes nothing.
        int position = subCatList.indexOf(subCat);
        if (position > -1) {
            subCatList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public SubCat getItem(int i) {
        return subCatList.get(i);
    }

    public void addAll(List<SubCat> moveResults, int mCategoryId, String mName) {
        this.mCategoryId = mCategoryId;
        this.mCategoryName = mName;
        // Copies the current list into a new ArrayList before appending, so additions do not
        // change the list object that was handed in earlier.
        this.subCatList = new ArrayList<>(this.subCatList);

        for (SubCat subCat : moveResults) {
            add(subCat);
        }

    }

    public void add(SubCat subCat) {
        subCatList.add(subCat);
        notifyItemInserted(subCatList.size() - 1);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mSubCatName;
        private ImageView mIvSubCat;

        public MyViewHolder(View itemView) {
            super(itemView);
            mSubCatName = itemView.findViewById(R.id.txt_subcat_name);
            mIvSubCat = itemView.findViewById(R.id.img_product);
        }
    }
}
