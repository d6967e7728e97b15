/*
 * Connects the form_screen layout to typed Java fields so screen code can reach its three buttons,
 * check box, seven text inputs, seven input layouts, progress bar, title, scroll and flipper views
 * without repeated lookups. The inflate methods build the view tree from R.layout.form_screen, may
 * add it to a parent, and hand the root to bind. bind looks up each required child by id in a
 * fixed order and wraps the included toolbar in its own ToolbarBinding. Only when every lookup
 * succeeds does it call the private constructor. An instance holds view references and no other
 * state, and its top view is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class FormScreenBinding implements ViewBinding {
   /**
    * Top view of form_screen, cast to RelativeLayout in bind; kept private and handed out only
    * through getRoot.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
    public final AppCompatButton primaryButton;

   @NonNull
    public final AppCompatButton secondaryButton;

   @NonNull
    public final AppCompatButton tertiaryButton;

   @NonNull
    public final CheckBox checkBox;

   @NonNull
    public final TextInputEditText firstInput;

   @NonNull
    public final ImageView imageView;

   @NonNull
    public final TextInputEditText secondInput;

   @NonNull
    public final TextInputLayout firstLayout;

   @NonNull
    public final TextInputLayout secondLayout;

   @NonNull
    public final TextInputLayout thirdLayout;

   @NonNull
    public final TextInputLayout fourthLayout;

   @NonNull
    public final TextInputLayout fifthLayout;

   @NonNull
    public final TextInputEditText thirdInput;

   @NonNull
    public final ScrollView scrollView;

   @NonNull
    public final LinearLayout linearLayout;

   @NonNull
    public final RelativeLayout relativeLayout;

   @NonNull
    public final TextInputEditText fourthInput;

   @NonNull
    public final TextInputEditText fifthInput;

   @NonNull
    public final TextInputLayout sixthLayout;

   @NonNull
    public final TextInputEditText sixthInput;

   @NonNull
    public final ProgressBar progressBar;

   @NonNull
    public final TextInputEditText seventhInput;

   @NonNull
    public final TextInputLayout seventhLayout;

   /**
    * Holds a ToolbarBinding rather than a View: bind finds the view with id form_toolbar and wraps
    * it, so code reaches the included toolbar through that binding.
    */
   @NonNull
    public final ToolbarBinding includedLayout;

   @NonNull
    public final TextView titleView;

   @NonNull
    public final ViewFlipper viewFlipper;

   
  /**
   * Called only from bind after every lookup returned non-null, so each public field is set once
   * and never null. Several parameters share a type, such as the seven TextInputEditText and seven
   * TextInputLayout ones, so two of them passed in swapped order still compile; the argument list
   * in bind has to follow this parameter order.
   */
  private FormScreenBinding(
       @NonNull RelativeLayout rootView, @NonNull AppCompatButton primaryButton,
       @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton tertiaryButton,
       @NonNull CheckBox checkBox, @NonNull TextInputEditText firstInput,
       @NonNull ImageView imageView, @NonNull TextInputEditText secondInput,
       @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
       @NonNull TextInputLayout thirdLayout, @NonNull TextInputLayout fourthLayout,
       @NonNull TextInputLayout fifthLayout, @NonNull TextInputEditText thirdInput,
       @NonNull ScrollView scrollView, @NonNull LinearLayout linearLayout,
       @NonNull RelativeLayout relativeLayout, @NonNull TextInputEditText fourthInput,
       @NonNull TextInputEditText fifthInput, @NonNull TextInputLayout sixthLayout,
       @NonNull TextInputEditText sixthInput, @NonNull ProgressBar progressBar,
       @NonNull TextInputEditText seventhInput, @NonNull TextInputLayout seventhLayout,
       @NonNull ToolbarBinding includedLayout, @NonNull TextView titleView,
       @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.checkBox = checkBox;
    this.firstInput = firstInput;
    this.imageView = imageView;
    this.secondInput = secondInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.thirdInput = thirdInput;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthLayout = sixthLayout;
    this.sixthInput = sixthInput;
    this.progressBar = progressBar;
    this.seventhInput = seventhInput;
    this.seventhLayout = seventhLayout;
    this.includedLayout = includedLayout;
    this.titleView = titleView;
    // The parameter is named flipper but is stored in the viewFlipper field.
    this.viewFlipper = flipper;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is the view to place on screen or
   * into a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the layout_ attributes on the
   * layout's top element have no parent to resolve against.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attachToRoot stays false
    // so inflate returns the layout's own root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is missing, so a layout lacking one of the ids fails here
    // rather than later in screen code.
    return bind(root);
  }

  /**
   * Builds the binding from a view that is already inflated. A child that exists under the right
   * id but has another class fails its cast with ClassCastException, and a root that is not a
   * RelativeLayout fails the same way at construction.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    // Its success path returns, so the block is left only through a break, and the code after it
    // always runs with id holding the id that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when form_check_box and
      // form_title_view are both absent only form_check_box is reported.
      id = R.id.form_primary_button;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if ( primaryButton == null) {
        break missingId;
      }

      id = R.id.form_secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if ( secondaryButton == null) {
        break missingId;
      }

      id = R.id.form_tertiary_button;
      AppCompatButton tertiaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if ( tertiaryButton == null) {
        break missingId;
      }

      id = R.id.form_check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if ( checkBox == null) {
        break missingId;
      }

      id = R.id.form_first_input;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( firstInput == null) {
        break missingId;
      }

      id = R.id.form_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if ( imageView == null) {
        break missingId;
      }

      id = R.id.form_second_input;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( secondInput == null) {
        break missingId;
      }

      id = R.id.form_first_layout;
      TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( firstLayout == null) {
        break missingId;
      }

      id = R.id.form_second_layout;
      TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( secondLayout == null) {
        break missingId;
      }

      id = R.id.form_third_layout;
      TextInputLayout thirdLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( thirdLayout == null) {
        break missingId;
      }

      id = R.id.form_fourth_layout;
      TextInputLayout fourthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( fourthLayout == null) {
        break missingId;
      }

      id = R.id.form_fifth_layout;
      TextInputLayout fifthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( fifthLayout == null) {
        break missingId;
      }

      id = R.id.form_third_input;
      TextInputEditText thirdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( thirdInput == null) {
        break missingId;
      }

      id = R.id.form_scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if ( scrollView == null) {
        break missingId;
      }

      id = R.id.form_linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if ( linearLayout == null) {
        break missingId;
      }

      id = R.id.form_relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if ( relativeLayout == null) {
        break missingId;
      }

      id = R.id.form_fourth_input;
      TextInputEditText fourthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( fourthInput == null) {
        break missingId;
      }

      id = R.id.form_fifth_input;
      TextInputEditText fifthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( fifthInput == null) {
        break missingId;
      }

      id = R.id.form_sixth_layout;
      TextInputLayout sixthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( sixthLayout == null) {
        break missingId;
      }

      id = R.id.form_sixth_input;
      TextInputEditText sixthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( sixthInput == null) {
        break missingId;
      }

      id = R.id.form_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if ( progressBar == null) {
        break missingId;
      }

      id = R.id.form_seventh_input;
      TextInputEditText seventhInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if ( seventhInput == null) {
        break missingId;
      }

      id = R.id.form_seventh_layout;
      TextInputLayout seventhLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if ( seventhLayout == null) {
        break missingId;
      }

      id = R.id.form_toolbar;
      // Fetched as a plain View because the include is represented by a nested binding rather than
      // a widget class.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if ( includedLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the include itself is found; checks on views inside the
      // toolbar are left to ToolbarBinding.bind.
      ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

      id = R.id.form_title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( titleView == null) {
        break missingId;
      }

      id = R.id.form_view_flipper;
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if ( viewFlipper == null) {
        break missingId;
      }

      // rootView is cast here, after all children were found, so a root of the wrong type surfaces
      // as ClassCastException only once every child lookup has passed.
      return new FormScreenBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
          tertiaryButton, checkBox, firstInput, imageView, secondInput, firstLayout,
          secondLayout, thirdLayout, fourthLayout, fifthLayout, thirdInput, scrollView,
          linearLayout, relativeLayout, fourthInput, fifthInput, sixthLayout, sixthInput,
          progressBar, seventhInput, seventhLayout, binding_includedLayout, titleView,
          viewFlipper);
    }
    // getResourceName gives the full resource name with package, type and entry, so a missing
    // title view is reported as the package name followed by ":id/form_title_view" instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
