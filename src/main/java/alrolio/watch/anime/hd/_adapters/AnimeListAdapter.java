/*
 * Binds a list of titles to rows and, on a tap, either shows a full-screen interstitial ad or
 * opens AnimeActivity for the tapped title. The constructor reads the ad switch and the ad network
 * from the "_configs" preferences and prepares one interstitial for that network. A tap stores its
 * link in global_link, bumps the shared ad counter and, if a loaded ad is due, shows it and
 * returns. The ad's close callback then reloads the ad and calls Anime(), which reads global_link.
 * With no ad due, the tap calls Anime() at once.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import alrolio.watch.anime.hd.AnimeActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.ListItem;
import alrolio.watch.anime.hd._features.AppManagerData;

public class AnimeListAdapter extends RecyclerView.Adapter<AnimeListAdapter.ViewHolder> {

    private final List<ListItem> items;
    private final Activity activity;
    private final SharedPreferences _configs;
    /**
     * Link of the last tapped row, shared by the whole adapter. It must be set before an ad is
     * shown, because the ad callbacks open whatever it holds when the ad closes.
     */
    private String global_link;
    private InterstitialAd interstitialAd;
    /**
     * Both ad unit entries are fetched whatever network is configured, but only the one matching
     * ad_network is ever used.
     */
    private final AdItem fan_animeList_inter;
    private final AdItem max_animeList_inter;
    private MaxInterstitialAd maxInterstitialAd;
    private final boolean ads_allowed;
    private final String ad_network;

    public AnimeListAdapter(Activity activity, List<ListItem> items) {
        this.activity = activity;
        this.items = items;

        this.fan_animeList_inter = AppManagerData.getFan(activity, "fan_animeList_inter");
        this.max_animeList_inter = AppManagerData.getMax(activity, "max_animeList_inter");
        this._configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        // Ads stay off unless the stored flag is true, and "max" is assumed when no network is
        // stored. Any value other than "fan" or "max" leaves both ad paths idle, so every tap
        // opens the title directly.
        this.ads_allowed = _configs.getBoolean("ads_allowed", false);
        this.ad_network = _configs.getString("ad_network", "max");

        if(ads_allowed && ad_network.equals("fan")) {
            InitFanAds();
        }else if(ads_allowed && ad_network.equals("max")) {
            InitMaxAds();
        }
    }

    private void InitFanAds(){
        AudienceNetworkAds.initialize(activity);
        // An inactive unit leaves interstitialAd null, which the tap handler checks before
        // showing.
        if(fan_animeList_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_animeList_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloading with the same listener (this) keeps the dismiss callback attached
                    // for the next ad. The title opens only after the ad closes.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    Anime();
                }

                @Override
                public void onError(Ad ad, AdError adError) {}

                @Override
                public void onAdLoaded(Ad ad) {}

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        // The interstitial is created inside the init callback, so maxInterstitialAd stays null
        // until the SDK has started. Taps in that window fall through to opening the title.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_animeList_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_animeList_inter.getValue(), activity);
                maxInterstitialAd.setListener(new AnimeListAdapter.MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params apply.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ListItem myItem = items.get(position);
        String name = myItem.getName();
        String link = myItem.getLink();
        holder.list_item_name.setText(name);

        // The lambda captures this row's link, so a recycled holder gets a new listener with its
        // new row's link on each bind.
        holder.itemView.setOnClickListener(view -> {

            // Set before any ad is shown, since the ad's close callback reads it later.
            global_link = link;
            // The counter is bumped on every tap, and both values are read back from preferences
            // after that change.
            AppManagerData.IncreaseAdCounter(activity);
            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            if(ads_allowed && ad_network.equals("max")){
                if (max_animeList_inter != null && max_animeList_inter.isActive()) {
                    if(maxInterstitialAd != null && maxInterstitialAd.isReady()){
                        // An ad shows only when ad_attempt is at least ad_counter. With ad_attempt
                        // 3, an ad_counter of 2 shows it, while an ad_counter of 4 skips it and
                        // opens the title now. After showing, the counter is reset and the method
                        // returns, leaving navigation to the ad listener.
                        if(ad_attempt >= ad_counter){
                            maxInterstitialAd.showAd(max_animeList_inter.getValue());
                            AppManagerData.ResetAdCounter(activity);
                            return;
                        }
                    }
                }
            }

            // Mirrors the max branch; only one branch can match, since ad_network holds a single
            // value.
            if(ads_allowed && ad_network.equals("fan")){
                if (fan_animeList_inter != null && fan_animeList_inter.isActive()) {
                    if(interstitialAd != null && interstitialAd.isAdLoaded()){
                        if(ad_attempt >= ad_counter){
                            interstitialAd.show();
                            AppManagerData.ResetAdCounter(activity);
                            return;
                        }
                    }
                }
            }

            // Reached when ads are off, the unit is inactive, no ad is loaded yet, or the counter
            // threshold is not met.
            Anime();

        });
    }

    private void Anime() {
        Intent intent = new Intent(activity, AnimeActivity.class);
        intent.putExtra("slug", global_link);
        safedk_Activity_startActivity(activity, intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Logs the call, then starts the activity if an intent is given.
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * onAdHidden loads the next ad and then opens the title chosen before the ad; a failed display
     * does the same.
     */
    private final class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) { }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) { }

        @Override
        public void onAdDisplayed(MaxAd ad) { }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Loads the next ad before navigating, so a later tap can find it ready.
            maxInterstitialAd.loadAd();
            Anime();
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(ad);
        }

    }

    /**
     * Looks up the name TextView once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView list_item_name;

        ViewHolder(View view) {
            super(view);
            list_item_name = view.findViewById(R.id.list_item_name);
        }
    }

}
