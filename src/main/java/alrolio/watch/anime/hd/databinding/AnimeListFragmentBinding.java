/*
 * Binds the anime_list_fragment layout: a SwipeRefreshLayout root holding a RecyclerView. With
 * only one child to find, bind skips the labeled-break pattern and checks it directly. It then
 * uses the root itself as the refresh layout.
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

public final class AnimeListFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView animeListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout animeListRefresh;

  private AnimeListFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView animeListRecyclerView,
      @NonNull SwipeRefreshLayout animeListRefresh) {
    this.rootView = rootView;
    this.animeListRecyclerView = animeListRecyclerView;
    this.animeListRefresh = animeListRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching is done separately, so the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.anime_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimeListFragmentBinding bind(@NonNull View rootView) {
    // Null means no child with this id exists under the root. The message then names
    // animeList_recyclerView through getResourceName.
    RecyclerView animeListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.animeList_recyclerView);
    if (animeListRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.animeList_recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root serves as both rootView and animeListRefresh, so both fields refer to one object.
    // The cast throws ClassCastException if the layout's root is some other type.
    SwipeRefreshLayout animeListRefresh = (SwipeRefreshLayout) rootView;

    return new AnimeListFragmentBinding((SwipeRefreshLayout) rootView, animeListRecyclerView,
        animeListRefresh);
  }
}
