// Stand-in for the app's own API server, which can't be had: what it holds (users, friends,
// games, posts and their comments and likes, letters, ranks, rooms, products, uploaded files) and
// how it answers each path, in the JSON shape the app's handlers parse:
// {"IsSuccess":true|false,"Msg":"...","ObjData":[...]}. It starts with a few users and games.
package apiserver;

import cn.smssdk.SMSSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiData {
    public static final int PAGE_SIZE = 20;
    /** The posts feed counts 10 posts a page. */
    public static final int POST_PAGE_SIZE = 10;

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, List<String>> friends = new HashMap<>();
    private final Map<String, List<String>> myGames = new HashMap<>();
    private final List<JSONObject> games = new ArrayList<>();
    private final List<JSONObject> types = new ArrayList<>();
    private final List<JSONObject> flashes = new ArrayList<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final Map<String, List<JSONObject>> postComments = new HashMap<>();
    private final Map<String, List<String>> postLikes = new HashMap<>();
    private final List<JSONObject> gameComments = new ArrayList<>();
    private final List<JSONObject> letters = new ArrayList<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> races = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Integer> newComments = new HashMap<>();
    private final Map<String, Integer> newFollowers = new HashMap<>();
    /** When each user was last seen (logged in or sent a location), in epoch seconds. */
    private final Map<String, Integer> lastSeen = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final String base;
    private JSONObject config;
    private int nextId = 20000;

    /** @param base the server's own address, which picture and page addresses start with */
    public ApiData(String base) {
        this.base = base;
        try {
            addUser("13800000001", "123456", "小金", "1", "0");
            addUser("13800000002", "123456", "小玩", "0", "0");
            befriend("10001", "10002");
            String[][] typeRows = { { "11", "休闲" }, { "12", "益智" }, { "13", "动作" } };
            for (String[] t : typeRows) {
                types.add(new JSONObject().put("CategoryID", t[0]).put("Title", t[1]).put("Path", "0003")
                        .put("Description", t[1] + "游戏").put("AdImg", base + "uploadimg/type/" + t[0] + ".png"));
            }
            String[][] gameRows = { { "101", "11", "连连看", "900" }, { "102", "12", "数独", "500" },
                    { "103", "13", "跑酷", "1200" }, { "104", "11", "消消乐", "300" }, { "105", "12", "五子棋", "700" } };
            for (int i = 0; i < gameRows.length; i++) {
                String[] g = gameRows[i];
                games.add(new JSONObject().put("ContentPageID", g[0]).put("CategoryID", g[1])
                        .put("CategoryTitle", typeTitle(g[1])).put("Title", g[2]).put("Summary", g[2] + "，简单好玩")
                        .put("Body", "<p>" + g[2] + "</p>").put("Logo", base + "uploadimg/game/" + g[0] + ".png")
                        .put("DescImg", base + "uploadimg/game/" + g[0] + "_1.png").put("Url", base + "games/" + g[0] + ".html")
                        .put("Rate", "4").put("ViewCount", g[3]).put("ScreenType", "0").put("ChannelId", "0")
                        .put("NetType", "0").put("UpdateDate", String.valueOf(1796000000L + i * 86400L)));
            }
            for (int i = 0; i < 3; i++) {
                JSONObject g = games.get(i);
                flashes.add(new JSONObject().put("FlashID", String.valueOf(i + 1)).put("Title", g.getString("Title"))
                        .put("Url", g.getString("Url")).put("Description", g.getString("Summary"))
                        .put("ImgUrl", base + "uploadimg/flash/" + (i + 1) + ".png"));
            }
            addPost("10002", "今天连连看通关了！", "", "101");
            String[][] productRows = { { "1", "60金币", "6", "60" }, { "2", "300金币", "30", "300" },
                    { "3", "1000金币", "98", "1000" } };
            for (String[] p : productRows) {
                products.add(new JSONObject().put("ProductId", p[0]).put("Pic", base + "uploadimg/product/" + p[0] + ".png")
                        .put("Name", p[1]).put("Desc", p[1]).put("Price", p[2]).put("Number", p[3]));
            }
            news.add(cms("201", "新版本上线", "更多好玩的游戏", -3, 30));
            news.add(cms("202", "周末活动", "登录就送金币", 2, 2));
            races.add(cms("301", "连连看大赛", "本周六开赛", 5, 1));
            // the installer that an update downloads
            byte[] apk = new byte[64 * 1024];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            files.put("download/jinwan.apk", apk);
            config = new JSONObject().put("updateversion", "1").put("newversion", "1.0")
                    .put("updateurl", base + "download/jinwan.apk").put("state", "0").put("statemsg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the version config that kkconfig.json answers. */
    public synchronized void setConfig(JSONObject config) {
        this.config = config;
    }

    /** A file the server hands out, as uploaded or put here; null when there is none. */
    public byte[] file(String path) {
        return files.get(path);
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** Unread notices of a user, as GetNotice counts them. */
    public synchronized void addNotice(String userId, int count) {
        unread.put(userId, unread.getOrDefault(userId, 0) + count);
    }

    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private String typeTitle(String categoryId) throws JSONException {
        for (JSONObject t : types) {
            if (t.getString("CategoryID").equals(categoryId)) {
                return t.getString("Title");
            }
        }
        return "";
    }

    /** A news or race item that runs from startDay days from today for days days. */
    private JSONObject cms(String id, String title, String summary, int startDay, int days) throws JSONException {
        return new JSONObject().put("ContentPageID", id).put("CategoryID", "0").put("Title", title)
                .put("Summary", summary).put("Body", "<p>" + summary + "</p>").put("Logo", "").put("DescImg", "")
                .put("Url", base + "Inform/" + id + "/").put("UpdateDate", now()).put("Rate", "0")
                .put("ViewCount", "0").put("NetType", "0").put("ScreenType", "0")
                .put("StartDate", LocalDate.now().plusDays(startDay).toString())
                .put("EndDate", LocalDate.now().plusDays(startDay + days).toString());
    }

    private JSONObject addUser(String mobile, String password, String nickname, String sex, String platform)
            throws JSONException {
        String id = String.valueOf(10001 + users.size());
        JSONObject user = new JSONObject().put("UserId", id).put("UserKey", UUID.randomUUID().toString())
                .put("Account", mobile).put("Password", password).put("PlatformType", platform)
                .put("Mobile", mobile).put("NickName", nickname).put("Sex", sex).put("Age", "20")
                .put("Money", "0").put("Province", "北京").put("City", "北京").put("Sign", "")
                .put("PicPath", base + "uploadimg/" + id + "/head.jpg").put("Email", "").put("MsgToken", "token-" + id)
                .put("Lat", "39.9").put("Lon", "116.4");
        users.put(id, user);
        friends.put(id, new ArrayList<>());
        myGames.put(id, new ArrayList<>());
        return user;
    }

    private void befriend(String a, String b) {
        if (!friends.get(a).contains(b)) {
            friends.get(a).add(b);
        }
        if (!friends.get(b).contains(a)) {
            friends.get(b).add(a);
        }
    }

    private JSONObject addPost(String userId, String msg, String picPath, String gameId) throws JSONException {
        JSONObject user = users.get(userId);
        String id = String.valueOf(nextId++);
        JSONObject post = new JSONObject().put("UserKKId", id).put("Key", now()).put("KKType", "0")
                .put("KKMsg", msg).put("KKPicPath", picPath).put("UserId", userId).put("GameId", gameId)
                .put("ToUserId", "0").put("UserName", user.getString("NickName"))
                .put("UserPic", user.getString("PicPath")).put("ToUserName", "").put("Age", user.getString("Age"))
                .put("Sex", user.getString("Sex")).put("loc", loc(user));
        posts.add(0, post);
        postComments.put(id, new ArrayList<>());
        postLikes.put(id, new ArrayList<>());
        return post;
    }

    /** Times go out as epoch seconds, as the app's RelativeTimeUtils reads them. */
    /** Where a user is, as {"X": longitude, "Y": latitude}. */
    private static String loc(JSONObject user) throws JSONException {
        return new JSONObject().put("X", Double.parseDouble(user.getString("Lon")))
                .put("Y", Double.parseDouble(user.getString("Lat"))).toString();
    }

    /** Kilometres between two users' or places' last locations, to two decimals. */
    private static double km(double lon1, double lat1, double lon2, double lat2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat1 - lat2) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon1 - lon2) / 2), 2);
        return Math.round(2 * Math.asin(Math.sqrt(a)) * 6378.137 * 100) / 100.0;
    }

    private static double km(JSONObject from, JSONObject to) throws JSONException {
        return km(from.getDouble("Lon"), from.getDouble("Lat"), to.getDouble("Lon"), to.getDouble("Lat"));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String ok(JSONArray data) throws JSONException {
        return new JSONObject().put("IsSuccess", true).put("Msg", "").put("ObjData", data).toString();
    }

    private static String ok(JSONObject one) throws JSONException {
        return ok(new JSONArray().put(one));
    }

    private static String fail(String msg) throws JSONException {
        return new JSONObject().put("IsSuccess", false).put("Msg", msg).put("ObjData", JSONObject.NULL).toString();
    }

    private static JSONArray page(List<JSONObject> all, String pageIndex) {
        return page(all, pageIndex, PAGE_SIZE);
    }

    private static JSONArray page(List<JSONObject> all, String pageIndex, int size) {
        int index = Math.max(1, parseInt(pageIndex, 1));
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    private static int parseInt(String text, int orElse) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    /** The user as the app sees it: everything but the password. */
    private static JSONObject shown(JSONObject user) throws JSONException {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("Password");
        return copy;
    }

    private JSONObject game(String id) throws JSONException {
        for (JSONObject g : games) {
            if (g.getString("ContentPageID").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JSONObject account(String name) throws JSONException {
        for (JSONObject u : users.values()) {
            if (u.getString("Account").equals(name)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject round(JSONObject user, JSONObject asker) throws JSONException {
        List<String> mine = myGames.get(user.getString("UserId"));
        JSONObject g = game(mine.isEmpty() ? "101" : mine.get(mine.size() - 1));
        return new JSONObject().put("GameId", g.getString("ContentPageID")).put("GameDate", now())
                .put("UserId", user.getString("UserId")).put("Sex", user.getString("Sex"))
                .put("NickName", user.getString("NickName")).put("Sign", user.getString("Sign"))
                .put("PicPath", user.getString("PicPath")).put("loc", loc(user)).put("dis", km(asker, user))
                .put("GamePic", g.getString("Logo")).put("GameTitle", g.getString("Title"))
                .put("GameUrl", g.getString("Url"));
    }

    private JSONObject userRound(JSONObject user, JSONObject asker) throws JSONException {
        JSONArray gameList = new JSONArray();
        for (String id : myGames.get(user.getString("UserId"))) {
            gameList.put(game(id).getString("Logo"));
        }
        return new JSONObject().put("UserId", user.getString("UserId")).put("NickName", user.getString("NickName"))
                .put("Sign", user.getString("Sign")).put("PicPath", user.getString("PicPath")).put("dis", km(asker, user))
                .put("Sex", user.getString("Sex")).put("Age", parseInt(user.getString("Age"), 0))
                .put("GameList", gameList).put("LastDate", lastSeen.getOrDefault(user.getString("UserId"), 0));
    }

    private JSONObject withLike(JSONObject post, String userId) throws JSONException {
        String id = post.getString("UserKKId");
        JSONObject at = new JSONObject(post.getString("loc"));
        JSONObject asker = users.get(userId);
        return new JSONObject(post.toString())
                .put("dis", km(at.getDouble("X"), at.getDouble("Y"), asker.getDouble("Lon"), asker.getDouble("Lat")))
                .put("CommentCount", String.valueOf(postComments.get(id).size()))
                .put("LikeCount", String.valueOf(postLikes.get(id).size()))
                .put("IsDoLike", String.valueOf(postLikes.get(id).contains(userId)));
    }

    /**
     * The answer to one call, or null for a path the server does not know. Calls of a user need
     * its UserId and UserKey.
     */
    public synchronized String answer(String path, Map<String, String> p, Map<String, byte[]> upload)
            throws JSONException {
        String uid = p.getOrDefault("UserId", "");
        JSONObject me = users.get(uid);
        boolean signedIn = me != null && me.getString("UserKey").equals(p.getOrDefault("UserKey", p.get("userkey")));
        switch (path) {
            case "KKAccount/LogOn": {
                JSONObject u = account(p.getOrDefault("UserName", ""));
                if (u == null || !u.getString("Password").equals(p.get("Password"))) {
                    return fail("用户名或密码错误");
                }
                lastSeen.put(u.getString("UserId"), (int) (System.currentTimeMillis() / 1000));
                return ok(shown(u));
            }
            case "KKAccount/AccountCheck":
                return account(p.getOrDefault("UserName", "")) != null ? ok(new JSONArray()) : fail("账号不存在");
            case "KKAccount/RegisterUser": {
                JSONObject u = account(p.getOrDefault("UserName", ""));
                if (u != null) {
                    // a sign-in service's user (PlatformName is its id) logs in again; a mobile is taken
                    return p.getOrDefault("PlatformName", "").isEmpty() ? fail("该手机号已注册") : ok(shown(u));
                }
                u = addUser(p.getOrDefault("UserName", ""), p.getOrDefault("Password", ""),
                        p.getOrDefault("NickName", ""), p.getOrDefault("Sex", "1"), p.getOrDefault("PlatformType", "0"));
                u.put("Sign", p.getOrDefault("Sign", ""));
                return ok(shown(u));
            }
            case "KKAccount/FindPassword": {
                JSONObject u = account(p.getOrDefault("PhoneNumber", ""));
                if (u == null) {
                    return fail("账号不存在");
                }
                if (!SMSSDK.isValid(u.getString("Account"), p.get("Code"))) {
                    return fail("验证码错误");
                }
                u.put("Password", p.getOrDefault("Password", ""));
                return ok(new JSONArray());
            }
            case "cms/AjaxGetList": {
                int category = parseInt(p.get("iCategoryId"), 4);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : games) {
                    if (category == 3 || category == 4 || g.getString("CategoryID").equals(String.valueOf(category))) {
                        list.add(g);
                    }
                }
                if (category == 4) {
                    list.sort((a, b) -> parseInt(b.optString("ViewCount"), 0) - parseInt(a.optString("ViewCount"), 0));
                } else if (category == 3) {
                    list.sort((a, b) -> b.optString("UpdateDate").compareTo(a.optString("UpdateDate")));
                }
                return ok(page(list, p.get("iPageIndex")));
            }
            case "cms/AjaxGetFlashList":
                return ok(new JSONArray(flashes));
            case "cms/AjaxSearch": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : games) {
                    if (g.getString("Title").contains(p.getOrDefault("strName", ""))) {
                        list.add(g);
                    }
                }
                return ok(page(list, p.get("iPageIndex")));
            }
            case "cms/AjaxGetContent": {
                JSONObject g = game(p.getOrDefault("pageId", ""));
                return g == null ? fail("没有这个游戏") : ok(g);
            }
            case "cms/AjaxGetType":
                return ok(page(types, p.get("iPageIndex")));
            case "cms/AjaxGetGameComment": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : gameComments) {
                    if (c.getString("ContentGameID").equals(p.get("GameId"))) {
                        list.add(c);
                    }
                }
                return ok(page(list, p.get("pageindex")));
            }
            case "KKData/ProductItem":
                return ok(new JSONArray(products));
            case "kkconfig.json":
                return config.toString();
            case "fileupload.php": {
                byte[] content = upload.get("upfile");
                if (content == null) {
                    return fail("没有文件");
                }
                String name = p.containsKey("game") ? p.get("game") + "/" + p.getOrDefault("index", "0")
                        : "pic_" + p.getOrDefault("index", "0");
                // the picture answers under each size name that the app builds from its address
                for (String size : new String[] { "", "_b", "_n", "_s" }) {
                    files.put("uploadimg/" + p.getOrDefault("id", "0") + "/" + name + size + ".jpg", content);
                }
                return ok(new JSONArray());
            }
            default:
                break;
        }
        if (!path.startsWith("KKUser/") && !path.startsWith("KKMsg/")) {
            return null;
        }
        if (!signedIn) {
            return fail("请重新登录");
        }
        if (p.containsKey("lon") && p.containsKey("lat")) {
            me.put("Lon", p.get("lon")).put("Lat", p.get("lat"));
            lastSeen.put(uid, (int) (System.currentTimeMillis() / 1000));
        }
        switch (path) {
            case "KKMsg/GetNewsList":
                return ok(page(news, p.get("pageindex")));
            case "KKMsg/GetActiveList":
                return ok(page(races, p.get("pageindex")));
            case "KKUser/UserInfo":
                return ok(shown(me));
            case "KKUser/UserInfoEdit":
                for (String key : new String[] { "NickName", "Email", "Age", "Sign", "Sex", "PicPath", "Province", "City" }) {
                    if (p.containsKey(key)) {
                        me.put(key, p.get(key));
                    }
                }
                return ok(shown(me));
            case "KKUser/UpdateUserLoc":
                return ok(new JSONArray());
            case "KKUser/ChangePassword":
                if (!me.getString("Password").equals(p.get("OldPassword"))) {
                    return fail("原密码错误");
                }
                me.put("Password", p.getOrDefault("NewPassword", ""));
                return ok(new JSONArray());
            case "KKUser/Friend": {
                JSONArray out = new JSONArray();
                for (String id : friends.get(uid)) {
                    out.put(shown(users.get(id)));
                }
                return ok(out);
            }
            case "KKUser/FriendList": {
                JSONArray out = new JSONArray();
                for (String id : p.getOrDefault("FriendList", "").split(",")) {
                    if (users.containsKey(id.trim())) {
                        out.put(round(users.get(id.trim()), me));
                    }
                }
                return out.length() == 0 ? fail("没有找到") : ok(out);
            }
            case "KKUser/FriendSearch": {
                String key = p.getOrDefault("Friend", "");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : users.values()) {
                    if (!key.isEmpty() && !u.getString("UserId").equals(uid)
                            && (u.getString("NickName").contains(key) || u.getString("UserId").equals(key))) {
                        list.add(shown(u));
                    }
                }
                return ok(page(list, p.get("PageIndex")));
            }
            case "KKUser/FriendDetail": {
                JSONObject u = users.get(p.getOrDefault("FriendId", ""));
                return u == null ? fail("没有这个用户") : ok(shown(u));
            }
            case "KKUser/FriendAdd": {
                String other = p.getOrDefault("addUserId", "");
                if (!users.containsKey(other) || other.equals(uid)) {
                    return fail("没有这个用户");
                }
                if (!friends.get(other).contains(uid)) {
                    newFollowers.merge(other, 1, Integer::sum);
                }
                befriend(uid, other);
                return ok(new JSONArray());
            }
            case "KKUser/FriendRemove": {
                String other = p.getOrDefault("removeUserId", "");
                friends.get(uid).remove(other);
                if (friends.containsKey(other)) {
                    friends.get(other).remove(uid);
                }
                return ok(new JSONArray());
            }
            case "KKUser/KKAround": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : users.values()) {
                    if (!u.getString("UserId").equals(uid)) {
                        list.add(round(u, me));
                    }
                }
                return ok(page(list, p.get("pageindex")));
            }
            case "KKUser/UserAround": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject u : users.values()) {
                    if (!u.getString("UserId").equals(uid)) {
                        list.add(userRound(u, me));
                    }
                }
                return ok(page(list, p.get("pageindex")));
            }
            case "KKUser/Letter": {
                String with = p.getOrDefault("SendUserId", "0");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject l : letters) {
                    boolean mine = l.getString("RecvId").equals(uid) || l.getString("SendId").equals(uid);
                    boolean between = l.getString("SendId").equals(with) || l.getString("RecvId").equals(with);
                    if (mine && ("0".equals(with) ? l.getString("RecvId").equals(uid) : between)) {
                        list.add(l);
                    }
                }
                return ok(page(list, p.get("pageindex")));
            }
            case "KKUser/LetterSend": {
                String to = p.getOrDefault("RecvUserId", "");
                if (!users.containsKey(to)) {
                    return fail("没有这个用户");
                }
                letters.add(new JSONObject().put("UserLetterId", String.valueOf(nextId++)).put("SendId", uid)
                        .put("SendNickName", me.getString("NickName")).put("RecvId", to)
                        .put("RecvNickName", users.get(to).getString("NickName")).put("Title", "")
                        .put("Letter", p.getOrDefault("Letter", "")).put("SendHeadPic", me.getString("PicPath"))
                        .put("SendDate", "/Date(" + System.currentTimeMillis() + ")/").put("IsOpen", "0").put("LetterType", "0"));
                addNotice(to, 1);
                return ok(new JSONArray());
            }
            case "KKUser/SendChatTip":
                return ok(new JSONArray());
            case "KKUser/UserReport":
                reports.add(uid + ">" + p.getOrDefault("ReportUserId", ""));
                return ok(new JSONArray());
            case "KKUser/MyGame": {
                List<JSONObject> list = new ArrayList<>();
                List<String> owned = myGames.get(p.getOrDefault("PlayerId", uid));
                if (owned != null) {
                    for (String id : owned) {
                        list.add(game(id));
                    }
                }
                return ok(page(list, p.get("pageindex")));
            }
            case "KKUser/AddGame": {
                String id = p.getOrDefault("GameId", "");
                if (game(id) == null) {
                    return fail("没有这个游戏");
                }
                if (!myGames.get(uid).contains(id)) {
                    myGames.get(uid).add(id);
                }
                return ok(new JSONArray());
            }
            case "KKUser/GetNewUserKK": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject post : posts) {
                    list.add(withLike(post, uid));
                }
                return ok(page(list, p.get("PageIndex"), POST_PAGE_SIZE));
            }
            case "KKUser/Achievement": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject post : posts) {
                    if (post.getString("UserId").equals(p.getOrDefault("FriendUserId", uid))) {
                        list.add(withLike(post, uid));
                    }
                }
                return ok(page(list, p.get("PageIndex"), POST_PAGE_SIZE));
            }
            case "KKUser/AddNewUserKK":
                if (p.getOrDefault("KKMsg", "").isEmpty() && p.getOrDefault("KKPicPath", "").isEmpty()) {
                    return fail("内容不能为空");
                }
                return ok(withLike(addPost(uid, p.getOrDefault("KKMsg", ""), p.getOrDefault("KKPicPath", ""), "0"), uid));
            case "KKUser/AchievementAdd":
                return ok(withLike(addPost(uid, p.getOrDefault("KKMsg", ""), p.getOrDefault("KKPicPath", ""),
                        p.getOrDefault("GameId", "0")), uid));
            case "KKUser/GetNewUserKKComment": {
                List<JSONObject> list = postComments.get(p.getOrDefault("UserKKId", ""));
                return list == null ? fail("没有这条动态") : ok(new JSONArray(list));
            }
            case "KKUser/AddNewUserKKComment": {
                List<JSONObject> list = postComments.get(p.getOrDefault("UserKKId", ""));
                if (list == null || p.getOrDefault("KKMsg", "").isEmpty()) {
                    return fail("评论失败");
                }
                list.add(new JSONObject().put("UserId", Integer.parseInt(uid)).put("UserName", me.getString("NickName"))
                        .put("UserPic", me.getString("PicPath")).put("KKMsg", p.get("KKMsg"))
                        .put("Date", now()));
                for (JSONObject post : posts) {
                    if (post.getString("UserKKId").equals(p.get("UserKKId")) && !post.getString("UserId").equals(uid)) {
                        newComments.merge(post.getString("UserId"), 1, Integer::sum);
                    }
                }
                return ok(new JSONArray());
            }
            case "KKUser/DelNewUserKKComment": {
                List<JSONObject> list = postComments.get(p.getOrDefault("UserKKId", ""));
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject c = list.get(i);
                    if (c.getString("Date").equals(p.get("Date")) && String.valueOf(c.getInt("UserId")).equals(uid)) {
                        list.remove(i);
                        return ok(new JSONArray());
                    }
                }
                return fail("只能删除自己的评论");
            }
            case "KKUser/AddNewUserKKLike":
            case "KKUser/DelNewUserKKLike": {
                List<String> likes = postLikes.get(p.getOrDefault("UserKKId", ""));
                if (likes == null) {
                    return fail("没有这条动态");
                }
                likes.remove(uid);
                if (path.endsWith("AddNewUserKKLike")) {
                    likes.add(uid);
                }
                return ok(new JSONArray());
            }
            case "KKUser/GameAllRank": {
                Map<String, Integer> scores = new HashMap<>();
                for (JSONObject post : posts) {
                    if (post.getString("GameId").equals(p.get("GameId"))) {
                        scores.merge(post.getString("UserId"), 1, Integer::sum);
                    }
                }
                List<Map.Entry<String, Integer>> ranked = new ArrayList<>(scores.entrySet());
                ranked.sort((a, b) -> b.getValue() - a.getValue());
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<String, Integer> e : ranked) {
                    JSONObject u = users.get(e.getKey());
                    list.add(new JSONObject().put("Rank", String.valueOf(list.size() + 1)).put("UserId", e.getKey())
                            .put("Score", String.valueOf(e.getValue())).put("UserName", u.getString("NickName"))
                            .put("PicPath", u.getString("PicPath")));
                }
                return ok(page(list, p.get("PageIndex")));
            }
            case "KKUser/GetChatRoomList": {
                String gameId = p.getOrDefault("GameId", "0");
                return ok(new JSONObject().put("GameId", gameId).put("ProvinceId", p.getOrDefault("ProvinceId", "1"))
                        .put("CityId", p.getOrDefault("CityId", "1")).put("RoomIndex", p.getOrDefault("RoomIndex", "1"))
                        .put("RoomId", "room-" + gameId).put("RoomName", "游戏" + gameId + "聊天室"));
            }
            case "KKUser/AddGameComment": {
                if (game(p.getOrDefault("GameId", "")) == null || p.getOrDefault("Body", "").isEmpty()) {
                    return fail("评论失败");
                }
                gameComments.add(0, new JSONObject().put("CommentID", String.valueOf(nextId++))
                        .put("ContentGameID", p.get("GameId")).put("AddedDate", (int) (System.currentTimeMillis() / 1000))
                        .put("Rate", p.getOrDefault("Rate", "5")).put("Body", p.get("Body"))
                        .put("ParentCommentID", p.getOrDefault("ParentCommentId", "0")).put("UserId", uid)
                        .put("NickName", me.getString("NickName")).put("Pic", me.getString("PicPath")));
                return ok(new JSONArray());
            }
            case "KKUser/GetNotice": {
                return new JSONObject().put("LetterCount", unread.getOrDefault(uid, 0))
                        .put("CommentCount", newComments.getOrDefault(uid, 0))
                        .put("FriendCount", newFollowers.getOrDefault(uid, 0)).toString();
            }
            case "KKUser/ClearNotice":
                unread.remove(uid);
                newComments.remove(uid);
                newFollowers.remove(uid);
                return ok(new JSONArray());
            default:
                return null;
        }
    }
}
