/* Part of the backend replacement: what it computes and keeps in memory (dates are yyyy-MM-dd strings). */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The computed state; snapshotJson() writes it out as it is. */
final class State {

    int nextCustomerId = 1;
    int nextAddressId = 1;
    int nextTransactionId = 5001;
    int nextSubscriptionId = 1;
    int nextAddonId = 1;
    int nextOrderId = 1001;
    int nextFeedbackId = 1;
    int nextReferralId = 1;

    List<Customer> customers = new ArrayList<Customer>();
    List<Txn> transactions = new ArrayList<Txn>();
    List<Subscription> subscriptions = new ArrayList<Subscription>();
    List<Addon> addons = new ArrayList<Addon>();
    List<Order> orders = new ArrayList<Order>();
    List<Feedback> feedback = new ArrayList<Feedback>();
    List<Referral> referrals = new ArrayList<Referral>();
    List<Payment> payments = new ArrayList<Payment>();
    /** Codes of one-time coupons (vouchers) that someone has used. */
    List<String> usedOneTimeCoupons = new ArrayList<String>();
    /** The images customers uploaded (JPEG bytes), by the path the replies give; left out of the snapshot. */
    transient Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();

    static final class Customer {
        int id;
        String phoneNo;
        String token;
        String deviceId;
        String userType;
        String name;
        String emailId;
        String image;
        String title;
        String houseNo;
        String address;
        String landMark;
        String city;
        String state;
        String country;
        String zipcode;
        Integer areaId;
        Integer regionId;
        int vendorId;
        int status = 1;
        double balance;
        String created;
        String lastLogin;
        List<Address> addresses = new ArrayList<Address>();
        List<String> usedCoupons = new ArrayList<String>();
    }

    static final class Address {
        int id;
        String title;
        String houseNo;
        String location;
        String landMark;
        String city;
        String state;
        String zipcode;
        int areaId;
        int regionId;
        double lat;
        double lng;
        boolean isDefault;
    }

    /** One wallet ledger line. amountType is Cr, Dr or rejected (a payment that did not go through). */
    static final class Txn {
        int id;
        int customerId;
        int vendorId;
        String transactionType;
        int typeId;
        String amountType;
        double amount;
        double balance;
        String status;
        String txnId;
        String reason;
        String created;
        String ref;
        List<TxnItem> items = new ArrayList<TxnItem>();
    }

    static final class TxnItem {
        String name;
        double quantity;
        String unitName;
        double subPrice;
    }

    static final class Subscription {
        int id;
        int customerId;
        int vendorId;
        int productId;
        int childId;
        int categoryId;
        int typeId;
        int slotId;
        int addressId;
        int durationId;
        double quantity;
        double unitPrice;
        /** active, paused or cancelled. */
        String status;
        String startDate;
        String endDate;
        String pausedSince;
        String notes;
        String summary;
        String created;
        /** Money held for coming deliveries: the advance, plus what next-delivery changes added. */
        double prepaid;
        List<Segment> segments = new ArrayList<Segment>();
        /** Quantity for one date set through the change-order screen (0 = skipped). */
        Map<String, Double> dateQuantity = new LinkedHashMap<String, Double>();
    }

    /** A stretch of deliveries: from (inclusive) to (exclusive, null = open), every step days from anchor. */
    static final class Segment {
        String from;
        String to;
        String anchor;
        int step;
        double quantity;
        double unitPrice;
    }

    /** A one-off item added to a delivery date ("customorder"). */
    static final class Addon {
        int id;
        int customerId;
        int vendorId;
        int productId;
        int childId;
        int slotId;
        int addressId;
        double quantity;
        double unitPrice;
        double price;
        String date;
        /** active or cancelled. */
        String status;
        String created;
    }

    /** A one-time basket order. */
    static final class Order {
        int id;
        int customerId;
        int vendorId;
        int addressId;
        int slotId;
        String deliveryDate;
        /** placed or cancelled; shown as processing / Delivered / Cancelled. */
        String status;
        String notes;
        double total;
        String created;
        String cancelledOn;
        String addressTitle;
        String addressLine;
        String location;
        String city;
        List<OrderLine> items = new ArrayList<OrderLine>();
    }

    static final class OrderLine {
        int productId;
        int childId;
        String name;
        String unit;
        int packageQty;
        double quantity;
        double pricePerUnit;
        double price;
    }

    static final class Feedback {
        int id;
        int customerId;
        int vendorId;
        String type;
        String subject;
        String productId;
        String productName;
        String message;
        String created;
    }

    static final class Referral {
        int id;
        int customerId;
        int vendorId;
        String name;
        String phoneNo;
        String created;
    }

    /** A gateway payment the backend saw (Paytm or PayU), paid or not. */
    static final class Payment {
        String gateway;
        String orderId;
        String txnId;
        int customerId;
        double amount;
        String coupon;
        double bonus;
        /** paid or failed. */
        String status;
        String created;
    }
}
