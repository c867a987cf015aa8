/*
 * Exercises the main screen and its drawer sections against the site, with ads off. mainScreen
 * launches up to the pass screen and starts MainActivity. section() reads the fragment the NavHost
 * shows, open() picks a drawer item and waits for that section's list, and tapOpens checks which
 * screen a tapped row starts and returns its slug. The tests cover the start section and toolbar
 * titles, each section's rows and tap targets, paging and refresh rules shared by the sections,
 * the spinner after the screen comes back, and saved shows before and after a save.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import alrolio.watch.anime.hd._adapters.GenresHomeAdapter;
import alrolio.watch.anime.hd._data_models.MyItem;
import alrolio.watch.anime.hd._features.SavedDB;
import alrolio.watch.anime.hd._frgs.PopularShows;
import alrolio.watch.anime.hd._frgs.RecentRelease;

/** Job 3, the main screen, and jobs 4 to 10, its seven sections. */
public class MainScreenTest extends AppTest {

    /**
     * Set by mainScreen, or directly by the lifecycle test; section and open both read from it.
     */
    private MainActivity main;

    private MainActivity mainScreen() throws Exception {
        site.launch.addProperty("ads_allowed", false);
        launch();
        main = device.start(MainActivity.class, null);
        return main;
    }

    /**
     * The NavHost's primary navigation fragment is the section on screen, so comparing it shows
     * when a drawer pick has swapped sections.
     */
    private Fragment section() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Several sections share shows_recyclerView, so the wait also needs a new fragment; otherwise
     * the previous section's list could be taken for the new one.
     */
    private RecyclerView open(int section, int listId, int rows) {
        Fragment before = section();
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(section, 0);
        device.until(() -> section() != before && main.findViewById(listId) != null);
        return loaded(main.findViewById(listId), rows);
    }

    /**
     * Checks the component class of the started intent and returns its slug extra.
     */
    private String tapOpens(RecyclerView list, int position, Class<?> screen) {
        tap(list, position, View.NO_ID);
        Intent intent = device.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("slug");
    }

    @Test
    public void mainScreenOpensOnRecentReleasesAndDrivesTheSectionsSearchAndRating() throws Exception {
        mainScreen();
        // No drawer item has been picked yet, so this is the section the navigation graph starts
        // on.
        assertTrue(section() instanceof RecentRelease);
        assertEquals("Recent Release", main.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());

        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_popularShows, 0);
        device.until(() -> section() instanceof PopularShows);
        assertTrue(section() instanceof PopularShows);
        assertEquals("Popular", main.<Toolbar>findViewById(R.id.toolbar).getTitle().toString());

        main.findViewById(R.id.fab).performClick();
        assertEquals(SearchActivity.class.getName(), device.nextStarted().getComponent().getClassName());

