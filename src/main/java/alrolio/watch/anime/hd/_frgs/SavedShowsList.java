/*
 * Shows the entries of the saved table of the local SavedDB database in a three-column grid, or an
 * image in their place when the table is empty. onCreateView only builds the views and the
 * adapter. Each onResume waits ui_timer milliseconds (1000 if unset), then rebuilds items from
 * getShowsList and picks which view to show. Because the table is read again on every resume, rows
 * added or removed elsewhere appear when the user returns to this screen.
 */
package alrolio.watch.anime.hd._frgs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._adapters.ShowsAdapter;
import alrolio.watch.anime.hd._data_models.ShowItem;
import alrolio.watch.anime.hd._features.FontChanger;
import alrolio.watch.anime.hd._features.SavedDB;

public class SavedShowsList extends Fragment {

    /**
     * Rows handed to the adapter. Each reload clears them and fills them again, so entries are not
     * duplicated across resumes.
     */
    private final List<ShowItem> items = new ArrayList<>();
    private RecyclerView saved_recyclerView;
    private ShowsAdapter showsAdapter;
    private SwipeRefreshLayout saved_refresh;
    private SharedPreferences _configs;
    private SavedDB savedDB;
    private ImageView saved_empty;

    public SavedShowsList() {}

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saved_shows_fragment, container, false);
        Activity activity = getActivity();
        FontChanger.overrideFont(activity);

        _configs = activity.getSharedPreferences("_configs", Activity.MODE_PRIVATE);
        savedDB = new SavedDB(activity);

        saved_refresh = view.findViewById(R.id.saved_refresh);
        // The spinner shows from creation until the first delayed reload in onResume ends.
        saved_refresh.setRefreshing(true);

        saved_recyclerView = view.findViewById(R.id.saved_recyclerView);
        saved_empty = view.findViewById(R.id.saved_empty);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        saved_recyclerView.setLayoutManager(gridLayoutManager);
        saved_recyclerView.setHasFixedSize(true);
        saved_recyclerView.setItemViewCacheSize(20);
        saved_recyclerView.setDrawingCacheEnabled(true);
        saved_recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        showsAdapter = new ShowsAdapter(activity, items, "saved");
        saved_recyclerView.setAdapter(showsAdapter);
        return view;
    }

    @Override
    public void onResume () {

        // The grid is hidden while the spinner runs, and the delayed block below decides whether
        // it or the empty image is shown.
        saved_refresh.setRefreshing(true);
        saved_recyclerView.setVisibility(View.GONE);

        // The delay is ui_timer milliseconds, with a fallback of 1000 here rather than the 2000
        // used by the network lists.
        new Handler().postDelayed(() -> {

            items.clear();
            items.addAll(getShowsList());
            showsAdapter.notifyDataSetChanged();
            // With no saved rows, the image takes the grid's place.
            if (items.size() > 0) {
                saved_empty.setVisibility(View.GONE);
                saved_recyclerView.setVisibility(View.VISIBLE);
            } else {
                saved_empty.setVisibility(View.VISIBLE);
                saved_recyclerView.setVisibility(View.GONE);
            }
            saved_refresh.setRefreshing(false);

        }, _configs.getInt("ui_timer", 1000));
        super.onResume();
    }

    private List<ShowItem> getShowsList() {
        List<ShowItem> itemList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = savedDB.getReadableDatabase();
        // Every row and every column of the saved table is read, with no filter and no set order.
        Cursor cursor = sqLiteDatabase.query("saved", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the table.
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String slug = cursor.getString(cursor.getColumnIndexOrThrow("slug"));
            String poster = cursor.getString(cursor.getColumnIndexOrThrow("poster"));
            String released = cursor.getString(cursor.getColumnIndexOrThrow("released"));
            ShowItem item = new ShowItem(title, slug, poster, released);
            itemList.add(item);
        }
        // The cursor is closed only after the loop ends.
        cursor.close();
        return itemList;
    }
}
