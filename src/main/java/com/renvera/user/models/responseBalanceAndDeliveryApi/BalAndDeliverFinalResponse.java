/*
 * Models the balance-and-delivery reply: Gson fills each field from the JSON key named in its
 * @SerializedName, giving status codes, the customer balance, the subscription order total,
 * delivery scheduling strings, and lists of addresses, subscription items and order items. It also
 * implements Parcelable so it can travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because Parcel data carries no field
 * names. Only the scalar and string fields listed there take part in that round trip.
 */
package com.renvera.user.models.responseBalanceAndDeliveryApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalAndDeliverFinalResponse implements Parcelable {

    /**
     * Boxed Integer, so a missing key stays null; the Parcel code keeps that null by writing a
     * presence byte.
     */
    @SerializedName("userstatus")
    @Expose
    private Integer userstatus;

    public List<UserAddresses> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<UserAddresses> addresses) {
        this.addresses = addresses;
    }

    @SerializedName("addresses")
    @Expose
    private List<UserAddresses> addresses = null;

    public List<SubscriptionInfo> getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public void setSubscriptionInfo(List<SubscriptionInfo> subscriptionInfo) {
        this.subscriptionInfo = subscriptionInfo;
    }

    /**
     * Filled from the subscriptionItems key, not from a key named after the field.
     */
    @SerializedName("subscriptionItems")
    @Expose
    private List<SubscriptionInfo> subscriptionInfo = null;

    public Integer getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(Integer userstatus) {
        this.userstatus = userstatus;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public double getSubscriptionOrderTotalPrice() {
        return subscriptionOrderTotalPrice;
    }

    public void setSubscriptionOrderTotalPrice(double subscriptionOrderTotalPrice) {
        this.subscriptionOrderTotalPrice = subscriptionOrderTotalPrice;
    }

    public double getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(double customerBalance) {
        this.customerBalance = customerBalance;
    }

    public Integer getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(Integer edit_time) {
        this.edit_time = edit_time;
    }

    public String getEdit_order() {
        return edit_order;
    }

    public void setEdit_order(String edit_order) {
        this.edit_order = edit_order;
    }

    public String getDeliverSchduleId() {
        return deliverSchduleId;
    }

    public void setDeliverSchduleId(String deliverSchduleId) {
        this.deliverSchduleId = deliverSchduleId;
    }

    public String getWillDeliver() {
        return willDeliver;
    }

    public void setWillDeliver(String willDeliver) {
        this.willDeliver = willDeliver;
    }

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;

    @SerializedName("successCode")
    @Expose
    private Integer successCode;

    /**
     * Primitive double, so a missing key leaves 0.0 rather than null; the Parcel code treats 0 as
     * its absent case.
     */
    @SerializedName("subscriptionOrderTotalPrice")
    @Expose
    private double subscriptionOrderTotalPrice;
    @SerializedName("customerBalance")
    @Expose
    private double customerBalance;

    @SerializedName("edit_time")
    @Expose
    private Integer edit_time;
    @SerializedName("edit_order")
    @Expose
    private String edit_order;

    /**
     * The JSON key is deliver_schdule_id; renaming the Java field is harmless, but the key text
     * must match the reply.
     */
    @SerializedName("deliver_schdule_id")
    @Expose
    private String deliverSchduleId;
    @SerializedName("willDeliver")
    @Expose
    private String willDeliver;

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    @SerializedName("orderItems")
    @Expose
    private List<OrderItem> orderItems = null;


    /**
     * Rebuilds the object by reading userstatus, messageCode, messageText, successCode, the two
     * doubles, deliverSchduleId and willDeliver in the exact order writeToParcel writes them;
     * reading one step out of order would shift every later value.
     */
    protected BalAndDeliverFinalResponse(Parcel in) {
        // A 0 byte means the writer saw null and wrote no int, so nothing more is read for this
        // field.
        if (in.readByte() == 0) {
            userstatus = null;
        } else {
            userstatus = in.readInt();
        }
        if (in.readByte() == 0) {
            messageCode = null;
        } else {
            messageCode = in.readInt();
        }
        // No presence byte is needed because Parcel strings encode null themselves, so readString
        // returns null for a null written string.
        messageText = in.readString();
        if (in.readByte() == 0) {
            successCode = null;
        } else {
            successCode = in.readInt();
        }
        // A 0 byte means the writer saw 0.0 and skipped the double: a balance of 12.5 arrives as
        // byte 1 then 12.5, and a balance of 0 arrives as byte 0 alone.
        if (in.readByte() == 0) {
            subscriptionOrderTotalPrice = 0;
        } else {
            subscriptionOrderTotalPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            customerBalance = 0;
        } else {
            customerBalance = in.readDouble();
        }
        if (in.readByte() == 0) {
            deliverSchduleId = null;
        } else {
            deliverSchduleId = in.readString();
        }
        willDeliver = in.readString();
    }


    public String getEdit_order_time() {
        return edit_order_time;
    }

    public void setEdit_order_time(String edit_order_time) {
        this.edit_order_time = edit_order_time;
    }

    /**
     * Filled from the key edit__order_time, which has two underscores.
     */
    @SerializedName("edit__order_time")
    @Expose
    private String edit_order_time;

    /**
     * Android requires this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<BalAndDeliverFinalResponse> CREATOR = new Creator<BalAndDeliverFinalResponse>() {
        @Override
        public BalAndDeliverFinalResponse createFromParcel(Parcel in) {
            return new BalAndDeliverFinalResponse(in);
        }

        @Override
        public BalAndDeliverFinalResponse[] newArray(int size) {
            return new BalAndDeliverFinalResponse[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a presence byte before each boxed Integer, both doubles and deliverSchduleId,
     * followed by the value only when it is present. addresses, subscriptionInfo, orderItems and
     * the three edit fields are not written, so a copy rebuilt from the Parcel has them at their
     * initial values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (userstatus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(userstatus);
        }
        if (messageCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(messageCode);
        }
        parcel.writeString(messageText);
        if (successCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(successCode);
        }
        // This is an exact comparison with 0, so any nonzero value, however small, is written in
        // full.
        if (subscriptionOrderTotalPrice == 0) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(subscriptionOrderTotalPrice);
        }
        if (customerBalance == 0) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(customerBalance);
        }
        if (deliverSchduleId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeString(deliverSchduleId);
        }
        parcel.writeString(willDeliver);
    }
}
