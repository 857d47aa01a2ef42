/* Part of the backend replacement: the wallet ledger, coupons, basket orders, transactions and gateway payments. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Money: every change of a balance is a ledger line. */
final class Wallet {

    private final Shop shop;

    Wallet(Shop shop) {
        this.shop = shop;
    }

    // ---------------------------------------------------------------- ledger

    private State.Txn line(State.Customer c, int vendorId, String type, int typeId, String amountType, double amount,
                           String status, String reason, String txnId, String ref) {
        State.Txn t = new State.Txn();
        t.id = shop.st.nextTransactionId++;
        t.customerId = c.id;
        t.vendorId = vendorId;
        t.transactionType = type;
        t.typeId = typeId;
        t.amountType = amountType;
        t.amount = J.money(amount);
        t.status = status;
        t.reason = reason;
        t.txnId = txnId;
        t.ref = ref;
        t.created = J.now();
        t.balance = J.money(c.balance);
        shop.st.transactions.add(t);
        return t;
    }

    State.Txn debit(State.Customer c, int vendorId, String type, int typeId, double amount, List<State.TxnItem> items,
                    String reason, String ref) {
        c.balance = J.money(c.balance - amount);
        State.Txn t = line(c, vendorId, type, typeId, "Dr", amount, "success", reason, null, ref);
        t.items = items;
        return t;
    }

    State.Txn credit(State.Customer c, int vendorId, String type, int typeId, double amount, String status,
                     String reason, String txnId, String ref) {
        c.balance = J.money(c.balance + amount);
        return line(c, vendorId, type, typeId, "Cr", amount, status, reason, txnId, ref);
    }

    /** A payment that did not go through: shown in the ledger, the balance does not move. */
    State.Txn rejected(State.Customer c, int vendorId, String type, int typeId, double amount, String reason, String txnId) {
        return line(c, vendorId, type, typeId, "rejected", amount, "failed", reason, txnId, null);
    }

    /** The reply for a charge larger than the balance: messageCode 10025 and the amount still to add. */
    JsonObject insufficient(State.Customer c, Seed.Vendor v, double charge) {
        double missing = J.money(Math.ceil((charge - c.balance) * 100.0) / 100.0);
        JsonObject r = J.fail(10025, "Your wallet has " + shop.money(v, c.balance) + " but this needs "
                + shop.money(v, charge) + ". Please add " + shop.money(v, missing) + " to continue.");
        r.addProperty("amount", J.fmt(missing));
        r.addProperty("required", J.fmt(charge));
        r.addProperty("balance", J.fmt(c.balance));
        return r;
    }

    JsonObject balance(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        JsonObject r = J.ok("Your balance is " + shop.money(v, c.balance));
        r.addProperty("balance", J.money(c.balance));
        return r;
    }

    private String txnIdOf(State.Txn t) {
        return String.valueOf(t.id);
    }

    JsonObject transactions(JsonObject p) {
        State.Customer c = shop.customer(J.integer(p, "user_id", 0));
        if (c == null) {
            return J.fail(404, "Customer not found");
        }
        JsonArray list = J.arr();
        for (int i = shop.st.transactions.size() - 1; i >= 0; i--) {
            State.Txn t = shop.st.transactions.get(i);
            if (t.customerId != c.id) {
                continue;
            }
            list.add(J.obj("transactionId", txnIdOf(t), "transactionType", t.transactionType,
                    "transaction_type_id", t.typeId, "transactionAmountType", t.amountType, "amount", t.amount,
                    "balance", t.balance, "status", t.status, "TXNID", t.txnId, "created", t.created, "time", t.created,
                    "reason", t.reason));
        }
        JsonObject r = J.ok(list.size() + " transactions");
        r.addProperty("count", list.size());
        r.add("transactions", list);
        return r;
    }

    JsonObject transactionDetails(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        State.Txn t = null;
        for (State.Txn x : shop.st.transactions) {
            if (x.customerId == c.id && txnIdOf(x).equals(J.str(p, "transaction_id"))) {
                t = x;
            }
        }
        if (t == null) {
            return J.fail(404, "Transaction not found");
        }
        JsonArray items = J.arr();
        for (State.TxnItem it : t.items) {
            items.add(J.obj("name", it.name, "quantity", it.quantity, "unitName", it.unitName == null ? "" : it.unitName,
                    "sub_price", it.subPrice));
        }
        JsonObject r = J.ok(t.transactionType);
        r.add("products", J.obj("items", items, "reason", t.reason, "balance", t.balance));
        return r;
    }

