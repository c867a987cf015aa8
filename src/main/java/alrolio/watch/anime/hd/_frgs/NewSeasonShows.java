/*
 * Shows a three-column grid of new-season shows scraped page by page from the site whose base
 * address is stored under home_api. Each load is a GetNewSeasonList task: doInBackground builds
 * the page address from the shared page counter and parses the entries with jsoup, and
 * onPostExecute appends the rows to items and advances page. The first load starts after the
 * ui_timer delay. Scrolling to the bottom asks for the next page once the previous task has
 * finished, and pull-to-refresh starts again from page 1.
 */
package alrolio.watch.anime.hd._frgs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._adapters.ShowsAdapter;
import alrolio.watch.anime.hd._data_models.ShowItem;
import alrolio.watch.anime.hd._features.FontChanger;

public class NewSeasonShows extends Fragment {

    private RecyclerView shows_recyclerView;
    private ShowsAdapter showsAdapter;
    private SwipeRefreshLayout shows_refresh;
    private GetNewSeasonList getNewSeasonList;
    private SharedPreferences _configs;
    /**
     * The rows the grid shows. They are changed in place and the adapter is notified after each
     * change.
     */
    private final List<ShowItem> items = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1 and goes up by one only when a fetch returns
     * rows. A refresh resets it to 1, which also makes onPreExecute empty items.
     */
    private int page = 1;

    public NewSeasonShows () {}

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Activity activity = getActivity();
        FontChanger.overrideFont(activity);

        View view = inflater.inflate(R.layout.shows_fragment, container, false);
        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        shows_refresh = view.findViewById(R.id.shows_refresh);
        // The spinner shows from creation because the first load only starts after the delay
        // posted below.
        shows_refresh.setRefreshing(true);
        shows_recyclerView = view.findViewById(R.id.shows_recyclerView);
        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        shows_recyclerView.setLayoutManager(gridLayoutManager);
        shows_recyclerView.setItemViewCacheSize(20);
        shows_recyclerView.setDrawingCacheEnabled(true);
        shows_recyclerView.setHasFixedSize(true);
        shows_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        showsAdapter = new ShowsAdapter(activity, items, "newSeason");
        shows_recyclerView.setAdapter(showsAdapter);

        // load the next page
        shows_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires only once scrolling has stopped with the list unable to move further
                // down and the last request has finished, so a fling past the end starts one
                // request rather than one per scroll event.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getNewSeasonList != null && getNewSeasonList.getStatus() == AsyncTask.Status.FINISHED) {
                    shows_refresh.setRefreshing(true);
                    getNewSeasonList = new GetNewSeasonList();
                    getNewSeasonList.execute();
                }
            }
        });

        shows_refresh.setOnRefreshListener(() -> {
            // With page back at 1, the task's onPreExecute empties items before the first page is
            // fetched again. A task still running is cancelled, so its page does not join the list.
            if (getNewSeasonList != null) getNewSeasonList.cancel(true);
            page = 1;
            shows_refresh.setRefreshing(true);
            // The grid stays hidden until this task's onPostExecute makes it visible again.
            shows_recyclerView.setVisibility(View.INVISIBLE);
            getNewSeasonList = new GetNewSeasonList();
            getNewSeasonList.execute();
        });

        // The first load waits ui_timer milliseconds from the stored configs, or 2000 if unset.
        // Until it runs, getNewSeasonList is null, so the scroll listener cannot start a load
        // ahead of it.
        new Handler().postDelayed(() -> {
            getNewSeasonList = new GetNewSeasonList();
            getNewSeasonList.execute();
        }, _configs.getInt("ui_timer", 2000));

        return view;
    }

    @Override
    public void onResume () {
        super.onResume();
        // After each resume the spinner runs for ui_timer milliseconds and is then turned off,
        // whether or not a load is still running.
        shows_refresh.setRefreshing(true);
        new Handler().postDelayed(() -> {
            shows_refresh.setRefreshing(false);
        }, _configs.getInt("ui_timer", 2000));
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // A cancelled AsyncTask does not reach onPostExecute, so no rows are added and page does
        // not move after destruction.
        if (getNewSeasonList != null && !getNewSeasonList.isCancelled()) {
            getNewSeasonList.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetNewSeasonList extends AsyncTask<Void, Void, List<ShowItem>> {
        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // Runs on the UI thread before the fetch. Only a page-1 load clears the grid, so later
            // pages are appended to what is already shown.
            if (page == 1) { items.clear(); showsAdapter.notifyDataSetChanged(); }
        }

        @Override
        protected void onPostExecute (final List<ShowItem> list) {
            super.onPostExecute(list);
            // An empty result, which is also what a failed fetch returns, leaves page unchanged,
            // so the next scroll to the bottom asks for the same page again. The spinner stops and
            // the grid is shown either way.
            if (list.size() > 0) {
                items.addAll(list);
                showsAdapter.notifyDataSetChanged();
                page += 1;
            }
            shows_refresh.setRefreshing(false);
            shows_recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ShowItem> doInBackground (Void... voids) {
            List<ShowItem> list = new ArrayList<>();
            try {
                // For page 3 the address is the home_api value followed by new-season.html?page=3,
                // so the stored value has to end where that path can be appended.
                String _link = _configs.getString("home_api", "https://youtube.com") + "new-season.html?page=" + page;
                Document document = Jsoup.connect(_link).get();
                // Each matching li becomes one ShowItem. A page with no matching entries yields an
                // empty list.
                Elements elements = document.select("div.last_episodes ul.items li");
                if (elements.size() > 0) {
                    for (int i = 0; i < elements.size(); i++) {
                        Element item = elements.get(i);
                        String ShowPoster = item.select(".img img").attr("src");
                        String ShowTitle = item.select("p.name a").text();
                        // The Released: label is removed and the rest trimmed, so "Released: X"
                        // becomes "X".
                        String ShowRelease = item.select("p.released").text().replace("Released:", "").trim();
                        String ShowLink = item.select(".img a").attr("href");
                        list.add(new ShowItem(ShowTitle, ShowLink, ShowPoster, ShowRelease));
                    }
                }
            } catch (IOException ex) { ex.printStackTrace(); }
            return list;
        }
    }
}
