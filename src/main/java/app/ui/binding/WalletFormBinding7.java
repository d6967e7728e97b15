/*
 * Binds the wallet_form7 screen: a RelativeLayout root containing text inputs, a dropdown, two
 * switches, several rows and labels, a scroll container, an included toolbar and a WalletPicker.
 * inflate builds the tree and passes it to bind. bind resolves twenty-six children in a fixed
 * order, stops at the first missing id and throws with its resource name. The root cast and the
 * constructor call come only after every lookup succeeds, so bind never returns a partly filled
 * holder. The toolbar is exposed as its own ToolbarBinding rather than as a bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class WalletFormBinding7 implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, the root has no public field of its own.
   */
  @NonNull
  private final RelativeLayout container;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final AutoCompleteTextView accountDropdown;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView iconImage;

  /**
   * Views placed inside this scroll container are still resolved from the root. Each lookup
   * searches the root's descendants at any depth.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final LinearLayout feeRow;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  /**
   * A nested binding whose children are resolved by ToolbarBinding.bind during this class's bind.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final TextView seventhLabel;

  /**
   * The view under R.id.walletPicker must be a WalletPicker, since the lookup result is assigned
   * to that type.
   */
  @NonNull
  public final WalletPicker walletPicker;

  @NonNull
  public final LinearLayout bottomRow;

  /**
   * Private, and called only from bind. The arguments are positional and many share a type: eight
   * TextViews, six LinearLayouts, three TextInputEditTexts, two Switches and two ImageViews.
   * Swapping two same-typed arguments still compiles but binds the wrong views.
   */
  private WalletFormBinding7(@NonNull RelativeLayout container,
      @NonNull AppCompatButton submitButton, @NonNull ImageView logoImage,
      @NonNull TextInputEditText amountInput, @NonNull AutoCompleteTextView accountDropdown,
      @NonNull TextInputEditText noteInput, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull ImageView iconImage, @NonNull ScrollView scrollContainer,
      @NonNull TextInputEditText codeInput, @NonNull LinearLayout codeRow,
      @NonNull TextView codeLabel, @NonNull LinearLayout feeRow, @NonNull Switch firstSwitch,
      @NonNull Switch secondSwitch, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull ToolbarBinding toolbarInclude,
      @NonNull TextView seventhLabel, @NonNull WalletPicker walletPicker,
      @NonNull LinearLayout bottomRow) {
    this.container = container;
    this.submitButton = submitButton;
    this.logoImage = logoImage;
    this.amountInput = amountInput;
    this.accountDropdown = accountDropdown;
    this.noteInput = noteInput;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.iconImage = iconImage;
    this.scrollContainer = scrollContainer;
    this.codeInput = codeInput;
    this.codeRow = codeRow;
    this.codeLabel = codeLabel;
    this.feeRow = feeRow;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.toolbarInclude = toolbarInclude;
    this.seventhLabel = seventhLabel;
    this.walletPicker = walletPicker;
    this.bottomRow = bottomRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static WalletFormBinding7 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletFormBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attachment happens by hand below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_form7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletFormBinding7 bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, with
      // amountInput and bottomRow both absent, the error names amountInput, because it is checked
      // third and bottomRow last.
      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.accountDropdown;
      AutoCompleteTextView accountDropdown = ViewBindings.findChildViewById(rootView, id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeRow;
      LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
      if (codeRow == null) {
        break missingId;
      }

      id = R.id.codeLabel;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.feeRow;
      LinearLayout feeRow = ViewBindings.findChildViewById(rootView, id);
      if (feeRow == null) {
        break missingId;
      }

      // Both switches are platform android.widget.Switch. The layout must declare a compatible
      // class at these ids, or the assignment fails with ClassCastException.
      id = R.id.firstSwitch;
      Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // The include is bound in the middle of the sequence. Lookups after it run only if
      // ToolbarBinding.bind returns normally.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // An exception thrown by the nested bind escapes directly and skips the resource-name
      // message built after the block.
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      id = R.id.seventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.walletPicker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      id = R.id.bottomRow;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      // The root is cast only here. A non-RelativeLayout root fails after all twenty-six children
      // were already found.
      return new WalletFormBinding7((RelativeLayout) rootView, submitButton, logoImage, amountInput,
          accountDropdown, noteInput, firstRow, secondRow, thirdRow, iconImage, scrollContainer,
          codeInput, codeRow, codeLabel, feeRow, firstSwitch, secondSwitch, firstLabel, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, sixthLabel, binding_toolbarInclude, seventhLabel,
          walletPicker, bottomRow);
    }
    // Each id is assigned just before its lookup, so id still holds the value that failed when
    // control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
