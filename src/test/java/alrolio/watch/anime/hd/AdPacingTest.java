/*
 * Checks ad pacing on the pass screen and on a list tap. With the site's ad_counter cap of 2, the
 * first start press opens MainActivity at once and raises ad_attempt to 1. The second press shows
 * the ad first and resets the count to 0. Another test drives AppManagerData's counter directly
 * through its edge cases, and a third repeats the gate for the fan network on a movies row.
 * passScreen and moviesList bring each test to its starting screen and wait until it is ready.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import alrolio.watch.anime.hd._features.AppManagerData;

/** Job 2, the pass screen, and job 18, ad pacing. */
public class AdPacingTest extends AppTest {

    /**
     * Returns the pass screen that launch left current, once its start button is shown and a press
     * is handled.
     */
    private PassActivity passScreen() throws Exception {
        launch();
        PassActivity pass = (PassActivity) device.current;
        assertTrue(device.until(() -> pass.findViewById(R.id._start).isShown()));
        return pass;
    }

    @Test
    public void startOpensMainDirectlyUntilTheCountIsDueThenThroughTheAd() throws Exception {
        PassActivity pass = passScreen();
        assertEquals(View.GONE, pass.findViewById(R.id.pass_loading).getVisibility());
        ViewGroup nativeAd = pass.findViewById(R.id._native__adRoot);
        assertTrue(nativeAd.isShown());
        assertEquals(1, nativeAd.getChildCount());

        pass.findViewById(R.id._start).performClick();
        assertEquals(MainActivity.class.getName(), device.nextStarted().getComponent().getClassName());
        // The cap is 2 and this first press only counts up to 1, so MainActivity starts without an
        // ad.
        assertEquals(1, configs().getInt("ad_attempt", -1));

        pass.findViewById(R.id._start).performClick();
        // This press reaches the cap of 2, so the count resets to 0 and nothing starts until the
        // ad is followed through to MainActivity.
        assertEquals(0, configs().getInt("ad_attempt", -1));
        assertNull("the ad shows first", device.nextStarted());
        assertEquals(MainActivity.class.getName(), device.follow().getClass().getName());
    }

    @Test
    public void adCountRisesToItsCapAndResetsOnlyThere() throws Exception {
        PassActivity pass = passScreen();
        // Trace with cap 2: a reset at 0 stays 0, one increase gives 1, a reset at 1 stays 1, two
        // more increases stop at 2, and a reset at 2 gives 0.
        configs().edit().putInt("ad_counter", 2).putInt("ad_attempt", 0).apply();
        AppManagerData.ResetAdCounter(pass);
        assertEquals(0, configs().getInt("ad_attempt", -1));
        AppManagerData.IncreaseAdCounter(pass);
        AppManagerData.ResetAdCounter(pass);
        assertEquals("below the cap nothing resets", 1, configs().getInt("ad_attempt", -1));
        AppManagerData.IncreaseAdCounter(pass);
        AppManagerData.IncreaseAdCounter(pass);
        assertEquals("it stops at the cap", 2, configs().getInt("ad_attempt", -1));
        AppManagerData.ResetAdCounter(pass);
        assertEquals(0, configs().getInt("ad_attempt", -1));

        // A cap of 0 keeps the count at 0 on each increase, so the ad is never due by this count.
        configs().edit().putInt("ad_counter", 0).apply();
        AppManagerData.IncreaseAdCounter(pass);
        assertEquals("with no cap it never moves", 0, configs().getInt("ad_attempt", -1));
    }

    @Test
    public void theFanNetworkGatesAListTapTheSameWay() throws Exception {
        // Set before launch, so the pass screen saves fan as the network in use.
        site.launch.addProperty("ad_network", "fan");
        launch();
        RecyclerView list = moviesList();
        tap(list, 0, View.NO_ID);
        assertNotNull("first tap: not due yet", device.nextStarted());
        tap(list, 0, View.NO_ID);
        assertNull("second tap: the ad shows first", device.nextStarted());
        assertEquals(0, configs().getInt("ad_attempt", -1));
        assertEquals(AnimeActivity.class, device.follow().getClass());
    }

    /** The movies section of the main screen, loaded. */
    private RecyclerView moviesList() {
        MainActivity main = device.start(MainActivity.class, null);
        // Picks the movies section through the drawer menu, the same way a person would.
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_moviesList, 0);
        device.until(() -> main.findViewById(R.id.shows_recyclerView) != null);
        return loaded(main.findViewById(R.id.shows_recyclerView), 1);
    }
}
