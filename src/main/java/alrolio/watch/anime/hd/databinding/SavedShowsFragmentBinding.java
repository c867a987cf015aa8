/*
 * Binds the saved_shows_fragment layout, whose root is a SwipeRefreshLayout holding an empty-state
 * image and a RecyclerView. inflate builds the tree from the layout and passes the root to bind,
 * which finds the two children by id and returns them with the root, so getRoot and savedRefresh
 * give callers the same refresh view.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class SavedShowsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView savedEmpty;

  @NonNull
  public final RecyclerView savedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout savedRefresh;

  private SavedShowsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatImageView savedEmpty, @NonNull RecyclerView savedRecyclerView,
      @NonNull SwipeRefreshLayout savedRefresh) {
    this.rootView = rootView;
    this.savedEmpty = savedEmpty;
    this.savedRecyclerView = savedRecyclerView;
    this.savedRefresh = savedRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedShowsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedShowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.saved_shows_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedShowsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw, and id then names the first of the two
    // lookups that came back null.
    missingId: {
      id = R.id.saved_empty;
      AppCompatImageView savedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (savedEmpty == null) {
        break missingId;
      }

      id = R.id.saved_recyclerView;
      RecyclerView savedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedRecyclerView == null) {
        break missingId;
      }

      // The refresh layout needs no lookup because it is the root itself, so savedRefresh and
      // rootView end up as the same object; a root of any other type makes the cast throw
      // ClassCastException.
      SwipeRefreshLayout savedRefresh = (SwipeRefreshLayout) rootView;

      return new SavedShowsFragmentBinding((SwipeRefreshLayout) rootView, savedEmpty,
          savedRecyclerView, savedRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
