/*
 * STAND-IN for the real forum server, which cannot be had here. It answers the app's API
 * (tw/com/ixritix/forum/api) over HTTP on 127.0.0.1 with the JSON shapes of the app's gson models,
 * doing the work on an in-memory store seeded from stubs/server/seed.json. It is test and
 * start-command support only, never part of the app.
 */
package forumstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import forumstub.Store.Article;
import forumstub.Store.Board;
import forumstub.Store.Floor;
import forumstub.Store.Notice;
import forumstub.Store.Prediction;
import forumstub.Store.Session;
import forumstub.Store.User;

/**
 * The forum server stand-in: {@link #start()} binds an ephemeral port on 127.0.0.1 and returns the
 * base URL ("http://127.0.0.1:PORT/"), {@link #stop()} ends it. Error answers are HTTP 200 with the
 * code in "error" (BaseResponse) and a text in "description", as the app reads them.
 */
public final class ForumServer {

    /** An answer with an error code, thrown by handlers. */
    static final class ApiError extends RuntimeException {
        /**
         * code becomes the answer's "error" field and type its "type" field. handle leaves the
         * HTTP status as it was, so an ApiError answer goes out as 200, or with the outage status
         * when one is set.
         */
        final String code; final int type;
        ApiError(String code, String description) { this(code, description, 0); }
        ApiError(String code, String description, int type) { super(description); this.code = code; this.type = type; }
    }

    /** One request: query, form or multipart fields, uploaded files, headers and the session. */
    static final class Req {
        /**
         * q holds the decoded query string and f the body fields, whether url-encoded or
         * multipart. files holds the multipart parts that carry a filename, keyed by part name. s
         * stays null for OPEN paths and is set by session() for every other path.
         */
        String method, path; final Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        final Map<String, Store.Upload> files = new LinkedHashMap<>(); HttpExchange x; Session s;
        /**
         * A body field shadows a query field of the same name. A key absent from both gives null.
         */
        String p(String k) { return f.containsKey(k) ? f.get(k) : q.get(k); }
        /**
         * Only absence fails, with "0001". An empty value such as "title=" passes, so callers that
         * care check for blank text themselves.
         */
        String need(String k) { String v = p(k); if (v == null) throw new ApiError("0001", "missing parameter " + k); return v; }
        /**
         * Integer.parseInt throws on null as well as on non-digits, so a missing key, "page=abc"
         * or "page=" all give def.
         */
        int i(String k, int def) { try { return Integer.parseInt(p(k)); } catch (Exception e) { return def; } }
        /**
         * Takes the first value of the request header, or null when it is absent.
         */
        String h(String k) { return x.getRequestHeaders().getFirst(k); }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * These exact paths are served without an access token; every other path goes through
     * session() first. read() collapses repeated slashes but keeps a trailing one, so "/alliance"
     * without the slash still needs a token.
     */
    private static final List<String> OPEN = Arrays.asList("/token/access", "/app/version", "/alliance/");
    private final Path seedPath;
    /**
     * reset() replaces the whole Store, which is how every session, upload and post made since the
     * last reset is dropped at once.
     */
    private Store store;
    private HttpServer http;
    private String baseUrl;
    /**
     * One value for the whole server, not per session: it is the code the most recent
     * requestPhoneAuth drew, whichever session asked for it.
     */
    private String lastPhoneCode;

    public ForumServer() { this(null); }

    /** seed: the seed file; null takes stubs/server/seed.json (or system property forum.stub.seed). */
    public ForumServer(Path seed) {
        // The seed path is taken from the explicit argument, else from the system property, else
        // from the default path. A relative path resolves against the process's working directory.
        this.seedPath = seed != null ? seed : Paths.get(System.getProperty("forum.stub.seed", "stubs/server/seed.json"));
    }

    public static void main(String[] args) throws Exception {
        ForumServer server = new ForumServer(args.length > 0 ? Paths.get(args[0]) : null);
        System.out.println("forum stand-in at " + server.start());
        // The main thread joins itself, which never returns. This keeps the JVM alive while the
        // daemon pool threads serve, until the process is killed.
        Thread.currentThread().join();
    }