        // The toolbar's menu is filled after the activity starts, so the test waits until rate_app
        // exists before pressing it.
        device.until(() -> main.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.rate_app) != null);
        main.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.rate_app, 0);
        Intent rate = device.nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=alrolio.watch.anime.hd", rate.getDataString());
    }

    @Test
    public void recentReleasesOpenTheirLatestEpisode() throws Exception {
        mainScreen();
        RecyclerView list = loaded(main.findViewById(R.id.recentRelease_recyclerView), 4);
        // Compares the first three titles only, while the list holds at least 4 rows.
        assertEquals(Arrays.asList("Moon Harbor", "Paper Knights", "Quiet Comet"),
                column(list, R.id.new_title).subList(0, 3));
        // A recent release opens EpisodeActivity with an episode slug, here episode 12 for the
        // second row, rather than AnimeActivity.
        assertEquals("/paper-knights-episode-12", tapOpens(list, 1, EpisodeActivity.class));
    }

    @Test
    public void newSeasonListsTheNewShows() throws Exception {
        mainScreen();
        RecyclerView list = open(R.id.nav_newSeasonShows, R.id.shows_recyclerView, 4);
        assertEquals(Arrays.asList("Moon Harbor", "Harbor Cats", "Star Bakery", "Last Lantern"), column(list, R.id._list_itm_title));
        assertEquals("/category/harbor-cats", tapOpens(list, 1, AnimeActivity.class));
    }

    @Test
    public void popularPagesUntilAnEmptyPageAndRefreshRestartsAtPageOne() throws Exception {
        mainScreen();
        RecyclerView list = open(R.id.nav_popularShows, R.id.shows_recyclerView, 4);
        assertEquals("2019", column(list, R.id._list_itm_year).get(1));
        // The first stop at the end loads page two, one row for 5 in all; the second stop gets an
        // empty third page.
        scrollToEnd(list);
        loaded(list, 5);
        scrollToEnd(list);
        SwipeRefreshLayout refresh = main.findViewById(R.id.shows_refresh);
        assertTrue(device.until(() -> !refresh.isRefreshing()));
        assertEquals("the empty third page adds nothing", 5, list.getAdapter().getItemCount());

        // A refresh goes back to page one's 4 rows and drops page two's row.
        pullToRefresh(refresh);
        assertTrue(device.until(() -> !refresh.isRefreshing() && list.isShown()));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("/category/iron-garden", tapOpens(list, 3, AnimeActivity.class));
    }

    @Test
    public void moviesListsTheMovies() throws Exception {
        mainScreen();
        RecyclerView list = open(R.id.nav_moviesList, R.id.shows_recyclerView, 2);
        assertEquals(Arrays.asList("Quiet Comet", "Star Bakery"), column(list, R.id._list_itm_title));
        assertEquals("/category/star-bakery", tapOpens(list, 1, AnimeActivity.class));
    }

    @Test
    public void animeListRunsFromAToZ() throws Exception {
        mainScreen();
        RecyclerView list = open(R.id.nav_animeList, R.id.animeList_recyclerView, 4);
        // Anime list rows are bare TextViews, so the column is read with NO_ID.
        assertEquals(Arrays.asList("Harbor Cats", "Iron Garden", "Last Lantern", "Moon Harbor"), column(list, View.NO_ID));
        assertEquals("/category/iron-garden", tapOpens(list, 1, AnimeActivity.class));
    }

    @Test
    public void genresOpenTheirListWithRelativeLinksPrefixed() throws Exception {
        mainScreen();
        RecyclerView list = open(R.id.nav_GenresList, R.id.genresList_recyclerView, 6);
        // Genre rows are also bare TextViews, so NO_ID applies here too.
        assertEquals(Arrays.asList("Action", "Slice of Life", "Fantasy"), column(list, View.NO_ID).subList(0, 3));
        tap(list, 1, View.NO_ID);
        Intent genre = device.nextStarted();
        assertEquals(GenresActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("Slice of Life", genre.getStringExtra("name"));
        // A relative genre link is put after the saved home_api, giving home_api +
        // genre/slice-of-life.
        assertEquals(configs().getString("home_api", null) + "genre/slice-of-life", genre.getStringExtra("link"));

        // An adapter built by hand with an absolute link shows that such a link is passed on
        // unchanged.
        GenresHomeAdapter absolute = new GenresHomeAdapter(main,
                Arrays.asList(new MyItem("Drama", "https://elsewhere.invalid/genre/drama")));
        RecyclerView other = new RecyclerView(main);
        other.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        other.setAdapter(absolute);
        // This list is in no window, so it is measured and laid out by hand to give position 0 a
        // view holder to tap.
        other.measure(0, 0);
        other.layout(0, 0, 300, 300);
        tap(other, 0, View.NO_ID);
        assertEquals("https://elsewhere.invalid/genre/drama", device.nextStarted().getStringExtra("link"));
    }

    @Test
    public void eachSectionAsksForItsNextPageOnceAtATime() throws Exception {
        // A page size of 1 puts one row on each page, so each section goes from 1 row to 2 with
        // page two.
        site.data.addProperty("page_size", 1);
        mainScreen();
        int[][] sections = {{R.id.nav_newSeasonShows, R.id.shows_recyclerView}, {R.id.nav_popularShows, R.id.shows_recyclerView},
                {R.id.nav_moviesList, R.id.shows_recyclerView}, {R.id.nav_animeList, R.id.animeList_recyclerView},
                {R.id.nav_recentRelease, R.id.recentRelease_recyclerView}};
        for (int[] section : sections) {
            RecyclerView list = open(section[0], section[1], 1);
            // The second stop comes before page two arrives, so a repeated request for the next
            // page would push the count past 2.
            stopAtEndTwice(list, 2);
            assertEquals("page 2 comes once", 2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRefreshDropsThePageInFlight() throws Exception {
        site.data.addProperty("page_size", 1);
        mainScreen();
        RecyclerView movies = open(R.id.nav_moviesList, R.id.shows_recyclerView, 1);
        // The scroll starts a request for page two, and the refresh that follows must drop its
        // answer.
        scrollToEnd(movies);
        SwipeRefreshLayout refresh = main.findViewById(R.id.shows_refresh);
        pullToRefresh(refresh);
        assertTrue(device.until(() -> !refresh.isRefreshing() && movies.getChildCount() > 0));
        // Waits for the dropped page's answer to land, so only page one's Quiet Comet is left to
        // read.
        settle();
        assertEquals(Arrays.asList("Quiet Comet"), column(movies, R.id._list_itm_title));
    }

    @Test
    public void aRefreshThatBringsNothingEmptiesTheSection() throws Exception {
        mainScreen();
        // Each entry holds the drawer item, the list id and the refresh layout id; the anime list
        // has ids of its own.
        int[][] sections = {{R.id.nav_newSeasonShows, R.id.shows_recyclerView, R.id.shows_refresh},
                {R.id.nav_popularShows, R.id.shows_recyclerView, R.id.shows_refresh},
                {R.id.nav_moviesList, R.id.shows_recyclerView, R.id.shows_refresh},
                {R.id.nav_animeList, R.id.animeList_recyclerView, R.id.animeList_refresh}};
        for (int[] section : sections) {
            RecyclerView list = open(section[0], section[1], 1);
            refreshToNothing(main.findViewById(section[2]), list);
        }
    }

    @Test
    public void theSpinnerStopsWhenTheMainScreenComesBack() throws Exception {
        site.launch.addProperty("ads_allowed", false);
        launch();
        // Built with an ActivityController, so the test can take the screen through pause, stop,
        // restart, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        int[][] sections = {{R.id.nav_popularShows, R.id.shows_recyclerView, R.id.shows_refresh},
                {R.id.nav_moviesList, R.id.shows_recyclerView, R.id.shows_refresh},
                {R.id.nav_animeList, R.id.animeList_recyclerView, R.id.animeList_refresh},
                {R.id.nav_recentRelease, R.id.recentRelease_recyclerView, R.id.recentRelease_refresh}};
        for (int[] section : sections) {
            open(section[0], section[1], 1);
            // Leaving the screen and coming back must not leave a refresh spinner running.
            controller.pause().stop().restart().start().resume();
            SwipeRefreshLayout refresh = main.findViewById(section[2]);
            assertTrue("the spinner stays on", device.until(() -> !refresh.isRefreshing()));
        }
    }

    @Test
    public void savedShowsShowTheEmptyImageUntilAShowIsSaved() throws Exception {
        mainScreen();
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_savedShowsList, 0);
        // With nothing saved, the section shows its empty image and hides the list.
        device.until(() -> main.findViewById(R.id.saved_empty) != null);
        ImageView empty = main.findViewById(R.id.saved_empty);
        assertTrue(device.until(empty::isShown));
        assertEquals(View.GONE, main.findViewById(R.id.saved_recyclerView).getVisibility());

        // Saves one show straight into SavedDB, without going through any screen.
        new SavedDB(main).SaveIt(102, "/category/paper-knights", "Paper Knights", "poster.png", "2019");
        // Switching to another section and back rebuilds the saved section, so it reads the
        // database again.
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_recentRelease, 0);
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_savedShowsList, 0);
        device.until(() -> main.findViewById(R.id.saved_recyclerView) != null);
        RecyclerView list = loaded(main.findViewById(R.id.saved_recyclerView), 1);
        assertEquals(View.GONE, main.findViewById(R.id.saved_empty).getVisibility());
        assertEquals(Arrays.asList("Paper Knights"), column(list, R.id._list_itm_title));
        assertEquals("/category/paper-knights", tapOpens(list, 0, AnimeActivity.class));
    }
}
