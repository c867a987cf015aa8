/*
 * Binds the episodes_acitivty layout, a FrameLayout root containing a banner container, a loading
 * indicator, a list, a LinearLayout content area and a toolbar. Either inflate overload inflates
 * the layout without attaching it, optionally adds it to a parent, and passes the root to bind.
 * bind looks up the five children in order. It either returns a fully populated instance or throws
 * a NullPointerException naming the first absent id.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class EpisodesAcitivtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  @NonNull
  public final ProgressBar episodesLoading;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final LinearLayout episodesRoot;

  @NonNull
  public final Toolbar episodesToolbar;

  private EpisodesAcitivtyBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bannerAdRoot, @NonNull ProgressBar episodesLoading,
      @NonNull RecyclerView episodesRecyclerView, @NonNull LinearLayout episodesRoot,
      @NonNull Toolbar episodesToolbar) {
    this.rootView = rootView;
    this.bannerAdRoot = bannerAdRoot;
    this.episodesLoading = episodesLoading;
    this.episodesRecyclerView = episodesRecyclerView;
    this.episodesRoot = episodesRoot;
    this.episodesToolbar = episodesToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the root's layout_ attributes are not applied. The three-argument
    // overload supplies a parent for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episodes_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each assignment casts the found view to the declared type. A
   * view with the right id but another class throws ClassCastException at that line instead of
   * breaking out. For example, with banner_adRoot present but episodes_loading missing, id is
   * R.id.episodes_loading when the block breaks.
   */
  @NonNull
  public static EpisodesAcitivtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_adRoot;
      RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.episodes_loading;
      ProgressBar episodesLoading = ViewBindings.findChildViewById(rootView, id);
      if (episodesLoading == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerView;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.episodes_root;
      LinearLayout episodesRoot = ViewBindings.findChildViewById(rootView, id);
      if (episodesRoot == null) {
        break missingId;
      }

      id = R.id.episodes_toolbar;
      Toolbar episodesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (episodesToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every constructor argument is non-null.
      return new EpisodesAcitivtyBinding((FrameLayout) rootView, bannerAdRoot, episodesLoading,
          episodesRecyclerView, episodesRoot, episodesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
