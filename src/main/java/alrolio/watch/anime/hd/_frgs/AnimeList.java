/*
 * Paged list of anime titles scraped from HTML. An AsyncTask fetches the configured list_link
 * prefix with the current page number appended, takes a name and link from each list entry, and on
 * the UI thread appends them to the items list the adapter shows, advancing page only when
 * something came back. The first load starts after a ui_timer delay, an idle stop at the bottom
 * loads the next page, and pull-to-refresh cancels the running task and starts again at page 1.
 * getAnimeList holds the current task, and the scroll handler, onResume and onDestroy all check
 * it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import alrolio.watch.anime.hd._adapters.AnimeListAdapter;
import alrolio.watch.anime.hd._data_models.ListItem;
import alrolio.watch.anime.hd._features.FontChanger;

public class AnimeList extends Fragment {

    private SharedPreferences _configs;
    private SwipeRefreshLayout animeList_refresh;
    private RecyclerView animeList_recyclerView;

    /**
     * The adapter is given this same instance, so changes show after notifyDataSetChanged. It is
     * changed only in onPreExecute and onPostExecute, which run on the UI thread.
     */
    private final List<ListItem> items = new ArrayList<>();
    private GetAnimeList getAnimeList;
    private AnimeListAdapter animeListAdapter;

    /**
     * Page number appended to list_link, starting at 1. It advances only after a non-empty result,
     * so a failed or empty fetch asks for the same page next time.
     */
    private int page = 1;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity mActivity = getActivity();
        // Runs on every view creation, so the font map is swapped again each time the fragment is
        // rebuilt.
        FontChanger.overrideFont(mActivity);

        View rootView = inflater.inflate(R.layout.anime_list_fragment, container, false);

        _configs = mActivity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        animeList_refresh = rootView.findViewById(R.id.animeList_refresh);
        // The spinner is turned on at once because the first load waits for the ui_timer delay.
        animeList_refresh.setRefreshing(true);

        animeList_recyclerView = rootView.findViewById(R.id.animeList_recyclerView);

        animeList_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        animeList_recyclerView.setItemViewCacheSize(20);
        animeList_recyclerView.setDrawingCacheEnabled(true);
        animeList_recyclerView.setHasFixedSize(true);
        animeList_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        animeListAdapter = new AnimeListAdapter(mActivity, items);
        animeList_recyclerView.setAdapter(animeListAdapter);

        animeList_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops at the bottom, a new task starts once the last one has
                // finished, so one runs at a time and onDestroy cancels it through getAnimeList.
                if (!recyclerView.canScrollVertically(1)  && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getAnimeList != null && getAnimeList.getStatus() == AsyncTask.Status.FINISHED) {
                    animeList_refresh.setRefreshing(true);
                    getAnimeList = new GetAnimeList();
                    getAnimeList.execute();
                }
            }
        });

        // Hides the list and restarts from page 1. The old items are cleared in onPreExecute, not
        // here. A task still running is cancelled, so its page does not join the new list.
        animeList_refresh.setOnRefreshListener(() -> {
            if (getAnimeList != null) getAnimeList.cancel(true);
            page = 1;
            animeList_refresh.setRefreshing(true);
            animeList_recyclerView.setVisibility(View.INVISIBLE);
            getAnimeList = new GetAnimeList();
            getAnimeList.execute();
        });

        // Waits 2000 ms unless ui_timer is stored. getAnimeList stays null until this runs, and
        // the scroll handler's null check stops a bottom-of-list scroll from starting a load in
        // that gap.
        new Handler().postDelayed(() -> {
            getAnimeList = new GetAnimeList();
            getAnimeList.execute();
        }, _configs.getInt("ui_timer", 2000));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner shows on resume while a load is pending or running. Only onPostExecute turns
        // it off.
        animeList_refresh.setRefreshing(getAnimeList == null || getAnimeList.getStatus() != AsyncTask.Status.FINISHED);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetAnimeList extends AsyncTask<Void, Void, List<ListItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread just before the fetch means a refresh empties the list
            // only once its new load has begun. For the first load the list is already empty.
            if (page == 1){
                items.clear();
                animeListAdapter.notifyDataSetChanged();
            }
        }
        @Override
        protected void onPostExecute(List<ListItem> results) {
            super.onPostExecute(results);

            // An empty result, either from nothing parsed or from a failed request, leaves items
            // and page unchanged but still stops the spinner and shows the list.
            if (results.size() > 0){
                items.addAll(results);
                animeListAdapter.notifyDataSetChanged();
                page++;
            }


            animeList_refresh.setRefreshing(false);
            animeList_recyclerView.setVisibility(View.VISIBLE);

        }

        @Override
        protected List<ListItem> doInBackground(Void... voids) {
            List<ListItem> results = new ArrayList<>();
            try {
                // The page is joined straight onto the stored prefix, so the prefix must end where
                // the number belongs: on page 3 the character "3" is appended.
                Document doc = Jsoup.connect(_configs.getString("list_link", "https://youtube.com") + page).get();
                Elements animes = doc.select("div.anime_list_body ul.listing li");

                if (animes.size() > 0) {
                    for (int i = 0; i < animes.size(); i++) {
                        Element anime = animes.get(i);
                        // select("a") gathers every anchor in the entry: text() joins their texts,
                        // while attr("href") takes the first one that has the attribute.
                        String name = anime.select("a").text();
                        String url  = anime.select("a").attr("href");

                        results.add(new ListItem(name, url));
                    }
                }
            } catch (IOException e) {
                // A failed request is only printed, and results comes back empty, which
                // onPostExecute treats as no new page.
                e.printStackTrace();
            }

            return results;
        }



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask skips
        // onPostExecute, so it no longer touches the views or items.
        if (getAnimeList != null) {
            if (!getAnimeList.isCancelled()) {
                getAnimeList.cancel(true);
            }
        }
    }

}
