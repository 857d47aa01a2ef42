/* Part of the backend replacement: the JSON API (/customerApiv2/...): routing, accounts, profile, catalogue. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/** The vendor's customer API over the seeded catalogue and the computed state. */
final class Shop {

    final Seed seed;
    final State st = new State();
    final Deliveries deliveries;
    final Wallet wallet;
    private final SecureRandom random = new SecureRandom();

    Shop(Seed seed) {
        this.seed = seed;
        this.deliveries = new Deliveries(this);
        this.wallet = new Wallet(this);
        for (State.Customer known : seed.customers) {
            State.Customer c = Backend.GSON.fromJson(Backend.GSON.toJson(known), State.Customer.class);
            c.id = st.nextCustomerId++;
            c.created = J.now();
            for (State.Address a : c.addresses) {
                a.id = st.nextAddressId++;
            }
            st.customers.add(c);
        }
    }

    /** One API call by its path name; null when the name is not an endpoint. */
    JsonObject call(String name, JsonObject p) {
        switch (name) {
            case "verificationOtp": return verificationOtp(p);
            case "getProfile": return getProfile(p);
            case "updateProfile": return updateProfile(p);
            case "addAddress": return addAddress(p);
            case "logout": return logout(p);
            case "vendorDetails": return vendorDetails(p);
            case "vendorColection": return vendorColection(p);
            case "getAllRegions": return getAllRegions(p);
            case "getAllRegionsArea": return getAllRegionsArea(p);
            case "getCategories": return getCategories(p);
            case "getSubCategories": return getSubCategories(p);
            case "categoryProduct": return categoryProduct(p);
            case "productDetails": return productDetails(p);
            case "getProductUnitNameAndChieldren": return productUnits(p);
            case "getProductPriceManually": return productPrice(p);
            case "getPriceRange": return priceRange(p);
            case "searchProduct": return searchProduct(p);
            case "getVendorProductList": return vendorProductList(p);
            case "checkCategoryDeliverThisCustomer": return categorySlots(p);
            case "checkDeliveryTime": return deliveryTimes(p);
            case "getOrderSchedules": return orderSchedules(p);
            case "getDeliveryCharge": return deliveryCharge(p);
            case "checkCustomerlatLong": return checkLatLng(p);
            case "getCategoriesAndSubscriptionTypes": return subscriptionTypes(p);
            case "getDurations": return durations(p);
            case "recomdedItemMilkManDetails": return driverAndRecommended(p, false);
            case "getTrackOrder": return driverAndRecommended(p, true);
            case "contactus": return contactUs(p);
            case "gallery": return gallery(p);
            case "versions": return versions(p);
            case "settings": return settings(p);
            case "addfeedback": return addFeedback(p);
            case "referAfriend": return referAFriend(p);
            case "addSubscription": return deliveries.addSubscription(p);
            case "changeSubscriptionStatus": return deliveries.changeStatus(p);
            case "updateusersubscriptions": return deliveries.updateSubscription(p);
            case "activeDeActiveSubscriptionList": return deliveries.subscriptionList(p);
            case "getBalanceAndDeliveryInfo": return deliveries.balanceAndDelivery(p);
            case "changeOrder": return deliveries.changeOrder(p);
            case "updateOrder": return deliveries.updateOrder(p);
            case "addToNextDelivery": return deliveries.addToNextDelivery(p);
            case "getAllSubscriptions": return deliveries.calendarMonth(p);
            case "getCalendraEvent": return deliveries.calendarDay(p);
            case "saveCheckoutOrder": return wallet.saveCheckoutOrder(p);
            case "getMyOrders": return wallet.myOrders(p);
            case "cancelOrderById": return wallet.cancelOrder(p);
            case "getbalance": return wallet.balance(p);
            case "getTransactions": return wallet.transactions(p);
            case "transactiondetails": return wallet.transactionDetails(p);
            case "addtransaction": return wallet.addTransaction(p);
            case "checkCoupon": return wallet.checkCoupon(p);
            case "reedemcoupon": return wallet.redeemCoupon(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- shared helpers

    State.Customer customer(int id) {
        for (State.Customer c : st.customers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The customer named by user_id whose current token is the one sent, or null. */
    State.Customer auth(JsonObject p) {
        State.Customer c = customer(J.integer(p, "user_id", 0));
        String token = J.str(p, "token");
        if (c == null || c.token == null || token == null || !c.token.equals(token)) {
            return null;
        }
        return c;
    }

    static JsonObject expired() {
        return J.fail(1053, "Your session has expired. Please log in again.");
    }

    /** The vendor sent as vendor_id (remembered as the customer's), else the customer's last one. */
    Seed.Vendor vendor(JsonObject p, State.Customer c) {
        Seed.Vendor v = seed.vendor(J.integer(p, "vendor_id", 0));
        if (v != null) {
            if (c != null) {
                c.vendorId = v.id;
            }
            return v;
        }
        return c == null ? null : seed.vendor(c.vendorId);
    }

    static int vendorId(Seed.Vendor v) {
        return v == null ? 0 : v.id;
    }

    String currency(Seed.Vendor v) {
        return seed.currency(v);
    }

    String money(Seed.Vendor v, double amount) {
        return currency(v) + " " + J.fmt(amount);
    }

    /** The URL of an image path, for the fields the app loads as they are. */
    String url(String path) {
        return path == null ? null : seed.platform.imageBase + path;
    }

    State.Address address(State.Customer c, int id) {
        for (State.Address a : c.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    State.Address defaultAddress(State.Customer c) {
        for (State.Address a : c.addresses) {
            if (a.isDefault) {
                return a;
            }
        }
        return c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    /** The address sent, else one in the area id sent (some screens pass that), else the default one. */
    State.Address addressFor(State.Customer c, int id) {
        State.Address a = address(c, id);
        if (a == null && id > 0) {
            for (State.Address x : c.addresses) {
                if (x.areaId == id) {
                    a = x;
                    break;
                }
            }
        }
        return a != null ? a : defaultAddress(c);
    }

    /** {id, title, address, location}: the app's Addresses. */
    JsonObject addressJson(State.Address a) {
        if (a == null) {
            return null;
        }
        return J.obj("id", a.id, "title", a.title, "address", a.houseNo,
                "location", a.location != null ? a.location : a.city);
    }

    /** The app's UserAddresses. */
    JsonObject userAddressJson(State.Address a) {
        return J.obj("id", a.id, "title", a.title, "isDefault", a.isDefault ? 1 : 0,
                "lat", String.valueOf(a.lat), "lng", String.valueOf(a.lng), "address", addressJson(a),
                "landMark", a.landMark, "city", a.city, "state", a.state, "zipcode", a.zipcode, "areaId", a.areaId);
    }

    JsonArray addressesJson(State.Customer c) {
        JsonArray list = J.arr();
        for (State.Address a : c.addresses) {
            list.add(userAddressJson(a));
        }
        return list;
    }

    /** Whether the vendor delivers to the address (an address with no known area is taken as served). */
    boolean serves(Seed.Vendor v, State.Address a) {
        return v == null || a == null || a.areaId == 0 || v.areaIds.contains(a.areaId);
    }

    String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    /** The unit price of a product or of one of its pack sizes. */
    static double unitPrice(Seed.Product p, Seed.Child child) {
        return child != null ? child.price : p.pricePerUnit;
    }

    static String unitName(Seed.Product p, Seed.Child child) {
        return child != null ? child.unit : p.unit;
    }

    /** The product sent as product_id, or the product of the pack size sent that way. */
    Seed.Product productOrParent(int id) {
        Seed.Product p = seed.product(id);
        return p != null ? p : seed.productOfChild(id);
    }

    /** A product as the category list shows it (AllCategoryProductsList). */
    JsonObject productJson(Seed.Product p) {
        Seed.Category cat = seed.categoryOf(p);
        JsonArray children = J.arr();
        if (p.children != null) {
            for (Seed.Child c : p.children) {
                children.add(J.obj("id", c.id, "name", c.name, "image", c.image, "price", c.price,
                        "quantity", c.quantity, "unit", J.obj("name", c.unit)));
            }
        }
        Seed.Brand b = seed.brand(p.brandId);
        return J.obj("id", p.id, "category_id", cat == null ? 0 : cat.id, "sub_category_id", p.subCategoryId,
                "brand_id", p.brandId, "brandName", b == null ? null : b.name,
                "name", p.name, "description", p.description, "image", p.image, "quantity", p.quantity,
                "unit_id", p.unitId, "price_per_unit", p.pricePerUnit, "created", "2024-01-10T09:00:00+05:30",
                "modified", "2024-06-01T09:00:00+05:30", "status", 1, "is_subscribable", p.subscribable ? 1 : 0,
                "is_configurable", p.configurable() ? 1 : 0, "in_stock", 1, "iscontainer", p.container,
                "categoryName", cat == null ? null : cat.name, "unit", J.obj("name", p.unit), "product_children", children);
    }

    /** A product in the short form (recommended items, search results): the app's Product. */
    JsonObject productShortJson(Seed.Product p, boolean absoluteImage) {
        Seed.Category cat = seed.categoryOf(p);
        return J.obj("id", p.id, "category_id", cat == null ? 0 : cat.id, "name", p.name,
                "image", absoluteImage ? url(p.image) : p.image, "price_per_unit", (int) Math.round(p.pricePerUnit),
                "quantity", p.quantity, "unit_id", p.unitId, "unit", J.obj("name", p.unit),
                "is_subscribable", p.subscribable ? 1 : 0, "iscontainer", p.container, "status", 1,
                "created", "2024-01-10T09:00:00+05:30", "modified", "2024-06-01T09:00:00+05:30");
    }

    JsonObject slotJson(Seed.Slot s) {
        return J.obj("DSId", s.id, "id", s.id, "name", s.name, "startTime", s.startTime, "startDate", s.startTime,
                "endTime", s.endTime, "between", s.between());
    }

    // ---------------------------------------------------------------- account and profile

    private static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() > 10) {
            digits = digits.substring(digits.length() - 10);
        }
        return digits.length() == 10 ? digits : null;
    }

    private JsonObject verificationOtp(JsonObject p) {
        String phone = phone(J.str(p, "mobile_no"));
        if (phone == null) {
            return J.fail(400, "Please enter a valid 10 digit mobile number");
        }
        State.Customer c = null;
        for (State.Customer x : st.customers) {
            if (x.phoneNo.equals(phone)) {
                c = x;
            }
        }
        if (c == null) {
            c = new State.Customer();
            c.id = st.nextCustomerId++;
            c.phoneNo = phone;
            c.created = J.now();
            st.customers.add(c);
        }
        c.token = newToken();
        c.deviceId = J.str(p, "device_id", c.deviceId);
        c.userType = J.str(p, "user_type", "customer");
        c.lastLogin = J.now();
        JsonObject r = J.ok(c.name == null ? "Mobile number verified" : "Welcome back, " + c.name);
        JsonArray info = J.arr();
        info.add(customerInfo(c));
        r.add("customerInfo", info);
        r.addProperty("loggedtime", c.lastLogin);
        return r;
    }

    JsonObject customerInfo(State.Customer c) {
        Seed.Region region = c.regionId == null ? null : seed.region(c.regionId);
        Seed.Area area = c.areaId == null ? null : seed.area(c.areaId);
        return J.obj("id", c.id, "token", c.token, "name", c.name, "phoneNo", c.phoneNo,
                "emailId", c.emailId == null ? "" : c.emailId, "image", c.image, "title", c.title,
                "houseNo", c.houseNo, "address", c.address, "regionId", c.regionId,
                "regionName", region == null ? null : region.name, "areaId", c.areaId,
                "areaName", area == null ? null : area.name, "city", c.city, "country", c.country, "landMark", c.landMark);
    }

    private JsonObject getProfile(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        State.Address a = defaultAddress(c);
        Seed.Area area = c.areaId == null ? null : seed.area(c.areaId);
        Seed.Region region = c.regionId == null ? null : seed.region(c.regionId);
        JsonObject profile = J.obj("id", a == null ? 0 : a.id, "customerId", c.id, "name", c.name,
                "emailId", c.emailId, "phoneNo", c.phoneNo, "title", c.title == null ? "" : c.title,
                "houseNo", c.houseNo, "address", c.address, "landMark", c.landMark, "city", c.city, "state", c.state,
                "country", c.country, "zipcode", c.zipcode == null ? "" : c.zipcode, "image", c.image,
                "areaId", c.areaId, "area", area == null ? null : J.obj("name", area.name),
                "region", region == null ? null : J.obj("name", region.name));
        JsonObject r = J.ok("Profile");
        r.add("profile", profile);
        r.addProperty("subscription", deliveries.countSubscriptions(c, "active"));
        return r;
    }

    /** The area picked, else the one with the pin code typed. */
    private Seed.Area resolveArea(int areaId, String pincode) {
        Seed.Area a = seed.area(areaId);
        return a != null ? a : seed.areaByPincode(pincode);
    }

    private Seed.Region regionByName(String... names) {
        for (String n : names) {
            if (n == null) {
                continue;
            }
            for (Seed.Region r : seed.regions) {
                if (n.toLowerCase(Locale.US).contains(r.name.toLowerCase(Locale.US))) {
                    return r;
                }
            }
        }
        return null;
    }

    private String storeImage(State.Customer c, String base64) {
        if (base64 == null || base64.length() < 16) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String path = "customers/" + c.id + "/profile-" + System.currentTimeMillis() + ".jpg";
        st.uploads.put(path, bytes);
        return path;
    }

    /** Fills an address from the profile / address form fields sent. */
    private void fillAddress(State.Address a, JsonObject p) {
        a.title = J.str(p, "title", a.title == null ? "Home" : a.title);
        a.houseNo = J.str(p, "address", a.houseNo);
        a.location = J.str(p, "location", a.location);
        a.landMark = J.str(p, "landMark", a.landMark);
        a.city = J.str(p, "city", a.city);
        a.state = J.str(p, "state", a.state);
        a.zipcode = J.str(p, "areaCode", J.str(p, "zipcode", a.zipcode));
        double lat = J.num(p, "lat", 0);
        double lng = J.num(p, "lng", 0);
        if (lat != 0 || lng != 0) {
            a.lat = lat;
            a.lng = lng;
        }
        Seed.Area area = resolveArea(J.integer(p, "area_id", 0), a.zipcode);
        Seed.Region region = null;
        if (area != null) {
            a.areaId = area.id;
            region = seed.region(area.regionId);
        } else {
            region = regionByName(a.city, a.location);
            if (region == null && J.str(p, "address_id") == null) {
                region = seed.region(J.integer(p, "region_id", 0));
            }
        }
        if (region != null) {
            a.regionId = region.id;
        }
    }

    private JsonObject updateProfile(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        String name = J.str(p, "name");
        if (name == null) {
            return J.fail(400, "Please enter your name");
        }
        String email = J.str(p, "email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return J.fail(400, "Please enter a valid email address");
        }
        State.Address a = address(c, J.integer(p, "address_id", 0));
        if (a == null) {
            a = defaultAddress(c);
        }
        if (a == null) {
            a = new State.Address();
            a.id = st.nextAddressId++;
            a.isDefault = true;
            c.addresses.add(a);
        }
        fillAddress(a, p);
        String image = storeImage(c, J.str(p, "image"));
        if (image != null) {
            c.image = image;
        }
        c.name = name;
        c.emailId = email == null ? "" : email;
        copyAddress(c, a);
        JsonObject r = J.ok("Your profile has been updated");
        r.add("updatedInfo", J.obj("name", c.name, "emailId", c.emailId, "title", c.title, "houseNo", c.houseNo,
                "address", c.address, "landMark", c.landMark, "city", c.city, "state", c.state, "country", c.country,
                "zipcode", c.zipcode, "image", c.image, "areaId", c.areaId == null ? 0 : c.areaId,
                "regionId", c.regionId == null ? 0 : c.regionId));
        return r;
    }

    /** The customer's profile shows the default address. */
    private void copyAddress(State.Customer c, State.Address a) {
        c.title = a.title;
        c.houseNo = a.houseNo;
        c.address = a.location;
        c.landMark = a.landMark;
        c.city = a.city;
        c.state = a.state;
        c.zipcode = a.zipcode;
        c.country = seed.platform.country;
        c.areaId = a.areaId;
        c.regionId = a.regionId;
    }

    private JsonObject addAddress(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        if (J.str(p, "address") == null) {
            return J.fail(400, "Please enter the house number and street");
        }
        State.Address a = new State.Address();
        a.id = st.nextAddressId++;
        fillAddress(a, p);
        boolean makeDefault = c.addresses.isEmpty() || J.yes(J.str(p, "is_default")) || J.yes(J.str(p, "isDefault"));
        if (makeDefault) {
            for (State.Address x : c.addresses) {
                x.isDefault = false;
            }
            a.isDefault = true;
        }
        c.addresses.add(a);
        if (makeDefault) {
            copyAddress(c, a);
        }
        JsonObject r = J.ok("Address added");
        r.addProperty("addressId", a.id);
        JsonArray added = J.arr();
        added.add(userAddressJson(a));
        r.add("updatedInfo", added);
        return r;
    }

    private JsonObject logout(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        c.token = null;
        return J.ok("You have been logged out");
    }

    // ---------------------------------------------------------------- vendors and regions

    private JsonObject vendorDetails(JsonObject p) {
        Seed.Vendor v = seed.vendor(J.integer(p, "vendor_id", 0));
        JsonObject r = J.ok(v == null ? "Default settings" : v.businessName);
        r.add("vendorInfo", J.obj("id", v == null ? 0 : v.id, "businessName", v == null ? null : v.businessName,
                "currency", currency(v), "isPrepaid", v == null ? seed.platform.isPrepaid : v.isPrepaid));
        return r;
    }

    private JsonObject vendorColection(JsonObject p) {
        String name = J.str(p, "name");
        String state = J.str(p, "state");
        State.Customer c = customer(J.integer(p, "user_id", 0));
        if (state == null && name == null && c != null) {
            state = c.state;
        }
        JsonArray list = J.arr();
        for (Seed.Vendor v : seed.vendors) {
            boolean match;
            if (name != null) {
                String n = name.toLowerCase(Locale.US);
                match = v.businessName.toLowerCase(Locale.US).contains(n) || v.name.toLowerCase(Locale.US).contains(n);
            } else {
                match = state == null || v.state.equalsIgnoreCase(state.trim());
            }
            if (match) {
                list.add(J.obj("id", v.id, "businessName", v.businessName, "name", v.name, "address", v.address,
                        "state", v.state, "image", url(v.image), "logo_image", url(v.logo)));
            }
        }
        JsonObject r = list.size() > 0 ? J.ok("Vendors") : J.fail(404, "No vendor delivers here yet");
        r.add("vendorResults", list);
        return r;
    }

    private JsonObject getAllRegions(JsonObject p) {
        if (auth(p) == null) {
            return expired();
        }
        JsonArray list = J.arr();
        for (Seed.Region r : seed.regions) {
            list.add(J.obj("regionId", r.id, "regionName", r.name, "state", r.state));
        }
        JsonObject r = J.ok("Regions");
        r.add("regionLists", list);
        return r;
    }

    private JsonObject getAllRegionsArea(JsonObject p) {
        if (auth(p) == null) {
            return expired();
        }
        int regionId = J.integer(p, "region_id", 0);
        JsonArray list = J.arr();
        for (Seed.Area a : seed.areas) {
            if (regionId == 0 || seed.region(regionId) == null || a.regionId == regionId) {
                list.add(J.obj("areaId", a.id, "areaName", a.name, "pincode", a.pincode, "regionId", a.regionId));
            }
        }
        JsonObject r = J.ok("Areas");
        r.add("areaLists", list);
        return r;
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject noVendor() {
        return J.fail(404, "Please choose a vendor first");
    }

    private JsonObject getCategories(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        if (v == null) {
            return noVendor();
        }
        JsonArray list = J.arr();
        for (Seed.Category cat : seed.categoriesOf(v.id)) {
            list.add(J.obj("id", cat.id, "name", cat.name, "categoryImage", cat.image));
        }
        JsonObject r = J.ok("Categories");
        r.add("allCategoryProductsList", list);
        return r;
    }

    private JsonObject getSubCategories(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        Seed.Category cat = seed.category(J.integer(p, "category_id", 0));
        if (cat == null) {
            return J.fail(404, "This category is not available");
        }
        JsonArray list = J.arr();
        for (Seed.SubCategory s : seed.subCategories) {
            if (s.categoryId == cat.id) {
                list.add(J.obj("id", s.id, "name", s.name, "categoryImage", s.image));
            }
        }
        JsonObject r = J.ok("Sub categories");
        r.add("allCategoryProductsList", J.obj("subCat", list));
        return r;
    }

    private JsonObject categoryProduct(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        Seed.SubCategory sub = seed.subCategory(J.integer(p, "sub_cat_id", 0));
        Seed.Category cat = seed.category(J.integer(p, "category_id", 0));
        if (sub == null && cat == null) {
            return J.fail(404, "This category is not available");
        }
        int brandId = J.integer(p, "brand_id", 0);
        JsonArray list = J.arr();
        List<Integer> brandIds = new ArrayList<Integer>();
        for (Seed.Product pr : seed.products) {
            boolean inList = sub != null ? pr.subCategoryId == sub.id : seed.categoryOf(pr) == cat;
            if (!inList) {
                continue;
            }
            if (!brandIds.contains(pr.brandId)) {
                brandIds.add(pr.brandId);
            }
            if (brandId == 0 || pr.brandId == brandId) {
                list.add(productJson(pr));
            }
        }
        JsonArray brands = J.arr();
        for (Integer id : brandIds) {
            Seed.Brand b = seed.brand(id);
            if (b != null) {
                brands.add(J.obj("id", b.id, "name", b.name, "brand_name", b.name));
            }
        }
        JsonObject r = J.ok(list.size() + " products");
        r.add("allCategoryProductsList", list);
        r.add("brands", brands);
        return r;
    }

    private JsonObject productDetails(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        vendor(p, c);
        int childId = J.integer(p, "product_child_id", 0);
        Seed.Product pr;
        Seed.Child child = null;
        if (childId != 0) {
            pr = seed.productOfChild(childId);
            child = Seed.child(pr, childId);
            if (pr == null) {
                pr = seed.product(childId);
            }
        } else {
            pr = seed.product(J.integer(p, "product_id", 0));
        }
        if (pr == null) {
            return J.fail(404, "This product is no longer available");
        }
        Seed.Category cat = seed.categoryOf(pr);
        JsonObject data = J.obj("id", child != null ? child.id : pr.id, "product_id", pr.id,
                "category_id", cat == null ? 0 : cat.id, "name", child != null ? child.name : pr.name,
                "child_name", child == null ? null : child.name, "description", pr.description,
                "image", url(child != null ? child.image : pr.image), "price_per_unit", unitPrice(pr, child),
                "quantity", child != null ? child.quantity : pr.quantity, "unitName", unitName(pr, child),
                "is_subscribable", pr.subscribable ? 1 : 0, "is_configurable", child != null ? 1 : 0);
        JsonObject r = J.ok(pr.name);
        r.add("data", data);
        return r;
    }

    private JsonObject productUnits(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Product pr = productOrParent(J.integer(p, "product_id", 0));
        if (pr == null) {
            return J.fail(404, "This product is no longer available");
        }
        JsonArray children = J.arr();
        if (pr.children != null) {
            for (Seed.Child ch : pr.children) {
                children.add(J.obj("PCI", ch.id, "name", ch.name, "quantity", ch.quantity, "unit", ch.unit, "price", ch.price));
            }
        }
        JsonObject r = J.ok(pr.name);
        r.addProperty("productname", pr.name);
        r.addProperty("unitname", pr.unit);
        r.addProperty("parentproduct_price_per_unit", (int) Math.round(pr.pricePerUnit));
        r.add("childproduct", children);
        return r;
    }

    private JsonObject productPrice(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        int id = J.integer(p, "product_id", 0);
        Seed.Product pr = productOrParent(id);
        if (pr == null) {
            return J.fail(404, "This product is no longer available");
        }
        double q = J.num(p, "quantity", 1);
        if (q <= 0) {
            return J.fail(400, "Please choose a quantity");
        }
        JsonObject r = J.ok("Price");
        r.addProperty("subscriptionprice", (int) Math.round(unitPrice(pr, Seed.child(pr, id)) * q));
        return r;
    }

    private JsonObject priceRange(JsonObject p) {
        State.Customer c = auth(p);
        Seed.Vendor v = vendor(p, c);
        Seed.SubCategory sub = seed.subCategory(J.integer(p, "sub_cat_id", 0));
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Seed.Product pr : seed.productsOf(vendorId(v))) {
            if (sub == null || pr.subCategoryId == sub.id) {
                min = Math.min(min, pr.configurable() ? pr.children.get(0).price : pr.pricePerUnit);
                max = Math.max(max, pr.pricePerUnit);
            }
        }
        JsonObject r = J.ok("Price range");
        r.add("data", J.obj("minPrice", min == Double.MAX_VALUE ? 0 : min, "maxPrice", max));
        JsonArray sort = J.arr();
        sort.add(J.obj("id", 1, "name", "Price: low to high"));
        sort.add(J.obj("id", 2, "name", "Price: high to low"));
        r.add("sortBy", sort);
        return r;
    }

    private JsonObject searchProduct(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        String q = J.str(p, "search_param", "").toLowerCase(Locale.US);
        JsonArray list = J.arr();
        for (Seed.Product pr : seed.productsOf(c.vendorId)) {
            if (pr.name.toLowerCase(Locale.US).contains(q)) {
                list.add(productShortJson(pr, true));
            }
        }
        JsonObject r = J.ok(list.size() + " products found");
        r.add("productLists", list);
        return r;
    }

    private JsonObject vendorProductList(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        if (v == null) {
            return noVendor();
        }
        JsonArray list = J.arr();
        for (Seed.Product pr : seed.productsOf(v.id)) {
            list.add(J.obj("id", pr.id, "name", pr.name, "image", pr.image));
        }
        JsonObject r = J.ok("Products");
        r.add("data", list);
        return r;
    }

    // ---------------------------------------------------------------- delivery slots and area checks

    private JsonObject categorySlots(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        Seed.Category cat = seed.category(J.integer(p, "category_id", 0));
        if (cat == null) {
            Seed.Product pr = productOrParent(J.integer(p, "product_id", 0));
            cat = pr == null ? null : seed.categoryOf(pr);
        }
        if (cat == null) {
            return J.fail(404, "This category is not available");
        }
        if (J.str(p, "address_id") != null) {
            State.Address a = addressFor(c, J.integer(p, "address_id", 0));
            if (!serves(seed.vendor(cat.vendorId), a)) {
                return J.fail(404, "Sorry, " + seed.vendor(cat.vendorId).businessName + " does not deliver to this address yet");
            }
        }
        JsonArray list = J.arr();
        for (Integer id : cat.slotIds) {
            Seed.Slot s = seed.slot(id);
            if (s != null) {
                list.add(slotJson(s));
            }
        }
        JsonObject r = J.ok("Delivery times for " + cat.name);
        r.add("provideDeliveryTimingCustomer", list);
        r.add("productLists", J.arr());
        return r;
    }

    private JsonArray vendorSlots(Seed.Vendor v) {
        JsonArray list = J.arr();
        for (Seed.Slot s : seed.slotsOf(vendorId(v))) {
            list.add(slotJson(s));
        }
        return list;
    }

    private JsonObject deliveryTimes(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        JsonObject r = J.ok("Delivery times");
        r.add("data", vendorSlots(vendor(p, c)));
        return r;
    }

    private JsonObject orderSchedules(JsonObject p) {
        JsonObject r = J.ok("Delivery times");
        r.add("schedules", vendorSlots(vendor(p, customer(J.integer(p, "user_id", 0)))));
        return r;
    }

    private JsonObject deliveryCharge(JsonObject p) {
        Seed.Platform pf = seed.platform;
        Seed.Vendor v = vendor(p, customer(J.integer(p, "user_id", 0)));
        String text = pf.deliveryCharge <= 0 ? "Delivery is free on all orders"
                : "Delivery charge " + money(v, pf.deliveryCharge) + " on orders below " + money(v, pf.freeDeliveryAbove);
        JsonObject r = J.ok(text);
        r.add("delivery", J.obj("charge", pf.deliveryCharge, "freeAbove", pf.freeDeliveryAbove, "currency", currency(v)));
        return r;
    }

    private JsonObject checkLatLng(JsonObject p) {
        Seed.Vendor v = seed.vendor(J.integer(p, "vendor_id", 0));
        double lat = J.num(p, "lat", 0);
        double lng = J.num(p, "lng", 0);
        if (v == null) {
            return noVendor();
        }
        if (lat == 0 && lng == 0) {
            return J.ok("Location not known: delivery area checked by address");
        }
        double km = J.distanceKm(lat, lng, v.lat, v.lng);
        if (km > v.radiusKm) {
            return J.fail(404, "Sorry, this address is " + Math.round(km) + " km away, outside "
                    + v.businessName + "'s delivery area");
        }
        return J.ok("We deliver to this address");
    }

    private JsonObject subscriptionTypes(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        JsonArray types = J.arr();
        for (Seed.SubType t : seed.subscriptionTypes) {
            types.add(J.obj("id", t.id, "subscription_type_name", t.name));
        }
        JsonArray cats = J.arr();
        for (Seed.Category cat : seed.categoriesOf(vendorId(v))) {
            cats.add(J.obj("id", cat.id, "name", cat.name));
        }
        JsonObject r = J.ok("Subscription types");
        r.add("subscriptionTypesList", types);
        r.add("categoryList", cats);
        return r;
    }

    private JsonObject durations(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        JsonArray list = J.arr();
        for (Seed.Duration d : seed.durations) {
            list.add(J.obj("id", d.id, "name", d.name, "duration", d.duration));
        }
        JsonObject r = J.ok("Durations");
        r.add("data", list);
        return r;
    }

    // ---------------------------------------------------------------- driver, contacts, pages, feedback

    private JsonObject driverAndRecommended(JsonObject p, boolean track) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        if (v == null) {
            return noVendor();
        }
        Seed.Driver d = seed.driver(v.driverId);
        JsonObject r = J.ok("Driver details");
        if (d != null) {
            JsonObject info = J.obj("name", d.name, "phoneNo", d.phoneNo);
            if (track) {
                info.addProperty("lat", d.lat);
                info.addProperty("lng", d.lng);
            }
            r.add("driverInfo", info);
        }
        JsonArray items = J.arr();
        for (Seed.Product pr : seed.productsOf(v.id)) {
            if (pr.subscribable && !deliveries.subscribesTo(c, pr.id) && items.size() < 4) {
                items.add(productShortJson(pr, false));
            }
        }
        r.add("recomandedItems", items);
        if (track) {
            JsonObject next = deliveries.nextDeliveryJson(c, v);
            r.add("nextDelivery", next);
        }
        return r;
    }

    private JsonObject contactUs(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        if (v == null) {
            return noVendor();
        }
        JsonArray contacts = J.arr();
        contacts.add(J.obj("name", v.contact.name, "emailId", v.contact.emailId, "phoneNo", v.contact.phoneNo,
                "address", v.contact.address, "lat", v.lat, "lng", v.lng));
        State.Address a = defaultAddress(c);
        Seed.AreaManager manager = null;
        for (Seed.AreaManager m : seed.areaManagers) {
            if (m.vendorId == v.id && (manager == null || (a != null && m.regionId == a.regionId))) {
                manager = m;
            }
        }
        JsonArray managers = J.arr();
        if (manager != null) {
            managers.add(J.obj("manager_name", manager.name, "manager_phoneNo", manager.phoneNo, "manager_email", manager.email));
        }
        JsonObject r = J.ok("Contact details");
        r.add("contacts", contacts);
        r.add("areaManager", managers);
        return r;
    }

    private JsonObject gallery(JsonObject p) {
        JsonArray list = J.arr();
        for (Seed.Album al : seed.gallery) {
            JsonArray images = J.arr();
            for (String i : al.images) {
                images.add(J.obj("image", i));
            }
            list.add(J.obj("title", al.title, "galleryImages", images));
        }
        JsonObject r = J.ok("Gallery");
        r.add("gallery", list);
        return r;
    }

    private JsonObject versions(JsonObject p) {
        Seed.AppVersion av = seed.appVersion;
        JsonObject r = J.ok(av.message);
        r.add("App_info", J.obj("versionName", av.versionName, "versionCode", av.versionCode,
                "minVersionCode", av.minVersionCode, "forceUpdate", J.integer(p, "version_code", av.versionCode) < av.minVersionCode,
                "message", av.message));
        return r;
    }

    private JsonObject settings(JsonObject p) {
        String id = J.str(p, "identifier", "");
        if (!id.equalsIgnoreCase("beforetime")) {
            return J.fail(404, "Unknown setting " + id);
        }
        JsonObject r = J.ok("Orders can be changed " + seed.platform.editOrderTime + " the day before delivery");
        r.addProperty("time", seed.platform.orderCutoff);
        return r;
    }

    private JsonObject addFeedback(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        String message = J.str(p, "message");
        if (message == null) {
            return J.fail(400, "Please write your message");
        }
        State.Feedback f = new State.Feedback();
        f.id = st.nextFeedbackId++;
        f.customerId = c.id;
        f.vendorId = vendorId(v);
        f.type = J.str(p, "type", "complaint");
        f.subject = J.str(p, "subject");
        f.productId = J.str(p, "product_id");
        Seed.Product pr = f.productId == null ? null : seed.product(J.integer(p, "product_id", 0));
        f.productName = pr == null ? null : pr.name;
        f.message = message;
        f.created = J.now();
        st.feedback.add(f);
        return J.ok("Thank you. Your " + f.type + " #" + f.id + " has been sent to "
                + (v == null ? "the vendor" : v.businessName));
    }

    private JsonObject referAFriend(JsonObject p) {
        State.Customer c = auth(p);
        if (c == null) {
            return expired();
        }
        Seed.Vendor v = vendor(p, c);
        String name = J.str(p, "name");
        String phone = phone(J.str(p, "phone_no"));
        if (name == null) {
            return J.fail(400, "Please enter your friend's name");
        }
        if (phone == null) {
            return J.fail(400, "Please enter a valid 10 digit mobile number");
        }
        if (phone.equals(c.phoneNo)) {
            return J.fail(400, "You can't refer yourself");
        }
        for (State.Customer x : st.customers) {
            if (phone.equals(x.phoneNo)) {
                return J.fail(409, name + " already uses the app");
            }
        }
        for (State.Referral x : st.referrals) {
            if (x.customerId == c.id && phone.equals(x.phoneNo)) {
                return J.fail(409, "You have already referred this number");
            }
        }
        State.Referral ref = new State.Referral();
        ref.id = st.nextReferralId++;
        ref.customerId = c.id;
        ref.vendorId = vendorId(v);
        ref.name = name;
        ref.phoneNo = phone;
        ref.created = J.now();
        st.referrals.add(ref);
        return J.ok("Thanks! We have sent an invite to " + name);
    }
}
