package com.zalnelin.jinwan.games.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.common.SimpleBackActivity;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.global.WebViewAct;
import com.zalnelin.jinwan.games.image.AlbumActivity;
import com.zalnelin.jinwan.games.image.util.ImageSelector;
import com.zalnelin.jinwan.games.model.SimpleBackPage;
import com.zalnelin.jinwan.games.model.UserKKModel;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The find page, the feed, publishing with pictures, a post's page, news and races. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
        ImageSelector.selectedImages.clear();
    }

    static ListView list(android.app.Activity activity) {
        // Pull-to-refresh wraps the real ListView, which holds the headers, rows and any footer.
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    static Object first(ListView list) {
        // The first row after the headers, e.g. index 1 when there is one header.
        return list.getItemAtPosition(list.getHeaderViewsCount());
    }

    static Intent next() {
        // Each call removes one recorded Intent, so successive calls check started screens in
        // order; the result is null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static JSONArray feed() {
        try {
            // Uses the logged-in user's key from AppContext, so it works only after logIn.
            return TestServer.call("KKUser/GetNewUserKK", "UserId", "10001", "UserKey",
                    AppContext.instance().getuserKey(), "PageIndex", "1").getJSONArray("ObjData");
        } catch (Exception e) {
            // Wrapped as AssertionError so it can be used inside lambdas, where it also ends a
            // wait at once.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFindPagesEntriesOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        // The find tab's content is attached through the main looper, so its entries are awaited
        // before clicking.
        TestServer.waitFor(() -> main.findViewById(R.id.rl_dynamic) != null);
        main.findViewById(R.id.rl_dynamic).performClick();
        assertEquals(DynamicAct.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.rl_news).performClick();
        assertEquals(FindNewsListActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.rl_race).performClick();
        assertEquals(FindRaceListActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.rl_radar).performClick();
        // Radar and the near list open through a generic page host, so the page value in the
        // Intent is checked instead of a class.
        assertEquals(SimpleBackPage.Radar.getValue(), next().getIntExtra("BUNDLE_KEY_PAGE", -1));
        main.findViewById(R.id.rl_near).performClick();
        assertEquals(SimpleBackPage.NearFriend.getValue(), next().getIntExtra("BUNDLE_KEY_PAGE", -1));
    }

    @Test
    public void theFeedPagesThroughEachPostOnceAndItsButtonPublishes() throws Exception {
        // Logs in a second account through the API to get the key for posting as user 10002.
        String key = TestServer.call("KKAccount/LogOn", "UserName", "13800000002", "Password", "123456")
                .getJSONArray("ObjData").getJSONObject(0).getString("UserKey");
        // Twelve more posts are added before the feed opens, so the paging below has several to go
        // through.
        for (int i = 0; i < 12; i++) {
            TestServer.call("KKUser/AddNewUserKK", "UserId", "10002", "UserKey", key, "KKMsg", "第" + i + "条");
        }
        com.zalnelin.jinwan.games.utils.UiNavigator.openDynamicList(RuntimeEnvironment.getApplication(), null);
        // The Intent the navigator started becomes the feed's launch Intent.
        DynamicAct feed = Robolectric.buildActivity(DynamicAct.class, next()).setup().get();
        ListView list = list(feed);
        // Waits until the first row after the headers is a post rather than some other row.
        TestServer.waitFor(() -> list.getCount() > list.getHeaderViewsCount() && first(list) instanceof UserKKModel);
        // scrolled to the end, page after page
        while (feed.adapter.getState() == 1) {
            // Captured before the call so the wait can compare the size after it.
            int loaded = feed.dynamicList.size();
            new DynamicLoadMoreListener(feed).onLastItemVisible();
            TestServer.waitFor(() -> feed.dynamicList.size() > loaded || feed.adapter.getState() != 1);
        }
        // The activity's list and the adapter's data must hold the same posts.
        assertEquals(feed.dynamicList, feed.adapter._data);
        java.util.Set<String> ids = new java.util.HashSet<>();
        boolean seeded = false;
        for (UserKKModel post : feed.dynamicList) {
            ids.add(post.getUserKKId());
            seeded |= "今天连连看通关了！".equals(post.getKKMsg());
        }
        // A set of ids as large as the list means no post was added twice across pages.
        assertEquals(feed.dynamicList.size(), ids.size());
        assertTrue(seeded);
        feed.findViewById(R.id.action_right_image).performClick();
        assertEquals(AddDynamicAct.class.getName(), next().getComponent().getClassName());
        // coming back from a screen the feed opened
        feed.onActivityResult(1, android.app.Activity.RESULT_OK, null);
        assertEquals("-1", ShadowToast.getTextOfLatestToast());

        // a post that came without a location is shown and opened all the same
        org.json.JSONObject nowhere = feed().getJSONObject(0).put("loc", org.json.JSONObject.NULL);
        UserKKModel post = UserKKModel.parse(nowhere);
        feed.adapter.addItem(post);
        // The added post sits at the last data position, so that row is drawn.
        feed.adapter.getView(feed.adapter.getDataSize() - 1, null, list);
        com.zalnelin.jinwan.games.utils.UiNavigator.openDynamicDetail(feed, post);
        Robolectric.buildActivity(DynamicDetailAct.class, next()).setup();

        // one user's posts
        com.zalnelin.jinwan.games.utils.UiNavigator.openDynamicList(RuntimeEnvironment.getApplication(), "10001");
        DynamicAct mine = Robolectric.buildActivity(DynamicAct.class, next()).setup().get();
        // Waits until the error layout leaves state 2.
        TestServer.waitFor(() -> ((com.zalnelin.jinwan.games.ui.EmptyLayout) mine.findViewById(R.id.error_layout))
                .getErrorState() != 2);
    }

    @Test
    public void aPostIsPublishedWithAPictureFromTheAlbum() throws Exception {
        AddDynamicAct publish = Robolectric.buildActivity(AddDynamicAct.class).setup().get();
        // Publishing with no text is refused with a toast.
        publish.findViewById(R.id.action_right_text).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Album under the media store's authority, so the app's picture queries get its
        // one row.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // The static path is what query returns, pointing at the PNG just written.
        Album.path = picture.getAbsolutePath();
        // a photo taken while the screen was rebuilt still comes in
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.android.controller.ActivityController<AddDynamicAct> camera =
                Robolectric.buildActivity(AddDynamicAct.class).setup();
        camera.get().openCamera();
        // The activity is rebuilt between opening the camera and getting its result, so the result
        // arrives at a new instance.
        camera.recreate();
        camera.get().onActivityResult(1, android.app.Activity.RESULT_OK, null);
        assertTrue(ImageSelector.selectedImages.get(0).getBitmap() != null);
        // Cleared so the album pick below is counted alone.
        ImageSelector.selectedImages.clear();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        // One grid cell, since the provider returns one row.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        album.findViewById(R.id.action_right_text).performClick();
        assertEquals(1, ImageSelector.selectedImages.size());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("看我的截图");
        // This time the text and the picked picture are sent together.
        publish.findViewById(R.id.action_right_text).performClick();
        TestServer.waitFor(() -> feed().toString().contains("看我的截图"));
        String pictures = feed().getJSONObject(0).getString("KKPicPath");
        // Keeps the path from "uploadimg/" on; substring throws if the marker is missing.
        String path = pictures.substring(pictures.indexOf("uploadimg/"));
        // Waits until the server holds the uploaded file at that path.
        TestServer.waitFor(() -> TestServer.start().data().file(path) != null);
    }

    @Test
    public void aPostsPageTakesCommentsRepliesLikesAndReports() throws Exception {
        com.zalnelin.jinwan.games.utils.UiNavigator.openDynamicList(RuntimeEnvironment.getApplication(), null);
        DynamicAct feed = Robolectric.buildActivity(DynamicAct.class, next()).setup().get();
        ListView posts = list(feed);
        TestServer.waitFor(() -> posts.getCount() > posts.getHeaderViewsCount() && first(posts) instanceof UserKKModel);
        int at = posts.getHeaderViewsCount();
        // Keeps the last row posted by user 10002, or else the first row after the headers.
        for (int i = at; i < posts.getCount(); i++) {
            if (posts.getItemAtPosition(i) instanceof UserKKModel
                    && "10002".equals(((UserKKModel) posts.getItemAtPosition(i)).getUserId())) {
                at = i;
            }
        }
        // Clicking the row starts the post's page, whose Intent next returns.
        posts.performItemClick(posts.getAdapter().getView(at, null, posts), at, 0);
        DynamicDetailAct detail = Robolectric.buildActivity(DynamicDetailAct.class, next()).setup().get();
        String postId = detail.dynamicId;

        detail.findViewById(R.id.btn_sendcomment).performClick();
        assertEquals(detail.getString(R.string.tip_comment_content_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("厉害");
        detail.findViewById(R.id.btn_sendcomment).performClick();
        ListView comments = list(detail);
        // Waits until the list has more rows than the headers plus one and the first row after the
        // headers holds an item.
        TestServer.waitFor(() -> comments.getCount() > comments.getHeaderViewsCount() + 1
                && first(comments) != null);

        detail.findViewById(R.id.btn_detail_like).performClick();
        // Each click toggles the like, which is checked through the server's copy of the post.
        TestServer.waitFor(() -> feedPost(postId).optString("IsDoLike").equals("true"));
        detail.findViewById(R.id.btn_detail_like).performClick();
        TestServer.waitFor(() -> feedPost(postId).optString("IsDoLike").equals("false"));

        // an own comment is offered for deletion
        int own = comments.getHeaderViewsCount();
        // The first comment is the one just sent, so it is offered for deletion; confirming brings
        // the count back to 0.
        comments.performItemClick(comments.getAdapter().getView(own, null, comments), own, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> feedPost(postId).optString("CommentCount").equals("0"));

        // a comment that can't be sent closes the wait
        detail.showWaitDialog("正在提交...");
        // A submit handler whose connection fails must close the wait dialog shown above.
        TestServer.failConnection(new CommentSubmitHandler(new CommentSubmitListener(detail)));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // a reload that fails, or that the server turns down, keeps each comment once and ends the pull
        ((EditText) detail.findViewById(R.id.et_comment)).setText("再来");
        detail.findViewById(R.id.btn_sendcomment).performClick();
        // Waits until the adapter holds only the new comment.
        TestServer.waitFor(() -> detail.commentAdapter.getDataSize() == 1
                && "再来".equals(((com.zalnelin.jinwan.games.model.Comment) detail.commentAdapter._data.get(0)).getContent()));
        // (the pull's own load is the one that fails)
        detail.listView.setOnRefreshListener((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>) null);
        // With no listener, starting the refresh loads nothing by itself, and a failed load is
        // delivered by hand next.
        detail.listView.setRefreshing();
        TestServer.failConnection(new CommentListResponseHandler(detail));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!detail.listView.isRefreshing());
        // A refusal from the server must leave the one comment as it is.
        new CommentListResponseHandler(detail).onSuccess(200, null, new org.json.JSONObject("{\"IsSuccess\":false,\"Msg\":\"busy\"}"));
        TestServer.waitFor(() -> true);
        assertEquals(1, detail.commentAdapter.getDataSize());

        detail.findViewById(R.id.btn_detail_report).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The server records the report as "10001>10002", combining the two user ids.
        TestServer.waitFor(() -> TestServer.start().data().reports().contains("10001>10002"));
    }

    /**
     * Looks a post up by id in page 1 of the feed. The AssertionError for a missing post is not
     * caught by waitFor, so it fails the test at once.
     */
    static org.json.JSONObject feedPost(String id) {
        try {
            JSONArray all = feed();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("UserKKId").equals(id)) {
                    return all.getJSONObject(i);
                }
            }
            throw new AssertionError("no post " + id);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newsAndRacesAreListedAndOpenInTheWebView() {
        FindNewsListActivity news = Robolectric.buildActivity(FindNewsListActivity.class).setup().get();
        ListView newsList = list(news);
        TestServer.waitFor(() -> newsList.getCount() > newsList.getHeaderViewsCount() && first(newsList) != null);
        // Clicking the first news row opens the in-app web view.
        newsList.performItemClick(newsList.getAdapter().getView(newsList.getHeaderViewsCount(), null, newsList),
                newsList.getHeaderViewsCount(), 0);
        Intent web = next();
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());

        FindRaceListActivity races = Robolectric.buildActivity(FindRaceListActivity.class).setup().get();
        ListView raceList = list(races);
        TestServer.waitFor(() -> raceList.getCount() > raceList.getHeaderViewsCount() && first(raceList) != null);
        raceList.performItemClick(raceList.getAdapter().getView(raceList.getHeaderViewsCount(), null, raceList),
                raceList.getHeaderViewsCount(), 0);
        // A race opens with a URL that contains "Inform/301".
        assertTrue(next().getStringExtra("url").contains("Inform/301"));

        // a first page that fails shows the reconnect screen
        FindRaceListActivity failed = Robolectric.buildActivity(FindRaceListActivity.class).setup().get();
        // A failed first load with status 500 is injected directly.
        new RaceListResponseHandler(failed).onFailure(500, null, "Server Error", new java.io.IOException("500"));
        TestServer.waitFor(() -> failed.errorLayout.getErrorState() == com.zalnelin.jinwan.games.ui.EmptyLayout.NETWORK_ERROR);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void aRacesPictureFitsTheScreenOnADenseOne() {
        FindRaceListActivity races = Robolectric.buildActivity(FindRaceListActivity.class).setup().get();
        ListView raceList = list(races);
        TestServer.waitFor(() -> raceList.getCount() > raceList.getHeaderViewsCount() && first(raceList) != null);
        View row = raceList.getAdapter().getView(raceList.getHeaderViewsCount(), null, raceList);
        assertTrue(row.findViewById(R.id.iv_head).getLayoutParams().width
                <= races.getResources().getDisplayMetrics().widthPixels);
    }

    /** The phone's picture store, with one picture. */
    public static class Album extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Two columns, id and file path, with one row of id 1 and the path set by the test.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { 1, path });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gives the same id, 1, appended to the given URI.
            return android.content.ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Nothing is stored, so delete and update report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
