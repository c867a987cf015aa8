/*
 * Binds the episodes_item layout: a RelativeLayout root with two text views and an image view.
 * inflate inflates the layout and hands its root to bind. bind finds episodes_number,
 * episodes_type and eps_item_history_icon in that order, stopping at the first one that is absent
 * with a NullPointerException naming it. A successful bind yields an instance whose getRoot is the
 * RelativeLayout.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class EpisodesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView episodesNumber;

  @NonNull
  public final TextView episodesType;

  @NonNull
  public final ImageView epsItemHistoryIcon;

  private EpisodesItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView episodesNumber,
      @NonNull TextView episodesType, @NonNull ImageView epsItemHistoryIcon) {
    this.rootView = rootView;
    this.episodesNumber = episodesNumber;
    this.episodesType = episodesType;
    this.epsItemHistoryIcon = epsItemHistoryIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while leaving attachToParent false lets the root pick up layout parameters from
   * parent without being added to it. Only a true attachToParent makes addView run, and then
   * parent must be non-null.
   */
  @NonNull
  public static EpisodesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episodes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.episodes_number;
      TextView episodesNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodesNumber == null) {
        break missingId;
      }

      id = R.id.episodes_type;
      TextView episodesType = ViewBindings.findChildViewById(rootView, id);
      if (episodesType == null) {
        break missingId;
      }

      id = R.id.eps_item_history_icon;
      ImageView epsItemHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (epsItemHistoryIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type. Each field here is a distinct
      // child, and none is the root itself.
      return new EpisodesItemBinding((RelativeLayout) rootView, episodesNumber, episodesType,
          epsItemHistoryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
