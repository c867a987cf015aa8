/*
 * Plays a link inside a full-screen WebView with JavaScript on, loading the address from the
 * "link" extra and showing a blank page when there is none. A Timer started by MenuBar keeps the
 * system bars hidden; it is created in onCreate, replaced in onResume, and cancelled in onDestroy,
 * which also clears and destroys the WebView.
 */
package alrolio.watch.anime.hd;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyWebPlayerActivity extends AppCompatActivity {

    private WebView web_view;
    private Timer autoUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which works because the window's decor view already
        // exists; onResume runs MenuBar again and replaces this Timer.
        MenuBar();
        setContentView(R.layout.web_player_activity);

        web_view = findViewById(R.id.webView);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the load only for that exact string; any other link,
                // redirects included, loads inside this WebView rather than leaving the app.
                return request.getUrl().toString().equals("popupURL");
            }
        });
        web_view.getSettings().setJavaScriptEnabled(true);

        if (getIntent().hasExtra("link")) {
            String _link = getIntent().getExtras().getString("link");
            web_view.loadUrl(_link);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // autoUpdate is set by the MenuBar call in onCreate, so it is not null here.
        autoUpdate.cancel();
        if (web_view != null) {
            web_view.clearHistory();
            web_view.clearCache(true);
            web_view.destroy();
            web_view = null;
        }
    }

    /**
     * Every 2 ms, after a 1 ms delay, re-applies the immersive flags on the UI thread, hiding the
     * bars again whenever the system shows them. Each call replaces the previous Timer, and
     * onDestroy cancels the last one.
     */
    public void MenuBar() {
        final View decorView = getWindow().getDecorView();
        if (autoUpdate != null) autoUpdate.cancel();
        autoUpdate = new Timer();
        autoUpdate.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN)); // hide status bar
            }
        }, 1, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MenuBar();
    }

}
