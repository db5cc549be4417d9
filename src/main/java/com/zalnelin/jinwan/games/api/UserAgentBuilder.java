/*
 * Builds the user-agent string: a fixed name, then slash-separated app version with a fixed
 * suffix, Android release, device model and app id.
 */
package com.zalnelin.jinwan.games.api;

import android.os.Build;

import com.zalnelin.jinwan.games.global.AppContext;

public class UserAgentBuilder {

    public static String buildUserAgent(AppContext appContext) {
        String agent = "";
        String name = "OSChina.NET";
        // App Version
        agent += "/" + appContext.getPackageInfo().versionName + '_' + "29";
        // Android OS
        agent += "/Android" + '/' + Build.VERSION.RELEASE;
        agent += "/" + Build.MODEL;
        // App Id
        agent += "/" + appContext.getAppId();

        return name + agent;
    }
}
