/* Part of the backend replacement: the vendor's catalogue and settings, read from data.json. */
package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The seeded data (data.json on the class path) and look-ups over it. */
final class Seed {

    Platform platform;
    List<Vendor> vendors;
    List<Region> regions;
    List<Area> areas;
    List<AreaManager> areaManagers;
    List<Slot> slots;
    List<SubType> subscriptionTypes;
    List<Duration> durations;
    List<Category> categories;
    List<SubCategory> subCategories;
    List<Brand> brands;
    List<Product> products;
    List<Coupon> coupons;
    List<Driver> drivers;
    List<Album> gallery;
    /** Customers who signed up before (a profile and a default address). */
    List<State.Customer> customers;
    AppVersion appVersion;
    Map<String, String> pages;

    static final class Platform {
        String currency;
        boolean isPrepaid;
        String country;
        String orderCutoff;
        String editOrderTime;
        int editHour;
        double deliveryCharge;
        double freeDeliveryAbove;
        String imageBase;
        String paytmMerchantKey;
    }

    static final class Vendor {
        int id;
        String businessName;
        String name;
        String state;
        String address;
        String currency;
        boolean isPrepaid;
        String logo;
        String image;
        double lat;
        double lng;
        double radiusKm;
        List<Integer> areaIds;
        int driverId;
        Contact contact;
    }

    static final class Contact {
        String name;
        String emailId;
        String phoneNo;
        String address;
    }

    static final class Region {
        int id;
        String name;
        String state;
    }

    static final class Area {
        int id;
        int regionId;
        String name;
        String pincode;
    }

    static final class AreaManager {
        int vendorId;
        int regionId;
        String name;
        String phoneNo;
        String email;
    }

    static final class Slot {
        int id;
        String name;
        String startTime;
        String endTime;
        String start24;
        String end24;

        String between() {
            return startTime + "-" + endTime;
        }
    }

    static final class SubType {
        int id;
        String name;
        int step;
    }

    static final class Duration {
        int id;
        String name;
        int duration;
    }

    static final class Category {
        int id;
        int vendorId;
        String name;
        String image;
        List<Integer> slotIds;
    }

    static final class SubCategory {
        int id;
        int categoryId;
        String name;
        String image;
    }

    static final class Brand {
        int id;
        String name;
    }

    static final class Product {
        int id;
        int subCategoryId;
        int brandId;
        String name;
        String description;
        String image;
        String unit;
        int unitId;
        int quantity;
        double pricePerUnit;
        boolean subscribable;
        boolean container;
        List<Child> children;

        boolean configurable() {
            return children != null && !children.isEmpty();
        }
    }

    static final class Child {
        int id;
        String name;
        String image;
        int quantity;
        String unit;
        double price;
    }

    static final class Coupon {
        String code;
        double amount;
        boolean oneTime;
    }

    static final class Driver {
        int id;
        int vendorId;
        String name;
        String phoneNo;
        double lat;
        double lng;
    }

    static final class Album {
        String title;
        List<String> images;
    }

    static final class AppVersion {
        String versionName;
        int versionCode;
        int minVersionCode;
        String message;
    }

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IllegalStateException("backend/data.json is not on the class path");
        }
        try {
            try {
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Vendor vendor(int id) {
        for (Vendor v : vendors) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    Region region(int id) {
        for (Region r : regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    Area area(int id) {
        for (Area a : areas) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Slot slot(int id) {
        for (Slot s : slots) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    SubType subType(int id) {
        for (SubType t : subscriptionTypes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Duration duration(int id) {
        for (Duration d : durations) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    SubCategory subCategory(int id) {
        for (SubCategory s : subCategories) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    Brand brand(int id) {
        for (Brand b : brands) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    Product product(int id) {
        for (Product p : products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The product a child (pack size) belongs to, or null. */
    Product productOfChild(int childId) {
        for (Product p : products) {
            if (p.children != null) {
                for (Child c : p.children) {
                    if (c.id == childId) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    static Child child(Product p, int childId) {
        if (p == null || p.children == null) {
            return null;
        }
        for (Child c : p.children) {
            if (c.id == childId) {
                return c;
            }
        }
        return null;
    }

    Category categoryOf(Product p) {
        SubCategory s = subCategory(p.subCategoryId);
        return s == null ? null : category(s.categoryId);
    }

    int vendorOf(Product p) {
        Category c = categoryOf(p);
        return c == null ? 0 : c.vendorId;
    }

    List<Category> categoriesOf(int vendorId) {
        List<Category> list = new ArrayList<Category>();
        for (Category c : categories) {
            if (c.vendorId == vendorId) {
                list.add(c);
            }
        }
        return list;
    }

    List<Product> productsOf(int vendorId) {
        List<Product> list = new ArrayList<Product>();
        for (Product p : products) {
            if (vendorId == 0 || vendorOf(p) == vendorId) {
                list.add(p);
            }
        }
        return list;
    }

    /** The delivery slots a vendor uses for any of its categories, in slot order. */
    List<Slot> slotsOf(int vendorId) {
        List<Slot> list = new ArrayList<Slot>();
        for (Slot s : slots) {
            for (Category c : categories) {
                if ((vendorId == 0 || c.vendorId == vendorId) && c.slotIds.contains(s.id)) {
                    list.add(s);
                    break;
                }
            }
        }
        return list;
    }

    Coupon coupon(String code) {
        if (code == null) {
            return null;
        }
        for (Coupon c : coupons) {
            if (c.code.equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    Driver driver(int id) {
        for (Driver d : drivers) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Area areaByPincode(String pincode) {
        if (pincode == null) {
            return null;
        }
        for (Area a : areas) {
            if (a.pincode.equals(pincode.trim())) {
                return a;
            }
        }
        return null;
    }

    String currency(Vendor v) {
        return v != null && v.currency != null ? v.currency : platform.currency;
    }
}
