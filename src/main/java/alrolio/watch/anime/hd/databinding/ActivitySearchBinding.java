/*
 * Gives typed access to the activity_search layout, whose root is a SwipeRefreshLayout containing
 * a search field, a result list and a toolbar. inflate inflates the layout, optionally adds it to
 * a parent and then calls bind. bind looks up the three child views in order, reuses the root as
 * the refresh layout and builds the instance. The first child found missing is reported by a
 * NullPointerException carrying its resource name.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout searchRefresh;

  @NonNull
  public final Toolbar searchToolbar;

  private ActivitySearchBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView searchRecyclerView,
      @NonNull SwipeRefreshLayout searchRefresh, @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRefresh = searchRefresh;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. In every case bind receives the layout's own
   * root, not the parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_editText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_recyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than looked up, because the lookup only searches
      // children. If the root is not a SwipeRefreshLayout, this throws ClassCastException before
      // the toolbar check runs.
      SwipeRefreshLayout searchRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      return new ActivitySearchBinding((SwipeRefreshLayout) rootView, searchEditText,
          searchRecyclerView, searchRefresh, searchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
