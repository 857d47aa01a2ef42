/* Part of the backend replacement: subscriptions, which deliveries fall on which date, next-delivery changes, calendar. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** Subscriptions and the delivery schedule computed from them. */
final class Deliveries {

    /** How far ahead the next delivery is looked for. */
    private static final int HORIZON_DAYS = 800;
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US);

    private final Shop shop;

    Deliveries(Shop shop) {
        this.shop = shop;
    }

    /** One item delivered on a date: a subscription's share, an add-on, or a line of a basket order. */
    static final class Line {
        String type;
        State.Subscription sub;
        State.Addon addon;
        State.Order order;
        State.OrderLine orderLine;
        Seed.Product product;
        Seed.Child child;
        double quantity;
        double unitPrice;
        double price;
        int slotId;
        int addressId;
    }

    // ---------------------------------------------------------------- the schedule

    private int step(int typeId) {
        Seed.SubType t = shop.seed.subType(typeId);
        return t == null ? 1 : Math.max(1, t.step);
    }

    private static LocalDate tomorrow() {
        return J.today().plusDays(1);
    }

    private static State.Segment segmentOn(State.Subscription s, LocalDate d) {
        for (State.Segment seg : s.segments) {
            LocalDate from = J.day(seg.from);
            if (d.isBefore(from) || (seg.to != null && !d.isBefore(J.day(seg.to)))) {
                continue;
            }
            long days = ChronoUnit.DAYS.between(J.day(seg.anchor), d);
            if (days >= 0 && days % seg.step == 0) {
                return seg;
            }
        }
        return null;
    }

    /** The quantity the subscription delivers on d; 0 when nothing comes that day. */
    static double quantityOn(State.Subscription s, LocalDate d) {
        if (s.endDate != null && d.isAfter(J.day(s.endDate))) {
            return 0;
        }
        State.Segment seg = segmentOn(s, d);
        if (seg == null) {
            return 0;
        }
        Double changed = s.dateQuantity.get(J.iso(d));
        return changed != null ? changed : seg.quantity;
    }

    static double unitPriceOn(State.Subscription s, LocalDate d) {
        State.Segment seg = segmentOn(s, d);
        return seg == null ? s.unitPrice : seg.unitPrice;
    }

    /** The first date from 'from' on which the subscription delivers, or null. */
    static LocalDate firstDelivery(State.Subscription s, LocalDate from) {
        for (int i = 0; i < HORIZON_DAYS; i++) {
            LocalDate d = from.plusDays(i);
            if (quantityOn(s, d) > 0) {
                return d;
            }
        }
        return null;
    }

    /** Stops every delivery from 'cut' on (stretches that had not begun are dropped). */
    private static void cutAt(State.Subscription s, LocalDate cut) {
        Iterator<State.Segment> it = s.segments.iterator();
        while (it.hasNext()) {
            State.Segment seg = it.next();
            if (!J.day(seg.from).isBefore(cut)) {
                it.remove();
            } else if (seg.to == null || J.day(seg.to).isAfter(cut)) {
                seg.to = J.iso(cut);
            }
        }
    }

    /** Starts deliveries again from 'from', counting the days from 'anchor', at the current quantity and price. */
    private void open(State.Subscription s, LocalDate from, LocalDate anchor) {
        State.Segment seg = new State.Segment();
        seg.from = J.iso(from);
        seg.anchor = J.iso(anchor);
        seg.step = step(s.typeId);
        seg.quantity = s.quantity;
        seg.unitPrice = s.unitPrice;
        s.segments.add(seg);
    }

    private static State.Segment openSegment(State.Subscription s) {
        for (State.Segment seg : s.segments) {
            if (seg.to == null) {
                return seg;
            }
        }
        return null;
    }

    private List<State.Subscription> subscriptionsOf(State.Customer c, int vendorId) {
        List<State.Subscription> list = new ArrayList<State.Subscription>();
        for (State.Subscription s : shop.st.subscriptions) {
            if (s.customerId == c.id && (vendorId == 0 || s.vendorId == vendorId)) {
                list.add(s);
            }
        }
        return list;
    }

    private State.Subscription subscription(State.Customer c, int id) {
        for (State.Subscription s : shop.st.subscriptions) {
            if (s.id == id && s.customerId == c.id) {
                return s;
            }
        }
        return null;
    }

    int countSubscriptions(State.Customer c, String status) {
        int n = 0;
        for (State.Subscription s : subscriptionsOf(c, 0)) {
            if (s.status.equals(status)) {
                n++;
            }
        }
        return n;
    }

    boolean subscribesTo(State.Customer c, int productId) {
        for (State.Subscription s : subscriptionsOf(c, 0)) {
            if (s.productId == productId && !s.status.equals("cancelled")) {
                return true;
            }
        }
        return false;
    }

    /** The next date from tomorrow with a subscription delivery or an add-on, or null. */
    LocalDate nextDelivery(State.Customer c, int vendorId) {
        LocalDate from = tomorrow();
        LocalDate best = null;
        for (State.Subscription s : subscriptionsOf(c, vendorId)) {
            LocalDate d = firstDelivery(s, from);
            if (d != null && (best == null || d.isBefore(best))) {
                best = d;
            }
        }
        for (State.Addon a : shop.st.addons) {
            if (a.customerId == c.id && (vendorId == 0 || a.vendorId == vendorId) && a.status.equals("active")) {
                LocalDate d = J.day(a.date);
                if (!d.isBefore(from) && (best == null || d.isBefore(best))) {
                    best = d;
                }
            }
        }
        return best;
    }

    /** Everything delivered to the customer on d (basket orders only when asked). */
    List<Line> linesOn(State.Customer c, int vendorId, LocalDate d, boolean withOrders) {
        List<Line> lines = new ArrayList<Line>();
        for (State.Subscription s : subscriptionsOf(c, vendorId)) {
            double q = quantityOn(s, d);
            if (q <= 0) {
                continue;
            }
            Line l = new Line();
            l.type = "subscription";
            l.sub = s;
            l.product = shop.seed.product(s.productId);
            l.child = Seed.child(l.product, s.childId);
            l.quantity = q;
            l.unitPrice = unitPriceOn(s, d);
            l.price = J.money(q * l.unitPrice);
            l.slotId = s.slotId;
            l.addressId = s.addressId;
            lines.add(l);
        }
        for (State.Addon a : shop.st.addons) {
            if (a.customerId == c.id && (vendorId == 0 || a.vendorId == vendorId) && a.status.equals("active")
                    && a.date.equals(J.iso(d))) {
                Line l = new Line();
                l.type = "customorder";
                l.addon = a;
                l.product = shop.seed.product(a.productId);
                l.child = Seed.child(l.product, a.childId);
                l.quantity = a.quantity;
                l.unitPrice = a.unitPrice;
                l.price = a.price;
                l.slotId = a.slotId;
                l.addressId = a.addressId;
                lines.add(l);
            }
        }
        if (withOrders) {
            for (State.Order o : shop.st.orders) {
                if (o.customerId == c.id && (vendorId == 0 || o.vendorId == vendorId) && o.status.equals("placed")
                        && o.deliveryDate.equals(J.iso(d))) {
                    for (State.OrderLine ol : o.items) {
                        Line l = new Line();
                        l.type = "order";
                        l.order = o;
                        l.orderLine = ol;
                        l.product = shop.seed.product(ol.productId);
                        l.child = Seed.child(l.product, ol.childId);
                        l.quantity = ol.quantity;
                        l.unitPrice = ol.pricePerUnit;
                        l.price = ol.price;
                        l.slotId = o.slotId;
                        l.addressId = o.addressId;
                        lines.add(l);
                    }
                }
            }
        }
        return lines;
    }

    private static double total(List<Line> lines) {
        double t = 0;
        for (Line l : lines) {
            t += l.price;
        }
        return J.money(t);
    }

    private String name(Line l) {
        return l.product != null ? l.product.name : l.orderLine != null ? l.orderLine.name : "Item";
    }

    private String unit(Line l) {
        if (l.orderLine != null && l.product == null) {
            return l.orderLine.unit;
        }
        return Shop.unitName(l.product, l.child);
    }

    private String image(Line l) {
        if (l.child != null) {
            return l.child.image;
        }
        return l.product == null ? null : l.product.image;
    }

    private Seed.Slot slot(int id) {
        Seed.Slot s = shop.seed.slot(id);
        return s != null ? s : shop.seed.slots.get(0);
    }

    private String when(LocalDate d) {
        return d.format(SHORT);
    }

    // ---------------------------------------------------------------- subscribe

    /** The quantity sent: pack-size products send quantity_child, loose ones quantity. */
    private static double quantity(JsonObject p, boolean child) {
        return child ? J.num(p, "quantity_child", J.num(p, "quantity", 0)) : J.num(p, "quantity", J.num(p, "quantity_child", 0));
    }

    private LocalDate endDate(LocalDate start, Seed.Duration d) {
        if (d == null) {
            return null;
        }
        LocalDate end;
        if (d.name.equalsIgnoreCase("week")) {
            end = start.plusWeeks(d.duration);
        } else if (d.name.equalsIgnoreCase("year")) {
            end = start.plusYears(d.duration);
        } else {
            end = start.plusMonths(d.duration);
        }
        return end.minusDays(1);
    }

    private Seed.Slot slotFor(Seed.Category cat, int slotId) {
        if (cat != null && cat.slotIds.contains(slotId)) {
            return shop.seed.slot(slotId);
        }
        if (cat != null && cat.slotIds.size() == 1) {
            return shop.seed.slot(cat.slotIds.get(0));
        }
        return null;
    }

    JsonObject addSubscription(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        Seed.Product pr = shop.seed.product(J.integer(p, "product_id", 0));
        Seed.Child child = null;
        if (pr == null) {
            pr = shop.seed.productOfChild(J.integer(p, "product_id", 0));
            child = Seed.child(pr, J.integer(p, "product_id", 0));
        }
        if (pr == null) {
            return J.fail(404, "This product is no longer available");
        }
        if (!pr.subscribable) {
            return J.fail(400, pr.name + " can't be subscribed; add it to your basket instead");
        }
        if (child == null && pr.configurable()) {
            child = Seed.child(pr, J.integer(p, "pro_child_id", 0));
            if (child == null) {
                return J.fail(400, "Please choose a pack size");
            }
        }
        double q = quantity(p, child != null);
        if (q <= 0) {
            return J.fail(400, "Please choose a quantity");
        }
        Seed.SubType type = shop.seed.subType(J.integer(p, "subscription_type_id", 0));
        if (type == null) {
            return J.fail(400, "Please choose everyday or alternate days");
        }
        LocalDate start = J.date(J.str(p, "start_date"));
        if (start == null) {
            return J.fail(400, "Please choose a start date");
        }
        if (start.isBefore(tomorrow())) {
            return J.fail(400, "Deliveries can start from tomorrow, " + when(tomorrow()));
        }
        Seed.Category cat = shop.seed.categoryOf(pr);
        Seed.Slot slot = slotFor(cat, J.firstInt(J.str(p, "delivery_schdule_ids"), 0));
        if (slot == null) {
            return J.fail(400, "Please choose a delivery time");
        }
        State.Address a = shop.addressFor(c, J.integer(p, "address_id", 0));
        if (a == null) {
            return J.fail(400, "Please add a delivery address first");
        }
        Seed.Vendor pv = shop.seed.vendor(cat.vendorId);
        if (!shop.serves(pv, a)) {
            return J.fail(404, "Sorry, " + pv.businessName + " does not deliver to this address yet");
        }
        Seed.Duration duration = shop.seed.duration(J.integer(p, "duration_id", 0));
        if (pv.isPrepaid && duration == null) {
            return J.fail(400, "Please choose how long the subscription runs");
        }
        double unitPrice = Shop.unitPrice(pr, child);
        double advance = J.money(unitPrice * q);
        if (advance > c.balance + 1e-9) {
            return shop.wallet.insufficient(c, pv, advance);
        }
        State.Subscription s = new State.Subscription();
        s.id = shop.st.nextSubscriptionId++;
        s.customerId = c.id;
        s.vendorId = pv.id;
        s.productId = pr.id;
        s.childId = child == null ? 0 : child.id;
        s.categoryId = cat.id;
        s.typeId = type.id;
        s.slotId = slot.id;
        s.addressId = a.id;
        s.durationId = duration == null ? 0 : duration.id;
        s.quantity = q;
        s.unitPrice = unitPrice;
        s.status = "active";
        s.startDate = J.iso(start);
        s.endDate = J.iso(endDate(start, duration));
        s.notes = J.str(p, "notes", "");
        s.summary = J.str(p, "summary", "");
        s.created = J.now();
        open(s, start, start);
        shop.st.subscriptions.add(s);
        shop.wallet.debit(c, pv.id, "Subscription", 1, advance, itemsOf(pr, child, q, advance),
                "Advance for the first delivery of subscription #" + s.id + " on " + when(start), "subscription:" + s.id);
        s.prepaid = advance;
        JsonObject r = J.ok("Subscribed to " + pr.name + " " + type.name + (type.step == 1 ? "" : " days")
                + " from " + when(start) + ". " + shop.money(pv, advance) + " is held for the first delivery.");
        r.addProperty("amount", J.fmt(advance));
        r.addProperty("subscriptionId", s.id);
        return r;
    }

    private static List<State.TxnItem> itemsOf(Seed.Product pr, Seed.Child child, double q, double price) {
        List<State.TxnItem> items = new ArrayList<State.TxnItem>();
        State.TxnItem it = new State.TxnItem();
        it.name = child == null ? pr.name : pr.name + " (" + child.name + ")";
        it.quantity = q;
        it.unitName = Shop.unitName(pr, child);
        it.subPrice = price;
        items.add(it);
        return items;
    }

    JsonObject changeStatus(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        shop.vendor(p, c);
        State.Subscription s = subscription(c, J.integer(p, "subscription_id", 0));
        if (s == null) {
            return J.fail(404, "Subscription not found");
        }
        Seed.Vendor v = shop.seed.vendor(s.vendorId);
        Seed.Product pr = shop.seed.product(s.productId);
        String status = J.str(p, "status", "").toLowerCase(Locale.US);
        LocalDate tomorrow = tomorrow();
        String message;
        double amount = 0;
        if (status.startsWith("pause")) {
            if (!s.status.equals("active")) {
                return J.fail(400, "Only an active subscription can be paused");
            }
            LocalDate from = J.date(J.str(p, "paused_from"));
            LocalDate to = J.date(J.str(p, "paused_to"));
            if (from != null && to != null && !to.isBefore(from)) {
                from = J.max(from, tomorrow);
                State.Segment cur = segmentOnOrOpen(s, from);
                LocalDate anchor = cur == null ? J.day(s.startDate) : J.day(cur.anchor);
                cutAt(s, from);
                open(s, to.plusDays(1), anchor);
                message = "No deliveries from " + when(from) + " to " + when(to);
            } else {
                cutAt(s, tomorrow);
                s.status = "paused";
                s.pausedSince = J.iso(J.today());
                message = "Subscription paused: no deliveries from " + when(tomorrow) + " until you resume it";
            }
        } else if (status.equals("active") || status.equals("resume")) {
            if (s.status.equals("active")) {
                return J.fail(400, "This subscription is already active");
            }
            applyChoices(s, p, pr);
            LocalDate start = J.date(J.str(p, "start_date"));
            if (s.status.equals("paused")) {
                LocalDate anchor = start != null ? start : J.day(s.startDate);
                LocalDate from = J.max(anchor, tomorrow);
                open(s, from, anchor);
                s.status = "active";
                s.pausedSince = null;
                LocalDate next = firstDelivery(s, tomorrow);
                message = "Subscription resumed" + (next == null ? "" : ": next delivery on " + when(next));
            } else {
                if (start == null || start.isBefore(tomorrow)) {
                    start = tomorrow;
                }
                Seed.Duration duration = shop.seed.duration(J.integer(p, "duration_id", s.durationId));
                if (v.isPrepaid && duration == null) {
                    return J.fail(400, "Please choose how long the subscription runs");
                }
                amount = J.money(s.unitPrice * s.quantity);
                if (amount > c.balance + 1e-9) {
                    return shop.wallet.insufficient(c, v, amount);
                }
                s.durationId = duration == null ? 0 : duration.id;
                s.endDate = J.iso(endDate(start, duration));
                s.startDate = J.iso(start);
                open(s, start, start);
                s.status = "active";
                shop.wallet.debit(c, v.id, "Subscription", 1, amount,
                        itemsOf(pr, Seed.child(pr, s.childId), s.quantity, amount),
                        "Advance for the first delivery of subscription #" + s.id + " on " + when(start), "subscription:" + s.id);
                s.prepaid = J.money(s.prepaid + amount);
                message = "Subscribed again from " + when(start);
            }
        } else if (status.startsWith("cancel")) {
            if (s.status.equals("cancelled")) {
                return J.fail(400, "This subscription is already cancelled");
            }
            cutAt(s, tomorrow);
            s.status = "cancelled";
            s.pausedSince = null;
            amount = s.prepaid;
            message = "Subscription cancelled";
            if (amount > 0) {
                shop.wallet.credit(c, s.vendorId, "Refund", 5, amount, "success",
                        "Subscription #" + s.id + " cancelled: advance refunded", null, "subscription:" + s.id);
                s.prepaid = 0;
                message += ": " + shop.money(v, amount) + " refunded to your wallet";
            }
        } else {
            return J.fail(400, "Unknown status " + status);
        }
        JsonObject r = J.ok(message);
        r.addProperty("amount", J.fmt(amount));
        r.addProperty("status", s.status);
        return r;
    }

    private static State.Segment segmentOnOrOpen(State.Subscription s, LocalDate d) {
        State.Segment seg = segmentOn(s, d);
        return seg != null ? seg : openSegment(s);
    }

    /** Quantity, pack size, type and duration sent with a resume or an edit. */
    private void applyChoices(State.Subscription s, JsonObject p, Seed.Product pr) {
        Seed.Child child = Seed.child(pr, s.childId);
        int childId = J.integer(p, "pro_child_id", 0);
        if (childId > 0 && Seed.child(pr, childId) != null) {
            child = Seed.child(pr, childId);
        }
        double q = quantity(p, child != null);
        if (q > 0) {
            s.quantity = q;
        }
        s.childId = child == null ? 0 : child.id;
        s.unitPrice = Shop.unitPrice(pr, child);
        Seed.SubType type = shop.seed.subType(J.integer(p, "subscription_type_id", s.typeId));
        if (type != null) {
            s.typeId = type.id;
        }
    }

    JsonObject updateSubscription(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        shop.vendor(p, c);
        State.Subscription s = subscription(c, J.integer(p, "subscription_id", 0));
        if (s == null) {
            return J.fail(404, "Subscription not found");
        }
        if (s.status.equals("cancelled")) {
            return J.fail(400, "A cancelled subscription can't be edited; subscribe again instead");
        }
        Seed.Product pr = shop.seed.product(s.productId);
        Seed.Category cat = shop.seed.category(s.categoryId);
        int oldType = s.typeId;
        double oldQty = s.quantity;
        double oldPrice = s.unitPrice;
        applyChoices(s, p, pr);
        int slotId = J.firstInt(J.str(p, "delivery_schdule_ids"), s.slotId);
        if (cat != null && cat.slotIds.contains(slotId)) {
            s.slotId = slotId;
        }
        State.Address a = shop.address(c, J.integer(p, "address_id", 0));
        if (a != null) {
            Seed.Vendor v = shop.seed.vendor(s.vendorId);
            if (!shop.serves(v, a)) {
                return J.fail(404, "Sorry, " + v.businessName + " does not deliver to this address yet");
            }
            s.addressId = a.id;
        }
        s.notes = J.str(p, "notes", s.notes);
        Seed.Duration duration = shop.seed.duration(J.integer(p, "duration_id", 0));
        if (duration != null) {
            s.durationId = duration.id;
            s.endDate = J.iso(endDate(J.day(s.startDate), duration));
        }
        boolean scheduleChanged = oldType != s.typeId || oldQty != s.quantity || oldPrice != s.unitPrice;
        if (scheduleChanged && s.status.equals("active")) {
            State.Segment opened = openSegment(s);
            LocalDate from = J.max(tomorrow(), J.day(opened != null ? opened.from : s.startDate));
            State.Segment cur = segmentOnOrOpen(s, from);
            LocalDate anchor = cur != null && oldType == s.typeId ? J.day(cur.anchor) : from;
            cutAt(s, from);
            open(s, from, anchor);
        }
        LocalDate next = firstDelivery(s, tomorrow());
        JsonObject r = J.ok("Subscription updated" + (next == null ? "" : ": next delivery on " + when(next)));
        r.addProperty("amount", J.fmt(J.money(s.unitPrice * s.quantity)));
        return r;
    }

    /** active, paused or cancelled, from what a screen may send (pause, cancel...). */
    private static String statusName(String s) {
        String t = s.toLowerCase(Locale.US);
        return t.startsWith("pause") ? "paused" : t.startsWith("cancel") ? "cancelled" : t;
    }

    JsonObject subscriptionList(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        String only = J.str(p, "status");
        JsonArray list = J.arr();
        List<State.Subscription> subs = subscriptionsOf(c, Shop.vendorId(v));
        for (int i = subs.size() - 1; i >= 0; i--) {
            State.Subscription s = subs.get(i);
            if (only != null && !s.status.equals(statusName(only))) {
                continue;
            }
            Seed.Product pr = shop.seed.product(s.productId);
            Seed.Child child = Seed.child(pr, s.childId);
            Seed.Slot slot = slot(s.slotId);
            Seed.SubType type = shop.seed.subType(s.typeId);
            JsonArray slots = J.arr();
            slots.add(J.obj("ds_id", String.valueOf(slot.id), "name", slot.name, "delivery_timing_between", slot.between()));
            LocalDate next = firstDelivery(s, tomorrow());
            list.add(J.obj("subscriptionId", s.id, "productId", pr.id, "productName", pr.name,
                    "productQuantity", s.quantity, "child_name", child == null ? null : child.name,
                    "pro_child_id", s.childId, "unitName", Shop.unitName(pr, child),
                    "subscriptionTotalPrice", J.money(s.unitPrice * s.quantity), "duration_id", s.durationId,
                    "startdate", s.startDate, "enddate", s.endDate,
                    "repeatOn", type == null ? "everyday" : type.step == 1 ? type.name : type.name + " days",
                    "addresses", shop.addressJson(shop.address(c, s.addressId)), "price_per_unit", s.unitPrice,
                    "category_id", s.categoryId, "image", shop.url(child != null ? child.image : pr.image),
                    "subscriptionTypeId", s.typeId, "notes", s.notes == null ? "" : s.notes,
                    "child_package_qty", child == null ? 0 : child.quantity, "Subscriptionstatus", s.status,
                    "SubscriptionsPausedSince", s.pausedSince, "deliverySchduleTimig", slots, "product_unit", pr.unit,
                    "nextDelivery", J.iso(next), "summary", s.summary));
        }
        JsonObject r = J.ok(list.size() + " subscriptions");
        r.addProperty("statuscode", 200);
        r.add("subscriptionsList", list);
        return r;
    }

    // ---------------------------------------------------------------- home: balance and next delivery

    private JsonObject nextItemJson(Line l, LocalDate d) {
        Seed.Slot slot = slot(l.slotId);
        return J.obj("subscription_id", l.sub == null ? null : l.sub.id, "id", l.addon == null ? null : l.addon.id,
                "subscription_type_id", l.sub == null ? null : l.sub.typeId, "name", name(l),
                "child_name", l.child == null ? null : l.child.name, "price", l.price,
                "price_per_unit", (int) Math.round(l.unitPrice), "pricr_per_package", l.child == null ? null : l.child.price,
                "pro_id", l.product == null ? null : l.product.id, "quantity", l.quantity,
                "quantity_child", l.child == null ? 0 : l.quantity, "child_package_qty", l.child == null ? 0 : l.child.quantity,
                "unit", unit(l), "deliverydate", J.iso(d), "startdate", l.sub == null ? J.iso(d) : l.sub.startDate,
                "timeToBeDeliver", slot.startTime, "between", slot.between(), "image", image(l),
                "24hours_formate", slot.start24 + "-" + slot.end24, "type", l.type);
    }

    JsonObject balanceAndDelivery(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        LocalDate d = nextDelivery(c, Shop.vendorId(v));
        List<Line> lines = d == null ? new ArrayList<Line>() : linesOn(c, Shop.vendorId(v), d, true);
        JsonArray items = J.arr();
        JsonArray orderItems = J.arr();
        for (Line l : lines) {
            if (l.type.equals("order")) {
                orderItems.add(J.obj("name", name(l), "child_name", l.child == null ? null : l.child.name,
                        "child_package_qty", l.child == null ? 0 : l.child.quantity,
                        "quantity", l.quantity, "unit", unit(l), "image", image(l), "price", l.price));
            } else {
                items.add(nextItemJson(l, d));
            }
        }
        JsonObject r = J.ok(d == null ? "No deliveries planned yet" : "Next delivery on " + when(d));
        r.addProperty("customerBalance", J.money(c.balance));
        r.addProperty("subscriptionOrderTotalPrice", total(lines));
        if (items.size() > 0) {
            r.add("subscriptionItems", items);
        }
        if (orderItems.size() > 0) {
            r.add("orderItems", orderItems);
        }
        r.add("addresses", shop.addressesJson(c));
        r.addProperty("userstatus", c.status);
        if (!lines.isEmpty()) {
            r.addProperty("deliver_schdule_id", lines.get(0).slotId);
        }
        // Tomorrow's order can be changed until the edit hour of the day before.
        boolean locked = d != null && d.equals(J.today().plusDays(1)) && J.nowTime().getHour() >= shop.seed.platform.editHour;
        r.addProperty("edit_order", locked ? "no" : "yes");
        r.addProperty("edit_time", shop.seed.platform.editHour);
        r.addProperty("edit__order_time", shop.seed.platform.editOrderTime);
        if (d != null) {
            r.addProperty("willDeliver", J.iso(d));
        }
        r.addProperty("currency", shop.currency(v));
        return r;
    }

    JsonObject nextDeliveryJson(State.Customer c, Seed.Vendor v) {
        LocalDate d = nextDelivery(c, Shop.vendorId(v));
        if (d == null) {
            return null;
        }
        List<Line> lines = linesOn(c, Shop.vendorId(v), d, true);
        Seed.Slot slot = slot(lines.isEmpty() ? 0 : lines.get(0).slotId);
        return J.obj("date", J.iso(d), "between", slot.between(), "items", lines.size(), "amount", total(lines));
    }

    // ---------------------------------------------------------------- change the next delivery

    JsonObject changeOrder(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        LocalDate d = nextDelivery(c, Shop.vendorId(v));
        List<Line> lines = d == null ? new ArrayList<Line>() : linesOn(c, Shop.vendorId(v), d, false);
        JsonObject r = J.ok(d == null ? "You have no upcoming delivery" : "Your delivery on " + when(d));
        if (!lines.isEmpty()) {
            JsonArray items = J.arr();
            for (Line l : lines) {
                items.add(J.obj("type", l.type, "id", l.addon == null ? null : l.addon.id,
                        "subscription_id", l.sub == null ? null : l.sub.id, "pro_id", l.product.id, "name", name(l),
                        "child_name", l.child == null ? null : l.child.name, "quantity", l.quantity,
                        "quantity_child", l.child == null ? 0 : l.quantity,
                        "child_package_qty", l.child == null ? 0 : l.child.quantity,
                        "price_per_unit", (int) Math.round(l.unitPrice),
                        "pricr_per_package", l.child == null ? null : l.child.price, "price", l.price,
                        "unit", unit(l), "is_deleted", "No"));
            }
            r.add("subscriptionItems", items);
            r.addProperty("deliver_schdule_id", lines.get(0).slotId);
            r.addProperty("willDeliver", J.iso(d));
        }
        r.addProperty("subscriptionOrderTotalPrice", total(lines));
        r.addProperty("customerBalance", J.money(c.balance));
        r.addProperty("userstatus", c.status);
        return r;
    }

    JsonObject updateOrder(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        LocalDate d = nextDelivery(c, Shop.vendorId(v));
        if (d == null) {
            return J.fail(404, "You have no upcoming delivery to change");
        }
        JsonArray rows;
        try {
            JsonElement e = new JsonParser().parse(J.str(p, "updateorder", "[]"));
            rows = e.isJsonArray() ? e.getAsJsonArray() : J.arr();
        } catch (RuntimeException e) {
            return J.fail(400, "The order changes could not be read");
        }
        List<State.Subscription> subs = new ArrayList<State.Subscription>();
        List<Double> newQty = new ArrayList<Double>();
        List<Double> charges = new ArrayList<Double>();
        List<State.Addon> dropped = new ArrayList<State.Addon>();
        double net = 0;
        List<State.TxnItem> items = new ArrayList<State.TxnItem>();
        for (JsonElement e : rows) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject row = e.getAsJsonObject();
            boolean deleted = J.yes(J.str(row, "is_deleted"));
            if ("subscription".equalsIgnoreCase(J.str(row, "type"))) {
                State.Subscription s = subscription(c, J.integer(row, "id", 0));
                if (s == null || quantityOn(s, d) <= 0 || subs.contains(s)) {
                    continue;
                }
                double oldQ = quantityOn(s, d);
                double q = deleted ? 0 : Math.max(0, J.num(row, "pro_qty", oldQ));
                if (q == oldQ) {
                    continue;
                }
                double price = unitPriceOn(s, d);
                double change = J.money((q - oldQ) * price);
                if (change < 0) {
                    change = -Math.min(s.prepaid, -change);
                }
                subs.add(s);
                newQty.add(q);
                charges.add(change);
                net += change;
                Seed.Product pr = shop.seed.product(s.productId);
                items.addAll(itemsOf(pr, Seed.child(pr, s.childId), q, J.money(q * price)));
            } else {
                State.Addon a = null;
                for (State.Addon x : shop.st.addons) {
                    if (x.id == J.integer(row, "id", 0) && x.customerId == c.id && x.status.equals("active")
                            && x.date.equals(J.iso(d))) {
                        a = x;
                    }
                }
                if (a != null && deleted && !dropped.contains(a)) {
                    dropped.add(a);
                    net -= a.price;
                }
            }
        }
        net = J.money(net);
        if (subs.isEmpty() && dropped.isEmpty()) {
            return J.ok("Your delivery on " + when(d) + " is unchanged");
        }
        Seed.Vendor dv = v != null ? v : shop.seed.vendor(c.vendorId);
        if (net > c.balance + 1e-9) {
            return shop.wallet.insufficient(c, dv, net);
        }
        for (int i = 0; i < subs.size(); i++) {
            State.Subscription s = subs.get(i);
            s.dateQuantity.put(J.iso(d), newQty.get(i));
            s.prepaid = J.money(s.prepaid + charges.get(i));
        }
        for (State.Addon a : dropped) {
            a.status = "cancelled";
        }
        String reason = "Delivery of " + when(d) + " changed";
        if (net > 0) {
            shop.wallet.debit(c, Shop.vendorId(dv), "Order changed", 7, net, items, reason, "date:" + J.iso(d));
        } else if (net < 0) {
            shop.wallet.credit(c, Shop.vendorId(dv), "Refund", 5, -net, "success", reason, null, "date:" + J.iso(d));
        }
        JsonObject r = J.ok("Your delivery on " + when(d) + " has been updated"
                + (net > 0 ? ": " + shop.money(dv, net) + " charged" : net < 0 ? ": " + shop.money(dv, -net) + " refunded" : ""));
        r.addProperty("amount", J.fmt(Math.abs(net)));
        return r;
    }

    JsonObject addToNextDelivery(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        int productId = J.integer(p, "product_id", 0);
        Seed.Product pr = shop.seed.product(productId);
        Seed.Child child = null;
        if (pr == null) {
            pr = shop.seed.productOfChild(productId);
            child = Seed.child(pr, productId);
        }
        if (pr == null) {
            return J.fail(404, "This product is no longer available");
        }
        if (child == null && pr.configurable()) {
            child = Seed.child(pr, J.integer(p, "pro_child_id", 0));
            if (child == null) {
                child = pr.children.get(0);
            }
        }
        double q = quantity(p, child != null);
        if (q <= 0) {
            return J.fail(400, "Please choose a quantity");
        }
        Seed.Category cat = shop.seed.categoryOf(pr);
        Seed.Vendor pv = shop.seed.vendor(cat.vendorId);
        LocalDate d = J.date(J.str(p, "date"));
        if (d == null) {
            d = nextDelivery(c, pv.id);
        }
        if (d == null) {
            d = tomorrow();
        }
        if (d.isBefore(tomorrow())) {
            return J.fail(400, "Items can be added to deliveries from tomorrow, " + when(tomorrow()));
        }
        State.Address a = shop.addressFor(c, J.integer(p, "address_id", 0));
        if (a == null) {
            return J.fail(400, "Please add a delivery address first");
        }
        if (!shop.serves(pv, a)) {
            return J.fail(404, "Sorry, " + pv.businessName + " does not deliver to this address yet");
        }
        int slotId = J.integer(p, "delivery_schdule_id", 0);
        if (shop.seed.slot(slotId) == null) {
            List<Line> same = linesOn(c, pv.id, d, false);
            slotId = !same.isEmpty() ? same.get(0).slotId : cat.slotIds.get(0);
        }
        double unitPrice = Shop.unitPrice(pr, child);
        double price = J.money(unitPrice * q);
        if (price > c.balance + 1e-9) {
            return shop.wallet.insufficient(c, pv, price);
        }
        State.Addon ad = new State.Addon();
        ad.id = shop.st.nextAddonId++;
        ad.customerId = c.id;
        ad.vendorId = pv.id;
        ad.productId = pr.id;
        ad.childId = child == null ? 0 : child.id;
        ad.slotId = slotId;
        ad.addressId = a.id;
        ad.quantity = q;
        ad.unitPrice = unitPrice;
        ad.price = price;
        ad.date = J.iso(d);
        ad.status = "active";
        ad.created = J.now();
        shop.st.addons.add(ad);
        shop.wallet.debit(c, pv.id, "Added to delivery", 6, price, itemsOf(pr, child, q, price),
                "Added to the delivery of " + when(d), "addon:" + ad.id);
        JsonObject r = J.ok(pr.name + " added to your delivery on " + when(d));
        r.addProperty("amount", J.fmt(price));
        return r;
    }

    // ---------------------------------------------------------------- calendar

    /** The month of the startdate sent; orders up to today (and enddate), coming dates per subscription. */
    JsonObject calendarMonth(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        int vid = Shop.vendorId(v);
        LocalDate first = J.date(J.str(p, "startdate"));
        LocalDate today = J.today();
        if (first == null) {
            first = today;
        }
        first = first.withDayOfMonth(1);
        LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
        LocalDate end = J.date(J.str(p, "enddate"));
        LocalDate pastEnd = end != null && end.isBefore(today) ? end : today;
        JsonArray orders = J.arr();
        for (LocalDate d = first; !d.isAfter(last) && !d.isAfter(pastEnd); d = d.plusDays(1)) {
            List<Line> lines = linesOn(c, vid, d, true);
            if (!lines.isEmpty()) {
                orders.add(J.obj("date", J.iso(d), "status", d.isBefore(today) ? "Delivered" : "upcoming",
                        "amount", total(lines)));
            }
        }
        JsonArray ranges = J.arr();
        for (State.Subscription s : subscriptionsOf(c, vid)) {
            JsonArray dates = J.arr();
            for (LocalDate d = J.max(first, today.plusDays(1)); !d.isAfter(last); d = d.plusDays(1)) {
                if (quantityOn(s, d) > 0) {
                    dates.add(new JsonPrimitive(J.iso(d)));
                }
            }
            if (dates.size() > 0) {
                ranges.add(J.obj("subscription_id", s.id, "daterange", dates, "amount", J.money(s.unitPrice * s.quantity)));
            }
        }
        for (LocalDate d = J.max(first, today.plusDays(1)); !d.isAfter(last); d = d.plusDays(1)) {
            double extra = 0;
            for (Line l : linesOn(c, vid, d, true)) {
                if (!l.type.equals("subscription")) {
                    extra += l.price;
                }
            }
            if (extra > 0) {
                JsonArray dates = J.arr();
                dates.add(new JsonPrimitive(J.iso(d)));
                ranges.add(J.obj("daterange", dates, "amount", J.money(extra)));
            }
        }
        JsonObject r = J.ok("Deliveries of " + first.getMonth().toString().charAt(0)
                + first.getMonth().toString().substring(1).toLowerCase(Locale.US) + " " + first.getYear());
        r.add("orders", orders);
        r.add("subscriptions", ranges);
        return r;
    }

    /** One date's deliveries: one entry per subscription, the date's other items under the first one. */
    JsonObject calendarDay(JsonObject p) {
        State.Customer c = shop.auth(p);
        if (c == null) {
            return Shop.expired();
        }
        Seed.Vendor v = shop.vendor(p, c);
        LocalDate d = J.date(J.str(p, "date"));
        if (d == null) {
            return J.fail(400, "Please choose a date");
        }
        String status = d.isBefore(J.today()) ? "Delivered" : "upcoming";
        List<Line> lines = linesOn(c, Shop.vendorId(v), d, true);
        JsonArray entries = J.arr();
        JsonArray extras = J.arr();
        Line firstExtra = null;
        for (Line l : lines) {
            if (l.type.equals("subscription")) {
                entries.add(J.obj("subscription_id", l.sub.id, "productName", name(l),
                        "child_name", l.child == null ? null : l.child.name, "quantity", l.quantity,
                        "between", slot(l.slotId).between(), "status", status, "amount", l.price,
                        "image", shop.url(image(l)), "addresses", shop.addressJson(shop.address(c, l.addressId)),
                        "customorders", J.arr()));
            } else {
                if (firstExtra == null) {
                    firstExtra = l;
                }
                extras.add(J.obj("productName", name(l), "child_name", l.child != null ? l.child.name : unit(l),
                        "quantity", (int) Math.round(l.quantity), "child_package_qty", l.child == null ? 0 : l.child.quantity,
                        "unit", unit(l), "amount", (int) Math.round(l.price), "status", status,
                        "order_id", l.order == null ? null : l.order.id));
            }
        }
        if (extras.size() > 0) {
            if (entries.size() > 0) {
                entries.get(0).getAsJsonObject().add("customorders", extras);
            } else {
                entries.add(J.obj("productName", "One-time order", "quantity", (double) extras.size(),
                        "between", slot(firstExtra.slotId).between(), "status", status, "amount", 0.0,
                        "image", shop.url(image(firstExtra)),
                        "addresses", shop.addressJson(shop.address(c, firstExtra.addressId)), "customorders", extras));
            }
        }
        JsonObject r = J.ok(entries.size() == 0 ? "No deliveries on " + when(d) : "Deliveries on " + when(d));
        r.addProperty("statuscode", 200);
        r.add("data", J.obj("subscriptions", entries, "date", J.iso(d), "amount", total(lines)));
        return r;
    }
}
