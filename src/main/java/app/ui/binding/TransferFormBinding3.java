/*
 * Binds the transfer_form3 layout, rooted at a ConstraintLayout, into one object with a typed
 * public field for each of eighteen required children. These include a WalletPicker, text inputs,
 * a progress bar and text labels. Both inflate overloads inflate the layout detached and pass its
 * root to bind. bind looks up each child by ID in field declaration order and wraps the toolbar
 * child in a nested ToolbarBinding. It builds the instance only when all children are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * The constructor is private, so instances come only from bind, and each field is final and set
 * once there.
 */
public final class TransferFormBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Typed as TextInputEditText, while editText5 is a plain EditText; each lookup result is cast to
   * the declared type on assignment.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the toolbar child, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final TextView tvTargetTitle2;

  @NonNull
  public final TextView tvTargetValue;

  /**
   * Typed as plain View, so bind accepts any view class found under R.id.view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WalletPicker walletPicker;

  private TransferFormBinding3(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull TextInputEditText editText, @NonNull EditText editText5,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvSourceTitle, @NonNull TextView tvSourceValue,
      @NonNull TextView tvTargetTitle, @NonNull TextView tvTargetTitle2,
      @NonNull TextView tvTargetValue, @NonNull View view, @NonNull WalletPicker walletPicker) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.editText5 = editText5;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvSourceTitle = tvSourceTitle;
    this.tvSourceValue = tvSourceValue;
    this.tvTargetTitle = tvTargetTitle;
    this.tvTargetTitle2 = tvTargetTitle2;
    this.tvTargetValue = tvTargetValue;
    this.view = view;
    this.walletPicker = walletPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind expects. A
    // given parent only supplies layout params until the addView below, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFormBinding3 bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break skips the constructor and leaves id on the view that
    // was not found.
    missingId: {
      id = R.id.button;
      // findChildViewById is generic, so a view found under this ID with an incompatible class
      // throws ClassCastException at the assignment instead of breaking out.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and passed to ToolbarBinding.bind, whose result is stored in the
      // toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvSourceTitle;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tvSourceValue;
      TextView tvSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceValue == null) {
        break missingId;
      }

      id = R.id.tvTargetTitle;
      TextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      id = R.id.tvTargetTitle2;
      TextView tvTargetTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTargetValue;
      TextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // Matched by ID only, with no type constraint beyond View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eighteen required children were found.
      id = R.id.walletPicker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, which must stay in step with the fields it assigns.
      return new TransferFormBinding3((ConstraintLayout) rootView, button, editText, editText5,
          imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5,
          progressBar, binding_toolbar, tvSourceTitle, tvSourceValue, tvTargetTitle, tvTargetTitle2,
          tvTargetValue, view, walletPicker);
    }
    // Example: if only tvTargetValue is missing, all earlier lookups succeed, id stays
    // R.id.tvTargetValue, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
