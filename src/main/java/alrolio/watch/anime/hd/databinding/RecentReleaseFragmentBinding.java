/*
 * Binds the recent_release_fragment layout, a SwipeRefreshLayout root around a RecyclerView. bind
 * requires the RecyclerView by id and throws a NullPointerException with its resource name when it
 * is absent. The root then doubles as recentReleaseRefresh, so that field and getRoot() are the
 * same object.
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

public final class RecentReleaseFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recentReleaseRecyclerView;

  /**
   * Same object as rootView; the layout has no separate refresh view.
   */
  @NonNull
  public final SwipeRefreshLayout recentReleaseRefresh;

  private RecentReleaseFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recentReleaseRecyclerView,
      @NonNull SwipeRefreshLayout recentReleaseRefresh) {
    this.rootView = rootView;
    this.recentReleaseRecyclerView = recentReleaseRecyclerView;
    this.recentReleaseRefresh = recentReleaseRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentReleaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentReleaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the SwipeRefreshLayout root; addView attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recent_release_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentReleaseFragmentBinding bind(@NonNull View rootView) {
    // With a single required lookup, the check and the throw are inline.
    int id = R.id.recentRelease_recyclerView;
    RecyclerView recentReleaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recentReleaseRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No lookup: the root is the refresh view, so a root of any other type throws
    // ClassCastException here.
    SwipeRefreshLayout recentReleaseRefresh = (SwipeRefreshLayout) rootView;

    return new RecentReleaseFragmentBinding((SwipeRefreshLayout) rootView, recentReleaseRecyclerView,
        recentReleaseRefresh);
  }
}
