/*
 * Shows one episode page. It records the episode in the history, sets up an interstitial from
 * Facebook Audience Network or AppLovin MAX according to the stored config, and after a
 * configurable delay scrapes the episode page with Jsoup on a background AsyncTask. The parsed
 * EpisodeData fills the title, the server list and the next, previous and anime-info buttons. A
 * button tap writes its target into shared fields (action, global_ep_slug, global_anime_slug)
 * before it either shows an ad or navigates. The ad dismissal callbacks read those fields to call
 * GetEpisodeView or GetAnimeView, which open a new activity and finish this one.
 */
package alrolio.watch.anime.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import alrolio.watch.anime.hd._adapters.ServersAdapter;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.EpisodeData;
import alrolio.watch.anime.hd._data_models.EpisodeLink;
import alrolio.watch.anime.hd._data_models.ServerItem;
import alrolio.watch.anime.hd._features.AppManagerData;
import alrolio.watch.anime.hd._features.FontChanger;
import alrolio.watch.anime.hd._features.HistoryDB;

public class EpisodeActivity extends AppCompatActivity {

    private Activity activity;

    /**
     * Path taken from the "slug" extra and appended to home_api to build the page URL. onCreate
     * calls replace on it, so the extra must be present.
     */
    private String slug;
    /**
     * ad_network picks which SDK is set up: "fan" or "max", with "max" when the key is absent. Any
     * other value creates neither ad object, so every tap navigates directly.
     */
    private String ad_network, home_api;

    private ScrollView episode_root;
    private TextView episode_title;
    private ProgressBar episode_loading;
    private RecyclerView episode_rv;
    private Button next_btn, prev_btn, anime_infos;
    /**
     * The same list instance is handed to ServersAdapter. It is therefore refilled in place and
     * followed by notifyDataSetChanged, never reassigned.
     */
    private final List<ServerItem> servers = new ArrayList<>();
    private ServersAdapter serversAdapter;

    /**
     * At most one of these two is created, matching ad_network. Both stay null when ads are off or
     * the configured ad item is inactive.
     */
    private InterstitialAd interstitialAd;
    private MaxInterstitialAd maxInterstitialAd;

    /**
     * A button tap sets these before an ad is shown or navigation starts. action is "episode" or
     * "info" and tells the dismissal callbacks which of the two slugs to open.
     */
    private String global_ep_slug, global_anime_slug, action;

    /**
     * Each is filled only by its own init method, so the click handlers null-check the one
     * belonging to the other network.
     */
    private AdItem max_episode_inter;
    private AdItem fan_episode_inter;

    private SharedPreferences _configs;

    private boolean ads_allowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FontChanger.overrideFont(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episode_acitivty);

        activity = this;

        slug = getIntent().getStringExtra("slug");

        // Each episode slug is recorded in the history only once, however often the page is
        // opened, without its "/" as the episode list reads it.
        HistoryDB historyDB = new HistoryDB(this);
        // Every "/" is removed, so "/abc-episode-3" is stored as "abc-episode-3".
        String history_slug = slug.replace("/", "");
        if (!historyDB.isExplored(history_slug)) {
            historyDB.ExploreIt(history_slug);
        }

        episode_root = findViewById(R.id.episode_root);
        episode_title = findViewById(R.id.episode_title);
        episode_loading = findViewById(R.id.episode_loading);
        next_btn = findViewById(R.id.next);
        prev_btn = findViewById(R.id.prev);

        Toolbar toolbar = findViewById(R.id.episode_toolbar);
        setSupportActionBar(toolbar);
        // Throws if the layout gave no action bar. The three calls below rely on this check having
        // passed.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.exit_icon);
        getSupportActionBar().setTitle("");

        anime_infos = findViewById(R.id._info);

