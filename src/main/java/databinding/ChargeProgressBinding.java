/*
 * Finds the ten child views of the charging progress layout, among them a ProgressBar and a
 * RecyclerView, and keeps typed, final references to them. inflate creates the layout and passes
 * the root to bind; bind alone serves an already inflated root. Both end in the private
 * constructor, which only stores references, and getRoot returns the LinearLayout root. It sets no
 * values, adapters or listeners on any view, it only finds and holds them. Any absent id makes
 * bind throw, so a built instance has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.charge_progress, the charging progress screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ChargeProgressBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final TextView pointIdText;

  @NonNull
  public final TextView connectorIdText;

  @NonNull
  public final TextView statusText;

  /**
   * Only found here; its max and progress stay as the layout declares them until something else
   * sets them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView socText;

  @NonNull
  public final TextView remainingTimeText;

  /**
   * No adapter or LayoutManager is attached here, and a RecyclerView lays out no items until both
   * are set.
   */
  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final Button stopButton;

  /**
   * Private, reached only from bind; five TextView parameters sit among the others, so a reordered
   * call compiles but binds the wrong views.
   */
  private ChargeProgressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView pictureImage, @NonNull TextView pointIdText,
      @NonNull TextView connectorIdText, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull TextView socText,
      @NonNull TextView remainingTimeText, @NonNull RecyclerView detailsRecycler,
      @NonNull Button stopButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pictureImage = pictureImage;
    this.pointIdText = pointIdText;
    this.connectorIdText = connectorIdText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.socText = socText;
    this.remainingTimeText = remainingTimeText;
    this.detailsRecycler = detailsRecycler;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_* attributes on the layout's root element are dropped, since no
    // parent exists to build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root suitable LayoutParams while still
    // returning the root itself, not the parent, for bind to search.
    View root = inflater.inflate(R.layout.charge_progress, parent, false);
    // parent must be non-null here; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeProgressBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the first view that could not
    // be found.
    int id;
    // A break leaves this block at the first absent view and skips the rest; only when all ten are
    // found does the return inside run.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pictureImage;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.pointIdText;
      TextView pointIdText = ViewBindings.findChildViewById(rootView, id);
      if (pointIdText == null) {
        break missingId;
      }

      id = R.id.connectorIdText;
      TextView connectorIdText = ViewBindings.findChildViewById(rootView, id);
      if (connectorIdText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.socText;
      TextView socText = ViewBindings.findChildViewById(rootView, id);
      if (socText == null) {
        break missingId;
      }

      id = R.id.remainingTimeText;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = R.id.detailsRecycler;
      // The generic lookup casts to the androidx RecyclerView class; another view class under this
      // id throws ClassCastException rather than the missing-view exception.
      RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a LinearLayout; arguments
      // follow the constructor's order exactly.
      return new ChargeProgressBinding((LinearLayout) rootView, toolbar, pictureImage, pointIdText,
          connectorIdText, statusText, progressBar, socText, remainingTimeText, detailsRecycler,
          stopButton);
    }
    // Example: the first nine views are found but stopButton is not, so id holds R.id.stopButton
    // and the message ends in "<package>:id/stopButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
