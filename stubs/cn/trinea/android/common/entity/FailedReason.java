package cn.trinea.android.common.entity;

/**
 * Stand-in for the Trinea common library's failure reason: why an image could not be had.
 */
public class FailedReason {
    private final Throwable cause;

    public FailedReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
