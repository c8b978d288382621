// Stand-in for the app's backend hosts: an HTTPS server on 127.0.0.1:443 answering every call the app makes from a store seeded by stubs/server/seed.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final String SEED = "stubs/server/seed.json", KEYSTORE = "target/stub-tls/server.p12";
    static final String[] RESULT_KEYS = {"rid", "quid", "uid", "result_status", "start_time", "end_time", "categories",
            "category_range", "r_qids", "individual_time", "total_time", "score_obtained", "percentage_obtained",
            "attempted_ip", "score_individual", "photo", "manual_valuation"};
    static final SecureRandom RANDOM = new SecureRandom();

    static JSONObject db;
    static final Map<String, String> outbox = new HashMap<>();
    static final Map<String, Reply> nextAnswers = new HashMap<>();
    static HttpsServer server;
    static boolean external, holdSegments;

    record Reply(int code, String type, byte[] body) {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** Starts one copy in this JVM on a daemon thread; uses a standalone copy when port 443 is taken. */
    public static synchronized void ensureStarted() {
        if (server != null || external) return;
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                start();
            } catch (BindException e) {
                external = true;
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw new IllegalStateException(failure[0]);
    }

    /** The last OTP the SMS gateway was asked to send to this mobile, or null. */
    public static String lastOtp(String mobile) {
        if (server != null) {
            synchronized (BackendServer.class) {
                return outbox.get(mobile);
            }
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://quizapp.example/sms_outbox/" + mobile).openConnection();
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** While held, every HLS segment answer waits, so a test decides when a stream or download goes on. */
    public static void holdSegments(boolean hold) {
        if (server == null) {
            try {
                ((HttpURLConnection) new URL("https://player.vimeo.com/hold_segments/" + hold).openConnection()).getResponseCode();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        synchronized (BackendServer.class) {
            holdSegments = hold;
            BackendServer.class.notifyAll();
        }
    }

    /** The next call whose host and path start with the prefix gets this answer instead, so a test can feed a screen a bad one. */
    public static void answerNext(String prefix, int code, String body) {
        if (server == null) {
            try {
                ((HttpURLConnection) new URL("https://quizapp.example/answer_next/" + code + "?" + URLEncoder.encode(prefix, StandardCharsets.UTF_8)
                        + "=" + URLEncoder.encode(body, StandardCharsets.UTF_8)).openConnection()).getResponseCode();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        synchronized (BackendServer.class) {
            nextAnswers.put(prefix, text(code, "application/json", body));
        }
    }

    static void start() throws Exception {
        db = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 32);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", BackendServer::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    static void handle(HttpExchange ex) {
        Reply r;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            String raw = ex.getRequestURI().getRawPath();
            String[] seg = raw.substring(1).split("/", -1);
            for (int i = 0; i < seg.length; i++) {
                seg[i] = URLDecoder.decode(seg[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            }
            synchronized (BackendServer.class) {
                String at = host + raw, prefix = nextAnswers.keySet().stream().filter(at::startsWith).findFirst().orElse(null);
                if (host.equals("quizapp.example") && seg[0].equals("answer_next")) {
                    String[] q = ex.getRequestURI().getRawQuery().split("=", -1);
                    answerNext(URLDecoder.decode(q[0], StandardCharsets.UTF_8), Integer.parseInt(arg(seg, 1)), URLDecoder.decode(q[1], StandardCharsets.UTF_8));
                }
                // A reply set by answerNext replaces the routed answer for the first call whose
                // host and path start with its prefix. It is then removed, so it applies once. The
                // real hosts have no such override.
                r = prefix != null ? nextAnswers.remove(prefix) : route(host, raw, seg, ex.getRemoteAddress().getAddress().getHostAddress());
                while (holdSegments && r.type().equals("video/mp2t")) BackendServer.class.wait();
            }
        } catch (Exception e) {
            r = text(500, "text/plain", "error: " + e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length);
            out.write(r.body());
        } catch (Exception ignored) {
        }
        ex.close();
    }

    static Reply route(String host, String raw, String[] s, String ip) throws JSONException {
        if (s.length > 2 && s[0].equals("index.php")) {
            String[] a = Arrays.copyOfRange(s, 3, s.length);
            switch (host + "/" + s[1] + "/" + s[2]) {
                case "learning.example/api/home": return home(a);
                case "learning.example/api/class_list":
                    return json(new JSONObject().put("status", "1").put("class_list", arr("classes")));
                case "learning.example/api/subject_list": return listing("subject_list", all("subjects", "class_id", arg(a, 0)));
                case "learning.example/api/test_package_list":
                    return listing("test_package_list", all(all("test_packages", "class_id", arg(a, 0)), "subject_id", arg(a, 1)));
                case "learning.example/api/course_package_list":
                    return listing("test_package_list", all(all("course_packages", "class_id", arg(a, 0)), "subject_id", arg(a, 1)));
                case "learning.example/api/get_free_test": return freeTests(arg(a, 0), arg(a, 1), arg(a, 2));
                case "learning.example/api/get_live_test_list": return quizList(all("tests", "live", "yes"));
                case "learning.example/api/get_result_list": return resultList(arg(a, 0));
                case "learning.example/api/trend_course":
                    return json(new JSONObject().put("status", "1").put("course_package", all("course_packages", "trending", "yes")));
                case "learning.example/api/buy_test_package": return buy("test_orders", "test_packages", "gid", a);
                case "learning.example/api/buy_course_package": return buy("course_orders", "course_packages", "cid", a);
                case "learning.example/api/test_package_order": return orders("test_orders", "test_packages", "gid", "group_name", "pic_url", "test_package_list", arg(a, 0));
                case "learning.example/api/course_package_order": return orders("course_orders", "course_packages", "cid", "name", "poster_url", "course_package_list", arg(a, 0));
                case "learning.example/api/get_lession": return lessons(arg(a, 0));
                case "learning.example/api/get_notes": return notes(arg(a, 0));
                case "learning.example/api/admission_status": {
                    JSONObject u = find("users", "uid", arg(a, 0));
                    return json(new JSONObject().put("status", u != null && u.optString("admission_pending").equals("1") ? 1 : 0).put("uid", arg(a, 0)));
                }
                case "learning.example/quiz/quiz_detail": return quizDetail(arg(a, 0));
                case "quizapp.example/api/sendsms": return sendSms(arg(a, 1), arg(a, 2));
                case "quizapp.example/api/register": return register(a);
                case "quizapp.example/api/checkapi": return login(arg(a, 1));
                case "quizapp.example/api/attempt": {
                    JSONObject r = attempt(arg(a, 0), arg(a, 1), arg(a, 2));
                    return html("Attempt", String.valueOf(r == null ? 0 : timeLeft(r)));
                }
                case "quizapp.example/api/save_answer": return saveAnswer(a);
                case "quizapp.example/api/submit_quiz": return submit(arg(a, 0), arg(a, 1), arg(a, 2));
                case "quizapp.example/quiz/start": return testPage(arg(a, 0), arg(a, 1), arg(a, 2));
                case "lms.example/api/get_coupon": return coupon(arg(a, 0));
                case "lms.example/api/get_test_from_group": return quizList(all("tests", "gid", arg(a, 0)));
                case "studyhub.example/api/validate_quiz": return validate(arg(a, 0), arg(a, 1), arg(a, 2), ip);
                case "exam-portal.example/api/view_result": return viewResult(arg(a, 1), arg(a, 2));
                case "portal.example/api/get_result_per_test": return resultsPerTest(arg(a, 0), arg(a, 1));
                default: return notFound();
            }
        }
        if (host.equals("quizapp.example") && s[0].equals("sms_outbox")) {
            String otp = outbox.get(arg(s, 1));
            return otp == null ? text(404, "text/plain", "no sms") : text(200, "text/plain", otp);
        }
        if (host.equals("quizapp.example") && s[0].equals("answer_next")) return text(200, "text/plain", "answer set");
        // This path, like sms_outbox and answer_next on quizapp.example, is a test hook that the
        // real hosts do not have. It pauses or releases every video/mp2t answer waiting in handle.
        if (host.equals("player.vimeo.com") && s[0].equals("hold_segments")) {
            holdSegments(Boolean.parseBoolean(arg(s, 1)));
            return text(200, "text/plain", "held: " + holdSegments);
        }
        if (host.equals("studyhub.example") && raw.equals("/home/privacy")) {
            return html("Privacy policy", "<h3>Privacy policy</h3><p>We keep your name, e-mail and mobile number to run your account.</p>");
        }
        // Only video ids found among the seeded lessons are answered. Every other id gets this
        // stub's JSON 404, not the reply the real player host would give for that video.
        if (host.equals("player.vimeo.com") && s[0].equals("video") && find("lessons", "video_id", arg(s, 1)) != null) {
            return vimeo(arg(s, 1), Arrays.copyOfRange(s, 2, s.length));
        }
        if (host.equals("learning.example") && raw.endsWith(".pdf")) {
            JSONObject note = find("notes", "file_url", "https://learning.example" + raw);
            return note == null ? notFound() : new Reply(200, "application/pdf", Media.pdf(note.getString("name")));
        }
        // Any png, jpg, jpeg or gif path on these four hosts gets 200 and a generated PNG typed
        // image/png, even for a .jpg or .gif path or a file that does not exist. The real hosts
        // serve the stored file with its own type, such as image/jpeg for a .jpg, and answer 404
        // for a missing one.
        if (raw.matches(".*\\.(png|jpe?g|gif)") && (host.equals("learning.example") || host.equals("upload.wikimedia.org")
                || host.equals("ncert.nic.in") || host.equals("1.bp.blogspot.com"))) {
            return new Reply(200, "image/png", Media.png(host + raw));
        }
        return notFound();
    }

    // ---- learning.example ----

    static Reply home(String[] a) throws JSONException {
        JSONArray tests = new JSONArray(), courses = new JSONArray();
        for (JSONObject p : list(arr("test_packages"))) if (shown(p)) tests.put(p);
        for (JSONObject p : list(arr("course_packages"))) if (shown(p)) courses.put(p);
        JSONObject r = new JSONObject().put("status", "1").put("slider", arr("sliders")).put("test_package", tests)
                .put("course_package", courses).put("pdf_banner", arr("pdf_banners")).put("single_banner", arr("single_banners"));
        String mobile = arg(a, a.length - 1);
        if (!mobile.isEmpty()) {
            JSONObject u = find("users", "contact_no", mobile);
            r.put("connection_key", u == null ? "" : u.getString("connection_key"));
        }
        return json(r);
    }

    static boolean shown(JSONObject p) {
        JSONObject c = find("classes", "id", p.optString("class_id"));
        return c != null && c.optString("isShow").equals("yes");
    }

    static Reply listing(String key, JSONArray items) throws JSONException {
        return json(new JSONObject().put("status", items.length() > 0 ? "1" : "0").put("count", items.length()).put(key, items));
    }

    static Reply freeTests(String classId, String subjectId, String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : list(all(all(all("tests", "free", "yes"), "class_id", classId), "subject_id", subjectId))) {
            String pct = "0";
            for (JSONObject r : closedResults(uid, t.getString("quid"))) pct = r.getString("percentage_obtained");
            out.put(pick(t, "quid", "quiz_name", "description", "duration", "pass_percentage", "noq").put("student_percentage", pct));
        }
        return json(new JSONObject().put("status", "1").put("free_test_list", out));
    }

    static Reply quizList(JSONArray tests) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : list(tests)) {
            out.put(pick(t, "quid", "quiz_name", "noq", "duration", "maximum_attempts", "description", "pass_percentage"));
        }
        return json(new JSONObject().put("status", "1").put("quiz_list", out));
    }

    static Reply resultList(String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : closedResults(uid, null)) out.put(pick(r, RESULT_KEYS));
        return json(new JSONObject().put("status", "1").put("result_list", out));
    }

    static Reply buy(String orders, String packages, String idKey, String[] a) throws JSONException {
        JSONObject user = find("users", "uid", arg(a, 0)), pack = find(packages, idKey, arg(a, 1));
        if (user == null || pack == null || arg(a, 3).isEmpty()) {
            return json(new JSONObject().put("status", "0").put("message", "unknown user or package"));
        }
        String coupon = arg(a, 4).equals("null") ? "" : arg(a, 4);
        JSONObject order = new JSONObject().put("order_id", nextId(orders, "order_id")).put("uid", arg(a, 0))
                .put(idKey, arg(a, 1)).put("price", arg(a, 2)).put("transaction_id", arg(a, 3)).put("coupon_id", coupon)
                .put("purchase_date", now());
        arr(orders).put(order);
        int count = all(orders, "uid", arg(a, 0)).length();
        return json(new JSONObject().put("status", "1").put("message", "order placed")
                .put("count", new JSONObject().put("order_id", order.getString("order_id")).put("orders", count)));
    }

    static Reply orders(String orders, String packages, String idKey, String titleKey, String picKey, String listKey, String uid)
            throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject o : list(all(orders, "uid", uid))) {
            JSONObject p = find(packages, idKey, o.getString(idKey));
            out.put(pick(o, "order_id", idKey, "price", "transaction_id", "purchase_date")
                    .put("package_title", p.getString(titleKey)).put(picKey, p.getString("poster_url"))
                    .put("valid_for_days", p.getString("valid_for_days")));
        }
        return json(new JSONObject().put("status", out.length() > 0 ? "1" : "0").put("count", out.length()).put(listKey, out));
    }

    static Reply lessons(String courseId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject l : list(all("lessons", "course_id", courseId))) {
            out.put(pick(l, "id", "name", "duration", "video_id", "thumbnail_url"));
        }
        JSONObject live = find("live_classes", "course_id", courseId);
        return json(new JSONObject().put("status", "1").put("lession", out)
                .put("live_class_status", live == null ? "0" : live.getString("status"))
                .put("live_Class_link", live == null ? "" : live.getString("youtube_id")));
    }

    static Reply notes(String courseId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject n : list(all("notes", "course_id", courseId))) {
            out.put(pick(n, "stid", "name", "file_url").put("duration", n.getString("date_added")));
        }
        return json(new JSONObject().put("status", "1").put("count", out.length()).put("lession", out));
    }

    static Reply quizDetail(String quid) throws JSONException {
        JSONObject t = find("tests", "quid", quid);
        if (t == null) return html("Not found", "<p>No such test.</p>");
        return html(t.getString("quiz_name"), "<h3>" + esc(t.getString("quiz_name")) + "</h3><p>" + t.getString("noq")
                + " questions, " + t.getString("duration") + " minutes, pass at " + t.getString("pass_percentage")
                + "%, up to " + t.getString("maximum_attempts") + " attempts.</p>" + t.getString("description"));
    }

    // ---- quizapp.example: SMS gateway, accounts, attempts ----

    static Reply sendSms(String mobile, String otp) throws JSONException {
        if (!mobile.matches("\\d{10}") || !otp.matches("\\d{4,6}")) {
            return json(new JSONObject().put("status", "0").put("message", "invalid mobile or message"));
        }
        // No SMS is sent. The code is only kept in outbox under the mobile number, where lastOtp
        // and the sms_outbox path read it back, and a later send to the same mobile overwrites it.
        outbox.put(mobile, otp);
        return json(new JSONObject().put("status", "1").put("message", "OTP sent to " + mobile));
    }

    static Reply register(String[] a) throws JSONException {
        String mobile = arg(a, 4);
        if (find("users", "contact_no", mobile) != null) {
            return json(new JSONObject().put("status", "0").put("message", "mobile already registered"));
        }
        JSONObject u = new JSONObject().put("uid", nextId("users", "uid")).put("email", arg(a, 0)).put("first_name", arg(a, 1))
                .put("last_name", arg(a, 2)).put("organisation", arg(a, 3)).put("contact_no", mobile)
                .put("connection_key", "").put("admission_pending", "0");
        arr("users").put(u);
        return json(new JSONObject().put("status", "1").put("message", "registered").put("uid", u.getString("uid")));
    }

    static Reply login(String mobile) throws JSONException {
        JSONObject u = find("users", "contact_no", mobile);
        if (u == null) return json(new JSONObject().put("status", "0").put("message", "mobile not registered"));
        u.put("connection_key", String.format("%016x", RANDOM.nextLong()));
        return json(new JSONObject().put("status", "1").put("message", "login")
                .put("user", pick(u, "uid", "email", "first_name", "last_name", "contact_no", "connection_key")));
    }

    static JSONObject session(String key, String uid) {
        JSONObject u = find("users", "uid", uid);
        return u != null && !key.isEmpty() && key.equals(u.optString("connection_key")) ? u : null;
    }

    /** Attempt rid when it belongs to the user of this session, or null. */
    static JSONObject attempt(String key, String uid, String rid) {
        JSONObject r = find("results", "rid", rid);
        return session(key, uid) != null && r != null && r.optString("uid").equals(uid) ? r : null;
    }

    static long timeLeft(JSONObject r) throws JSONException {
        if (!r.getString("result_status").equals("Open")) return 0;
        long limit = Long.parseLong(find("tests", "quid", r.getString("quid")).getString("duration")) * 60;
        return Math.max(0, limit - (now() - r.getLong("start_time")));
    }

    static Reply validate(String key, String uid, String quid, String ip) throws JSONException {
        JSONObject t = find("tests", "quid", quid);
        if (session(key, uid) == null || t == null) return text(403, "text/plain", "invalid session or test");
        for (JSONObject r : list(all(all("results", "uid", uid), "quid", quid))) {
            if (timeLeft(r) > 0) return json(new JSONObject().put("status", "1").put("rid", r.getString("rid")));
        }
        int noq = Integer.parseInt(t.getString("noq"));
        StringBuilder qids = new StringBuilder();
        for (int i = 1; i <= noq; i++) qids.append(i > 1 ? "," : "").append(i);
        JSONObject r = new JSONObject().put("rid", nextId("results", "rid")).put("quid", quid).put("uid", uid)
                .put("result_status", "Open").put("start_time", String.valueOf(now())).put("end_time", "0")
                .put("categories", t.getString("quiz_name")).put("category_range", t.getString("noq"))
                .put("r_qids", qids.toString()).put("individual_time", "").put("total_time", "0").put("score_obtained", "0")
                .put("percentage_obtained", "0").put("attempted_ip", ip).put("score_individual", "").put("photo", "")
                .put("manual_valuation", "0").put("answers", new JSONObject()).put("answer_times", new JSONObject());
        arr("results").put(r);
        return json(new JSONObject().put("status", "1").put("rid", r.getString("rid")));
    }

    static Reply saveAnswer(String[] a) throws JSONException {
        JSONObject r = attempt(arg(a, 0), arg(a, 1), arg(a, 2));
        String q = arg(a, 3), opt = arg(a, 4);
        if (r == null || timeLeft(r) == 0 || !opt.matches("[A-D]") || !q.matches("\\d+")
                || Integer.parseInt(q) < 1 || Integer.parseInt(q) > Integer.parseInt(r.getString("category_range"))) {
            return json(new JSONObject().put("status", "0").put("message", "attempt closed or bad answer"));
        }
        r.getJSONObject("answers").put(q, opt);
        r.getJSONObject("answer_times").put(q, String.valueOf(now() - r.getLong("start_time")));
        return json(new JSONObject().put("status", "1").put("answered", r.getJSONObject("answers").length()));
    }

    static Reply submit(String key, String uid, String rid) throws JSONException {
        JSONObject r = attempt(key, uid, rid);
        if (r == null) return json(new JSONObject().put("status", "0").put("message", "invalid session or attempt"));
        if (r.getString("result_status").equals("Open")) {
            JSONObject t = find("tests", "quid", r.getString("quid"));
            int noq = Integer.parseInt(t.getString("noq")), score = 0;
            StringBuilder each = new StringBuilder(), times = new StringBuilder();
            for (int i = 1; i <= noq; i++) {
                int right = r.getJSONObject("answers").optString("" + i).equals(answer(r.getString("quid"), i)) ? 1 : 0;
                score += right;
                each.append(i > 1 ? "," : "").append(right);
                times.append(i > 1 ? "," : "").append(r.getJSONObject("answer_times").optString("" + i, "0"));
            }
            long end = now(), limit = Long.parseLong(t.getString("duration")) * 60;
            double pct = score * 100.0 / noq;
            r.put("result_status", pct >= Double.parseDouble(t.getString("pass_percentage")) ? "Pass" : "Fail")
                    .put("end_time", String.valueOf(end))
                    .put("total_time", String.valueOf(Math.min(limit, end - r.getLong("start_time"))))
                    .put("score_obtained", String.valueOf(score)).put("percentage_obtained", String.format(Locale.ROOT, "%.2f", pct))
                    .put("score_individual", each.toString()).put("individual_time", times.toString());
        }
        return json(pick(r, "rid", "result_status", "score_obtained", "percentage_obtained").put("status", "1"));
    }

    static Reply testPage(String key, String uid, String rid) throws JSONException {
        JSONObject r = attempt(key, uid, rid);
        if (r == null || timeLeft(r) == 0) return html("Closed", "<p>This attempt is closed.</p>");
        StringBuilder b = new StringBuilder("<h3>" + esc(r.getString("categories")) + "</h3>");
        int noq = Integer.parseInt(r.getString("category_range"));
        for (int i = 1; i <= noq; i++) {
            b.append("<p>").append(i).append(". ").append(question(r.getString("quid"), i)).append("</p>");
            String[] options = options(r.getString("quid"), i);
            for (int k = 0; k < 4; k++) {
                char o = (char) ('A' + k);
                String mark = String.valueOf(o).equals(r.getJSONObject("answers").optString("" + i)) ? " checked" : "";
                b.append("<label><input type=radio name=q").append(i).append(" value=").append(o).append(mark)
                        .append(" onchange=\"s(").append(i).append(",'").append(o).append("')\"> ").append(options[k]).append("</label><br>");
            }
        }
        b.append("<script>function s(q,o){fetch('/index.php/api/save_answer/").append(key).append('/').append(uid).append('/')
                .append(rid).append("/'+q+'/'+o)}</script>");
        return html(r.getString("categories"), b.toString());
    }

    /** Question i of a test: a sum made from the test id and i. */
    static String question(String quid, int i) {
        int q = Integer.parseInt(quid);
        return "What is " + ((q * 7 + i * 13) % 50 + 5) + " + " + ((q * 3 + i * 11) % 40 + 3) + "?";
    }

    static String[] options(String quid, int i) {
        int q = Integer.parseInt(quid), sum = (q * 7 + i * 13) % 50 + 5 + (q * 3 + i * 11) % 40 + 3;
        int[] shift = {0, 1, -2, 10};
        String[] out = new String[4];
        for (int k = 0; k < 4; k++) out[k] = String.valueOf(sum + shift[(k + i) % 4]);
        return out;
    }

    static String answer(String quid, int i) {
        // Questions, options and answers are computed rather than stored, and the correct letter
        // cycles with i. For example, i=1 gives (4-1)%4=3, which is D, and i=4 gives 0, which is
        // A. options puts the true sum (shift 0) at the index k where (k+i)%4 is 0, which is this
        // same index.
        return String.valueOf((char) ('A' + (4 - i % 4) % 4));
    }

    // ---- lms, exam-portal, portal ----

    static Reply coupon(String code) throws JSONException {
        JSONObject c = find("coupons", "code", code);
        JSONArray data = new JSONArray();
        if (c != null && c.getString("status").equals("active")) data.put(pick(c, "id", "code", "discount"));
        return json(new JSONObject().put("status", c == null ? "invalid" : c.getString("status")).put("data", data));
    }

    static Reply viewResult(String uid, String rid) throws JSONException {
        JSONObject r = find("results", "rid", rid);
        if (r == null || r.getString("result_status").equals("Open") || !(uid.isEmpty() || uid.equals(r.getString("uid")))) {
            return html("Result", "<p>No result for this attempt.</p>");
        }
        StringBuilder b = new StringBuilder("<h3>" + esc(r.getString("categories")) + "</h3><p>Result: " + r.getString("result_status")
                + "<br>Score: " + r.getString("score_obtained") + " / " + r.getString("category_range") + " ("
                + r.getString("percentage_obtained") + "%)<br>Time taken: " + r.getString("total_time") + " s</p><table border=1>"
                + "<tr><th>#</th><th>Question</th><th>Your answer</th><th>Correct</th></tr>");
        for (int i = 1; i <= Integer.parseInt(r.getString("category_range")); i++) {
            String[] o = options(r.getString("quid"), i);
            String mine = r.getJSONObject("answers").optString("" + i), right = answer(r.getString("quid"), i);
            b.append("<tr><td>").append(i).append("</td><td>").append(question(r.getString("quid"), i)).append("</td><td>")
                    .append(mine.isEmpty() ? "-" : mine + " (" + o[mine.charAt(0) - 'A'] + ")").append("</td><td>")
                    .append(right).append(" (").append(o[right.charAt(0) - 'A']).append(")</td></tr>");
        }
        return html("Result", b.append("</table>").toString());
    }

    static Reply resultsPerTest(String uid, String quid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : closedResults(uid, quid)) {
            int total = Integer.parseInt(r.getString("category_range")), attempted = r.getJSONObject("answers").length();
            out.put(pick(r, "rid", "quid", "uid", "result_status", "start_time", "end_time", "individual_time", "total_time",
                    "score_obtained", "percentage_obtained", "score_individual").put("total_question", String.valueOf(total))
                    .put("total_attempt", String.valueOf(attempted)).put("unattempt", String.valueOf(total - attempted)));
        }
        return json(new JSONObject().put("status", "1").put("results", out));
    }

    // ---- player.vimeo.com ----

    static Reply vimeo(String id, String[] rest) throws JSONException {
        String base = "https://player.vimeo.com/video/" + id + "/hls/";
        String path = String.join("/", rest);
        if (path.equals("config")) {
            JSONObject l = find("lessons", "video_id", id);
            JSONObject cdn = new JSONObject().put("avc_url", base + "master.m3u8").put("url", base + "master.m3u8");
            // Only the video id, title, duration, thumbnail base and a single HLS CDN entry are
            // returned. The real player config carries many more fields, so code that reads any
            // other field finds nothing here.
            return json(new JSONObject()
                    .put("video", new JSONObject().put("id", id).put("title", l.getString("name")).put("duration", Media.SEGMENTS * 2)
                            .put("thumbs", new JSONObject().put("base", l.getString("thumbnail_url"))))
                    .put("request", new JSONObject().put("files", new JSONObject().put("hls", new JSONObject()
                            .put("default_cdn", "akfire_interconnect_quic")
                            .put("cdns", new JSONObject().put("akfire_interconnect_quic", cdn))))));
        }
        if (path.equals("hls/master.m3u8")) return text(200, "application/vnd.apple.mpegurl", Media.masterPlaylist());
        if (rest.length == 3 && rest[0].equals("hls")) {
            int v = Media.variant(rest[1]);
            if (v >= 0 && rest[2].equals("index.m3u8")) return text(200, "application/vnd.apple.mpegurl", Media.mediaPlaylist());
            if (v >= 0 && rest[2].matches("\\d+\\.ts") && Integer.parseInt(rest[2].replace(".ts", "")) < Media.SEGMENTS) {
                return new Reply(200, "video/mp2t", Media.segment(v, Integer.parseInt(rest[2].replace(".ts", ""))));
            }
        }
        return notFound();
    }

    // ---- store and reply helpers ----

    static JSONArray arr(String name) {
        return db.optJSONArray(name);
    }

    static JSONObject[] list(JSONArray a) {
        JSONObject[] out = new JSONObject[a.length()];
        for (int i = 0; i < out.length; i++) out[i] = a.optJSONObject(i);
        return out;
    }

    static JSONArray all(String name, String key, String value) {
        return all(arr(name), key, value);
    }

    static JSONArray all(JSONArray a, String key, String value) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list(a)) if (o.optString(key).equals(value)) out.put(o);
        return out;
    }

    static JSONObject find(String name, String key, String value) {
        JSONArray a = all(name, key, value);
        return a.length() == 0 ? null : a.optJSONObject(0);
    }

    static JSONObject[] closedResults(String uid, String quid) {
        return Arrays.stream(list(all("results", "uid", uid)))
                .filter(r -> !r.optString("result_status").equals("Open") && (quid == null || r.optString("quid").equals(quid)))
                .toArray(JSONObject[]::new);
    }

    static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, o.optString(k));
        return out;
    }

    static String nextId(String name, String key) {
        long max = 0;
        for (JSONObject o : list(arr(name))) max = Math.max(max, Long.parseLong(o.optString(key, "0")));
        return String.valueOf(max + 1);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String arg(String[] a, int i) {
        return i >= 0 && i < a.length ? a[i] : "";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Reply json(JSONObject o) {
        return text(200, "application/json", o.toString());
    }

    static Reply html(String title, String body) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta name=viewport content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    static Reply text(int code, String type, String body) {
        return new Reply(code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return text(404, "application/json", "{\"status\":\"0\",\"message\":\"not found\"}");
    }
}
