/*
 * Lists a title's episodes, marks each as explored or not from a local history store, and on a tap
 * either shows an interstitial ad or opens EpisodeActivity for that episode. The constructor reads
 * the ad switch and network from "_configs" and prepares only that network's interstitial and ad
 * unit entry. A tap records its slug in global_slug, bumps the shared ad counter and shows a ready
 * ad if one is due. The ad's close callback then reloads the ad and calls Episode(), which reads
 * global_slug. Otherwise Episode() runs directly.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import alrolio.watch.anime.hd.EpisodeActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.EpItem;
import alrolio.watch.anime.hd._features.AppManagerData;
import alrolio.watch.anime.hd._features.HistoryDB;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.ViewHolder> {

    private final List<EpItem> items;
    private final Activity activity;
    /**
     * Consulted at bind time to pick each row's explored or unexplored icon.
     */
    private final HistoryDB historyDB;
    private final SharedPreferences _configs;
    /**
     * One field for all rows: the tap sets it before any ad so the close callback opens the latest
     * tapped episode.
     */
    private String global_slug;
    private InterstitialAd fanInterstitialAd;
    /**
     * Not final, because each ad unit entry is fetched only in its own network's init method. The
     * other entry stays null, which is why the tap handler null-checks both.
     */
    private AdItem fan_episodes_inter;
    private MaxInterstitialAd maxInterstitialAd;
    private AdItem max_episodes_inter;
    private final boolean ads_allowed;
    private final String ad_network;

    public EpisodesAdapter(Activity activity, List<EpItem> items) {
        this.activity = activity;
        this.items = items;
        this.historyDB = new HistoryDB(activity);
        this._configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        this.ads_allowed = _configs.getBoolean("ads_allowed", false);
        // Ads stay off unless the stored flag is true, and the network defaults to "max". Any
        // other value than "fan" or "max" skips ad setup entirely.
        this.ad_network = _configs.getString("ad_network", "max");

        if(ads_allowed && ad_network.equals("fan")) {
            InitFanAds();
        }else if(ads_allowed && ad_network.equals("max")) {
            InitMaxAds();
        }
    }

    private void InitFanAds(){
        AudienceNetworkAds.initialize(activity);
        fan_episodes_inter = AppManagerData.getFan(activity, "fan_episodes_inter");
        // If the unit is inactive, fanInterstitialAd stays null and taps skip the ad.
        if(fan_episodes_inter.isActive()) {
            fanInterstitialAd = new InterstitialAd(activity, fan_episodes_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reuses this listener for the reload so the next dismissal also navigates.
                    // The episode opens only once the ad is closed.
                    fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    Episode();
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
            fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        AdSettings.setDataProcessingOptions(new String[0]);
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        max_episodes_inter = AppManagerData.getMax(activity, "max_episodes_inter");

        // The ad is built in the init callback, so until the SDK finishes starting,
        // maxInterstitialAd is null and taps go straight to the episode.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_episodes_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_episodes_inter.getValue(), activity);
                maxInterstitialAd.setListener(new EpisodesAdapter.MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.episodes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        EpItem myItem  = items.get(position);
        String slug    = myItem.getSlug();
        String number  = myItem.getNumber();
        String type = myItem.getType();

        // Both branches set an icon because holders are recycled. Without the else, a reused row
        // could keep the previous episode's explored icon.
        if(historyDB.isExplored(slug)){
            holder.history_icon.setImageResource(R.drawable.explored_icon);
        }else {
            holder.history_icon.setImageResource(R.drawable.unexplored_icon);
        }

        // Prefixes the raw number, so "12" shows as "EPISODE 12".
        holder.episodes_number.setText("EPISODE "+number);
        holder.episodes_type.setText(type);

        // The lambda captures this row's slug and holder, and it is replaced on every rebind.
        holder.itemView.setOnClickListener(view -> {

            global_slug = slug;

            // Flips the icon in place at tap time, before any ad decision, without waiting for a
            // rebind.
            holder.history_icon.setImageResource(R.drawable.explored_icon);

            // Every tap bumps the counter, and both values are read back from preferences after
            // the change.
            AppManagerData.IncreaseAdCounter(activity);
            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            if(ads_allowed && ad_network.equals("max")){
                if (max_episodes_inter != null && max_episodes_inter.isActive()) {
                    if(maxInterstitialAd != null && maxInterstitialAd.isReady()){
                        // Shows the ad only when ad_attempt is at least ad_counter. With
                        // ad_attempt 2, an ad_counter of 2 shows it and an ad_counter of 5 skips
                        // it. After showing, the counter is reset and navigation is left to the ad
                        // listener.
                        if(ad_attempt >= ad_counter){
                            maxInterstitialAd.showAd(max_episodes_inter.getValue());
                            AppManagerData.ResetAdCounter(activity);
                            return;
                        }
                    }
                }
            }

            if(ads_allowed && ad_network.equals("fan")){
                if (fan_episodes_inter != null && fan_episodes_inter.isActive()) {
                    if(fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()){
                        if(ad_attempt >= ad_counter){
                            fanInterstitialAd.show();
                            AppManagerData.ResetAdCounter(activity);
                            return;
                        }
                    }
                }
            }

            // Reached when ads are off, the unit is inactive or null, no ad is loaded, or the
            // threshold isn't met.
            Episode();
        });
    }

    private void Episode() {
        Intent intent = new Intent(activity, EpisodeActivity.class);
        intent.putExtra("slug", global_slug);
        // Unlike the title list, this intent also carries FLAG_ACTIVITY_NEW_TASK; the slug goes
        // under the "slug" key.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
     * onAdHidden reloads the next ad and opens the episode tapped before it; a failed display does
     * the same.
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
            // Starts loading the next ad before opening the episode, so later taps may find one
            // ready.
            maxInterstitialAd.loadAd();
            Episode();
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
     * Caches the number, type and history icon views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView episodes_number;
        private final TextView episodes_type;
        private final ImageView history_icon;

        ViewHolder(View view) {
            super(view);

            episodes_number = view.findViewById(R.id.episodes_number);
            episodes_type = view.findViewById(R.id.episodes_type);
            history_icon = view.findViewById(R.id.eps_item_history_icon);
        }
    }
}
