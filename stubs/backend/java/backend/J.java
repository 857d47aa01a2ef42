/* Part of the backend replacement: reading request values leniently, building replies, dates and money. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Small helpers shared by the endpoint classes. */
final class J {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx", Locale.US);
    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};

    private J() {
    }

    /** The value as text (numbers too), or null when absent, JSON null or blank. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        s = s.trim();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static double num(JsonObject o, String key, double def) {
        return parse(str(o, key), def);
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) parse(str(o, key), def);
    }

    static double parse(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.replace(',', '.'));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first whole number in a text such as "[3]" or "3, 7", or def. */
    static int firstInt(String s, int def) {
        if (s == null) {
            return def;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        return digits.length() == 0 ? def : Integer.parseInt(digits.toString());
    }

    static boolean yes(String s) {
        return s != null && (s.equalsIgnoreCase("yes") || s.equals("1") || s.equalsIgnoreCase("true"));
    }

    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String qty(double q) {
        return q == Math.floor(q) ? String.valueOf((long) q) : String.valueOf(q);
    }

    /** The time the backend runs at; null: the machine's clock (Backend.setClockForTest sets it). */
    static LocalDateTime clock;

    static LocalDateTime nowTime() {
        return clock != null ? clock : LocalDateTime.now();
    }

    static LocalDate today() {
        return nowTime().toLocalDate();
    }

    static String iso(LocalDate d) {
        return d == null ? null : d.toString();
    }

    static LocalDate day(String iso) {
        return iso == null ? null : LocalDate.parse(iso);
    }

    static String now() {
        return OffsetDateTime.now().format(STAMP);
    }

    /**
     * A date from the app: yyyy-M-d (with or without zero padding, optional time after "T" or a
     * space), d-M-yyyy, d-MMM-yyyy or yyyy-MMM-dd, the month as written (1 to 12). Null when it
     * is none of those.
     */
    static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        int cut = t.indexOf('T');
        if (cut < 0) {
            cut = t.indexOf(' ');
        }
        if (cut > 0) {
            t = t.substring(0, cut);
        }
        String[] p = t.split("[-/]");
        if (p.length != 3) {
            return null;
        }
        try {
            int y;
            int d;
            int m = month(p[1]);
            if (p[0].length() == 4) {
                y = Integer.parseInt(p[0]);
                d = Integer.parseInt(p[2]);
            } else {
                y = Integer.parseInt(p[2]);
                d = Integer.parseInt(p[0]);
            }
            if (m < 1 || m > 12) {
                return null;
            }
            LocalDate first = LocalDate.of(y, m, 1);
            return first.withDayOfMonth(Math.max(1, Math.min(d, first.lengthOfMonth())));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int month(String s) {
        String t = s.trim().toLowerCase(Locale.US);
        for (int i = 0; i < MONTHS.length; i++) {
            if (t.startsWith(MONTHS[i])) {
                return i + 1;
            }
        }
        return Integer.parseInt(t);
    }

    static LocalDate max(LocalDate a, LocalDate b) {
        return a.isAfter(b) ? a : b;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** An object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.add(key, JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.add(key, new JsonPrimitive((Number) v));
        } else if (v instanceof Boolean) {
            o.add(key, new JsonPrimitive((Boolean) v));
        } else {
            o.add(key, new JsonPrimitive(v.toString()));
        }
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    /** successCode 1, messageCode 200 and a message. */
    static JsonObject ok(String message) {
        return obj("successCode", 1, "messageCode", 200, "messageText", message);
    }

    static JsonObject fail(int messageCode, String message) {
        return obj("successCode", 0, "messageCode", messageCode, "messageText", message);
    }
}
