/*
 * Lists genre names and opens a genre screen for the tapped one, sometimes putting an interstitial
 * ad in front of it. The constructor reads the "_configs" preferences once and, when ads are
 * allowed, prepares one interstitial for whichever network ad_network names. A tap stores the
 * genre in _name and _link, then either shows a ready ad and leaves navigation to that ad's close
 * callback, or calls GenresList at once. GenresList reads fields that the latest tap wrote, so it
 * can only do its job after a tap.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.safedk.android.utils.Logger;

import java.util.List;

import alrolio.watch.anime.hd.GenresActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.MyItem;
import alrolio.watch.anime.hd._features.AppManagerData;

public class GenresHomeAdapter extends RecyclerView.Adapter<GenresHomeAdapter.ViewHolder> {

    private final Activity activity;
    private final List<MyItem> items;

    /**
     * Stays null unless ads are allowed, ad_network is "fan" and the fan ad item is active; the
     * tap handler checks for null before using it.
     */
    private InterstitialAd fanInterstitialAd;
    /**
     * Assigned only inside the SDK's init callback, so it stays null until initialization
     * finishes, and taps before then skip the ad.
     */
    private MaxInterstitialAd maxInterstitialAd;

    private final SharedPreferences _configs;

    private final AdItem fan_genresList_inter;
    private final AdItem max_genresList_inter;

    private final String home_api;
    private final boolean ads_allowed;
    private final String ad_network;

    /**
     * Written by each tap and read later by GenresList, possibly only after an ad closes; the most
     * recent tap wins.
     */
    private String _name, _link;

    public GenresHomeAdapter(Activity activity, List<MyItem> items) {

        this.activity = activity;
        this.items = items;

        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);

        fan_genresList_inter = AppManagerData.getFan(activity, "fan_genresList_inter");
        max_genresList_inter = AppManagerData.getMax(activity, "max_genresList_inter");

        // Base put in front of relative genre links in GenresList.
        home_api = _configs.getString("home_api", "https://en.wikipedia.org");

        ads_allowed = _configs.getBoolean("ads_allowed", false);
        ad_network = _configs.getString("ad_network", "max");

        // At most one network is prepared; any other ad_network value, or ads_allowed false,
        // leaves both ad objects null, so every tap goes straight to GenresList.
        if(ads_allowed && ad_network.equals("fan")) InitFanAds();
        else if(ads_allowed && ad_network.equals("max")) InitMaxAds();

    }

    private void InitFanAds() {
        AudienceNetworkAds.initialize(activity);
        if(fan_genresList_inter.isActive()) {

            fanInterstitialAd = new InterstitialAd(activity, fan_genresList_inter.getValue());

            InterstitialAdListener fanListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloads with this same listener so the next ad also navigates on close, then
                    // opens the genre the tap stored.
                    fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    GenresList();
                }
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

            fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(fanListener).build());

        }
    }
    private void InitMaxAds() {

        // An empty data-processing options array is passed to the Audience Network settings before
        // the max SDK starts.
        AdSettings.setDataProcessingOptions(new String[] {});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        // The ad is created and loaded only after initialization calls back, and only if the max
        // ad item is active.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if(max_genresList_inter.isActive()) {

                maxInterstitialAd = new MaxInterstitialAd(max_genresList_inter.getValue(), activity );
                maxInterstitialAd.setListener(new MaxInterstitialListener());

                maxInterstitialAd.loadAd();

            }
        });

    }
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdHidden(MaxAd maxAd) {
            // Starts loading the next ad before navigating, so a later tap can find one ready.
            maxInterstitialAd.loadAd();
            GenresList();
        }
        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }
        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }
        @Override
        public void onAdClicked(MaxAd maxAd) {

        }
        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(maxAd);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.genre_list_item, parent, false);
        return new ViewHolder(view);

    }
    /**
     * Binds only the title; the click listener captures this row's item, so a recycled holder gets
     * a new listener on each bind.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyItem item = items.get(position);

        String name = item.getName();

        // GENRE TITLE
        holder.name.setText(name);

        holder.name.setOnClickListener(v -> {

            _name = item.getName();
            _link = item.getLink();

            // The counter helper runs before the values are read, so the numbers below already
            // reflect this tap.
            AppManagerData.IncreaseAdCounter(activity);

            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            // An ad shows only when every check passes: the network matches, the ad item exists
            // and is active, the ad object exists and has loaded, and ad_attempt is at least
            // ad_counter. With ad_attempt 3, an ad_counter of 2 or 3 shows the ad and resets the
            // counter; an ad_counter of 4 falls through to GenresList.
            if(ads_allowed && ad_network.equals("max")) {
                if(max_genresList_inter != null) {
                    if(max_genresList_inter.isActive()) {
                        if(maxInterstitialAd != null) {
                            if(maxInterstitialAd.isReady()) {
                                if(ad_attempt >= ad_counter) {
                                    maxInterstitialAd.showAd(max_genresList_inter.getValue());
                                    AppManagerData.ResetAdCounter(activity);
                                    // Returning here leaves navigation to the ad's close callback,
                                    // or for max also to a failed display.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            else if(ads_allowed && ad_network.equals("fan")) {
                if(fan_genresList_inter  != null) {
                    if(fan_genresList_inter .isActive()) {
                        if(fanInterstitialAd != null) {
                            if(fanInterstitialAd.isAdLoaded()) {
                                if(ad_attempt >= ad_counter) {
                                    fanInterstitialAd.show();
                                    AppManagerData.ResetAdCounter(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Reached whenever any check fails, so the tap still opens the genre without an ad.
            GenresList();

        });

    }
    private void GenresList() {

        // Links without "://" count as relative: "/genre/action" becomes home_api followed
        // directly by "genre/action", with no separator added. Links with a scheme pass through
        // unchanged.
        if (!_link.contains("://")) {
            _link = home_api + _link.replace("/genre/", "genre/");
        }

        Intent intent = new Intent(activity, GenresActivity.class);

        intent.putExtra("link", _link);
        intent.putExtra("name", _name);

        safedk_Activity_startActivity(activity, intent);
    }

    /**
     * Logs a fixed debug line, then starts the activity; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Holds the one title view from genre_list_item, which is also the click target.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;

        ViewHolder(View view) {

            super(view);

            name = view.findViewById(R.id.name);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
