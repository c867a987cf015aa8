/*
 * Shows one genre's shows as a three-column grid, loaded page by page by scraping the HTML page
 * whose address arrives in the "link" extra. Each GetGenresList task reads the current page number
 * on its worker thread and parses the list items with Jsoup into ShowItem rows. On the main thread
 * it then appends them to the list shared with ShowsAdapter and advances the page. Reaching the
 * bottom of the grid starts the next task, pull-to-refresh restarts from page 1, and only the
 * latest task is kept in getGenresList so that onDestroy can cancel it.
 */
package alrolio.watch.anime.hd;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import alrolio.watch.anime.hd._adapters.ShowsAdapter;
import alrolio.watch.anime.hd._data_models.ShowItem;
import alrolio.watch.anime.hd._features.FontChanger;

public class GenresActivity extends AppCompatActivity {

    private LinearLayout genresList_root;
    private SwipeRefreshLayout genresList_refresh;
    private ProgressBar genresList_loading;

    private GetGenresList getGenresList;
    /**
     * Handed to ShowsAdapter by reference, so every change must be followed by a notify call; it
     * is changed only in onPostExecute and the refresh listener, both on the main thread.
     */
    private final List<ShowItem> items = new ArrayList<>();
    private ShowsAdapter showsAdapter;

    /**
     * Next page to request, starting at 1; it advances only after a page returns at least one row,
     * so a failed or empty fetch asks for the same page again on the next trigger.
     */
    private int page = 1;
    /**
     * Base address of the genre listing, read from the "link" extra; the page number is appended
     * to it as a query string.
     */
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.genres_acitivty);

        Toolbar toolbar = findViewById(R.id.activityList_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.exit_icon);

        link = getIntent().getStringExtra("link");

        genresList_root = findViewById(R.id.list_root);
        genresList_refresh = findViewById(R.id.activityList_refresh);
        genresList_loading = findViewById(R.id.activityList_loading);
        RecyclerView recyclerView = findViewById(R.id.activityList_recyclerView);
        // Three columns per row, so each page of rows fills the grid left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Read only for ui_timer, which MyLauncherActivity stores from its launch config.
        SharedPreferences _configs = getSharedPreferences("_configs", MODE_PRIVATE);

        showsAdapter = new ShowsAdapter(this, items, "genres");
        recyclerView.setAdapter(showsAdapter);

        // The first fetch, for page 1, starts as soon as the views and adapter exist.
        getGenresList = new GetGenresList();
        getGenresList.execute();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only once the list cannot scroll further down and has come to rest, so
                // reaching the bottom starts one fetch rather than one per scroll frame. A fetch
                // still running holds the page, so none starts until it has finished.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && getGenresList.getStatus() == AsyncTask.Status.FINISHED) {
                        getGenresList = new GetGenresList();
                        getGenresList.execute();
                    }
                }
            }
        });

        // Resets page and clears items before fetching, so page 1 is not appended after the old
        // rows. A fetch still running is cancelled, so its page is not appended to the new list.
        genresList_refresh.setOnRefreshListener(() -> {
            getGenresList.cancel(true);
            page = 1;
            items.clear();
            showsAdapter.notifyDataSetChanged();

            getGenresList = new GetGenresList();
            getGenresList.execute();
        });

        // Reveals the content after ui_timer milliseconds (1000 if unset) even if the first fetch
        // has not returned; onPostExecute also reveals it, so whichever comes first wins.
        new Handler().postDelayed(() -> {
            genresList_root.setVisibility(View.VISIBLE);
            genresList_loading.setVisibility(View.GONE);
        }, _configs.getInt("ui_timer", 1000));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow, drawn with exit_icon, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetGenresList extends AsyncTask<Void, Void, List<ShowItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            genresList_refresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<ShowItem> showItems) {
            super.onPostExecute(showItems);

            // An empty result, from an IOException or a page with no matching items, leaves items
            // and page unchanged, while the spinners below are still cleared.
            if (showItems.size() > 0) {
                items.addAll(showItems);
                showsAdapter.notifyDataSetChanged();
                // Example: after page 1 yields rows, page becomes 2, so the next bottom-of-list
                // fetch requests link?page=2.
                page = page + 1;
            }

            genresList_refresh.setRefreshing(false);
            genresList_loading.setVisibility(View.GONE);
            genresList_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ShowItem> doInBackground(Void... voids) {
            List<ShowItem> data = new ArrayList<>();
            try {
                // Example: with page 3 the request goes to the link followed by ?page=3; this
                // blocking network call runs on the worker thread.
                Document doc = Jsoup.connect(link + "?page=" + page).get();
                // Each li under the last_episodes items list is one show; other markup on the page
                // is ignored.
                Elements inf = doc.select("div.last_episodes ul.items li");

                if (inf.size() > 0) {
                    for (int i = 0; i < inf.size(); i++) {
                        Element element = inf.get(i);

                        // Missing sub-elements give empty strings rather than exceptions, so a
                        // malformed item still adds a row with blank fields.
                        String show_image = element.select(".img img").attr("src");
                        String show_name = element.select("p.name a").text();
                        // Example: "Released: 2019" becomes "2019".
                        String show_released = element.select("p.released").text().replace("Released:", "").trim();
                        String show_link = element.select(".img a").attr("href");

                        data.add(new ShowItem(show_name, show_link, show_image, show_released));
                    }
                }

            } catch (IOException e) {
                // A network or parse failure is only logged, and the empty list is returned.
                e.printStackTrace();
            }
            return data;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a running fetch
        // adds no rows and touches no views after the screen is gone.
        if (getGenresList != null) {
            if (!getGenresList.isCancelled()) {
                getGenresList.cancel(true);
            }
        }
    }

}
