/*
 * Binds the genre_item layout, whose root view is itself an AppCompatButton, so the binding holds
 * one view under two names. Callers either inflate the layout through an inflate overload, which
 * ends in bind, or call bind on a view they already have. bind does no lookup; it only casts, so a
 * view of another type fails with ClassCastException.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import alrolio.watch.anime.hd.R;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * Same object as rootView, because the layout root is the button itself.
   */
  @NonNull
  public final AppCompatButton genreName;

  private GenreItemBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton genreName) {
    this.rootView = rootView;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the inflated button as the returned view,
    // while a non-null parent still shapes its layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    AppCompatButton genreName = (AppCompatButton) rootView;

    return new GenreItemBinding((AppCompatButton) rootView, genreName);
  }
}
