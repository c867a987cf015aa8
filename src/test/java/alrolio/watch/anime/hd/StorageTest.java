/*
 * Checks that SavedDB treats a show's id as its key: a second save of id 7 is refused even with
 * another title, the saved state follows the id, and unsaving succeeds only while the row exists.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrolio.watch.anime.hd._features.SavedDB;

/** The saved shows that jobs 10 and 11 rest on. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Robolectric gives each test a fresh application, so the database starts empty here.
     */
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
}
