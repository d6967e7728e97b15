/*
 * Gives typed, final references to the header, five label-and-input pairs and two buttons of the
 * counterparty form, so callers need no id lookups. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance has the root and all thirteen
 * child references set. The header is held as a nested ToolbarBinding rather than as a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import tj.itservice.banking.R;

/**
 * Binding for R.layout.form_scroll_counterparty, the counterparty application form.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class FormScrollBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; bind casts the given root to LinearLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ToolbarBinding.bind during bind, so callers reach the header's own children through
   * this object.
   */
  @NonNull
  public final ToolbarBinding includedHeader;

  @NonNull
  public final TextView label1;

  @NonNull
  public final EditText input1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final EditText input2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final EditText input3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final EditText input4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final EditText input5;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  private FormScrollBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding includedHeader,
      @NonNull TextView label1, @NonNull EditText input1, @NonNull TextView label2,
      @NonNull EditText input2, @NonNull TextView label3, @NonNull EditText input3,
      @NonNull TextView label4, @NonNull EditText input4, @NonNull TextView label5,
      @NonNull EditText input5, @NonNull Button button1, @NonNull Button button2) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.label1 = label1;
    this.input1 = input1;
    this.label2 = label2;
    this.input2 = input2;
    this.label3 = label3;
    this.input3 = input3;
    this.label4 = label4;
    this.input4 = input4;
    this.label5 = label5;
    this.input5 = input5;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
    // needs; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.form_scroll_counterparty, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that failed.
    int id;
    // A break from any check skips the constructor call and lands on the throw; a full pass
    // returns from inside, so code after this block runs only on failure.
    missingId: {
      id = R.id.includedHeader;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header view is found, so anything it throws
      // surfaces before the remaining ids are checked.
      ToolbarBinding includedHeader = ToolbarBinding.bind(includedHeaderView);

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.input3;
      EditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.input4;
      EditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.input5;
      EditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The lookups search below rootView, but this cast needs rootView itself to be a
      // LinearLayout.
      return new FormScrollBinding((LinearLayout) rootView, includedHeader, label1, input1, label2,
          input2, label3, input3, label4, input4, label5, input5, button1, button2);
    }
    // Example: if input3 is absent, id still equals R.id.input3, and the resource name given here
    // ends in id/input3, which closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
