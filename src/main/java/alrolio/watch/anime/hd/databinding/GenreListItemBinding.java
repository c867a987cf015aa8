/*
 * Binds the genre_list_item layout, whose root is a single TextView exposed both through getRoot()
 * and as name. Either inflate overload creates the view and hands it to bind, which checks for
 * null and casts, throwing ClassCastException for any other view type.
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

public final class GenreListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private GenreListItemBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the TextView rather than the parent; the
    // explicit addView then attaches it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.genre_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The root and name are one object, so text set through name shows on the root view.
    TextView name = (TextView) rootView;

    return new GenreListItemBinding((TextView) rootView, name);
  }
}
