/*
 * Shows the detail page for one anime, picked by the "slug" intent extra. After a configurable
 * delay, GetAnimeData fetches the configured home_api URL plus the slug, scrapes it with Jsoup
 * into an AnimeModel, and onPostExecute fills the views, the genres list and the favorite icon. In
 * onCreate the "_configs" preferences choose either Facebook Audience Network or AppLovin MAX ads:
 * an interstitial for either network, plus a native ad for MAX. The episodes button shows that
 * network's ready interstitial, whose close callback opens EpisodesActivity; with no ready ad it
 * opens that screen at once. The scraped anime_id is shared by the episode intent and the
 * favorites toggle backed by SavedDB.
 */
package alrolio.watch.anime.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import alrolio.watch.anime.hd._adapters.GenresAdapter;
import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.AnimeModel;
import alrolio.watch.anime.hd._data_models.MyItem;
import alrolio.watch.anime.hd._features.AppManagerData;
import alrolio.watch.anime.hd._features.FontChanger;
import alrolio.watch.anime.hd._features.SavedDB;

public class AnimeActivity extends AppCompatActivity {

    /**
     * Settings stored under "_configs" and read here: ads_allowed, ad_network, ui_timer and
     * home_api.
     */
    private SharedPreferences _configs;
    private Activity activity;

    /**
     * _title starts as the intent extra and is replaced by the scraped title. _poster and _year
     * are set only after a successful fetch, and all three are handed to SavedDB when saving.
     */
    private String _title, _slug, _poster ,_year;
    /**
     * Only "fan" and "max" load ads; with any other value the button always goes straight to the
     * episodes.
     */
    private String _ad_network;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The native ad now on screen, kept so the loader can destroy it when a newer one arrives.
     */
    private MaxAd nativeAd;
    private InterstitialAd interstitialAd;
    /**
     * The list the genres adapter holds; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private final List<MyItem> genres_items = new ArrayList<>();

    private GetAnimeData getAnimeData;
    private ProgressBar _anime__loading;
    private NestedScrollView _anime__root;
    private TextView _anime__secondTitle;

    private ImageView _anime__poster;
    private TextView _anime__title;

    private Button _anime__type;
    private Button _anime__status;
    private Button _anime__released;

    private TextView _anime__summary;

    private AdItem max_anime_inter;
    private AdItem max_anime_native;
    private AdItem fan_anime_inter;

    private Button go_now;

    /**
     * Filled from the page's hidden movie_id input and stays 0 until a fetch succeeds; both the
     * episodes intent and SavedDB key on it.
     */
    private int anime_id;
    /**
     * Captured in onCreateOptionsMenu; item 0 is the favorite toggle that onPostExecute reveals.
     */
    private Menu menu;
    /**
     * Mirrors whether anime_id is stored in SavedDB and decides whether a tap saves or removes it.
     */
    private boolean favorised = false;
    private SavedDB savedDB;

    private FrameLayout _native__adRoot;

    private GenresAdapter _genresAdapter;

    private RecyclerView _anime__genresRecyclerView;

