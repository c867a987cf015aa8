package alrolio.watch.anime.hd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrolio.watch.anime.hd._features.HistoryDB;
import alrolio.watch.anime.hd._features.SavedDB;

/** The saved shows and watched episodes that jobs 10 to 13 rest on. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aShowIsSavedOnceAndUnsavedOnce() {
        SavedDB saved = new SavedDB(context);
        assertTrue(saved.SaveIt(7, "/category/x", "X", "x.png", "2020"));
        assertFalse("the same show twice", saved.SaveIt(7, "/category/x", "X again", "x.png", "2020"));
        assertTrue(saved.isSaved(7));
        assertFalse(saved.isSaved(8));
        assertTrue(saved.UnsaveIt(7));
        assertFalse(saved.isSaved(7));
        assertFalse("nothing left to unsave", saved.UnsaveIt(7));
    }

    @Test
    public void aWatchedEpisodeIsRemembered() {
        HistoryDB history = new HistoryDB(context);
        assertFalse(history.isExplored("x-episode-1"));
        assertTrue(history.ExploreIt("x-episode-1"));
        assertTrue(history.isExplored("x-episode-1"));
        assertFalse(history.isExplored("x-episode-2"));
    }
}
