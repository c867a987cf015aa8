/*
 * Runs the splash screen: it wipes three preference files, requests the launch config from
 * AppManagerData.api_URL() through a Volley queue, and acts on the LaunchingModel it gets back.
 * When the config names this package, it stores the MAX and Audience Network ad units and the
 * shared settings and starts OneSignal. It then either moves on to PassActivity after ui_timer or,
 * for an inactive app, shows the configured message and button. A config for another package or a
 * failed request only hides the spinner, leaving the user on this screen.
 */
package alrolio.watch.anime.hd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.safedk.android.utils.Logger;

import java.util.List;

import alrolio.watch.anime.hd._data_models.AdItem;
import alrolio.watch.anime.hd._data_models.GsonRequest;
import alrolio.watch.anime.hd._data_models.LaunchingModel;
import alrolio.watch.anime.hd._features.AppManagerData;
import alrolio.watch.anime.hd._features.FontChanger;

public class MyLauncherActivity extends AppCompatActivity {

    private Activity activity;

    private RequestQueue _request_queue;

    /**
     * Three preference files read by the other screens: shared settings, and the two sets of ad
     * units stored as JSON under each unit's name.
     */
    private SharedPreferences _configs, max_units, fan_units;

    private ProgressBar _splsh__loading;
    private TextView _splsh__msg;
    private Button _splsh__button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        FontChanger.overrideFont(this);
        setContentView(R.layout.mylauncher_activity);

        _splsh__loading = findViewById(R.id._splsh__loading);
        _splsh__msg = findViewById(R.id._splsh__msg);
        _splsh__button = findViewById(R.id._splsh__button);

        _request_queue = Volley.newRequestQueue(activity);

        max_units = getSharedPreferences("max_units", MODE_PRIVATE);
        fan_units = getSharedPreferences("fan_units", MODE_PRIVATE);
        _configs = getSharedPreferences("_configs", MODE_PRIVATE);
        // All three files are cleared on every launch before the request, so units or settings
        // from an earlier run are gone even if this run's request fails.
        _configs.edit().clear().apply();
        max_units.edit().clear().apply();
        fan_units.edit().clear().apply();

        LoadData();
    }

    private void LoadData() {
        GsonRequest<LaunchingModel> request = new GsonRequest<>(AppManagerData.api_URL(), LaunchingModel.class, null,
                model -> {
                    // Only a config whose package name matches is applied; any other config is
                    // handled like a failed request.
                    if (model.getPckg_name().equals("alrolio.watch.anime.hd")) {
                        SaveMaxUnits(model.getMax_units());
                        SaveFanUnits(model.getFan_units());
                        // Push setup uses the app id from the same config, so it is configured
                        // only when the config is accepted.
                        OneSignal.initWithContext(activity);
                        OneSignal.setAppId(model.getOne_signal_id());

                        // Settings are saved before either branch schedules anything, so
                        // PassActivity can read ui_timer and the ad options as soon as it starts.
                        SaveConfigs(model);

                        if (model.isApp_active()) {
                            // Active app: after ui_timer milliseconds, for example 1500, the
                            // launcher hands over to PassActivity.
                            new Handler().postDelayed(this::Next, model.getUi_timer());
                        } else {
                            new Handler().postDelayed(() -> {
                                _splsh__loading.setVisibility(View.GONE);
                                // Inactive app: the button appears only if btn_show is set; with
                                // btn_skip it continues into the app, otherwise it opens btnLink
                                // outside the app.
                                if (model.isBtn_show()) {
                                    _splsh__button.setText(model.getBtnText());
                                    _splsh__button.setOnClickListener(v -> {
                                        if (model.isBtn_skip()) {
                                            Next();
                                        } else {
                                            Link(model.getBtnLink());
                                        }
                                    });
                                    _splsh__button.setVisibility(View.VISIBLE);
                                }
                                // The message view stays hidden when the configured message is
                                // empty.
                                if (!model.getSplash_message().equals("")) {
                                    _splsh__msg.setText(model.getSplash_message());
                                    _splsh__msg.setVisibility(View.VISIBLE);
                                }
                            }, model.getUi_timer());
                        }

                    } else {
                        _splsh__loading.setVisibility(View.GONE);
                    }
                }, error -> _splsh__loading.setVisibility(View.GONE));
        _request_queue.add(request);
    }

    private void Link(String link) {
        Intent link_intent = new Intent(Intent.ACTION_VIEW);
        link_intent.setData(Uri.parse(link));
        // The view intent goes to whichever app handles the link, in its own task.
        link_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_MyLauncherActivity_startActivity(this, link_intent);
    }

    private void Next() {
        Intent intent = new Intent(activity, PassActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_MyLauncherActivity_startActivity(this, intent);
        // Finishing removes the splash from the back stack, so Back from PassActivity does not
        // return here.
        finish();
    }

    private void SaveFanUnits(List<AdItem> fan_units) {
        SharedPreferences.Editor editor = this.fan_units.edit();

        for (int i = 0; i < fan_units.size(); i++) {
            Gson gson = new Gson();
            AdItem item = fan_units.get(i);
            String json = gson.toJson(item);

            // Keyed by unit name, so two units with the same name leave only the later one; an
            // empty list writes nothing.
            editor.putString(item.getName(), json);
            editor.apply();
        }
    }

    private void SaveMaxUnits(List<AdItem> max_units) {
        SharedPreferences.Editor editor = this.max_units.edit();

        for (int i = 0; i < max_units.size(); i++) {
            Gson gson = new Gson();
            AdItem item = max_units.get(i);
            String json = gson.toJson(item);

            editor.putString(item.getName(), json);
            editor.apply();
        }
    }

    private void SaveConfigs(LaunchingModel model) {
        SharedPreferences.Editor editor = _configs.edit();

        editor.putInt("ad_counter", model.getAd_counter());
        // The attempt count restarts at 0 on each accepted launch, while ad_counter comes from the
        // config.
        editor.putInt("ad_attempt", 0);
        editor.putInt("ui_timer", model.getUi_timer());
        editor.putString("ad_network", model.getAd_network());
        editor.putString("list_link", model.getList_link());
        editor.putString("recent_sub_link", model.getRecent_sub_link());
        editor.putString("home_api", model.getHome_api());
        editor.putString("eps_link", model.getEps_link());
        editor.putBoolean("ads_allowed", model.isAds_allowed());

        editor.apply();
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void safedk_MyLauncherActivity_startActivity(MyLauncherActivity activity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lwocstream/watch/anime/hd/MyLauncherActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
