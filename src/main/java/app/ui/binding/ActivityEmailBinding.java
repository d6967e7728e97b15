/*
 * Gives typed access to the four child views of the e-mail layout: a toolbar, a description, an
 * input and a continue button. inflate creates the tree and delegates to bind, which returns a
 * binding only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_email, the e-mail screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the Toolbar widget itself, not as a nested binding, so bind casts the lookup to
   * Toolbar directly.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button continueButton;

  private ActivityEmailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView descriptionText, @NonNull EditText emailInput,
      @NonNull Button continueButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater supplies no parent-specific layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The generic lookup is cast to the declared type on assignment. A view with this id but
      // another class throws ClassCastException instead of being reported as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEmailBinding((LinearLayout) rootView, toolbar, descriptionText, emailInput,
          continueButton);
    }
    // Example: if only continueButton is absent, the first three lookups pass and id holds
    // R.id.continueButton. The NullPointerException message then ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
