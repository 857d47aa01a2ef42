/* Part of the backend replacement: the HTTPS server, request parsing, routing by path, and the test hooks. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's backend: serves the app's API, pages and images over HTTPS on 127.0.0.1,
 * whatever host a request names, from an in-memory state seeded by data.json.
 */
public final class Backend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static HttpsServer server;
    private static Seed seed;
    private static Shop shop;
    private static Pages pages;
    private static boolean gatewayPays;
    private static int failNext;

    private Backend() {
    }

    /** Starts the server once: port from -Dbackend.port (443), key store from -Dtls.keystore. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (shop == null) {
            reset();
        }
        int port = Integer.getInteger("backend.port", 443);
        String keystore = System.getProperty("tls.keystore", "target/tls/server.p12");
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(keystore);
            try {
                ks.load(in, PASSWORD);
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    t.setContextClassLoader(Backend.class.getClassLoader());
                    return t;
                }
            });
            s.setExecutor(pool);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start on port " + port + " with " + keystore, e);
        }
    }

    /** Runs the backend alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend replacement on https://127.0.0.1:" + server.getAddress().getPort() + "/");
        new CountDownLatch(1).await();
    }

    /** Back to the seeded state: no customers, orders or payments; gateways pay nothing. */
    public static synchronized void reset() {
        if (seed == null) {
            seed = Seed.load();
        }
        shop = new Shop(seed);
        pages = new Pages(shop);
        gatewayPays = false;
        J.clock = null;
        failNext = 0;
    }

    /** Test hook: the next n requests get their connection closed unanswered, as a dropped network would. */
    public static synchronized void failNextRequestsForTest(int n) {
        failNext = n;
    }

    private static synchronized boolean dropThisRequest() {
        if (failNext <= 0) {
            return false;
        }
        failNext--;
        return true;
    }

    /** Test hook: the account status (1 active, 0 inactive) of the customer with that phone number. */
    public static synchronized void setCustomerStatusForTest(String phoneNo, int status) {
        if (shop == null) {
            reset();
        }
        for (State.Customer c : shop.st.customers) {
            if (c.phoneNo.equals(phoneNo)) {
                c.status = status;
            }
        }
    }

    /** Test hook: the backend's clock, "yyyy-MM-ddTHH:mm" (null: the machine's clock again). */
    public static synchronized void setClockForTest(String isoDateTime) {
        J.clock = isoDateTime == null ? null : LocalDateTime.parse(isoDateTime);
    }

    /** Test hook: when true the payment gateways report the payments the app starts as paid. */
    public static synchronized void setGatewayPaysForTest(boolean pays) {
        gatewayPays = pays;
    }

    /** The whole computed state (customers and their addresses, wallet ledger, subscriptions, orders...). */
    public static synchronized String snapshotJson() {
        if (shop == null) {
            reset();
        }
        JsonObject o = GSON.toJsonTree(shop.st).getAsJsonObject();
        JsonArray wallet = new JsonArray();
        for (State.Customer c : shop.st.customers) {
            wallet.add(J.obj("customerId", c.id, "phoneNo", c.phoneNo, "balance", c.balance));
        }
        o.add("wallet", wallet);
        o.addProperty("gatewayPays", gatewayPays);
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(o);
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        if (dropThisRequest()) {
            ex.close();
            return;
        }
        Pages.Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject params = new JsonObject();
            addForm(params, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            addBody(params, body, ex.getRequestHeaders().getFirst("Content-Type"));
            reply = route(ex.getRequestMethod(), path, params, host == null ? "localhost" : host);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Pages.Reply.of(500, "application/json; charset=utf-8",
                    GSON.toJson(J.fail(500, "Server error: " + e)));
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        if (reply.location != null) {
            ex.getResponseHeaders().set("Location", reply.location);
        }
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = ex.getResponseBody();
        if (!head) {
            out.write(reply.body);
        }
        out.close();
    }

    private static Pages.Reply route(String method, String path, JsonObject p, String host) {
        String lower = path.toLowerCase(Locale.US);
        if (method.equalsIgnoreCase("GET") && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            synchronized (Backend.class) {
                byte[] upload = shop.st.uploads.get(path.substring(1));
                return upload != null ? Pages.Reply.bytes("image/jpeg", upload) : Pages.image(path);
            }
        }
        synchronized (Backend.class) {
            if (lower.endsWith("generatechecksum.php")) {
                return pages.generateChecksum(p);
            }
            if (lower.endsWith("/gettxnstatus")) {
                return pages.txnStatus(p, gatewayPays);
            }
            if (lower.equals("/customer-api/success") || lower.equals("/customer-api/failure")) {
                return pages.payUResult(lower.endsWith("success"));
            }
            if (lower.startsWith("/transactions/invoice")) {
                return pages.invoice(path, p);
            }
            int api = path.indexOf("/customerApiv2/");
            if (api >= 0) {
                String name = path.substring(api + "/customerApiv2/".length());
                if (name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }
                if (name.equals("payumoney")) {
                    return pages.payU(p, host, gatewayPays);
                }
                if (name.equals("paytmstatus")) {
                    return Pages.Reply.json(shop.wallet.paytmStatus(p, gatewayPays));
                }
                if (name.equals("verifychecksum")) {
                    return pages.verifyChecksum(p);
                }
                JsonObject r = shop.call(name, p);
                if (r != null) {
                    return Pages.Reply.json(r);
                }
                Pages.Reply nf = Pages.Reply.json(J.fail(404, "Unknown endpoint " + name));
                nf.status = 404;
                return nf;
            }
            Pages.Reply page = pages.page(path);
            if (page != null) {
                return page;
            }
        }
        return Pages.Reply.of(404, "text/html; charset=utf-8", "<html><body><h1>Not found</h1></body></html>");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void addForm(JsonObject params, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(decode(k), new JsonPrimitive(decode(v)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A JSON object body, else a form body (Paytm posts forms). */
    private static void addBody(JsonObject params, byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        boolean form = contentType != null && contentType.toLowerCase(Locale.US).contains("x-www-form-urlencoded");
        if (!form && text.startsWith("{")) {
            try {
                JsonElement e = new JsonParser().parse(text);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                        params.add(m.getKey(), m.getValue());
                    }
                    return;
                }
            } catch (RuntimeException ignored) {
                // not JSON: read it as a form below
            }
        }
        addForm(params, text);
    }
}
