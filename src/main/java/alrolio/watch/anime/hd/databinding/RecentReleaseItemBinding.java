/*
 * Binds the recent_release_item layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up the episode text, poster image and title text
 * by id and keeps them with the LinearLayout root. Callers can also call bind directly on a view
 * they already have, then read the public fields or getRoot.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class RecentReleaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newEpisode;

  @NonNull
  public final ImageView newPoster;

  @NonNull
  public final TextView newTitle;

  private RecentReleaseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView newEpisode,
      @NonNull ImageView newPoster, @NonNull TextView newTitle) {
    this.rootView = rootView;
    this.newEpisode = newEpisode;
    this.newPoster = newPoster;
    this.newTitle = newTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentReleaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentReleaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recent_release_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentReleaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.new_episode;
      TextView newEpisode = ViewBindings.findChildViewById(rootView, id);
      if (newEpisode == null) {
        break missingId;
      }

      id = R.id.new_poster;
      ImageView newPoster = ViewBindings.findChildViewById(rootView, id);
      if (newPoster == null) {
        break missingId;
      }

      id = R.id.new_title;
      TextView newTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new RecentReleaseItemBinding((LinearLayout) rootView, newEpisode, newPoster,
          newTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
