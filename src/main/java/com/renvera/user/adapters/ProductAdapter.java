/*
 * Lists a user's subscription products followed by the order items of one balance-and-delivery
 * response, all in a single RecyclerView. Each row shows an image and a label built from the name,
 * an optional child name, the package size, the unit and the quantity. Positions below the
 * subscription list size map to subscription rows, and the rest are shifted down into the order
 * list, so getItemCount and onBindViewHolder must agree on that split. A change-order icon on each
 * row is shown or hidden by the static HomeFragment.changeOrderCheck flag. Tapping the icon opens
 * ChangeOrderFragment with the response's edit-order time through Session.setFragmentTransaction.
 */
package com.renvera.user.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvera.user.R;
import com.renvera.user.fragments.OtherFragments.ChangeOrderFragment;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.responseBalanceAndDeliveryApi.BalAndDeliverFinalResponse;
import com.renvera.user.models.responseBalanceAndDeliveryApi.OrderItem;
import com.renvera.user.models.responseBalanceAndDeliveryApi.SubscriptionInfo;
import com.renvera.user.utils.Session;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The outer list is indexed by adapter position, and binding reads element i of inner list i,
     * so inner list i needs at least i+1 elements or get throws IndexOutOfBoundsException.
     */
    private List<List<SubscriptionInfo>> mUserSubsList;
    /**
     * Taken from the response in the constructor; when it is null, only subscription rows are
     * counted and bound.
     */
    private List<OrderItem> mOrderList;
    /**
     * Kept so the change-order click reads the edit-order time when the icon is tapped, not when
     * the row is built.
     */
    private BalAndDeliverFinalResponse mBalAndDeliverFinalResponse;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        LinearLayout linearLayout;
        ImageView imageViewIcon, mIvProductIcon;

        /**
         * Looks up the row views once per holder and sets the icon's first visibility;
         * onBindViewHolder then overrides that visibility for each row it binds.
         */
        public MyViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.ll_colorchange);
            textViewName = view.findViewById(R.id.tv_product_name);
            imageViewIcon = view.findViewById(R.id.iv_image);
            mIvProductIcon = view.findViewById(R.id.iv_subs_product);

            // A null flag counts as allowed, so the icon stays visible until the flag holds
            // something other than "yes" (ignoring case).
            if (HomeFragment.changeOrderCheck != null) {
                if (HomeFragment.changeOrderCheck.equalsIgnoreCase("yes")) {
                    mIvProductIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvProductIcon.setVisibility(View.GONE);
                }
            } else {
                mIvProductIcon.setVisibility(View.VISIBLE);
            }

            // The listener is attached once per holder and uses nothing from the row, so every
            // row's icon opens the same change-order screen.
            mIvProductIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit-order time comes from the response the adapter holds at the moment
                    // of the tap.
                    Session.setFragmentTransaction(new
                                    ChangeOrderFragment(mBalAndDeliverFinalResponse.getEdit_order_time()),
                            "ChangeOrderFragment", "Change Order", 1);
                }
            });

        }
    }

    /**
     * The response must be non-null because its order items are fetched here, and the subscription
     * list must be non-null because getItemCount calls size on it.
     */
    public ProductAdapter(Context mContext, List<List<SubscriptionInfo>> mUserSubsList,
                          BalAndDeliverFinalResponse mBalAndDeliverFinalResponse) {
        this.mContext = mContext;
        this.mUserSubsList = mUserSubsList;
        this.mBalAndDeliverFinalResponse = mBalAndDeliverFinalResponse;
        this.mOrderList = mBalAndDeliverFinalResponse.getOrderItems();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates against the parent for layout params without attaching, because RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cutom_product_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Copies the holder's views into locals; i is reused later as the order-list index for
        // order rows.
        TextView textViewName = holder.textViewName;
        ImageView imageViewIcon = holder.imageViewIcon;
        ImageView mIvProductIcon = holder.mIvProductIcon;

        // Subscription rows hide the change-order icon that the holder constructor may have shown;
        // order rows set it again from the flag, as the constructor does.
        if (i < mUserSubsList.size()) {
            mIvProductIcon.setVisibility(View.GONE);
            // A quantity above 1 selects labels that append "*quantity" after the package size; a
            // quantity of 1 or less shows a single amount.
            if (mUserSubsList.get(i).get(i).getQuantity() > 1) {
                // Only the exact, case-sensitive type "subscription" can show the child name, and
                // other types skip it even when one is set; getType must be non-null here.
                if (mUserSubsList.get(i).get(i).getType().equals("subscription")) {
                    // A positive child package size is shown as the amount, with the quantity as
                    // multiplier; otherwise the quantity itself is shown with the unit.
                    if (mUserSubsList.get(i).get(i).getChild_package_qty() > 0) {
                        if (mUserSubsList.get(i).get(i).getChild_name() != null) {
                            // Example: name "Milk", child name "Cow", package 500, unit "ml" and
                            // quantity 2 give "Milk (Cow) (500 ml*2)".
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    mUserSubsList.get(i).get(i).getChild_name() + ") (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + "*" + mUserSubsList.get(i)
                                    .get(i).getQuantity() + ")");
                        } else {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + "*" + mUserSubsList.get(i)
                                    .get(i).getQuantity() + ")");
                        }
                    } else {
                        // With no package size the quantity is the amount: quantity 3 and unit "L"
                        // give "Milk (3 L)", or "Milk (Cow) (3 L)" with a child name.
                        if (mUserSubsList.get(i).get(i).getChild_name() != null) {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    mUserSubsList.get(i).get(i).getChild_name() + ") (" +
                                    mUserSubsList.get(i).get(i).getQuantity() + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    mUserSubsList.get(i).get(i).getQuantity() + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        }
                    }
                } else {
                    // For non-subscription types with a quantity above 1, package 250, unit "g"
                    // and quantity 4 give "Butter (250 g*4)".
                    if (mUserSubsList.get(i).get(i).getChild_package_qty() > 0) {
                        textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                mUserSubsList.get(i).get(i).getUnit().toString() + "*" +
                                mUserSubsList.get(i).get(i).getQuantity() + ")");
                    } else {
                        textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                mUserSubsList.get(i).get(i).getQuantity() + " " +
                                mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                    }
                }
            } else {
                // With a quantity of 1 or less no multiplier is appended, so package 500 with unit
                // "ml" reads "Milk (500 ml)".
                if (mUserSubsList.get(i).get(i).getType().equals("subscription")) {
                    if (mUserSubsList.get(i).get(i).getChild_package_qty() > 0) {
                        if (mUserSubsList.get(i).get(i).getChild_name() != null) {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    mUserSubsList.get(i).get(i).getChild_name() + ") (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        }
                    } else {
                        if (mUserSubsList.get(i).get(i).getChild_name() != null) {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    mUserSubsList.get(i).get(i).getChild_name() + ") (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getQuantity()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                    String.valueOf(mUserSubsList.get(i).get(i).getQuantity()) + " " +
                                    mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                        }
                    }
                } else {
                    if (mUserSubsList.get(i).get(i).getChild_package_qty() > 0) {
                        textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                String.valueOf(mUserSubsList.get(i).get(i).getChild_package_qty()) + " " +
                                mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                    } else {
                        textViewName.setText(mUserSubsList.get(i).get(i).getName().toString() + " (" +
                                String.valueOf(mUserSubsList.get(i).get(i).getQuantity()) + " " +
                                mUserSubsList.get(i).get(i).getUnit().toString() + ")");
                    }
                }
            }
            // An image loads only for a non-null, non-empty path; otherwise the image view is left
            // unchanged.
            if (mUserSubsList.get(i).get(i).getImgUrl() != null &&
             !mUserSubsList.get(i).get(i).getImgUrl().isEmpty()) {
                // The relative path is appended to the fixed image host. Every variant is cached
                // on disk, the image is fit inside the view with no fade, and the app icon shows
                // if loading fails.
                Glide.with(mContext)
                        .load("https://images.example/" + mUserSubsList.get(i).get(i).getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .dontAnimate()
                        .error(R.drawable.cremeway_app_icon)
                        .into(imageViewIcon);
            }
        } else {
            mIvProductIcon.setVisibility(HomeFragment.changeOrderCheck == null
                    || HomeFragment.changeOrderCheck.equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
            if (mOrderList != null) {
                // Order items are listed after the subscription items
                i = i - mUserSubsList.size();
                // Example: with 2 subscription rows, position 3 becomes order index 1. Order
                // labels follow the same rules as subscription labels, but they show the child
                // name whenever it is present, with no type check.
                if (mOrderList.get(i).getQuantity() > 1) {
                    // The package size is a boxed number here, so intValue needs it to be
                    // non-null.
                    if (mOrderList.get(i).getChild_package_qty().intValue() > 0) {
                        if (mOrderList.get(i).getChild_name() != null) {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_name() + ") (" +
                                    mOrderList.get(i).getChild_package_qty() + " " +
                                    mOrderList.get(i).getUnit().toString() + "*" + mOrderList.get(i).getQuantity() + ")");
                        } else {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_package_qty() + " " +
                                    mOrderList.get(i).getUnit().toString() + "*" + mOrderList.get(i).getQuantity() + ")");
                        }
                    } else {
                        if (mOrderList.get(i).getChild_name() != null) {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_name() + ") (" + mOrderList.get(i).getQuantity() + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getQuantity() + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        }
                    }
                } else {
                    if (mOrderList.get(i).getChild_package_qty().intValue() > 0) {
                        if (mOrderList.get(i).getChild_name() != null) {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_name() + ") (" +
                                    mOrderList.get(i).getChild_package_qty() + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_package_qty() + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        }
                    } else {
                        if (mOrderList.get(i).getChild_name() != null) {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    mOrderList.get(i).getChild_name() + ") (" +
                                    String.valueOf(mOrderList.get(i).getQuantity()) + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        } else {
                            textViewName.setText(mOrderList.get(i).getName().toString() + " (" +
                                    String.valueOf(mOrderList.get(i).getQuantity()) + " " +
                                    mOrderList.get(i).getUnit().toString() + ")");
                        }
                    }
                }
                // Same image load as for subscription rows, using the order item's path.
                if (mOrderList.get(i).getImgUrl() != null && !mOrderList.get(i).getImgUrl().isEmpty()) {                    Glide.with(mContext)
                        .load("https://images.example/" + mOrderList.get(i).getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .dontAnimate()
                        .error(R.drawable.cremeway_app_icon)
                        .into(imageViewIcon);
                }
            }
        }

    }

    /**
     * Subscription rows plus order rows, e.g. 2 + 3 = 5; without order items, only the
     * subscription count.
     */
    @Override
    public int getItemCount() {
        if (mOrderList != null) {
            return mUserSubsList.size() + mOrderList.size();
        } else {
            return mUserSubsList.size();
        }
    }
}
