/*
 * Sits between the splash and MainActivity: it shows a start button and, by the ads_allowed and
 * ad_network settings the launcher saved, prepares either an Audience Network interstitial or a
 * MAX interstitial plus a MAX native ad. Pressing start counts an attempt. Once ad_attempt reaches
 * ad_counter and the chosen interstitial is ready, it shows the ad and resets the count, and
 * MainActivity opens when the ad closes. In every other case the button opens MainActivity at
 * once.
 */
package alrolio.watch.anime.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.safedk.android.utils.Logger;

import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._features.AppManagerData;
import alrolio.watch.anime.hd._features.FontChanger;

public class PassActivity extends AppCompatActivity {

    private SharedPreferences _configs;

    private Activity activity;

    /**
     * Compared with "max" and "fan"; any other value sets up no ads, so the start button always
     * goes straight on.
     */
    private String ad_network;
    private boolean ads_allowed;

    private FrameLayout native_adRoot;
    private LinearLayout pass_all;
    private ProgressBar pass_loading;

    private InterstitialAd fanInterstitialAd;
    private MaxInterstitialAd maxInterstitialAd;

    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    /**
     * These stay null unless the matching Init method ran, which the null checks in the click
     * handler rely on.
     */
    private AdItem max_pass_inter, fan_pass_inter, max_pass_native;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.pass_acitivty);

        activity = this;

        _configs = getSharedPreferences("_configs", MODE_PRIVATE);
        // The defaults keep ads off when the launcher saved nothing, for example after a failed
        // config request, and pick MAX as the network.
        ads_allowed = _configs.getBoolean("ads_allowed", false);
        ad_network = _configs.getString("ad_network", "max");

        pass_loading = findViewById(R.id.pass_loading);
        pass_all = findViewById(R.id.pass_all);
        Button _start = findViewById(R.id._start);

        native_adRoot = findViewById(R.id._native__adRoot);

        _start.setOnClickListener(v -> {
            // The count is changed before it is read back, so this tap itself counts toward the
            // threshold.
            AppManagerData.IncreaseAdCounter(activity);
            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            if (ads_allowed && ad_network.equals("max") && max_pass_inter != null && max_pass_inter.isActive()) {
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    // Example: with ad_counter 3, a tap that reads ad_attempt 1 goes straight to
                    // MainActivity, while one that reads 3 shows the ad; the return leaves opening
                    // MainActivity to the ad's close callback.
                    if (ad_attempt >= ad_counter) {
                        maxInterstitialAd.showAd(max_pass_inter.getValue());
                        AppManagerData.ResetAdCounter(activity);
                        return;
                    }
                }
            }

            if (ads_allowed && ad_network.equals("fan") && fan_pass_inter != null && fan_pass_inter.isActive()) {
                if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
                    if (ad_attempt >= ad_counter) {
                        fanInterstitialAd.show();
                        AppManagerData.ResetAdCounter(activity);
                        return;
                    }
                }
            }

            // Reached when ads are off, the unit is inactive, no ad has loaded yet or the
            // threshold is not met, so the tap always leads on.
            GetMain();
        });

        // Only one network is prepared, so the other network's ad fields stay null.
        if (ads_allowed && ad_network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && ad_network.equals("max")) {
            InitMaxAds();
        }

        // Content appears after ui_timer milliseconds (2000 if unset), whether or not an ad has
        // loaded.
        new Handler().postDelayed(() -> {
            pass_loading.setVisibility(View.GONE);
            pass_all.setVisibility(View.VISIBLE);
        }, _configs.getInt("ui_timer", 2000));
    }

    private void InitFanAds() {
        AudienceNetworkAds.initialize(activity);
        fan_pass_inter = AppManagerData.getFan(activity, "fan_pass_inter");

        // An inactive unit leaves fanInterstitialAd null, so taps never try to show it.
        if (fan_pass_inter.isActive()) {
            fanInterstitialAd = new InterstitialAd(activity, fan_pass_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The next ad is loaded with this same listener before moving on, so a later
                    // return to this screen can show another one.
                    fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    GetMain();
                }

                // A load error leaves isAdLoaded false, so taps skip the ad and go straight to
                // MainActivity.
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        // Passes an empty data-processing options list to the Audience Network settings before MAX
        // starts.
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        // Both units are read before initialization, but the ads are created only in the callback,
        // once the SDK is ready.
        max_pass_inter = AppManagerData.getMax(activity, "max_pass_inter");
        max_pass_native = AppManagerData.getMax(activity, "max_pass_native");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                if (max_pass_inter.isActive()) {
                    maxInterstitialAd = new MaxInterstitialAd(max_pass_inter.getValue(), activity);
                    maxInterstitialAd.setListener(new MaxInterstitialListener());
                    maxInterstitialAd.loadAd();
                }

                if (max_pass_native.isActive()) {
                    nativeAdLoader = new MaxNativeAdLoader(max_pass_native.getValue(), activity);
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                            // A newer native ad replaces the old one, whose resources are released
                            // first, and removeAllViews keeps only one ad view in the container.
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }

                            nativeAd = ad;
                            native_adRoot.removeAllViews();
                            native_adRoot.addView(nativeAdView);
                            native_adRoot.setVisibility(View.VISIBLE);
                        }
                    });
                    nativeAdLoader.loadAd();
                }
            }
        });
    }

    /**
     * onAdHidden preloads the next ad and continues, as does a failed display. A failed load leaves
     * the ad not ready, so later clicks skip it.
     */
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            GetMain();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(ad);
        }
    }

    private void GetMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        // PassActivity is not finished, so it stays beneath MainActivity in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_PassActivity_startActivity(this, intent);
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void safedk_PassActivity_startActivity(PassActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lwocstream/watch/anime/hd/PassActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
