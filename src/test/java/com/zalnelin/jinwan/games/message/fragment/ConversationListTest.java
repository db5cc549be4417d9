/*
 * Checks that the conversation list in the message tab reorders as chat messages arrive: the
 * newest conversation goes to the top, and a later message for an older conversation moves it back
 * up. The send helper, also used by MessagesTest, pushes a private message through the chat client
 * and lets the lists catch up. The second half feeds the message to hasNewMessage by hand, so the
 * reordering comes from that method alone.
 */
package com.zalnelin.jinwan.games.message.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zalnelin.jinwan.MainActivity;
import com.zalnelin.jinwan.R;
import com.zalnelin.jinwan.TestServer;

import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat conversation list as messages come in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Before
    public void logIn() {
        TestServer.logIn("13800000001", "123456");
    }

    /** Sends a private message as the logged-in user and lets it reach the lists. */
    public static void send(RongIMClient client, String to, String text) throws InterruptedException {
        // The callbacks do nothing; the test reads results from the lists, not from the send
        // outcome.
        client.sendMessage(RongIMClient.ConversationType.PRIVATE, to, TextMessage.obtain(text),
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(int messageId) {
                    }

                    @Override
                    public void onError(int messageId, ErrorCode errorCode) {
                    }

                    @Override
                    public void onProgress(int messageId, int percent) {
                    }
                });
        TestServer.waitFor(() -> true);
        Thread.sleep(5);
    }

    @Test
    public void aNewMessageMovesItsConversationToTheTop() throws Exception {
        // Clears the open chat so these messages count as new for the list.
        RCloudContext.getInstance().setCurrentTargetId(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        TestServer.waitFor(() -> true);
        RongMessageFragment chats = (RongMessageFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.message_pager + ":0");
        ListView list = (ListView) ((android.view.ViewGroup) chats.getView()).getChildAt(0);
        RongIMClient client = RongIM.getInstance().getRongIMClient();
        send(client, "10002", "一");
        send(client, "10003", "二");
        // After sends to 10002 and then 10003, the later conversation is first.
        assertEquals("10003", ((UIConversation) list.getAdapter().getItem(0)).getTargetId());

        // a later message for the second conversation, one that is not a gift
        List<UIMessage> seen = new ArrayList<>();
        // Detaching the fragment as an observer and capturing the message instead lets the test
        // call hasNewMessage itself, with both flags false.
        client.removeMessageObserver(chats);
        client.addMessageObserver(seen::add);
        send(client, "10002", "三");
        chats.hasNewMessage(seen.get(0), false, false);
        // That single message brings 10002 back to the top.
        assertEquals("10002", ((UIConversation) list.getAdapter().getItem(0)).getTargetId());
    }
}