    /** Payments are only taken through the gateways, so a client-reported payment is refused. */
    JsonObject addTransaction(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        return J.fail(403, "Money is added to the wallet only once the payment gateway confirms the payment");
    }

    // ---------------------------------------------------------------- coupons

    /** Null when the customer may use the coupon now, else why not. */
    String couponRefusal(State.Customer c, Seed.Coupon k, String code) {
        if (k == null) {
            return "\"" + (code == null ? "" : code) + "\" is not a valid coupon code";
        }
        if (k.oneTime ? shop.st.usedOneTimeCoupons.contains(k.code) : c.usedCoupons.contains(k.code)) {
            return "Coupon " + k.code + " has already been used";
        }
        return null;
    }

    private void useCoupon(State.Customer c, Seed.Coupon k) {
        c.usedCoupons.add(k.code);
        if (k.oneTime) {
            shop.st.usedOneTimeCoupons.add(k.code);
        }
    }

    JsonObject checkCoupon(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        if (J.num(p, "amount", 0) <= 0) {
            return J.fail(400, "Please enter the amount to add first");
        }
        String code = J.str(p, "coupon_code");
        Seed.Coupon k = shop.seed.coupon(code);
        String refusal = couponRefusal(c, k, code);
        if (refusal != null) {
            return J.fail(409, refusal);
        }
        JsonObject r = J.ok("Coupon " + k.code + " applied");
        r.addProperty("couponSuccess", "You get " + shop.money(v, k.amount) + " extra once the payment goes through");
        r.addProperty("bonus", J.fmt(k.amount));
        return r;
    }

    JsonObject redeemCoupon(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        String code = J.str(p, "coupon_code");
        Seed.Coupon k = shop.seed.coupon(code);
        String refusal = couponRefusal(c, k, code);
        if (refusal != null) {
            return J.fail(409, refusal);
        }
        useCoupon(c, k);
        credit(c, Shop.vendorId(v), "Coupon", 4, k.amount, "coupon recharge", "Coupon " + k.code, null, "coupon:" + k.code);
        return J.ok(shop.money(v, k.amount) + " added to your wallet with coupon " + k.code
                + ". Your balance is " + shop.money(v, c.balance));
    }

    // ---------------------------------------------------------------- basket orders

