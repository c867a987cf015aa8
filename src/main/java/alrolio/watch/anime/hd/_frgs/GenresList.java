/*
 * Grid of genre links scraped from the home page. After a ui_timer delay an AsyncTask loads
 * home_api, takes the third main_body block in the right-hand content section, and turns each list
 * entry's anchor into a MyItem. Back on the UI thread, a non-empty result replaces the items list
 * behind the adapter and shows the grid. The refresh spinner is not tied to the task: onResume
 * shows it for a fixed ui_timer span. Each view makes one load request, with no paging.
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
import alrolio.watch.anime.hd._adapters.GenresHomeAdapter;
import alrolio.watch.anime.hd._data_models.MyItem;

public class GenresList extends Fragment {
    private RecyclerView genresList_recyclerView;
    private SwipeRefreshLayout genresList_refresh;

    /**
     * The adapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<MyItem> items = new ArrayList<>();
    private SharedPreferences _configs;
    private GetGenresList getGenresList;

    private GenresHomeAdapter genresHomeAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.genres_home_fragement, container, false);
        Activity mActivity = getActivity();
        _configs = mActivity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        genresList_refresh = rootView.findViewById(R.id.genresList_refresh);

        genresList_recyclerView = rootView.findViewById(R.id.genresList_recyclerView);
        // Three columns per row.
        genresList_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        genresList_recyclerView.setHasFixedSize(true);
        genresList_recyclerView.setItemViewCacheSize(20);
        genresList_recyclerView.setDrawingCacheEnabled(true);
        genresList_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        genresHomeAdapter = new GenresHomeAdapter(mActivity, items);
        genresList_recyclerView.setAdapter(genresHomeAdapter);

        // The default delay here is 1000 ms, against 2000 ms in the other list fragments.
        // getGenresList stays null until the callback fires, which is why onDestroy checks for
        // null.
        new Handler().postDelayed(() -> {
            getGenresList = new GetGenresList();
            getGenresList.execute();
        }, _configs.getInt("ui_timer", 1000));

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The spinner shows for ui_timer ms after every resume, whether or not loading has
        // finished, and the posted callback then turns it off. It is a timed cue, not a load
        // indicator.
        genresList_refresh.setRefreshing(true);
        new Handler().postDelayed(() -> {
            genresList_refresh.setRefreshing(false);
        }, _configs.getInt("ui_timer", 1000));
    }

    @SuppressLint("StaticFieldLeak")
    private class GetGenresList extends AsyncTask<Void, Void, List<MyItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(List<MyItem> results) {
            super.onPostExecute(results);

            // Replacing the items instead of appending stops a second load from doubling the grid.
            // An empty result keeps the old items and leaves the grid's visibility as it was.
            if (results.size() > 0) {
                items.clear();
                items.addAll(results);
                genresHomeAdapter.notifyDataSetChanged();
                genresList_recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected List<MyItem> doInBackground(Void... voids) {
            List<MyItem> results = new ArrayList<>();
            try {
                Document doc = Jsoup.connect(_configs.getString("home_api", "https://en.wikipedia.org/")).get();
                // eq(2) is zero-based, so it picks the third matching block. With fewer than three
                // blocks the selection is empty and no items are made.
                Elements items = doc.select("section.content_right div.main_body").eq(2).select("div.recent ul li");

                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        Element item = items.get(i);
                        // text() joins the text of every anchor in the entry, and attr("href")
                        // takes the first anchor that has one.
                        String name = item.select("a").text();
                        String url  = item.select("a").attr("href");

                        results.add(new MyItem(name, url));

                    }
                }
            } catch (IOException e) {
                // On a failed request, results comes back empty and the grid keeps its current
                // contents.
                e.printStackTrace();
            }

            return results;
        }



    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the fetch, and a cancelled task never runs onPostExecute, so
        // it won't update views after the fragment is gone.
        if (getGenresList != null) {
            if (!getGenresList.isCancelled()) {
                getGenresList.cancel(true);

            }

        }

    }


}
