/*
 * Binds the pass_acitivty layout: a FrameLayout root holding a nested FrameLayout, an
 * AppCompatButton, a LinearLayout and a ProgressBar, which bind requires in that order. inflate
 * creates the tree and delegates to bind. The first absent child stops the lookup with a
 * NullPointerException naming its id. A child of the wrong class throws ClassCastException at its
 * own lookup.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class PassAcitivtyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id under the root; it shares the root's type but is a different object
   * from getRoot().
   */
  @NonNull
  public final FrameLayout NativeAdRoot;

  @NonNull
  public final AppCompatButton Start;

  @NonNull
  public final LinearLayout passAll;

  @NonNull
  public final ProgressBar passLoading;

  private PassAcitivtyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout NativeAdRoot,
      @NonNull AppCompatButton Start, @NonNull LinearLayout passAll,
      @NonNull ProgressBar passLoading) {
    this.rootView = rootView;
    this.NativeAdRoot = NativeAdRoot;
    this.Start = Start;
    this.passAll = passAll;
    this.passLoading = passLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate returns the FrameLayout root for bind; attachToParent true adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pass_acitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassAcitivtyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if pass_all is missing, _native__adRoot and _start are found first, id holds
    // R.id.pass_all at the break, and the message names pass_all.
    missingId: {
      id = R.id._native__adRoot;
      FrameLayout NativeAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (NativeAdRoot == null) {
        break missingId;
      }

      id = R.id._start;
      AppCompatButton Start = ViewBindings.findChildViewById(rootView, id);
      if (Start == null) {
        break missingId;
      }

      id = R.id.pass_all;
      LinearLayout passAll = ViewBindings.findChildViewById(rootView, id);
      if (passAll == null) {
        break missingId;
      }

      id = R.id.pass_loading;
      ProgressBar passLoading = ViewBindings.findChildViewById(rootView, id);
      if (passLoading == null) {
        break missingId;
      }

      // Reached once all four children are found; the root cast requires a FrameLayout.
      return new PassAcitivtyBinding((FrameLayout) rootView, NativeAdRoot, Start, passAll,
          passLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
