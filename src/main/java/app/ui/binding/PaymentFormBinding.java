/*
 * Wraps the payment_form layout as a holder of typed views: each public final field refers to one
 * view found by id under the inflated root, so callers reach widgets without their own lookups.
 * Instances come only from bind, which both inflate overloads call after inflating; the private
 * constructor just stores what bind found. bind walks the ids in a fixed order inside a labeled
 * block and, at the first id with no matching view, leaves the block and throws a
 * NullPointerException naming that id. The header view is wrapped in its own ToolbarBinding, and
 * the root LinearLayout doubles as the meta field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class PaymentFormBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot() hands out; it is the same object as meta, since bind
   * passes the one cast root view for both.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonAction;

  @androidx.annotation.NonNull
  public final ImageButton buttonBack;

  @androidx.annotation.NonNull
  public final LinearLayout containerInline;

  @androidx.annotation.NonNull
  public final LinearLayout containerRow;

  @androidx.annotation.NonNull
  public final TextView copy1;

  @androidx.annotation.NonNull
  public final TextView copy2;

  @androidx.annotation.NonNull
  public final TextInputEditText editAmount;

  @androidx.annotation.NonNull
  public final TextInputEditText editComment;

  @androidx.annotation.NonNull
  public final AutoCompleteTextView editProvider;

  @androidx.annotation.NonNull
  public final TextInputEditText editTarget;

  @androidx.annotation.NonNull
  public final LinearLayout groupPhone;

  @androidx.annotation.NonNull
  public final TextView input1;

  @androidx.annotation.NonNull
  public final TextView input2;

  @androidx.annotation.NonNull
  public final LinearLayout line1;

  @androidx.annotation.NonNull
  public final LinearLayout line2;

  @androidx.annotation.NonNull
  public final LinearLayout line3;

  @androidx.annotation.NonNull
  public final LinearLayout line4;

  @androidx.annotation.NonNull
  public final LinearLayout line5;

  @androidx.annotation.NonNull
  public final LinearLayout line6;

  @androidx.annotation.NonNull
  public final ImageView logo;

  /**
   * Not looked up by id like the other views: bind passes rootView_, the cast root itself, so meta
   * and getRoot() return the same LinearLayout, and changes made through meta apply to the whole
   * form.
   */
  @androidx.annotation.NonNull
  public final LinearLayout meta;

  @androidx.annotation.NonNull
  public final ProgressBar progress;

  @androidx.annotation.NonNull
  public final AppCompatButton ribbon1;

  @androidx.annotation.NonNull
  public final AppCompatButton ribbon2;

  @androidx.annotation.NonNull
  public final AppCompatButton ribbon3;

  @androidx.annotation.NonNull
  public final AppCompatButton ribbon4;

  @androidx.annotation.NonNull
  public final LinearLayout row;

  @androidx.annotation.NonNull
  public final ImageView signIcon;

  @androidx.annotation.NonNull
  public final LinearLayout stackBottom;

  @androidx.annotation.NonNull
  public final ScrollView stackTop;

  @androidx.annotation.NonNull
  public final TextInputEditText textInput;

  @androidx.annotation.NonNull
  public final Spinner textSpinner;

  @androidx.annotation.NonNull
  public final LinearLayout tile;

  @androidx.annotation.NonNull
  public final TextView titleTile;

  @androidx.annotation.NonNull
  public final LinearLayout topBar;

  @androidx.annotation.NonNull
  public final Switch toggle;

  @androidx.annotation.NonNull
  public final Switch toggleAuto;

  @androidx.annotation.NonNull
  public final TextView txt1;

  @androidx.annotation.NonNull
  public final TextView txt2;

  @androidx.annotation.NonNull
  public final TextView txt3;

  @androidx.annotation.NonNull
  public final TextView txt4;

  @androidx.annotation.NonNull
  public final TextView txt5;

  @androidx.annotation.NonNull
  public final TextView txt6;

  @androidx.annotation.NonNull
  public final TextView txt7;

  @androidx.annotation.NonNull
  public final TextView txt8;

  @androidx.annotation.NonNull
  public final TextView txt9;

  /**
   * Held as a nested binding, not a view: bind finds the header view by id and passes it through
   * ToolbarBinding.bind, so the header's own children are reached through this field.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding viewHeader;

  @androidx.annotation.NonNull
  public final TextView w1;

  @androidx.annotation.NonNull
  public final TextView w2;

  @androidx.annotation.NonNull
  public final TextView w3;

  @androidx.annotation.NonNull
  public final TextView w4;

  @androidx.annotation.NonNull
  public final TextView w5;

  @androidx.annotation.NonNull
  public final TextView w6;

  @androidx.annotation.NonNull
  public final WalletPicker walletPicker;

  @androidx.annotation.NonNull
  public final LinearLayout wrap;

  /**
   * Private, so bind is the only way to build an instance; every argument is stored as given with
   * no checks, relying on bind to have rejected missing views. Argument order must match bind's
   * constructor call exactly, since many parameters share a type and a swap would still compile.
   */
  private PaymentFormBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatButton buttonAction, @androidx.annotation.NonNull ImageButton buttonBack,
      @androidx.annotation.NonNull LinearLayout containerInline, @androidx.annotation.NonNull LinearLayout containerRow,
      @androidx.annotation.NonNull TextView copy1, @androidx.annotation.NonNull TextView copy2,
      @androidx.annotation.NonNull TextInputEditText editAmount, @androidx.annotation.NonNull TextInputEditText editComment,
      @androidx.annotation.NonNull AutoCompleteTextView editProvider,
      @androidx.annotation.NonNull TextInputEditText editTarget, @androidx.annotation.NonNull LinearLayout groupPhone,
      @androidx.annotation.NonNull TextView input1, @androidx.annotation.NonNull TextView input2,
      @androidx.annotation.NonNull LinearLayout line1, @androidx.annotation.NonNull LinearLayout line2,
      @androidx.annotation.NonNull LinearLayout line3, @androidx.annotation.NonNull LinearLayout line4,
      @androidx.annotation.NonNull LinearLayout line5, @androidx.annotation.NonNull LinearLayout line6,
      @androidx.annotation.NonNull ImageView logo, @androidx.annotation.NonNull LinearLayout meta,
      @androidx.annotation.NonNull ProgressBar progress, @androidx.annotation.NonNull AppCompatButton ribbon1,
      @androidx.annotation.NonNull AppCompatButton ribbon2, @androidx.annotation.NonNull AppCompatButton ribbon3,
      @androidx.annotation.NonNull AppCompatButton ribbon4, @androidx.annotation.NonNull LinearLayout row,
      @androidx.annotation.NonNull ImageView signIcon, @androidx.annotation.NonNull LinearLayout stackBottom,
      @androidx.annotation.NonNull ScrollView stackTop, @androidx.annotation.NonNull TextInputEditText textInput,
      @androidx.annotation.NonNull Spinner textSpinner, @androidx.annotation.NonNull LinearLayout tile,
      @androidx.annotation.NonNull TextView titleTile, @androidx.annotation.NonNull LinearLayout topBar,
      @androidx.annotation.NonNull Switch toggle, @androidx.annotation.NonNull Switch toggleAuto,
      @androidx.annotation.NonNull TextView txt1, @androidx.annotation.NonNull TextView txt2,
      @androidx.annotation.NonNull TextView txt3, @androidx.annotation.NonNull TextView txt4,
      @androidx.annotation.NonNull TextView txt5, @androidx.annotation.NonNull TextView txt6,
      @androidx.annotation.NonNull TextView txt7, @androidx.annotation.NonNull TextView txt8,
      @androidx.annotation.NonNull TextView txt9, @androidx.annotation.NonNull ToolbarBinding viewHeader,
      @androidx.annotation.NonNull TextView w1, @androidx.annotation.NonNull TextView w2,
      @androidx.annotation.NonNull TextView w3, @androidx.annotation.NonNull TextView w4,
      @androidx.annotation.NonNull TextView w5, @androidx.annotation.NonNull TextView w6,
      @androidx.annotation.NonNull WalletPicker walletPicker, @androidx.annotation.NonNull LinearLayout wrap) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonBack = buttonBack;
    this.containerInline = containerInline;
    this.containerRow = containerRow;
    this.copy1 = copy1;
    this.copy2 = copy2;
    this.editAmount = editAmount;
    this.editComment = editComment;
    this.editProvider = editProvider;
    this.editTarget = editTarget;
    this.groupPhone = groupPhone;
    this.input1 = input1;
    this.input2 = input2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.logo = logo;
    this.meta = meta;
    this.progress = progress;
    this.ribbon1 = ribbon1;
    this.ribbon2 = ribbon2;
    this.ribbon3 = ribbon3;
    this.ribbon4 = ribbon4;
    this.row = row;
    this.signIcon = signIcon;
    this.stackBottom = stackBottom;
    this.stackTop = stackTop;
    this.textInput = textInput;
    this.textSpinner = textSpinner;
    this.tile = tile;
    this.titleTile = titleTile;
    this.topBar = topBar;
    this.toggle = toggle;
    this.toggleAuto = toggleAuto;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.viewHeader = viewHeader;
    this.w1 = w1;
    this.w2 = w2;
    this.w3 = w3;
    this.w4 = w4;
    this.w5 = w5;
    this.w6 = w6;
    this.walletPicker = walletPicker;
    this.wrap = wrap;
  }

  /**
   * Returns the root set at construction, the same object as meta, for placing the whole form into
   * a window or parent.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater has no
   * parent to build the root's layout params from, so they must come from wherever the view is
   * later added.
   */
  @androidx.annotation.NonNull
  public static PaymentFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.payment_form and binds it. A parent may be given only to supply layout
   * params; the root is added to it only when attachToParent is true.
   */
  @androidx.annotation.NonNull
  public static PaymentFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted: with true, inflate would
    // return the parent rather than the form's root, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.payment_form, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Builds the binding for an already inflated payment_form root. Each required view is looked up
   * under rootView; the first absent one makes the method throw instead of returning a partly
   * filled binding.
   */
  @androidx.annotation.NonNull
  public static PaymentFormBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id currently being looked up; it is set before every lookup so that, when the
    // block is left early, it still names the view that was missing.
    int id;
    // A labeled block used as the single failure exit: every failed lookup runs break missingId,
    // skipping the return and falling to the throw after the block, so the constructor is reached
    // only when all views were found.
    missingId: {
      id = R.id.buttonAction;
      // findChildViewById searches the root's children and returns null when none has the id; its
      // generic result is cast to the declared variable type, so a view of another type under the
      // same id fails with ClassCastException rather than the missing-id error.
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.containerInline;
      LinearLayout containerInline = ViewBindings.findChildViewById(rootView, id);
      if (containerInline == null) {
        break missingId;
      }

      id = R.id.containerRow;
      LinearLayout containerRow = ViewBindings.findChildViewById(rootView, id);
      if (containerRow == null) {
        break missingId;
      }

      id = R.id.copy1;
      TextView copy1 = ViewBindings.findChildViewById(rootView, id);
      if (copy1 == null) {
        break missingId;
      }

      id = R.id.copy2;
      TextView copy2 = ViewBindings.findChildViewById(rootView, id);
      if (copy2 == null) {
        break missingId;
      }

      id = R.id.editAmount;
      TextInputEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.editComment;
      TextInputEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.editProvider;
      AutoCompleteTextView editProvider = ViewBindings.findChildViewById(rootView, id);
      if (editProvider == null) {
        break missingId;
      }

      id = R.id.editTarget;
      TextInputEditText editTarget = ViewBindings.findChildViewById(rootView, id);
      if (editTarget == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      LinearLayout groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.input1;
      TextView input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      TextView input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      LinearLayout line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      LinearLayout line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast, not looked up: the meta view is the root itself, which a search of its
      // children would not find. This cast also requires the root to be a LinearLayout; any other
      // root fails here with ClassCastException, outside the missing-id path.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ribbon1;
      AppCompatButton ribbon1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbon1 == null) {
        break missingId;
      }

      id = R.id.ribbon2;
      AppCompatButton ribbon2 = ViewBindings.findChildViewById(rootView, id);
      if (ribbon2 == null) {
        break missingId;
      }

      id = R.id.ribbon3;
      AppCompatButton ribbon3 = ViewBindings.findChildViewById(rootView, id);
      if (ribbon3 == null) {
        break missingId;
      }

      id = R.id.ribbon4;
      AppCompatButton ribbon4 = ViewBindings.findChildViewById(rootView, id);
      if (ribbon4 == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.signIcon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.stackBottom;
      LinearLayout stackBottom = ViewBindings.findChildViewById(rootView, id);
      if (stackBottom == null) {
        break missingId;
      }

      id = R.id.stackTop;
      ScrollView stackTop = ViewBindings.findChildViewById(rootView, id);
      if (stackTop == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textSpinner;
      Spinner textSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textSpinner == null) {
        break missingId;
      }

      id = R.id.tile;
      LinearLayout tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.titleTile;
      TextView titleTile = ViewBindings.findChildViewById(rootView, id);
      if (titleTile == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toggleAuto;
      Switch toggleAuto = ViewBindings.findChildViewById(rootView, id);
      if (toggleAuto == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      TextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt7;
      TextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txt8;
      TextView txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      id = R.id.txt9;
      TextView txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // Looked up as a plain View because it is not stored directly; only its wrapped binding is
      // kept.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // Wrapped immediately after its null check, before w1 to wrap are looked up; the nested
      // binding, not the View, goes to the constructor.
      ToolbarBinding viewHeaderBinding = ToolbarBinding.bind(viewHeader);

      id = R.id.w1;
      TextView w1 = ViewBindings.findChildViewById(rootView, id);
      if (w1 == null) {
        break missingId;
      }

      id = R.id.w2;
      TextView w2 = ViewBindings.findChildViewById(rootView, id);
      if (w2 == null) {
        break missingId;
      }

      id = R.id.w3;
      TextView w3 = ViewBindings.findChildViewById(rootView, id);
      if (w3 == null) {
        break missingId;
      }

      id = R.id.w4;
      TextView w4 = ViewBindings.findChildViewById(rootView, id);
      if (w4 == null) {
        break missingId;
      }

      id = R.id.w5;
      TextView w5 = ViewBindings.findChildViewById(rootView, id);
      if (w5 == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView w6 = ViewBindings.findChildViewById(rootView, id);
      if (w6 == null) {
        break missingId;
      }

      id = R.id.walletPicker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      id = R.id.wrap;
      LinearLayout wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView_ sits in the meta slot right after
      // logo, and rootView is cast again for the root field, so both fields hold the same object.
      return new PaymentFormBinding((LinearLayout) rootView, buttonAction, buttonBack, containerInline,
          containerRow, copy1, copy2, editAmount, editComment, editProvider, editTarget,
          groupPhone, input1, input2, line1, line2, line3, line4, line5, line6, logo, rootView_,
          progress, ribbon1, ribbon2, ribbon3, ribbon4, row, signIcon, stackBottom, stackTop,
          textInput, textSpinner, tile, titleTile, topBar, toggle, toggleAuto, txt1, txt2, txt3,
          txt4, txt5, txt6, txt7, txt8, txt9, viewHeaderBinding, w1, w2, w3, w4, w5, w6,
          walletPicker, wrap);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message. For
    // example, if txt1 to txt3 exist but txt4 does not, id still holds R.id.txt4 here, so the
    // message names txt4.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views after it in the lookup order are never
    // checked, so restoring one missing id can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