    public synchronized String start() {
        // The seed is reloaded before binding, so each start serves fresh data even on an instance
        // that served before.
        reset();
        try {
            // Port 0 lets the system pick a free port, and a backlog of 0 takes the system
            // default. The port actually bound is read back just below to build baseUrl.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::handle);
            // One thread per exchange: a client that stops mid-body (a test ending during an upload) must not hold up the rest.
            http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(task -> { Thread t = new Thread(task); t.setDaemon(true); return t; }));
            http.start();
            // baseUrl is spliced into avatar, article, member and upload URLs in answers, so links
            // always point at this run's port.
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seeded data: every session, post and account change made since is gone. */
    public synchronized void reset() {
        try {
            // The seed is read anew on each call, so edits to the file take effect at the next
            // reset. A read failure surfaces as IllegalStateException.
            store = new Store(new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void stop() {
        // The stop delay is 0, so exchanges in progress are cut off. The store and baseUrl are
        // kept, so baseUrl() still returns the old address after stop.
        if (http != null) http.stop(0);
        http = null;
    }

    public String baseUrl() { return baseUrl; }

    /** The code requestPhoneAuth last "sent" by SMS. */
    public synchronized String lastPhoneCode() { return lastPhoneCode; }

    /** Set by tests: a status such as 503 answers every request with it; -1 drops every connection unanswered, as a network that is down; 0 serves. */
    public volatile int outage;

    /**
     * Only tokens issued after this call get the new lifetime; the expiresAt of existing sessions
     * stays as it was.
     */
    public synchronized void setTokenTtlSeconds(long seconds) { store.tokenTtlMillis = seconds * 1000; }

    /** Makes every access token issued so far expired (answers "0103" from then on). */
    public synchronized void expireTokens() {
        // Setting the expiry one millisecond in the past makes session()'s now > expiresAt check
        // fail. Sids sent as tokens fail the same way. A new /token/access call renews the
        // session.
        for (Session s : store.sessions.values()) s.expiresAt = System.currentTimeMillis() - 1;
    }

    /** Forgets every session, as a restarted server does: each token given out so far is unknown ("0102"). */
    public synchronized void forgetSessions() { store.sessions.clear(); store.byToken.clear(); }

    /**
     * These return fresh lists so callers cannot grow or shrink the store's own lists. The maps
     * inside are the same objects the store holds.
     */
    public synchronized List<Map<String, String>> reports() { return new ArrayList<>(store.reports); }
    public synchronized List<Map<String, String>> contactMessages() { return new ArrayList<>(store.contacts); }
    public synchronized List<Map<String, String>> actionLogs() { return new ArrayList<>(store.logs); }
    /** Posts an article as a member (a test's data); returns its subjectid. */
    public synchronized String postArticle(int allianceid, String userid, String title) {
        // The title doubles as the article's content. The time is now, so the article sorts as
        // newest in lists.
        return store.post(allianceid, userid, title, title, System.currentTimeMillis()).subjectid;
    }

    /** A member replies to an article, which notifies its subscribers. */
    public synchronized void reply(String subjectid, String userid, String content) {
        store.reply(store.articles.get(subjectid), userid, content, null, System.currentTimeMillis());
    }

    /** A member's decided prediction (a test's data): kind 1 or 2 on a board, days from today, "win" or "lose". */
    public synchronized void predict(String userid, int allianceid, int kind, int days, String result) {
        Prediction p = new Prediction();
        // The date is LocalDate.toString, so yyyy-MM-dd. A negative days value puts the game in
        // the past, which matters for the THISWEEK/THISMONTH periods and the vol filter.
        p.userid = userid; p.allianceid = allianceid; p.kind = kind; p.date = today().plusDays(days).toString();
        // The gsn follows the list size: with 12 predictions already stored the new one gets
        // "9012". Teams and the home pick are fixed, so pickText shows the home team's name.
        p.gsn = String.valueOf(9000 + store.predictions.size()); p.home = "主隊"; p.away = "客隊"; p.pick = "home";
        // stats() counts only "win" and "lose" as decided. Any other result string counts as
        // pending and shows no 準/不準.
        p.betShow = "-1.5"; p.result = result; p.homeScore = "3"; p.awayScore = "1";
        store.predictions.add(p);
    }

    /** What /app/version answers: the newest version and the oldest one still allowed. */
    public synchronized void setAppVersion(String version, String forceUpdateVersion) {
        JsonObject v = new JsonObject();
        v.addProperty("version", version);
        v.addProperty("force_update_version", forceUpdateVersion);
        // This replaces the seed's "appVersion" object, which /app/version returns as is. The
        // change lasts until the next reset reloads the seed.
        store.seed.add("appVersion", v);
    }
    /**
     * The list is a copy; the member's registered push tokens are read under the server lock.
     */
    public synchronized List<String> firebaseTokens(String userid) { return new ArrayList<>(store.users.get(userid).firebaseTokens); }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange x) throws IOException {
        // A negative outage closes the exchange without sending headers, so the client sees a
        // dropped connection rather than an HTTP error.
        if (outage < 0) { x.close(); return; }
        // A positive outage becomes the HTTP status of every answer, including the JSON error
        // built below.
        int status = outage > 0 ? outage : 200;
        Object body;
        String type = "application/json; charset=utf-8";
        byte[] raw = null;
        try {
            Req r = read(x);
            // The body is read outside this lock, so one slow upload does not block other clients.
            // All store reads and writes happen under it, the same monitor the synchronized test
            // hooks use.
            synchronized (this) {
                // A GET for a path that an upload was stored under is answered with the raw bytes
                // and their type. This lookup comes before the token and outage checks, so images
                // need no access token; during an outage they are still sent, but carry the outage
                // status.
                Store.Upload file = x.getRequestMethod().equals("GET") ? store.uploads.get(r.path) : null;
                if (file != null) {
                    raw = file.data; type = file.type; body = null;
                } else {
                    // For example, outage 503 gives error "0503" with HTTP status 503.
                    if (status != 200) throw new ApiError("0" + status, "暫停服務");
                    // The session is checked before routing, so an unknown path sent with a bad
                    // token answers 0101/0102 rather than 0404.
                    if (!OPEN.contains(r.path)) r.s = session(r);
                    body = route(r);
                    // route returns null for any path or sub-operation it does not know; only then
                    // is the status changed to 404.
                    if (body == null) { status = 404; body = m("error", "0404", "description", "no such endpoint: " + r.method + " " + r.path); }
                }
            }
        } catch (ApiError e) {
            body = m("error", e.code, "description", e.getMessage(), "type", e.type);
        } catch (RuntimeException e) {
            status = 500;
            body = m("error", "0500", "description", String.valueOf(e));
        }
        // Null map values are left out of the JSON, because Gson by default does not serialize
        // nulls. A null "user" or "quote" therefore does not appear in the answer at all.
        if (raw == null) raw = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, raw.length);
        try (OutputStream out = x.getResponseBody()) { out.write(raw); }
    }

    private static Req read(HttpExchange x) throws IOException {
        Req r = new Req();
        r.x = x; r.method = x.getRequestMethod();
        // The raw path keeps its percent-escapes; handlers decode the segments they take. Runs of
        // slashes collapse, e.g. "/api//app/forum/getArticle" becomes "/api/app/forum/getArticle",
        // so a base URL ending in "/" joined to "/path" still routes.
        r.path = x.getRequestURI().getRawPath().replaceAll("//+", "/");
        parseForm(x.getRequestURI().getRawQuery(), r.q);
        byte[] body;
        try (InputStream in = x.getRequestBody()) { body = in.readAllBytes(); }
        // String.valueOf turns a missing Content-Type into "null", which matches no boundary and
        // does not throw.
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        // ISO-8859-1 maps every byte to one char and back unchanged. This lets the body be split
        // as text while file bytes stay intact when getBytes(ISO_8859_1) restores them.
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        // The boundary comes from the Content-Type. If that has none and the body starts with
        // "--", the boundary is the rest of the first line.
        String boundary = bm.find() ? bm.group(1) : latin.startsWith("--") ? latin.substring(2, latin.indexOf("\r\n")) : null;
        // A body is parsed as multipart only when the delimiter actually occurs in it; any other
        // body is read as an url-encoded form.
        if (boundary != null && latin.contains("--" + boundary)) {
            // Splitting on the delimiter also yields the empty preamble and the closing "--" tail.
            // Neither contains a blank line, so the check below skips them.
            for (String part : latin.split(Pattern.quote("--" + boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end), content = part.substring(end + 4);
                // The CRLF that precedes the next delimiter belongs to the delimiter, not to the
                // content.
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                // A part without a name is stored under "".
                String name = nm.find() ? nm.group(1) : "";
                Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                // A part with a filename is stored as an upload, with application/octet-stream
                // when it has no content type. A later part with the same name replaces the
                // earlier one, in files as in f.
                if (head.contains("filename=")) {
                    r.files.put(name, new Store.Upload(content.getBytes(StandardCharsets.ISO_8859_1), tm.find() ? tm.group(1).trim() : "application/octet-stream"));
                } else {
                    // Text fields are turned back into bytes and decoded as UTF-8, so Chinese
                    // titles and contents arrive as the client sent them.
                    r.f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.f);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        // A request with no query string gives null here, and an empty body gives "". Both add
        // nothing.
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            // Only the first '=' splits, so "a=b=c" gives a → "b=c". A bare "flag" gives flag →
            // "".
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed
            // escape such as "%zz", which handle answers as a 500. A repeated key keeps its last
            // value.
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * The access-token header names the session: missing "0101", unknown "0102", expired "0103",
     * issued to another device (deviceid header) "0104". The session id (sid) is also accepted as
     * the token, with the same expiry.
     */
    private Session session(Req r) {
        String token = r.h("access-token");
        if (token == null || token.isEmpty()) throw new ApiError("0101", "access token missing");
        // A token is looked up first among live access tokens. When that fails, it is looked up as
        // a session id, so the sid returned by /token/access also works as the header value.
        Session s = store.byToken.get(token);
        if (s == null) s = store.sessions.get(token);
        if (s == null) throw new ApiError("0102", "access token unknown");
        // The token and the sid share one expiresAt, so expireTokens() and a short TTL cut off
        // both.
        if (System.currentTimeMillis() > s.expiresAt) throw new ApiError("0103", "access token expired");
        String device = r.h("deviceid");
        // The device check runs only when the request sends a non-empty deviceid header and the
        // session has a client id. Omitting the header skips the check.
        if (device != null && !device.isEmpty() && s.clientId != null && !s.clientId.equals(device)) {
            throw new ApiError("0104", "access token belongs to another device");
        }
        return s;
    }

    private User me(Req r) {
        // A valid session that has not logged in, or whose member is no longer in the store,
        // answers "0303".
        User u = r.s.userid == null ? null : store.users.get(r.s.userid);
        if (u == null) throw new ApiError("0303", "請先登入");
        return u;
    }

    /**
     * The order matters. The search and thirdPartyLogin prefixes are tried before the member
     * pattern, so those words are never taken as userids. Fixed paths come next, then the forum
     * and notification prefixes; anything else yields null, which becomes 404.
     */
    private Object route(Req r) {
        String p = r.path;
        // Groups: 1 is the userid, 2 the whole tail, 3 a record page name and 4 a forum tab.
        // "record/overview" and "forum/overview" are listed before their general forms, so
        // "/api/app/member/bob/record/medal" gives 3 = "medal", while ".../record/overview" leaves
        // 3 null.
        Matcher mm = Pattern.compile("/api/app/member/([^/]+)/(predictions|record/overview|record/([^/]+)|forum/overview|forum/([^/]+))").matcher(p);
        if (p.startsWith("/api/app/member/search/")) return search(r, p.substring("/api/app/member/search/".length()));
        if (p.startsWith("/api/app/member/thirdPartyLogin/")) return thirdParty(r, p.substring("/api/app/member/thirdPartyLogin/".length()));
        if (mm.matches()) return member(r, URLDecoder.decode(mm.group(1), StandardCharsets.UTF_8), mm.group(2), mm.group(3), mm.group(4));
        Matcher pm = Pattern.compile("/api/app/forum/articles/([^/]+)/predictions").matcher(p);
        // article() answers "0301" for an unknown subjectid and "0302" for a deleted one before
        // any prediction is read.
        if (pm.matches()) return articlePredictions(article(URLDecoder.decode(pm.group(1), StandardCharsets.UTF_8)));
        switch (p) {
            case "/token/access": return token(r);
            // The seed's JsonElement is returned as is, and Gson writes it unchanged.
            case "/app/version": return store.seed.get("appVersion");
            case "/alliance/": return alliance();
            // "memcache" carries the list's size as a string.
            case "/cons/getCons": return m("list", store.seedArray("cons"), "memcache", String.valueOf(store.seedArray("cons").size()));
            case "/log/set": {
                // The log entry is stored even when no member is logged in; userid is then null.
                store.logs.add(strMap("userid", r.s.userid, "action", r.p("action"), "remark", r.p("remark")));
                return m("log", true);
            }
            case "/auth/login": return login(r);
            case "/auth/isLogin": return loginAnswer(r.s.userid == null ? null : store.users.get(r.s.userid));
            // Signing out keeps the session and its token; only the login is cleared, so the same
            // token keeps working anonymously.
            case "/auth/signOut": r.s.userid = null; return m("signOut", true);
            case "/auth/facebookLogin": {
                User u = store.userByToken("facebook", r.need("fbAccessToken"));
                // An unknown Facebook token is not an error: it answers isLogin false with no user
                // and leaves the session as it was.
                if (u != null) r.s.userid = u.userid;
                return m("isLogin", u != null, "user", user(u), "isBindFacebook", u != null);
            }
            case "/register/facebookRegistNewMember": {
                // Facebook registration passes no userid and no password, so register() generates
                // an id and the member can log in only through the Facebook token or a later bind.
                User u = register(r, null, r.need("nickname"), null);
                u.facebookToken = r.need("fbAccessToken");
                return m("isRegistered", true, "isLogin", true, "user", user(u));
            }
            case "/register/facebookBindMember": {
                User u = store.users.get(r.need("userid"));
                // The Facebook token is bound only after the member's password checks out. A
                // failure carries type 2, the same as the account field checks.
                if (u == null || !password(u, r.need("password"))) throw new ApiError("0205", "帳號或密碼錯誤", 2);
                u.facebookToken = r.need("fbAccessToken");
                r.s.userid = u.userid;
                return m("isRegistered", true, "isLogin", true, "user", user(u));
            }
            case "/register": {
                User u = register(r, r.need("userid"), r.need("nickname"), r.need("password"));
                return m("user", user(u), "isLogin", true, "isRegistered", true);
            }
            // Each check throws its ApiError on failure, so reaching the return means the value
            // passed.
            case "/register/checkNickname": checkNickname(r.need("value")); return m("isCheck", true);
            case "/register/checkPassword": checkPassword(r.need("value")); return m("isCheck", true);
            case "/register/checkUserid": checkUserid(r.need("value")); return m("isCheck", true);
            case "/phoneAuth/requestPhoneAuth": {
                me(r);
                String phone = r.need("phone");
                // The number must be "09" followed by eight digits, e.g. "0912345678".
                if (!phone.matches("09\\d{8}")) throw new ApiError("0402", "手機號碼格式錯誤");
                r.s.phone = phone;
                // The code is drawn from 0 to 999999 and zero-padded to six digits, e.g. 42 gives
                // "000042". It is kept in the session and in lastPhoneCode; nothing is actually
                // sent.
                r.s.phoneCode = lastPhoneCode = String.format("%06d", store.random.nextInt(1000000));
                return m("sendValidateCode", true);
            }
            case "/phoneAuth/verifyPhoneAuthCode": {
                User u = me(r);
                // The code must have been requested in this same session. A successful check
                // clears it, so the same code cannot verify twice, and the phone stored is the one
                // given with the request.
                if (r.s.phoneCode == null || !r.s.phoneCode.equals(r.need("verifyCode"))) {
                    throw new ApiError("0403", "驗證碼錯誤");
                }
                u.phoneAuth = true; u.phone = r.s.phone; r.s.phoneCode = null;
                return m("isAuthed", true);
            }
            case "/account/changePassword": {
                User u = me(r);
                // A wrong original password is answered as data (result false plus error, type and
                // description) rather than through ApiError, so "result" is present in the answer.
                if (!password(u, r.need("originPassword"))) return m("result", false, "error", "0206", "type", 2, "description", "原密碼錯誤");
                checkPassword(r.need("newPassword"));
                u.password = r.need("newPassword");
                return m("result", true);
            }
            case "/account/uploadAvatar": {
                User u = me(r);
                if (r.files.isEmpty()) throw new ApiError("0001", "missing file");
                // Each upload gets a new file name, so an avatar URL given out earlier keeps
                // serving the older image. The path matches the one avatar() builds.
                u.picture = "avatar_" + u.userid + "_" + store.newId(4) + ".jpg";
                // The first uploaded file is taken, whatever its part name.
                store.uploads.put("/image/avatar/" + u.picture, r.files.values().iterator().next());
                return m("result", true);
            }
            case "/contact/defaultUserData": {
                User u = r.s.userid == null ? null : store.users.get(r.s.userid);
                return u == null ? m("isLogin", false) : m("name", u.nickname, "tel", u.phone, "email", u.email, "isLogin", true);
            }
            case "/contact/contactUs": {
                // Only the content is required and must not be blank. Name, phone and email may be
                // missing; each message is kept for contactMessages().
                if (r.need("content").trim().isEmpty()) throw new ApiError("0307", "請輸入內容");
                store.contacts.add(strMap("name", r.p("name"), "phone", r.p("phone"), "email", r.p("email"), "content", r.p("content"), "userid", r.s.userid));
                return m("mailed", true);
            }
            case "/pushNotification/register": {
                User u = me(r);
                // Registering the same token again is a no-op, so a token appears at most once.
                if (!u.firebaseTokens.contains(r.need("firebaseToken"))) u.firebaseTokens.add(r.need("firebaseToken"));
                return m("result", true);
            }
            // "result" is true only when the token was registered for this member.
            case "/pushNotification/disableToken": return m("result", me(r).firebaseTokens.remove(r.need("firebaseToken")));
            default: break;
        }
        // Paths under these prefixes that the switch did not handle go to forum() or
        // notification(), which in turn return null for an unknown operation.
        if (p.startsWith("/forum/") || p.startsWith("/api/app/forum/")) return forum(r);
        if (p.startsWith("/notification/")) return notification(r, p.substring("/notification/".length()));
        return null;
    }

    // --- tokens, accounts -------------------------------------------------------------------------

    /** GET /token/access: renews the session named by the PHPSESSID cookie (same device) or opens one. */
    private Object token(Req r) {
        String client = r.p("client_id");
        // A missing client_id is answered as data (access false, "0104") rather than thrown, and
        // no session is made.
        if (client == null || client.isEmpty()) return m("access", false, "error", "0104", "description", "client_id missing");
        String cookie = String.valueOf(r.h("Cookie"));
        Matcher cm = Pattern.compile("PHPSESSID=([^;\\s]+)").matcher(cookie);
        // The session named by the PHPSESSID cookie is reused only for the same client_id. Any
        // other case opens a new session and leaves the old one untouched.
        Session s = cm.find() ? store.sessions.get(cm.group(1)) : null;
        if (s == null || !client.equals(s.clientId)) {
            s = new Session();
            s.sid = store.newId(16); s.clientId = client;
            store.sessions.put(s.sid, s);
        }
        // The previous token is dropped, so only a session's newest token resolves; the sid keeps
        // working until expiry.
        if (s.token != null) store.byToken.remove(s.token);
        s.token = store.newId(20);
        s.expiresAt = System.currentTimeMillis() + store.tokenTtlMillis;
        store.byToken.put(s.token, s);
        // An optional "token" parameter that matches a member's Facebook token logs the session in
        // straight away.
        User fb = store.userByToken("facebook", r.p("token"));
        if (fb != null) s.userid = fb.userid;
        return m("access", true, "sid", s.sid, "token", s.token, "expires_in", store.tokenTtlMillis / 1000);
    }

    private static boolean password(User u, String given) {
        // The stored password matches both as plain text and as its MD5 in hex of either case. A
        // member registered through a third party has a null password, which never matches.
        return u.password != null && (u.password.equals(given) || md5(u.password).equalsIgnoreCase(given));
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 32 characters for MD5's 16 bytes.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private Object login(Req r) {
        User u = store.users.get(r.need("userid"));
        if (u == null || !password(u, r.need("password"))) {
            // A failed login is answered as data with "0205" and leaves any earlier login of the
            // session in place.
            return m("isLogin", false, "error", "0205", "description", "帳號或密碼錯誤");
        }
        r.s.userid = u.userid;
        return loginAnswer(u);
    }

    private Object loginAnswer(User u) { return m("isLogin", u != null, "user", user(u)); }

    private Object thirdParty(Req r, String rest) {
        // Accepted forms are "line", "google", "register/line" and "register/google". Any other
        // kind returns null and so answers 404.
        boolean reg = rest.startsWith("register/");
        String kind = reg ? rest.substring("register/".length()) : rest;
        if (!kind.equals("line") && !kind.equals("google")) return null;
        String idToken = r.need("idToken");
        User u = store.userByToken(kind, idToken);
        // Registering fails with "0207" when the id token is already bound. A plain login with an
        // unknown token answers user null and isRegistered false, and leaves the session as it
        // was.
        if (reg) {
            if (u != null) throw new ApiError("0207", "此帳號已註冊");
            u = register(r, null, r.need("nickname"), null);
            if (kind.equals("line")) u.lineToken = idToken; else u.googleToken = idToken;
        }
        if (u != null) r.s.userid = u.userid;
        return m("user", user(u), "isRegistered", u != null);
    }

    private User register(Req r, String userid, String nickname, String pass) {
        // The userid is checked only when one is given. Third-party and Facebook sign-ups get a
        // generated id starting with "m".
        if (userid != null) checkUserid(userid);
        checkNickname(nickname);
        if (pass != null) checkPassword(pass);
        User u = new User();
        u.userid = userid != null ? userid : "m" + store.newId(5);
        u.nickname = nickname; u.password = pass;
        store.users.put(u.userid, u);
        // Registering also logs the current session in as the new member.
        r.s.userid = u.userid;
        return u;
    }

    private void checkUserid(String v) {
        // The rule is a letter followed by 3 to 15 letters, digits or underscores, so 4 to 16
        // characters in all. "a_12" passes; "1abc" and "abc" fail.
        if (!v.matches("[A-Za-z][A-Za-z0-9_]{3,15}")) throw new ApiError("0201", "帳號須為4-16個英數字，英文開頭", 2);
        if (store.users.containsKey(v)) throw new ApiError("0201", "此帳號已被使用", 2);
    }

    private void checkNickname(String v) {
        // Length is counted in UTF-16 units after no trimming. A blank name or one longer than 12
        // fails, and an exact match with another member's nickname fails too.
        if (v.trim().isEmpty() || v.length() > 12) throw new ApiError("0202", "暱稱須為1-12個字", 2);
        for (User u : store.users.values()) if (v.equals(u.nickname)) throw new ApiError("0202", "此暱稱已被使用", 2);
    }

    private void checkPassword(String v) {
        // The lookaheads need at least one letter and one digit, within 6 to 16 ASCII letters and
        // digits. "abc123" passes; "abcdef" and "abc12!" fail.
        if (!v.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,16}")) throw new ApiError("0203", "密碼須為6-16個英數字混合", 2);
    }

    // --- boards and articles ----------------------------------------------------------------------

    private Object alliance() {
        // Sport and non-sport boards go into separate maps keyed by the board id as a string. Each
        // kind has its own fixed group names.
        Map<String, Object> names = new LinkedHashMap<>(), shorts = new LinkedHashMap<>(), nsNames = new LinkedHashMap<>(), nsShorts = new LinkedHashMap<>();
        Map<String, List<Integer>> group = new LinkedHashMap<>(), nsGroup = new LinkedHashMap<>();
        for (String g : new String[]{"baseball", "basketball", "other", "unGroup"}) group.put(g, new ArrayList<>());
        for (String g : new String[]{"emotion", "recreation", "subject", "topic", "unGroup"}) nsGroup.put(g, new ArrayList<>());
        for (Board b : store.boards.values()) {
            (b.sport ? names : nsNames).put(String.valueOf(b.id), b.name);
            (b.sport ? shorts : nsShorts).put(String.valueOf(b.id), b.shortName);
            Map<String, List<Integer>> gm = b.sport ? group : nsGroup;
            // A board whose group is not one of that kind's fixed names is listed under "unGroup".
            gm.getOrDefault(b.group, gm.get("unGroup")).add(b.id);
        }
        return m("alliance", names, "allianceShort", shorts, "nonSportAlliance", nsNames, "nonSportAllianceShort", nsShorts,
                "buyPredict", store.seed.get("buyPredict"), "carryon", store.seed.get("carryon"),
                "group", group, "nonSportGroup", nsGroup, "default", store.seed.get("default"));
    }

    private Article article(String subjectid) {
        Article a = store.articles.get(subjectid);
        if (a == null) throw new ApiError("0301", "此篇文章不存在");
        if (a.deleted) throw new ApiError("0302", "此篇文章已被刪除");
        return a;
    }

    private Object forum(Req r) {
        switch (r.path) {
            case "/forum/getArticleList": return articleList(r);
            // The app's page is 0-based and articlePage's is 1-based, so page=0 or a missing page
            // shows floors from the first.
            case "/api/app/forum/getArticle": return articlePage(r, article(r.need("subjectid")), r.i("page", 0) + 1);   // the app counts pages from 0
            case "/forum/getArticlePages": return m("page", pages(article(r.need("subjectid")).floors.size(), store.floorsPerPage));
            case "/api/app/forum/getQuoteArticle": {
                Article a = article(r.need("subjectid"));
                Floor f = store.floors.get(r.need("articleid"));
                // The quoted floor must exist and belong to this same article, as floorSubject
                // records it.
                if (f == null || !a.subjectid.equals(store.floorSubject.get(f.articleid))) throw new ApiError("0319", "引用的樓層不存在");
                User u = store.users.get(f.userid);
                return m("authorUrl", baseUrl + "member/" + f.userid, "nickname", u.nickname, "postdate", date(f.time),
                        "includePrediction", 0, "avatar", avatar(u), "floor", f.floor, "articleUrl", baseUrl + "article/" + a.subjectid,
                        "content", f.content, "userid", f.userid, "isArticleOwner", f.userid.equals(a.userid));
            }
            case "/forum/post": {
                User u = poster(r);
                // A missing or non-numeric allianceid becomes -1, which names no board. A board
                // must also have status "open".
                Board b = store.boards.get(r.i("allianceid", -1));
                if (b == null || !"open".equals(b.status)) throw new ApiError("0313", "看板不存在");
                String title = r.need("title").trim(), content = r.need("content");
                if (title.isEmpty()) throw new ApiError("0306", "請輸入標題");
                // The length is checked after trimming, so surrounding spaces do not count toward
                // the 80-character limit.
                if (title.length() > 80) throw new ApiError("0308", "標題過長");
                if (content.trim().isEmpty()) throw new ApiError("0307", "請輸入內容");
                Article a = store.post(b.id, u.userid, title, content, System.currentTimeMillis());
                return m("post", true, "subjectid", a.subjectid);
            }
            case "/forum/reply": {
                User u = poster(r);
                Article a = store.articles.get(r.need("subjectid"));
                // Replying to a missing or deleted article answers "0314", not the "0301"/"0302"
                // that article() gives.
                if (a == null || a.deleted) throw new ApiError("0314", "此篇文章無法回覆");
                String content = r.need("content"), quote = r.p("quoteArticleid");
                if (content.trim().isEmpty()) throw new ApiError("0307", "請輸入內容");
                // An empty quoteArticleid means no quote. Otherwise the quoted floor must belong
                // to the article replied to.
                if (quote != null && !quote.isEmpty() && !a.subjectid.equals(store.floorSubject.get(quote))) throw new ApiError("0319", "引用的樓層不存在");
                Floor f = store.reply(a, u.userid, content, quote == null || quote.isEmpty() ? null : quote, System.currentTimeMillis());
                return m("reply", true, "articleid", f.articleid, "floor", f.floor, "isReported", false);
            }
            case "/forum/push": {
                User u = me(r);
                Article a = article(r.need("subjectid"));
                // Members cannot push their own articles. pushCount is the size of the pusher
                // collection after the add.
                if (u.userid.equals(a.userid)) throw new ApiError("0309", "不能推自己的文章");
                a.pushers.add(u.userid);
                return m("isPushed", true, "pushCount", a.pushers.size());
            }
            case "/forum/traceAuthor": {
                User u = me(r);
                String target = r.need("userid");
                if (!store.users.containsKey(target) || target.equals(u.userid)) throw new ApiError("0310", "無法追蹤此作者");
                // isTrace=1 follows the author, and any other value, a missing one included,
                // unfollows. Following oneself or an unknown member answers "0310".
                if (r.i("isTrace", 0) == 1) u.tracing.add(target); else u.tracing.remove(target);
                return m("result", true, "isTrace", u.tracing.contains(target), "tracingPostUserAmount", store.tracers(target));
            }
            case "/forum/report": {
                User u = me(r);
                Floor f = store.floors.get(r.need("articleid"));
                if (f == null) throw new ApiError("0301", "此篇文章不存在");
                store.reports.add(strMap("userid", u.userid, "articleid", f.articleid, "subjectid", store.floorSubject.get(f.articleid), "reason", r.p("reason")));
                return m("isReported", true);
            }
            case "/forum/uploadImage": {
                me(r);
                // A part named "upload" is preferred; otherwise the first file sent is used.
                Store.Upload up = r.files.containsKey("upload") ? r.files.get("upload") : r.files.isEmpty() ? null : r.files.values().iterator().next();
                if (up == null) throw new ApiError("0001", "missing part upload");
                // The extension comes from the part's content type; any type without "png" or
                // "gif" is saved as ".jpg".
                String ext = up.type.contains("png") ? ".png" : up.type.contains("gif") ? ".gif" : ".jpg";
                String name = store.newId(8) + ext;
                store.uploads.put("/upload/forum/" + name, up);
                String url = baseUrl + "upload/forum/" + name;
                return m("img", url, "imgResize", url, "html", "<img src=\"" + url + "\">");
            }
            default: return null;
        }
    }

    private User poster(Req r) {
        User u = me(r);
        if (!u.phoneAuth) throw new ApiError("0305", "請先完成手機驗證");
        return u;
    }

    /**
     * This is a ceiling division with a floor of one page, e.g. 0 items gives 1 and 21 items at 20
     * per page gives 2.
     */
    private static int pages(int items, int per) { return Math.max(1, (items + per - 1) / per); }

    /** page is 0-based (the app starts at 0 and counts up); sort "a" newest article first, else newest reply first. */
    private Object articleList(Req r) {
        // A zero (or missing) alliance, board or gametype means no filter on it. A negative page
        // is clamped to 0.
        int alliance = r.i("allianceid", 0), board = r.i("board", 0), gametype = r.i("gametype", 0), page = Math.max(0, r.i("page", 0));
        List<Article> list = new ArrayList<>();
        for (Article a : store.articles.values()) {
            if (a.deleted || (alliance > 0 && a.allianceid != alliance) || (board > 0 && a.board != board) || (gametype > 0 && a.gametype != gametype)) continue;
            list.add(a);
        }
        Comparator<Article> order = "a".equals(r.p("sort")) ? Comparator.comparingLong(a -> a.time) : Comparator.comparingLong(Article::lastTime);
        // Pinned articles come first (false sorts before true on !top), then by the chosen time,
        // newest first.
        list.sort(Comparator.comparing((Article a) -> !a.top).thenComparing(order.reversed()));
        List<Object> out = new ArrayList<>();
        // Page n covers items n*per up to (n+1)*per-1, e.g. page 2 at 20 per page gives items 40
        // to 59.
        for (Article a : slice(list, page * store.articlesPerPage, store.articlesPerPage)) {
            User u = store.users.get(a.userid);
            // replyCount leaves out the first floor, which is the article's own text.
            out.add(m("subjectid", a.subjectid, "allianceid", a.allianceid, "title", a.title, "postUser", a.userid,
                    "postTime", date(a.time), "replyCount", a.floors.size() - 1, "postName", u.nickname, "isTop", a.top,
                    "pushCount", a.pushers.size(), "viewtimes", a.views, "lastReplyTime", date(a.lastTime())));
        }
        return m("list", out, "page", page, "totalPage", pages(list.size(), store.articlesPerPage));
    }

    private Object articlePage(Req r, Article a, int page) {
        // Only opening the first page counts as a view.
        if (page == 1) a.views++;
        User me = r.s.userid == null ? null : store.users.get(r.s.userid);
        List<Object> list = new ArrayList<>();
        // Page p shows floors (p-1)*per up to p*per-1. A page past the end gives an empty list.
        for (Floor f : slice(a.floors, (page - 1) * store.floorsPerPage, store.floorsPerPage)) {
            User u = store.users.get(f.userid);
            Floor q = f.quoteArticleid == null ? null : store.floors.get(f.quoteArticleid);
            Object quote = q == null ? null : m("articleid", q.articleid, "userid", q.userid, "nickname", store.users.get(q.userid).nickname,
                    "postdate", date(q.time), "floor", String.valueOf(q.floor), "content", q.content);
            // A "{server}" placeholder in stored content becomes this run's base URL, so seeded
            // contents can link to files served on the current port.
            list.add(m("userid", f.userid, "nickname", u.nickname, "isManager", u.manager, "content", f.content.replace("{server}", baseUrl),
                    "quote", quote, "quote_content", q == null ? null : q.content, "quote_articleid", f.quoteArticleid,
                    "postdate", date(f.time), "floor", f.floor, "articleid", f.articleid, "analysisKing", false,
                    "includePrediction", f.floor == 1 && hasPredictions(a) ? 1 : 0, "avatar", avatar(u), "authorUrl", baseUrl + "member/" + f.userid,
                    "medal", killer(f.userid) ? m("type", 1, "mode", 1) : null, "single", singleKiller(f.userid) > 0 ? m("type", 1, "mode", singleKiller(f.userid)) : null, "canQuote", me != null,
                    "isArticleOwner", f.userid.equals(a.userid)));
        }
        return m("allianceid", a.allianceid, "pushCount", a.pushers.size(), "tracingPostUserAmount", store.tracers(a.userid),
                "isPushed", me != null && a.pushers.contains(me.userid), "articleUrl", baseUrl + "article/" + a.subjectid,
                "isTraced", me != null && me.tracing.contains(a.userid), "title", a.title, "isShowingReplyNotify", me != null,
                "isOpenReplyNotify", me != null && a.subscribers.contains(me.userid), "list", list,
                "page", page, "totalPage", pages(a.floors.size(), store.floorsPerPage), "subjectid", a.subjectid, "userid", a.userid);
    }

    /** Whether the member holds a medal: 60% or more over 5 or more decided games on a board, as the member page counts it. */
    private boolean killer(String userid) {
        List<Prediction> preds = new ArrayList<>();
        for (Prediction p : store.predictions) if (p.userid.equals(userid)) preds.add(p);
        // Index 2 is the win percentage and indexes 0 and 1 the decided games, with both kinds
        // counted. For example, 3 wins and 2 losses on one board gives 60% over 5 games, which is
        // a medal; pending picks do not count.
        for (Board b : store.boards.values()) if (stats(preds, b.id, 0)[2] >= 60 && stats(preds, b.id, 0)[0] + stats(preds, b.id, 0)[1] >= 5) return true;
        return false;
    }

    /** The market (kind) in which the member is a single killer: 60% or more over 5 or more decided games of that kind on a board, as the single-killer page counts it; 0: none. */
    private int singleKiller(String userid) {
        List<Prediction> preds = new ArrayList<>();
        for (Prediction p : store.predictions) if (p.userid.equals(userid)) preds.add(p);
        // The first qualifying kind is returned, taking boards in store order and kind 1 before
        // kind 2.
        for (Board b : store.boards.values()) for (int kind = 1; kind <= 2; kind++) if (stats(preds, b.id, kind)[2] >= 60 && stats(preds, b.id, kind)[0] + stats(preds, b.id, kind)[1] >= 5) return kind;
        return 0;
    }

    /** Whether the article's author has predictions on its board (its first floor then links them). */
    private boolean hasPredictions(Article a) {
        for (Prediction p : store.predictions) if (p.userid.equals(a.userid) && p.allianceid == a.allianceid) return true;
        return false;
    }

    private Object articlePredictions(Article a) {
        // The article's day is taken in the JVM's default time zone.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(a.time));
        List<Prediction> mine = new ArrayList<>();
        for (Prediction p : store.predictions) if (p.userid.equals(a.userid) && p.allianceid == a.allianceid) mine.add(p);
        String date = day;
        // If the author has no prediction on the article's day, the latest prediction date is
        // shown instead. yyyy-MM-dd strings compare in date order. With no predictions at all, the
        // article's day stays.
        if (mine.stream().noneMatch(p -> p.date.equals(day))) date = mine.stream().map(p -> p.date).max(String::compareTo).orElse(day);
        final String d = date;
        return m("predictions", cardsByKind(mine, p -> p.date.equals(d)), "gameDate", d,
                "killerInfo", m("medal", m("mode", 0), "single", m("mode", 0)));
    }

    // --- notifications ----------------------------------------------------------------------------

    private Object notification(Req r, String op) {
        // Every notification operation needs a logged-in member, including unknown ones, which
        // answer "0303" before the null that means 404.
        User u = me(r);
        switch (op) {
            case "subscribeReplyNotify": article(r.need("subjectid")).subscribers.add(u.userid); return m();
            case "unsubscribeReplyNotify": {
                boolean removed = article(r.need("subjectid")).subscribers.remove(u.userid);
                // Unsubscribing also deletes this member's reply notices for the article. "result"
                // tells whether the member had been subscribed.
                store.notices.removeIf(n -> n.type.equals("reply") && n.touser.equals(u.userid) && n.subjectid.equals(r.need("subjectid")));
                return m("isUnsubscribed", true, "result", removed);
            }
            case "getUnreadAmount": {
                int reply = 0, tracing = 0;
                // Every notice not of type "reply" counts toward tracing.
                for (Notice n : store.notices) if (n.touser.equals(u.userid) && !n.read) { if (n.type.equals("reply")) reply++; else tracing++; }
                return m("total", reply + tracing, "reply", reply, "amount", reply + tracing, "tracing", tracing);
            }
            case "getNotification": return m("list", notices(u, "reply", 1, Integer.MAX_VALUE));
            // Reply notices come in one list of all of them; tracing notices are paged from 1 at
            // the article page size.
            case "getTracingNotify": return m("list", notices(u, "tracing", Math.max(1, r.i("page", 1)), store.articlesPerPage));
            case "setAllReplyNotifiesAsRead": {
                String type = r.need("type");
                // A type other than exactly "reply" or "tracing" marks all of the member's notices
                // read.
                for (Notice n : store.notices) if (n.touser.equals(u.userid) && (!type.matches("reply|tracing") || n.type.equals(type))) n.read = true;
                return m("result", true);
            }
            default: return null;
        }
    }

    private List<Object> notices(User u, String type, int page, int per) {
        List<Notice> mine = new ArrayList<>();
        for (Notice n : store.notices) if (n.touser.equals(u.userid) && n.type.equals(type)) mine.add(n);
        // Notices are sorted newest first before paging.
        mine.sort(Comparator.comparingLong((Notice n) -> n.time).reversed());
        List<Object> out = new ArrayList<>();
        for (Notice n : slice(mine, (page - 1) * per, per)) {
            Article a = store.articles.get(n.subjectid);
            User from = store.users.get(n.fromuser);
            out.add(m("timeago", timeAgo(n.time), "nickname", from.nickname, "title", a.title, "subjectid", a.subjectid,
                    "allianceid", a.allianceid, "isRead", n.read, "isPostUser", a.userid.equals(n.fromuser), "userid", from.userid,
                    "replyCount", a.floors.size() - 1, "avatar", avatar(from), "type", n.type));
        }
        return out;
    }

    // --- member pages and search ------------------------------------------------------------------

    private Object member(Req r, String userid, String what, String recordPage, String forumTab) {
        User u = store.users.get(userid);
        if (u == null) throw new ApiError("0501", "此會員不存在");
        // Anonymous viewers and other members count as visitors. Only the predictions tab adds a
        // page view, but every tab moves the member to the front of the session's recentVisit
        // list.
        if (r.s.userid == null || !r.s.userid.equals(userid)) {
            if (what.equals("predictions")) u.pageViews++;
            r.s.recentVisit.remove(userid); r.s.recentVisit.add(0, userid);
        }
        List<Prediction> preds = new ArrayList<>();
        for (Prediction p : store.predictions) if (p.userid.equals(userid)) preds.add(p);
        if (what.equals("predictions")) {
            int alliance = r.i("allianceid", 0);
            // The asked date is reduced to yyyyMMdd so either date form matches a stored
            // yyyy-MM-dd.
            String asked = r.p("date") == null ? "" : r.p("date").replace("-", "");
            // No alliance asked: that of the first game on the asked date (else on the member's latest), the one marked selected.
            if (alliance <= 0) alliance = preds.stream().filter(p -> asked.isEmpty() || p.date.replace("-", "").equals(asked))
                    .max(Comparator.comparing((Prediction p) -> p.date)).map(p -> p.allianceid).orElse(0);
            List<Prediction> inAlliance = new ArrayList<>();
            // When no alliance is found, alliance stays 0 and every prediction of the member is
            // kept.
            for (Prediction p : preds) if (alliance <= 0 || p.allianceid == alliance) inAlliance.add(p);
            // The app names a game date yyyyMMdd (its date tabs); yyyy-MM-dd is taken too.
            String date = r.p("date") == null || r.p("date").isEmpty()
                    ? inAlliance.stream().map(p -> p.date).max(String::compareTo).orElse("") : r.p("date").replace("-", "");
            String day = date.replace("-", "");
            List<Object> gameDates = new ArrayList<>();
            // The TreeSet removes duplicate days and orders them ascending.
            for (String d : new java.util.TreeSet<>(inAlliance.stream().map(p -> p.date.replace("-", "")).collect(java.util.stream.Collectors.toList()))) {
                java.time.LocalDate on = java.time.LocalDate.parse(d, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                // getDayOfWeek is 1 for Monday, so Monday takes the first character of the weekday
                // list and Sunday the last. Today's date is labelled as today instead. The name
                // then adds "MM/dd".
                String label = on.equals(today()) ? "今日" : "週" + "一二三四五六日".charAt(on.getDayOfWeek().getValue() - 1);
                gameDates.add(m("date", d, "name", label + " " + d.substring(4, 6) + "/" + d.substring(6), "isSelected", d.equals(day)));
            }
            List<Object> items = new ArrayList<>();
            // Every sport board, as the records menus list them: the shown alliance "selected" (the asked one, else that of the shown date's games, else shownAlliance's), the others "active".
            int shown = alliance > 0 ? alliance : inAlliance.stream().filter(p -> p.date.replace("-", "").equals(day)).mapToInt(p -> p.allianceid).findFirst().orElse(shownAlliance(preds, 0));
            for (Board b : store.boards.values()) if (b.sport) items.add(m("id", b.id, "name", b.name, "status", b.id == shown ? "selected" : "active"));
            boolean killer = killer(userid);
            return m("menu", m("boardList", m("items", items), "summary", m("total", preds.size()), "gameDates", gameDates),
                    // A killer carries its medal badge (international); others carry none.
                    "killerInfo", killer ? m("medal", m("mode", 1)) : m(),
                    "predictions", cardsByKind(inAlliance, p -> p.date.replace("-", "").equals(day)),
                    "predictionRecord", m("1", winRate(preds, alliance, 1), "2", winRate(preds, alliance, 2)),
                    "isKiller", killer, "pageViews", m("comment", "", "count", u.pageViews),
                    "memberPageUrl", baseUrl + "member/" + userid, "sellDenyData", m("isSellDenySlave", false), "gameDate", date);
        }
        if (what.equals("record/overview")) {
            List<Prediction> month = new ArrayList<>();
            for (Prediction p : preds) if (inPeriod(p.date, "THISMONTH")) month.add(p);
            Map<String, List<Object>> data = new LinkedHashMap<>();
            for (int kind = 1; kind <= 2; kind++) {
                List<Object> list = new ArrayList<>();
                for (Board b : store.boards.values()) {
                    int[] s = stats(preds, b.id, kind);
                    // A board is listed only if the member has decided or pending predictions of
                    // this kind on it.
                    if (s[0] + s[1] + s[3] == 0) continue;
                    list.add(m("allianceName", b.name, "level", m("name", level(u)), "recentKiller", m("medal", false, "single", false),
                            "medalKillerCount", 0, "singleKillerCount", 0, "monthWinRate", stats(month, b.id, kind)[2], "monthMainWinRate", stats(month, b.id, 0)[2]));
                }
                data.put(String.valueOf(kind), list);
            }
            return m("data", data, "level", m("name", level(u)), "recentKiller", m("medal", false, "single", false), "annotation", "勝率依已開獎場次計算");
        }
        if (what.equals("forum/overview")) return m("data", forumStats(u), "annotation", "統計含所有看板");
        // When none of the fixed tails matched, group 3 holds a record page name, or else group 4
        // holds a forum tab.
        if (recordPage != null) return records(r, preds, recordPage);
        return forumList(u, forumTab.toLowerCase(Locale.ROOT), Math.max(1, r.i("page", 1)));
    }

    /** [wins, losses, win %, pending] for one alliance (0: all) and kind (0: both). */
    private static int[] stats(List<Prediction> preds, int alliance, int kind) {
        int w = 0, l = 0, pending = 0;
        for (Prediction p : preds) {
            if ((alliance > 0 && p.allianceid != alliance) || (kind > 0 && p.kind != kind)) continue;
            if ("win".equals(p.result)) w++; else if ("lose".equals(p.result)) l++; else pending++;
        }
        // The percentage is an integer and truncates, e.g. 2 wins and 1 loss gives 66. No decided
        // games gives 0 rather than a division by zero.
        return new int[]{w, l, w + l == 0 ? 0 : w * 100 / (w + l), pending};
    }

    private static Object winRate(List<Prediction> preds, int alliance, int kind) {
        int[] s = stats(preds, alliance, kind);
        // The rate covers whatever list is passed; member() passes all of the member's
        // predictions, not one month's. The second figure counts both kinds.
        return m("monthWinRate", s[2], "monthMainWinRate", stats(preds, alliance, 0)[2], "singleKillerCount", 0, "medalKillerCount", 0);
    }

    /** The pick as a member reads it: the chosen team for a handicap (kind 1), 大 or 小 for a total. */
    private static String pickText(Prediction p) {
        switch (p.pick) {
            case "home": return p.home;
            case "away": return p.away;
            case "over": return "大";
            // Any pick other than home, away or over, "under" included, reads as 小.
            default: return "小";
        }
    }

    /** A decided pick as a member reads it: 準 (won) or 不準 (lost); an open one has none. */
    private static String resultText(String result) {
        return "win".equals(result) ? "準" : "lose".equals(result) ? "不準" : "";
    }

    private Map<String, Object> cardsByKind(List<Prediction> preds, java.util.function.Predicate<Prediction> keep) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int kind = 1; kind <= 2; kind++) {
            List<Object> cards = new ArrayList<>();
            for (Prediction p : preds) {
                if (p.kind != kind || !keep.test(p)) continue;
                // Home and over picks put the line on the home side; away and under picks put it
                // on the away side.
                boolean homeSide = p.pick.equals("home") || p.pick.equals("over");
                cards.add(m("gsn", p.gsn, "gameOn", p.date, "home", p.home, "away", p.away,
                        "list", Collections.singletonList(m("predictOption", pickText(p), "predictResult", resultText(p.result), "betShow", p.betShow,
                                "oldBetShow", p.betShow, "isGohomer", false, "isFree", true)),
                        "homeBetShow", homeSide ? p.betShow : "", "awayBetShow", homeSide ? "" : p.betShow,
                        "homeScore", p.homeScore, "awayScore", p.awayScore, "evaluate", !p.result.isEmpty(), "allianceid", p.allianceid));
            }
            out.put(String.valueOf(kind), cards);
        }
        return out;
    }

    /** record/{page}: with "during" the RankMenuResponse shape (per-alliance win rates), else the GameListResponse shape per month (vol = yyyyMM). */
    private Object records(Req r, List<Prediction> preds, String page) {
        // "during" is read from the query string only; a body field of that name does not select
        // this shape.
        if (r.q.containsKey("during")) {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String g : new String[]{"baseball", "basketball", "other"}) groups.put(g, new ArrayList<>());
            Map<String, List<Object>> data = new LinkedHashMap<>();
            // Only the shown alliance gets a row, and only when it has decided games in the
            // period.
            int shown = shownAlliance(preds, r.i("allianceid", 0));
            List<Prediction> inPeriod = new ArrayList<>();
            for (Prediction p : preds) if (inPeriod(p.date, r.p("during"))) inPeriod.add(p);
            for (int kind = 1; kind <= 2; kind++) {
                List<Object> rows = new ArrayList<>();
                for (Board b : store.boards.values()) {
                    int[] s = stats(inPeriod, b.id, kind);
                    if (b.id != shown || s[0] + s[1] == 0) continue;
                    rows.add(m("name", b.name, "winGame", s[0], "loseGame", s[1], "winPercentage", s[2], "winRateRank", "-", "profit", (float) (s[0] - s[1]), "profitRank", "-"));
                }
                data.put(String.valueOf(kind), rows);
            }
            // Sport boards are listed under their group. The shown one is marked "selected"; the
            // others keep their own status, e.g. "open".
            for (Board b : store.boards.values()) if (b.sport) groups.get(b.group).add(m("id", b.id, "name", b.name, "status", b.id == shown ? "selected" : b.status));
            // No board is collapsed (locked) here: all of them are in "alliances".
            Map<String, List<Object>> collapsed = new LinkedHashMap<>();
            for (String g : groups.keySet()) collapsed.put(g, new ArrayList<>());
            return m("menu", m("alliances", groups, "collapsedAlliance", collapsed), "data", data, "annotation", "勝率依已開獎場次計算", "isShowRank", true);
        }
        int alliance = r.i("allianceid", 0);
        // The two periods the killer pages read, newest first: this month (下期) and the one before (本期).
        java.time.YearMonth month = java.time.YearMonth.from(today());
        // YearMonth.toString is "yyyy-MM", so dropping the dash gives yyyyMM for this month and
        // the one before.
        List<String> vols = Arrays.asList(month.toString().replace("-", ""), month.minusMonths(1).toString().replace("-", ""));
        String vol = r.p("vol") != null ? r.p("vol") : vols.get(0);
        List<Prediction> inVol = new ArrayList<>();
        // Any vol is accepted. Predictions whose compact date starts with it are kept, so "2024"
        // would match a whole year.
        for (Prediction p : preds) if (p.date.replace("-", "").startsWith(vol)) inVol.add(p);
        Map<String, Object> data = new LinkedHashMap<>();
        int shown = shownAlliance(preds, alliance);
        for (int kind = 1; kind <= 2; kind++) {
            // The qualification figures below use the shown alliance's games of the chosen vol,
            // with the same 60% and 5-game thresholds as killer().
            int[] s = stats(inVol, shown, kind);
            data.put(String.valueOf(kind), Arrays.asList(
                    m("name", "勝率", "user", String.valueOf(s[2]), "standard", 60, "isQualified", s[2] >= 60),
                    m("name", "場數", "user", String.valueOf(s[0] + s[1]), "standard", 5, "isQualified", s[0] + s[1] >= 5)));
        }
        List<Object> volItems = new ArrayList<>();
        for (String v : vols) volItems.add(m("vol", Integer.parseInt(v), "name", v.substring(0, 4) + "年" + v.substring(4) + "月", "isSelected", v.equals(vol)));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (String g : new String[]{"baseball", "basketball", "other"}) groups.put(g, new ArrayList<>());
        for (Board b : store.boards.values()) if (b.sport) groups.get(b.group).add(m("id", b.id, "name", b.name, "status", b.id == shown ? "selected" : b.status));
        String note = "資格依當期已開獎場次計算";
        // A page name containing "medal" gets plain strings as its annotation; other pages get
        // objects with a highlight flag.
        Object annotation = page.toLowerCase(Locale.ROOT).contains("medal")
                ? Collections.singletonList(note) : Collections.singletonList(m("isHighlighted", false, "text", note));
        // Only a six-character vol yields section dates; anything else leaves them empty. A
        // six-character vol that is not digits throws, which becomes a 500.
        java.time.YearMonth ym = vol.length() == 6 ? java.time.YearMonth.of(Integer.parseInt(vol.substring(0, 4)), Integer.parseInt(vol.substring(4))) : null;
        String start = ym == null ? "" : ym.atDay(1).toString(), end = ym == null ? "" : ym.atEndOfMonth().toString();
        return m("menu", m("alliances", groups, "vols", volItems), "data", data,
                "volSectionDate", m("sectionStart", start, "sectionEnd", end, "selectionDate", month.plusMonths(1).atDay(1).toString()),
                "sellDenyData", m("isSellDenySlave", false),
                "isMlbPreseasonGames", false, "annotation", annotation);
    }

    /** The stand-in's today: the host's date, which the seed's game dates are moved to keep their places around (Store). */
    private java.time.LocalDate today() {
        return java.time.LocalDate.now();
    }

    /** Whether a game day (yyyy-MM-dd) falls in a records period (the app's KillerPeriod name); TOTAL and others: always. */
    private boolean inPeriod(String date, String during) {
        // monday is the Monday of the current ISO week. A game date not in yyyy-MM-dd form throws
        // DateTimeParseException.
        java.time.LocalDate t = today(), day = java.time.LocalDate.parse(date), monday = t.minusDays(t.getDayOfWeek().getValue() - 1);
        java.time.YearMonth month = java.time.YearMonth.from(t);
        // String.valueOf makes a missing period "null", which falls to the default and counts
        // every game.
        switch (String.valueOf(during)) {
            case "THISMONTH": return java.time.YearMonth.from(day).equals(month);
            case "LASTMONTH": return java.time.YearMonth.from(day).equals(month.minusMonths(1));
            // A week runs from Monday inclusive to the next Monday exclusive.
            case "THISWEEK": return !day.isBefore(monday) && day.isBefore(monday.plusWeeks(1));
            case "LASTWEEK": return !day.isBefore(monday.minusWeeks(1)) && day.isBefore(monday);
            // The season is the current calendar year.
            case "THISSEASON": return day.getYear() == t.getYear();
            default: return true;
        }
    }

    /** The alliance a records page shows: the asked one, else the first board the member has predictions in, else the default board. */
    private int shownAlliance(List<Prediction> preds, int asked) {
        if (asked > 0) return asked;
        // Boards are tried in store order, and only sport boards count.
        for (Board b : store.boards.values()) if (b.sport && preds.stream().anyMatch(p -> p.allianceid == b.id)) return b.id;
        return store.seed.get("default").getAsInt();
    }

    private String level(User u) {
        long posts = store.articles.values().stream().filter(a -> a.userid.equals(u.userid)).count();
        // Ten or more articles, deleted ones included, give the senior level; one to nine give the
        // regular level; none gives the newcomer level.
        return posts >= 10 ? "資深會員" : posts >= 1 ? "一般會員" : "新手";
    }

    private Object forumStats(User u) {
        int posts = 0, replies = 0, pushesGiven = 0, beenPushed = 0, maxReply = 0, maxPush = 0, quotes = 0, thanks = 0, hundred = 0, analysis = 0, hot = 0;
        for (Article a : store.articles.values()) {
            if (a.pushers.contains(u.userid)) pushesGiven++;
            // Floors from index 1 on are replies; the first floor is the article's own text.
            // Replies are counted in every article, the member's own included.
            for (Floor f : a.floors.subList(1, a.floors.size())) {
                if (f.userid.equals(u.userid)) { replies++; if (f.quoteArticleid != null) quotes++; }
            }
            // The remaining figures concern only articles the member wrote.
            if (!a.userid.equals(u.userid)) continue;
            posts++;
            beenPushed += a.pushers.size();
            maxReply = Math.max(maxReply, a.floors.size() - 1);
            maxPush = Math.max(maxPush, a.pushers.size());
            if (!a.pushers.isEmpty()) thanks++;
            if (a.pushers.size() >= 100) hundred++;
            if (a.floors.size() - 1 >= 10) hot++;
            if (a.title.startsWith("[分析]")) analysis++;
        }
        return m("maxReplyInOnePost", maxReply, "totalPushAmount", pushesGiven, "digestPostAmount", 0, "totalReplyAmount", replies,
                "hotPostAmount", hot, "totalPostAmount", posts, "maxPushInOnePost", maxPush, "quoteAmount", quotes,
                "tracingPostUserAmount", store.tracers(u.userid), "totalBeenPushed", beenPushed, "thanksPostAmount", thanks,
                "hundredCount", hundred, "analysisPostAmount", analysis);
    }

    /** forum/{tab}: post(s) the member's articles, reply(s) articles the member replied to, thanks the member's pushed articles. */
    private Object forumList(User u, String tab, int page) {
        List<Article> list = new ArrayList<>();
        int thanks = 0;
        for (Article a : store.articles.values()) {
            boolean own = a.userid.equals(u.userid);
            if (own && !a.pushers.isEmpty()) thanks++;
            boolean replied = a.floors.subList(1, a.floors.size()).stream().anyMatch(f -> f.userid.equals(u.userid));
            // A tab containing "reply" lists articles the member replied to, and one containing
            // "thank" lists the member's pushed articles. Any other tab, e.g. "post", lists the
            // member's own articles, deleted ones included, flagged by isDelete.
            if (tab.contains("reply") ? replied : tab.contains("thank") ? own && !a.pushers.isEmpty() : own) list.add(a);
        }
        // Articles are listed newest first by post time.
        list.sort(Comparator.comparingLong((Article a) -> a.time).reversed());
        List<Object> posts = new ArrayList<>();
        for (Article a : slice(list, (page - 1) * store.articlesPerPage, store.articlesPerPage)) {
            User au = store.users.get(a.userid);
            posts.add(m("replyCount", a.floors.size() - 1, "subject", a.title, "subjectid", a.subjectid, "postUserAvatar", avatar(au),
                    "viewtimes", a.views, "postTime", date(a.time), "isDelete", a.deleted ? 1 : 0, "allianceid", a.allianceid,
                    "alliancename", store.boards.get(a.allianceid).name, "postUser", a.userid, "pushcount", a.pushers.size(),
                    "postUserNickname", au.nickname));
        }
        // thanks counts all of the member's pushed articles, not just those on this page.
        return m("annotation", "", "data", m("posts", posts, "thanksPostsAmount", thanks, "tracingPostUserAmount", store.tracers(u.userid)));
    }

    /** search/merged: hot users (most articles), this session's recent searches and visits; search/{any}: nickname or userid contains keyword. */
    private Object search(Req r, String api) {
        if (api.equals("merged")) {
            List<User> hot = new ArrayList<>(store.users.values());
            // Members are sorted by article count, most first. List.sort is stable, so ties keep
            // the store's order.
            hot.sort(Comparator.comparingLong((User u) -> -store.articles.values().stream().filter(a -> a.userid.equals(u.userid)).count()));
            return m("hotUsers", users(hot.subList(0, Math.min(10, hot.size())), 0), "recentSearch", users(ids(r.s.recentSearch), 0),
                    "recentVisit", users(ids(r.s.recentVisit), 0), "users", Collections.emptyList());
        }
        String key = r.need("keyword").toLowerCase(Locale.ROOT);
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            // An empty keyword matches nobody. Matching is a case-insensitive substring test on
            // userid or nickname.
            if (!key.isEmpty() && (u.userid.toLowerCase(Locale.ROOT).contains(key) || u.nickname.toLowerCase(Locale.ROOT).contains(key))) found.add(u);
        }
        // Every match, not only those on the shown page, moves to the front of recentSearch, so
        // the last match ends up first.
        for (User u : found) { r.s.recentSearch.remove(u.userid); r.s.recentSearch.add(0, u.userid); }
        int page = Math.max(1, r.i("page", 1)), per = store.articlesPerPage;
        List<User> shown = slice(found, (page - 1) * per, per);
        // The counter is the number of matches after this page. For example, 25 found at 10 per
        // page on page 2 shows 10 and reports 25 - 10 - 10 = 5.
        return users(shown, Math.max(0, found.size() - (page - 1) * per - shown.size()));
    }

    private List<User> ids(List<String> userids) {
        List<User> out = new ArrayList<>();
        // Ids no longer in the store are skipped.
        for (String id : userids) if (store.users.containsKey(id)) out.add(store.users.get(id));
        return out;
    }

    private Map<String, Object> users(List<User> list, int notShown) {
        List<Object> out = new ArrayList<>();
        for (User u : list) out.add(m("userid", u.userid, "nickname", u.nickname, "name", u.nickname, "pictures", u.picture, "avatar", avatar(u), "avatarUrl", avatar(u)));
        return m("users", out, "userNotShowedCounter", notShown);
    }

    // --- small helpers ----------------------------------------------------------------------------

    private Object user(User u) {
        // A null member gives null, which leaves the field out of the JSON.
        return u == null ? null : m("userid", u.userid, "nickname", u.nickname, "pictures", u.picture, "isPhoneAuth", u.phoneAuth, "isManager", u.manager);
    }

    private String avatar(User u) {
        // Pictures containing "nopicture" are served from upload/; all others are served from
        // image/avatar/, where uploadAvatar stores them.
        return baseUrl + (u.picture.contains("nopicture") ? "upload/" : "image/avatar/") + u.picture;
    }

    private static <T> List<T> slice(List<T> list, int from, int count) {
        // A start outside the list gives an empty list.
        if (from >= list.size() || from < 0) return new ArrayList<>();
        // The end is computed in long, so getNotification's count of Integer.MAX_VALUE cannot
        // overflow and simply yields the rest of the list.
        return new ArrayList<>(list.subList(from, (int) Math.min(list.size(), (long) from + count)));
    }

    /**
     * A new formatter is made on each call. Times are shown in the host's default time zone.
     */
    private static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)); }

    private static String timeAgo(long t) {
        long min = (System.currentTimeMillis() - t) / 60000;
        // Elapsed time is shown in whole minutes, hours or days, rounded down. For example, 90
        // minutes reads as 1 hour and 3000 minutes as 2 days; under one minute reads as just now.
        return min < 1 ? "剛剛" : min < 60 ? min + "分鐘前" : min < 1440 ? min / 60 + "小時前" : min / 1440 + "天前";
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments alternate key and value, and keys must be Strings. A JsonNull value, such as
        // an absent seed entry, is stored as null so Gson leaves the field out. The LinkedHashMap
        // keeps the given order as the JSON field order.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] instanceof JsonElement && ((JsonElement) kv[i + 1]).isJsonNull() ? null : kv[i + 1]);
        return map;
    }

    private static Map<String, String> strMap(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        // Arguments alternate key and value. Null values are kept, e.g. a log entry's userid when
        // nobody is logged in.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }
}
