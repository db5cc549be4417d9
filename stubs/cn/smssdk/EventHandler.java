// Stand-in for the SMS verification SDK (a small working replacement): hears its events.
package cn.smssdk;

public class EventHandler {
    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
