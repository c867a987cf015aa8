/*
 * Lists the shows of one category, given by the "slug" and "name" extras of the starting Intent,
 * in a three-column grid that fills page by page. onCreate starts the first GetTypesList task
 * straight away. Each task downloads one page with Jsoup off the UI thread, parses its show cards
 * into ShowItem objects, then in onPostExecute appends them to the shared items list and advances
 * page. Swipe-to-refresh restarts from page 1, while reaching the bottom of the grid fetches the
 * next page once the previous task has finished. A delayed Handler reveals the content after the
 * configured ui_timer.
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

public class TypesActivity extends AppCompatActivity {
    private LinearLayout typesList_root;
    private RecyclerView typesList_recyclerView;
    private final List<ShowItem> items = new ArrayList<>();
    private ShowsAdapter showsAdapter;
    private SwipeRefreshLayout typesList_refresh;
    /**
     * Never null after onCreate, because the first task is created there. The scroll listener, the
     * refresh callback and onDestroy all use it.
     */
    private GetTypesList getTypesList;
    /**
     * The path appended to home_api for this category, read from the Intent extra "slug".
     */
    private String slug;
    /**
     * The next page to request. It advances only when a page returned items.
     */
    private int page = 1;
    private ProgressBar typesList_loading;
    /**
     * The base site address, read from preferences only once in onCreate, so a later change to
     * home_api takes effect only when the screen is created again.
     */
    private String home_api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        setContentView(R.layout.list_acitivty);
        setSupportActionBar(findViewById(R.id.activityList_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("name"));
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.exit_icon);

        slug = getIntent().getStringExtra("slug");
        typesList_root = findViewById(R.id.list_root);
        typesList_refresh = findViewById(R.id.activityList_refresh);
        typesList_loading = findViewById(R.id.activityList_loading);
        typesList_recyclerView = findViewById(R.id.activityList_recyclerView);
        typesList_recyclerView.setLayoutManager(new GridLayoutManager(this, 3 ));
        typesList_recyclerView.setHasFixedSize(true);
        typesList_recyclerView.setItemViewCacheSize(20);
        typesList_recyclerView.setDrawingCacheEnabled(true);
        typesList_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences _configs = getSharedPreferences("_configs", MODE_PRIVATE);
        home_api = _configs.getString("home_api", "https://www.instagram.com/");
        showsAdapter = new ShowsAdapter(this, items, "types");
        typesList_recyclerView.setAdapter(showsAdapter);
        getTypesList = new GetTypesList();
        getTypesList.execute();

        typesList_refresh.setOnRefreshListener(() -> {
            // A refresh restarts at page 1. The list is cleared here rather than in onPreExecute,
            // so scroll-triggered loads always append. A fetch still running is cancelled, so its
            // page is not appended to the new list.
            getTypesList.cancel(true);
            page = 1;
            items.clear();
            showsAdapter.notifyDataSetChanged();
            getTypesList = new GetTypesList();
            getTypesList.execute();

        });

        // Load the next page once the list is scrolled to the bottom and the last fetch has finished
        typesList_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The FINISHED check keeps only one fetch in flight, so two tasks never request
                // and append the same page number.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && getTypesList.getStatus() == AsyncTask.Status.FINISHED) {
                    getTypesList = new GetTypesList();
                    getTypesList.execute();
                }
            }
        });

        // After ui_timer milliseconds (1000 if unset) this shows the list and hides the spinner,
        // whether or not the first page has arrived. onPostExecute hides the spinner too, but only
        // this callback makes the root visible.
        new Handler().postDelayed(() -> {
            typesList_root.setVisibility(View.VISIBLE);
            typesList_loading.setVisibility(View.GONE);
        }, _configs.getInt("ui_timer", 1000));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, and the event is then passed on to the superclass as
            // well.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes AsyncTask skip onPostExecute, so no result is applied to the views of a
        // destroyed activity.
        if (getTypesList != null && !getTypesList.isCancelled()) getTypesList.cancel(true);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetTypesList extends AsyncTask<Void, Void, List<ShowItem>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            typesList_refresh.setRefreshing(true);
        }

        @Override
        protected void onPostExecute(List<ShowItem> showItems) {
            super.onPostExecute(showItems);
            // doInBackground returns an empty list rather than null on failure. An empty or failed
            // page leaves page as it is, so the next scroll to the bottom asks for the same page
            // again.
            if (showItems.size()>0) {
                items.addAll(showItems);
                showsAdapter.notifyDataSetChanged();
                page = page+1;
            }
            typesList_refresh.setRefreshing(false);
            typesList_loading.setVisibility(View.GONE);
            typesList_recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ShowItem> doInBackground(Void... voids) {
            // A local list shadowing the field. Results reach the shared list only in
            // onPostExecute, on the UI thread.
            List<ShowItem> items = new ArrayList<>();
            try {
                // The parts are joined with no separator added: with slug "/genre/x" and page 2
                // this gives home_api + "/genre/x?page=2", so slug must supply any slash that
                // home_api lacks.
                String typesUrl = home_api + slug +"?page="+ page;
                Document document = Jsoup.connect(typesUrl).get();
                Elements typesItems = document.select("div.last_episodes ul.items li");
                if (typesItems.size()>0) {
                    for(int i=0; i <typesItems.size(); i++)
                    {
                        Element ele =typesItems.get(i);
                        String poster = ele.select(".img img").attr("src");
                        String title = ele.select("p.name a").text();
                        // "Released: 2015" becomes "2015". Missing elements yield empty strings,
                        // so a card is still added with blank fields.
                        String year = ele.select("p.released").text().replace("Released:", "").trim();
                        String url = ele.select(".img a").attr("href");
                        ShowItem show = new ShowItem(title, url, poster, year);
                        items.add(show);
                    }
                }
            } catch (IOException e) {
                // The error is only logged. The empty list returned leaves the grid and page
                // unchanged.
                e.printStackTrace();
            }
            return items;
        }
    }
}
