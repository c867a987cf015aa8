/*
 * Binds the list_item layout, whose root is one TextView exposed both through getRoot() and as
 * listItemName. An inflate overload creates it and calls bind, which rejects null and casts, so
 * any other root type throws ClassCastException.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import alrolio.watch.anime.hd.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemName;

  private ListItemBinding(@NonNull TextView rootView, @NonNull TextView listItemName) {
    this.rootView = rootView;
    this.listItemName = listItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the TextView itself; attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The root and listItemName are one object, so text set through listItemName shows on the root
    // view.
    TextView listItemName = (TextView) rootView;

    return new ListItemBinding((TextView) rootView, listItemName);
  }
}
