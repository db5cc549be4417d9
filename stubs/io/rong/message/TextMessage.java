// Stand-in for the RongCloud chat SDK (a chat service, not rebuilt): a text message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends RongIMClient.MessageContent {
    private final String content;
    private String extra = "";
    private String pushContent;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).put("extra", extra).toString().getBytes();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
