/*
 * Binds the list_acitivty layout, which uses the same six child ids and view types as
 * genres_acitivty: a ProgressBar, RecyclerView, SwipeRefreshLayout, Toolbar, RelativeLayout and
 * nested LinearLayout under a LinearLayout root. inflate creates the tree and hands it to bind,
 * which checks the children in that fixed order. A missing child aborts with a
 * NullPointerException naming the first absent id, and a view of the wrong class throws
 * ClassCastException at its lookup. Only a complete set of six produces the binding.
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

public final class ListAcitivtyBinding implements ViewBinding {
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
   * Found by id under the root, so it is a separate LinearLayout from the one getRoot() returns.
   */
  @NonNull
  public final LinearLayout listRoot;

  private ListAcitivtyBinding(@NonNull LinearLayout rootView,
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
  public static ListAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach, so the LinearLayout root rather than the parent comes back and
    // reaches bind; addView then attaches it when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAcitivtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if banner_adRoot is the only missing id, the first four lookups pass, id equals
    // R.id.banner_adRoot at the break, and the thrown message names banner_adRoot.
    missingId: {
      id = R.id.activityList_loading;
      // The declared variable type fixes the cast, so this id must sit on a ProgressBar.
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

      // Built only after every lookup has succeeded; the cast assumes a LinearLayout root.
      return new ListAcitivtyBinding((LinearLayout) rootView, activityListLoading,
          activityListRecyclerView, activityListRefresh, activityListToolbar, bannerAdRoot,
          listRoot);
    }
    // Runs only after a break, while id still holds the failing id, and turns that id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
