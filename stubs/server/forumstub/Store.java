/*
 * Holds the forum's users, boards, articles with their floors, predictions, notices, sessions and
 * uploads in memory, filled at construction from a seed JSON and then changed by callers. Seeded
 * articles go through post and reply, which number each floor, index it in floors and
 * floorSubject, and raise notices. notify merges those notices into one unread notice per
 * recipient, type and article, and the constructor clears them once seeding ends. The dates of
 * seeded games and predictions move by the number of days between the seed's "today" and the
 * host's current date.
 */
package forumstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in forum server's in-memory data: what the seed file gives at start, then every change
 * the requests make. Not persisted.
 */
final class Store {

    static final class User {
        String userid, password, nickname, email = "", tel = "", picture = "nopicture.jpg";
        String lineToken, googleToken, facebookToken, phone = "";
        boolean phoneAuth, manager;
        final Set<String> tracing = new LinkedHashSet<>();       // userids this user traces
        final List<String> firebaseTokens = new ArrayList<>();
        int pageViews;
    }

    static final class Board {
        int id; String name, shortName, group, status; boolean sport;
    }

    static final class Floor {
        String articleid, userid, content, quoteArticleid; int floor; long time;
    }

    static final class Article {
        String subjectid; int allianceid, board, gametype; String title, userid; boolean top, deleted;
        long time; int views;
        final List<Floor> floors = new ArrayList<>();            // floor 1 is the article's own text
        final Set<String> pushers = new LinkedHashSet<>();
        final Set<String> subscribers = new LinkedHashSet<>();
        long lastTime() { return floors.get(floors.size() - 1).time; }
    }

    static final class Prediction {
        String userid, date, gsn, home, away, pick, betShow, result, homeScore, awayScore; int allianceid, kind;
    }

    static final class Notice {
        String type, touser, fromuser, subjectid; long time; boolean read;
    }

    static final class Session {
        String sid, token, clientId, userid, phone, phoneCode; long expiresAt;
        final List<String> recentSearch = new ArrayList<>();    // userids found by this session's searches
        final List<String> recentVisit = new ArrayList<>();     // member pages it opened
    }

    static final class Upload {
        final byte[] data; final String type;
        Upload(byte[] data, String type) { this.data = data; this.type = type; }
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Board> boards = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Floor> floors = new HashMap<>();
    final Map<String, String> floorSubject = new HashMap<>();
    final List<Prediction> predictions = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();       // by sid
    final Map<String, Session> byToken = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();        // by path under the server root
    final List<Map<String, String>> reports = new ArrayList<>();
    final List<Map<String, String>> contacts = new ArrayList<>();
    final List<Map<String, String>> logs = new ArrayList<>();
    JsonObject seed;
    long tokenTtlMillis;
    int articlesPerPage, floorsPerPage, nextSubject = 1000, nextArticle = 5000;

