// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): user info through RongIM's
// provider.
package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ActionBaseFragment extends Fragment {
    public interface GetUserInfoCallback {
        void onSuccess(RongIMClient.UserInfo userInfo);
    }

    protected void getUserInfo(String targetId, GetUserInfoCallback callback) {
        getUserInfo(false, targetId, callback);
    }

    protected void getUserInfo(boolean isGroup, String targetId, GetUserInfoCallback callback) {
        RongIM.GetUserInfoProvider provider = RongIM.getUserInfoProvider();
        if (!isGroup && provider != null) {
            callback.onSuccess(provider.getUserInfo(targetId));
        }
    }
}
