/*
 * Builds the app's main screen. onCreate applies the font override, inflates the binding and makes
 * its toolbar the action bar. It then points the FAB at SearchActivity and ties the toolbar and
 * drawer to the NavController of nav_host_fragment_content_main. The AppBarConfiguration built
 * there is kept, because onSupportNavigateUp needs the same set of top-level sections to choose
 * between opening the drawer and going back. onCreateOptionsMenu supplies the menu that
 * onOptionsItemSelected reads, and any item other than rate_app goes to the superclass.
 */
package alrolio.watch.anime.hd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import alrolio.watch.anime.hd._features.FontChanger;
import alrolio.watch.anime.hd.databinding.ActivityMainBinding;

/**
 * Main screen: the drawer's seven sections are the top-level destinations of mobile_navigation,
 * the FAB opens SearchActivity and the menu's rate_app opens this app's store page.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and passed to NavigationUI again in onSupportNavigateUp, so both agree on
     * which sections count as top-level.
     */
    private AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontChanger.overrideFont(this);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarMain.toolbar);
        binding.appBarMain.fab.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));

        // These seven ids are top-level, so each shows the drawer icon rather than an up arrow,
        // and setOpenableLayout is the drawer that icon opens.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_recentRelease, R.id.nav_newSeasonShows,
                R.id.nav_popularShows, R.id.nav_moviesList, R.id.nav_animeList, R.id.nav_GenresList,
                R.id.nav_savedShowsList)
                .setOpenableLayout(binding.drawerLayout)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.rate_app) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // NavigationUI opens the drawer on a top-level section and otherwise pops back one step;
        // the superclass handles up only when it does neither.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
