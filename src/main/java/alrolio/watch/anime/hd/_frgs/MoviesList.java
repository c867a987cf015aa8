/*
 * Paged grid of anime movies scraped from HTML. An AsyncTask fetches the movies page for the
 * current page number under home_api, reads a poster, title, release text and link from each
 * entry, and on the UI thread appends them to the items list the adapter shows, advancing page
 * only when something came back. The first load starts after a ui_timer delay, an idle stop at the
 * bottom loads the next page, and pull-to-refresh cancels the running task and starts again at
 * page 1. getMoviesList holds the current task, and the scroll handler, onResume and onDestroy all
 * check it.
 */
package alrolio.watch.anime.hd._frgs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class MoviesList extends Fragment {
    private SharedPreferences _configs;
    private SwipeRefreshLayout shows_refresh;
    private RecyclerView shows_recyclerView;

    /**
     * The adapter is given this same instance, and it is changed only in onPreExecute and
     * onPostExecute on the UI thread.
     */
    private final List<ShowItem> items = new ArrayList<>();
    private GetMoviesList getMoviesList;
    private ShowsAdapter showsAdapter;

    /**
     * Page number placed in the query, starting at 1. It advances only after a non-empty result,
     * so a failed fetch asks for the same page again.
     */
    private int page = 1;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity mActivity = getActivity();
        // Swaps the font map again every time the view is created.
        FontChanger.overrideFont(mActivity);

        View rootView = inflater.inflate(R.layout.shows_fragment, container, false);

        _configs = mActivity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        shows_refresh = rootView.findViewById(R.id.shows_refresh);
        // The spinner starts on because the first load is held back by ui_timer.
        shows_refresh.setRefreshing(true);

        shows_recyclerView = rootView.findViewById(R.id.shows_recyclerView);

        shows_recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        shows_recyclerView.setItemViewCacheSize(20);
        shows_recyclerView.setDrawingCacheEnabled(true);
        shows_recyclerView.setHasFixedSize(true);
        shows_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        showsAdapter = new ShowsAdapter(mActivity, items, "movies");
        shows_recyclerView.setAdapter(showsAdapter);

        shows_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Unlike refresh, reaching the bottom does not turn the spinner on first. An idle
                // stop starts another task once the last one has finished.
                if (!recyclerView.canScrollVertically(1)  && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getMoviesList != null && getMoviesList.getStatus() == AsyncTask.Status.FINISHED) {
                    getMoviesList = new GetMoviesList();
                    getMoviesList.execute();
                }
            }
        });

        // Hides the grid and restarts from page 1. The clearing happens in onPreExecute. A task
        // still running is cancelled, so its page does not join the new list.
        shows_refresh.setOnRefreshListener(() -> {
            if (getMoviesList != null) getMoviesList.cancel(true);
            page = 1;
            shows_refresh.setRefreshing(true);
            shows_recyclerView.setVisibility(View.INVISIBLE);
            getMoviesList = new GetMoviesList();
            getMoviesList.execute();
        });

        // Waits 2000 ms unless ui_timer is stored. Until then getMoviesList is null, so the scroll
        // handler's null check blocks paging before the first load.
        new Handler().postDelayed(() -> {
            getMoviesList = new GetMoviesList();
            getMoviesList.execute();
        }, _configs.getInt("ui_timer", 2000));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner shows on resume while a load is pending or running. Only onPostExecute turns
        // it off.
        shows_refresh.setRefreshing(getMoviesList == null || getMoviesList.getStatus() != AsyncTask.Status.FINISHED);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetMoviesList extends AsyncTask<Void, Void, List<ShowItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A refresh resets page to 1, so the grid is emptied here on the UI thread as its new
            // fetch begins.
            if (page == 1){
                items.clear();
                showsAdapter.notifyDataSetChanged();
            }
        }
        @Override
        protected void onPostExecute(List<ShowItem> results) {
            super.onPostExecute(results);

            // An empty result keeps items and page unchanged but still stops the spinner and shows
            // the grid.
            if (results.size() > 0) {
                items.addAll(results);
                showsAdapter.notifyDataSetChanged();
                page++;
            }

            shows_refresh.setRefreshing(false);
            shows_recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ShowItem> doInBackground(Void... voids) {
            List<ShowItem> results = new ArrayList<>();
            try {
                // Plain concatenation: on page 2 the request goes to home_api followed by
                // "anime-movies.html?aph=&page=2", so home_api must end where that path belongs.
                Document doc = Jsoup.connect(_configs.getString("home_api", "https://youtube.com") + "anime-movies.html?aph=&page=" + page).get();
                Elements shows = doc.select("div.last_episodes ul.items li");

                if (shows.size() > 0) {
                    for (int i = 0; i < shows.size(); i++) {
                        Element show = shows.get(i);
                        // attr returns the first matching img that has a src attribute.
                        String show_poster = show.select(".img img").attr("src");
                        String show_title = show.select("p.name a").text();
                        // Drops the "Released:" label and the spaces around it, keeping only the
                        // value that follows.
                        String show_released = show.select("p.released").text().replace("Released:", "").trim();
                        // The link comes from the anchor around the poster, not from the title's
                        // anchor.
                        String url  = show.select(".img a").attr("href");

                        results.add(new ShowItem(show_title, url, show_poster, show_released));
                    }
                }
            } catch (IOException e) {
                // On failure the request is only printed, and the empty results count as no new
                // page.
                e.printStackTrace();
            }

            return results;
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled task skips onPostExecute, so it won't append items or touch views after the
        // fragment is gone.
        if (getMoviesList != null) {
            if (!getMoviesList.isCancelled()) {
                getMoviesList.cancel(true);
            }
        }
    }

}
