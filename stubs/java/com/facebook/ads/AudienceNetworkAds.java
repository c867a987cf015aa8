// Stand-in for Facebook Audience Network: nothing to initialise.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
    }
}
