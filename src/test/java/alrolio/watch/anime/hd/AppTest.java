package alrolio.watch.anime.hd;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Device;
import standin.StandInSite;

/** Each test runs the app against a fresh stand-in site, as the device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInSite site;
    protected final Device device = new Device();

    @Before
    public void startSite() throws Exception {
        site = new StandInSite();
        System.setProperty("api_url", site.configUrl());
    }

    @After
    public void stopSite() throws Exception {
        site.stop();
        System.clearProperty("api_url");
    }

    /** Launches the app up to the pass screen, which saves the site's config. */
    protected void launch() throws Exception {
        device.start(MyLauncherActivity.class, null);
        assertTrue(device.follow() instanceof PassActivity);
    }

    protected SharedPreferences configs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("_configs", 0);
    }

    protected <T extends Activity> T open(Class<T> activity, String key, String value) {
        return device.start(activity, new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(key, value));
    }

    /** Waits until the list holds at least count rows and has laid them out. */
    protected RecyclerView loaded(RecyclerView list, int count) {
        assertTrue("list never held " + count + " rows",
                device.until(() -> list.getAdapter().getItemCount() >= count && list.getChildCount() > 0 && list.isShown()));
        return list;
    }

    /** The texts of one view in each laid-out row, in order. */
    protected static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = textId == View.NO_ID ? (TextView) row : row.findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    protected static void tap(RecyclerView list, int position, int viewId) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
    }

    /** Pulls the list down, as a person does to refresh it. */
    protected static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Scrolls to the end of the list and lets it settle there, as a fling past the end does. */
    protected void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        device.until(() -> true);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    /**
     * Comes to rest at the end twice, the second time before the page that the first asked for has
     * come, then waits for the list to hold count rows and for any further answer to land.
     */
    protected void stopAtEndTwice(RecyclerView list, int count) throws InterruptedException {
        scrollToEnd(list);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        Thread.sleep(300);
        loaded(list, count);
        settle();
    }

    /** Gives the site time to answer every request in flight, then lets the app take the answers. */
    protected void settle() throws InterruptedException {
        Thread.sleep(300);
        device.until(() -> true);
    }

    /** Pulls to refresh while the site has no shows: the rows shown before leave the screen. */
    protected void refreshToNothing(SwipeRefreshLayout refresh, RecyclerView list) throws Exception {
        settle();
        JsonArray shows = site.data.getAsJsonArray("shows");
        site.data.add("shows", new JsonArray());
        pullToRefresh(refresh);
        assertTrue("the old rows stay on screen", device.until(() -> !refresh.isRefreshing() && list.getChildCount() == 0));
        site.data.add("shows", shows);
    }
}
