/*
 * Stand-in for the shop's web API (and the Instagram media feed) for tests and local runs.
 *
 * The app's requests are redirected here with their path and query kept exactly as the web-API
 * helpers write them. Every reply is the envelope the app's *Checking models read (SystemCode,
 * SystemMessage, SystemDebugMessage, PageNo, NoPerPage, TotalItems, items). Application-level
 * failures keep HTTP 200 and carry a non-200 SystemCode, because the app only reads SystemMessage
 * from successful HTTP replies. Data comes from stubs/server/backend/seed.json (relative to the
 * working directory); members, tokens, subscriptions and devices live in memory. Image and
 * attachment names are turned into URLs on this server (built from the request's Host header) and
 * served from /files/: generated solid-colour PNG/JPEG images, a one-page PDF, or uploaded photos.
 *
 * Only JDK com.sun.net.httpserver and Gson are used; Java 8 source compatible.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {

    /** One push registration as posted to /api/Device. */
    public static final class Device {
        public final String memberId, token, platform, imei, channel;

        Device(String memberId, String token, String platform, String imei, String channel) {
            this.memberId = memberId; this.token = token; this.platform = platform; this.imei = imei; this.channel = channel;
        }

        @Override public String toString() { return "Device{memberId=" + memberId + ", token=" + token + "}"; }
    }

    private interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    /** A parsed request: query and body parameters (form, multipart text parts or JSON members). */
    private static final class Req {
        String method, path, host, auth;
        final Map<String, List<String>> query = new LinkedHashMap<String, List<String>>();
        final Map<String, List<String>> body = new LinkedHashMap<String, List<String>>();
        final List<Upload> uploads = new ArrayList<Upload>();

        /** First value from the body, else from the query; null when absent. */
        String param(String key) {
            List<String> v = body.containsKey(key) ? body.get(key) : query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            List<String> v = query.get(key);
            return v == null ? Collections.<String>emptyList() : v;
        }
    }

    private static final class Upload {
        final String field, fileName, type;
        final byte[] data;

        Upload(String field, String fileName, String type, byte[] data) {
            this.field = field; this.fileName = fileName; this.type = type; this.data = data;
        }
    }

    static final String SEED_FILE = "stubs/server/backend/seed.json";
    private static final String API = "/travelstore_api/api/";
    private static final String[] PROFILE_FIELDS = {"Id", "MemberId", "Email", "UserName", "BranchId", "Name", "Gender",
            "Race", "DOB", "IC", "Address", "ContactNo", "OfficeNo", "HomePhone", "Photo", "PassportNo", "Status",
            "CreateDate", "CountryId", "StateId", "CityId", "NationalityId", "PostCode", "CardNum", "NameOnCard",
            "CardType", "JoinDate", "ValidDate", "ExpireDate"};
    private static final String[] REGISTER_FIELDS = {"Email", "UserName", "Password", "BranchId", "Name", "Gender",
            "Race", "DOB", "IC", "Address", "ContactNo", "OfficeNo", "HomePhone", "PassportNo", "CountryId", "StateId",
            "CityId", "NationalityId", "PostCode", "NameOnCard"};
    private static final String[] UPDATE_FIELDS = {"Name", "Email", "Race", "Address", "ContactNo", "OfficeNo",
            "HomePhone", "PassportNo", "CountryId", "StateId", "CityId", "NationalityId", "PostCode"};
    private static final Set<String> URL_KEYS = new HashSet<String>(Arrays.asList(
            "Image", "Attachment", "FileName", "Logo", "CoverImage", "Certificates", "Photo"));
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> knownPaths = new HashSet<String>();

    private final List<Map<String, String>> members = new ArrayList<Map<String, String>>();
    private final Map<String, String> tokens = new HashMap<String, String>();          // token -> member Id
    private final List<String> newsletterEmails = new ArrayList<String>();
    private final List<Device> devices = new ArrayList<Device>();
    private final List<String> resetRequests = new ArrayList<String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();

    // ------------------------------------------------------------------ lifecycle and accessors

    private StubBackend(int port, Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : list("members")) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), f.getValue().getAsString());
            members.add(m);
        }
        for (JsonElement e : list("newsletterSubscribers")) newsletterEmails.add(e.getAsString());
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                try {
                    send(ex, 500, "application/json; charset=utf-8", utf8(gson.toJson(fail(500, "Server error: " + e))));
                } catch (IOException ignored) {
                    // the client went away
                }
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    /** Starts on the given port on the loopback interface; 0 picks a free port. */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port, Paths.get(SEED_FILE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:PORT" (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** E-mails subscribed to the newsletter (seeded ones, postNewsletter and createmember with Subscribe=1). */
    public synchronized List<String> newsletterEmails() {
        return new ArrayList<String>(newsletterEmails);
    }

    /** Push registrations received on /api/Device, one per device token. */
    public synchronized List<Device> devices() {
        return new ArrayList<Device>(devices);
    }

    /** E-mails for which ForgetPassword accepted a reset request. */
    public synchronized List<String> passwordResetRequests() {
        return new ArrayList<String>(resetRequests);
    }

    /** A copy of the member's stored fields (including "Password"), or null if no member has that e-mail. */
    public synchronized Map<String, String> memberByEmail(String email) {
        Map<String, String> m = memberBy("Email", email);
        return m == null ? null : new LinkedHashMap<String, String>(m);
    }

    public static void main(String[] args) throws Exception {
        final StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ routes

    private void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
        knownPaths.add(path);
    }

    private void registerRoutes() {
        // members and authentication
        on("POST", API + "Login", this::login);
        on("GET", API + "Profile", r -> {
            Map<String, String> m = authed(r);
            return m == null ? fail(401, "Invalid or missing token.") : ok("Success", profile(r, m));
        });
        on("POST", API + "profile/createmember", this::createMember);
        on("POST", API + "profile/updateMember", this::updateMember);
        on("PUT", API + "profile/ChangePassword", this::changePassword);
        on("GET", API + "ForgetPassword", this::forgetPassword);
        on("GET", API + "ExistingMember", this::existingMember);
        on("POST", "/travelstore_api/updateExistingMember", this::updateExistingMember);
        on("GET", "/shop_api/api/profile/branch/getVerification", r -> {
            JsonObject s = store(r.param("code"), true);
            return s == null || !"1".equals(string(s, "Status")) ? fail(404, "Invalid branch code.") : ok("Branch Verified.", item(r, s));
        });
        on("POST", API + "newsletter/postNewsletter", this::postNewsletter);
        on("POST", API + "Device", this::device);

        // address lists
        on("GET", API + "profile/nationality/getList", r -> ok(items(r, list("nationalities"), null, null)));
        on("GET", API + "profile/country/getList", r -> ok(items(r, list("countries"), null, null)));
        on("GET", API + "profile/state/getList", r -> ok(items(r, list("states"), "CountryId", clean(r.param("id")))));
        on("GET", API + "profile/city/getList", r -> ok(items(r, list("cities"), "StateId", clean(r.param("id")))));
        on("GET", API + "state/getList", r -> ok(items(r, list("states"), null, null)));
        on("GET", API + "store/getList", this::stores);

        // catalogue
        on("GET", API + "product/single", r -> {
            for (JsonObject p : products(null, null)) if (string(p, "Id").equals(r.param("id"))) return ok("Success", product(r, p));
            return fail(404, "Product not found.");
        });
        on("GET", API + "product/productList/filterlist", this::filterList);
        on("GET", API + "product/brand/getList", r -> ok(items(r, list("brands"), "Status", "1")));
        on("GET", API + "product/category/getList", this::categories);
        on("GET", API + "product/discount", r -> productsWhere(r, "discount_percentage"));
        on("GET", API + "product/newarrival", r -> productsWhere(r, "IsNew"));
        on("GET", API + "product/feature", r -> productsWhere(r, "IsFeature"));
        on("GET", API + "Banner/getList", r -> ok(items(r, list("banners"), null, null)));
        on("GET", API + "Banner/promotion", r -> ok(items(r, list("promotionBanners"), null, null)));
        on("GET", API + "product/promotion/getList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("promotions")) if ("1".equals(string(e.getAsJsonObject(), "Status"))) out.add(promotion(r, e.getAsJsonObject()));
            return ok(out);
        });
        on("GET", API + "product/singlePromotion", r -> {
            JsonObject p = byId(list("promotions"), r.param("id"));
            return p == null || !"1".equals(string(p, "Status")) ? fail(404, "Promotion not found.") : ok("Success", promotion(r, p));
        });
        on("GET", API + "product/promotion/itemlist", this::promotionItems);
        on("GET", "/store_api/api/product/material/getList", r -> usedOptions(r, "materials", "Materials"));
        on("GET", "/store_api/api/product/size/getList", r -> usedOptions(r, "sizes", "Dimensions"));
        on("GET", "/store_api/api/product/color/getList", r -> usedOptions(r, "colors", "Colors"));

        // content
        String[][] media = {{"News", "news"}, {"Events", "events"}, {"Newsletter", "newsletters"}, {"Video", "videos"}};
        for (final String[] m : media) {
            on("GET", API + m[0] + "/getList", r -> ok(items(r, list(m[1]), null, null)));
            on("GET", API + m[0] + "/getSingleList", r -> {
                JsonObject o = byId(list(m[1]), r.param("id"));
                return o == null ? fail(404, m[0] + " item not found.") : ok("Success", item(r, o));
            });
        }
        on("GET", API + "Image/getList", this::albums);
        on("GET", "/v1/users/self/media/recent", this::instagram);
    }

    // ------------------------------------------------------------------ member handlers

    private JsonElement login(Req r) {
        String user = clean(r.param("UserName")), password = r.param("Password");
        if (user == null || password == null || password.isEmpty()) return fail(400, "Username and password are required.");
        Map<String, String> m = null;
        for (Map<String, String> x : members) {
            if (x.get("Password").isEmpty()) continue;     // card holders without app credentials
            if (user.equalsIgnoreCase(x.get("Email")) || user.equals(x.get("UserName"))) m = x;
        }
        if (m == null || !password.equals(m.get("Password"))) return fail(401, "Invalid username or password.");
        if (!"1".equals(m.get("Status"))) return fail(403, "This account is not active.");
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        tokens.put(token.toString(), m.get("Id"));
        JsonObject o = new JsonObject();
        o.addProperty("Id", m.get("Id"));
        o.addProperty("MemberId", m.get("MemberId"));
        o.addProperty("Token", token.toString());
        o.addProperty("Email", m.get("Email"));
        return ok("Login successful.", o);
    }

    private JsonElement createMember(Req r) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String f : REGISTER_FIELDS) m.put(f, clean(r.param(f)) == null ? "" : clean(r.param(f)));
        if (!EMAIL.matcher(m.get("Email")).matches()) return fail(400, "A valid email is required.");
        if (m.get("UserName").isEmpty() || m.get("Password").isEmpty() || m.get("Name").isEmpty() || m.get("IC").isEmpty())
            return fail(400, "UserName, Password, Name and IC are required.");
        if (memberBy("Email", m.get("Email")) != null) return fail(409, "Email already exists.");
        for (Map<String, String> x : members)
            if (m.get("UserName").equals(x.get("UserName"))) return fail(409, "Username already exists.");
        if (memberByIc(m.get("IC")) != null) return fail(409, "IC already registered. Please use Existing Member.");
        if (!m.get("BranchId").isEmpty()) {
            JsonObject branch = store(m.get("BranchId"), false);
            if (branch == null) return fail(400, "Invalid branch code.");
            m.put("BranchId", string(branch, "Id"));
        }
        int id = 0;
        for (Map<String, String> x : members) id = Math.max(id, Integer.parseInt(x.get("Id")));
        id++;
        Calendar now = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        m.put("Id", String.valueOf(id));
        m.put("MemberId", String.format("M%05d", id));
        m.put("Status", "1");
        m.put("CreateDate", new SimpleDateFormat("d/M/yyyy hh:mm:ss a", Locale.US).format(now.getTime()));
        m.put("CardNum", String.format("TS%08d", id));
        m.put("CardType", "Classic");
        m.put("JoinDate", day.format(now.getTime()));
        m.put("ValidDate", day.format(now.getTime()));
        now.add(Calendar.YEAR, 2);
        m.put("ExpireDate", day.format(now.getTime()));
        m.put("Photo", "");
        savePhoto(r, m);
        members.add(m);
        if ("1".equals(r.param("Subscribe")) && !contains(newsletterEmails, m.get("Email"))) newsletterEmails.add(m.get("Email"));
        return ok("Registration successful.", profile(r, m));
    }

    private JsonElement updateMember(Req r) {
        Map<String, String> m = authed(r);
        if (m == null) return fail(401, "Invalid or missing token.");
        for (String f : UPDATE_FIELDS) {
            String v = clean(r.param(f));
            if (v == null) continue;                           // not sent, or sent as the text "null"
            if (f.equals("Email")) {
                if (!EMAIL.matcher(v).matches()) return fail(400, "A valid email is required.");
                Map<String, String> other = memberBy("Email", v);
                if (other != null && other != m) return fail(409, "Email already exists.");
            }
            if (f.equals("Name") && v.isEmpty()) return fail(400, "Name is required.");
        }
        for (String f : UPDATE_FIELDS) if (clean(r.param(f)) != null) m.put(f, clean(r.param(f)));
        savePhoto(r, m);
        return ok("Profile updated successfully.", profile(r, m));
    }

    private JsonElement changePassword(Req r) {
        Map<String, String> m = authed(r);
        if (m == null) return fail(401, "Invalid or missing token.");
        String old = r.param("OldPassword"), pw = clean(r.param("NewPassword")), confirm = r.param("ConfirmPassword");
        if (old == null || !old.equals(m.get("Password"))) return fail(400, "Current password is incorrect.");
        if (pw == null || pw.isEmpty()) return fail(400, "New password is required.");
        if (!pw.equals(confirm)) return fail(400, "New password and confirm password do not match.");
        m.put("Password", pw);
        return ok(new JsonArray(), "Password changed successfully.");
    }

    private JsonElement forgetPassword(Req r) {
        String email = clean(r.param("Email"));
        if (email == null || email.isEmpty()) return fail(400, "Email is required.");
        Map<String, String> m = memberBy("Email", email);
        if (m == null) return fail(404, "Email not exists!");
        resetRequests.add(m.get("Email"));
        return ok(new JsonArray(), "Password reset instructions have been sent to " + m.get("Email") + ".");
    }

    private JsonElement existingMember(Req r) {
        Map<String, String> m = memberByIc(clean(r.param("IC")));
        if (m == null) return fail(404, "Member not exists!");
        if (!m.get("Password").isEmpty()) return fail(409, "Member already registered. Please sign in.");
        JsonObject o = new JsonObject();
        for (String f : new String[]{"Id", "MemberId", "Name", "IC", "CardNum"}) o.addProperty(f, m.get(f));
        return ok("Member exists.", o);
    }

    private JsonElement updateExistingMember(Req r) {
        String email = clean(r.param("Email")), ic = clean(r.param("IC"));
        String password = r.param("password");
        if (email == null || !EMAIL.matcher(email).matches()) return fail(400, "A valid email is required.");
        if (password == null || password.isEmpty()) return fail(400, "Password is required.");
        Map<String, String> m = memberByIc(ic);
        if (m == null) return fail(404, "Member not exists!");
        if (!m.get("Password").isEmpty()) return fail(409, "Member already registered. Please sign in.");
        Map<String, String> other = memberBy("Email", email);
        if (other != null && other != m) return fail(409, "Email already exists.");
        m.put("Email", email);
        m.put("UserName", email);             // the app sends no user name; sign-in takes the e-mail
        m.put("Password", password);
        return ok(new JsonArray(), "Member updated successfully. Please sign in.");
    }

    private JsonElement postNewsletter(Req r) {
        String email = clean(r.param("Email"));
        if (email == null || !EMAIL.matcher(email).matches()) return fail(400, "A valid email is required.");
        if (contains(newsletterEmails, email)) return fail(409, "This email is already subscribed.");
        newsletterEmails.add(email);
        return ok(new JsonArray(), "Thank you for subscribing to our newsletter.");
    }

    private JsonElement device(Req r) {
        String memberId = clean(r.param("MemberId")), token = clean(r.param("Token"));
        if (memberId == null || memberId.isEmpty() || token == null || token.isEmpty())
            return fail(400, "MemberId and Token are required.");
        for (int i = 0; i < devices.size(); i++) if (devices.get(i).token.equals(token)) devices.remove(i--);
        devices.add(new Device(memberId, token, r.param("Platform"), r.param("IMEI"), r.param("NotificationChannel")));
        return ok(new JsonArray(), "Device registered.");
    }

    private Map<String, String> authed(Req r) {
        String token = r.auth == null ? null : r.auth.trim();
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : memberBy("Id", id);
    }

    private Map<String, String> memberBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, String> m : members) if (value.equalsIgnoreCase(m.get(field))) return m;
        return null;
    }

    /** IC numbers compare without dashes and spaces, so "900305-14-5678" equals "900305145678". */
    private Map<String, String> memberByIc(String ic) {
        if (ic == null || ic.isEmpty()) return null;
        for (Map<String, String> m : members)
            if (m.get("IC").replaceAll("[-\\s]", "").equalsIgnoreCase(ic.replaceAll("[-\\s]", ""))) return m;
        return null;
    }

    private void savePhoto(Req r, Map<String, String> m) {
        for (Upload u : r.uploads) {
            if (!u.field.equals("Photo") || u.data.length == 0) continue;
            String ext = u.fileName.lastIndexOf('.') >= 0 ? u.fileName.substring(u.fileName.lastIndexOf('.')).toLowerCase(Locale.US) : ".jpg";
            String name = "member-" + m.get("Id") + "-" + (files.size() + 1) + ext.replaceAll("[^.a-z0-9]", "");
            files.put(name, u.data);
            fileTypes.put(name, u.type != null ? u.type : "image/jpeg");
            m.put("Photo", name);
        }
    }

    private JsonObject profile(Req r, Map<String, String> m) {
        JsonObject o = new JsonObject();
        for (String f : PROFILE_FIELDS) o.addProperty(f, m.get(f) == null ? "" : m.get(f));
        o.addProperty("Photo", url(r, m.get("Photo")));
        JsonObject branch = store(m.get("BranchId"), false);
        o.addProperty("BranchName", branch == null ? "" : string(branch, "BranchName"));
        o.addProperty("CountryName", string(byId(list("countries"), m.get("CountryId")), "CountryName"));
        o.addProperty("StateName", string(byId(list("states"), m.get("StateId")), "StateName"));
        o.addProperty("CityName", string(byId(list("cities"), m.get("CityId")), "CityName"));
        o.addProperty("NationalityName", string(byId(list("nationalities"), m.get("NationalityId")), "Country"));
        String firebase = "";
        for (Device d : devices) if (d.memberId.equals(m.get("MemberId")) || d.memberId.equals(m.get("Id"))) firebase = d.token;
        o.addProperty("FirebaseId", firebase);
        return o;
    }

    // ------------------------------------------------------------------ stores

    /** A store by Id or, when byKeyOnly is false, by Id or BranchKey (case-insensitive). */
    private JsonObject store(String idOrKey, boolean byKeyOnly) {
        if (idOrKey == null || idOrKey.trim().isEmpty()) return null;
        for (JsonElement e : list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (string(s, "BranchKey").equalsIgnoreCase(idOrKey.trim()) || (!byKeyOnly && string(s, "Id").equals(idOrKey.trim()))) return s;
        }
        return null;
    }

    /** Active stores; the app asks with no query and works out each one's distance itself. */
    private JsonElement stores(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if ("1".equals(string(s, "Status"))) out.add(item(r, s));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ catalogue

    /** Active products, optionally of one brand and/or one sub-category. */
    private List<JsonObject> products(String brand, String subCategory) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!"1".equals(string(p, "Status"))) continue;
            if (brand != null && !brand.equals(string(p, "BrandId"))) continue;
            if (subCategory != null && !subCategory.equals(string(p, "SubCategory"))) continue;
            out.add(p);
        }
        return out;
    }

    /** Products whose numeric field is above zero (discount_percentage, IsNew, IsFeature). */
    private JsonElement productsWhere(Req r, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products(null, null)) if (number(string(p, field), 0) > 0) out.add(product(r, p));
        return ok(out);
    }

    /**
     * brandId or subcat_id (either may be absent), then any number of materialId, dimensionId and
     * colorId values, and an optional price=min-max on the west price. Values of one kind are
     * alternatives; different kinds must all match.
     */
    private JsonElement filterList(Req r) {
        String price = clean(r.param("price"));
        double min = 0, max = Double.MAX_VALUE;
        if (price != null && price.contains("-")) {
            min = number(price.substring(0, price.indexOf('-')), 0);
            max = number(price.substring(price.indexOf('-') + 1), Double.MAX_VALUE);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : products(clean(r.param("brandId")), clean(r.param("subcat_id")))) {
            double west = number(string(p, "west_price"), 0);
            if (anyOf(p, "Materials", r.all("materialId")) && anyOf(p, "Dimensions", r.all("dimensionId"))
                    && anyOf(p, "Colors", r.all("colorId")) && west >= min && west <= max) out.add(product(r, p));
        }
        return ok(out);
    }

    private static boolean anyOf(JsonObject p, String field, List<String> wanted) {
        if (wanted.isEmpty()) return true;
        for (JsonElement e : p.getAsJsonArray(field)) if (wanted.contains(e.getAsString())) return true;
        return false;
    }

    /** Entries of a master list (materials, sizes, colors) used by the products of brand_id or subCategoryId. */
    private JsonElement usedOptions(Req r, String master, String productField) {
        Set<String> used = new LinkedHashSet<String>();
        for (JsonObject p : products(clean(r.param("brand_id")), clean(r.param("subCategoryId"))))
            for (JsonElement e : p.getAsJsonArray(productField)) used.add(e.getAsString());
        JsonArray out = new JsonArray();
        for (JsonElement e : list(master)) if (used.contains(string(e.getAsJsonObject(), "Id"))) out.add(item(r, e.getAsJsonObject()));
        return ok(out);
    }

    private JsonElement categories(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("categories")) {
            JsonObject c = item(r, e.getAsJsonObject());
            JsonArray subs = new JsonArray();
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subCategories")) {
                JsonObject sub = s.getAsJsonObject().deepCopy();
                sub.addProperty("ParentId", string(c, "Id"));
                subs.add(sub);
            }
            c.add("subCategories", subs);
            out.add(c);
        }
        return ok(out);
    }

    /**
     * The product with its derived prices and its image, colour, dimension and material rows. Prices:
     * NormalPrice is the west price; the tier discount gives OfferPrice and *_price_discounted; the
     * best active promotion containing the product gives discount_percentage_promotion and
     * discounted_price_* on top of that.
     */
    private JsonObject product(Req r, JsonObject p) {
        JsonObject o = item(r, p);
        String id = string(p, "Id");
        double disc = number(string(p, "discount_percentage"), 0), promo = 0;
        for (JsonElement e : list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            if ("1".equals(string(pr, "Status")) && contains(pr.getAsJsonArray("Products"), id)) promo = Math.max(promo, number(string(pr, "Percentage"), 0));
        }
        double east = number(string(p, "east_price"), 0), west = number(string(p, "west_price"), 0);
        double eastDisc = east * (100 - disc) / 100, westDisc = west * (100 - disc) / 100;
        o.addProperty("NormalPrice", money(west));
        o.addProperty("IsOfferPrice", disc > 0 ? "1" : "0");
        o.addProperty("OfferPrice", disc > 0 ? money(westDisc) : "");
        o.addProperty("east_price_discounted", money(eastDisc));
        o.addProperty("west_price_discounted", money(westDisc));
        o.addProperty("discount_percentage_promotion", promo == Math.rint(promo) ? String.valueOf((long) promo) : String.valueOf(promo));
        o.addProperty("discounted_price_east", money(eastDisc * (100 - promo) / 100));
        o.addProperty("discounted_price_west", money(westDisc * (100 - promo) / 100));
        int base = Integer.parseInt(id) * 100, n = 0;
        JsonArray images = new JsonArray(), colors = new JsonArray(), dims = new JsonArray(), mats = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("Images")) {
            JsonObject x = new JsonObject();
            x.addProperty("ImageId", String.valueOf(base + ++n));
            x.addProperty("Image", url(r, string(e.getAsJsonObject(), "Image")));
            x.addProperty("IsDefault", n == 1 ? "1" : "0");
            x.addProperty("ColorId", string(e.getAsJsonObject(), "ColorId"));
            x.addProperty("ProductId", id);
            x.addProperty("Status", "1");
            images.add(x);
        }
        n = rows(colors, p, "Colors", "colors", base, n, "ColorId", "Color", "Name", "ColorCode", "ColorCode");
        n = rows(dims, p, "Dimensions", "sizes", base, n, "DimensionId", "DimensionName", "Name", "Dimension", "Measurement");
        rows(mats, p, "Materials", "materials", base, n, "MaterialId", "Material", "Name");
        o.add("Image", images);
        o.add("Color", colors);
        o.add("Dimension", dims);
        o.add("Material", mats);
        return o;
    }

    /**
     * Adds one row per id in the product's field: {Id, idKey: id, then pairs of (output key, master
     * list key)} taken from the master entry, e.g. {Id, ColorId, Color: Name, ColorCode: ColorCode}.
     */
    private int rows(JsonArray out, JsonObject p, String field, String master, int base, int n, String idKey, String... pairs) {
        for (JsonElement e : p.getAsJsonArray(field)) {
            JsonObject m = byId(list(master), e.getAsString()), x = new JsonObject();
            x.addProperty("Id", String.valueOf(base + ++n));
            x.addProperty(idKey, e.getAsString());
            for (int i = 0; i < pairs.length; i += 2) x.addProperty(pairs[i], string(m, pairs[i + 1]));
            out.add(x);
        }
        return n;
    }

    /** A promotion with its Branch rows: every active store when is_all_Branch is "true", else the listed ones. */
    private JsonObject promotion(Req r, JsonObject p) {
        JsonObject o = item(r, p);
        JsonArray branches = new JsonArray();
        int n = 0;
        for (JsonElement e : list("stores")) {
            JsonObject s = e.getAsJsonObject();
            boolean all = "true".equals(string(p, "is_all_Branch"));
            if (!(all ? "1".equals(string(s, "Status")) : contains(p.getAsJsonArray("Branches"), string(s, "Id")))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("Id", String.valueOf(Integer.parseInt(string(p, "Id")) * 100 + ++n));
            b.addProperty("PromotionId", string(p, "Id"));
            b.addProperty("BranchId", string(s, "Id"));
            b.addProperty("BranchName", string(s, "BranchName"));
            branches.add(b);
        }
        o.add("Branch", branches);
        return o;
    }

    /** One row per (promotion, active product); ?id= limits it to one promotion. */
    private JsonElement promotionItems(Req r) {
        String only = clean(r.param("id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            if (!"1".equals(string(pr, "Status")) || (only != null && !only.equals(string(pr, "Id")))) continue;
            int n = 0;
            for (JsonElement pid : pr.getAsJsonArray("Products")) {
                JsonObject p = byId(list("products"), pid.getAsString());
                if (p == null || !"1".equals(string(p, "Status"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("Id", String.valueOf(Integer.parseInt(string(pr, "Id")) * 100 + ++n));
                row.addProperty("PromotionId", string(pr, "Id"));
                row.addProperty("ProductId", string(p, "Id"));
                JsonArray one = new JsonArray();
                JsonObject product = product(r, p);
                product.addProperty("IsOfferPrice", "1");                   // every item of a promotion is on offer,
                product.addProperty("OfferPrice", string(product, "discounted_price_west")); // at its promotion price
                one.add(product);
                row.add("Product", one);
                out.add(row);
            }
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ galleries

    private JsonElement albums(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("albums")) {
            JsonObject a = e.getAsJsonObject(), o = item(r, a);
            JsonArray images = new JsonArray();
            int n = 0;
            for (JsonElement f : a.getAsJsonArray("Images")) {
                JsonObject x = new JsonObject();
                x.addProperty("Id", String.valueOf(Integer.parseInt(string(a, "Id")) * 100 + ++n));
                x.addProperty("IsDefault", n == 1 ? "1" : "0");
                x.addProperty("GalleryId", string(a, "Id"));
                x.addProperty("FileName", url(r, f.getAsString()));
                x.addProperty("CreateDate", string(a, "CreateDate"));
                images.add(x);
            }
            o.add("Image", images);
            out.add(o);
        }
        return ok(out);
    }

    /** Instagram-shaped media list; needs an access_token like the real feed. */
    private JsonElement instagram(Req r) {
        JsonObject meta = new JsonObject(), reply = new JsonObject();
        if (clean(r.param("access_token")) == null || r.param("access_token").isEmpty()) {
            meta.addProperty("code", 400);
            meta.addProperty("error_type", "OAuthParameterException");
            meta.addProperty("error_message", "Missing client_id or access_token URL parameter.");
            reply.add("meta", meta);
            return reply;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : list("instagram")) {
            JsonObject m = e.getAsJsonObject(), images = new JsonObject(), x = new JsonObject();
            String[][] sizes = {{"thumbnail", "150"}, {"low_resolution", "320"}, {"standard_resolution", "640"}};
            for (String[] size : sizes) {
                JsonObject img = new JsonObject();
                // Every size gets the same URL and square dimensions; the real Instagram feed
                // gives each resolution its own image URL.
                img.addProperty("url", url(r, string(m, "image")));
                img.addProperty("width", Integer.parseInt(size[1]));
                img.addProperty("height", Integer.parseInt(size[1]));
                images.add(size[0], img);
            }
            // Only id, type and images are written; real Instagram media objects also carry fields
            // such as caption, user, link and created_time.
            x.addProperty("id", string(m, "id"));
            x.addProperty("Id", string(m, "id"));               // the app's InstagramImage reads "Id"
            // Always image here, while the real feed also lists videos.
            x.addProperty("type", "image");
            x.add("images", images);
            data.add(x);
        }
        meta.addProperty("code", 200);
        // No pagination object is added, unlike the real feed's reply.
        reply.add("data", data);
        reply.add("meta", meta);
        return reply;
    }

    // ------------------------------------------------------------------ generic list helpers

    private JsonArray list(String name) {
        JsonElement e = seed.get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject byId(JsonArray list, String id) {
        if (id == null) return null;
        for (JsonElement e : list) if (id.trim().equals(string(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        return null;
    }

    /** Items of a seed list, optionally only those whose field equals value. */
    private JsonArray items(Req r, JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list)
            if (value == null || value.equals(string(e.getAsJsonObject(), field))) out.add(item(r, e.getAsJsonObject()));
        return out;
    }

    /**
     * Copies an object's plain fields, turning file names into URLs on this server. Adds the
     * YouTube URL for videos and "Longitute" (the store model's spelling) for stores.
     */
    private JsonObject item(Req r, JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            o.add(e.getKey(), URL_KEYS.contains(e.getKey()) ? new JsonPrimitive(url(r, e.getValue().getAsString())) : e.getValue());
        }
        if (src.has("YouTube_Id")) o.addProperty("YouTube_Url", "https://www.youtube.com/watch?v=" + string(src, "YouTube_Id"));
        if (src.has("Longitude")) o.addProperty("Longitute", string(src, "Longitude"));
        return o;
    }

    private static String url(Req r, String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) return name == null ? "" : name;
        return "http://" + r.host + "/files/" + name;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean contains(Iterable<?> values, String wanted) {
        for (Object v : values) {
            String s = v instanceof JsonElement ? ((JsonElement) v).getAsString() : String.valueOf(v);
            if (s.equalsIgnoreCase(wanted)) return true;
        }
        return false;
    }

    /** Treats a missing parameter and the text "null" (what the app sends for a null field) alike. */
    private static String clean(String v) {
        return v == null || v.trim().equals("null") ? null : v.trim();
    }

    private static double number(String v, double fallback) {
        try {
            return v == null || v.trim().isEmpty() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static JsonObject envelope(int code, String message, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("SystemCode", code);
        o.addProperty("SystemMessage", message);
        o.addProperty("SystemDebugMessage", code == 200 ? "" : message);
        o.addProperty("PageNo", 1);
        o.addProperty("NoPerPage", items.size());
        o.addProperty("TotalItems", items.size());
        o.add("items", items);
        return o;
    }

    private static JsonObject ok(JsonArray items) {
        return envelope(200, "Success", items);
    }

    private static JsonObject ok(JsonArray items, String message) {
        return envelope(200, message, items);
    }

    private static JsonObject ok(String message, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return envelope(200, message, a);
    }

    private static JsonObject fail(int code, String message) {
        return envelope(code, message, new JsonArray());
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void serve(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.US);
        r.path = ex.getRequestURI().getRawPath();
        if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null && !host.isEmpty() ? host : "127.0.0.1:" + server.getAddress().getPort();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        if (r.path.startsWith("/files/") && (r.method.equals("GET") || r.method.equals("HEAD"))) {
            serveFile(ex, decode(r.path.substring(7)));
            return;
        }
        Route route = routes.get(r.method + " " + r.path);
        if (route == null) {
            boolean known = knownPaths.contains(r.path);
            send(ex, known ? 405 : 404, "application/json; charset=utf-8",
                    utf8(gson.toJson(fail(known ? 405 : 404, known ? "Method not allowed." : "Not found."))));
            return;
        }
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        parseBody(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), r);
        JsonElement reply;
        synchronized (this) {
            reply = route.handle(r);
        }
        int status = reply.isJsonObject() && reply.getAsJsonObject().has("meta") && !reply.getAsJsonObject().has("data") ? 400 : 200;
        send(ex, status, "application/json; charset=utf-8", utf8(gson.toJson(reply)));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type;
        String lower = name.toLowerCase(Locale.US);
        synchronized (this) {
            data = files.get(name);
            type = fileTypes.get(name);
        }
        if (data == null && !name.contains("/") && !name.contains("..")) {
            if (lower.endsWith(".pdf")) {
                data = pdf(name);
                type = "application/pdf";
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                boolean png = lower.endsWith(".png");
                data = image(name, png ? "png" : "jpg");
                type = png ? "image/png" : "image/jpeg";
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", utf8("Not found"));
        } else {
            send(ex, 200, type, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? null : data);
        }
    }

    /** A 64x64 solid image; a seed colour named in the file name wins, else the colour comes from the name's hash. */
    private byte[] image(String name, String format) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        for (JsonElement e : list("colors")) {
            JsonObject c = e.getAsJsonObject();
            if (name.toLowerCase(Locale.US).contains(string(c, "Name").toLowerCase(Locale.US)) && string(c, "ColorCode").startsWith("#"))
                rgb = Integer.parseInt(string(c, "ColorCode").substring(1), 16);
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** A minimal valid one-page PDF showing the title; xref offsets are computed while writing. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7E]|[()\\\\]", "");
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) sb.append(String.format("%010d 00000 n \n", offset));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Form-encoded, JSON (object members become parameters) or multipart/form-data bodies. */
    private static void parseBody(byte[] body, String contentType, Req r) {
        if (body.length == 0) return;
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.US);
        Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1).trim(), r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) add(r.body, e.getKey(), e.getValue().getAsString());
            return;
        }
        parseForm(text, r.body);
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            start += 2;                                                                           // CRLF after the delimiter
            int end = indexOf(body, next, start), headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (end < 0 || headerEnd < 0 || headerEnd > end) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, end);
            String name = group(headers, "(?i)(?:^|[;\\s])name=\"([^\"]*)\""), file = group(headers, "(?i)filename=\"([^\"]*)\"");
            String partType = group(headers, "(?im)^content-type:\\s*([^\\r\\n]+)");
            if (name != null) {
                if (file != null) r.uploads.add(new Upload(name, file, partType, content));
                else add(r.body, name, text(content, partType));
            }
            pos = end + 2;
        }
    }

    /** Decodes a text part with its declared charset, else as UTF-8 when valid, else ISO-8859-1. */
    private static String text(byte[] data, String type) {
        String cs = type == null ? null : group(type, "(?i)charset=\"?([^\";]+)");
        if (cs != null && Charset.isSupported(cs.trim())) return new String(data, Charset.forName(cs.trim()));
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, StandardCharsets.ISO_8859_1);
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(into, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void add(Map<String, List<String>> map, String key, String value) {
        List<String> values = map.get(key);
        if (values == null) map.put(key, values = new ArrayList<String>());
        values.add(value);
    }

    /** Lenient URL decoding: '+' is a space, valid %XX escapes are bytes, anything else is kept as written. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
                i += 2;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp) - 1;
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
