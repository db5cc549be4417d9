// Stand-in for the SMS verification SDK (a small working replacement): asked before a code is sent.
package cn.smssdk;

public interface OnSendMessageHandler {
    /** @return true to stop the code from being sent */
    boolean onSendMessage(String country, String phone);
}
