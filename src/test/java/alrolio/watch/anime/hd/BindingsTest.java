/*
 * Inflates every generated view binding class through its static inflate(LayoutInflater), which is
 * found by reflection, and checks that each returns a root view. launch runs first, so the
 * PassActivity screens started in the loop find the config that the launch saves.
 */
package alrolio.watch.anime.hd;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;

import alrolio.watch.anime.hd.databinding.*;

/** Job 19: every binding class binds its layout. */
public class BindingsTest extends AppTest {

    @Test
    public void eachBindingInflatesItsLayout() throws Exception {
        launch();
        Class<?>[] bindings = {ActivityAnimeBinding.class, ActivityMainBinding.class, ActivitySearchBinding.class,
                AnimeListFragmentBinding.class, AppBarMainBinding.class, EpisodeAcitivtyBinding.class,
                EpisodesAcitivtyBinding.class, EpisodesItemBinding.class, GenreItemBinding.class,
                GenreListItemBinding.class, GenresAcitivtyBinding.class, GenresHomeFragementBinding.class,
                HostItemBinding.class, ListAcitivtyBinding.class, ListItemBinding.class,
                MylauncherActivityBinding.class, NavHeaderMainBinding.class, PassAcitivtyBinding.class,
                RecentReleaseFragmentBinding.class, RecentReleaseItemBinding.class, SavedShowsFragmentBinding.class,
                ShowItemBinding.class, ShowsFragmentBinding.class, WebPlayerActivityBinding.class};
        // A new screen is started for each binding, so a fragment tag inflated by one layout never
        // clashes with the same fragment in another.
        for (Class<?> binding : bindings) {
            // A screen of its own each, since two of these layouts hold the same fragment.
            LayoutInflater inflater = device.start(PassActivity.class, null).getLayoutInflater();
            // inflate is static, hence the null receiver; a missing method or a failing inflate
            // throws and fails the test.
            ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getSimpleName(), bound.getRoot());
        }
    }
}
