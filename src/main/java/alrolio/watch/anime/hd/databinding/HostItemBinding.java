/*
 * Binds the host_item layout: a RelativeLayout root holding a TextView and an AppCompatButton.
 * inflate creates the tree and passes it to bind, which looks up the TextView first and the button
 * second. The first absent view ends the lookup with a NullPointerException carrying its resource
 * name, and the binding is built only when both are present.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class HostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView serverItmTitle;

  @NonNull
  public final AppCompatButton serverItmWatch;

  private HostItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView serverItmTitle,
      @NonNull AppCompatButton serverItmWatch) {
    this.rootView = rootView;
    this.serverItmTitle = serverItmTitle;
    this.serverItmWatch = serverItmWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the RelativeLayout as the returned view; attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.host_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with server_itm_title present but server_itm_watch absent, id was reassigned to
    // R.id.server_itm_watch before the failed check, so the message names the button's id and not
    // the title's.
    missingId: {
      id = R.id.server_itm_title;
      TextView serverItmTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverItmTitle == null) {
        break missingId;
      }

      id = R.id.server_itm_watch;
      AppCompatButton serverItmWatch = ViewBindings.findChildViewById(rootView, id);
      if (serverItmWatch == null) {
        break missingId;
      }

      // The root cast requires the top element of host_item to be a RelativeLayout, or
      // ClassCastException follows.
      return new HostItemBinding((RelativeLayout) rootView, serverItmTitle, serverItmWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
