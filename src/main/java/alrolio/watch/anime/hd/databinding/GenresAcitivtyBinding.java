/*
 * Binds the genres_acitivty layout: a LinearLayout root holding a ProgressBar, a RecyclerView, a
 * SwipeRefreshLayout, a Toolbar, a RelativeLayout and a nested LinearLayout. inflate builds the
 * view tree and delegates to bind. bind looks up the six children by id in a fixed order and
 * builds the binding only when all of them exist. The first absent child stops the lookup with a
 * NullPointerException naming that id, so later children are not checked. The root is cast to
 * LinearLayout, so a root of another type fails with ClassCastException.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class GenresAcitivtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityListLoading;

  @NonNull
  public final RecyclerView activityListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activityListRefresh;

  @NonNull
  public final Toolbar activityListToolbar;

  @NonNull
  public final RelativeLayout bannerAdRoot;

  /**
   * A child of rootView found by its own id, distinct from the object returned by getRoot().
   */
  @NonNull
  public final LinearLayout listRoot;

  private GenresAcitivtyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityListLoading, @NonNull RecyclerView activityListRecyclerView,
      @NonNull SwipeRefreshLayout activityListRefresh, @NonNull Toolbar activityListToolbar,
      @NonNull RelativeLayout bannerAdRoot, @NonNull LinearLayout listRoot) {
    this.rootView = rootView;
    this.activityListLoading = activityListLoading;
    this.activityListRecyclerView = activityListRecyclerView;
    this.activityListRefresh = activityListRefresh;
    this.activityListToolbar = activityListToolbar;
    this.bannerAdRoot = bannerAdRoot;
    this.listRoot = listRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenresAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenresAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root and not the parent,
    // which bind would otherwise search; the manual addView attaches it only when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.genres_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenresAcitivtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if activityList_toolbar is absent, the first three lookups succeed, id holds
    // R.id.activityList_toolbar when the break runs, and the message ends with that id's full
    // resource name in package:id/entry form.
    missingId: {
      id = R.id.activityList_loading;
      // findChildViewById returns the view cast to the declared type, so an id that exists on a
      // view of another class throws ClassCastException instead of reaching the missing-id path.
      ProgressBar activityListLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityListLoading == null) {
        break missingId;
      }

      id = R.id.activityList_recyclerView;
      RecyclerView activityListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityListRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityList_refresh;
      SwipeRefreshLayout activityListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activityListRefresh == null) {
        break missingId;
      }

      id = R.id.activityList_toolbar;
      Toolbar activityListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityListToolbar == null) {
        break missingId;
      }

      id = R.id.banner_adRoot;
      RelativeLayout bannerAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdRoot == null) {
        break missingId;
      }

      id = R.id.list_root;
      LinearLayout listRoot = ViewBindings.findChildViewById(rootView, id);
      if (listRoot == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new GenresAcitivtyBinding((LinearLayout) rootView, activityListLoading,
          activityListRecyclerView, activityListRefresh, activityListToolbar, bannerAdRoot,
          listRoot);
    }
    // Runs only after a break, while id still holds the failing id, and turns the numeric id into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
