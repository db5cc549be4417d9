// Stand-in for the RongCloud chat SDK (a chat service, not rebuilt): the tag of a message type.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();

    /** 3: counted as unread. */
    int flag();
}
