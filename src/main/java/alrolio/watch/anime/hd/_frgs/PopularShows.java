/*
 * Shows a three-column grid of popular shows, fetched one page at a time from the home_api site
 * and parsed with jsoup inside GetPopularList tasks. The fragment and its task share items and
 * page: onPreExecute clears items when page is 1, doInBackground reads page to build the address,
 * and onPostExecute appends the parsed rows and advances page. The first load runs after the
 * ui_timer delay. After that, loads come from reaching the bottom of the grid or from
 * pull-to-refresh, which cancels a running task and restarts at page 1.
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

public class PopularShows extends Fragment {

    private RecyclerView shows_recyclerView;
    private ShowsAdapter showsAdapter;
    private SwipeRefreshLayout shows_refresh;
    private GetPopularList getPopularList;
    private SharedPreferences _configs;
    /**
     * Rows handed to the adapter. They are changed in place and followed by a notify call.
     */
    private final List<ShowItem> items = new ArrayList<>();
    /**
     * Page that the next task fetches. It moves forward only after a non-empty result, so a failed
     * or empty page is retried on the next scroll to the bottom.
     */
    private int page = 1;

    public PopularShows () {}

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Activity activity = getActivity();
        FontChanger.overrideFont(activity);

        View view = inflater.inflate(R.layout.shows_fragment, container, false);
        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        shows_refresh = view.findViewById(R.id.shows_refresh);
        // The spinner is on from the start, because nothing loads until the delayed first task
        // runs.
        shows_refresh.setRefreshing(true);
        shows_recyclerView = view.findViewById(R.id.shows_recyclerView);
        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        shows_recyclerView.setLayoutManager(gridLayoutManager);
        shows_recyclerView.setItemViewCacheSize(20);
        shows_recyclerView.setDrawingCacheEnabled(true);
        shows_recyclerView.setHasFixedSize(true);
        shows_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        showsAdapter = new ShowsAdapter(activity, items, "popular");
        shows_recyclerView.setAdapter(showsAdapter);

        // load the next page
        shows_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling has settled at the bottom edge
                // and the last request has finished, so one fling past the end triggers one.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getPopularList != null && getPopularList.getStatus() == AsyncTask.Status.FINISHED) {
                    shows_refresh.setRefreshing(true);
                    getPopularList = new GetPopularList();
                    getPopularList.execute();
                }
            }
        });

        shows_refresh.setOnRefreshListener(() -> {
            // Resetting page here is what makes onPreExecute clear the old rows. A task still
            // running is cancelled, so its page does not join the new list.
            if (getPopularList != null) getPopularList.cancel(true);
            page = 1;
            shows_refresh.setRefreshing(true);
            // The grid is hidden during the reload and shown again in onPostExecute.
            shows_recyclerView.setVisibility(View.INVISIBLE);
            getPopularList = new GetPopularList();
            getPopularList.execute();
        });

        // The first load waits ui_timer milliseconds, or 2000 if unset. Until then, getPopularList
        // is null, which keeps the scroll listener from starting a load.
        new Handler().postDelayed(() -> {
            getPopularList = new GetPopularList();
            getPopularList.execute();
        }, _configs.getInt("ui_timer", 2000));

        return view;
    }

    @Override
    public void onResume () {
        super.onResume();
        // The spinner shows on resume while a load is pending or running. It clears only when a
        // task reaches onPostExecute.
        shows_refresh.setRefreshing(getPopularList == null || getPopularList.getStatus() != AsyncTask.Status.FINISHED);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Cancelling stops onPostExecute from running for this task, so rows and page stay as they
        // are after destruction.
        if (getPopularList != null && !getPopularList.isCancelled()) {
            getPopularList.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetPopularList extends AsyncTask<Void, Void, List<ShowItem>> {
        @Override
        protected void onPreExecute () {
            super.onPreExecute();
            // Runs on the UI thread before the fetch. The list is emptied only for page 1, so
            // scroll loads add to the rows already shown.
            if (page == 1) { items.clear(); showsAdapter.notifyDataSetChanged(); }
        }

        @Override
        protected void onPostExecute (final List<ShowItem> list) {
            super.onPostExecute(list);
            // Rows are added and page is advanced only when the result is non-empty. The spinner
            // stops and the grid is shown in every case.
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
                // With page 2, the address is the home_api value followed by popular.html?page=2,
                // so the stored value must end where that path can be joined on.
                String _link = _configs.getString("home_api", "https://youtube.com") + "popular.html?page=" + page;
                Document document = Jsoup.connect(_link).get();
                // Every li under div.last_episodes ul.items becomes one ShowItem, in page order.
                Elements elements = document.select("div.last_episodes ul.items li");
                if (elements.size() > 0) {
                    for (int i = 0; i < elements.size(); i++) {
                        Element item = elements.get(i);
                        String ShowPoster = item.select(".img img").attr("src");
                        String ShowTitle = item.select("p.name a").text();
                        // The release line loses its Released: label and outer spaces, so
                        // "Released: X" becomes "X".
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
