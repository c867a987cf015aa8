/*
 * Drives the show, episode list, episode and player screens under Robolectric against the loopback
 * site, which builds each page from site.data when it is asked for, so a test can edit a show's
 * JSON before opening a screen. Every test except the player one calls launch() first, opens or
 * starts a screen, waits with device.until until a view shows, and then reads views by id.
 * Requested screens are checked with device.nextStarted, which takes the next intent the app asked
 * for or null, or with device.follow, which waits for one and starts it.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import alrolio.watch.anime.hd._features.HistoryDB;
import alrolio.watch.anime.hd._features.SavedDB;

/** Jobs 11 to 14: a show, its episodes, an episode and the player. */
public class ShowScreensTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showDetailsFavouriteAndLinks() throws Exception {
        launch();
        AnimeActivity show = open(AnimeActivity.class, "slug", "/category/moon-harbor");
        // The episodes button showing is the sign that the page has been read and bound, so the
        // fields below are checked only after it.
        assertTrue(device.until(() -> show.findViewById(R.id.__eps).isShown()));
        assertEquals("Moon Harbor", text(show, R.id._anime__title));
        assertEquals("tsuki no minato", text(show, R.id._anime__secondTitle));
        assertEquals("tv series", text(show, R.id._anime__type));
        assertEquals("ongoing", text(show, R.id._anime__status));
        assertEquals("2024", text(show, R.id._anime__released));
        assertEquals("a port town that only opens at night.", text(show, R.id._anime__summary));
        RecyclerView genres = loaded(show.findViewById(R.id._anime__genresRecyclerView), 2);
        assertEquals(Arrays.asList("Action", "Slice of Life"), column(genres, View.NO_ID));

        Toolbar toolbar = show.findViewById(R.id.anime__toolbar);
        MenuItem favourite = toolbar.getMenu().findItem(R.id.favorite);
        assertTrue(favourite.isVisible());
        // The show is saved under its numeric id, 101, the same id the episodes screen receives
        // below; each press of favourite toggles the saved row, and the first press also swaps the
        // icon.
        SavedDB saved = new SavedDB(show);
        assertFalse(saved.isSaved(101));
        toolbar.getMenu().performIdentifierAction(R.id.favorite, 0);
        assertTrue(saved.isSaved(101));
        // Drawables are compared by the resource they came from, as two loads of one resource are
        // different objects.
        assertEquals(shadowOf(show.getDrawable(R.drawable.favorised_icon)).getCreatedFromResId(),
                shadowOf(favourite.getIcon()).getCreatedFromResId());
        toolbar.getMenu().performIdentifierAction(R.id.favorite, 0);
        assertFalse(saved.isSaved(101));

        show.findViewById(R.id._anime__type).performClick();
        Intent type = device.nextStarted();
        assertEquals(TypesActivity.class.getName(), type.getComponent().getClassName());
        // The show page links the type as /sub-category/ plus the type in lower case with spaces
        // turned to dashes.
        assertEquals("/sub-category/tv-series", type.getStringExtra("slug"));
        assertEquals("TV SERIES", type.getStringExtra("name"));
        show.findViewById(R.id._anime__status).performClick();
        assertEquals("/status/ongoing", device.nextStarted().getStringExtra("slug"));
        // Genre links on the show page carry the site's full address, unlike the relative type and
        // status links, hence site.address.
        tap(genres, 0, View.NO_ID);
        assertEquals(site.address("genre/action"), device.nextStarted().getStringExtra("link"));

