/*
 * Drives SearchActivity, TypesActivity and GenresActivity with ads turned off in the launch
 * config, so a tapped row starts its screen directly. The tests check that a second page is asked
 * for once even when the list comes to rest at its end twice. They also check that a newer search
 * replaces the rows of one still in flight, and that a failed search shows Not Found and leaves
 * the list empty. Pull to refresh must either reload page one or, when the site has no shows,
 * empty the list. The type and genre lists share one layout, so one helper checks paging and
 * refresh for both.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 15 to 17: search, and the type, status and genre lists. */
public class ListScreensTest extends AppTest {

    /**
     * Ads are turned off before launch, so taps are not held back by ad pacing and the next
     * started intent is the target screen.
     */
    private void noAds() throws Exception {
        site.launch.addProperty("ads_allowed", false);
        launch();
    }

    @Test
    public void searchRunsFromTheKeyboardsSearchKeyAndPages() throws Exception {
        noAds();
        SearchActivity search = device.start(SearchActivity.class, null);
        EditText field = search.findViewById(R.id.search_editText);
        // Only the action bits of imeOptions are compared, so other flags set on the field do not
        // matter.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        field.setText("a");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for "a" gives at least 4 rows on page one; coming to rest at the end twice
        // must add page two only once, for 6 rows in all.
        RecyclerView list = loaded(search.findViewById(R.id.search_recyclerView), 4);
        stopAtEndTwice(list, 6);
        assertEquals("page 2 comes once", 6, list.getAdapter().getItemCount());
        assertEquals("Last Lantern", ((android.widget.TextView) list.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id._list_itm_title)).getText().toString());

        // A second search for "a" is left in flight while "harbor" is sent, and once both answers
        // land only harbor's 2 rows may remain.
        field.setText("a");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Thread.sleep(300);
        field.setText("harbor");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue("only the last search's rows", device.until(() -> list.getAdapter().getItemCount() == 2 && list.isShown()));
        assertEquals(Arrays.asList("Moon Harbor", "Harbor Cats"), column(list, R.id._list_itm_title));
        tap(list, 1, View.NO_ID);
        assertEquals("/category/harbor-cats", device.nextStarted().getStringExtra("slug"));
    }

    @Test
    public void aFailedSearchSaysNotFound() throws Exception {
        noAds();
        // Stopping the site before the search makes the request fail.
        site.stop();
        SearchActivity search = device.start(SearchActivity.class, null);
        EditText field = search.findViewById(R.id.search_editText);
        field.setText("harbor");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(device.until(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(device.until(() -> !search.<SwipeRefreshLayout>findViewById(R.id.search_refresh).isRefreshing()));
        // After the failure the adapter holds no rows and the refresh spinner has stopped.
        assertEquals(0, search.<RecyclerView>findViewById(R.id.search_recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void typeListPagesAndRefreshes() throws Exception {
        noAds();
        TypesActivity types = device.start(TypesActivity.class, new Intent()
                .putExtra("slug", "/sub-category/tv-series").putExtra("name", "TV SERIES"));
        assertEquals("TV SERIES", types.<Toolbar>findViewById(R.id.activityList_toolbar).getTitle().toString());
        RecyclerView list = loaded(types.findViewById(R.id.activityList_recyclerView), 4);
        assertEquals(Arrays.asList("Moon Harbor", "Paper Knights", "Harbor Cats", "Last Lantern"), column(list, R.id._list_itm_title));
        SwipeRefreshLayout refresh = types.findViewById(R.id.activityList_refresh);
        // The second page of this type is empty, so reaching the end stops the spinner without
        // adding rows.
        scrollToEnd(list);
        assertTrue(device.until(() -> !refresh.isRefreshing()));
        assertEquals("the empty second page adds nothing", 4, list.getAdapter().getItemCount());
        // The refresh starts over at page one and ends with the same 4 rows rather than 8.
        pullToRefresh(refresh);
        assertTrue(device.until(() -> !refresh.isRefreshing() && list.isShown()));
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list, 2, View.NO_ID);
        assertEquals("/category/harbor-cats", device.nextStarted().getStringExtra("slug"));
    }

    @Test
    public void typeListWaitsForThePageInFlightAndAFailedRefreshEmptiesIt() throws Exception {
        noAds();
        // A page size of 2 splits the list into pages: 2 rows first, then the rest, for 4 rows in
        // this type and 3 in the genre.
        site.data.addProperty("page_size", 2);
        pagesOnceAndEmptiesOnARefreshToNothing(device.start(TypesActivity.class, new Intent()
                .putExtra("slug", "/sub-category/tv-series").putExtra("name", "TV SERIES")), 4);
    }

    @Test
    public void genreListWaitsForThePageInFlightAndAFailedRefreshEmptiesIt() throws Exception {
        noAds();
        site.data.addProperty("page_size", 2);
        pagesOnceAndEmptiesOnARefreshToNothing(device.start(GenresActivity.class, new Intent()
                .putExtra("link", site.address("genre/fantasy")).putExtra("name", "Fantasy")), 3);
    }

    /** The type and genre lists share their layout: page 2 comes once, and a refresh to nothing empties the list. */
    private void pagesOnceAndEmptiesOnARefreshToNothing(Activity screen, int rows) throws Exception {
        // Waits only for page one's 2 rows before the two stops at the end.
        RecyclerView list = loaded(screen.findViewById(R.id.activityList_recyclerView), 2);
        stopAtEndTwice(list, rows);
        assertEquals("page 2 comes once", rows, list.getAdapter().getItemCount());
        // Refreshing while the site returns no shows must clear the rows already on screen.
        refreshToNothing(screen.findViewById(R.id.activityList_refresh), list);
    }

    @Test
    public void genreListShowsTheGenresShows() throws Exception {
        noAds();
        GenresActivity genre = device.start(GenresActivity.class, new Intent()
                .putExtra("link", site.address("genre/fantasy")).putExtra("name", "Fantasy"));
        // The toolbar title comes from the name extra.
        assertEquals("Fantasy", genre.<Toolbar>findViewById(R.id.activityList_toolbar).getTitle().toString());
        RecyclerView list = loaded(genre.findViewById(R.id.activityList_recyclerView), 3);
        assertEquals(Arrays.asList("Paper Knights", "Star Bakery", "Last Lantern"), column(list, R.id._list_itm_title));
        pullToRefresh(genre.findViewById(R.id.activityList_refresh));
        // After a refresh the genre holds the same 3 rows, all laid out, rather than 6.
        assertTrue(device.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        tap(list, 0, View.NO_ID);
        assertEquals("/category/paper-knights", device.nextStarted().getStringExtra("slug"));
    }
}
