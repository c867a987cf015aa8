// Stand-in for the OneSignal push SDK, which no registry here serves. Push needs OneSignal's
// servers, so it only keeps what the app hands it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static Context appContext;
    private static String appId;

    private OneSignal() {}

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
