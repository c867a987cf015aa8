// Stand-in for AppLovin's ad SDK (MAX), an ad service that is not rebuilt here: loading hands the
// listener a plain view.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {

    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {});
    }

    public void destroy(MaxAd ad) {
    }
}
