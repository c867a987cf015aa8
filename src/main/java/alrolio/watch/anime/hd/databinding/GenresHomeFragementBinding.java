/*
 * Binds the genres_home_fragement layout, whose root is a SwipeRefreshLayout wrapping a
 * RecyclerView. bind requires the RecyclerView by id and fails with a NullPointerException naming
 * that id when it is absent. It then reuses the root as the refresh view, so genresListRefresh and
 * getRoot() return the same object.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class GenresHomeFragementBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView genresListRecyclerView;

  /**
   * Same object as rootView; there is no separate refresh view inside the layout.
   */
  @NonNull
  public final SwipeRefreshLayout genresListRefresh;

  private GenresHomeFragementBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView genresListRecyclerView,
      @NonNull SwipeRefreshLayout genresListRefresh) {
    this.rootView = rootView;
    this.genresListRecyclerView = genresListRecyclerView;
    this.genresListRefresh = genresListRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenresHomeFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenresHomeFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent depends on attachToRoot being false here;
    // addView below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.genres_home_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenresHomeFragementBinding bind(@NonNull View rootView) {
      // With one required child, a single check and throw stands in for the labeled break block
      // used by multi-child bindings.
      int id = R.id.genresList_recyclerView;
      RecyclerView genresListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (genresListRecyclerView == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // No lookup: the layout root is the refresh view, and a root of any other type throws
      // ClassCastException here.
      SwipeRefreshLayout genresListRefresh = (SwipeRefreshLayout) rootView;
    return new GenresHomeFragementBinding((SwipeRefreshLayout) rootView, genresListRecyclerView,
        genresListRefresh);
  }
}
