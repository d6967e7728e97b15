/*
 * Binds the web_action layout: a LinearLayout root holding two material buttons, a check box, a
 * button row, an included header, a message text and a WebView. bind walks the ids in a fixed
 * order and passes the header view to IncludedLayoutBinding.bind on the way. It throws with the
 * first absent id's resource name. inflate builds the layout and returns bind's result, so each
 * view the binding holds was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.R;

public final class WebActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * This is a nested binding for the included header, not a View. Its children are reached through
   * its own fields.
   */
  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final WebView webView;

  private WebActionBinding(@NonNull LinearLayout root, @NonNull MaterialButton positiveButton,
      @NonNull MaterialButton negativeButton, @NonNull CheckBox checkBox,
      @NonNull LinearLayout buttonRow, @NonNull IncludedLayoutBinding header,
      @NonNull TextView messageView, @NonNull WebView webView) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.checkBox = checkBox;
    this.buttonRow = buttonRow;
    this.header = header;
    this.messageView = messageView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root suitable layout params here. The root joins it through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.web_action_positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.web_action_negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.web_action_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The order of checks decides the message. With both buttonRow and webView absent, id holds
      // web_action_button_row when the block exits, so only that id is named.
      id = R.id.web_action_button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This is called before messageView and webView are looked up. Anything it throws surfaces
      // ahead of a missing message or web view.
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = R.id.web_action_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.web_action_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after every lookup and the header bind succeed. A
      // root of another type then throws ClassCastException.
      return new WebActionBinding((LinearLayout) rootView, positiveButton, negativeButton,
          checkBox, buttonRow, binding_header, messageView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
