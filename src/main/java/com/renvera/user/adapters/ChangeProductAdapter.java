/*
 * Lists the items of one delivery schedule and lets the user change subscription quantities,
 * delete the other rows, and save everything to the server. Binding computes each row's line total
 * and stores it in the holder. Each increment or decrement click recomputes that line total
 * through ValidateClass.incrementPrice, moves the adapter's running subtotal by the difference,
 * shows the subtotal in MainActivity's static view, and queues the change in a JSON array keyed by
 * product and type. A delete click lowers the subtotal, hides the row and flags it as deleted. A
 * tap on MainActivity's save view copies the queued changes into the list, builds one JSON entry
 * per row, posts it together with the stored customer's id and token, and then branches on the
 * response codes.
 */
package com.renvera.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvera.user.R;
import com.renvera.user.activity.AddMoneyActivity;
import com.renvera.user.activity.EnterPhoneNumberActivity;
import com.renvera.user.activity.MainActivity;
import com.renvera.user.apiservices.ApiService;
import com.renvera.user.apiservices.RestClient;
import com.renvera.user.fragments.OtherFragments.HomeFragment;
import com.renvera.user.models.changeOrderResponse.SubscriptionItemAndCustomItems;
import com.renvera.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.renvera.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.renvera.user.utils.Alerts;
import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;
import com.renvera.user.utils.Utils;
import com.renvera.user.utils.ValidateClass;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every row shares the fields below, so a click on any row reads and writes the same subtotal,
 * scratch quantity and pending arrays.
 */
public class ChangeProductAdapter extends RecyclerView.Adapter<ChangeProductAdapter.MyViewHolder> {

