/*
 * Searches the site stored as home_api for shows matching a typed keyword and shows the results in
 * a three-column grid that grows page by page as the user scrolls. Pressing the keyboard's search
 * action starts a GetSearchShowsList task at page 1. Each task downloads one results page with
 * Jsoup off the UI thread, parses its show cards into ShowItem objects, and appends them on the UI
 * thread to the shared items list that ShowsAdapter displays. The page counter and the current
 * task are shared by the editor listener, the scroll listener and the task, and the scroll
 * listener starts a new task only after the previous one has finished.
 */
package alrolio.watch.anime.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.net.URLEncoder;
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

public class SearchActivity extends AppCompatActivity {
    private RecyclerView search_recyclerView;
    /**
     * A single list owned by the activity and handed to ShowsAdapter, which reads it directly, so
     * every change to it is followed by notifyDataSetChanged on the UI thread.
     */
    private final List<ShowItem> items = new ArrayList<>();
    private ShowsAdapter showsAdapter;
    private SwipeRefreshLayout search_refresh;
    /**
     * The most recent fetch task. It stays null until the first search, which keeps the scroll
     * listener from paging before any keyword is set.
     */
    private GetSearchShowsList getSearchShowsList;
    /**
     * The next results page to request, starting at 1. It moves on only after a page that returned
     * at least one item.
     */
    private int page = 1;
    private String search_keyword;
    private EditText search_editText;
    private SharedPreferences _configs;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        FontChanger.overrideFont(this);
        setContentView(R.layout.activity_search);
        // Holds home_api, the base address that every search URL is built on.
        _configs = activity.getSharedPreferences("_configs", MODE_PRIVATE);
        setSupportActionBar(findViewById(R.id.search_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.exit_icon);

        search_refresh = findViewById(R.id.search_refresh);
        search_editText = findViewById(R.id.search_editText);
        search_editText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, which closes it if it is still showing when the
                // search key is pressed.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // A new search restarts at page 1 so that onPreExecute clears the previous
                // results. The keyword is captured here, so later pages keep using it even if the
                // field is edited afterwards. A search still running is cancelled, so its results
                // do not join the new ones.
                if (getSearchShowsList != null) getSearchShowsList.cancel(true);
                page = 1;
                search_keyword = search_editText.getText().toString();
                getSearchShowsList = new GetSearchShowsList();
                getSearchShowsList.execute();
                return true;
            }
            return false;
        });

        search_recyclerView = findViewById(R.id.search_recyclerView);
        search_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        search_recyclerView.setItemViewCacheSize(20);
        search_recyclerView.setHasFixedSize(true);
        search_recyclerView.setDrawingCacheEnabled(true);
        search_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter gets the same items list object, so whatever is later added to items is what
        // it displays. The "search" string is passed through to the adapter as given.
        showsAdapter = new ShowsAdapter(activity, items, "search");
        search_recyclerView.setAdapter(showsAdapter);

        // Load the next page once the list is scrolled to the bottom
        search_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom edge, and the check runs only
                // once scrolling has stopped there and the last search's fetch has finished.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && getSearchShowsList != null && getSearchShowsList.getStatus() == AsyncTask.Status.FINISHED) {
                    getSearchShowsList = new GetSearchShowsList();
                    getSearchShowsList.execute();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Only the up arrow is handled: it closes the screen, and the event is still passed on
            // to the superclass.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetSearchShowsList extends AsyncTask<Void, Void, List<ShowItem>>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            search_refresh.setRefreshing(true);
            // On page 1 the old results are dropped and the grid is hidden, so a new search never
            // shows stale items. onPostExecute makes the grid visible again.
            if (page == 1) {
                items.clear();
                showsAdapter.notifyDataSetChanged();
                search_recyclerView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void onPostExecute(List<ShowItem> showItems) {
            super.onPostExecute(showItems);
            // showItems is never null, because doInBackground returns an empty list on failure. An
            // empty page leaves page unchanged, so the next scroll to the bottom retries the same
            // page: if page 3 returns nothing, the next fetch still asks for page 3.
            if (showItems.size()>0) {
                items.addAll(showItems);
                showsAdapter.notifyDataSetChanged();
                page = page+1;
            }
            search_recyclerView.setVisibility(View.VISIBLE);
            search_refresh.setRefreshing(false);
        }

        @Override
        protected List<ShowItem> doInBackground(Void... voids) {
            // A fresh local list, shadowing the field, collects results on the worker thread. The
            // shared list is touched only later, in onPostExecute on the UI thread.
            List<ShowItem> items = new ArrayList<>();
            try {
                // For keyword "abc" on page 2 this builds home_api +
                // "/search.html?keyword=abc&page=2", with the keyword URL-encoded as typed.
                String searchUrl = _configs.getString("home_api", "https://wikipedia.com") + "/search.html?keyword="+ URLEncoder.encode(search_keyword, "UTF-8") +"&page="+ page;
                Document document = Jsoup.connect(searchUrl).get();
                // Each li under div.last_episodes ul.items is one show card. If none match, the
                // empty list is returned and no page is used up.
                Elements searchItems = document.select("div.last_episodes ul.items li");
                if (searchItems.size()>0) {
                    for(int i=0; i <searchItems.size(); i++)
                    {
                        Element ele =searchItems.get(i);
                        String poster = ele.select(".img img").attr("src");
                        String title = ele.select("p.name a").text();
                        // Drops the "Released:" label, so "Released: 2015" becomes "2015".
                        // Selectors that match nothing give empty strings rather than null, so a
                        // card with missing parts is still added.
                        String year = ele.select("p.released").text().replace("Released:", "").trim();
                        String url = ele.select(".img a").attr("href");
                        ShowItem show = new ShowItem(title, url, poster, year);
                        items.add(show);
                    }
                }
            } catch (IOException e) {
                // Toasts must be shown from the UI thread
                activity.runOnUiThread(() ->
                        Toast.makeText(activity.getApplicationContext(), "Not Found", Toast.LENGTH_SHORT).show());
            }
            return items;
        }
    }
}
