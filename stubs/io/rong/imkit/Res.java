// Stand-in for the RongCloud chat kit (a chat service, not rebuilt): its resources by name.
package io.rong.imkit;

import android.content.Context;

public class Res {
    private final Context context;

    private Res(Context context) {
        this.context = context;
    }

    public static Res getInstance(Context context) {
        return new Res(context);
    }

    public int string(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
