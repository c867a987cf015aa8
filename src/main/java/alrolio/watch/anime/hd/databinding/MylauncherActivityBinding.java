/*
 * Binds the mylauncher_activity layout: a FrameLayout root with an AppCompatButton, a ProgressBar
 * and a TextView. inflate creates the tree and bind looks the three children up in that order,
 * each field tied to the id written beside it, such as SplshButton to R.id._splsh__button. Any
 * absent child ends bind with a NullPointerException naming the first missing id. Only a complete
 * set produces the binding.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class MylauncherActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton SplshButton;

  @NonNull
  public final ProgressBar SplshLoading;

  @NonNull
  public final TextView SplshMsg;

  private MylauncherActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton SplshButton, @NonNull ProgressBar SplshLoading,
      @NonNull TextView SplshMsg) {
    this.rootView = rootView;
    this.SplshButton = SplshButton;
    this.SplshLoading = SplshLoading;
    this.SplshMsg = SplshMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MylauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the FrameLayout root, not the parent; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.mylauncher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylauncherActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if _splsh__msg is absent while the button and ProgressBar exist, the first two
    // checks pass and the message names _splsh__msg.
    missingId: {
      id = R.id._splsh__button;
      AppCompatButton SplshButton = ViewBindings.findChildViewById(rootView, id);
      if (SplshButton == null) {
        break missingId;
      }

      id = R.id._splsh__loading;
      ProgressBar SplshLoading = ViewBindings.findChildViewById(rootView, id);
      if (SplshLoading == null) {
        break missingId;
      }

      id = R.id._splsh__msg;
      TextView SplshMsg = ViewBindings.findChildViewById(rootView, id);
      if (SplshMsg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new MylauncherActivityBinding((FrameLayout) rootView, SplshButton, SplshLoading,
          SplshMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