    private boolean _ads_allowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.activity_anime);
         activity = this;
        savedDB = new SavedDB(activity);
        _slug = getIntent().getStringExtra("slug");
        this._title = getIntent().getStringExtra("title");
        _anime__loading = findViewById(R.id._anime__loading);
        _anime__root = findViewById(R.id._anime__root);
        _anime__secondTitle = findViewById(R.id._anime__secondTitle);
        _anime__poster = findViewById(R.id._anime__poster);
        _anime__title = findViewById(R.id._anime__title);
        _anime__type = findViewById(R.id._anime__type);
        _anime__status = findViewById(R.id._anime__status);
        _anime__released = findViewById(R.id._anime__released);
        _anime__summary = findViewById(R.id._anime__summary);
        _native__adRoot = findViewById(R.id._native__adRoot);

        _anime__genresRecyclerView = findViewById(R.id._anime__genresRecyclerView);
        _anime__genresRecyclerView.setLayoutManager(new LinearLayoutManager(AnimeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        _anime__genresRecyclerView.setHasFixedSize(true);
        _anime__genresRecyclerView.setItemViewCacheSize(20);
        _anime__genresRecyclerView.setDrawingCacheEnabled(true);
        _anime__genresRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        _genresAdapter = new GenresAdapter(activity, genres_items);
        _anime__genresRecyclerView.setAdapter(_genresAdapter);

        _configs = activity.getSharedPreferences("_configs", MODE_PRIVATE);
        // With nothing stored, ads stay off and the network defaults to "max".
        _ads_allowed = _configs.getBoolean("ads_allowed", false);
        _ad_network = _configs.getString("ad_network", "max");
        // The network is chosen once here, and the button handler checks the same two values again
        // before showing an ad.
        if (_ads_allowed && _ad_network.equals("fan")) {
            InitFanAds();
        }else if (_ads_allowed && _ad_network.equals("max")) {
            InitMaxAds();
        }

        go_now = findViewById(R.id.__eps);
        Toolbar toolbar = findViewById(R.id.anime__toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(_title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.exit_icon);

        // The fetch starts after ui_timer milliseconds, or 0 when unset. The task is kept in a
        // field so onDestroy can cancel it.
        new Handler().postDelayed(() -> {
            getAnimeData = new GetAnimeData();
            getAnimeData.execute();
        }, _configs.getInt("ui_timer", 0));

    }

    /**
     * Creates and loads the Facebook interstitial only when the "fan_anime_inter" item is active;
     * otherwise interstitialAd stays null and the button skips the ad.
     */
    private void InitFanAds() {
        fan_anime_inter = AppManagerData.getFan(activity, "fan_anime_inter");

        AudienceNetworkAds.initialize(AnimeActivity.this);
        if (fan_anime_inter.isActive()) {
            interstitialAd = new InterstitialAd(activity, fan_anime_inter.getValue());
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                // Closing the ad is what moves the user on, so navigation after show() depends on
                // this callback. The listener also reloads the ad so a later tap can show another.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Load a new interstitial ad
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(this)
                                    .build());

                    GoToEpisodes();
                }
                @Override
                public void onError(Ad ad, AdError adError) {     }
                @Override
                public void onAdLoaded(Ad ad) {
                }
                @Override
                public void onAdClicked(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {     }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }

    /**
     * Starts the AppLovin SDK with "max" as the mediation provider. The interstitial and the
     * native loader are created only inside the init callback, and each one only when its config
     * item is active.
     */
    private void InitMaxAds() {
        max_anime_inter = AppManagerData.getMax(activity, "max_anime_inter");
        max_anime_native = AppManagerData.getMax(activity, "max_anime_native");

        // Passes an empty array of data processing options to the Facebook AdSettings.
        AdSettings.setDataProcessingOptions(new String[]{});
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        // Until this callback runs, maxInterstitialAd is null, and the button's null check then
        // sends a tap straight to the episodes.
        AppLovinSdk.initializeSdk( activity, configuration -> {
            if (max_anime_inter.isActive()) {
                maxInterstitialAd = new MaxInterstitialAd( max_anime_inter.getValue(), activity );
                maxInterstitialAd.setListener(new MaxInterstitialListener());
                maxInterstitialAd.loadAd();
            }
            if (max_anime_native.isActive()){
                nativeAdLoader = new MaxNativeAdLoader(max_anime_native.getValue(), activity);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(){
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad){
                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if ( nativeAd != null ){
                            nativeAdLoader.destroy( nativeAd );
                        }
                        // Save ad for cleanup.
                        nativeAd = ad;
                        // Removing earlier children first keeps exactly one native ad view in the
                        // frame before it is made visible.
                        _native__adRoot.removeAllViews();
                        _native__adRoot.addView(nativeAdView);
                        _native__adRoot.setVisibility(View.VISIBLE);
                     }
                });
                nativeAdLoader.loadAd();

            }
        });
    }

    /**
     * Opens EpisodesActivity with the scraped anime_id and the current title. It is called either
     * directly by the button or from an interstitial's close or display-failure callback.
     */
    private void GoToEpisodes() {
        Intent toEps = new Intent(getApplicationContext(), EpisodesActivity.class);
        toEps.putExtra("anime_id", anime_id);
        toEps.putExtra("title", _title);
        toEps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(toEps);
    }

    /**
     * Opens TypesActivity with the scraped link as "slug" and an upper-cased name, so a scraped
     * "tv " is passed as "TV ".
     */
    private void TypesList(final String name, final String link){
        Intent type_intent = new Intent(this, TypesActivity.class);
        type_intent.putExtra("slug", link);
        type_intent.putExtra("name", name.toUpperCase(Locale.ROOT));
        startActivity(type_intent);
    }

    /**
     * Same target and extras as TypesList, but fed from the status item.
     */
    private void StatusesList(final String name, final String link){
        Intent type_intent = new Intent(this, TypesActivity.class);
        type_intent.putExtra("slug", link);
        type_intent.putExtra("name", name.toUpperCase(Locale.ROOT));
        startActivity(type_intent);
    }

    /**
     * doInBackground returns null for every failure it catches. onPostExecute then skips filling
     * the views and only swaps the spinner for the content.
     */
    private class GetAnimeData extends AsyncTask<Void, Void, AnimeModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(AnimeModel aModel) {
            super.onPostExecute(aModel);
            // When the model is null, the info views and the episodes button stay hidden and the
            // menu is left unchanged.
            if (aModel != null){
                _title = aModel.getTitle();
                Objects.requireNonNull(getSupportActionBar()).setTitle(_title);

                String _second_title = aModel.getSecond_title();
                _poster = aModel.getPoster();
                // The poster is loaded with the application context, resized to 400x550 and
                // center-cropped.
                Glide.with(getApplicationContext()).load(_poster).override(400, 550).centerCrop().into(_anime__poster);
                _year = aModel.getReleased();
                String _summary = aModel.getSummary();
                anime_id = aModel.getAnime_id();
                List<MyItem> _genres = aModel.getGenres();

                // Each text view is made visible only when its scraped text is non-empty.
                if (! _title.equals("")) {
                    _anime__title.setText(_title);
                    _anime__title.setVisibility(View.VISIBLE);
                }

                if (! _second_title.equals("")) {
                    _anime__secondTitle.setText(_second_title);
                    _anime__secondTitle.setVisibility(View.VISIBLE);
                }

                // Status and type chips become clickable links into TypesActivity, using the name
                // and href scraped from the page.
                MyItem item_status = aModel.getStatus();
                if (item_status != null){
                    _anime__status.setText(item_status.getName());
                    _anime__status.setVisibility(View.VISIBLE);
                    _anime__status.setOnClickListener(v -> StatusesList(item_status.getName(), item_status.getLink()));
                }

                if (! _year.equals("")) {
                    _anime__released.setText(_year);
                    _anime__released.setVisibility(View.VISIBLE);
                }

                if (! _summary.equals("")) {
                    _anime__summary.setText(_summary);
                    _anime__summary.setVisibility(View.VISIBLE);
                }

                MyItem item_type = aModel.getType();
                if (item_type != null){
                    _anime__type.setText(item_type.getName());
                    _anime__type.setVisibility(View.VISIBLE);
                    _anime__type.setOnClickListener(v -> TypesList(item_type.getName(), item_type.getLink()));
                }

                if (_genres != null){
                    // Only a non-empty genre list replaces the adapter contents and reveals the
                    // recycler.
                    if (_genres.size() > 0){
                        genres_items.clear();
                        genres_items.addAll(_genres);
                        _genresAdapter.notifyDataSetChanged();
                        _anime__genresRecyclerView.setVisibility(View.VISIBLE);
                    }
                }

                go_now.setVisibility(View.VISIBLE);
                go_now.setOnClickListener(v -> {
                    // An ad is shown only when its network is selected, its config item is active
                    // and the ad is loaded. In every other case the tap navigates at once, so it
                    // always leads somewhere.
                    if (_ads_allowed && _ad_network.equals("max") && max_anime_inter != null && max_anime_inter.isActive() && maxInterstitialAd != null && maxInterstitialAd.isReady()){
                        maxInterstitialAd.showAd(max_anime_inter.getValue());
                    }else if (_ads_allowed && _ad_network.equals("fan") && fan_anime_inter != null && fan_anime_inter.isActive() && interstitialAd != null && interstitialAd.isAdLoaded()){
                        interstitialAd.show();
                    }else {
                        GoToEpisodes();
                    }
                });

                // Shows the favorite item with the icon that matches the stored state, and syncs
                // the favorised flag used by onOptionsItemSelected.
                if (savedDB.isSaved(anime_id)){
                    menu.getItem(0).setVisible(true);
                    menu.getItem(0).setIcon(R.drawable.favorised_icon);
                    favorised = true;
                }else if (! savedDB.isSaved(anime_id)){
                    menu.getItem(0).setVisible(true);
                    menu.getItem(0).setIcon(R.drawable.unfavorised_icon);
                    favorised = false;
                }
            }

            // Runs on success and failure alike, hiding the spinner and showing the root view.
            _anime__loading.setVisibility(View.GONE);
            _anime__root.setVisibility(View.VISIBLE);
        }
        @Override
        protected AnimeModel doInBackground(Void... params) {
            AnimeModel aModel = null;
            try {
                // The URL is the stored home_api string with the slug appended directly; no
                // separator is added between them.
                Document _doc = Jsoup.connect(_configs.getString("home_api", "https://www.instagram.com/") + _slug).get();

                String a_title = _doc.select(".anime_info_body h1").text().trim();
                // The info paragraphs are read by position: 0 type link, 1 summary, 2 genres, 3
                // released, 4 status link, 5 other name. Reordering them on the page
                // shifts every field. The text is lowercased before the label is removed, so
                // "Released: 2010" becomes "released: 2010" and then "2010".
                String a_second_title = _doc.select(".anime_info_body p.type").eq(5).text().toLowerCase(Locale.ROOT).replace("other name:", "").trim();
                String a_year = _doc.select(".anime_info_body p.type").eq(3).text().toLowerCase(Locale.ROOT).replace("released:", "").trim();
                String a_summary = _doc.select(".anime_info_body p.type").eq(1).text().toLowerCase(Locale.ROOT).replace("plot summary:", "").trim();
                // attr returns the src of the first matching image, or an empty string when none
                // matches.
                String a_poster = _doc.select(".anime_info_body img").attr("src");
                // The id comes from the hidden movie_id input. A missing or non-numeric value
                // throws NumberFormatException, which the catch below handles like a failed fetch.
                int anime_id = Integer.parseInt(_doc.select("input#movie_id").attr("value"));

                // Each link in paragraph 2 becomes one genre, with the link's title attribute as
                // its name and its href as its link.
                Elements all_genres = _doc.select(".anime_info_body p.type").eq(2).select("a");
                List<MyItem> genres_list = new ArrayList<>();
                if (all_genres.size() > 0){
                    for (int i = 0; i < all_genres.size(); i++){
                        Element current_element = all_genres.get(i);
                        String name = current_element.attr("title");
                        String link = current_element.attr("href");
                        genres_list.add(new MyItem(name, link));
                    }
                }

                // get(0) throws IndexOutOfBoundsException when paragraph 0 has no link, and the
                // same applies to paragraph 4 below; the catch handles it like a failed fetch.
                Element a_type_el = _doc.select(".anime_info_body p.type").eq(0).select("a").get(0);
                // "Anime" is removed before lowercasing and nothing is trimmed. For example,
                // "TV Anime" becomes "tv " with a trailing space.
                String a_type_name = a_type_el.attr("title").replace("Anime", "").toLowerCase(Locale.ROOT);
                String a_type_link = a_type_el.attr("href");

                Element a_status_el = _doc.select(".anime_info_body p.type").eq(4).select("a").get(0);
                String a_status_name = a_status_el.attr("title").replace("Anime", "").toLowerCase(Locale.ROOT);
                String a_status_link = a_status_el.attr("href");

                // The model is built only if every step above succeeded; any exception caught
                // below skips this line and leaves aModel null.
                aModel = new AnimeModel(a_title, a_second_title, a_year, a_summary, a_poster, genres_list, new MyItem(a_type_name, a_type_link), new MyItem(a_status_name, a_status_link), anime_id);
             } catch (IOException | NumberFormatException | IndexOutOfBoundsException e) { e.printStackTrace();  }
            // Returns null after a caught IOException, NumberFormatException or
            // IndexOutOfBoundsException.
            return aModel;
        }
    }

    /**
     * Drives MAX navigation: the button only calls showAd, and moving on to the episodes happens
     * here once the ad closes.
     */
    private class MaxInterstitialListener implements MaxAdListener {
        @Override
        public void onAdLoaded(final MaxAd ad) {
        }
        @Override
        public void onAdDisplayed(final MaxAd ad) { }
        @Override
        public void onAdHidden(final MaxAd ad) {
            // Starts loading the next interstitial before leaving, so it can be ready for a later
            // tap on this screen.
            maxInterstitialAd.loadAd();
            GoToEpisodes();
        }

        @Override
        public void onAdClicked(final MaxAd ad) { }
        /**
         * A failed load keeps isReady false, so later taps go straight to the episodes.
         */
        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {    }
        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            // A failed display goes on as a closed ad would, so the tap still leads on.
            onAdHidden(ad);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onPostExecute and the selection handler can change item 0's visibility and icon.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_anime, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag picks remove or save. The icon and the flag flip only when SavedDB reports
        // success, so a failed write leaves both as they were.
        if (item.getItemId() == R.id.favorite && favorised) {
            if (savedDB.UnsaveIt(anime_id)){
                menu.getItem(0).setIcon(R.drawable.unfavorised_icon);
                favorised = ! favorised;
            }
        }else if (item.getItemId() == R.id.favorite && ! favorised){
            if (savedDB.SaveIt(anime_id, _slug, _title, _poster, _year)){
                menu.getItem(0).setIcon(R.drawable.favorised_icon);
                favorised = ! favorised;
            }
        }else if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes AsyncTask skip onPostExecute, so a fetch still running does not update
        // the views of a destroyed activity; true also interrupts the worker thread.
        if (getAnimeData != null && ! getAnimeData.isCancelled()){
            getAnimeData.cancel(true);
        }
    }
}
