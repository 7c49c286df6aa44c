/*
 * BackendServer: a stand-in for the Norvinia app's backend (the Retrofit ApiInterface served under
 * /api/app/ and /api/messaging/) and for its file host (cover images and game archives).
 * Plain JDK 17, one file, no libraries:
 *
 *     java stubs/server/BackendServer.java <port> stubs/server/data [bind-address, default 127.0.0.1]
 *
 * Data (plain text in the data folder): categories.txt, games.txt, settings.txt, crypto-key.txt.
 * Everything else (users, reviews, views, downloads, messaging tokens, notification clicks,
 * online/playing status) lives in memory while it runs. Every URL it hands out is built from the
 * request's Host header, so it points back at this server on whatever port it runs.
 *
 * API: every ApiInterface method is served under both prefixes, accepting GET or POST, with
 * parameters taken from the query string and from an application/x-www-form-urlencoded body.
 * Void methods answer 200 with an empty body. Missing or non-numeric required fields give 400.
 *
 * Files:  /files/img/<gameId>/logo.png, /files/img/<gameId>/print<1..3>.png  (solid-colour PNGs)
 *         /files/games/<gameId>_<lang>.zip  (built in memory from the game's data; Range/HEAD ok)
 *         DELETE of an archive takes it off the host (it then answers 404), PUT puts it back.
 * Archives use STORED entries, so every local header carries the entry size (GameInstaller adds
 * ZipEntry.size to its progress total). Layouts, as GameInstaller expects:
 *   console psx          -> <Title>.cue + <Title>.bin; the cue's FILE line already names the bin as
 *                           the installer renames it (<id>_2_<game_lang>.bin)
 *   console psx:N        -> <Title>.m3u, then discs N..1 (<Title>_DiscK.bin); the installer lists
 *                           renamed files in reverse extraction order, so the playlist starts at disc 1
 *   console psp          -> <Title>.iso (renamed by the installer)
 *   nes/snes/gb/gbc/gba/md -> <id>_<Title>.<nes|sfc|gb|gbc|gba|md>; not renamed, so the "<id>_"
 *                           prefix lets Utils.fixGameNameFileEmpty find it
 *
 * download_url_premium = Base64 (standard alphabet, padded, no line breaks = android NO_WRAP) of
 * nonce(12) || tag(16) || ciphertext, AES/GCM/NoPadding with a 128-bit tag, under the 32-byte key in
 * crypto-key.txt; the plaintext is the game's download_url. POST theme hands that key out as hex.
 *
 * Play Integrity stand-in token (form field integrity_token of POST theme): URL-safe Base64
 * (padding optional) of a JSON object
 *     {"nonce":"<any non-empty string>","appRecognitionVerdict":"PLAY_RECOGNIZED"}
 * Only appRecognitionVerdict == "PLAY_RECOGNIZED" gets {"token":"<key hex>"}; any other verdict
 * (e.g. "UNRECOGNIZED_VERSION") or an undecodable token gets 403 {"success":false,"error":...}.
 */

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final int PAGE = 12;
    static final long FIXED_TIME = 1704067200000L; // archive entry time, keeps archive bytes stable
    static final SecureRandom RNG = new SecureRandom();

    record Game(int id, String title, List<Integer> cats, String console, int discs, int year, String date,
                String updated, List<String> langs, int baseViews, boolean highlight, int colour, String video,
                String description) {}

    static final class User {
        String id, name = "", image = "", onesignal = "", period = "", month = YearMonth.now().toString();
        boolean anonym, premium, online, playing;
        int playingGame;
        long monthly, total;
    }

    record Review(int id, int gameId, String googleId, int stars, String comment, String date, String name) {}

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    // ---- data loaded at start
    static final List<Map<String, Object>> categories = new ArrayList<>();
    static final List<Game> games = new ArrayList<>();
    static final Map<Integer, Game> byId = new HashMap<>();
    static final Map<String, Object> settings = new LinkedHashMap<>();
    static byte[] key;

    // ---- state kept in memory (guarded by LOCK)
    static final Object LOCK = new Object();
    static final Map<Integer, Integer> views = new HashMap<>();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final List<Review> reviews = new ArrayList<>();
    static final List<Map<String, Object>> downloads = new ArrayList<>();
    static final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    static final Map<Integer, Integer> notificationClicks = new HashMap<>();
    static int nextReviewId = 1, nextAnonym = 1;
    static final Map<String, byte[]> archives = new ConcurrentHashMap<>();
    static final Set<String> offHost = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java BackendServer.java <port> <data-dir> [bind-address]");
            System.exit(2);
        }
        load(Path.of(args[1]));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(args.length > 2 ? args[2] : "127.0.0.1", Integer.parseInt(args[0])), 64);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.err.println("BackendServer: " + games.size() + " games on http://"
                + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    // ------------------------------------------------------------------ data files

    static List<String[]> rows(Path f, int limit) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String l : Files.readAllLines(f, StandardCharsets.UTF_8))
            if (!l.isBlank() && !l.startsWith("#")) out.add(l.split("\\|", limit));
        return out;
    }

    static List<Integer> ints(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split("[\\[\\],]")) // "4,7" in the data files, "[4, 7]" from the app
            if (s.trim().matches("-?\\d+")) out.add(Integer.parseInt(s.trim()));
        return out;
    }

    static void load(Path dir) throws IOException {
        for (String[] r : rows(dir.resolve("categories.txt"), 2))
            categories.add(obj("id", Integer.parseInt(r[0].trim()), "name", r[1].trim()));
        for (String[] r : rows(dir.resolve("games.txt"), 13)) {
            String[] con = r[3].split(":");
            Game g = new Game(Integer.parseInt(r[0]), r[1], ints(r[2]), con[0], con.length > 1 ? Integer.parseInt(con[1]) : 1,
                    Integer.parseInt(r[4]), r[5], r[6], List.of(r[7].split(",")), Integer.parseInt(r[8]),
                    r[9].equals("1"), Integer.parseInt(r[10], 16), r[11], r[12]);
            games.add(g);
            byId.put(g.id(), g);
            views.put(g.id(), g.baseViews());
        }
        for (String l : Files.readAllLines(dir.resolve("settings.txt"), StandardCharsets.UTF_8)) {
            int eq = l.indexOf('=');
            if (l.startsWith("#") || eq < 0) continue;
            String v = l.substring(eq + 1).trim();
            settings.put(l.substring(0, eq).trim(), v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v)
                    : v.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v) : v);
        }
        String hex = rows(dir.resolve("crypto-key.txt"), 1).get(0)[0].trim();
        key = HexFormat.of().parseHex(hex);
        if (key.length != 32) throw new IllegalStateException("crypto-key.txt must hold 64 hex digits");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), m = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                if (!m.matches("GET|HEAD|DELETE|PUT")) throw new Fail(405, "method not allowed");
                files(ex, path.substring(7));
            } else {
                String rest = path.startsWith("/api/app/") ? path.substring(9)
                        : path.startsWith("/api/messaging/") ? path.substring(15) : null;
                if (rest == null) throw new Fail(404, "not found");
                if (!m.equals("GET") && !m.equals("POST")) throw new Fail(405, "method not allowed");
                Map<String, String> p = new HashMap<>();
                params(p, ex.getRequestURI().getRawQuery());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = ex.getRequestBody().readAllBytes();
                if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded")))
                    params(p, new String(body, StandardCharsets.UTF_8));
                Object out = api(ex, rest.split("/"), p, base(ex));
                if (out == null) send(ex, 200, null);
                else send(ex, 200, json(out));
            }
        } catch (Fail f) {
            send(ex, f.code, json(obj("success", false, "error", f.getMessage())));
        } catch (Exception e) {
            System.err.println("BackendServer: " + ex.getRequestURI() + ": " + e);
            send(ex, 500, json(obj("success", false, "error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank())
            host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    static void params(Map<String, String> p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String body) {
        try {
            if (body == null) {
                ex.sendResponseHeaders(code, -1);
                return;
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (ex.getRequestMethod().equals("HEAD")) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
                ex.sendResponseHeaders(code, -1);
                return;
            }
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
        } catch (IOException ignored) { // client went away or headers already sent
        }
    }

    static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null) throw new Fail(400, "missing field " + k);
        return v;
    }

    static long num(Map<String, String> p, String k) {
        try {
            return Long.parseLong(str(p, k).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "field " + k + " is not a number");
        }
    }

    static int num(String s, String what) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, what + " is not a number");
        }
    }

    // ------------------------------------------------------------------ API

    static Object api(HttpExchange ex, String[] s, Map<String, String> p, String base) {
        String seg = s.length > 0 ? s[0] : "";
        if (seg.equals("v2") && s.length > 1) seg = "v2/" + s[1];
        synchronized (LOCK) {
            switch (seg) {
                case "settings": return settings;
                case "categories": return categories;
                case "games": return page(games, s.length > 1 ? num(s[1], "page") : 1, base, true);
                case "search": {
                    String q = str(p, "query").toLowerCase(Locale.ROOT).trim();
                    return page(games.stream().filter(g -> g.title().toLowerCase(Locale.ROOT).contains(q))
                            .collect(Collectors.toList()), (int) num(p, "page"), base, false);
                }
                case "category": {
                    if (s.length < 3) throw new Fail(404, "use category/{id}/{page}");
                    int cat = num(s[1], "category");
                    if (categories.stream().noneMatch(c -> c.get("id").equals(cat))) throw new Fail(404, "no such category");
                    return page(games.stream().filter(g -> g.cats().contains(cat)).collect(Collectors.toList()),
                            num(s[2], "page"), base, false);
                }
                case "related": {
                    int limit = Math.max(0, Math.min(100, s.length > 1 ? num(s[1], "limit") : PAGE));
                    List<Integer> cats = ints(p.getOrDefault("categories", ""));
                    int except = p.containsKey("except") ? (int) num(p, "except") : 0;
                    List<Object> out = games.stream().filter(g -> g.id() != except)
                            .filter(g -> shared(g, cats) > 0)
                            .sorted(Comparator.comparingInt((Game g) -> -shared(g, cats)))
                            .limit(limit).map(g -> gameJson(g, base)).collect(Collectors.toList());
                    return obj("games", out);
                }
                case "game": return gameJson(game(s.length > 1 ? num(s[1], "id") : 0, 404), base);
                case "view": {
                    Game g = game((int) num(p, "id_x"), 404);
                    views.merge(g.id(), 1, Integer::sum);
                    return null;
                }
                case "theme": return obj("token", integrity(str(p, "integrity_token")));

                // ---- users
                case "new-user-anonym": {
                    String os = str(p, "onesignal_id");
                    str(p, "key");
                    User u = os.isEmpty() ? null : users.values().stream()
                            .filter(x -> x.anonym && x.onesignal.equals(os)).findFirst().orElse(null);
                    if (u == null) {
                        int n = nextAnonym++;
                        u = user("anonym-" + n);
                        u.anonym = true;
                        u.name = "Guest " + (1000 + n);
                        u.onesignal = os;
                    }
                    return obj("success", true, "name", u.name, "id", u.id);
                }
                case "new-user":
                case "v2/new-user": {
                    String gid = str(p, "google_id");
                    if (gid.isBlank()) throw new Fail(400, "empty google_id");
                    User u = user(gid);
                    u.anonym = false;
                    u.name = str(p, "name");
                    u.image = str(p, "image_url");
                    u.onesignal = str(p, "onesignal_id");
                    if (seg.startsWith("v2")) {
                        str(p, "key");
                        User a = users.get(p.getOrDefault("anonym_id", ""));
                        if (a != null && a.anonym && a != u) { // carry the anonymous user's play time over
                            rollMonth(a);
                            rollMonth(u);
                            u.monthly += a.monthly;
                            u.total += a.total;
                            u.premium |= a.premium;
                            users.remove(a.id);
                        }
                    }
                    return userJson(u);
                }
                case "user": {
                    User u = users.get(str(p, "google_id"));
                    if (u == null) throw new Fail(404, "user not found");
                    return userJson(u);
                }
                case "update-user": {
                    User u = user(str(p, "google_id"));
                    u.premium = bool(str(p, "active"));
                    u.period = u.premium ? str(p, "period") : "";
                    return userJson(u);
                }
                case "update-user-image": {
                    user(str(p, "google_id")).image = str(p, "image_url");
                    return obj("success", true);
                }
                case "delete-account": {
                    String gid = str(p, "google_id");
                    if (users.remove(gid) == null) throw new Fail(404, "user not found");
                    reviews.removeIf(r -> r.googleId().equals(gid));
                    return null;
                }
                case "user-playing-time": {
                    long t = num(p, "time");
                    str(p, "key");
                    if (t < 0) throw new Fail(400, "negative time");
                    User u = user(str(p, "google_id"));
                    rollMonth(u);
                    u.monthly += t;
                    u.total += t;
                    return obj("monthly", u.monthly, "total", u.total);
                }
                case "user-online-playing": {
                    boolean on = num(p, "status") == 1;
                    str(p, "key");
                    int gameId = (int) num(p, "game_id");
                    User u = user(str(p, "google_id"));
                    u.online = on;
                    u.playing = on;
                    u.playingGame = on ? gameId : 0;
                    return null;
                }
                case "user-playing": {
                    boolean on = num(p, "status") == 1;
                    str(p, "key");
                    User u = user(str(p, "google_id"));
                    u.playing = on;
                    if (on) u.online = true; else u.playingGame = 0;
                    return null;
                }
                case "user-online": {
                    boolean on = num(p, "status") == 1;
                    str(p, "key");
                    User u = user(str(p, "google_id"));
                    u.online = on;
                    if (!on) { u.playing = false; u.playingGame = 0; }
                    return null;
                }
                case "user-premium": {
                    boolean on = num(p, "status") == 1;
                    str(p, "key");
                    user(str(p, "google_id")).premium = on;
                    return null;
                }
                case "users-status":
                    return obj("online", users.values().stream().filter(u -> u.online).count(),
                            "playing", users.values().stream().filter(u -> u.playing).count());

                // ---- reviews
                case "add-rate": {
                    String gid = str(p, "google_id"), comment = str(p, "comment");
                    int gameId = (int) num(p, "game_id"), stars = (int) num(p, "stars");
                    if (gid.isBlank() || gid.equals("0") || gid.equals("null") || !byId.containsKey(gameId)
                            || stars < 1 || stars > 5) return obj("success", false);
                    reviews.removeIf(r -> r.gameId() == gameId && r.googleId().equals(gid));
                    User u = users.get(gid);
                    String name = u != null && !u.name.isBlank() ? u.name : "Player";
                    reviews.add(new Review(nextReviewId++, gameId, gid, stars, comment,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), name));
                    return obj("success", true);
                }
                case "get-rates": {
                    String gid = str(p, "google_id");
                    int gameId = (int) num(p, "game_id");
                    if (!byId.containsKey(gameId)) throw new Fail(404, "no such game");
                    List<Object> rates = new ArrayList<>();
                    for (Review r : reviews) {
                        if (r.gameId() != gameId) continue;
                        User u = users.get(r.googleId());
                        rates.add(obj("id", r.id(), "game_id", r.gameId(), "stars", r.stars(), "comment", r.comment(),
                                "date", r.date(), "isMine", r.googleId().equals(gid),
                                "name", u != null && !u.name.isBlank() ? u.name : r.name(),
                                "image_url", u != null && !u.image.isBlank() ? u.image : "x"));
                    }
                    return obj("success", true, "stars", rating(gameId), "rates", rates);
                }
                case "delete-rate": {
                    String gid = str(p, "google_id");
                    int gameId = (int) num(p, "game_id");
                    return obj("success", reviews.removeIf(r -> r.gameId() == gameId && r.googleId().equals(gid)));
                }

                // ---- downloads and messaging
                case "download": {
                    Game g = game((int) num(p, "gameId"), 404);
                    downloads.add(obj("identifier", str(p, "identifier"), "status", num(p, "status"),
                            "googleId", str(p, "googleId"), "gameId", g.id(), "key", str(p, "key")));
                    return null;
                }
                case "notification-click": {
                    securityKey(ex);
                    notificationClicks.merge((int) num(p, "notification_id"), 1, Integer::sum);
                    return null;
                }
                case "register-token": {
                    securityKey(ex);
                    tokens.put(str(p, "token"), obj("device", str(p, "device"), "lang", str(p, "lang")));
                    return null;
                }
                default:
                    throw new Fail(404, "no such endpoint: " + String.join("/", s));
            }
        }
    }

    static void securityKey(HttpExchange ex) {
        String k = ex.getRequestHeaders().getFirst("x-security-key");
        if (k == null || k.isBlank()) throw new Fail(401, "missing x-security-key header");
    }

    static boolean bool(String v) {
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static User user(String id) {
        return users.computeIfAbsent(id, k -> {
            User u = new User();
            u.id = k;
            return u;
        });
    }

    static void rollMonth(User u) {
        String now = YearMonth.now().toString();
        if (!now.equals(u.month)) { u.month = now; u.monthly = 0; }
    }

    static Map<String, Object> userJson(User u) {
        rollMonth(u);
        return obj("premium", u.premium, "time_played_monthly", u.monthly, "total_time_played", u.total,
                "name", u.name, "google_id", u.id, "image_url", u.image, "isAnonym", u.anonym, "period", u.period);
    }

    static Game game(int id, int code) {
        Game g = byId.get(id);
        if (g == null) throw new Fail(code, "no such game");
        return g;
    }

    static int shared(Game g, List<Integer> cats) {
        return (int) g.cats().stream().filter(cats::contains).count();
    }

    static double rating(int gameId) {
        double avg = reviews.stream().filter(r -> r.gameId() == gameId).mapToInt(Review::stars).average().orElse(0);
        return Math.round(avg * 100) / 100.0;
    }

    static Map<String, Object> page(List<Game> list, int page, String base, boolean highlights) {
        page = Math.max(page, 1);
        int pages = (list.size() + PAGE - 1) / PAGE;
        List<Object> items = list.stream().skip((long) (page - 1) * PAGE).limit(PAGE)
                .map(g -> gameJson(g, base)).collect(Collectors.toList());
        List<Object> hl = highlights && page == 1 ? list.stream().filter(Game::highlight)
                .map(g -> gameJson(g, base)).collect(Collectors.toList()) : List.of();
        return obj("next_page", page < pages ? page + 1 : 0, "pages", pages, "games", items,
                "max_games", PAGE, "highlights", hl);
    }

    static String zipUrl(Game g, String lang, String base) {
        return base + "/files/games/" + g.id() + "_" + lang + ".zip";
    }

    static Map<String, Object> gameJson(Game g, String base) {
        String url = zipUrl(g, g.langs().get(0), base), img = base + "/files/img/" + g.id() + "/";
        List<Object> options = new ArrayList<>();
        if (g.langs().size() > 1)
            for (String l : g.langs()) options.add(obj("lang", l, "download", zipUrl(g, l, base)));
        return obj("id", g.id(), "isAds", false, "rating", rating(g.id()), "views", views.get(g.id()),
                "date", g.date(), "update_date", g.updated(), "categories", g.cats(), "title", g.title(),
                "description", g.description(), "download_url", url, "download_url_premium", encrypt(url),
                "logo", img + "logo.png", "prints", List.of(img + "print1.png", img + "print2.png", img + "print3.png"),
                "size", String.format(Locale.ROOT, "%.1f KB", archive(g, g.langs().get(0)).length / 1024.0),
                "year", g.year(), "game_lang", String.join(",", g.langs()), "download_options", options,
                "video", "https://www.youtube.com/shorts/" + g.video());
    }

    // ------------------------------------------------------------------ crypto and integrity

    static String encrypt(String plain) {
        try {
            byte[] nonce = new byte[12];
            RNG.nextBytes(nonce);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] ctTag = c.doFinal(plain.getBytes(StandardCharsets.UTF_8)); // ciphertext || tag
            int n = ctTag.length - 16;
            ByteBuffer out = ByteBuffer.allocate(12 + ctTag.length);
            out.put(nonce).put(ctTag, n, 16).put(ctTag, 0, n);
            return Base64.getEncoder().encodeToString(out.array());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Real Play Integrity tokens are encrypted and signed, are read through the service's decode
     * call, and keep the verdict under appIntegrity and the nonce under requestDetails. This
     * method reads plain Base64 JSON with both at the top level and looks at no other field.
     */
    static String integrity(String token) {
        Object v;
        try {
            v = new Json(new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8)).parse();
        } catch (RuntimeException e) {
            throw new Fail(403, "integrity token unreadable");
        }
        if (!(v instanceof Map<?, ?> m) || !(m.get("nonce") instanceof String n) || n.isEmpty())
            throw new Fail(403, "integrity token without nonce");
        if (!"PLAY_RECOGNIZED".equals(m.get("appRecognitionVerdict")))
            throw new Fail(403, "app not recognized: " + m.get("appRecognitionVerdict"));
        return HexFormat.of().formatHex(key);
    }

    // ------------------------------------------------------------------ files

    static void files(HttpExchange ex, String path) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("img/(\\d+)/(logo|print[123])\\.png").matcher(path)).matches()) {
            Game g = game(num(m.group(1), "id"), 404);
            String what = m.group(2);
            int c = g.colour();
            if (what.startsWith("print")) { // each print a different shade of the game's colour
                double f = new double[]{0.55, 0.8, 1.25}[what.charAt(5) - '1'];
                int r = Math.min(255, (int) (((c >> 16) & 255) * f)), gr = Math.min(255, (int) (((c >> 8) & 255) * f)),
                        b = Math.min(255, (int) ((c & 255) * f));
                c = (r << 16) | (gr << 8) | b;
            }
            // a cover is tall enough for the app's icon crop (a square from width/3.6 down)
            byte[] png = what.equals("logo") ? png(96, 128, c) : png(160, 90, c);
            serve(ex, png, "image/png", "\"img-" + g.id() + "-" + what + "-" + Integer.toHexString(c) + "\"", null);
        } else if ((m = Pattern.compile("games/(\\d+)_([a-z]{2,3})\\.zip").matcher(path)).matches()) {
            Game g = game(num(m.group(1), "id"), 404);
            if (!g.langs().contains(m.group(2))) throw new Fail(404, "no such language for this game");
            if (ex.getRequestMethod().matches("DELETE|PUT")) {
                if (ex.getRequestMethod().equals("DELETE")) offHost.add(path); else offHost.remove(path);
                send(ex, 200, null);
                return;
            }
            if (offHost.contains(path)) throw new Fail(404, "archive not on the host");
            byte[] zip = archive(g, m.group(2));
            CRC32 crc = new CRC32();
            crc.update(zip);
            serve(ex, zip, "application/zip", "\"" + Long.toHexString(crc.getValue()) + "-" + zip.length + "\"",
                    g.id() + "_" + m.group(2) + ".zip");
        } else throw new Fail(404, "not found");
    }

    static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");

    static void serve(HttpExchange ex, byte[] data, String type, String etag, String filename) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        h.set("ETag", etag);
        h.set("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
        if (filename != null) h.set("Content-Disposition", "attachment; filename=\"" + filename + "\"");
        long len = data.length, start = 0, end = len - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range"), ifRange = ex.getRequestHeaders().getFirst("If-Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())
                && (ifRange == null || ifRange.equals(etag) || ifRange.equals(h.getFirst("Last-Modified")))) {
            if (m.group(1).isEmpty()) start = Math.max(0, len - Long.parseLong(m.group(2)));
            else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            }
            if (start >= len || start > end || (m.group(1).isEmpty() && m.group(2).equals("0"))) {
                h.set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            h.set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        } // no Range, a multi-range or a stale If-Range: the whole file with 200
        long n = end - start + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(n));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, n);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data, (int) start, (int) n);
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(bo);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(o, "IDAT", raw.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return bo.toByteArray();
    }

    static void chunk(DataOutputStream o, String type, byte[] d) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(d);
        o.writeInt(d.length);
        o.write(t);
        o.write(d);
        o.writeInt((int) c.getValue());
    }

    /** The game's archive for one language, built once in memory and kept (its bytes never change). */
    static byte[] archive(Game g, String lang) {
        return archives.computeIfAbsent(g.id() + "_" + lang, k -> buildArchive(g, lang));
    }

    static byte[] buildArchive(Game g, String lang) {
        String name = g.title().replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_|_$", "");
        Map<String, byte[]> e = new LinkedHashMap<>();
        switch (g.console()) {
            case "psx" -> {
                if (g.discs() <= 1) {
                    // entry 1 = cue, entry 2 = bin; GameInstaller renames the bin to <id>_2_<game_lang>.bin
                    String bin = g.id() + "_2_" + String.join(",", g.langs()) + ".bin";
                    e.put(name + ".cue", ("FILE \"" + bin + "\" BINARY\r\n  TRACK 01 MODE2/2352\r\n    INDEX 01 00:00:00\r\n")
                            .getBytes(StandardCharsets.US_ASCII));
                    e.put(name + ".bin", payload(g, lang, 1, 2352 * 80));
                } else {
                    StringBuilder m3u = new StringBuilder();
                    for (int d = 1; d <= g.discs(); d++) m3u.append(name).append("_Disc").append(d).append(".bin\n");
                    e.put(name + ".m3u", m3u.toString().getBytes(StandardCharsets.US_ASCII));
                    for (int d = g.discs(); d >= 1; d--) e.put(name + "_Disc" + d + ".bin", payload(g, lang, d, 2352 * 64));
                }
            }
            case "psp" -> e.put(name + ".iso", payload(g, lang, 1, 2048 * 128));
            default -> {
                String ext = Map.of("nes", "nes", "snes", "sfc", "gb", "gb", "gbc", "gbc", "gba", "gba", "md", "md")
                        .getOrDefault(g.console(), g.console());
                int size = Map.of("nes", 24, "gb", 32, "gbc", 48, "snes", 96, "md", 96).getOrDefault(g.console(), 128) * 1024;
                e.put(g.id() + "_" + name + "." + ext, payload(g, lang, 1, size));
            }
        }
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                for (Map.Entry<String, byte[]> en : e.entrySet()) {
                    byte[] d = en.getValue();
                    ZipEntry ze = new ZipEntry(en.getKey());
                    CRC32 crc = new CRC32();
                    crc.update(d);
                    ze.setMethod(ZipEntry.STORED);
                    ze.setSize(d.length);
                    ze.setCompressedSize(d.length);
                    ze.setCrc(crc.getValue());
                    ze.setTime(FIXED_TIME);
                    z.putNextEntry(ze);
                    z.write(d);
                    z.closeEntry();
                }
            }
            return bo.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Placeholder game image: a text header naming the game, then bytes seeded from its id/lang/disc. */
    static byte[] payload(Game g, String lang, int disc, int size) {
        byte[] d = new byte[size];
        new Random(g.id() * 7919L + disc * 31L + lang.hashCode()).nextBytes(d);
        byte[] head = ("NORVINIA STUB GAME\n" + g.title() + "\nconsole=" + g.console() + " lang=" + lang
                + " disc=" + disc + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, d, 0, Math.min(head.length, size));
        return d;
    }

    // ------------------------------------------------------------------ tiny JSON

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o == null) b.append("null");
        else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else if (o instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            String sep = "";
            for (Object x : c) {
                b.append(sep);
                write(b, x);
                sep = ",";
            }
            b.append(']');
        } else {
            b.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> {
                        if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
                        else b.append(ch);
                    }
                }
            }
            b.append('"');
        }
    }

    /** Minimal JSON reader: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object parse() {
            Object v = value();
            ws();
            if (i != s.length()) throw new IllegalArgumentException("trailing data");
            return v;
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        char next() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            return s.charAt(i);
        }

        void expect(char c) {
            if (next() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (next() == '}') { i++; return m; }
                do {
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (next() == ',' && i++ >= 0);
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (next() == ']') { i++; return l; }
                do l.add(value()); while (next() == ',' && i++ >= 0);
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.parseDouble(s.substring(st, i));
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }
    }
}
