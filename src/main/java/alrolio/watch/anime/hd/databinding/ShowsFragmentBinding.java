/*
 * Binds the shows_fragment layout, a SwipeRefreshLayout root around a RecyclerView. inflate builds
 * the tree and passes the root to bind, which finds the list by id and exposes the root both
 * through getRoot and as showsRefresh.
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

public final class ShowsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView showsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout showsRefresh;

  private ShowsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView showsRecyclerView, @NonNull SwipeRefreshLayout showsRefresh) {
    this.rootView = rootView;
    this.showsRecyclerView = showsRecyclerView;
    this.showsRefresh = showsRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shows_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowsFragmentBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain null check does the work of a labelled block;
    // getResourceName turns the id into its resource name for the message.
    int id = R.id.shows_recyclerView;
    RecyclerView showsRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (showsRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The refresh layout is the root itself, so no lookup is done and showsRefresh and rootView
    // refer to the same object.
    SwipeRefreshLayout showsRefresh = (SwipeRefreshLayout) rootView;

    return new ShowsFragmentBinding((SwipeRefreshLayout) rootView, showsRecyclerView, showsRefresh);
  }
}
