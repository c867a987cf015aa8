/*
 * Shows recently released episodes in a three-column grid, scraped page by page with jsoup from
 * the address stored under recent_sub_link. GetRecentReleaseList tasks share items and page with
 * the fragment: doInBackground reads page to build the address, and onPostExecute appends the rows
 * and moves page on. The first task starts after the ui_timer delay, and the next page loads when
 * the grid is scrolled to its end. Unlike the show lists, the pull-to-refresh listener itself
 * empties items before reloading page 1, because this task's onPreExecute clears nothing.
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
import alrolio.watch.anime.hd._adapters.RecentReleaseAdapter;
import alrolio.watch.anime.hd._data_models.RecentReleaseItem;
import alrolio.watch.anime.hd._features.FontChanger;

public class RecentRelease extends Fragment {

    private RecyclerView recentRelease_recyclerView;
    private SwipeRefreshLayout recentRelease_refresh;
    private GetRecentReleaseList getRecentReleaseList;
    private RecentReleaseAdapter recentReleaseAdapter;
    private SharedPreferences _configs;
    /**
     * Rows given to the adapter. They are changed in place and then notified.
     */
    private final List<RecentReleaseItem> items = new ArrayList<>();
    /**
     * Next page to fetch. It starts at 1, is advanced only by a non-empty result and is reset by a
     * refresh.
     */
    private int page = 1;

    public RecentRelease() {}

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recent_release_fragment, container, false);
        Activity activity = getActivity();
        FontChanger.overrideFont(activity);
        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        // No spinner is set here. It comes on in onResume, where the task is still null.
        recentRelease_refresh = view.findViewById(R.id.recentRelease_refresh);
        recentRelease_recyclerView = view.findViewById(R.id.recentRelease_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recentRelease_recyclerView.setLayoutManager(gridLayoutManager);
        recentRelease_recyclerView.setItemViewCacheSize(20);
        recentRelease_recyclerView.setDrawingCacheEnabled(true);
        recentRelease_recyclerView.setHasFixedSize(true);
        recentRelease_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recentReleaseAdapter = new RecentReleaseAdapter(activity, items);
        recentRelease_recyclerView.setAdapter(recentReleaseAdapter);

        recentRelease_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading starts only when the list is idle, cannot scroll further down and the
                // last request has finished, giving one request per arrival at the end.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getRecentReleaseList != null && getRecentReleaseList.getStatus() == AsyncTask.Status.FINISHED) {
                    recentRelease_refresh.setRefreshing(true);
                    getRecentReleaseList = new GetRecentReleaseList();
                    getRecentReleaseList.execute();
                }
            }
        });

        recentRelease_refresh.setOnRefreshListener(() -> {
            // A task still running is cancelled, so its page does not join the new list.
            if (getRecentReleaseList != null) getRecentReleaseList.cancel(true);
            page = 1;
            // The rows are cleared here because GetRecentReleaseList's onPreExecute does not do
            // it.
            items.clear();
            recentReleaseAdapter.notifyDataSetChanged();
            recentRelease_refresh.setRefreshing(true);
            // The grid stays hidden until onPostExecute makes it visible again.
            recentRelease_recyclerView.setVisibility(View.INVISIBLE);
            getRecentReleaseList = new GetRecentReleaseList();
            getRecentReleaseList.execute();
        });

        // The first load waits ui_timer milliseconds, or 2000 if unset. Until it runs,
        // getRecentReleaseList is null, so the scroll listener cannot start a load.
        new Handler().postDelayed(() -> {
            getRecentReleaseList = new GetRecentReleaseList();
            getRecentReleaseList.execute();
        }, _configs.getInt("ui_timer", 2000));

        return view;
    }

    @Override
    public void onResume () {
        super.onResume();
        // While a load is pending or running, the spinner stays on until its onPostExecute clears it.
        recentRelease_refresh.setRefreshing(getRecentReleaseList == null || getRecentReleaseList.getStatus() != AsyncTask.Status.FINISHED);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // A cancelled task skips onPostExecute, so no rows are added after destruction.
        if (getRecentReleaseList != null && !getRecentReleaseList.isCancelled()) {
            getRecentReleaseList.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetRecentReleaseList extends AsyncTask<Void, Void, List<RecentReleaseItem>> {
        @Override
        protected void onPreExecute () {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute (final List<RecentReleaseItem> list) {
            super.onPostExecute(list);
            // An empty result, which includes a failed fetch, leaves page as it was, so the next
            // scroll to the end asks for the same page again.
            if (list.size() > 0) {
                items.addAll(list);
                recentReleaseAdapter.notifyDataSetChanged();
                page += 1;
            }
            recentRelease_refresh.setRefreshing(false);
            recentRelease_recyclerView.setVisibility(View.VISIBLE);
        }
        @Override
        protected List<RecentReleaseItem> doInBackground (Void... voids) {
            List<RecentReleaseItem> list = new ArrayList<>();
            try {
                // The page number is appended straight to the stored recent_sub_link value. With
                // page 2, the address is that value followed by 2, so the stored link has to end
                // just where the number goes.
                String _link = _configs.getString("recent_sub_link", "https://youtube.com") + page;
                Document document = Jsoup.connect(_link).get();
                Elements elements = document.select("div.last_episodes ul.items li");
                if (elements.size() > 0) {
                    for (int i = 0; i < elements.size(); i++) {
                        Element element = elements.get(i);
                        String reTitle = element.select("p.name a").text();
                        // The slug comes from the title link's href, while the show lists take
                        // their link from the image's anchor.
                        String reSlug = element.select("p.name a").attr("href");
                        String rePoster = element.select(".img img").attr("src");
                        String reEpisode = element.select("p.episode").text();
                        // RecentReleaseItem takes poster, title, episode and slug, in a different
                        // order from ShowItem.
                        list.add(new RecentReleaseItem(rePoster, reTitle, reEpisode, reSlug));
                    }
                }
            } catch (IOException ex) { ex.printStackTrace(); }
            return list;
        }
    }
}