    Store(String seedJson) {
        seed = new Gson().fromJson(seedJson, JsonObject.class);
        tokenTtlMillis = seed.get("tokenTtlSeconds").getAsLong() * 1000;
        articlesPerPage = seed.get("articlesPerPage").getAsInt();
        floorsPerPage = seed.get("floorsPerPage").getAsInt();
        for (String key : new String[]{"boards", "nonSportBoards"}) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                Board b = new Board();
                b.id = o.get("id").getAsInt(); b.name = str(o, "name"); b.shortName = str(o, "short");
                b.group = str(o, "group"); b.status = str(o, "status"); b.sport = key.equals("boards");
                boards.put(b.id, b);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userid = str(o, "userid"); u.password = str(o, "password"); u.nickname = str(o, "nickname");
            u.email = str(o, "email"); u.tel = str(o, "tel"); u.phone = u.tel;
            u.phoneAuth = o.has("phoneAuth") && o.get("phoneAuth").getAsBoolean();
            u.manager = o.has("manager") && o.get("manager").getAsBoolean();
            u.lineToken = str(o, "lineToken"); u.googleToken = str(o, "googleToken"); u.facebookToken = str(o, "facebookToken");
            users.put(u.userid, u);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = post(o.get("allianceid").getAsInt(), str(o, "userid"), str(o, "title"), str(o, "content"),
                    now - o.get("minutesAgo").getAsLong() * 60000);
            a.top = o.has("top") && o.get("top").getAsBoolean();
            if (o.has("replies")) {
                for (JsonElement r : o.getAsJsonArray("replies")) {
                    JsonObject ro = r.getAsJsonObject();
                    String quote = ro.has("quoteFloor") ? a.floors.get(ro.get("quoteFloor").getAsInt() - 1).articleid : null;
                    reply(a, str(ro, "userid"), str(ro, "content"), quote, now - ro.get("minutesAgo").getAsLong() * 60000);
                }
            }
        }
        // The seed's games are laid out around its "today": they move to keep their places around the host's date.
        long shift = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(str(seed, "today")), java.time.LocalDate.now());
        for (JsonElement e : seed.getAsJsonArray("cons")) e.getAsJsonObject().addProperty("gamedate", java.time.LocalDate.parse(str(e.getAsJsonObject(), "gamedate")).plusDays(shift).toString());
        for (JsonElement e : seed.getAsJsonArray("predictions")) {
            JsonObject o = e.getAsJsonObject();
            Prediction p = new Prediction();
            p.userid = str(o, "userid"); p.allianceid = o.get("allianceid").getAsInt(); p.kind = o.get("kind").getAsInt();
            p.date = java.time.LocalDate.parse(str(o, "date")).plusDays(shift).toString(); p.gsn = str(o, "gsn"); p.home = str(o, "home"); p.away = str(o, "away");
            p.pick = str(o, "pick"); p.betShow = str(o, "betShow"); p.result = str(o, "result");
            p.homeScore = str(o, "homeScore"); p.awayScore = str(o, "awayScore");
            predictions.add(p);
        }
        notices.clear();   // the seed's own posts and replies raise no notifications
        byte[] grey = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");
        uploads.put("/upload/nopicture.jpg", new Upload(grey, "image/png"));   // the default avatar
        uploads.put("/upload/forum/dodgers.png", new Upload(grey, "image/png"));   // the image in a seeded floor ({server}upload/forum/dodgers.png)
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    JsonArray seedArray(String key) { return seed.getAsJsonArray(key); }

    String newId(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    Article post(int allianceid, String userid, String title, String content, long time) {
        Article a = new Article();
        // Ten digits, then the sequence: the app's push notifications take an id's tail past ten (encoded)
        // characters as the article's notification number (PushNotificationData.subjectSequence).
        a.subjectid = "1000000000" + (++nextSubject);
        a.allianceid = allianceid; a.userid = userid; a.title = title; a.time = time;
        articles.put(a.subjectid, a);
        a.subscribers.add(userid);
        addFloor(a, userid, content, null, time);
        for (User u : users.values()) {
            if (u.tracing.contains(userid)) notify("tracing", u.userid, userid, a.subjectid, time);
        }
        return a;
    }

    Floor reply(Article a, String userid, String content, String quote, long time) {
        Floor f = addFloor(a, userid, content, quote, time);
        for (String s : a.subscribers) notify("reply", s, userid, a.subjectid, time);
        if (quote != null) notify("reply", floors.get(quote).userid, userid, a.subjectid, time);
        return f;
    }

    private Floor addFloor(Article a, String userid, String content, String quote, long time) {
        Floor f = new Floor();
        f.articleid = String.valueOf(++nextArticle);
        f.userid = userid; f.content = content; f.quoteArticleid = quote; f.time = time;
        f.floor = a.floors.size() + 1;
        a.floors.add(f);
        floors.put(f.articleid, f);
        floorSubject.put(f.articleid, a.subjectid);
        return f;
    }

    private void notify(String type, String touser, String fromuser, String subjectid, long time) {
        if (touser == null || touser.equals(fromuser)) return;
        for (Notice n : notices) {   // one unread notice per user, kind and article
            if (!n.read && n.type.equals(type) && n.touser.equals(touser) && n.subjectid.equals(subjectid)) {
                n.fromuser = fromuser; n.time = time; return;
            }
        }
        Notice n = new Notice();
        n.type = type; n.touser = touser; n.fromuser = fromuser; n.subjectid = subjectid; n.time = time;
        notices.add(n);
    }

    User userByToken(String kind, String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            String t = kind.equals("line") ? u.lineToken : kind.equals("google") ? u.googleToken : u.facebookToken;
            if (token.equals(t)) return u;
        }
        return null;
    }

    int tracers(String userid) {
        int n = 0;
        for (User u : users.values()) if (u.tracing.contains(userid)) n++;
        return n;
    }
}
