/*
 * Gathers static helpers that turn navigation requests into Intents and start activities. Most
 * build an explicit Intent to one screen, put arguments into extras or a Bundle under fixed string
 * keys, and call startActivity on the given Context. Many screens share SimpleBackActivity, chosen
 * by a SimpleBackPage value passed through openSimpleBack or openSimpleBackWithArgs. URLs arrive
 * from UrlRedirectClient at showUrlRedirect, which previews images, hands parsed links to
 * showLinkRedirect, or falls back to openBrowser. clearCache pairs CacheClearThread with
 * CacheClearHandler to clear the cache off the calling thread and toast the result back on it.
 */
package com.zalnelin.jinwan.games.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.find.AddDynamicAct;
import com.zalnelin.jinwan.games.find.DynamicAct;
import com.zalnelin.jinwan.games.find.DynamicDetailAct;
import com.zalnelin.jinwan.games.find.FindNewsListActivity;
import com.zalnelin.jinwan.games.find.FindRaceListActivity;
import com.zalnelin.jinwan.games.firend.FriendAct;
import com.zalnelin.jinwan.games.game.GameDetailActivity;
import com.zalnelin.jinwan.games.game.GameListActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.WebViewAct;
import com.zalnelin.jinwan.games.model.DepositPrice;
import com.zalnelin.jinwan.games.model.GameModel;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.model.URLs;
import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserKKModel;
import com.zalnelin.jinwan.games.pay.PayFormAct;
import com.zalnelin.jinwan.games.play.PlayActivity;
import com.zalnelin.jinwan.games.user.ForgetPassActivity;
import com.zalnelin.jinwan.games.user.LoginActivity;
import com.zalnelin.jinwan.games.user.FriendDetailActivity;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UiNavigator {

    private static Pattern imageIndexPattern = Pattern.compile("\\[{1}([0-9]\\d*)\\]{1}");

    /* desc: 利用 WebViewClient 来监听重定向 */
    public static WebViewClient newWebViewClient(){
        // Each call returns a new client; every URL it intercepts is routed through
        // showUrlRedirect rather than loaded in place.
        return new UrlRedirectClient();
    }

    public static void openProfile(Activity activity) {
        openSimpleBack(activity, SimpleBackPage.PROFILE);
    }

    public static void openDynamicDetail(Activity context,UserKKModel kkinfo){
        final Intent intent = new Intent(context, DynamicDetailAct.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch proceed even when the caller's context is outside
        // an activity task; the same flag recurs in most launchers below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // kkinfo must be non-null, since each getter is called on it; the values are copied field
        // by field under these keys rather than passing the model itself.
        bundle.putString("userKKId", kkinfo.getUserKKId());
        bundle.putString("userId", kkinfo.getUserId());
        bundle.putString("userName", kkinfo.getUserName());
        bundle.putString("userPic", kkinfo.getUserPic());
        bundle.putString("key", kkinfo.getKey());
        bundle.putString("location", kkinfo.getLoc());
        bundle.putString("age", kkinfo.getAge());
        bundle.putString("sex", kkinfo.getSex());
        bundle.putString("content", kkinfo.getKKMsg());
        bundle.putString("kkpic",kkinfo.getKKPicPath());
        // Distance travels as a double here, while openUserDetailInfo passes its dis as a String
        // under the same key name.
        bundle.putDouble("dis",kkinfo.getDis());
        bundle.putString("likeCount",kkinfo.getLikeCount());
        bundle.putString("commentCount",kkinfo.getCommentCount());
        bundle.putString("isDoLike",kkinfo.getIsDoLike());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 开启图片lightbox
     *
     * @param context
     * @param imgs
     * @param index
     */
    public static void showImages(Activity context, String[] imgs, int index,
                                  boolean islocal) {
        Intent intent = new Intent(context, ImagesShower.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("imgs", imgs);
        intent.putExtra("pos", index);
        // The islocal flag is stored under the key "scale", not under a key named after the
        // parameter.
        intent.putExtra("scale", islocal);
        context.startActivity(intent);
        // overridePendingTransition only takes effect when called right after startActivity, which
        // is why it follows it here and why this method needs an Activity instead of a plain
        // Context.
        context.overridePendingTransition(R.anim.image_zoom_in,
                R.anim.activity_zoom_out);
    }

    public static void openSettings(Context context) {
        openSimpleBack(context, SimpleBackPage.SETTINGS);
    }

    public static void showLinkRedirect(Context context, int objType,
                                        int objId, String objKey) {
        LogUtils.log("UIHelper", "showLinkRedirect");
        // Only objType 0 is handled: objKey is treated as a URL and opened in a browser. Any other
        // type falls through the switch and opens nothing.
        switch (objType) {
            case 0:
                openBrowser(context, objKey);
                break;
        }
    }

    public static void openGameList(Context context, int typeId,
                                    String typeName) {
        Intent intent = new Intent(context, GameListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("typeid", typeId);
        intent.putExtra("typename", typeName);
        context.startActivity(intent);
    }

    /**
     * 预览大图
     *
     * @param context
     * @param currentIndex
     * @param imgs
     */
    public static void showImagePreview(Context context, int currentIndex,
                                        String[] imgs) {
        Intent intent = new Intent(context, ImagesShower.class);
        // Same extras as showImages minus "scale" and the zoom animation, so any Context can call
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("imgs", imgs);
        intent.putExtra("pos", currentIndex);
        context.startActivity(intent);
    }

    /**
     * 开启支付页
     *
     * @param context
     */
    public static void openPayForm(Context context, DepositPrice price) {
        Intent intent = new Intent(context, PayFormAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The price travels as a Parcelable, so the receiving screen gets a copy rebuilt from the
        // parcel rather than the caller's object.
        bundle.putParcelable("deposit", price);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 游戏详情
     *
     * @param context
     * @param game
     */
    public static void openGameDetail(Context context, GameModel game) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", game);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openSimpleBack(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // The page is sent as its getValue() under BUNDLE_KEY_PAGE. Unlike most launchers here, no
        // FLAG_ACTIVITY_NEW_TASK is added, so the Intent relies on the caller's own task.
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        context.startActivity(intent);
    }

    public static void openSimpleBackWithArgs(Context context, SimpleBackPage page, Bundle args){
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // Arguments ride in a nested Bundle under BUNDLE_KEY_ARGS next to the page value, keeping
        // them apart from the page selector.
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        context.startActivity(intent);
    }

    /**
     * 打开用户详细信息
     * @param context
     * @param user
     */
    public static void openUserDetail(Context context, User user , Boolean ismyfirend) {
        final Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        // ismyfirend is a boxed Boolean; putBoolean unboxes it, so passing null throws a
        // NullPointerException before any activity starts.
        bundle.putBoolean("ismyfirend",ismyfirend);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showUrlRedirect(Context context, String url){

        LogUtils.log("UIHelper", "showUrlRedirect" + url);

        // url must be non-null here. Example:
        // "ima-api:action=showImage&data={\"urls\":\"a.jpg,b.jpg\",\"index\":1}" strips the
        // prefix, parses the JSON, splits urls into ["a.jpg","b.jpg"] and previews from position
        // 1.
        if(url.startsWith("ima-api:action=showImage&data=")){
            String json = url.substring("ima-api:action=showImage&data=".length());

            try {
                JSONObject obj = new JSONObject(json);
                // getString throws when "urls" is absent, which the catch swallows so nothing
                // opens; a missing "index" does not throw, because optInt yields 0.
                String urls = obj.getString("urls");
                int index = obj.optInt("index");

                showImagePreview(context, index, urls.split(","));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Non-prefixed URLs go to URLs.parseURL; a null result means the URL maps to no known
            // object and is handed to the browser instead.
            URLs urls = URLs.parseURL(url);
            if(urls != null){
                showLinkRedirect(context,
                        urls.getObjType(),
                        urls.getObjId(),
                        urls.getObjKey());
            }else{
                openBrowser(context, url);
            }
        }
    }

    /* desc: 跳转到 H5 游戏播放页 */
    public static void openPlay(Context context,String url,String gamename,int gameid,int landorprot,int nettype,int channelid){
        final Intent intent = new Intent(context, PlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        /* 传递参数 */
        intent.putExtra("urlparam", url);
        intent.putExtra("gamename", gamename);
        intent.putExtra("landorprot", landorprot);
        intent.putExtra("channelid", channelid);
        intent.putExtra("gameid", gameid);
        intent.putExtra("nettype",nettype);
        context.startActivity(intent);
    }

    /**
     * 打开用户详情
     * @param context 上下文
     * @param userid 用户ID
     * @param nickname 昵称
     * @param picpath 头像
     * @param sign 签名
     */
    public static void openUserDetailInfo(Context context,String userid,String nickname,String picpath,String sign,String dis){
        final Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // All profile fields go as Strings to the same FriendDetailActivity that openUserDetail
        // feeds with a Parcelable "user", so the two launchers fill different keys.
        bundle.putString("userid",userid);
        bundle.putString("nickname",nickname);
        bundle.putString("picpath",picpath);
        bundle.putString("dis",dis);
        bundle.putString("sign",sign);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openFaq(Activity activity) {
        openSimpleBack(activity, SimpleBackPage.UserFAQ);
    }

    /**
     * 打开充值列表页
     */
    public static void openDeposit(Context context) {
        openSimpleBack(context, SimpleBackPage.Deposit);
    }

    public static void openBrowser(Context context, String url) {
        LogUtils.log("UIHelper", "openBrowser");
        // Pins the stock browser where the device has it, else any browser takes the link; if
        // none can, startActivity throws and the catch shows a toast instead of crashing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The explicit class name pins the stock browser activity; resolveActivity then checks
            // whether that component exists on this device.
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                // Clearing the component turns the Intent back into an implicit ACTION_VIEW, so
                // the system picks any app that handles the URI.
                intent.setComponent(null);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppContext.showToastShort("无法浏览此网页");
        }
    }

    public static void openSettingsFromActivity(Activity activity) {
        openSimpleBack(activity, SimpleBackPage.SETTINGS);
    }

    /**
     * 打开修改密码页
     */
    public static void openUpdatePass(Context context) {
        openSimpleBack(context, SimpleBackPage.UpdatePass);
    }

    public static void openWebView(Context context,String url){
        final Intent intent = new Intent(context, WebViewAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        /* 传递参数 */
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 打开用户账户页
     */
    public static void openAccount(Activity activity) {
        openSimpleBack(activity, SimpleBackPage.Account);
    }

    /**
     * 跳转到登陆界面
     *
     * @param context
     */
    public static void openLogin(Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        // Only CLEAR_TOP is set: if LoginActivity is already in the caller's task, the activities
        // above it are finished and it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 动态列表
     * @param context
     * @param friendid
     */
    public static void openDynamicList(Context context,String friendid) {
        Bundle bundle = new Bundle();
        // A null friendid leaves the Bundle empty, so the list screen sees no "friendid" key at
        // all rather than a null value.
        if(friendid != null){
            bundle.putString("friendid", friendid);
        }
        final Intent intent = new Intent(context,DynamicAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 清除app缓存
     *
     * @param activity
     */
    public static void clearCache(Activity activity) {
        // The cast assumes the application object is an AppContext; any other Application class
        // makes it throw ClassCastException.
        final AppContext ac = (AppContext) activity.getApplication();
        // The Handler binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the UI thread, where the result toast then appears.
        CacheClearHandler handler = new CacheClearHandler();
        CacheClearThread plt = new CacheClearThread(ac, handler);
        // start() returns at once; clearing runs on the new thread and the toast comes later
        // through the Handler.
        plt.start();
    }

    public static void openFindNews(Context context){
        Intent intent = new Intent(context, FindNewsListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*
     * desc: 搜索游戏
     */
    public static void openSearchGame(Context context, String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        // The keyword goes inside the args Bundle, so the SearchGame page reads it from
        // BUNDLE_KEY_ARGS rather than from a top-level extra.
        openSimpleBackWithArgs(context, SimpleBackPage.SearchGame, bundle);
    }

    public static void openAddDynamic(Activity activity){
        Intent intent = new Intent(activity,AddDynamicAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openRaceList(Context context){
        Intent intent = new Intent(context,FindRaceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSearchUser(Context context, String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        openSimpleBackWithArgs(context, SimpleBackPage.SearchUser, bundle);
    }

    public static void openForgetPass(Context context) {
        final Intent intent = new Intent(context, ForgetPassActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFriends(Context context){
        final Intent intent = new Intent(context,FriendAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /* desc: 主动退出app */
    public static void exitApp(Context context){
        // Only a broadcast with this action is sent; nothing is finished here, so exiting depends
        // on receivers registered for "INTENT_ACTION_EXIT_APP".
        context.sendBroadcast(new Intent("INTENT_ACTION_EXIT_APP"));
    }

    /**
     * 打开帮助页
     * @param context
     */
    public static void openHelper(Context context) {
        // Fixed page URLs are shown inside WebViewAct through openWebView, not handed to an
        // external browser.
        openWebView(context,"http://www.gameportal.example/Helper");
    }

    /**
     * 打开vip等级页
     * @param context
     */
    public static void openVipLevel(Context context) {
        openWebView(context,"http://www.gameportal.example/VipLevel");
    }

    /**
     * 打开vip活动页
     * @param context
     */
    public static void openVipActive(Context context) {
        openWebView(context,"http://www.gameportal.example/VipActive");
    }

    /* 打开附近好友 */
    public static void openNearFriend(Context context){
        Bundle bundle = new Bundle();
        // An empty Bundle is still passed, so BUNDLE_KEY_ARGS is present even though it carries no
        // values.
        openSimpleBackWithArgs(context, SimpleBackPage.NearFriend, bundle);
    }

    /* 打开周边热点 */
    public static void openNearAround(Context context){
        Bundle bundle = new Bundle();
        openSimpleBackWithArgs(context, SimpleBackPage.NearAround, bundle);
    }

    /* 打开Ar雷达 */
    public static void openRadar(Context context){
        Bundle bundle = new Bundle();
        openSimpleBackWithArgs(context, SimpleBackPage.Radar, bundle);
    }

    public static void openLoginAgain(Context context){
        final Intent intent = new Intent(context, LoginActivity.class);
        // Same Intent and flag as openLogin, so both methods lead to the same login screen
        // behaviour.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


}
