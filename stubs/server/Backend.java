package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data and state of the backend replacement (see {@link BackendServer}): the catalogue loaded from
 * data.json, the users and everything they change, and one answer per path of the app's API.
 * Every answer is the envelope {code, message, data}; code 200 is success.
 */
class Backend {
    static final String IMG = "http://res.images.example/img/";
    static final String VIDEO = "http://res.images.example/video/";
    private static final int NOT_LOGGED_IN = 401, NOT_FOUND = 404, BAD_PARAM = 400, NO_COINS = 40001,
            ALREADY_SCORED = 40002, BAD_ORDER = 40003, BOUND = 20007;
    /** The paths that act for a user and so need the Authorization of a logged-in one. */
    private static final Set<String> NEED_LOGIN = new HashSet<>(Arrays.asList("/book/collectUpdate",
            "/home/collectBookList", "/book/plDelCollect", "/book/collectBook", "/book/content/consume", "/book/chapterLike",
            "/ucenter/lookRecord", "/comment/user_created", "/comment/user_attended", "/comment/save", "/comment/like",
            "/book/bookScore", "/book/downChapter", "/ucenter/soundCoinDeduct", "/ucenter/userVideo", "/ucenter/feedback",
            "/ucenter/noticeRead", "/ucenter/unreadNoticeNum", "/coin/myCoin", "/coin/deposit", "/ucenter/consumeList",
            "/ucenter/addOrder", "/ucenter/pay"));

    /** A chapter of a comic (pages of images) or an episode of a video comic. */
    static class Item {
        int id, index;
        Book book;
        String name, date;
        boolean vip, video;
        int pages;
    }

    static class Book {
        int id, browse, scoreCount;
        double score;
        JsonObject entry;
        List<Item> chapters = new ArrayList<>(), episodes = new ArrayList<>();
        Set<Integer> likers = new HashSet<>(), collectors = new HashSet<>();
        Map<Integer, Integer> scores = new HashMap<>();
    }

    static class Look {
        int id;
        String name;
    }

    static class User {
        int id, type, coin;
        String openid = "", nick = "", headImg = "", name, jwt;
        Set<Integer> owned = new HashSet<>(), likedChapters = new HashSet<>(), readNotices = new HashSet<>();
        LinkedHashMap<Integer, Long> collections = new LinkedHashMap<>();
        Map<Integer, Look> looks = new HashMap<>();
        List<Map<String, Object>> consumes = new ArrayList<>(), deposits = new ArrayList<>(),
                plays = new ArrayList<>(), feedback = new ArrayList<>();
    }

    static class Comment {
        int id, bookId, chapterId, rootId, parentUserId, replies;
        User user;
        String content, createAt;
        Set<Integer> likers = new HashSet<>();
    }

    /** A refused call: answered with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Order {
        String id;
        User user;
        JsonObject goods;
        boolean paid;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String channel;
    private final byte[] jwtSecret = new byte[32];
    private JsonObject data;
    private Map<Integer, Book> books;
    private Map<Integer, Item> items;
    private Map<Integer, User> users;
    private Map<String, User> byDevice, bySocial, byToken, seedUsers;
    private List<Comment> comments;
    private Map<String, Order> orders;
    private Map<String, Integer> searches;
    /** Logs the app sends and that nothing reads back: crash logs, playback logs. */
    final List<Map<String, String>> crashLogs = new ArrayList<>(), videoLogs = new ArrayList<>();
    private int nextUserId, nextCommentId, nextOrder;

    Backend(String channel) {
        this.channel = channel;
        new SecureRandom().nextBytes(jwtSecret);
        reset();
    }

    synchronized void reset() {
        data = load();
        books = new LinkedHashMap<>();
        items = new HashMap<>();
        users = new HashMap<>();
        byDevice = new HashMap<>();
        bySocial = new HashMap<>();
        byToken = new HashMap<>();
        seedUsers = new HashMap<>();
        comments = new ArrayList<>();
        orders = new HashMap<>();
        searches = new LinkedHashMap<>();
        crashLogs.clear();
        videoLogs.clear();
        nextUserId = 1;
        nextCommentId = 501;
        nextOrder = 0;
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject o = e.getAsJsonObject();
            Book b = new Book();
            b.entry = o;
            b.id = o.get("book_id").getAsInt();
            b.score = o.get("score").getAsDouble();
            b.scoreCount = o.get("score_count").getAsInt();
            addItems(b, o.getAsJsonArray("chapters"), o.get("free_chapters").getAsInt(), false);
            addItems(b, o.getAsJsonArray("episodes"), o.get("free_episodes").getAsInt(), true);
            books.put(b.id, b);
        }
        for (JsonElement e : data.getAsJsonArray("popular_search")) {
            searches.put(str(e.getAsJsonObject(), "title"), e.getAsJsonObject().get("count").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            String name = str(o, "name");
            User author = seedUsers.get(name);
            if (author == null) {
                author = newUser();
                author.nick = name;
                author.headImg = IMG + "head/" + author.id + ".png";
                seedUsers.put(name, author);
            }
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.user = author;
            c.bookId = o.get("book_id").getAsInt();
            int chapter = o.get("chapter").getAsInt();
            c.chapterId = chapter > 0 ? c.bookId * 1000 + chapter : 0;
            c.content = str(o, "content");
            c.createAt = str(o, "create_at");
            comments.add(c);
        }
        nextUserId = Math.max(nextUserId, 100);
    }

