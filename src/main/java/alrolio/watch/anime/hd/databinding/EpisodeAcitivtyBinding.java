/*
 * Binds the episode_acitivty layout to typed fields for a FrameLayout root with nine child views.
 * These include a ScrollView content area, a list, a loading indicator, next and prev buttons and
 * a container named for native ads. inflate always routes through bind, which checks each id in
 * the order the fields are declared. It throws a NullPointerException naming the first missing
 * one. The fields are final and set once, each referring to a view under getRoot.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class EpisodeAcitivtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton Info;

  /**
   * Looked up with R.id._native__adRoot, the same constant ActivityAnimeBinding uses. Lookups stay
   * within this root, so the shared id does not mix views across layouts.
   */
  @NonNull
  public final FrameLayout NativeAdRoot;

  @NonNull
  public final ProgressBar episodeLoading;

  @NonNull
  public final RecyclerView episodeRecyclerView;

  @NonNull
  public final ScrollView episodeRoot;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final Toolbar episodeToolbar;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final AppCompatButton prev;

  private EpisodeAcitivtyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton Info,
      @NonNull FrameLayout NativeAdRoot, @NonNull ProgressBar episodeLoading,
      @NonNull RecyclerView episodeRecyclerView, @NonNull ScrollView episodeRoot,
      @NonNull TextView episodeTitle, @NonNull Toolbar episodeToolbar, @NonNull AppCompatButton next,
      @NonNull AppCompatButton prev) {
    this.rootView = rootView;
    this.Info = Info;
    this.NativeAdRoot = NativeAdRoot;
    this.episodeLoading = episodeLoading;
    this.episodeRecyclerView = episodeRecyclerView;
    this.episodeRoot = episodeRoot;
    this.episodeTitle = episodeTitle;
    this.episodeToolbar = episodeToolbar;
    this.next = next;
    this.prev = prev;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own FrameLayout. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.episode_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is scoped to rootView's children, so rootView may also be a view already placed
   * inside a larger hierarchy. For example, a layout containing every view except prev passes
   * eight checks and leaves id at R.id.prev. The message then ends with the resource name for
   * prev.
   */
  @NonNull
  public static EpisodeAcitivtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id._info;
      AppCompatButton Info = ViewBindings.findChildViewById(rootView, id);
      if (Info == null) {
        break missingId;
      }

      id = R.id._native__adRoot;
      FrameLayout NativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (NativeAdRoot == null) {
        break missingId;
      }

      id = R.id.episode_loading;
      ProgressBar episodeLoading = ViewBindings.findChildViewById(rootView, id);
      if (episodeLoading == null) {
        break missingId;
      }

      id = R.id.episode_recyclerView;
      RecyclerView episodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.episode_root;
      ScrollView episodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (episodeRoot == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.episode_toolbar;
      Toolbar episodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (episodeToolbar == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check on the root's type. A wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new EpisodeAcitivtyBinding((FrameLayout) rootView, Info, NativeAdRoot, episodeLoading,
          episodeRecyclerView, episodeRoot, episodeTitle, episodeToolbar, next, prev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
