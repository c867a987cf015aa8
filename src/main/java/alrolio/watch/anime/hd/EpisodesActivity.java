/*
 * Lists one anime's episodes. It reads the "anime_id" and "title" extras, scrapes the episode list
 * from the configured "eps_link" URL on an AsyncTask, and adds the results to a list shared with
 * EpisodesAdapter. A toolbar menu item flips the sort order by episode number and swaps its icon.
 * The list is revealed either when the fetch finishes or after the "ui_timer" delay (1000 ms when
 * unset), whichever comes first.
 */
package alrolio.watch.anime.hd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import alrolio.watch.anime.hd._adapters.EpisodesAdapter;
import alrolio.watch.anime.hd._data_models.EpItem;
import alrolio.watch.anime.hd._features.FontChanger;

public class EpisodesActivity extends AppCompatActivity {

    private ProgressBar episodes_loading;
    private LinearLayout episodes_root;
    /**
     * 0 when the extra is absent. It is concatenated straight into the request URL.
     */
    private int anime_id;
    private String eps_link;

    private GetEpisodesData getEpisodesData;

    /**
     * Shared by reference with EpisodesAdapter, so it is filled and sorted in place before
     * notifyDataSetChanged.
     */
    private final List<EpItem> episodes_items = new ArrayList<>();
    private EpisodesAdapter episodesAdapter;

    /**
     * false at start, so the first tap sorts ascending.
     */
    private boolean sort = false;

    /**
     * Kept from onCreateOptionsMenu. sortEpisodes changes the icon of its first item.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.episodes_acitivty);

        Toolbar toolbar = findViewById(R.id.episodes_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.exit_icon);

        anime_id = getIntent().getIntExtra("anime_id", 0);
        episodes_loading = findViewById(R.id.episodes_loading);
        episodes_root = findViewById(R.id.episodes_root);
        RecyclerView episodes_rv = findViewById(R.id.episodes_recyclerView);
        episodes_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episodes_rv.setHasFixedSize(true);
        episodes_rv.setItemViewCacheSize(20);
        episodes_rv.setDrawingCacheEnabled(true);
        episodes_rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        SharedPreferences _configs = getSharedPreferences("_configs", Context.MODE_PRIVATE);

        eps_link = _configs.getString("eps_link", "https://www.instagram.com/");

        episodesAdapter = new EpisodesAdapter(this, episodes_items);
        episodes_rv.setAdapter(episodesAdapter);

        getEpisodesData = new GetEpisodesData();
        getEpisodesData.execute();

        // Reveals the list even if the fetch has not finished. onPostExecute later applies the
        // same visibility again.
        new Handler().postDelayed(() -> {
            episodes_root.setVisibility(View.VISIBLE);
            episodes_loading.setVisibility(View.GONE);
        }, _configs.getInt("ui_timer", 1000));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_eps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.sort) {
            sortEpisodes();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sortEpisodes() {

        // The icon is chosen from the state before the toggle. From false it shows sort_top_icon,
        // and sort becomes true, giving ascending order.
        if (sort) {
            menu.getItem(0).setIcon(R.drawable.sort_down_icon);
        } else {
            menu.getItem(0).setIcon(R.drawable.sort_top_icon);
        }

        sort = !sort;

        // Labels "2", "1.5" and "SP" sort ascending as SP (-1), 1.5, 2, and descending in the
        // reverse order. Collections.sort is stable, so equal numbers keep their relative order.
        Collections.sort(episodes_items, (item, other) -> {
            if (sort)
                return Float.valueOf(number(item)).compareTo(number(other));
            else
                return Float.valueOf(number(other)).compareTo(number(item));
        });
        episodesAdapter.notifyDataSetChanged();
    }

    /**
     * The episode's number as a float. A label that is not a number (a special, an OVA, an empty
     * name) counts as -1, so it sorts before episode 0.
     */
    private static float number(EpItem item) {
        try {
            return Float.parseFloat(item.getNumber());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from touching the views after destroy.
        if (getEpisodesData != null && !getEpisodesData.isCancelled()) {
            getEpisodesData.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetEpisodesData extends AsyncTask<Void, Void, List<EpItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<EpItem> item) {
            super.onPostExecute(item);
            // Never null, because doInBackground always returns a list, which is empty on failure.
            // Items are appended, since this runs once per activity.
            if (item.size() > 0) {
                episodes_items.addAll(item);
                episodesAdapter.notifyDataSetChanged();
            }
            episodes_loading.setVisibility(View.GONE);
            episodes_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<EpItem> doInBackground(Void... voids) {

            List<EpItem> epItems = new ArrayList<>();
            try {

                // e.g. anime_id 42 requests eps_link + "42&default_ep=0&alias=date-a-live-iv". The
                // query parameters after the id are the same constant for every anime.
                Document document = Jsoup.connect(eps_link + anime_id + "&default_ep=0&alias=date-a-live-iv").get();

                Elements elements = document.select("ul#episode_related li");

                if (elements.size() > 0) {
                    for (int i = 0; i < elements.size(); i++) {
                        Element element = elements.get(i);
                        String name, cate, slug;

                        // "EP 12" becomes "12". This is the string that number() parses for
                        // sorting.
                        name = element.select("a div.name").text().replace("EP", "").trim();
                        cate = element.select("a div.cate").text();
                        // "/abc-episode-12" becomes "abc-episode-12", the same slash-free form
                        // that EpisodeActivity records in HistoryDB.
                        slug = element.select("a").attr("href").trim().replace("/", "");

                        EpItem item = new EpItem(name, cate, slug);
                        epItems.add(item);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Empty, not null, when the request failed or no items matched.
            return epItems;
        }
    }
}
