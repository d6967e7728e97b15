/*
 * Binds the row_item layout, a LinearLayout root holding a title, an icon, a subtitle, an amount
 * and a status view. inflate inflates the layout, attaches it if asked, and passes it to bind.
 * bind looks up the five children in that order and builds the holder. The first missing child
 * ends the lookup with a NullPointerException that names it.
 */
package app.ui.binding;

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
import tj.itservice.banking.R;


public final class RowItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView statusView;

  private RowItemBinding(@NonNull LinearLayout root,
      @NonNull TextView titleView, @NonNull ImageView iconView,
      @NonNull TextView subtitleView, @NonNull TextView amountView,
      @NonNull TextView statusView) {
    this.root = root;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.statusView = statusView;
  }
  
  @NonNull
  public static RowItemBinding bind(@NonNull View view) {
          int id;
          // Each break skips the constructor and falls through to the throw below, with id naming
          // the view that failed. If subtitle_view and status_view were both absent, for example,
          // only subtitle_view would be reported, because status_view is never looked up.
          missingId: {
        id = R.id.title_view;
        TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
          break missingId;
        }
        id = R.id.icon_view;
        ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (iconView == null) {
          break missingId;
        }
        id = R.id.subtitle_view;
        TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
          break missingId;
        }
        id = R.id.amount_view;
        TextView amountView = (TextView)ViewBindings.findChildViewById(view, id);
        if (amountView == null) {
          break missingId;
        }
        id = R.id.status_view;
        TextView statusView = (TextView)ViewBindings.findChildViewById(view, id);
        if (statusView == null) {
          break missingId;
        }
        // The cast requires the row's top element to be a LinearLayout; any other root type fails
        // here with ClassCastException.
        return new RowItemBinding((LinearLayout) view, titleView, iconView, subtitleView,
            amountView, statusView);
          }
          String missingId = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  
  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup leaves the row already added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
