/*
 * Holds typed references to the views of the payment_form_2 layout: inputs, wallet pickers, an
 * account spinner, switches, numbered rows, labels and summary texts, plus a nested binding for an
 * included summary section. inflate loads the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order and constructs the holder only when every one is
 * present. After construction bind fills three optional public fields that may stay null, and the
 * first missing required view aborts binding with an exception naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Instances are created only through bind, since the constructor is private; every final field is
 * set once there and never changes.
 */
public final class PaymentFormBinding4 implements androidx.viewbinding.ViewBinding {
  /** Looked up in bind() after the constructor. */
  public androidx.appcompat.widget.Toolbar toolbar;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView textView33;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout llConversation;
/**
 * Each typed field receives the view found under its id, cast to the field's type on assignment in
 * bind. A layout view of another class throws ClassCastException there rather than being reported
 * as a missing id.
 */
@androidx.annotation.NonNull
public final EditText codeInput;

@androidx.annotation.NonNull
public final TextView amountLabel;

@androidx.annotation.NonNull
public final Switch notifySwitch;

@androidx.annotation.NonNull
public final TextInputEditText amountInput;

@androidx.annotation.NonNull
public final EditText noteInput;

@androidx.annotation.NonNull
public final WalletPicker sourceWalletPicker;

@androidx.annotation.NonNull
public final EditText searchInput;

@androidx.annotation.NonNull
public final TextView summaryDate;

/**
 * bind looks up the numbered rows in first-to-eighth order, so when several are absent the
 * lowest-numbered missing row is the one reported.
 */
@androidx.annotation.NonNull
public final LinearLayout fifthRow;

@androidx.annotation.NonNull
public final TextView dateLabel;

@androidx.annotation.NonNull
public final LinearLayout limitRow;

@androidx.annotation.NonNull
public final LinearLayout feeRow;

@androidx.annotation.NonNull
public final TextView summaryStatus;

@androidx.annotation.NonNull
public final ScrollView contentScroll;

@androidx.annotation.NonNull
public final Spinner accountSpinner;

@androidx.annotation.NonNull
public final TextView summaryNote;

@androidx.annotation.NonNull
public final TextView summaryTime;

@androidx.annotation.NonNull
public final TextView summaryFee;

@androidx.annotation.NonNull
public final TextView summaryTotal;

@androidx.annotation.NonNull
public final TextView summaryAmount;

@androidx.annotation.NonNull
public final TextView totalLabel;

@androidx.annotation.NonNull
public final TextView feeLabel;

@androidx.annotation.NonNull
public final TextView balanceText;

/**
 * Typed as AutoCompleteTextView, so that widget's suggestion methods are available to callers
 * without a cast.
 */
@androidx.annotation.NonNull
public final AutoCompleteTextView recipientInput;

@androidx.annotation.NonNull
public final LinearLayout sixthRow;

@androidx.annotation.NonNull
public final TextView summaryReference;

/**
 * This is a binding, not a View: the section's children are reached through this object's own
 * fields, and its root was found under the summary_section id.
 */
@androidx.annotation.NonNull
public final IncludedLayoutBinding summarySection;

@androidx.annotation.NonNull
public final TextView summaryTitle;

@androidx.annotation.NonNull
public final LinearLayout eighthRow;

@androidx.annotation.NonNull
public final TextView titleText;

@androidx.annotation.NonNull
public final LinearLayout secondRow;

@androidx.annotation.NonNull
public final AppCompatButton submitButton;

@androidx.annotation.NonNull
public final Switch saveSwitch;

@androidx.annotation.NonNull
public final WalletPicker targetWalletPicker;

@androidx.annotation.NonNull
public final TextView timeLabel;

@androidx.annotation.NonNull
public final ImageView logoImage;

@androidx.annotation.NonNull
public final LinearLayout firstRow;

@androidx.annotation.NonNull
public final LinearLayout fourthRow;

@androidx.annotation.NonNull
public final ImageView scanIcon;

@androidx.annotation.NonNull
public final LinearLayout thirdRow;

@androidx.annotation.NonNull
public final LinearLayout balanceRow;

@androidx.annotation.NonNull
public final LinearLayout seventhRow;

/**
 * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
 * received.
 */
@androidx.annotation.NonNull
private final RelativeLayout rootView;


/**
 * Parameters are matched by position, not name. Many share the type TextView or LinearLayout, so
 * reordering them here or in the call in bind still compiles but silently swaps views between
 * fields.
 */
private PaymentFormBinding4(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull EditText codeInput, @androidx.annotation.NonNull TextView amountLabel, @androidx.annotation.NonNull Switch notifySwitch, @androidx.annotation.NonNull TextInputEditText amountInput, @androidx.annotation.NonNull EditText noteInput, @androidx.annotation.NonNull WalletPicker sourceWalletPicker, @androidx.annotation.NonNull EditText searchInput, @androidx.annotation.NonNull TextView summaryDate, @androidx.annotation.NonNull LinearLayout fifthRow, @androidx.annotation.NonNull TextView dateLabel, @androidx.annotation.NonNull LinearLayout limitRow, @androidx.annotation.NonNull LinearLayout feeRow, @androidx.annotation.NonNull TextView summaryStatus, @androidx.annotation.NonNull ScrollView contentScroll, @androidx.annotation.NonNull Spinner accountSpinner, @androidx.annotation.NonNull TextView summaryNote, @androidx.annotation.NonNull TextView summaryTime, @androidx.annotation.NonNull TextView summaryFee, @androidx.annotation.NonNull TextView summaryTotal, @androidx.annotation.NonNull TextView summaryAmount, @androidx.annotation.NonNull TextView totalLabel, @androidx.annotation.NonNull TextView feeLabel, @androidx.annotation.NonNull TextView balanceText, @androidx.annotation.NonNull AutoCompleteTextView recipientInput, @androidx.annotation.NonNull LinearLayout sixthRow, @androidx.annotation.NonNull TextView summaryReference, @androidx.annotation.NonNull IncludedLayoutBinding summarySection, @androidx.annotation.NonNull TextView summaryTitle, @androidx.annotation.NonNull LinearLayout eighthRow, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull LinearLayout secondRow, @androidx.annotation.NonNull AppCompatButton submitButton, @androidx.annotation.NonNull Switch saveSwitch, @androidx.annotation.NonNull WalletPicker targetWalletPicker, @androidx.annotation.NonNull TextView timeLabel, @androidx.annotation.NonNull ImageView logoImage, @androidx.annotation.NonNull LinearLayout firstRow, @androidx.annotation.NonNull LinearLayout fourthRow, @androidx.annotation.NonNull ImageView scanIcon, @androidx.annotation.NonNull LinearLayout thirdRow, @androidx.annotation.NonNull LinearLayout balanceRow, @androidx.annotation.NonNull LinearLayout seventhRow) {
this.rootView = rootView;
this.codeInput = codeInput;
this.amountLabel = amountLabel;
this.notifySwitch = notifySwitch;
this.amountInput = amountInput;
this.noteInput = noteInput;
this.sourceWalletPicker = sourceWalletPicker;
this.searchInput = searchInput;
this.summaryDate = summaryDate;
this.fifthRow = fifthRow;
this.dateLabel = dateLabel;
this.limitRow = limitRow;
this.feeRow = feeRow;
this.summaryStatus = summaryStatus;
this.contentScroll = contentScroll;
this.accountSpinner = accountSpinner;
this.summaryNote = summaryNote;
this.summaryTime = summaryTime;
this.summaryFee = summaryFee;
this.summaryTotal = summaryTotal;
this.summaryAmount = summaryAmount;
this.totalLabel = totalLabel;
this.feeLabel = feeLabel;
this.balanceText = balanceText;
this.recipientInput = recipientInput;
this.sixthRow = sixthRow;
this.summaryReference = summaryReference;
this.summarySection = summarySection;
this.summaryTitle = summaryTitle;
this.eighthRow = eighthRow;
this.titleText = titleText;
this.secondRow = secondRow;
this.submitButton = submitButton;
this.saveSwitch = saveSwitch;
this.targetWalletPicker = targetWalletPicker;
this.timeLabel = timeLabel;
this.logoImage = logoImage;
this.firstRow = firstRow;
this.fourthRow = fourthRow;
this.scanIcon = scanIcon;
this.thirdRow = thirdRow;
this.balanceRow = balanceRow;
this.seventhRow = seventhRow;
}


/**
 * Returns the root as RelativeLayout, narrowing the View type declared by ViewBinding so callers
 * need no cast.
 */
@androidx.annotation.NonNull
@Override
public RelativeLayout getRoot(){
return rootView;
}


/**
 * Inflates with no parent, so the root gets no container layout params and stays detached until
 * the caller adds it.
 */
@androidx.annotation.NonNull
public static PaymentFormBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater){
return inflate(inflater, null, false);}


