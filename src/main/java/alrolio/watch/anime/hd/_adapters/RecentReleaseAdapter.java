/*
 * Shows recent releases as poster cards with title and episode text, and opens an episode screen
 * for the tapped item's slug. Settings come from the "_configs" preferences at construction; when
 * ads are allowed, one interstitial is loaded for the network ad_network names, and its close
 * callback reloads it. Each tap records the slug in global_slug, then either shows a ready ad,
 * whose close callback later calls Episode, or calls Episode directly. Episode reads only
 * global_slug, so the slug must be stored before any ad is shown.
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

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.safedk.android.utils.Logger;

import java.util.List;

import alrolio.watch.anime.hd.EpisodeActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.RecentReleaseItem;
import alrolio.watch.anime.hd._features.AppManagerData;

public class RecentReleaseAdapter extends RecyclerView.Adapter<RecentReleaseAdapter.ViewHolder> {

    private final Activity activity;
    private final List<RecentReleaseItem> items;

    private final AdItem fan_recentRelease_inter;
    private final AdItem max_recentRelease_inter;
    /**
     * Stays null unless the fan network is chosen and its ad item is active; both interstitial
     * types are written with fully qualified names instead of imports.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.applovin.mediation.ads.MaxInterstitialAd maxInterstitialAd;
    
    private final SharedPreferences _configs;
    
    private final boolean ads_allowed;
    private final String ad_network;

    /**
     * Carries the slug from the click handler to Episode, since the ad callbacks get no item; it
     * holds the most recent tap's slug.
     */
    private String global_slug;

    public RecentReleaseAdapter(Activity activity, List<RecentReleaseItem> items) {

        this.activity = activity;
        this.items = items;

        fan_recentRelease_inter = AppManagerData.getFan(activity, "fan_recentRelease_inter");
        max_recentRelease_inter = AppManagerData.getMax(activity, "max_recentRelease_inter");

        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);

        ads_allowed = _configs.getBoolean("ads_allowed", false);
        // A missing ad_network reads as "max", but nothing loads unless ads_allowed is also true.
        ad_network = _configs.getString("ad_network", "max");

        if(ads_allowed && ad_network.equals("fan")) InitFanAds();
        else if(ads_allowed && ad_network.equals("max")) InitMaxAds();

    }

    private void InitFanAds() {
        AudienceNetworkAds.initialize(activity);
        // Without an active ad item, interstitialAd stays null and the fan branch of the tap
        // handler skips the ad.
        if (fan_recentRelease_inter.isActive()) {

            interstitialAd = new com.facebook.ads.InterstitialAd(activity, fan_recentRelease_inter.getValue());

            InterstitialAdListener fanListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloads with the same listener before navigating, so each later ad keeps
                    // this dismiss behaviour.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    Episode();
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

            // Loading is asynchronous; isAdLoaded stays false until it completes, and taps before
            // then go straight to Episode.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(fanListener).build());

        }
    }
    private void InitMaxAds() {

        AdSettings.setDataProcessingOptions(new String[] {});
        AppLovinSdk.getInstance(activity).setMediationProvider("max");

        // The callback runs once the SDK is ready; maxInterstitialAd is null until then.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if(max_recentRelease_inter.isActive()) {

                maxInterstitialAd = new com.applovin.mediation.ads.MaxInterstitialAd(max_recentRelease_inter.getValue(), activity );
                maxInterstitialAd.setListener(new MaxInterstitialListener());

                maxInterstitialAd.loadAd();

            }
        });

    }
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdHidden(com.applovin.mediation.MaxAd maxAd) {
            // Queues the next load first, then opens the episode for the slug the tap stored.
            maxInterstitialAd.loadAd();
            Episode();
        }
        @Override
        public void onAdLoaded(com.applovin.mediation.MaxAd maxAd) {
        }
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }
        @Override
        public void onAdDisplayed(com.applovin.mediation.MaxAd maxAd) {

        }
        @Override
        public void onAdClicked(com.applovin.mediation.MaxAd maxAd) {

        }
        @Override
        public void onAdDisplayFailed(com.applovin.mediation.MaxAd maxAd, MaxError maxError) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(maxAd);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.recent_release_item, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        RecentReleaseItem item = items.get(position);

        String slug = item.getSlug();
        String title = item.getTitle();
        String episode = item.getEpisode();
        String poster = item.getPoster();

        // A new cross-fade factory is built on each bind; with cross-fade enabled the old image
        // fades out while the poster fades in.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        // Decodes the poster at 299 by 479 pixels, center-cropped, and caches both the source and
        // the transformed result on disk, so binding the same URL again can skip the network.
        Glide.with(activity)
                .load(poster)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(299, 479)
                .centerCrop()
                .into(holder.new_poster);

        holder.new_title.setText(title);
        holder.new_episode.setText(episode);
        // The title also serves as the poster's accessibility description.
        holder.new_poster.setContentDescription(title);

        // The whole card is clickable; the lambda captures this bind's slug, so a recycled holder
        // opens the right item.
        holder.itemView.setOnClickListener(v -> {

            global_slug = slug;

            AppManagerData.IncreaseAdCounter(activity);

            // Read after the counter helper runs, so they include this tap.
            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            // Same gate as the fan branch: with ad_attempt 2 and ad_counter 5 the ad is skipped
            // and the episode opens at once, while ad_attempt 5 and ad_counter 5 shows a loaded ad
            // and resets the counter.
            if(ads_allowed && ad_network.equals("max")) {
                if(max_recentRelease_inter != null) {
                    if(max_recentRelease_inter.isActive()) {
                        if(maxInterstitialAd != null) {
                            if(maxInterstitialAd.isReady()) {
                                if(ad_attempt >= ad_counter) {
                                    maxInterstitialAd.showAd(max_recentRelease_inter.getValue());
                                    AppManagerData.ResetAdCounter(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            else if(ads_allowed && ad_network.equals("fan")) {
                if(fan_recentRelease_inter  != null) {
                    if(fan_recentRelease_inter .isActive()) {
                        if(interstitialAd != null) {
                            if(interstitialAd.isAdLoaded()) {
                                if(ad_attempt >= ad_counter) {
                                    interstitialAd.show();
                                    AppManagerData.ResetAdCounter(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Fallback when no ad is shown, so every tap opens an episode.
            Episode();

        });
    }
    /**
     * Opens the episode screen with global_slug as the "slug" extra; nothing else is passed.
     */
    private void Episode() {
        Intent intent = new Intent(activity, EpisodeActivity.class);
        intent.putExtra("slug", global_slug);
        safedk_Activity_startActivity(activity, intent);
    }

    /**
     * Logs a fixed debug line, then starts the activity unless the intent is null.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Caches the poster, title and episode views of recent_release_item so binding skips the
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView new_poster;
        private final TextView new_title, new_episode;
        ViewHolder(View view) {
            super(view);
            new_poster = view.findViewById(R.id.new_poster);
            new_title = view.findViewById(R.id.new_title);
            new_episode = view.findViewById(R.id.new_episode);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
