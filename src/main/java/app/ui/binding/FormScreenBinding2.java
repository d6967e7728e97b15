/*
 * Binds the form screen layout, whose root is a RelativeLayout, to twenty-nine typed child
 * references plus a wrapped toolbar binding, so screen code can reach buttons, text inputs, their
 * TextInputLayout wrappers, the progress bar and the view flipper directly. inflate creates the
 * views and always hands the root to bind. bind resolves each id in a fixed order and either
 * returns a fully populated, immutable instance or throws a NullPointerException naming the first
 * id it could not find. No field is ever null on a returned instance, so callers need no null
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


/**
 * Strongly-typed binding class for layout: form_screen
 */
public final class FormScreenBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatButton forgotButton;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  /**
   * Each text input and its TextInputLayout are looked up by separate ids, so neither reference is
   * derived from the other; renaming either id in the layout breaks binding on its own.
   */
  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * A child RelativeLayout found by id, distinct from rootLayout even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Built by ToolbarBinding.bind from the child with id toolbar, the same id the card and list
   * bindings use for their header bindings.
   */
  @NonNull
  public final ToolbarBinding footerBinding;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private; the argument order must match the call in bind exactly, because many parameters share
   * a type and a swapped pair of TextInputEditText or TextInputLayout arguments would still
   * compile.
   */
  private FormScreenBinding2(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatButton registerButton,
      @NonNull AppCompatButton forgotButton, @NonNull AppCompatCheckBox rememberCheckBox,
      @NonNull TextInputEditText usernameInput, @NonNull ImageView logoImage,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout usernameLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText phoneInput, @NonNull ScrollView scrollView,
      @NonNull LinearLayout buttonRow, @NonNull RelativeLayout contentLayout,
      @NonNull TextInputEditText addressInput, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout zipLayout, @NonNull TextInputEditText zipInput,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull ToolbarBinding footerBinding,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText,
      @NonNull ViewFlipper viewFlipper) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotButton = forgotButton;
    this.rememberCheckBox = rememberCheckBox;
    this.usernameInput = usernameInput;
    this.logoImage = logoImage;
    this.passwordInput = passwordInput;
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.scrollView = scrollView;
    this.buttonRow = buttonRow;
    this.contentLayout = contentLayout;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipLayout = zipLayout;
    this.zipInput = zipInput;
    this.progressBar = progressBar;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.footerBinding = footerBinding;
    this.titleText = titleText;
    this.messageText = messageText;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit that
    // parent without adding the view. The addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever way the root was inflated, the same bind checks run on it.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding2 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Labelled block: every lookup that finds nothing breaks out to the error path, with id
    // holding the failing resource id. A normal exit happens only through the return at the end.
    missingId: {
      // The lookups search the whole subtree below the root, so a view nested inside scroll_view
      // or content_layout is found directly, without first resolving its container.
      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      AppCompatButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      AppCompatButton forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.remember_check_box;
      AppCompatCheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The lookup order decides which id the error names. If username_input and zip_input are
      // both missing, username_input is checked first, so only it is reported; the zip_input
      // problem shows up only after that one is fixed.
      id = R.id.username_input;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The TextInputLayout wrappers are looked up independently of the inputs checked earlier; a
      // layout with the input but not its wrapper id fails here.
      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Only the scroll view's id is checked here; nothing checks which views sit inside it.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.zip_layout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.zip_input;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The toolbar child is fetched as a plain View and wrapped on the next line, so the failing
      // id reported here is toolbar even though the field is footerBinding.
      id = R.id.toolbar;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the remaining three lookups, so anything it throws comes
      // before a missing form_title_text, message_text or view_flipper could be reported.
      ToolbarBinding footerBinding = ToolbarBinding.bind(footer);

      // The title view's id is form_title_text, not title_text, so it does not collide with the
      // title_text id used by the card layout.
      id = R.id.form_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only if all twenty-nine lookups succeeded. The cast to RelativeLayout happens
      // here, after the lookups, so a root of another type throws ClassCastException only once
      // every child has been found.
      return new FormScreenBinding2((RelativeLayout) rootView, loginButton, registerButton,
          forgotButton, rememberCheckBox, usernameInput, logoImage, passwordInput, usernameLayout,
          passwordLayout, emailLayout, phoneLayout, addressLayout, cityLayout, emailInput,
          phoneInput, scrollView, buttonRow, contentLayout, addressInput, cityInput, zipLayout,
          zipInput, progressBar, nameInput, nameLayout, footerBinding, titleText, messageText,
          viewFlipper);
    }
    // id still holds the value set by the lookup that broke out; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
