/*
 * Shows genre names in a list and opens GenresActivity for the tapped genre, passing its link and
 * name as extras. No ads or shared fields are involved: each row's click listener captures its own
 * link and name at bind time.
 */
package alrolio.watch.anime.hd._adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import java.util.List;

import alrolio.watch.anime.hd.GenresActivity;
import alrolio.watch.anime.hd.R;
import alrolio.watch.anime.hd._data_models.MyItem;

public class GenresAdapter extends RecyclerView.Adapter<GenresAdapter.ViewHolder> {

    private final List<MyItem> items;
    private final Activity activity;

    public GenresAdapter(Activity activity, List<MyItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public GenresAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.genre_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenresAdapter.ViewHolder holder, int position) {

        MyItem myItem  = items.get(position);
        String link = myItem.getLink();
        String name = myItem.getName();

        holder.genre_name.setText(name);

        // Only the name TextView takes clicks, not the whole row. The listener is reset on each
        // bind, so a recycled holder opens its current genre.
        holder.genre_name.setOnClickListener(view ->
                GenresList(link, name)
        );
    }

    /**
     * Sends the link under "link" and the display name under "name", for the next screen to fetch
     * and title the list.
     */
    private void GenresList(String link, String name) {
        Intent intent = new Intent(activity, GenresActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("name", name);
        safedk_Activity_startActivity(activity, intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Logs the call, then starts the activity if an intent is given.
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Looks up the name view once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView genre_name;

        ViewHolder(View view) {
            super(view);

            genre_name = view.findViewById(R.id.genre_name);
        }
    }

}