    JsonObject saveCheckoutOrder(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        LocalDate date = J.date(J.str(p, "delivery_date"));
        LocalDate tomorrow = J.today().plusDays(1);
        if (date == null) {
            return J.fail(400, "Please choose a delivery date");
        }
        if (date.isBefore(tomorrow)) {
            return J.fail(400, "Orders can be delivered from tomorrow");
        }
        Seed.Slot slot = shop.seed.slot(J.integer(p, "order_schedule_id", 0));
        if (slot == null) {
            return J.fail(400, "Please choose a delivery time");
        }
        State.Address a = shop.addressFor(c, J.integer(p, "address_id", 0));
        if (a == null) {
            return J.fail(400, "Please add a delivery address first");
        }
        JsonArray rows;
        try {
            JsonElement order = new JsonParser().parse(J.str(p, "order", "{}"));
            JsonElement items = order.isJsonObject() ? order.getAsJsonObject().get("items") : order;
            rows = items != null && items.isJsonArray() ? items.getAsJsonArray() : J.arr();
        } catch (RuntimeException e) {
            return J.fail(400, "The basket could not be read");
        }
        State.Order o = new State.Order();
        double total = 0;
        List<State.TxnItem> txnItems = new ArrayList<State.TxnItem>();
        for (JsonElement e : rows) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject row = e.getAsJsonObject();
            Seed.Product pr = shop.productOrParent(J.integer(row, "product_id", 0));
            if (pr == null) {
                return J.fail(404, J.str(row, "product_name", "A product") + " is no longer available");
            }
            Seed.Child child = Seed.child(pr, J.integer(row, "product_child_id", 0));
            if (child == null && pr.configurable()) {
                child = Seed.child(pr, J.integer(row, "product_id", 0));
            }
            if (child == null && pr.configurable()) {
                child = pr.children.get(0);
            }
            double q = J.num(row, "quantity", 0);
            if (q <= 0) {
                continue;
            }
            if (v == null) {
                v = shop.seed.vendor(shop.seed.vendorOf(pr));
            }
            State.OrderLine l = new State.OrderLine();
            l.productId = pr.id;
            l.childId = child == null ? 0 : child.id;
            l.name = child == null ? pr.name : pr.name + " (" + child.name + ")";
            l.unit = Shop.unitName(pr, child);
            l.packageQty = child == null ? 1 : child.quantity;
            l.quantity = q;
            l.pricePerUnit = Shop.unitPrice(pr, child);
            l.price = J.money(l.pricePerUnit * q);
            total += l.price;
            o.items.add(l);
            State.TxnItem it = new State.TxnItem();
            it.name = l.name;
            it.quantity = q;
            it.unitName = l.unit;
            it.subPrice = l.price;
            txnItems.add(it);
        }
        if (o.items.isEmpty()) {
            return J.fail(400, "Your basket is empty");
        }
        if (!shop.serves(v, a)) {
            return J.fail(404, "Sorry, " + v.businessName + " does not deliver to this address yet");
        }
        total = J.money(total);
        if (total > c.balance + 1e-9) {
            return insufficient(c, v, total);
        }
        o.id = shop.st.nextOrderId++;
        o.customerId = c.id;
        o.vendorId = Shop.vendorId(v);
        o.addressId = a.id;
        o.slotId = slot.id;
        o.deliveryDate = J.iso(date);
        o.status = "placed";
        o.notes = J.str(p, "notes", "");
        o.total = total;
        o.created = J.now();
        o.addressTitle = a.title;
        o.addressLine = a.houseNo;
        o.location = a.location;
        o.city = a.city;
        shop.st.orders.add(o);
        debit(c, o.vendorId, "Order", 3, total, txnItems, "Order #" + o.id + " for " + o.deliveryDate, "order:" + o.id);
        JsonObject r = J.ok("Order #" + o.id + " placed for " + o.deliveryDate + " (" + slot.name + ", " + slot.between() + ")");
        r.addProperty("orderId", o.id);
        r.addProperty("amount", J.fmt(total));
        return r;
    }

    static String orderStatus(State.Order o) {
        if (o.status.equals("cancelled")) {
            return "Cancelled";
        }
        return J.day(o.deliveryDate).isBefore(J.today()) ? "Delivered" : "processing";
    }

    JsonObject myOrders(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        JsonArray list = J.arr();
        for (int i = shop.st.orders.size() - 1; i >= 0; i--) {
            State.Order o = shop.st.orders.get(i);
            if (o.customerId != c.id || (v != null && o.vendorId != v.id)) {
                continue;
            }
            JsonArray items = J.arr();
            for (State.OrderLine l : o.items) {
                items.add(J.obj("order_id", o.id, "product_id", l.productId, "product_name", l.name,
                        "quantity", l.quantity, "price_per_unit", l.pricePerUnit, "price", l.price,
                        "unit", l.unit));
            }
            list.add(J.obj("incId", String.valueOf(o.id), "orderStatus", orderStatus(o), "totalPrice", o.total,
                    "created", o.created, "deliveryDate", o.deliveryDate, "title", o.addressTitle,
                    "address", o.addressLine, "location", o.location, "city", o.city, "orderItems", items));
        }
        JsonObject r = J.ok(list.size() + " orders");
        r.add("orders", list);
        return r;
    }

    JsonObject cancelOrder(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        State.Order o = null;
        for (State.Order x : shop.st.orders) {
            if (x.id == J.integer(p, "order_id", 0) && x.customerId == c.id) {
                o = x;
            }
        }
        if (o == null) {
            return J.fail(404, "Order not found");
        }
        if (o.status.equals("cancelled")) {
            return J.fail(400, "Order #" + o.id + " is already cancelled");
        }
        if (!J.day(o.deliveryDate).isAfter(J.today())) {
            return J.fail(400, "Order #" + o.id + " can no longer be cancelled");
        }
        o.status = "cancelled";
        o.cancelledOn = J.now();
        for (State.Txn t : shop.st.transactions) {
            if (("order:" + o.id).equals(t.ref) && t.amountType.equals("Dr")) {
                t.status = "cancelled";
            }
        }
        Seed.Vendor v = shop.seed.vendor(o.vendorId);
        credit(c, o.vendorId, "Refund", 5, o.total, "success", "Order #" + o.id + " cancelled", null, "order:" + o.id);
        return J.ok("Order #" + o.id + " cancelled: " + shop.money(v, o.total) + " refunded to your wallet");
    }

    // ---------------------------------------------------------------- gateway payments

    private State.Payment payment(String gateway, String orderId) {
        for (State.Payment x : shop.st.payments) {
            if (x.gateway.equals(gateway) && x.orderId != null && x.orderId.equals(orderId) && x.status.equals("paid")) {
                return x;
            }
        }
        return null;
    }

    boolean paid(String gateway, String orderId) {
        return payment(gateway, orderId) != null;
    }

    private State.Payment record(String gateway, String orderId, String txnId, State.Customer c, double amount, String status) {
        State.Payment pay = new State.Payment();
        pay.gateway = gateway;
        pay.orderId = orderId;
        pay.txnId = txnId;
        pay.customerId = c.id;
        pay.amount = J.money(amount);
        pay.status = status;
        pay.created = J.now();
        shop.st.payments.add(pay);
        return pay;
    }

    /** The app reports a Paytm transaction; the gateway's answer decides (form fields as the app posts them). */
    JsonObject paytmStatus(JsonObject p, boolean gatewayPays) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            JsonObject r = Shop.expired();
            r.addProperty("message", "Your session has expired. Please log in again.");
            return r;
        }
        Seed.Vendor v = shop.seed.vendor(c.vendorId);
        String orderId = J.str(p, "ORDERID");
        double amount = J.num(p, "TXNAMOUNT", 0);
        if (orderId == null || amount <= 0) {
            return J.obj("successCode", 0, "messageCode", 400, "message", "The payment details are incomplete");
        }
        if (paid("paytm", orderId)) {
            return J.obj("successCode", 0, "messageCode", 409, "message", "Payment " + orderId + " was already added");
        }
        String txnId = J.str(p, "TXNID");
        if (!gatewayPays) {
            record("paytm", orderId, txnId, c, amount, "failed");
            rejected(c, c.vendorId, "Online Recharge", 2, amount, "Paytm did not confirm payment " + orderId, txnId);
            return J.obj("successCode", 0, "messageCode", 402,
                    "message", "Paytm has not received payment " + orderId + "; nothing was added to your wallet");
        }
        if (txnId == null) {
            txnId = shop.randomDigits(20);
        }
        record("paytm", orderId, txnId, c, amount, "paid");
        credit(c, c.vendorId, "Online Recharge", 2, amount, "success", "Paytm payment " + orderId, txnId, "paytm:" + orderId);
        JsonObject r = J.obj("successCode", 1, "messageCode", 200,
                "message", shop.money(v, amount) + " added to your wallet", "balance", J.fmt(c.balance));
        r.add("order_data", J.obj("ORDERID", orderId, "TXNID", txnId, "TXNAMOUNT", J.fmt(amount), "STATUS", "TXN_SUCCESS"));
        return r;
    }

    /** PayU's page: true when the top-up (and a coupon's bonus) went into the wallet. */
    boolean payU(JsonObject p, boolean gatewayPays) {
        State.Customer c = shop.customer(J.integer(p, "id", 0));
        double amount = J.num(p, "amount", 0);
        if (c == null || amount <= 0) {
            return false;
        }
        int vendorId = J.integer(p, "vendor_id", c.vendorId);
        String orderId = "PAYU" + shop.randomDigits(10);
        if (!gatewayPays) {
            record("payu", orderId, null, c, amount, "failed");
            rejected(c, vendorId, "Online Recharge", 8, amount, "PayU did not confirm the payment", null);
            return false;
        }
        String txnId = shop.randomDigits(12);
        State.Payment pay = record("payu", orderId, txnId, c, amount, "paid");
        credit(c, vendorId, "Online Recharge", 8, amount, "success", "PayU payment " + orderId, txnId, "payu:" + orderId);
        String code = J.str(p, "coupon_code");
        Seed.Coupon k = shop.seed.coupon(code);
        if (code != null && couponRefusal(c, k, code) == null) {
            useCoupon(c, k);
            pay.coupon = k.code;
            pay.bonus = k.amount;
            credit(c, vendorId, "Coupon", 4, k.amount, "coupon recharge", "Coupon " + k.code + " with PayU payment " + orderId,
                    null, "coupon:" + k.code);
        }
        return true;
    }

    /** Statement of one month for the invoice page. */
    List<State.Txn> monthTransactions(State.Customer c, int year, int month) {
        List<State.Txn> list = new ArrayList<State.Txn>();
        String prefix = String.format("%04d-%02d", year, month);
        for (State.Txn t : shop.st.transactions) {
            if (t.customerId == c.id && t.created.startsWith(prefix)) {
                list.add(t);
            }
        }
        return list;
    }
}