        episode_rv = findViewById(R.id.episode_recyclerView);
        episode_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episode_rv.setHasFixedSize(true);
        episode_rv.setItemViewCacheSize(20);
        episode_rv.setDrawingCacheEnabled(true);
        episode_rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        _configs = activity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        // Ads stay off when the key was never written, and then neither init method runs.
        ads_allowed = _configs.getBoolean("ads_allowed", false);
        ad_network = _configs.getString("ad_network", "max");

        if (ads_allowed && ad_network.equals("fan")) {
            InitFanAds();
        } else if (ads_allowed && ad_network.equals("max")) {
            InitMaxAds();
        }

        home_api = _configs.getString("home_api", "https://www.instagram.com/");

        serversAdapter = new ServersAdapter(activity, servers, slug);
        episode_rv.setAdapter(serversAdapter);

        // The fetch starts only after "ui_timer" milliseconds (0 when unset). The task is kept in
        // getEpisodeData so onDestroy can cancel it.
        new Handler().postDelayed(
                () -> {
                    getEpisodeData = new GetEpisodeData();
                    getEpisodeData.execute();
                }, _configs.getInt("ui_timer", 0));

    }

    private void InitFanAds() {

        // The config entry "fan_episode_inter" supplies the on/off flag through isActive and the
        // placement id through getValue.
        fan_episode_inter = AppManagerData.getFan(activity, "fan_episode_inter");

        AudienceNetworkAds.initialize(activity);

        if (fan_episode_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_episode_inter.getValue());

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloading here with the same listener lets a later tap find isAdLoaded true
                    // again and keeps this callback attached. action is always set, because only a
                    // tap can show the ad.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());

                    switch (action) {
                        case "episode":
                            GetEpisodeView();
                            break;
                        case "info":
                            GetAnimeView();
                            break;
                    }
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

            // First load. Until it completes, isAdLoaded is false and taps navigate without an ad.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        }

    }

    private void InitMaxAds() {

        max_episode_inter = AppManagerData.getMax(activity, "max_episode_inter");

        AdSettings.setDataProcessingOptions(new String[0]);
        // The mediation provider is set before initializeSdk. The interstitial is created only
        // inside the init callback, so maxInterstitialAd stays null until initialisation finishes,
        // and taps before then navigate directly.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, configuration -> {

            if (max_episode_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd(max_episode_inter.getValue(), activity);
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }

        });

    }

    /**
     * onAdHidden, and a failed display, reload the ad and then open the page the user chose, just as
     * the Facebook dismissal handler does.
     */
    private class MaxInterstitialListener implements MaxAdListener {

        @Override
        public void onAdLoaded(MaxAd ad) {

        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {

            // Preloads the next interstitial so that isReady can pass on a later tap.
            maxInterstitialAd.loadAd();

            switch (action) {
                case "episode":
                    GetEpisodeView();
                    break;
                case "info":
                    GetAnimeView();
                    break;
            }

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
     * Null until the delayed Runnable in onCreate has run.
     */
    private GetEpisodeData getEpisodeData;

    @SuppressLint("StaticFieldLeak")
    private class GetEpisodeData extends AsyncTask<Void, Void, EpisodeData> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(EpisodeData episodeData) {
            super.onPostExecute(episodeData);

            // episodeData is null only when the fetch threw IOException. Then the title, buttons
            // and server list are left untouched, and only the loading view swaps for the root.
            if (episodeData != null) {

                // doInBackground yields "" when the page has no title element. In that case the
                // title view keeps its layout state.
                if (!episodeData.getTitle().equals("")) {
                    episode_title.setText(episodeData.getTitle());
                    episode_title.setVisibility(View.VISIBLE);
                }

                EpisodeLink anime = episodeData.getAnime();
                EpisodeLink next = episodeData.getNext();
                EpisodeLink previous = episodeData.getPrevious();

                // Each of the three links is null when the page had no matching element, and its
                // button then keeps its layout state with no click handler.
                if (anime != null) {
                    // Each of the three buttons follows the same rule. It records the target,
                    // bumps the ad counter and shows an interstitial only if the chosen network's
                    // ad is ready and the stored "ad_attempt" has reached "ad_counter". Otherwise it
                    // navigates at once. Once an ad is shown, navigation waits for its dismissal
                    // callback.
                    anime_infos.setOnClickListener(v -> {

                        action = "info";
                        global_anime_slug = anime.getSlug();

                        // The counter is bumped before the stored values are read, so the
                        // comparison already includes this tap. With ad_attempt 3 and ad_counter 2
                        // the check 3 >= 2 passes and the ad is shown.
                        AppManagerData.IncreaseAdCounter(activity);

                        int counter = _configs.getInt("ad_counter", 0);
                        int attempt = _configs.getInt("ad_attempt", 0);

                        // MAX is tried first. Every part of the condition must hold, including a
                        // loaded ad, or the tap falls through to the Facebook branch and then to
                        // direct navigation.
                        if (ads_allowed && ad_network.equals("max") && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            // The counter is reset only when an ad is actually shown. Navigation
                            // then waits for the ad's dismissal callback.
                            AppManagerData.ResetAdCounter(activity);
                        } else if (ads_allowed && ad_network.equals("fan") && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            AppManagerData.ResetAdCounter(activity);
                        } else {
                            // No ad was shown, so the anime page opens at once.
                            GetAnimeView();
                        }

                    });
                    anime_infos.setVisibility(View.VISIBLE);
                }

                if (next != null) {
                    // Same ad gate as the info button, with action "episode" so the callbacks open
                    // the next episode.
                    next_btn.setOnClickListener(v -> {

                        action = "episode";
                        global_ep_slug = next.getSlug();

                        AppManagerData.IncreaseAdCounter(activity);

                        int counter = _configs.getInt("ad_counter", 0);
                        int attempt = _configs.getInt("ad_attempt", 0);

                        if (ads_allowed && ad_network.equals("max") && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            AppManagerData.ResetAdCounter(activity);
                        } else if (ads_allowed && ad_network.equals("fan") && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            AppManagerData.ResetAdCounter(activity);
                        } else {
                            GetEpisodeView();
                        }

                    });
                    next_btn.setVisibility(View.VISIBLE);
                }

                if (previous != null) {
                    // Same as the next button but with the previous episode's slug.
                    prev_btn.setOnClickListener(v -> {

                        action = "episode";
                        global_ep_slug = previous.getSlug();

                        AppManagerData.IncreaseAdCounter(activity);

                        int counter = _configs.getInt("ad_counter", 0);
                        int attempt = _configs.getInt("ad_attempt", 0);

                        if (ads_allowed && ad_network.equals("max") && max_episode_inter != null && max_episode_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady() && attempt >= counter) {
                            maxInterstitialAd.showAd(max_episode_inter.getValue());
                            AppManagerData.ResetAdCounter(activity);
                        } else if (ads_allowed && ad_network.equals("fan") && fan_episode_inter != null && fan_episode_inter.isActive() && interstitialAd != null && interstitialAd.isAdLoaded() && attempt >= counter) {
                            interstitialAd.show();
                            AppManagerData.ResetAdCounter(activity);
                        } else {
                            GetEpisodeView();
                        }

                    });
                    prev_btn.setVisibility(View.VISIBLE);
                }

                List<ServerItem> server_items = episodeData.getServers();
                // An empty list, for example when every server was filtered out, leaves the
                // RecyclerView in its layout state.
                if (server_items.size() > 0) {
                    servers.clear();
                    servers.addAll(server_items);
                    serversAdapter.notifyDataSetChanged();

                    episode_rv.setVisibility(View.VISIBLE);

                }
            }

            // Runs on success and on failure alike, so the spinner never stays up after the task
            // finishes.
            episode_loading.setVisibility(View.GONE);
            episode_root.setVisibility(View.VISIBLE);

        }

        @Override
        protected EpisodeData doInBackground(Void... voids) {

            EpisodeData episodeData = null;

            try {

                // The URL is plain concatenation of home_api and slug. The blocking get runs here
                // off the main thread, and network or HTTP errors land in the IOException catch.
                Document document = Jsoup.connect(home_api + slug).get();

                // Elements.text() returns "" when nothing matches, which onPostExecute checks for.
                String title = document.select(".title_name h2").text();

                // The right-hand block holds the link to the next episode and the left-hand block
                // the link to the previous one. text() joins all matches, while attr("href") takes
                // the first match that has one.
                Elements next_selector = document.select("div.anime_video_body_episodes_r a");
                Elements prev_selector = document.select("div.anime_video_body_episodes_l a");

                EpisodeLink next = null;
                if (!next_selector.isEmpty()) {
                    next = new EpisodeLink(next_selector.text(), next_selector.attr("href"));
                }

                EpisodeLink prev = null;
                if (!prev_selector.isEmpty()) {
                    prev = new EpisodeLink(prev_selector.text(), prev_selector.attr("href"));
                }

                // first() is null when the selector finds nothing, which leaves anime null and the
                // info button unset.
                Element anime_selector = document.select(".anime_video_body_cate .anime-info a").first();
                EpisodeLink anime = null;
                if (anime_selector != null) {
                    // The link's title attribute is used as the label, not its text.
                    anime = new EpisodeLink(anime_selector.attr("title"), anime_selector.attr("href"));
                }

                Elements servers = document.select("div.anime_muti_link ul li");
                List<ServerItem> serverItems = new ArrayList<>();
                if (!servers.isEmpty()) {
                    for (int i = 0; i < servers.size(); i++) {

                        Element item = servers.get(i);
                        Element link = item.select("a").get(0);

                        // data-video carries the embed URL. It is "" when the attribute is
                        // missing, and that passes the host filter.
                        String video_url = link.attr("data-video");
                        // Skip the excluded hosts
                        if (video_url.contains("/streaming.php?id=") || video_url.contains("/embedplus?id=") || video_url.contains("hydrax.") || video_url.contains("mixdrop.") || link.text().toLowerCase(Locale.ROOT).contains("streamhd")) {
                            continue;
                        }

                        // The label is lower-cased so that the phrase can be stripped whatever its
                        // case, then upper-cased. "Xyz Choose this server" becomes "XYZ ", with
                        // the trailing space kept.
                        ServerItem server = new ServerItem(
                                link.text().toLowerCase(Locale.ROOT)
                                        .replace("choose this server", "")
                                        .toUpperCase(Locale.ROOT),
                                video_url
                        );
                        serverItems.add(server);
                    }
                }

                // Built even when every part is missing, giving a "" title, null links and an
                // empty server list.
                episodeData = new EpisodeData(title, next, prev, anime, serverItems);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // null only on IOException.
            return episodeData;

        }
    }

    private void GetEpisodeView() {
        // A new EpisodeActivity is opened for the stored slug, and this one is finished so that
        // episode pages do not pile up on the back stack.
        Intent intent = new Intent(this, EpisodeActivity.class);
        intent.putExtra("slug", global_ep_slug);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_EpisodeActivity_startActivity(this, intent);
        finish();
    }

    private void GetAnimeView() {
        // Opens the anime page for global_anime_slug and finishes this one, in the same way as
        // GetEpisodeView.
        Intent intent = new Intent(this, AnimeActivity.class);
        intent.putExtra("slug", global_anime_slug);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_EpisodeActivity_startActivity(this, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes the activity, and the superclass still receives the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the fetch. A cancelled AsyncTask calls onCancelled instead of
        // onPostExecute, so the views of a destroyed activity are not touched.
        if (getEpisodeData != null && !getEpisodeData.isCancelled()) {
            getEpisodeData.cancel(true);
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safedk_EpisodeActivity_startActivity(EpisodeActivity episodeActivity,
            Intent intent) {
        // The log line is written before the null check, so it also appears for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Lwocstream/watch/anime/hd/EpisodeActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        episodeActivity.startActivity(intent);
    }
}
