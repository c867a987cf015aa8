/*
 * Binds the show_item layout. inflate creates the view tree and passes its root to bind, which
 * finds the poster image and the two text views by id and stores them in ListItmPoster,
 * ListItmTitle and ListItmYear beside the LinearLayout root. The binding can also be made with
 * bind alone from an already inflated row view.
 */
package alrolio.watch.anime.hd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import alrolio.watch.anime.hd.R;

public final class ShowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ListItmPoster;

  @NonNull
  public final TextView ListItmTitle;

  @NonNull
  public final TextView ListItmYear;

  private ShowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ListItmPoster,
      @NonNull TextView ListItmTitle, @NonNull TextView ListItmYear) {
    this.rootView = rootView;
    this.ListItmPoster = ListItmPoster;
    this.ListItmTitle = ListItmTitle;
    this.ListItmYear = ListItmYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in poster, title, year order, so when several views are absent only the first in
    // that order is named in the exception.
    missingId: {
      id = R.id._list_itm_poster;
      ImageView _list_itm_poster = ViewBindings.findChildViewById(rootView, id);
      if (_list_itm_poster == null) {
        break missingId;
      }

      id = R.id._list_itm_title;
      TextView _list_itm_title = ViewBindings.findChildViewById(rootView, id);
      if (_list_itm_title == null) {
        break missingId;
      }

      id = R.id._list_itm_year;
      TextView _list_itm_year = ViewBindings.findChildViewById(rootView, id);
      if (_list_itm_year == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ShowItemBinding((LinearLayout) rootView, _list_itm_poster, _list_itm_title,
          _list_itm_year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