@androidx.annotation.NonNull
public static PaymentFormBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent){
// Always inflates with attach false so that the inflated root, not the parent, is returned and
// passed to bind. The parent still supplies layout params for the root.
View root= inflater.inflate(R.layout.payment_form_2, parent, false);
// A true attachToParent requires a non-null parent; with null, addView throws
// NullPointerException.
if(attachToParent){
parent.addView(root);
}

// bind runs after any attach, so if a required child is missing the exception comes after the root
// is already in the parent.
return bind(root);
}


/**
 * Can be called directly on a root inflated by other means, provided it is a RelativeLayout that
 * holds every required id.
 */
@androidx.annotation.NonNull
public static PaymentFormBinding4 bind(@androidx.annotation.NonNull View rootView){
// Each required child is looked up in turn; the first missing one is reported by its resource name.
int id;
// Every failed null check falls out of this block with id still set to the view just tried, so the
// throw below reports exactly that view. For example, if submit_button and amount_input are found
// but recipient_input is not, id holds R.id.recipient_input and the message ends with
// id/recipient_input.
missingId:
{
// The order of these lookups, not the constructor's parameter order, decides which missing view is
// reported when several are absent.
id=R.id.submit_button;
AppCompatButton submitButton= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(submitButton!=null){
id=R.id.amount_input;
TextInputEditText amountInput= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(amountInput!=null){
id=R.id.recipient_input;
AutoCompleteTextView recipientInput= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(recipientInput!=null){
id=R.id.note_input;
EditText noteInput= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(noteInput!=null){
id=R.id.code_input;
EditText codeInput= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(codeInput!=null){
id=R.id.scan_icon;
ImageView scanIcon= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(scanIcon!=null){
id=R.id.first_row;
LinearLayout firstRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(firstRow!=null){
id=R.id.second_row;
LinearLayout secondRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(secondRow!=null){
id=R.id.third_row;
LinearLayout thirdRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(thirdRow!=null){
id=R.id.fourth_row;
LinearLayout fourthRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(fourthRow!=null){
id=R.id.fifth_row;
LinearLayout fifthRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(fifthRow!=null){
id=R.id.sixth_row;
LinearLayout sixthRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(sixthRow!=null){
id=R.id.seventh_row;
LinearLayout seventhRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(seventhRow!=null){
id=R.id.eighth_row;
LinearLayout eighthRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(eighthRow!=null){
id=R.id.logo_image;
ImageView logoImage= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(logoImage!=null){
id=R.id.content_scroll;
ScrollView contentScroll= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(contentScroll!=null){
id=R.id.search_input;
EditText searchInput= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(searchInput!=null){
id=R.id.account_spinner;
Spinner accountSpinner= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(accountSpinner!=null){
id=R.id.fee_row;
LinearLayout feeRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(feeRow!=null){
id=R.id.limit_row;
LinearLayout limitRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(limitRow!=null){
id=R.id.title_text;
TextView titleText= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(titleText!=null){
id=R.id.balance_row;
LinearLayout balanceRow= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(balanceRow!=null){
id=R.id.balance_text;
TextView balanceText= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(balanceText!=null){
id=R.id.save_switch;
Switch saveSwitch= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(saveSwitch!=null){
id=R.id.notify_switch;
Switch notifySwitch= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(notifySwitch!=null){
id=R.id.amount_label;
TextView amountLabel= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(amountLabel!=null){
id=R.id.fee_label;
TextView feeLabel= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(feeLabel!=null){
id=R.id.total_label;
TextView totalLabel= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(totalLabel!=null){
id=R.id.date_label;
TextView dateLabel= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(dateLabel!=null){
id=R.id.time_label;
TextView timeLabel= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(timeLabel!=null){
// Only the included section's root is found here. Its inner views are resolved by
// IncludedLayoutBinding.bind before any of the summary_ text views below are looked up.
id=R.id.summary_section;
View summarySection= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summarySection!=null){
IncludedLayoutBinding summarySectionBinding= IncludedLayoutBinding.bind(summarySection);
id=R.id.summary_title;
// Searched from rootView rather than through the included section's binding. If an id occurs more
// than once in the tree, the first match found is the one bound.
TextView summaryTitle= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryTitle!=null){
id=R.id.summary_amount;
TextView summaryAmount= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryAmount!=null){
id=R.id.summary_fee;
TextView summaryFee= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryFee!=null){
id=R.id.summary_total;
TextView summaryTotal= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryTotal!=null){
id=R.id.summary_date;
TextView summaryDate= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryDate!=null){
id=R.id.summary_time;
TextView summaryTime= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryTime!=null){
id=R.id.summary_status;
TextView summaryStatus= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryStatus!=null){
id=R.id.summary_reference;
TextView summaryReference= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryReference!=null){
id=R.id.summary_note;
TextView summaryNote= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(summaryNote!=null){
id=R.id.source_wallet_picker;
// The two pickers are looked up last, so a layout lacking both reports source_wallet_picker.
WalletPicker sourceWalletPicker= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(sourceWalletPicker!=null){
id=R.id.target_wallet_picker;
WalletPicker targetWalletPicker= androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
if(targetWalletPicker!=null){
// The cast requires the root to be a RelativeLayout. Any other root type throws ClassCastException
// here, after every lookup has passed.
PaymentFormBinding4 bound = new PaymentFormBinding4((RelativeLayout) rootView, codeInput, amountLabel, notifySwitch, amountInput, noteInput, sourceWalletPicker, searchInput, summaryDate, fifthRow, dateLabel, limitRow, feeRow, summaryStatus, contentScroll, accountSpinner, summaryNote, summaryTime, summaryFee, summaryTotal, summaryAmount, totalLabel, feeLabel, balanceText, recipientInput, sixthRow, summaryReference, summarySectionBinding, summaryTitle, eighthRow, titleText, secondRow, submitButton, saveSwitch, targetWalletPicker, timeLabel, logoImage, firstRow, fourthRow, scanIcon, thirdRow, balanceRow, seventhRow);
// These three use plain findViewById with no null check, so a layout without ll_conversation,
// text_view33 or toolbar still binds and leaves that field null; callers must check before use.
// They are assigned only after the constructor returns, so they are null until this point.
bound.llConversation = rootView.findViewById(R.id.ll_conversation);
bound.textView33 = rootView.findViewById(R.id.text_view33);
bound.toolbar = rootView.findViewById(R.id.toolbar);
//@@payments-views
return bound;
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
// getResourceName gives the package:type/entry form of the id, so the message names the missing
// view by its layout id rather than a raw number.
String missingId= rootView.getResources().getResourceName(id);
// A NullPointerException is thrown here even though no null was dereferenced, so callers that want
// to handle a missing view must catch this type.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