        show.findViewById(R.id.__eps).performClick();
        Intent episodes = device.follow().getIntent();
        assertEquals(101, episodes.getIntExtra("anime_id", 0));
        assertEquals("Moon Harbor", episodes.getStringExtra("title"));
    }

    @Test
    public void episodesSortAsNumbersAndMarkTheWatchedOnes() throws Exception {
        launch();
        // Opening episode 11 records it in the history, so in the list below row 1, episode 11, is
        // marked explored and row 0, episode 12, is not.
        open(EpisodeActivity.class, "slug", "/paper-knights-episode-11");
        EpisodesActivity episodes = device.start(EpisodesActivity.class,
                new Intent().putExtra("anime_id", 102).putExtra("title", "Paper Knights"));
        // The site lists the twelve episodes from 12 down to 1, which is the order before any
        // sort.
        RecyclerView list = loaded(episodes.findViewById(R.id.episodes_recyclerView), 12);
        assertEquals(Arrays.asList("EPISODE 12", "EPISODE 11", "EPISODE 10"), column(list, R.id.episodes_number).subList(0, 3));
        ImageView[] markers = {list.getChildAt(0).findViewById(R.id.eps_item_history_icon),
                list.getChildAt(1).findViewById(R.id.eps_item_history_icon)};
        assertEquals(R.drawable.unexplored_icon, shadowOf(markers[0].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.explored_icon, shadowOf(markers[1].getDrawable()).getCreatedFromResId());

        Toolbar toolbar = episodes.findViewById(R.id.episodes_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        // until with a condition that is already true still idles the main looper for one 50 ms
        // step, so the re-sort and relayout run before the rows are read.
        device.until(() -> true);
        // Sorted as numbers, the list starts 1, 2, 3 and ends on 12; a text sort would end on
        // EPISODE 9.
        assertEquals(Arrays.asList("EPISODE 1", "EPISODE 2", "EPISODE 3"), column(list, R.id.episodes_number).subList(0, 3));
        assertEquals(R.drawable.sort_top_icon, shadowOf(toolbar.getMenu().findItem(R.id.sort).getIcon()).getCreatedFromResId());
        scrollAndCheckLast(list, "EPISODE 12");
        // A second press goes back to newest first; the list was left at its end, so it is
        // scrolled to the top before row 0 is read.
        toolbar.getMenu().performIdentifierAction(R.id.sort, 0);
        device.until(() -> true);
        list.scrollToPosition(0);
        device.until(() -> true);
        assertEquals("EPISODE 12", column(list, R.id.episodes_number).get(0));

        tap(list, 0, View.NO_ID);
        assertEquals("paper-knights-episode-12", device.nextStarted().getStringExtra("slug"));
    }

    @Test
    public void pagesThatLackAPartStillOpen() throws Exception {
        launch();
        // Pages are built on each request, so the show page now carries an empty movie_id; the
        // screen must still open.
        show("moon-harbor").addProperty("id", "");
        AnimeActivity show = open(AnimeActivity.class, "slug", "/category/moon-harbor");
        assertTrue("a show page without a numeric id", device.until(() -> show.findViewById(R.id._anime__root).isShown()));

        // A show page opened as an episode has none of the episode page's parts, such as the link
        // to its show, so the info button stays hidden.
        EpisodeActivity episode = open(EpisodeActivity.class, "slug", "/category/paper-knights");
        assertTrue("a page without the show's link", device.until(() -> episode.findViewById(R.id.episode_root).isShown()));
        assertFalse(episode.findViewById(R.id._info).isShown());

        JsonArray specials = new JsonArray();
        specials.add("Special");
        show("paper-knights").add("specials", specials);
        EpisodesActivity episodes = device.start(EpisodesActivity.class,
                new Intent().putExtra("anime_id", 102).putExtra("title", "Paper Knights"));
        RecyclerView list = loaded(episodes.findViewById(R.id.episodes_recyclerView), 13);
        episodes.<Toolbar>findViewById(R.id.episodes_toolbar).getMenu().performIdentifierAction(R.id.sort, 0);
        device.until(() -> true);
        // The named special makes 13 rows and, once sorted, comes ahead of episode 1.
        assertEquals(Arrays.asList("EPISODE Special", "EPISODE 1"), column(list, R.id.episodes_number).subList(0, 2));
    }

    /**
     * Returns the live object in site.data, so edits reach the next page served; an unknown slug
     * fails the test with that slug.
     */
    private JsonObject show(String slug) {
        for (JsonElement show : site.data.getAsJsonArray("shows")) {
            if (show.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return show.getAsJsonObject();
            }
        }
        throw new AssertionError(slug);
    }

    private void scrollAndCheckLast(RecyclerView list, String last) {
        list.scrollToPosition(11);
        device.until(() -> true);
        assertEquals(last, column(list, R.id.episodes_number).get(list.getChildCount() - 1));
    }

    @Test
    public void episodeRecordsItselfListsTheKeptServersAndLinksAround() throws Exception {
        launch();
        EpisodeActivity episode = open(EpisodeActivity.class, "slug", "paper-knights-episode-2");
        assertTrue(new HistoryDB(episode).isExplored("paper-knights-episode-2"));
        RecyclerView servers = loaded(episode.findViewById(R.id.episode_recyclerView), 2);
        assertEquals("Paper Knights Episode 2", text(episode, R.id.episode_title));
        // The site writes each server name followed by a space and a span, so the expected titles
        // end in a space.
        assertEquals(Arrays.asList("ALPHA ", "BETA "), column(servers, R.id.server_itm_title));
        assertTrue(episode.findViewById(R.id.prev).isShown());

        tap(servers, 1, R.id.server_itm_watch);
        Intent player = device.nextStarted();
        assertEquals(MyWebPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The link is the second server's player address with the episode slug appended; only its
        // end is checked, since the site's port is chosen by the system on each run.
        assertTrue(player.getStringExtra("link").endsWith("/player.html?server=beta&id=paper-knights-episode-2"));

        episode.findViewById(R.id._info).performClick();
        assertEquals("/category/paper-knights", device.nextStarted().getStringExtra("slug"));
        episode.findViewById(R.id.prev).performClick();
        // No screen is asked for right after the click because the ad shows first; follow then
        // idles the looper until the app asks for episode 1.
        assertNull("the count is due: the ad shows first", device.nextStarted());
        assertEquals(0, configs().getInt("ad_attempt", -1));
        assertEquals("/paper-knights-episode-1", device.follow().getIntent().getStringExtra("slug"));
        assertFalse("the first episode has no previous one", device.current.findViewById(R.id.prev).isShown());
    }

    @Test
    public void episodeButtonsWaitForTheAdCount() throws Exception {
        launch();
        EpisodeActivity episode = open(EpisodeActivity.class, "slug", "moon-harbor-episode-1");
        assertTrue(device.until(() -> episode.findViewById(R.id.next).isShown()));
        episode.findViewById(R.id.next).performClick();
        // First press: the ad is not yet due, so episode 2 starts at once and ad_attempt rises to
        // 1.
        assertNotNull("not due yet: no ad", device.nextStarted());
        assertEquals(1, configs().getInt("ad_attempt", -1));

        EpisodeActivity next = open(EpisodeActivity.class, "slug", "/moon-harbor-episode-2");
        assertTrue(device.until(() -> next.findViewById(R.id.next).isShown()));
        next.findViewById(R.id.next).performClick();
        // Second press: the ad is due, so nothing starts until it has shown, and ad_attempt
        // returns to 0.
        assertNull("due: the ad shows first", device.nextStarted());
        assertEquals(0, configs().getInt("ad_attempt", -1));
        assertEquals("/moon-harbor-episode-3", device.follow().getIntent().getStringExtra("slug"));
    }

    @Test
    public void playerLoadsTheLinkFullScreen() throws Exception {
        // Timer threads alive before the player exists, the baseline the end check returns to.
        int timers = timers();
        ActivityController<MyWebPlayerActivity> controller = Robolectric.buildActivity(MyWebPlayerActivity.class,
                new Intent().putExtra("link", site.address("player.html?id=x"))).setup();
        MyWebPlayerActivity player = controller.get();
        WebView web = player.findViewById(R.id.webView);
        assertEquals(site.address("player.html?id=x"), shadowOf(web).getLastLoadedUrl());
        device.until(() -> true);
        assertTrue((player.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // False from shouldOverrideUrlLoading means the WebView loads the link itself, keeping it
        // in the player.
        assertFalse("a link in the player page opens there",
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(site.address("player.html?id=y"))));

        // Taking the activity through to destroy must end every timer it started; until polls for
        // up to 20 s.
        controller.pause().resume().pause().stop().destroy();
        assertTrue("the full-screen timers end with the player", device.until(() -> timers() == timers));
    }

    private static int timers() {
        // java.util.Timer names its threads Timer- and a number, so this counts live timers across
        // the whole JVM.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
