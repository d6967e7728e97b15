/*
 * Gives typed access to the flipper form layout: a view flipper, four buttons, a title, seven
 * images, five text input layouts with five edit texts, a progress bar and three captions. inflate
 * forwards to inflateAttached with no parent; inflateAttached inflates R.layout.flipper_form,
 * optionally adds it to a parent, and hands the root to bind. bind looks up every child by id in
 * one fixed sequence and stops at the first one that is absent to report its resource name.
 * Otherwise it passes all views positionally to the private constructor. The resulting object only
 * holds references into that one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


/** Typed binding wrapper for the flipper form layout. */
public final class FlipperFormBinding implements ViewBinding {
    /**
     * Read only through getRoot, which returns it typed as the ScrollView that bind casts the root
     * to.
     */
    @NonNull
    private final ScrollView scrollRoot;

    /**
     * Bound by its own id under the root; bind looks it up before any other child and before
     * casting the root.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ScrollView innerScroll;

    /**
     * The three buttons are typed AppCompatButton while submitButton is a plain Button; each field
     * type must be a class that the view at that id in the layout actually is, since bind casts
     * the looked-up view to it.
     */
    @NonNull
    public final AppCompatButton buttonOne;

    @NonNull
    public final AppCompatButton buttonTwo;

    @NonNull
    public final AppCompatButton buttonThree;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final ImageView imageSix;

    @NonNull
    public final ImageView imageSeven;

    /**
     * Five input layouts and five edit texts are bound by separate ids, so each edit text field is
     * filled independently of the layout field with the matching word in its name.
     */
    @NonNull
    public final TextInputLayout inputLayoutOne;

    @NonNull
    public final TextInputLayout inputLayoutTwo;

    @NonNull
    public final TextInputLayout inputLayoutThree;

    @NonNull
    public final TextInputLayout inputLayoutFour;

    @NonNull
    public final TextInputLayout inputLayoutFive;

    @NonNull
    public final TextInputEditText inputOne;

    @NonNull
    public final TextInputEditText inputTwo;

    @NonNull
    public final TextInputEditText inputThree;

    @NonNull
    public final TextInputEditText inputFour;

    @NonNull
    public final TextInputEditText inputFive;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView captionOne;

    @NonNull
    public final TextView captionTwo;

    /**
     * A CheckedTextView rather than a plain TextView, so callers can use its checked state
     * directly.
     */
    @NonNull
    public final CheckedTextView checkedCaption;

    /**
     * Parameters are positional and many share a type (seven ImageViews, five TextInputLayouts,
     * five TextInputEditTexts), so arguments swapped within a group in bind would still compile
     * and land in the wrong fields.
     */
    private FlipperFormBinding(
            @NonNull ScrollView scrollRoot,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ScrollView innerScroll,
            @NonNull AppCompatButton buttonOne,
            @NonNull AppCompatButton buttonTwo,
            @NonNull AppCompatButton buttonThree,
            @NonNull Button submitButton,
            @NonNull TextView titleText,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour,
            @NonNull ImageView imageFive,
            @NonNull ImageView imageSix,
            @NonNull ImageView imageSeven,
            @NonNull TextInputLayout inputLayoutOne,
            @NonNull TextInputLayout inputLayoutTwo,
            @NonNull TextInputLayout inputLayoutThree,
            @NonNull TextInputLayout inputLayoutFour,
            @NonNull TextInputLayout inputLayoutFive,
            @NonNull TextInputEditText inputOne,
            @NonNull TextInputEditText inputTwo,
            @NonNull TextInputEditText inputThree,
            @NonNull TextInputEditText inputFour,
            @NonNull TextInputEditText inputFive,
            @NonNull ProgressBar progressBar,
            @NonNull TextView captionOne,
            @NonNull TextView captionTwo,
            @NonNull CheckedTextView checkedCaption) {
        this.scrollRoot = scrollRoot;
        this.viewFlipper = viewFlipper;
        this.innerScroll = innerScroll;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutTwo = inputLayoutTwo;
        this.inputLayoutThree = inputLayoutThree;
        this.inputLayoutFour = inputLayoutFour;
        this.inputLayoutFive = inputLayoutFive;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.progressBar = progressBar;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.checkedCaption = checkedCaption;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView instance on every call; the binding never replaces it.
        return scrollRoot;
    }

