// Stand-in for the SMS verification SDK (a small working replacement). No SMS leaves the machine:
// a random four-digit code is made for the number and handed to the registered EventHandlers with
// EVENT_GET_VERIFICATION_CODE, and a submitted code is checked against it.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler sendHandler) {
        if (sendHandler != null && sendHandler.onSendMessage(country, phone)) {
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(phone, code);
        }
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, code);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (SMSSDK.class) {
            expected = codes.get(phone);
        }
        if (expected != null && expected.equals(code)) {
            synchronized (SMSSDK.class) {
                codes.remove(phone);
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"description\":\"验证码错误\"}"));
        }
    }

    /**
     * Whether the code is the one last made for the number; the app's server asks this, as it
     * asks the SMS service, before it resets a password.
     */
    public static synchronized boolean isValid(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private static void post(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.beforeEvent(event, data);
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
