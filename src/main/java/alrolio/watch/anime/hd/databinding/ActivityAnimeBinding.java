/*
 * Holds typed references to the views of the activity_anime layout so callers skip repeated id
 * lookups. Either inflate overload inflates the layout and passes the new root to bind. bind looks
 * up thirteen child views by id, casts the root to FrameLayout and hands everything to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * id instead of returning a partly filled object. Once built, every field points at a view inside
 * the tree returned by getRoot.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class ActivityAnimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView AnimeGenresRecyclerView;

  @NonNull
  public final ProgressBar AnimeLoading;

  @NonNull
  public final ImageView AnimePoster;

  @NonNull
  public final AppCompatButton AnimeReleased;

  @NonNull
  public final NestedScrollView AnimeRoot;

  @NonNull
  public final TextView AnimeSecondTitle;

  @NonNull
  public final AppCompatButton AnimeStatus;

  @NonNull
  public final TextView AnimeSummary;

  @NonNull
  public final TextView AnimeTitle;

  @NonNull
  public final AppCompatButton AnimeType;

  @NonNull
  public final AppCompatButton Eps;

  @NonNull
  public final FrameLayout NativeAdRoot;

  @NonNull
  public final Toolbar animeToolbar;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure each argument
   * was found in the root's subtree.
   */
  private ActivityAnimeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView AnimeGenresRecyclerView, @NonNull ProgressBar AnimeLoading,
      @NonNull ImageView AnimePoster, @NonNull AppCompatButton AnimeReleased,
      @NonNull NestedScrollView AnimeRoot, @NonNull TextView AnimeSecondTitle,
      @NonNull AppCompatButton AnimeStatus, @NonNull TextView AnimeSummary,
      @NonNull TextView AnimeTitle, @NonNull AppCompatButton AnimeType,
      @NonNull AppCompatButton Eps, @NonNull FrameLayout NativeAdRoot,
      @NonNull Toolbar animeToolbar) {
    this.rootView = rootView;
    this.AnimeGenresRecyclerView = AnimeGenresRecyclerView;
    this.AnimeLoading = AnimeLoading;
    this.AnimePoster = AnimePoster;
    this.AnimeReleased = AnimeReleased;
    this.AnimeRoot = AnimeRoot;
    this.AnimeSecondTitle = AnimeSecondTitle;
    this.AnimeStatus = AnimeStatus;
    this.AnimeSummary = AnimeSummary;
    this.AnimeTitle = AnimeTitle;
    this.AnimeType = AnimeType;
    this.Eps = Eps;
    this.NativeAdRoot = NativeAdRoot;
    this.animeToolbar = animeToolbar;
  }

  /**
   * Returns the inflated root narrowed to FrameLayout, the same object bind cast and stored.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, so they
    // are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and attached afterwards by addView. So
   * parent only supplies layout parameters for the root, and the returned binding wraps the
   * layout's own root rather than the parent. Passing true for attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and search only the children of rootView, so an id placed on
   * rootView itself would not be found. For example, if the layout lacked _anime__poster, the
   * first three lookups succeed and id is left at R.id._anime__poster. The thrown message then
   * ends with that id's resource name, in the form package:id/_anime__poster.
   */
  @NonNull
  public static ActivityAnimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id._anime__genresRecyclerView;
      RecyclerView AnimeGenresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (AnimeGenresRecyclerView == null) {
        break missingId;
      }

      id = R.id._anime__loading;
      ProgressBar AnimeLoading = ViewBindings.findChildViewById(rootView, id);
      if (AnimeLoading == null) {
        break missingId;
      }

      id = R.id._anime__poster;
      ImageView AnimePoster = ViewBindings.findChildViewById(rootView, id);
      if (AnimePoster == null) {
        break missingId;
      }

      id = R.id._anime__released;
      AppCompatButton AnimeReleased = ViewBindings.findChildViewById(rootView, id);
      if (AnimeReleased == null) {
        break missingId;
      }

      id = R.id._anime__root;
      NestedScrollView AnimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (AnimeRoot == null) {
        break missingId;
      }

      id = R.id._anime__secondTitle;
      TextView AnimeSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (AnimeSecondTitle == null) {
        break missingId;
      }

      id = R.id._anime__status;
      AppCompatButton AnimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (AnimeStatus == null) {
        break missingId;
      }

      id = R.id._anime__summary;
      TextView AnimeSummary = ViewBindings.findChildViewById(rootView, id);
      if (AnimeSummary == null) {
        break missingId;
      }

      id = R.id._anime__title;
      TextView AnimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (AnimeTitle == null) {
        break missingId;
      }

      id = R.id._anime__type;
      AppCompatButton AnimeType = ViewBindings.findChildViewById(rootView, id);
      if (AnimeType == null) {
        break missingId;
      }

      id = R.id.__eps;
      AppCompatButton Eps = ViewBindings.findChildViewById(rootView, id);
      if (Eps == null) {
        break missingId;
      }

      id = R.id._native__adRoot;
      FrameLayout NativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (NativeAdRoot == null) {
        break missingId;
      }

      id = R.id.anime__toolbar;
      Toolbar animeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animeToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. bind checks only the children, so a
      // different root type fails here with a ClassCastException rather than the missing-view
      // message.
      return new ActivityAnimeBinding((FrameLayout) rootView, AnimeGenresRecyclerView, AnimeLoading,
          AnimePoster, AnimeReleased, AnimeRoot, AnimeSecondTitle, AnimeStatus, AnimeSummary,
          AnimeTitle, AnimeType, Eps, NativeAdRoot, animeToolbar);
    }
    // Reached only through a break, so id holds the constant of the view that was not found;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
