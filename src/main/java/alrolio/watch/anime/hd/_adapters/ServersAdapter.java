/*
 * Lists streaming servers for one episode; each row's watch button opens the web player with that
 * server's link and the episode slug given at construction. The link passes from the click to
 * WebPlayer through the global_link field.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import java.util.List;

import alrolio.watch.anime.hd.MyWebPlayerActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.ServerItem;

public class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ViewHolder> {

    private final Activity activity;
    private final List<ServerItem> items;

    /**
     * The same slug goes to every row and is passed to the player unchanged.
     */
    private final String slug;

    private String global_link;

    public ServersAdapter(Activity activity, List<ServerItem> items, String slug) {

        this.activity = activity;
        this.items = items;

        this.slug = slug;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.host_item, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        ServerItem item = items.get(position);

        String name = item.getName();

        holder.server_title.setText(name);

        // Only the button responds, not the row; it captures this row's item so recycling can't
        // mix up links.
        holder.server_watch.setOnClickListener(v -> {

            global_link = item.getLink();

            WebPlayer();

        });

    }

    private void WebPlayer() {
        
        Intent intent = new Intent(activity, MyWebPlayerActivity.class);

        intent.putExtra("link", global_link);
        intent.putExtra("slug", slug);

        // The player is started with the NEW_TASK flag, so Android places it according to task
        // affinity rather than always on the current task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        safedk_Activity_startActivity(activity, intent);

    }

    /**
     * Logs a fixed debug line, then starts the activity; a null intent is skipped.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView server_title;
        private final Button server_watch;

        ViewHolder(View view) {

            super(view);

            server_title = view.findViewById(R.id.server_itm_title);
            server_watch = view.findViewById(R.id.server_itm_watch);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