    private void addItems(Book b, JsonArray names, int free, boolean video) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str(b.entry, "create_at")));
        } catch (Exception e) {
            throw new IllegalStateException("bad create_at of book " + b.id);
        }
        for (int i = 0; i < names.size(); i++) {
            Item it = new Item();
            it.book = b;
            it.index = i + 1;
            it.id = b.id * 1000 + (video ? 500 : 0) + it.index;
            it.name = names.get(i).getAsString();
            it.vip = it.index > free;
            it.video = video;
            it.pages = b.entry.get("pages").getAsInt();
            it.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 7);
            (video ? b.episodes : b.chapters).add(it);
            items.put(it.id, it);
        }
    }

    private static JsonObject load() {
        InputStream in = BackendServer.class.getResourceAsStream("/server/data.json");
        try {
            if (in == null) {
                in = new FileInputStream("stubs/server/data.json");
            }
            try {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the server's data.json", e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized String handle(String path, Map<String, String> p, String token) {
        User u = byToken.get(token);
        Map<String, Object> answer;
        try {
            answer = u == null && NEED_LOGIN.contains(path) ? fail(NOT_LOGGED_IN, "please log in") : route(path, p, u);
        } catch (Fail e) {
            answer = fail(e.code, e.getMessage());
        } catch (NumberFormatException e) {
            answer = fail(BAD_PARAM, "bad parameter: " + e.getMessage());
        }
        return gson.toJson(answer);
    }

    private Map<String, Object> route(String path, Map<String, String> p, User u) {
        switch (path) {
            case "/user/login": return login(p, u);
            case "/user/logout": return logout(u);
            case "/user/protocol": return ok(m("title", str(data.getAsJsonObject("protocol"), "title"),
                    "content", str(data.getAsJsonObject("protocol"), "content")));
            case "/ucenter/version": return version(p);
            case "/book/collectUpdate": return collectUpdate(u);
            case "/ucenter/video_bug_log": return log(crashLogs, p, u);
            case "/ucenter/video_log": return log(videoLogs, p, u);
            case "/home/soundIndex": return soundIndex(u);
            case "/home/dailyBook": return dailyBook(p, u);
            case "/home/soundHottestBook": return page(sorted("hot"), p, u, 20);
            case "/home/soundFreshBook": return page(sorted("fresh"), p, u, 20);
            case "/home/popularSearch": return popularSearch();
            case "/home/searchBook": return searchBook(p, u);
            case "/home/searchBookEnd": return searchBookEnd(p, u);
            case "/home/category": return category();
            case "/home/soundCategoryBook": return categoryBook(p, u);
            case "/home/collectBookList": return collectBookList(p, u);
            case "/book/plDelCollect": return delCollect(p, u);
            case "/book/collectBook": return collectBook(p, u);
            case "/book/bookInfo": return bookInfo(p, u, false);
            case "/book/soundBookInfo": return bookInfo(p, u, true);
            case "/ucenter/userBookStatus": return userBookStatus(p, u);
            case "/book/addBookLike": return addBookLike(p, u);
            case "/book/chapterList": return chapterList(p, u);
            case "/book/content/get": return content(p, u);
            case "/book/content/consume": return consume(p, u);
            case "/book/chapterGoodStatus": return chapterGoodStatus(p, u);
            case "/book/chapterLike": return chapterLike(p, u);
            case "/ucenter/lookRecord": return lookRecord(p, u);
            case "/comment/book_list": return commentList(p, u, "book");
            case "/comment/chapter_list": return commentList(p, u, "chapter");
            case "/comment/detail": return commentList(p, u, "detail");
            case "/comment/user_created": return commentList(p, u, "created");
            case "/comment/user_attended": return commentList(p, u, "attended");
            case "/comment/save": return commentSave(p, u);
            case "/comment/like": return commentLike(p, u);
            case "/book/bookScore": return bookScore(p, u);
            case "/book/downChapterList": return downChapterList(p, u);
            case "/book/downChapter": return downChapter(p, u);
            case "/book/soundEpisodeList": return episodeList(p, u);
            case "/ucenter/soundCoinDeduct": return coinDeduct(p, u);
            case "/ucenter/userVideo": return userVideo(p, u);
            case "/ucenter/feedback": return feedback(p, u);
            case "/ucenter/notice": return notices(p, u);
            case "/ucenter/noticeRead": return noticeRead(u);
            case "/ucenter/unreadNoticeNum": return ok(m("num", unread(u)));
            case "/coin/myCoin": return ok(m("coin", u.coin));
            case "/coin/deposit": return ok(paged(u.deposits, p, 20));
            case "/ucenter/consumeList": return ok(paged(u.consumes, p, 20));
            case "/ucenter/goodsList": return goodsList();
            case "/ucenter/addOrder": return addOrder(p, u);
            case "/ucenter/pay": return pay(p, u);
            default: return fail(NOT_FOUND, "no such path: " + path);
        }
    }

    // ---------------------------------------------------------------- session

    private Map<String, Object> login(Map<String, String> p, User caller) {
        int type = num(p, "type", 0);
        String device = s(p, "device"), openid = s(p, "openid");
        User u;
        if (type == 0 || openid.isEmpty()) {
            u = device.isEmpty() ? null : byDevice.get(device);
            if (u == null) {
                u = newUser();
                if (!device.isEmpty()) {
                    byDevice.put(device, u);
                }
            }
        } else {
            String key = type + ":" + openid;
            u = bySocial.get(key);
            if (u == null) {
                u = caller != null && caller.openid.isEmpty() ? caller : newUser();
                u.openid = openid;
                u.type = type;
                bySocial.put(key, u);
            } else if (caller != null && caller != u && !caller.openid.isEmpty()) {
                return fail(BOUND, "this account is already bound to another user");
            }
            if (caller != null && caller != u) {
                for (Map.Entry<String, User> e : byDevice.entrySet()) {
                    if (e.getValue() == caller) {
                        e.setValue(u);
                    }
                }
            }
            if (!s(p, "nick").isEmpty()) {
                u.nick = s(p, "nick");
            }
            if (!s(p, "head_img").isEmpty()) {
                u.headImg = s(p, "head_img");
            }
            if (u.nick.isEmpty()) {
                u.nick = u.name;
            }
            if (u.headImg.isEmpty()) {
                u.headImg = IMG + "head/" + u.id + ".png";
            }
        }
        return ok(session(u));
    }

    private Map<String, Object> logout(User caller) {
        User guest = newUser();
        if (caller != null) {
            for (Map.Entry<String, User> e : byDevice.entrySet()) {
                if (e.getValue() == caller) {
                    e.setValue(guest);
                }
            }
        }
        return ok(session(guest));
    }

    private Map<String, Object> session(User u) {
        return m("user_id", u.id, "jwt", u.jwt, "name", u.name, "nick", u.nick, "head_img", u.headImg, "type", u.type);
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.name = "user" + u.id;
        String header = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64url(("{\"uid\":" + u.id + ",\"iat\":" + System.currentTimeMillis() / 1000 + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            u.jwt = header + "." + payload + "." + b64url(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        users.put(u.id, u);
        byToken.put(u.jwt, u);
        return u;
    }

    private static String b64url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------- app shell

    private Map<String, Object> version(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version");
        int latest = v.get("version").getAsInt();
        return ok(m("version", latest, "status", latest > num(p, "app_version", 0) ? 1 : 0,
                "type", v.get("type").getAsInt(), "content", str(v, "content")));
    }

    private Map<String, Object> collectUpdate(User u) {
        int updated = 0;
        for (Integer id : u.collections.keySet()) {
            updated |= isUpdate(books.get(id), u);
        }
        return ok(m("unread_num", unread(u), "has_update", updated));
    }

    private Map<String, Object> log(List<Map<String, String>> into, Map<String, String> p, User u) {
        Map<String, String> entry = new LinkedHashMap<>(p);
        entry.put("user_id", u == null ? "0" : String.valueOf(u.id));
        entry.put("at", now());
        into.add(entry);
        return ok(null);
    }

    // ---------------------------------------------------------------- discovery

    private Map<String, Object> soundIndex(User u) {
        List<Object> lunbo = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            Book b = books.get(e.getAsInt());
            if (b != null) {
                lunbo.add(comic(b, u));
            }
        }
        List<Object> blocks = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("blocks")) {
            JsonObject o = e.getAsJsonObject();
            List<Book> list = sorted(str(o, "order"));
            List<Object> rows = new ArrayList<>();
            for (Book b : list.subList(0, Math.min(list.size(), o.get("size").getAsInt()))) {
                rows.add(comic(b, u));
            }
            blocks.add(m("english_name", str(o, "english_name"), "row_num", o.get("row_num").getAsInt(), "list", rows));
        }
        return ok(m("lunbo", lunbo, "block", blocks));
    }

    private Map<String, Object> dailyBook(Map<String, String> p, User u) {
        int day = num(p, "day", 0);
        List<Book> list = new ArrayList<>();
        for (Book b : sorted("hot")) {
            for (JsonElement d : b.entry.getAsJsonArray("update_day")) {
                if (d.getAsInt() == day) {
                    list.add(b);
                }
            }
        }
        return page(list, p, u, 20);
    }

    private Map<String, Object> popularSearch() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(searches.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : list.subList(0, Math.min(8, list.size()))) {
            out.add(m("title", e.getKey()));
        }
        return ok(out);
    }

    private List<Book> search(String text) {
        List<Book> out = new ArrayList<>();
        String t = text.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) {
            return out;
        }
        for (Book b : sorted("hot")) {
            if (str(b.entry, "book_name").toLowerCase(Locale.ROOT).contains(t) || str(b.entry, "book_name_cn").toLowerCase(Locale.ROOT).contains(t)) {
                out.add(b);
            }
        }
        return out;
    }

    private Map<String, Object> searchBook(Map<String, String> p, User u) {
        List<Object> out = new ArrayList<>();
        for (Book b : search(s(p, "book_name"))) {
            out.add(comic(b, u));
        }
        return ok(out.subList(0, Math.min(10, out.size())));
    }

    private Map<String, Object> searchBookEnd(Map<String, String> p, User u) {
        String text = s(p, "book_name").trim();
        List<Book> found = search(text);
        if (!found.isEmpty() && num(p, "page", 1) == 1) {
            Integer count = searches.get(text);
            searches.put(text, count == null ? 1 : count + 1);
        }
        return page(found, p, u, 20);
    }

    private Map<String, Object> category() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            out.add(m("category_id", e.getAsJsonObject().get("category_id").getAsInt(), "name", str(e.getAsJsonObject(), "name")));
        }
        return ok(out);
    }

    private Map<String, Object> categoryBook(Map<String, String> p, User u) {
        int category = num(p, "category_id", 0);
        List<Book> list = new ArrayList<>();
        for (Book b : sorted("hot")) {
            for (JsonElement c : b.entry.getAsJsonArray("categories")) {
                if (c.getAsInt() == category) {
                    list.add(b);
                }
            }
        }
        return page(list, p, u, 20);
    }

    // ---------------------------------------------------------------- library, collect

    private Map<String, Object> collectBookList(Map<String, String> p, User u) {
        List<Book> list = new ArrayList<>();
        for (Integer id : u.collections.keySet()) {
            list.add(0, books.get(id));
        }
        return page(list, p, u, Math.max(1, list.size()));
    }

    private Map<String, Object> delCollect(Map<String, String> p, User u) {
        for (String id : s(p, "book_id").split(",")) {
            if (!id.trim().isEmpty()) {
                Book b = books.get(Integer.parseInt(id.trim()));
                u.collections.remove(Integer.parseInt(id.trim()));
                if (b != null) {
                    b.collectors.remove(u.id);
                }
            }
        }
        return ok(null);
    }

    private Map<String, Object> collectBook(Map<String, String> p, User u) {
        Book b = book(p);
        if (u.collections.remove(b.id) != null) {
            b.collectors.remove(u.id);
        } else {
            u.collections.put(b.id, System.currentTimeMillis());
            b.collectors.add(u.id);
        }
        return ok(m("num", follow(b)));
    }

    private Map<String, Object> userBookStatus(Map<String, String> p, User u) {
        Book b = book(p);
        return ok(m("has_collect", u != null && u.collections.containsKey(b.id) ? 1 : 0));
    }

    // ---------------------------------------------------------------- comic detail and reading

    private Map<String, Object> bookInfo(Map<String, String> p, User u, boolean video) {
        Book b = book(p);
        List<Item> list = video ? b.episodes : b.chapters;
        Item first = list.get(0), last = list.get(list.size() - 1);
        int free = b.entry.get(video ? "free_episodes" : "free_chapters").getAsInt();
        JsonArray cats = b.entry.getAsJsonArray("categories");
        int scored = u != null && b.scores.containsKey(u.id) ? 1 : 0;
        Map<String, Object> info = m("book_id", b.id, "cp_id", 1, "cp_book_id", b.id,
                "book_name", str(b.entry, "book_name"), "book_name_cn", str(b.entry, "book_name_cn"),
                "pen_name", str(b.entry, "author"), "pic_author", str(b.entry, "author"), "word_author", str(b.entry, "author"),
                "type_id", video ? 2 : 1, "category_id", cats.get(0).getAsString(), "load_status", 1, "time_limit", "",
                "tag", str(b.entry, "tag"), "is_exclusive", "0", "intro", str(b.entry, "intro"),
                "cover", IMG + "cover/" + b.id + ".png", "wide_cover", IMG + "wide/" + b.id + ".png",
                "price", String.valueOf(price(b)), "sex", "0", "chapter_count", String.valueOf(list.size()),
                "first_chapter_id", first.id, "first_chapter_name", first.name,
                "last_chapter_id", last.id, "last_chapter_name", last.name,
                "is_vip", free < list.size() ? "1" : "0", "chapter_free", String.valueOf(free), "status", "1",
                "out_time", "", "cpcreate_at", str(b.entry, "create_at"), "create_at", str(b.entry, "create_at"), "update_at", last.date,
                "category_name", categoryNames(b), "copyright", str(b.entry, "copyright"),
                "browse_num", String.valueOf(browse(b)), "like_num", String.valueOf(likes(b)), "score", score(b),
                "has_collect", u != null && u.collections.containsKey(b.id) ? 1 : 0,
                "update_day", b.entry.getAsJsonArray("update_day"), "isScore", scored, "is_score", scored);
        List<Object> recommend = new ArrayList<>();
        for (Book other : sorted("hot")) {
            if (other != b && shareCategory(b, other)) {
                recommend.add(comic(other, u));
            }
        }
        return ok(m("book_info", info, "episode_first", episode(b.episodes.get(0), u), "recommend", recommend));
    }

    private Map<String, Object> addBookLike(Map<String, String> p, User u) {
        Book b = book(p);
        b.browse++;
        if (u != null) {
            b.likers.add(u.id);
        }
        return ok(null);
    }

    private Map<String, Object> chapterList(Map<String, String> p, User u) {
        Book b = book(p);
        List<Object> rows = new ArrayList<>();
        for (Item c : b.chapters) {
            int likes = chapterLikes(c);
            rows.add(m("chapter_id", c.id, "chapter_name", c.name, "book_id", b.id, "like_num", likes,
                    "like_fake_num", String.valueOf(likes), "update_at", c.date, "is_vip", c.vip ? 1 : 0,
                    "is_consume", owns(u, c) ? 1 : 0, "dianzan_num", likes, "comment_num", chapterComments(c),
                    "is_dianzan", u != null && u.likedChapters.contains(c.id) ? 1 : 0));
        }
        return ok(paged(rows, p, 1000));
    }

    private Map<String, Object> content(Map<String, String> p, User u) {
        Book b = book(p);
        Item c = item(p, "chapter_id", false);
        if (c.book != b) {
            return fail(NOT_FOUND, "chapter not found");
        }
        Item before = c.index > 1 ? b.chapters.get(c.index - 2) : null;
        Item next = c.index < b.chapters.size() ? b.chapters.get(c.index) : null;
        return ok(m("current", m("chapter_id", c.id, "chapter_name", c.name, "is_vip", c.vip ? 1 : 0, "content", encrypt(gson.toJson(pages(c)))),
                "before", m("chapter_id", before == null ? 0 : before.id, "chapter_name", before == null ? "" : before.name),
                "next", m("chapter_id", next == null ? 0 : next.id, "chapter_name", next == null ? "" : next.name),
                "info", m("book_name", str(b.entry, "book_name"), "book_name_cn", str(b.entry, "book_name_cn"), "cover", IMG + "cover/" + b.id + ".png")));
    }

    private Map<String, Object> consume(Map<String, String> p, User u) {
        Item c = item(p, "chapter_id", false);
        if (c.book != book(p)) {
            return fail(NOT_FOUND, "chapter not found");
        }
        if (!buy(u, Collections.singletonList(c))) {
            return fail(NO_COINS, "not enough coins: this chapter costs " + price(c.book) + ", you have " + u.coin);
        }
        return ok(m("is_read", "OK"));
    }

    private Map<String, Object> chapterGoodStatus(Map<String, String> p, User u) {
        return ok(m("status", u != null && u.likedChapters.contains(num(p, "chapter_id", 0)) ? 1 : 0));
    }

    private Map<String, Object> chapterLike(Map<String, String> p, User u) {
        Item c = item(p, "chapter_id", false);
        u.likedChapters.add(c.id);
        return ok(null);
    }

    private Map<String, Object> lookRecord(Map<String, String> p, User u) {
        Book b = book(p);
        Look look = new Look();
        look.id = num(p, "chapter_id", 0);
        look.name = s(p, "chapter_name");
        u.looks.put(b.id, look);
        return ok(null);
    }

    // ---------------------------------------------------------------- comments

    private Map<String, Object> commentList(Map<String, String> p, User u, String kind) {
        int bookId = num(p, "book_id", 0), chapterId = num(p, "chapter_id", 0), root = num(p, "comment_id", 0);
        Set<Integer> attended = new HashSet<>();
        if (kind.equals("attended")) {
            for (Comment c : comments) {
                if (c.likers.contains(u.id)) {
                    attended.add(c.id);
                }
                if (c.user == u && c.rootId != 0) {
                    attended.add(c.rootId);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Comment c : comments) {
            boolean take;
            if (kind.equals("book")) take = c.rootId == 0 && c.bookId == bookId;
            else if (kind.equals("chapter")) take = c.rootId == 0 && c.bookId == bookId && c.chapterId == chapterId;
            else if (kind.equals("detail")) take = c.rootId == root;
            else if (kind.equals("created")) take = c.user == u;
            else take = attended.contains(c.id) && c.user != u;
            if (take) {
                rows.add(kind.equals("detail") ? rows.size() : 0, comment(c, u));
            }
        }
        return ok(paged(rows, p, 20));
    }

    private Map<String, Object> comment(Comment c, User u) {
        Item chapter = items.get(c.chapterId);
        User to = users.get(c.parentUserId);
        return m("comment_id", c.id, "user_id", c.user.id, "book_id", c.bookId, "name", display(c.user),
                "head_img", c.user.headImg, "content", c.content, "create_at", c.createAt,
                "chapter_name", chapter == null ? "" : chapter.name, "like_num", c.likers.size(), "comment_num", c.replies,
                "like_status", u != null && c.likers.contains(u.id) ? 1 : 0, "pname", to == null ? "" : display(to));
    }

    private Map<String, Object> commentSave(Map<String, String> p, User u) {
        String content = s(p, "content").trim();
        if (content.isEmpty()) {
            return fail(BAD_PARAM, "the comment is empty");
        }
        int type = num(p, "comment_type", 1);
        Comment c = new Comment();
        Comment root = null, direct = null;
        if (type == 3) {
            root = findComment(num(p, "parent_comment_id", 0));
            direct = findComment(num(p, "comment_id", 0));
            if (root == null) {
                return fail(NOT_FOUND, "comment not found");
            }
            if (direct == null || (direct != root && direct.rootId != root.id)) {
                direct = root;
            }
            c.bookId = root.bookId;
            c.chapterId = root.chapterId;
            c.rootId = root.id;
            c.parentUserId = users.containsKey(num(p, "parent_user_id", 0)) ? num(p, "parent_user_id", 0) : 0;
        } else {
            Book b = books.get(num(p, "book_id", 0));
            Item chapter = items.get(num(p, "chapter_id", 0));
            if (b == null || (type == 2 && (chapter == null || chapter.book != b))) {
                return fail(NOT_FOUND, "book or chapter not found");
            }
            c.bookId = b.id;
            c.chapterId = type == 2 ? chapter.id : 0;
        }
        c.id = nextCommentId++;
        c.user = u;
        c.content = content;
        c.createAt = now();
        comments.add(c);
        if (direct != null) {
            direct.replies++;
            if (direct != root) {
                root.replies++;
            }
        }
        return ok(m("comment_id", c.id));
    }

    private Map<String, Object> commentLike(Map<String, String> p, User u) {
        Comment c = findComment(num(p, "comment_id", 0));
        if (c == null) {
            return fail(NOT_FOUND, "comment not found");
        }
        c.likers.add(u.id);
        return ok(null);
    }

    private Comment findComment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> bookScore(Map<String, String> p, User u) {
        Book b = book(p);
        int stars = num(p, "score", 0);
        if (stars < 1 || stars > 5) {
            return fail(BAD_PARAM, "score must be 1 to 5");
        }
        if (b.scores.containsKey(u.id)) {
            return fail(ALREADY_SCORED, "you have already scored this book");
        }
        b.scores.put(u.id, stars);
        return ok(m("score", score(b)));
    }

    // ---------------------------------------------------------------- downloads, video, coins

    private Map<String, Object> downChapterList(Map<String, String> p, User u) {
        Book b = book(p);
        List<Object> rows = new ArrayList<>();
        for (Item c : b.chapters) {
            rows.add(m("chapter_id", c.id, "chapter_name", c.name, "is_vip", c.vip ? 1 : 0, "is_consume", owns(u, c) ? 1 : 0));
        }
        return ok(m("total_chapter", b.chapters.size(), "cover", IMG + "cover/" + b.id + ".png", "coin", u == null ? 0 : u.coin, "data", rows));
    }

    private Map<String, Object> downChapter(Map<String, String> p, User u) {
        Book b = book(p);
        List<Item> wanted = new ArrayList<>();
        for (String id : s(p, "chapter_id").split(",")) {
            Item c = id.trim().isEmpty() ? null : items.get(Integer.parseInt(id.trim()));
            if (c != null && c.book == b && !c.video && !wanted.contains(c)) {
                wanted.add(c);
            }
        }
        if (!buy(u, wanted)) {
            return fail(NO_COINS, "not enough coins for these chapters, you have " + u.coin);
        }
        List<Object> rows = new ArrayList<>();
        for (Item c : wanted) {
            rows.add(m("chapter_id", c.id, "chapter_name", c.name, "content", encrypt(gson.toJson(pages(c)))));
        }
        return ok(m("book_id", b.id, "book_name", str(b.entry, "book_name"), "cover", IMG + "cover/" + b.id + ".png", "data", rows));
    }

    private Map<String, Object> episodeList(Map<String, String> p, User u) {
        Book b = book(p);
        List<Object> rows = new ArrayList<>();
        for (Item e : b.episodes) {
            rows.add(episode(e, u));
        }
        return ok(m("episode", paged(rows, p, 100).get("data")));
    }

    private Map<String, Object> episode(Item e, User u) {
        return m("episode_id", e.id, "book_id", e.book.id, "episode_name", e.name, "cover", IMG + "episode/" + e.id + ".png",
                "content", encrypt(VIDEO + e.book.id + "/" + e.id + ".mp4"), "first_frame", IMG + "frame/" + e.id + ".png",
                "is_vip", e.vip ? 1 : 0, "is_consume", owns(u, e) ? 1 : 0, "sort", e.index, "status", 1,
                "m_size", 4000000L + 250000L * e.index, "v_format", 1, "resolution", "720p", "create_at", e.date, "update_at", e.date);
    }

    private Map<String, Object> coinDeduct(Map<String, String> p, User u) {
        Item e = item(p, "episode_id", true);
        int canLook = buy(u, Collections.singletonList(e)) ? 1 : 0;
        return ok(m("can_look", canLook, "price", String.valueOf(price(e.book)), "my_coin", u.coin, "episode", episode(e, u)));
    }

    /** Unlocks the paid items not yet owned if the coins cover all of them; false (nothing taken) if not. */
    private boolean buy(User u, List<Item> wanted) {
        List<Item> toPay = new ArrayList<>();
        for (Item it : wanted) {
            if (!owns(u, it)) {
                toPay.add(it);
            }
        }
        int cost = 0;
        for (Item it : toPay) {
            cost += price(it.book);
        }
        if (cost > u.coin) {
            return false;
        }
        for (Item it : toPay) {
            u.coin -= price(it.book);
            u.owned.add(it.id);
            u.consumes.add(0, m("book_name", str(it.book.entry, "book_name"), "chapter_name", it.name, "coin", price(it.book), "create_at", now()));
        }
        return true;
    }

    private Map<String, Object> userVideo(Map<String, String> p, User u) {
        Item e = item(p, "episode_id", true);
        u.plays.add(m("book_id", e.book.id, "episode_id", e.id, "times", Long.parseLong(s(p, "times").isEmpty() ? "0" : s(p, "times")), "at", now()));
        return ok(null);
    }

    private Map<String, Object> feedback(Map<String, String> p, User u) {
        if (s(p, "content").trim().isEmpty()) {
            return fail(BAD_PARAM, "the feedback is empty");
        }
        u.feedback.add(m("content", s(p, "content"), "at", now()));
        return ok(null);
    }

    private Map<String, Object> notices(Map<String, String> p, User u) {
        JsonArray all = data.getAsJsonArray("notices");
        List<Object> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i).getAsJsonObject();
            rows.add(m("name", str(n, "name"), "content", str(n, "content"), "create_at", str(n, "create_at"),
                    "is_read", u != null && u.readNotices.contains(i) ? 1 : 0));
        }
        return ok(paged(rows, p, 20).get("data"));
    }

    private Map<String, Object> noticeRead(User u) {
        for (int i = 0; i < data.getAsJsonArray("notices").size(); i++) {
            u.readNotices.add(i);
        }
        return ok(null);
    }

    private int unread(User u) {
        return data.getAsJsonArray("notices").size() - u.readNotices.size();
    }

    private Map<String, Object> goodsList() {
        List<Object> out = new ArrayList<>();
        JsonArray goods = data.getAsJsonArray("goods");
        for (int i = 0; i < Math.min(4, goods.size()); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            out.add(m("product_id", str(g, "product_id"), "coin_id", str(g, "coin_id"), "price", str(g, "price"), "coin_num", str(g, "coin_num")));
        }
        return ok(out);
    }

    private Map<String, Object> addOrder(Map<String, String> p, User u) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "coin_id").equals(s(p, "coin_id"))) {
                Order o = new Order();
                o.id = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", ++nextOrder);
                o.user = u;
                o.goods = e.getAsJsonObject();
                orders.put(o.id, o);
                return ok(m("order_id", o.id));
            }
        }
        return fail(NOT_FOUND, "no such coin pack");
    }

    /**
     * Credits an order's coins once, only for the caller's own order and only when the purchase
     * data (the billing service's INAPP_PURCHASE_DATA) names that order as its developerPayload
     * and, when it names a product, the order's product.
     */
    private Map<String, Object> pay(Map<String, String> p, User u) {
        Order o = orders.get(s(p, "order_id"));
        if (o == null || o.user != u) {
            return fail(BAD_ORDER, "order not found");
        }
        if (o.paid) {
            return fail(BAD_ORDER, "this order has already been paid");
        }
        JsonObject purchase;
        try {
            purchase = new JsonParser().parse(s(p, "purchase_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(BAD_ORDER, "unreadable purchase data");
        }
        if (!o.id.equals(str(purchase, "developerPayload"))
                || (purchase.has("productId") && !str(o.goods, "product_id").equals(str(purchase, "productId")))) {
            return fail(BAD_ORDER, "the purchase does not match this order");
        }
        o.paid = true;
        int coins = Integer.parseInt(str(o.goods, "coin_num"));
        u.coin += coins;
        u.deposits.add(0, m("pay_type", 1, "update_at", now(), "pay_coin", String.valueOf(coins)));
        return ok(null);
    }

    // ---------------------------------------------------------------- shapes and helpers

    /** One comic in a list (ComicInfoEntity); list taps open the video page, so the last item is the last episode. */
    private Map<String, Object> comic(Book b, User u) {
        Item last = b.episodes.get(b.episodes.size() - 1);
        Look look = u == null ? null : u.looks.get(b.id);
        return m("book_id", b.id, "book_name", str(b.entry, "book_name"), "intro", str(b.entry, "intro"),
                "like_num", String.valueOf(likes(b)), "score", score(b), "browse_num", String.valueOf(browse(b)),
                "follow", String.valueOf(follow(b)), "tag", str(b.entry, "tag"), "category_name", categoryNames(b),
                "cover", IMG + "cover/" + b.id + ".png", "wide_cover", IMG + "wide/" + b.id + ".png",
                "recommend_img", IMG + "banner/" + b.id + ".png", "last_chapter_id", last.id, "last_chapter_name", last.name,
                "play_chapter_id", look == null ? 0 : look.id, "play_chapter_name", look == null ? "" : look.name,
                "is_update", isUpdate(b, u), "is_vip", b.entry.get("free_episodes").getAsInt() < b.episodes.size() ? 1 : 0, "type", 1);
    }

    /** 1 when the user follows the book and has not yet looked at its last chapter or episode. */
    private int isUpdate(Book b, User u) {
        if (u == null || b == null) {
            return 0;
        }
        Look look = u.looks.get(b.id);
        if (look == null) {
            return u.collections.containsKey(b.id) ? 1 : 0;
        }
        Item seen = items.get(look.id);
        return seen != null && seen.index < (seen.video ? b.episodes : b.chapters).size() ? 1 : 0;
    }

    private List<Book> sorted(final String order) {
        List<Book> list = new ArrayList<>(books.values());
        Collections.sort(list, new Comparator<Book>() {
            @Override
            public int compare(Book a, Book b) {
                if (order.equals("fresh")) {
                    return str(b.entry, "create_at").compareTo(str(a.entry, "create_at"));
                }
                if (order.equals("score")) {
                    return Double.compare(Double.parseDouble(score(b)), Double.parseDouble(score(a)));
                }
                return browse(b) - browse(a);
            }
        });
        return list;
    }

    private Map<String, Object> page(List<Book> list, Map<String, String> p, User u, int defaultNum) {
        List<Object> rows = new ArrayList<>();
        for (Book b : list) {
            rows.add(comic(b, u));
        }
        return ok(paged(rows, p, defaultNum));
    }

    private Map<String, Object> paged(List<?> rows, Map<String, String> p, int defaultNum) {
        int page = Math.max(1, num(p, "page", 1)), num = Math.max(1, num(p, "num", defaultNum));
        long from = Math.min((long) (page - 1) * num, rows.size());
        int to = (int) Math.min(from + num, rows.size());
        return m("page", page, "num", num, "total", rows.size(), "data", new ArrayList<>(rows.subList((int) from, to)));
    }

    private Book book(Map<String, String> p) {
        Book b = books.get(num(p, "book_id", 0));
        if (b == null) {
            throw new Fail(NOT_FOUND, "book not found");
        }
        return b;
    }

    private Item item(Map<String, String> p, String key, boolean video) {
        Item it = items.get(num(p, key, 0));
        if (it == null || it.video != video) {
            throw new Fail(NOT_FOUND, (video ? "episode" : "chapter") + " not found");
        }
        return it;
    }

    private List<String> pages(Item c) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= c.pages; i++) {
            urls.add(IMG + "page/" + c.book.id + "/" + c.id + "/" + i + ".png");
        }
        return urls;
    }

    /** AES/CBC/PKCS5Padding, key "SECRETKEY" + channel, IV sixteen ASCII '0', standard Base64: what the app's AesDecryptor reads. */
    String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(("SECRETKEY" + channel).getBytes("UTF-8"), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes("UTF-8")));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt with channel '" + channel + "' (it must be 7, 15 or 23 characters)", e);
        }
    }

    private boolean owns(User u, Item it) {
        return !it.vip || (u != null && u.owned.contains(it.id));
    }

    private int price(Book b) {
        return b.entry.get("price").getAsInt();
    }

    private int browse(Book b) {
        return b.entry.get("browse_num").getAsInt() + b.browse;
    }

    private int likes(Book b) {
        return b.entry.get("like_num").getAsInt() + b.likers.size();
    }

    private int follow(Book b) {
        return b.entry.get("follow").getAsInt() + b.collectors.size();
    }

    private String score(Book b) {
        double sum = b.score * b.scoreCount;
        for (int stars : b.scores.values()) {
            sum += stars * 2;
        }
        return String.format(Locale.US, "%.1f", sum / (b.scoreCount + b.scores.size()));
    }

    private int chapterLikes(Item c) {
        int n = 0;
        for (User u : users.values()) {
            n += u.likedChapters.contains(c.id) ? 1 : 0;
        }
        return n;
    }

    private int chapterComments(Item c) {
        int n = 0;
        for (Comment comment : comments) {
            n += comment.rootId == 0 && comment.chapterId == c.id ? 1 : 0;
        }
        return n;
    }

    private String categoryNames(Book b) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement id : b.entry.getAsJsonArray("categories")) {
            for (JsonElement c : data.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("category_id").getAsInt() == id.getAsInt()) {
                    sb.append(sb.length() > 0 ? "," : "").append(str(c.getAsJsonObject(), "name"));
                }
            }
        }
        return sb.toString();
    }

    private boolean shareCategory(Book a, Book b) {
        for (JsonElement x : a.entry.getAsJsonArray("categories")) {
            if (b.entry.getAsJsonArray("categories").contains(x)) {
                return true;
            }
        }
        return false;
    }

    private static String display(User u) {
        return u.nick.isEmpty() ? u.name : u.nick;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        String v = s(p, key).trim();
        return v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = m("code", 200, "message", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> fail(int code, String message) {
        return m("code", code, "message", message);
    }

}
