/*
 * Runs the app's background work against TestServer. It covers the update check that
 * MainActivity's setup starts, UpdateService's download with its progress notification and install
 * prompt, and NoticeService's unread-count notification, cleared through its bound interface. It
 * also covers the boot and alarm receivers that schedule and run the notice check, and a
 * PublicCommentTask carried through a Bundle. Each test starts logged in and ends with the
 * server's offered version set back to "1", so a test that sets none finds "1" left by any test
 * before it. Notifications are looked up by id in the application's NotificationManager.
 */
package com.zalnelin.jinwan.games.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;
import com.zalnelin.jinwan.games.broadcast.AlarmReceiver;
import com.zalnelin.jinwan.games.broadcast.BootReceiver;
import com.zalnelin.jinwan.games.global.AppContext;
import com.zalnelin.jinwan.games.utils.ZoneApkFile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check and download, notices, their alarms and boot. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * Each test starts logged in; the notice test reads AppContext's user key for its own
     * GetNotice calls.
     */
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    /**
     * Puts the offered version back to "1" after each test, so a later test that sets no version,
     * such as theSameVersionStartsNoDownload, isn't offered a newer one.
     */
    @After
    public void sameVersionAgain() throws Exception {
        setVersion("1");
    }

    /**
     * Replaces the server's config with one offering version code; setVersion("2") gives
     * updateversion "2", newversion "2.0", state "0", an empty statemsg and an updateurl on the
     * local test port.
     */
    static void setVersion(String code) throws Exception {
        TestServer.start().data().setConfig(new JSONObject().put("updateversion", code).put("newversion", code + ".0")
                .put("updateurl", "http://127.0.0.1:18089/download/jinwan.apk").put("state", "0").put("statemsg", ""));
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsProgressAndOffered() throws Exception {
        setVersion("2");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the update check begun by MainActivity's setup has queued a service start;
        // peek leaves the intent queued so the next line can take it.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        // started without idling the main looper, so the finished download can't yet replace the progress notification
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // The progress notification is posted under the service's own notificationId, and tapping
        // it leads back to MainActivity.
        Notification progress = shadowOf(notifications()).getNotification(service.notificationId);
        assertEquals(MainActivity.class.getName(),
                shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());
        // An ACTION_VIEW activity start is the install prompt; only after it are the file's size
        // and the intent's MIME type checked.
        TestServer.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // 64 * 1024 = 65536 bytes, the full length the download must have written by the time the
        // prompt opens.
        assertEquals(64 * 1024, ZoneApkFile.apkFile.length());
        assertEquals("application/vnd.android.package-archive",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void theSameVersionStartsNoDownload() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no event to wait for when no update is offered, waitFor runs twenty-one times on an
        // always-true condition, so the negative check below comes after those rounds rather than
        // at once.
        TestServer.waitFor(() -> true);
        for (int i = 0; i < 20; i++) {
            TestServer.waitFor(() -> true);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void noticesAreShownAndClearedWhenRead() throws Exception {
        TestServer.start().data().addNotice("10001", 2);
        // The unread count is read back from the server instead of assumed, so notices already
        // held by this user don't break the expected text.
        int unread = TestServer.call("KKUser/GetNotice", "UserId", "10001", "UserKey",
                AppContext.instance().getuserKey()).getInt("LetterCount");
        NoticeService service = Robolectric.buildService(NoticeService.class).create().startCommand(0, 1).get();
        // The string resource id you_have_news_messages doubles as the notification id.
        TestServer.waitFor(() -> shadowOf(notifications()).getNotification(R.string.you_have_news_messages) != null);
        Notification notice = shadowOf(notifications()).getNotification(R.string.you_have_news_messages);
        // The text must end with the count in brackets, e.g. "(2)" for two unread letters.
        assertTrue(shadowOf(notice).getContentText().toString().endsWith("(" + unread + ")"));

        // clearNotice through the bound interface cancels the notification at once, checked
        // without waiting, while the server's count reaching zero is awaited, as it may drop
        // later.
        INoticeService.Stub.asInterface(service.onBind(new Intent())).clearNotice();
        assertNull(shadowOf(notifications()).getNotification(R.string.you_have_news_messages));
        TestServer.waitFor(() -> {
            try {
                return TestServer.call("KKUser/GetNotice", "UserId", "10001", "UserKey",
                        AppContext.instance().getuserKey()).getInt("LetterCount") == 0;
            } catch (Exception e) {
                // The lambda can't throw call's checked exception, so it is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void bootSchedulesTheNoticeCheckAndTheAlarmRunsIt() {
        // Boot must leave a repeating alarm whose interval is NotificationScheduler.INTERVAL.
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(NotificationScheduler.INTERVAL, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());

        // The alarm's receiver, run by hand, must start NoticeService.
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(NoticeService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aPublicCommentTaskTravelsInABundle() {
        // The parcel holds an int, the comment text and the uid, in that order; the task built
        // from it must return that text and 10001 as its uid.
        Parcel source = Parcel.obtain();
        source.writeInt(7);
        source.writeString("好游戏");
        source.writeInt(10001);
        // Rewinds the parcel so reading starts at the first written int.
        source.setDataPosition(0);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_PUBLIC_COMMENT_TASK", PublicCommentTask.CREATOR.createFromParcel(source));
        Parcel wire = Parcel.obtain();
        bundle.writeToParcel(wire, 0);
        wire.setDataPosition(0);
        // The task's class loader is needed to rebuild the custom Parcelable when the bundle is
        // unparcelled.
        Bundle received = wire.readBundle(PublicCommentTask.class.getClassLoader());
        PublicCommentTask task = received.getParcelable("BUNDLE_PUBLIC_COMMENT_TASK");
        assertEquals("好游戏", task.getContent());
        assertEquals(10001, task.getUid());
    }
}
