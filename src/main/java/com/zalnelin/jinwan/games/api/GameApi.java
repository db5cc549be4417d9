/*
 * Builds the game, content and game-show requests: each method fills a RequestParams with the form
 * fields the endpoint takes and hands it to ApiClient.postJson, which sends it asynchronously and
 * delivers the JSON reply to the caller's handler. Most methods add the app's localVersion as
 * "version", and the user-scoped ones also pass the UserId and UserKey the caller supplies. The
 * methods return at once and keep no state of their own.
 */
package com.zalnelin.jinwan.games.api;

import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class GameApi extends ApiBase {

    private static final String tag = GameApi.class.getSimpleName();

    /**
     * 获取游戏列表
     *
     * @param iCategoryId
     * @param iPageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getGameList(int iCategoryId, int iPageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        // Category and page go out as iCategoryId and iPageIndex, and the whole form is logged
        // before sending so the values can be checked in the log.
        RequestParams params = new RequestParams();
        params.put("version", AppContext.localVersion);
        params.put("iCategoryId", iCategoryId);
        params.put("iPageIndex", iPageIndex);
        LogUtils.log(tag, "getGameList " + params.toString());
        ApiClient.postJson("cms/AjaxGetList",
                params,
                jsonHttpResponseHandler);
    }

    /**
     * 获得焦点图列表
     *
     * @param jsonHttpResponseHandler
     */
    public static void getFlashList(JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("version", AppContext.localVersion);
        // The category code is fixed here, so this call asks for the same flash list category each
        // time, with no caller input.
        params.put("CateCode", "0001");
        ApiClient.postJson("cms/AjaxGetFlashList",
                params,
                jsonHttpResponseHandler);
    }

    /**
     * 根据搜索关键字获取列表
     *
     * @param str
     * @param iPageIndex
     * @param jsonHttpResponseHandler
     */
    public static void searchGames(String str, int iPageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams params = new RequestParams();
        // strName carries the search text exactly as given, and iPageIndex selects which page of
        // matches comes back.
        params.put("version", AppContext.localVersion);
        params.put("strName", str);
        params.put("iPageIndex", iPageIndex);
        ApiClient.postJson("cms/AjaxSearch",
                params,
                jsonHttpResponseHandler);
    }

    /**
     * 根据iPageId获取内容
     *
     * @param iPageId
     * @param jsonHttpResponseHandler
     */
    public static void getGameInfo(String iPageId, JsonHttpResponseHandler jsonHttpResponseHandler) {
        LogUtils.log(tag, "getGameInfo");
        // Unlike the other calls in this class, no version field is sent, only pageId.
        RequestParams param = new RequestParams();
        param.put("pageId", iPageId);
        // The path starts with a slash and postJson appends it to siteUrl without trimming, so
        // this slash follows the trailing slash of the base address; the same holds for the other
        // slash-led paths here.
        ApiClient.postJson("/cms/AjaxGetContent", param, jsonHttpResponseHandler);
    }

    /**
     * 根据经纬度获取附近的人列表
     *
     * @param userId
     * @param userKey
     * @param lon
     * @param lat
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getAroundUsers(String userId, String userKey, double lon, double lat,
            int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("version", AppContext.localVersion);
        params.put("UserId", userId);
        params.put("UserKey", userKey);
        // lon and lat are sent as the doubles given, and the page number goes under the lower-case
        // key pageindex.
        params.put("lon", lon);
        params.put("pageindex", pageIndex);
        params.put("lat", lat);

        ApiClient.postJson("/KKUser/KKAround",
                params,
                jsonHttpResponseHandler);
    }

    /**
     * 添加游戏
     *
     * @param userId
     * @param userKey
     * @param gameId
     * @param jsonHttpResponseHandler
     */
    public static void addGame(String userId, String userKey, int gameId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        // GameId is the int id of the game to add, sent with the caller's credentials.
        param.put("GameId", gameId);
        ApiClient.postJson("KKUser/AddGame",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取游戏秀
     *
     * @param userId
     * @param userKey
     * @param timeIndex
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getNewUserKks(String userId, String userKey, String timeIndex, int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        // TimeIndex is sent as the caller's string next to PageIndex, while AreaId is fixed at 0.
        param.put("TimeIndex", timeIndex);
        param.put("PageIndex", pageIndex);
        param.put("AreaId", 0);
        // The position is read from the AppContext instance when the call is made rather than
        // passed in by the caller.
        param.put("lon", AppContext.instance().getLongitude());
        param.put("lat", AppContext.instance().getLatitude());

        ApiClient.postJson("KKUser/GetNewUserKK",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取游戏秀评论列表
     *
     * @param userId
     * @param userKey
     * @param userKKId
     * @param jsonHttpResponseHandler
     */
    public static void getNewUserKkComments(String userId, String userKey, String userKKId,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        // UserKKId names the game-show entry whose comments are requested.
        param.put("UserKKId", userKKId);
        ApiClient.postJson("KKUser/GetNewUserKKComment",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取聊天室列表
     *
     * @param userId
     * @param userKey
     * @param provinceId
     * @param gameId
     * @param cityId
     * @param roomIndex
     * @param jsonHttpResponseHandler
     */
    public static void getChatRoomList(String userId, String userKey, String provinceId,
            String gameId, String cityId, String roomIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        // Every filter, RoomIndex included, is a string passed through unchanged, so any numeric
        // formatting is up to the caller.
        param.put("version", AppContext.localVersion);
        param.put("UserId", userId);
        param.put("UserKey", userKey);
        param.put("ProvinceId", provinceId);
        param.put("GameId", gameId);
        param.put("CityId", cityId);
        param.put("RoomIndex", roomIndex);
        ApiClient.postJson("KKUser/GetChatRoomList",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 根据分类编码获取类型列表
     *
     * @param iCategoryCode
     * @param iPageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getTypeList(String iCategoryCode, int iPageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        // The category code goes out as CateCode, the same key getFlashList fills with its fixed
        // value.
        param.put("CateCode", iCategoryCode);
        param.put("iPageIndex", iPageIndex);
        ApiClient.postJson("cms/AjaxGetType",
                param,
                jsonHttpResponseHandler);
    }

    /**
     * 获取新闻列表
     *
     * @param UserId
     * @param userKey
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getNewsList(String UserId, String userKey, int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", UserId);
        param.put("UserKey", userKey);
        // pageType is fixed at 0, and this method and getActiveList send identical fields,
        // differing only in their path.
        param.put("pageType", 0);
        param.put("pageindex", pageIndex);
        ApiClient.postJson("/KKMsg/GetNewsList", param, jsonHttpResponseHandler);
    }

    /**
     * 获取活动列表
     *
     * @param UserId
     * @param userKey
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getActiveList(String UserId, String userKey, int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {
        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", UserId);
        param.put("UserKey", userKey);
        // Same fields as getNewsList, including the fixed pageType of 0; only the path differs.
        param.put("pageType", 0);
        param.put("pageindex", pageIndex);
        ApiClient.postJson("/KKMsg/GetActiveList", param, jsonHttpResponseHandler);
    }

    /**
     * 添加游戏评论
     *
     * @param UserId
     * @param userkey
     * @param GameId
     * @param Body
     * @param ParentCommentId
     * @param rate
     * @param jsonHttpResponseHandler
     */
    public static void addGameComment(String UserId, String userkey, String GameId, String Body,
            String ParentCommentId, String rate,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        param.put("UserId", UserId);
        param.put("UserKey", userkey);
        param.put("GameId", GameId);
        param.put("Body", Body);
        // Body, Rate and ParentCommentId are sent as the caller's strings without any check.
        param.put("Rate", rate);
        param.put("ParentCommentId", ParentCommentId);
        ApiClient.postJson("/KKUser/AddGameComment", param, jsonHttpResponseHandler);
    }

    /**
     * 获取游戏评论列表
     *
     * @param GameId
     * @param pageIndex
     * @param jsonHttpResponseHandler
     */
    public static void getGameComments(String GameId, int pageIndex,
            JsonHttpResponseHandler jsonHttpResponseHandler) {

        RequestParams param = new RequestParams();
        param.put("version", AppContext.localVersion);
        // No user credentials are sent, only the game id, page number and version.
        param.put("GameId", GameId);
        param.put("pageindex", pageIndex);
        ApiClient.postJson("/cms/AjaxGetGameComment", param, jsonHttpResponseHandler);
    }
}