    @NonNull
    public static FlipperFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static FlipperFormBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false so inflate returns the layout's root, not parent; parent is only
        // used to build layout params matching its type.
        View root = inflater.inflate(R.layout.flipper_form, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperFormBinding bind(@NonNull View root) {
        // viewId always holds the id of the lookup in progress, so at any break it names the view
        // that was absent; with flipper_view found and flipper_button_one absent, the message
        // names flipper_button_one.
        int viewId = R.id.flipper_view;
        // A missing view breaks out with its id for the error below.
        missingId:
        {
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(root, viewId);
            if (viewFlipper == null) {
                break missingId;
            }
            // The cast comes only after the flipper is found, so a layout without flipper_view
            // reports the missing id even if the root is not a ScrollView; otherwise a
            // non-ScrollView root throws ClassCastException here.
            ScrollView scrollRoot = (ScrollView) root;
            viewId = R.id.flipper_button_one;
            // findChildViewById returns a generic type, so assigning it here casts to
            // AppCompatButton and throws ClassCastException if the view with this id is of another
            // class.
            AppCompatButton buttonOne = ViewBindings.findChildViewById(root, viewId);
            if (buttonOne == null) {
                break missingId;
            }
            viewId = R.id.flipper_button_two;
            AppCompatButton buttonTwo = ViewBindings.findChildViewById(root, viewId);
            if (buttonTwo == null) {
                break missingId;
            }
            viewId = R.id.flipper_button_three;
            AppCompatButton buttonThree = ViewBindings.findChildViewById(root, viewId);
            if (buttonThree == null) {
                break missingId;
            }
            viewId = R.id.flipper_submit_button;
            // Looked up as a plain Button, so any Button subclass in the layout is accepted at
            // this id.
            Button submitButton = ViewBindings.findChildViewById(root, viewId);
            if (submitButton == null) {
                break missingId;
            }
            viewId = R.id.flipper_title_text;
            TextView titleText = ViewBindings.findChildViewById(root, viewId);
            if (titleText == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_one;
            // The seven images are required one by one in numeric order; the first absent one ends
            // the lookups and no later image is checked.
            ImageView imageOne = ViewBindings.findChildViewById(root, viewId);
            if (imageOne == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(root, viewId);
            if (imageTwo == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_three;
            ImageView imageThree = ViewBindings.findChildViewById(root, viewId);
            if (imageThree == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_four;
            ImageView imageFour = ViewBindings.findChildViewById(root, viewId);
            if (imageFour == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_five;
            ImageView imageFive = ViewBindings.findChildViewById(root, viewId);
            if (imageFive == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_six;
            ImageView imageSix = ViewBindings.findChildViewById(root, viewId);
            if (imageSix == null) {
                break missingId;
            }
            viewId = R.id.flipper_image_seven;
            ImageView imageSeven = ViewBindings.findChildViewById(root, viewId);
            if (imageSeven == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_layout_one;
            // Input layouts are all looked up before any edit text, so an absent layout is
            // reported even when an edit text is also missing.
            TextInputLayout inputLayoutOne = ViewBindings.findChildViewById(root, viewId);
            if (inputLayoutOne == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_layout_two;
            TextInputLayout inputLayoutTwo = ViewBindings.findChildViewById(root, viewId);
            if (inputLayoutTwo == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_layout_three;
            TextInputLayout inputLayoutThree = ViewBindings.findChildViewById(root, viewId);
            if (inputLayoutThree == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_layout_four;
            TextInputLayout inputLayoutFour = ViewBindings.findChildViewById(root, viewId);
            if (inputLayoutFour == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_layout_five;
            TextInputLayout inputLayoutFive = ViewBindings.findChildViewById(root, viewId);
            if (inputLayoutFive == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_one;
            TextInputEditText inputOne = ViewBindings.findChildViewById(root, viewId);
            if (inputOne == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_two;
            TextInputEditText inputTwo = ViewBindings.findChildViewById(root, viewId);
            if (inputTwo == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_three;
            TextInputEditText inputThree = ViewBindings.findChildViewById(root, viewId);
            if (inputThree == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_four;
            TextInputEditText inputFour = ViewBindings.findChildViewById(root, viewId);
            if (inputFour == null) {
                break missingId;
            }
            viewId = R.id.flipper_input_five;
            TextInputEditText inputFive = ViewBindings.findChildViewById(root, viewId);
            if (inputFive == null) {
                break missingId;
            }
            viewId = R.id.flipper_progress_bar;
            // A ProgressBar at this id is required like every other child; its absence fails the
            // whole bind.
            ProgressBar progressBar = ViewBindings.findChildViewById(root, viewId);
            if (progressBar == null) {
                break missingId;
            }
            viewId = R.id.flipper_caption_one;
            TextView captionOne = ViewBindings.findChildViewById(root, viewId);
            if (captionOne == null) {
                break missingId;
            }
            viewId = R.id.flipper_caption_two;
            TextView captionTwo = ViewBindings.findChildViewById(root, viewId);
            if (captionTwo == null) {
                break missingId;
            }
            viewId = R.id.flipper_checked_caption;
            // Last lookup in the sequence; once it passes, the constructor call cannot fail on a
            // missing view.
            CheckedTextView checkedCaption = ViewBindings.findChildViewById(root, viewId);
            if (checkedCaption == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order one for one; the compiler
            // only checks types, not which view goes to which field.
            return new FlipperFormBinding(
                    scrollRoot,
                    viewFlipper,
                    scrollRoot,
                    buttonOne,
                    buttonTwo,
                    buttonThree,
                    submitButton,
                    titleText,
                    imageOne,
                    imageTwo,
                    imageThree,
                    imageFour,
                    imageFive,
                    imageSix,
                    imageSeven,
                    inputLayoutOne,
                    inputLayoutTwo,
                    inputLayoutThree,
                    inputLayoutFour,
                    inputLayoutFive,
                    inputOne,
                    inputTwo,
                    inputThree,
                    inputFour,
                    inputFive,
                    progressBar,
                    captionOne,
                    captionTwo,
                    checkedCaption
            );
        }
        // Reached only by a break; getResourceName turns the int id into its full
        // package:type/entry name for the message, and throws NotFoundException itself if the id
        // is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}
