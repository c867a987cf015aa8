// The start: serves the stand-in site, points the launch address at it (api_url) and runs
// MyLauncherActivity as the device would, printing each screen it reaches and saving it as
// target/screens/N-Activity.png, until the app waits for a tap (the pass screen's Start).
// Run it with the README's start command; it is not part of the test run.
package standin;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import alrolio.watch.anime.hd.MyLauncherActivity;
import alrolio.watch.anime.hd.PassActivity;
import alrolio.watch.anime.hd.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shown;

    @Test
    public void start() throws Exception {
        StandInSite site = new StandInSite();
        System.setProperty("api_url", site.configUrl());
        Device device = new Device();
        device.start(MyLauncherActivity.class, null);
        show(device);
        while (device.follow() != null) {
            if (device.current instanceof PassActivity) {
                View start = device.current.findViewById(R.id._start);
                device.until(start::isShown);
            }
            show(device);
            if (device.current instanceof PassActivity) {
                System.out.println("Waiting for a tap on Start.");
                break;
            }
        }
        site.stop();
    }

    private void show(Device device) throws Exception {
        shown++;
        System.out.println("Screen " + shown + ": " + device.screen());
        device.savePng(new File("target/screens/" + shown + "-" + device.current.getClass().getSimpleName() + ".png"));
    }
}
