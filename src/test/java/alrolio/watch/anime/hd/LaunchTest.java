/*
 * Covers the three outcomes of the launch screen, driven by the site's launch config. An active
 * app clears earlier preferences, saves the config into _configs and moves to PassActivity. An
 * inactive app shows its splash message and a button, which either continues to the pass screen or
 * opens a link, depending on btn_skip. A config for another package, or a request that fails, only
 * hides the spinner and starts nothing.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import alrolio.watch.anime.hd._features.AppManagerData;

/** Job 1: the launch screen. */
public class LaunchTest extends AppTest {

    @Test
    public void activeAppSavesTheConfigAndOpensThePassScreen() throws Exception {
        // The site never sends this key, so its absence afterwards shows that saving the config
        // clears what was stored before.
        configs().edit().putString("left_over", "x").apply();
        launch();

        assertFalse(configs().contains("left_over"));
        assertEquals(site.address(""), configs().getString("home_api", null));
        // Only the end of the episode link is fixed: it must close on an empty id parameter.
        assertTrue(configs().getString("eps_link", "").endsWith("&id="));
        assertEquals(2, configs().getInt("ad_counter", -1));
        assertEquals(0, configs().getInt("ad_attempt", -1));
        assertEquals("max", configs().getString("ad_network", null));
        assertTrue(configs().getBoolean("ads_allowed", false));
        // Each ad unit is looked up by name within its network's list, and getValue is the unit
        // id.
        assertEquals("stand-in-max_pass_inter", AppManagerData.getMax(device.current, "max_pass_inter").getValue());
        assertEquals("stand-in-fan_search_inter", AppManagerData.getFan(device.current, "fan_search_inter").getValue());
    }

    @Test
    public void inactiveAppShowsItsMessageAndAButtonThatContinuesOrOpensTheLink() throws Exception {
        site.launch.addProperty("app_active", false);
        site.launch.addProperty("splash_message", "Closed for today");
        MyLauncherActivity launcher = device.start(MyLauncherActivity.class, null);
        Button button = launcher.findViewById(R.id._splsh__button);
        assertTrue(device.until(button::isShown));
        assertEquals("Closed for today", ((TextView) launcher.findViewById(R.id._splsh__msg)).getText().toString());
        assertEquals(View.GONE, launcher.findViewById(R.id._splsh__loading).getVisibility());
        // With btn_skip at its default, the button reads Continue, and nothing starts until it is
        // pressed.
        assertEquals("Continue", button.getText().toString());
        assertNull(device.nextStarted());
        button.performClick();
        assertEquals(PassActivity.class.getName(), device.nextStarted().getComponent().getClassName());

        // With btn_skip false, the same button opens the site address as an ACTION_VIEW link
        // instead of the pass screen.
        site.launch.addProperty("btn_skip", false);
        launcher = device.start(MyLauncherActivity.class, null);
        Button link = launcher.findViewById(R.id._splsh__button);
        assertTrue(device.until(link::isShown));
        link.performClick();
        Intent opened = device.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(site.address(""), opened.getDataString());
    }

    @Test
    public void configOfAnotherPackageOrAFailedRequestOnlyHidesTheSpinner() throws Exception {
        // Package mismatch: the config is not saved, so home_api is absent and no screen starts.
        site.launch.addProperty("pckg_name", "some.other.app");
        MyLauncherActivity launcher = device.start(MyLauncherActivity.class, null);
        View spinner = launcher.findViewById(R.id._splsh__loading);
        assertTrue(device.until(() -> !spinner.isShown()));
        assertFalse(configs().contains("home_api"));
        assertNull(device.nextStarted());

        // Points the config URL at a path the site does not serve, so the launch request fails.
        System.setProperty("api_url", site.address("missing.json"));
        launcher = device.start(MyLauncherActivity.class, null);
        View spinner2 = launcher.findViewById(R.id._splsh__loading);
        assertTrue(device.until(() -> !spinner2.isShown()));
        assertNull(device.nextStarted());
        // Unlike the inactive case, a failed request leaves the button hidden.
        assertFalse(launcher.findViewById(R.id._splsh__button).isShown());
    }
}
