// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): the open conversation.
package io.rong.imkit;

public class RCloudContext {
    private static final RCloudContext instance = new RCloudContext();
    private String currentTargetId;

    public static RCloudContext getInstance() {
        return instance;
    }

    public String getCurrentTargetId() {
        return currentTargetId;
    }

    public void setCurrentTargetId(String targetId) {
        currentTargetId = targetId;
    }
}