    /**
     * Typed as Activity because the response handler starts activities from it and calls finish()
     * on it.
     */
    public Activity context;
    /**
     * Running subtotal for all rows. It starts at the value passed in and afterwards changes only
     * by line-total differences, never by a recount of the list. For example, 100 becomes 110 when
     * one line rises from 20 to 30.
     */
    private double mTotalSum;
    private Alerts mAlerts;
    private Session mSession;
    private ApiService mApiService;
    private Gson gson;
    private Type type;
    /**
     * Parsed once in the constructor. updateOrder reads only element 0 of it.
     */
    private List<CustomerInfoResponse> customerList;
    /**
     * Receives one {Id, type} object per delete tap and is never cleared, so each delete rescans
     * every earlier entry.
     */
    JSONArray orderDeletedList = new JSONArray();
    /**
     * Sent to the server as delivery_schedule_id.
     */
    Integer ds_id;
    /**
     * Scratch quantity shared by all rows. Each click handler reloads it from its own row's
     * quantity text before changing it, so a value left here by another row is overwritten first.
     */
    private double manualQuantity;
    /**
     * The rows are changed in place: a save writes price, quantity, id and type into them, and a
     * delete writes the deleted flag.
     */
    public List<SubscriptionItemAndCustomItems> nextDeliveryList;
    /**
     * Queue of pending quantity edits. It holds at most one entry per product_id and type pair,
     * always the latest edit, and it is read when the user saves.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Adapter positions of deleted rows, which bind with a hidden card. The positions stay correct
     * only while the list order does not change.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();

    public ChangeProductAdapter(Activity context, List<SubscriptionItemAndCustomItems> nextDeliveryList
            , Integer ds_id, double mTotalSum) {
        this.mTotalSum = mTotalSum;
        this.ds_id = ds_id;
        this.nextDeliveryList = nextDeliveryList;
        this.context = context;
        mAlerts = new Alerts();
        mSession = new Session(context);
        mApiService = RestClient.getClient().create(ApiService.class);
        gson = new Gson();
        // The anonymous TypeToken subclass carries the generic List<CustomerInfoResponse> type,
        // which a plain class literal loses to erasure, so Gson can build the typed list.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_change_view_order, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills the row from its list item, then attaches new click listeners. The listeners capture
     * listPosition, so they always act on the position the row had when it was bound.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {

        // Deleted rows stay in the list but are bound with a hidden card. A recycled holder whose
        // card was hidden is made visible again here first.
        holder.cardView.setVisibility(View.VISIBLE);
        // A position appears here once for each delete tap on it, and any single match hides the
        // card.
        if (integerArrayList != null && integerArrayList.size() > 0) {
            for (int j = 0; j < integerArrayList.size(); j++) {
                if (integerArrayList.get(j) == listPosition) {
                    holder.cardView.setVisibility(View.GONE);
                }
            }
        }

        // Subscription rows hide the delete button and can only change quantity. Other rows show
        // delete, but their quantity buttons only show a toast.
        if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        // A child name is appended in parentheses, so name "A" with child "B" is shown as "A(B)".
        if (nextDeliveryList.get(listPosition).getChild_name() != null) {
            holder.
                    tvProductName.setText(nextDeliveryList.get(listPosition).getName() +
                    "(" + nextDeliveryList.get(listPosition).getChild_name() + ")");
        } else {
            holder.tvProductName.setText(nextDeliveryList.get(listPosition).getName());
        }

        // The line total is chosen in one of three ways. With no child quantity, the item's stored
        // price is used as it is. With a child quantity but no package size, it is quantity ×
        // price per unit, for example 3 × 10 = 30. Otherwise it is quantity × price per package.
        if (nextDeliveryList.get(listPosition).getQuantitiy_Child() == 0) {

            holder.txtQuantity.setText(String.valueOf(nextDeliveryList.get(listPosition).getQuantity()));
            if (nextDeliveryList.get(listPosition).getPricePerUnit() != null) {
                holder.tvPrice.setText(Utils.getPriceFormatter(nextDeliveryList.get(listPosition).getPricePerUnit()) +
                        "/" + nextDeliveryList.get(listPosition).getUnit().toString());
            }
            holder.tvProductPrice.setText(Utils.getPriceFormatter(nextDeliveryList.get(listPosition).getPrice()));
            // mTotalAmount records the total shown on this row. The click handlers take
            // differences from it to move the shared subtotal.
            holder.mTotalAmount = nextDeliveryList.get(listPosition).getPrice();
        } else {

            if (nextDeliveryList.get(listPosition).getChild_package_qty() == 0) {
                holder.txtQuantity.setText(String.valueOf(nextDeliveryList.get(listPosition).getQuantity()));
                holder.tvPrice.setText(Utils.getPriceFormatter(nextDeliveryList.get(listPosition).getPricePerUnit()) + "/" + nextDeliveryList.get(listPosition).getUnit().toString());
                holder.tvProductPrice.setText(Utils.getPriceFormatter((nextDeliveryList.get(listPosition).getQuantity() * (nextDeliveryList.get(listPosition).getPricePerUnit()))));
                holder.mTotalAmount = (nextDeliveryList.get(listPosition).getQuantity() * (nextDeliveryList.get(listPosition).getPricePerUnit()));
            } else {
                holder.txtQuantity.setText(String.valueOf(nextDeliveryList.get(listPosition).getQuantity()));
                if (nextDeliveryList.get(listPosition).getPrice_per_package() != null) {
                    holder.tvProductPrice.setText(Utils.getPriceFormatter(nextDeliveryList.get(listPosition).getQuantity() * (nextDeliveryList.get(listPosition).getPrice_per_package())));
                    holder.mTotalAmount = (nextDeliveryList.get(listPosition).getQuantity() * (nextDeliveryList.get(listPosition).getPrice_per_package()));
                    // The unit label reads as package size, then unit, then the formatted price
                    // per package.
                    holder.tvPrice.setText(nextDeliveryList.get(listPosition).getChild_package_qty() +
                            " " + nextDeliveryList.get(listPosition).getUnit() +
                            " / " + Utils.getPriceFormatter(Double.parseDouble(nextDeliveryList.get(listPosition).getPrice_per_package().toString())));
                }
            }


        }

        // Read back from the text just set, which is the same text the click handlers parse.
        manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());


        holder.ivIncrement.setOnClickListener(new View.OnClickListener() {
            // The lint suppression covers JSONArray.remove, which needs API 19.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Only subscription rows change. Any other row gets a toast, and nothing is queued
                // and no total moves.
                if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {

                    // The quantity is read from the row text that earlier taps updated, so
                    // repeated taps add up, for example 2, then 3, then 4.
                    manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                    String incrimentPriceValue;
                    // Every branch adds one. Only the price source differs: the package price when
                    // there is both a child quantity and a package size, the unit price when there
                    // is a child quantity without a package size, the unit price when there is a
                    // package size but no child quantity, and otherwise the package price when it
                    // is non-zero and the unit price when it is not.
                    if (nextDeliveryList.get(listPosition).getQuantitiy_Child() != 0) {
                        manualQuantity = manualQuantity + 1;
                        //If the row is sold in packages, the package price is multiplied with given quantities.
                        if (nextDeliveryList.get(listPosition).getChild_package_qty() != null && nextDeliveryList.get(listPosition).getChild_package_qty() != 0) {
                            incrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPrice_per_package(), Double.parseDouble(String.valueOf(manualQuantity))));
                        } else
                        //If price is per unit, then it is multiplied with given package/quantities.
                        {
                            incrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                        }
                        // The subtotal moves by the change in this line. For example, a line going
                        // from 20 to 30 adds 10, so a subtotal of 100 becomes 110. Storing the new
                        // line total below makes the next tap measure its change from 30.
                        double newLineTotal = Double.valueOf(incrimentPriceValue);
                        double oldLineTotal = holder.mTotalAmount;
                        double lineChange = newLineTotal - oldLineTotal;
                        mTotalSum = mTotalSum + lineChange;
                        MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                        holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(incrimentPriceValue)));
                        holder.mTotalAmount = Double.parseDouble(incrimentPriceValue);
                        holder.txtQuantity.setText(String.valueOf(manualQuantity));
                    } else {
                        if (nextDeliveryList.get(listPosition).getChild_package_qty() != null && nextDeliveryList.get(listPosition).getChild_package_qty() != 0) {
                            manualQuantity = manualQuantity + 1;
                            incrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                            double newLineTotal = Double.valueOf(incrimentPriceValue);
                            double oldLineTotal = holder.mTotalAmount;
                            double lineChange = newLineTotal - oldLineTotal;
                            mTotalSum = mTotalSum + lineChange;
                            MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                            holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(incrimentPriceValue)));
                            holder.mTotalAmount = Double.parseDouble(incrimentPriceValue);
                            holder.txtQuantity.setText(String.valueOf(manualQuantity));
                        } else {
                            manualQuantity = manualQuantity + 1;
                            if (nextDeliveryList.get(listPosition).getPrice_per_package() != null && nextDeliveryList.get(listPosition).getPrice_per_package() != 0) {
                                incrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPrice_per_package(), Double.parseDouble(String.valueOf(manualQuantity))));
                            }
                            //If price is per unit, then it is multiplied with given package/quantities.
                            else {
                                incrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));

                            }
                            double newLineTotal = Double.valueOf(incrimentPriceValue);
                            double oldLineTotal = holder.mTotalAmount;
                            double lineChange = newLineTotal - oldLineTotal;
                            mTotalSum = mTotalSum + lineChange;
                            MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                            holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(incrimentPriceValue)));
                            holder.mTotalAmount = Double.parseDouble(incrimentPriceValue);
                            holder.txtQuantity.setText(String.valueOf(manualQuantity));
                        }
                    }

                    // The queued entry records the product, the new quantity, the price as a
                    // string, and the id field that matches the row's type.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                        jsonObject.put("quantity", manualQuantity);
                        jsonObject.put("price", incrimentPriceValue);
                        if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                            jsonObject.put("id", nextDeliveryList.get(listPosition).getSubscriptionId());
                            jsonObject.put("type", "subscription");
                        } else {
                            jsonObject.put("id", nextDeliveryList.get(listPosition).getId());
                            jsonObject.put("type", "customorder");
                        }
                        // Any earlier entry for the same product and type is removed before the
                        // new one is appended. Because every append already replaced the previous
                        // match, at most one entry can match here.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                    && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {
                                jsonArray.remove(i);
                            }
                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "You can only edit Subscriptions.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // The shared quantity is reset to the list value. Both click handlers parse the row text
        // before using it.
        manualQuantity = nextDeliveryList.get(listPosition).getQuantity();

        holder.ivDecrement.setOnClickListener(new View.OnClickListener() {

            // The API level is required because the queue update uses JSONArray.remove.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                String decrimentPriceValue;
                if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                    manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                    // At a quantity of 1 or less the tap does nothing at all: no change, no queue
                    // entry and no toast. This button therefore never takes a quantity below 1.
                    if (!(manualQuantity <= 1)) {
                        if (nextDeliveryList.get(listPosition).getQuantitiy_Child() == 0) {
                            manualQuantity = manualQuantity - 1;
                            holder.txtQuantity.setText(String.valueOf(manualQuantity));
                            decrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                            double oldLineTotal = Double.valueOf(holder.mTotalAmount);
                            double newLineTotal = Double.valueOf(decrimentPriceValue);
                            double lineDrop = oldLineTotal - newLineTotal;
                            // The subtraction mirrors the increment path. For example, a line
                            // going 30 to 20 gives lineDrop = 10, so the subtotal drops by 10.
                            mTotalSum = mTotalSum - lineDrop;
                            MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                            holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(decrimentPriceValue)));
                            holder.mTotalAmount = Double.parseDouble(decrimentPriceValue);
                        } else {
                            if (nextDeliveryList.get(listPosition).getChild_package_qty() != null && nextDeliveryList.get(listPosition).getChild_package_qty() != 0) {
                                manualQuantity = manualQuantity - 1;
                                // Unlike the increment path, the new quantity is written to the
                                // row before the price is computed. The price uses the same
                                // decremented value either way.
                                holder.txtQuantity.setText(String.valueOf(manualQuantity));
                                decrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPrice_per_package(), Double.parseDouble(String.valueOf(manualQuantity))));
                                double oldLineTotal = Double.valueOf(holder.mTotalAmount);
                                double newLineTotal = Double.valueOf(decrimentPriceValue);
                                double lineDrop = oldLineTotal - newLineTotal;
                                mTotalSum = mTotalSum - lineDrop;
                                MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                                holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(decrimentPriceValue)));
                                holder.mTotalAmount = Double.parseDouble(decrimentPriceValue);
                            } else {
                                manualQuantity = manualQuantity - 1;
                                holder.txtQuantity.setText(String.valueOf(manualQuantity));
                                if (nextDeliveryList.get(listPosition).getPrice_per_package() != null && nextDeliveryList.get(listPosition).getPrice_per_package() != 0) {
                                    decrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPrice_per_package(), Double.parseDouble(String.valueOf(manualQuantity))));
                                } else {
                                    decrimentPriceValue = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                                }
                                double oldLineTotal = Double.valueOf(holder.mTotalAmount);
                                double newLineTotal = Double.valueOf(decrimentPriceValue);
                                double lineDrop = oldLineTotal - newLineTotal;
                                mTotalSum = mTotalSum - lineDrop;
                                MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                                holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(decrimentPriceValue)));
                                holder.mTotalAmount = Double.parseDouble(decrimentPriceValue);
                            }
                        }

                        // Builds the same queue entry as the increment path, replacing any earlier
                        // edit for this product and type.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                            jsonObject.put("quantity", manualQuantity);
                            jsonObject.put("price", decrimentPriceValue);
                            if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                                jsonObject.put("id", nextDeliveryList.get(listPosition).getSubscriptionId());
                                jsonObject.put("type", "subscription");
                            } else {
                                jsonObject.put("id", nextDeliveryList.get(listPosition).getId());
                                jsonObject.put("type", "customorder");
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                        && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {
                                    jsonArray.remove(i);
                                }
                            }
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.print(jsonArray);
                    }
                } else {
                    Toast.makeText(context, "You can only edit Subscriptions.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Runs only on non-subscription rows, because subscription rows hide this button. The
        // subtotal drops by the row's current line total before the row is hidden, for example 110
        // − 30 = 80. The item stays in the list and is sent on save with its deleted flag.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String msg = context.getResources().getString(R.string.delete_order);
                mTotalSum = mTotalSum - holder.mTotalAmount;
                MainActivity.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                showDeleteOrderPopup(msg, listPosition);
            }
        });

        // Every bind replaces the listener on the shared static save view. The listener uses only
        // adapter state, so the last one set behaves like any other. An empty list never binds a
        // row, so in that case this adapter attaches no save listener.
        MainActivity.sTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Each queued edit is copied into every list row with the same product id and
                    // type. Both branches then build and send the request, so a save with no edits
                    // still sends the rows and their deleted flags.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            for (int j = 0; j < nextDeliveryList.size(); j++) {
                                if (jsonArray.getJSONObject(i).getString("product_id").equalsIgnoreCase(nextDeliveryList.get(j).getProId().toString()) &&
                                        jsonArray.getJSONObject(i).getString("type").equalsIgnoreCase(nextDeliveryList.get(j).getType().toString())) {
                                    // Price and quantity are parsed back from the queued entry.
                                    // The quantity was stored as a double, so getString returns
                                    // its decimal text.
                                    nextDeliveryList.get(j).setPrice(Double.parseDouble(jsonArray.getJSONObject(i).getString("price")));
                                    nextDeliveryList.get(j).setQuantity(Double.parseDouble(jsonArray.getJSONObject(i).getString("quantity")));
                                    // The queued id is written to the subscription id or to the
                                    // plain id, depending on the entry's type.
                                    if(jsonArray.getJSONObject(i).getString("type").equalsIgnoreCase("subscription")){
                                        nextDeliveryList.get(j).setType(jsonArray.getJSONObject(i).getString("type"));
                                        nextDeliveryList.get(j).setSubscriptionId(jsonArray.getJSONObject(i).getInt("id"));
                                    }else {
                                        nextDeliveryList.get(j).setId(jsonArray.getJSONObject(i).getInt("id"));
                                        nextDeliveryList.get(j).setType(jsonArray.getJSONObject(i).getString("type"));
                                    }
                                }
                            }
                        }
                        createOrderObject();
                    } else {
                        createOrderObject();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds one entry per list row, deleted rows included, with the deleted flag, total price,
     * product id and quantity. If a row has no plain id, its subscription id is sent in that slot.
     */
    private void createOrderObject() {
        JSONArray productDetailsArray = new JSONArray();
        try {
            for (int i = 0; i < nextDeliveryList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", nextDeliveryList.get(i).getType());
                if(nextDeliveryList.get(i).getId() == null){
                    jsonObject.put("id", nextDeliveryList.get(i).getSubscriptionId());
                }else {
                    jsonObject.put("id", nextDeliveryList.get(i).getId());
                }

                jsonObject.put("is_deleted", nextDeliveryList.get(i).getIsDeleted());
                jsonObject.put("total_price", nextDeliveryList.get(i).getPrice());
                jsonObject.put("pro_id", nextDeliveryList.get(i).getProId());
                jsonObject.put("pro_qty", nextDeliveryList.get(i).getQuantity());
                productDetailsArray.put(jsonObject);

            }
            // A JSONException stops the loop before this call, so a partly built array is never
            // sent.
            updateOrder(productDetailsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return nextDeliveryList.size();
    }

    /**
     * Deletion hides the row by position, then marks isDeleted on every row whose type and id
     * match a collected entry (the id by the row's type). notifyDataSetChanged runs before
     * the position is recorded, but it only schedules a rebind, so the card is still hidden on the
     * next layout.
     */
    private void showDeleteOrderPopup(String msg, int listPosition) {
        notifyDataSetChanged();
        integerArrayList.add(listPosition);
        // The key here is "Id" with a capital I, unlike the lowercase "id" in the edit queue.
        // Subscription rows are identified by their subscription id, and all other rows by their
        // plain id.
        JSONObject deleteOrderIds = new JSONObject();
        try {
            if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                deleteOrderIds.put("Id", nextDeliveryList.get(listPosition).getSubscriptionId().toString());
            } else {
                deleteOrderIds.put("Id", nextDeliveryList.get(listPosition).getId().toString());
            }
            deleteOrderIds.put("type", nextDeliveryList.get(listPosition).getType());
            orderDeletedList.put(deleteOrderIds);
            // Matching compares ids as strings, using the same id field for each row type as
            // above. Marking a row that is already marked again sets the same value, so rescanning
            // the old entries changes nothing for earlier deletions.
            for (int i = 0; i < orderDeletedList.length(); i++) {
                for (int j = 0; j < nextDeliveryList.size(); j++) {
                    if (nextDeliveryList.get(j).getType().equalsIgnoreCase
                            ("subscription")) {
                        if (orderDeletedList.getJSONObject(i).getString("Id").
                                equalsIgnoreCase(nextDeliveryList.get(j).getSubscriptionId().toString())
                                && orderDeletedList.getJSONObject(i).getString("type").equalsIgnoreCase(nextDeliveryList.get(j).getType())) {
                            nextDeliveryList.get(j).setIsDeleted(context.getResources().getString(R.string.txt_yes));
                        }
                    } else {
                        if (orderDeletedList.getJSONObject(i).getString("Id").
                                equalsIgnoreCase(nextDeliveryList.get(j).getId().toString())
                                && orderDeletedList.getJSONObject(i).getString("type").equalsIgnoreCase(nextDeliveryList.get(j).getType())) {
                            nextDeliveryList.get(j).setIsDeleted(context.getResources().getString(R.string.txt_yes));
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------API call for update order---------------------------------------

    private void updateOrder(JSONArray productDetailsArray) {
        // The loading dialog opens before the request, and both callbacks close it before doing
        // anything else.
        mAlerts.showLoadingDialog(context, context.getResources().getString(R.string.loading));
        final JsonObject jsonObject = new JsonObject();
        try {
            // The first stored customer supplies user_id and token. The row array is sent as one
            // JSON string in the updateorder property, not as nested JSON.
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty("updateorder", productDetailsArray.toString());


            // The vendor id comes from the session, with a default of 0, and is sent as text.
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("delivery_schedule_id", ds_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retrofit runs the call in the background and delivers these callbacks on the Android
        // main thread, so they can touch views and start activities.
        mApiService.updateOrder(jsonObject).enqueue(new Callback<UpdateOrderResponse>() {


            @Override
            public void onResponse(Call<UpdateOrderResponse> call, Response<UpdateOrderResponse> response) {
                mAlerts.dismissLoadingDialog();
                // The checks run in order: success code 1 first, then message code 209 whatever
                // the success code is, then success code 0 together with message 10025, and
                // finally a red alert showing the server's text. A response that is not successful
                // only closes the dialog.
                if (response != null) {
                    try {
                        if (response.isSuccessful()) {
                            UpdateOrderResponse updateOrderResponse = response.body();
                            if (updateOrderResponse.getSuccessCode() == 1) {
                                mAlerts.showCustomAlert(context, context.getResources().getString(R.string.order_success), context.getResources().getColor(R.color.colorPrimary));
                                // On success the app shows a confirmation and switches to the home
                                // fragment through the session helper.
                                mSession.setFragmentTransaction(new HomeFragment(), "Home", context.getResources().getString(R.string.home), 0);
                            } else if (updateOrderResponse.getMessageCode() == 209) {
                                // Clears all stored preferences, opens the phone-number screen and
                                // finishes this activity.
                                new Session(context).clearPrefrences();
                                Intent myIntent = new Intent(context, EnterPhoneNumberActivity.class);
                                context.startActivity(myIntent);
                                context.finish();
                            } else if (updateOrderResponse.getSuccessCode() == 0 && updateOrderResponse.getMessageCode() == 10025) {
                                // Passes the amount and the message as strings to
                                // AddMoneyActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("amount", String.valueOf(updateOrderResponse.getAmount()));
                                bundle.putString("message", String.valueOf(updateOrderResponse.getMessageText()));
                                context.startActivity(new Intent(context, AddMoneyActivity.class).putExtras(bundle));

                            } else {
                                mAlerts.showCustomAlert(context, updateOrderResponse.getMessageText(), context.getResources().getColor(R.color.red));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On a network failure the dialog closes and the user sees no message.
            @Override
            public void onFailure(Call<UpdateOrderResponse> call, Throwable t) {
                mAlerts.dismissLoadingDialog();

            }
        });
    }


    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, which
     * assigns them directly. That is why the fields are not private.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_custom_order)
        LinearLayout llcustom;

        @BindView(R.id.ll_suscription)
        LinearLayout llsubs;

        @BindView(R.id.txt_product_header)
        TextView txtProductHeader;

        @BindView(R.id.txt_item_price)
        TextView txtItemPrice;

        @BindView(R.id.txt_total_price)
        TextView sTxtTotalPrice;

        @BindView(R.id.tv_product_name)
        TextView tvProductName;

        @BindView(R.id.iv_decrement)
        ImageView ivDecrement;

        @BindView(R.id.txt_quantity)
        TextView txtQuantity;

        @BindView(R.id.iv_increment)
        ImageView ivIncrement;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_productPrice)
        TextView tvProductPrice;
        @BindView(R.id.ll_updateQty)
        LinearLayout llUpdate;
        @BindView(R.id.txt_subsType)
        TextView tvSubsType;
        /**
         * Holds the line total currently shown on this row. It is not a bound view:
         * onBindViewHolder sets it, and each quantity click updates it.
         */
        double mTotalAmount;

        @BindView(R.id.card_view)
        CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            // Binding runs after super(view), so every bound field is set by the time
            // onBindViewHolder uses the holder.
            ButterKnife.bind(this, view);

        }


    }
}
