/*
 * Binds a list of ShowItem rows into a RecyclerView grid and turns a tap on a row into a launch of
 * AnimeActivity, sometimes with an interstitial ad shown first. The constructor reads ad settings
 * from the "_configs" preferences, picks a per-screen pair of ad units from the source string and
 * starts loading an interstitial from either the Audience Network or the AppLovin MAX SDK. A tap
 * saves the row's slug, title and poster in shared fields. Either the click handler or the ad's
 * close callback then calls Anime(), which reads those fields, so the last tapped row is the one
 * opened.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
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
import alrolio.watch.anime.hd._data_models.ShowItem;
import alrolio.watch.anime.hd._features.AppManagerData;

public class ShowsAdapter extends RecyclerView.Adapter<ShowsAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ShowItem> items;
    private final boolean ads_allowed;
    private final String ad_network;
    private final SharedPreferences _configs;
    /**
     * Highest adapter position already animated; starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;
    private InterstitialAd interstitialAd;
    private MaxInterstitialAd maxInterstitialAd;
    private AdItem fan_inter;
    private AdItem max_inter;
    /**
     * Set on each tap and read by Anime(), which may run later from an ad callback and so cannot
     * take the row as an argument; a second tap before the ad closes overwrites them.
     */
    private String global_poster, global_title, global_slug;

    public ShowsAdapter(Activity activity, List<ShowItem> items, String source) {
        this.activity = activity;
        this.items = items;
        // Defaults apply when the keys are absent: ads stay off and the network falls back to
        // "max".
        _configs = activity.getSharedPreferences("_configs", Context.MODE_PRIVATE);
        ads_allowed = _configs.getBoolean("ads_allowed", false);
        ad_network = _configs.getString("ad_network", "max");

        // Each known source maps to its own pair of unit keys; any other string leaves fan_inter
        // and max_inter null.
        switch (source) {
            case "newSeason":
                fan_inter = AppManagerData.getFan(activity, "fan_newSeason_inter");
                max_inter = AppManagerData.getMax(activity, "max_newSeason_inter");
                break;
            case "movies":
                fan_inter = AppManagerData.getFan(activity, "fan_movies_inter");
                max_inter = AppManagerData.getMax(activity, "max_movies_inter");
                break;
            case "popular":
                fan_inter = AppManagerData.getFan(activity, "fan_popular_inter");
                max_inter = AppManagerData.getMax(activity, "max_popular_inter");
                break;
            case "saved":
                fan_inter = AppManagerData.getFan(activity, "fan_saved_inter");
                max_inter = AppManagerData.getMax(activity, "max_saved_inter");
                break;
            case "genres":
                fan_inter = AppManagerData.getFan(activity, "fan_genres_inter");
                max_inter = AppManagerData.getMax(activity, "max_genres_inter");
                break;
            case "search":
                fan_inter = AppManagerData.getFan(activity, "fan_search_inter");
                max_inter = AppManagerData.getMax(activity, "max_search_inter");
                break;
            case "types":
                fan_inter = AppManagerData.getFan(activity, "fan_types_inter");
                max_inter = AppManagerData.getMax(activity, "max_types_inter");
                break;
        }


        // Only the chosen network's SDK is started, so at most one of interstitialAd and
        // maxInterstitialAd ever becomes non-null.
        if (ads_allowed && ad_network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && ad_network.equals("max")) {
            InitMaxAds();
        }
    }

    private void InitFanAds() {
        AudienceNetworkAds.initialize(activity);
        // When the unit is inactive no ad object is made and interstitialAd stays null, which the
        // click handler checks before showing.
        if (fan_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_inter.getValue());

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                // Closing the ad queues the next load, so a later tap can find one ready, and then
                // carries on to the show the user tapped.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    Anime();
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

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    private void InitMaxAds() {
        AdSettings.setDataProcessingOptions(new String[0]);

        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        // The MAX ad object is built only inside the SDK's init callback, so until that fires
        // maxInterstitialAd is null and taps go straight to AnimeActivity.
        AppLovinSdk.initializeSdk(activity, configuration -> {
            if (max_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShowItem item = items.get(position);
        String slug = item.getSlug(), released = item.getReleased(), title = item.getTitle(), poster = item.getPoster();

        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

        // Glide decodes the poster at 300x470, center-crops it, keeps both source and resized data
        // in the disk cache (DiskCacheStrategy.ALL) and cross-fades it in over whatever the
        // recycled view showed.
        Glide.with(activity)
                .load(poster)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 470)
                .centerCrop()
                .into(holder._list_itm_poster);

        holder._list_itm_title.setText(title);
        holder._list_itm_year.setText(released);

        // The title doubles as the poster's accessibility description.
        holder._list_itm_poster.setContentDescription(title);

        holder.itemView.setOnClickListener(v -> {
            global_slug = slug;
            global_title = title;
            global_poster = poster;

            // The counter call runs before the two values are read, so the check below sees
            // whatever it stored for this tap.
            AppManagerData.IncreaseAdCounter(activity);

            int ad_counter = _configs.getInt("ad_counter", 0);
            int ad_attempt = _configs.getInt("ad_attempt", 0);

            // An ad is shown only when ads are on, this network is selected, its unit is active,
            // an ad has loaded and ad_attempt has reached ad_counter; for example ad_counter 3
            // with ad_attempt 2 skips the ad and opens AnimeActivity at once, while ad_attempt 3
            // shows it.
            if (ads_allowed && ad_network.equals("max") && max_inter != null && max_inter.isActive()) {
                if (maxInterstitialAd != null && maxInterstitialAd.isReady() && ad_attempt >= ad_counter) {
                    maxInterstitialAd.showAd(max_inter.getValue());
                    AppManagerData.ResetAdCounter(activity);
                    // Returning here leaves navigation to the ad's close callback, so the activity
                    // opens only after the ad is gone.
                    return;
                }
            }

            if (ads_allowed && ad_network.equals("fan") && fan_inter != null && fan_inter.isActive()) {
                if (interstitialAd != null && interstitialAd.isAdLoaded() && ad_attempt >= ad_counter) {
                    interstitialAd.show();
                    AppManagerData.ResetAdCounter(activity);
                    return;
                }
            }

            // No ad was shown, because a condition failed or none was ready, so the row opens
            // right away.
            Anime();
        });

        setAnimation(holder.itemView, position);
    }

    private void Anime() {
        // The extras come from the global fields rather than from an argument, matching the last
        // tapped row.
        Intent i = new Intent(activity, AnimeActivity.class);
        i.putExtra("title", global_title);
        i.putExtra("poster", global_poster);
        i.putExtra("slug", global_slug);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Activity_startActivity(activity, i);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView _list_itm_poster;
        private final TextView _list_itm_title;
        private final TextView _list_itm_year;

        ViewHolder(View view) {
            super(view);

            _list_itm_poster = view.findViewById(R.id._list_itm_poster);
            _list_itm_title = view.findViewById(R.id._list_itm_title);
            _list_itm_year = view.findViewById(R.id._list_itm_year);
        }
    }

    /**
     * Plays the grid entry animation only for positions beyond any animated before, so scrolling
     * back up does not replay it; after positions 0 to 5 are bound, rebinding 3 does nothing,
     * while binding 6 animates it and moves lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.list_item_grid_animation);
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }

    /**
     * Only the hide and display-failure events act; the other callbacks are left empty.
     */
    private class MaxInterstitialListener implements MaxAdListener {
        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        /**
         * Hiding reloads the same MaxInterstitialAd for the next eligible tap, then opens the
         * tapped show.
         */
        @Override
        public void onAdHidden(MaxAd ad) {
            maxInterstitialAd.loadAd();
            Anime();
        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(ad);
        }
    }
    /**
     * Logs a fixed tag line, ignores a null intent and otherwise starts the activity from the
     * given Activity.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (i == null) return;

        activity.startActivity(i);
    }
}
