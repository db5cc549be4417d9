/*
 * Sends the account, profile, friend, message, achievement and upload requests, each as one
 * asynchronous call whose JSON reply goes to the caller's handler. Most methods fill a
 * RequestParams with the caller's UserId and UserKey plus the app's localVersion and post it
 * through ApiClient.postJson. addAchievement uses ApiClient.post instead, getConfig issues a GET,
 * and the two uploads post a file to a full address under picUrl. Several calls read the current
 * longitude and latitude from AppContext at call time, and nothing is stored between calls.
 */
package com.zalnelin.jinwan.games.api.user;

import android.os.Build;
import android.os.Environment;

import com.zalnelin.jinwan.games.api.ApiBase;
import com.zalnelin.jinwan.games.api.ApiClient;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class UserApi extends ApiBase {

    /**
     * 更新用户信息
     *
     * @param user
     * @param Requester
     * @param jsonHttpResponseHandler
     */
    public static void updateUserInfo(User user, String Requester, JsonHttpResponseHandler jsonHttpResponseHandler) {
        // A null email becomes an empty string and a null sex becomes "0" before sending. Other
        // fields go as the User returns them, PicPath is the picture at index 0, and Address is
        // always sent empty.
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", user.getUserid());
        param.put("UserKey", user.getUserkey());
        param.put("NickName", user.getNickname());
        param.put("Email", user.getEmail() == null ? "" : user.getEmail());
        param.put("Age", user.getAge());
        param.put("Sign", user.getSign());
        param.put("Sex", user.getSex() == null ? "0" : user.getSex());
        param.put("PicPath", user.getPicpath(0));
        param.put("Province", user.getProvince());
        param.put("City", user.getCity());
        param.put("Address", "");

        ApiClient.postJson("KKUser/UserInfoEdit",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取配置信息
     *
     * @param jsonHttpResponseHandler
     */
    public static void getConfig(JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);

        // Fetches the config file by GET; buildUrl forms the address from siteUrlFormat, and the
        // handler parses the reply as JSON.
        ApiClient.get("kkconfig.json", jsonHttpResponseHandler);
    }

    /**
     * 获取用户列表
     *
     * @param UserId
     * @param userkey
     * @param pageindex
     * @param lon
     * @param lat
     * @param jsonHttpResponseHandler
     */
    public static void getUserAround(String UserId, String userkey, int pageindex, double lon,
            double lat,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        // Logs the id, page and position before the request, for tracing.
        LogUtils.log("UserAround", "userid " + UserId
                + " pageindex " + pageindex + " lon " + lon + "  lat " + lat + " dis ");
        param.put("UserId", UserId);
        param.put("lon", lon);
        param.put("lat", lat);
        param.put("version", AppContext.localVersion);
        // The key here is the lower-case userkey, unlike UserKey in the other calls, so renaming
        // it changes what the server receives.
        param.put("userkey", userkey);
        param.put("pageindex", pageindex);
        // dis comes from AppContext.lastdis at call time, not from a parameter.
        param.put("dis", AppContext.lastdis);
        ApiClient.postJson("KKUser/UserAround",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 根据UserId和UserKey获取私信列表
     *
     * @param UserId
     * @param userKey
     * @param SendUserId
     * @param pageindex
     * @param jsonHttpResponseHandler
     */
    public static void getLetters(String UserId, String userKey, int SendUserId, int pageindex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("UserId", UserId);
        param.put("UserKey", userKey);
        // SendUserId is an int, unlike the string ids used elsewhere, and goes out next to the
        // caller's own UserId.
        param.put("SendUserId", SendUserId);
        param.put("version", AppContext.localVersion);
        param.put("pageindex", pageindex);
        ApiClient.postJson("KKUser/Letter",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取用户信息
     *
     * @param userid
     * @param userkey
     * @param jsonHttpResponseHandler
     */
    public static void getUserInfo(String userid, String userkey,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        // Besides version, the request holds only the caller's UserId and UserKey.
        param.put("UserId", userid);
        param.put("UserKey", userkey);
        ApiClient.postJson("KKUser/UserInfo",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 更新地理位置
     *
     * @param userid
     * @param userkey
     * @param lon
     * @param lat
     * @param jsonHttpResponseHandler
     */
    public static void updateUserLocation(String userid, String userkey,
            java.lang.Double lon, java.lang.Double lat,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userid);
        param.put("UserKey", userkey);
        // lon and lat arrive as boxed Double objects, unlike the primitive doubles taken by
        // getUserAround.
        param.put("lon", lon);
        param.put("lat", lat);
        ApiClient.postJson("KKUser/UpdateUserLoc",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取我的游戏列表
     *
     * @param userId
     * @param userkey
     * @param playerId
     * @param pageindex
     * @param jsonHttpResponseHandler
     */
    public static void getMyGames(String userId, String userkey, String playerId, int pageindex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userkey);
        // PlayerId is sent apart from the requester's own UserId and UserKey.
        param.put("PlayerId", playerId);
        param.put("pageindex", pageindex);
        ApiClient.postJson("KKUser/MyGame",
                param,
                jsonHttpResponseHandler);

    }

    /**
     * 登录
     *
     * @param mode
     * @param name
     * @param pwd
     * @param jsonHttpResponseHandler
     */
    public static void logIn(String mode, String name, String pwd,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The password goes into the form as given. PlatformType carries mode, the same key that
        // register and checkAccount fill.
        RequestParams param = new RequestParams();
        param.put("UserName", name);
        param.put("Password", pwd);
        param.put("version", AppContext.localVersion);
        param.put("PlatformType", mode);
        ApiClient.postJson("KKAccount/LogOn", param, jsonHttpResponseHandler);
    }

    /**
     * 找回密码
     *
     * @param Password
     * @param phone
     * @param Zode
     * @param Code
     * @param jsonHttpResponseHandler
     */
    public static void findPassword(String phone, String Password, String Zode, String Code,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        // Arguments follow the signature's order, phone first and then Password, and go out with
        // Zode and Code as given.
        param.put("PhoneNumber", phone);
        param.put("version", AppContext.localVersion);
        param.put("Zode", Zode);
        param.put("Code", Code);
        param.put("Password", Password);
        ApiClient.postJson("KKAccount/FindPassword", param, jsonHttpResponseHandler);
    }

    /**
     * 图片上传
     *
     * @param userid
     * @param userkey
     * @param filepath
     * @param game
     * @param userindex
     * @param jsonHttpResponseHandler
     */
    public static void uploadImage(String userid, String userkey, String filepath,
            String game,
            String userindex, JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The file is attached as the multipart part upfile. If it does not exist, put throws
        // FileNotFoundException, the stack trace is printed, and the request is still sent without
        // the file.
        File file = new File(filepath);
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        try {
            param.put("upfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The address is picUrl plus fileupload.php with id, index and game appended as given; for
        // example userid "12", userindex "3" and game "7" give the query ?id=12&index=3&game=7.
        // postUrl sends it on the shared client, so the headers set in init apply.
        ApiClient.postUrl(ApiClient.picUrl + "fileupload.php" + "?id=" + userid + "&index=" +
                userindex + "&game=" +
                        game,
                param, jsonHttpResponseHandler);

    }

    /**
     * 私信发送
     *
     * @param userid
     * @param userkey
     * @param recvUserId
     * @param recvNickName
     * @param sendNickName
     * @param sendHeadPic
     * @param letter
     * @param jsonHttpResponseHandler
     */
    public static void sendLetter(String userid, String userkey, String recvUserId,
            String recvNickName, String sendNickName, String sendHeadPic, String letter,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        // The receiver's id and nickname and the sender's nickname and head picture travel
        // together with the letter text.
        param.put("UserKey", userkey);
        param.put("RecvNickName", recvNickName);
        param.put("RecvUserId", recvUserId);
        param.put("SendNickName", sendNickName);
        param.put("SendHeadPic", sendHeadPic);
        param.put("version", AppContext.localVersion);
        param.put("Letter", letter);
        param.put("UserId", userid);
        ApiClient.postJson("KKUser/LetterSend", param, jsonHttpResponseHandler);
    }

    /**
     * 注册
     *
     * @param mode
     * @param openId
     * @param name
     * @param pwd
     * @param nickName
     * @param phone
     * @param headIconUrl
     * @param intro
     * @param sex
     * @param jsonHttpResponseHandler
     */
    public static void register(String mode, String openId, String name, String pwd,
            String nickName,
            String phone, String headIconUrl, String intro, String sex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // RegisterFrom is fixed to "Android" and Device to the phone's model. openId goes out as
        // PlatformName and mode as PlatformType, and the position is read from AppContext when the
        // call is made.
        RequestParams param = new RequestParams();
        param.put("UserName", name);
        param.put("version", AppContext.localVersion);
        param.put("RegisterFrom", "Android");
        param.put("PlatformName", openId);
        param.put("HeadPic", headIconUrl);
        param.put("Device", Build.MODEL);
        param.put("Password", pwd);
        param.put("Mobile", phone);
        param.put("NickName", nickName);
        param.put("lon", AppContext.instance().getLongitude());
        param.put("lat", AppContext.instance().getLatitude());
        param.put("Sign", intro);
        param.put("Sex", sex);
        param.put("PlatformType", mode);

        ApiClient.postJson("KKAccount/RegisterUser", param, jsonHttpResponseHandler);
    }

    /**
     * 获取朋友列表
     *
     * @param userid
     * @param userkey
     * @param jsonHttpResponseHandler
     */
    public static void getFriends(String userid, String userkey,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        // Only the caller's credentials and version are sent; the reply is delivered to the
        // handler.
        RequestParams param = new RequestParams();
        param.put("UserId", userid);
        param.put("version", AppContext.localVersion);
        param.put("UserKey", userkey);
        ApiClient.postJson("KKUser/Friend", param, jsonHttpResponseHandler);
    }

    /**
     * 搜索朋友
     *
     * @param userid
     * @param userkey
     * @param Friend
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void searchFriends(String userid, String userkey, String Friend, int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("UserId", userid);
        param.put("UserKey", userkey);
        param.put("version", AppContext.localVersion);
        // Friend carries the search text, and the page number uses the capital-P key PageIndex
        // rather than pageindex.
        param.put("Friend", Friend);
        param.put("PageIndex", pageIndex);
        ApiClient.postJson("KKUser/FriendSearch",
                param, jsonHttpResponseHandler);
    }

    /**
     * 获取朋友详细信息列表
     *
     * @param userId
     * @param userKey
     * @param friendUserId
     * @param jsonHttpResponseHandler
     */
    public static void getFriendDetail(String userId, String userKey,
            String friendUserId, JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        // The friend's id is sent under the key FriendId.
        param.put("FriendId", friendUserId);
        ApiClient.postJson("KKUser/FriendDetail",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 添加成就
     *
     * @param userId
     * @param userKey
     * @param gameId
     * @param kkPicPath
     * @param asyncHttpResponseHandler
     */
    public static void addAchievement(String userId, String userKey,
            String gameId, String kkPicPath, JsonHttpResponseHandler asyncHttpResponseHandler) {
        // Goes through ApiClient.post, which builds the address with buildUrl from siteUrlFormat
        // rather than siteUrl. KKMsg is always sent empty, and the position comes from AppContext
        // at call time.
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        param.put("GameId", gameId);
        param.put("KKPicPath", kkPicPath);
        param.put("KKMsg", "");
        param.put("lon", AppContext.instance().getLongitude());
        param.put("lat", AppContext.instance().getLatitude());
        ApiClient.post("KKUser/AchievementAdd",
                param,
                asyncHttpResponseHandler);
    }

    /**
     * 获取游戏排名列表
     *
     * @param userId
     * @param userKey
     * @param gameId
     * @param position
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getGameRank(String userId, String userKey, String gameId,
            String position, String pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        param.put("GameId", gameId);
        // The position argument is sent as AreaId, and pageIndex is a string here rather than an
        // int.
        param.put("AreaId", position);
        param.put("PageIndex", pageIndex);
        ApiClient.postJson("KKUser/GameAllRank",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 检查账号是否被占用
     *
     * @param name
     * @param PlatformType
     * @param jsonHttpResponseHandler
     */
    public static void checkAccount(String name, String PlatformType,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        // No UserId or UserKey is sent; the request carries just the name, the platform type and
        // version.
        param.add("UserName", name);
        param.add("PlatformType", PlatformType);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKAccount/AccountCheck", param, jsonHttpResponseHandler);
    }

    /**
     * 添加朋友
     *
     * @param userId
     * @param userkey
     * @param addUserId
     * @param jsonHttpResponseHandler
     */
    public static void addFriend(String userId, String userkey, String addUserId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("UserId", userId);
        // The user to add goes under the lower-case key addUserId.
        param.put("addUserId", addUserId);
        param.put("UserKey", userkey);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("KKUser/FriendAdd", param, jsonHttpResponseHandler);
    }

    /**
     * 获取成就列表
     *
     * @param userId
     * @param userkey
     * @param pageindex
     * @param FriendUserId
     * @param jsonHttpResponseHandler
     */
    public static void getAchievements(String userId, String userkey, String pageindex,
            String FriendUserId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userkey);
        // PageIndex and FriendUserId are strings passed through unchanged.
        param.put("PageIndex", pageindex);
        param.put("FriendUserId", FriendUserId);
        ApiClient.postJson("KKUser/Achievement",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 发送聊天提示
     *
     * @param userId
     * @param TypeId
     * @param jsonHttpResponseHandler
     */
    public static void sendChatTip(String userId, String TypeId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        // Sends no UserKey, only the user id, the tip type and version.
        param.add("TypeId", TypeId);
        param.add("UserId", userId);
        param.put("version", AppContext.localVersion);
        ApiClient.postJson("/KKUser/SendChatTip", param,
                jsonHttpResponseHandler);
    }

    /**
     * 删除朋友
     *
     * @param userId
     * @param userkey
     * @param removeUserId
     * @param jsonHttpResponseHandler
     */
    public static void removeFriend(String userId, String userkey, String removeUserId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("UserId", userId);
        param.put("UserKey", userkey);
        // The user to drop goes under the lower-case key removeUserId, matching addUserId in
        // addFriend.
        param.put("removeUserId", removeUserId);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("KKUser/FriendRemove",
                param,
                jsonHttpResponseHandler);

    }

    /**
     * Posts to DelNewUserKKComment with the entry id UserKKId and the caller's Date string, both
     * sent as given.
     */
    public static void deleteKkComment(String userId, String userkey, String userkkId, String Date,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("UserKKId", userkkId);
        param.add("Date", Date);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/DelNewUserKKComment", param, jsonHttpResponseHandler);
    }

    /**
     * 图片上传
     *
     * @param userid
     * @param userkey
     * @param userindex
     * @param jsonHttpResponseHandler
     */
    public static void uploadGamePic(String userid, String userkey, String userindex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The file is looked up as userindex plus ".jpg" in the games folder of external storage,
        // so it must be written there before this call; for example userindex "2" reads
        // games/2.jpg.
        String strDir = Environment.getExternalStorageDirectory() + "/games/";
        File file = new File(strDir + userindex + ".jpg");
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        try {
            // A missing file is only printed, and the post below still goes out.
            param.put("upfile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Unlike uploadImage, no game value is added to the query, only id and index.
        ApiClient.postUrl(ApiClient.picUrl + "fileupload.php" + "?id=" + userid + "&index=" +
                        userindex,
                param, jsonHttpResponseHandler);

    }

    /**
     * The comment text goes out as KKMsg on the entry named by UserKKId.
     */
    public static void addKkComment(String userId, String userkey, String userkkId, String kkMsg,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("UserKKId", userkkId);
        param.add("KKMsg", kkMsg);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/AddNewUserKKComment", param, jsonHttpResponseHandler);
    }

    /**
     * Sends the same fields as deleteKkLike; the two differ only in their path.
     */
    public static void addKkLike(String userId, String userkey, String userkkId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("UserKKId", userkkId);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/AddNewUserKKLike", param, jsonHttpResponseHandler);
    }

    /**
     * ToUserId and GameId are fixed at "0", and the position is read from AppContext when the call
     * is made.
     */
    public static void addKk(String userId, String userkey, String kkPicPath, String kkMsg,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("KKPicPath", kkPicPath);
        param.add("KKMsg", kkMsg);
        param.add("ToUserId", "0");
        param.add("GameId", "0");
        param.put("lon", AppContext.instance().getLongitude());
        param.put("lat", AppContext.instance().getLatitude());
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/AddNewUserKK", param, jsonHttpResponseHandler);
    }

    public static void deleteKkLike(String userId, String userkey, String userkkId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // Same fields as addKkLike, sent to the delete path.
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("UserKKId", userkkId);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/DelNewUserKKLike", param, jsonHttpResponseHandler);
    }

    public static void changePassword(String userId, String userkey, String oldPassword,
            String newPassword, JsonHttpResponseHandler jsonHttpResponseHandler) {
        // Both passwords are sent as given, together with the caller's credentials.
        RequestParams param = new RequestParams();
        param.add("OldPassword", oldPassword);
        param.add("NewPassword", newPassword);
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/ChangePassword", param, jsonHttpResponseHandler);
    }

    public static void reportUser(String userId, String userkey, String reportUserId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // The reported user's id goes out as ReportUserId.
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("ReportUserId", reportUserId);
        param.put("version", AppContext.localVersion);

        ApiClient.postJson("/KKUser/UserReport", param, jsonHttpResponseHandler);
    }

    public static void getFriendList(String userId, String userkey, String friendsIds,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // friendsIds is sent as one FriendList string, so joining several ids into it is up to the
        // caller.
        RequestParams param = new RequestParams();
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.add("FriendList", friendsIds);
        param.put("version", AppContext.localVersion);
        ApiClient.postJson("/KKUser/FriendList", param, jsonHttpResponseHandler);
    }

    public static void getProductItems(String userId, String userkey, String typeId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        // TypeId is passed through as given; this is the only call here under the KKData path.
        param.add("TypeId", typeId);
        param.add("UserId", userId);
        param.add("UserKey", userkey);
        param.put("version", AppContext.localVersion);
        ApiClient.postJson("/KKData/ProductItem", param, jsonHttpResponseHandler);
    }
}
