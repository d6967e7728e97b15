/*
 * Ties the views of the flipper_form2 layout to typed fields, including one nested binding for an
 * included panel. inflate builds the layout and passes its root to bind. bind looks up 25 ids one
 * after another: buttons, images, text input layouts, inputs, containers, the progress bar, the
 * included panel and the view flipper. It returns a binding only when every id is found. The first
 * id found missing, in that order, is reported as a NullPointerException that carries its resource
 * name. The included panel is stored as a ToolbarBinding built from its root view rather than as a
 * raw view, and getRoot returns the root, cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


public final class FlipperFormBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Typed as a plain Button, unlike the other three buttons, so the view at R.id.thirdButton
     * only has to be a Button.
     */
    @NonNull
    public final Button thirdButton;

    @NonNull
    public final AppCompatButton fourthButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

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
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    /**
     * Filled from the view with id R.id.password_input, not from an id named thirdInput.
     */
    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextInputEditText fourthInput;

    @NonNull
    public final TextInputEditText fifthInput;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    /**
     * A RelativeLayout, unlike the three LinearLayout containers, so code that uses it must not
     * assume LinearLayout params.
     */
    @NonNull
    public final RelativeLayout thirdContainer;

    @NonNull
    public final LinearLayout fourthContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the binding made from the included panel's root rather than the view itself; that view
     * is reached through this object's getRoot.
     */
    @NonNull
    public final ToolbarBinding includedPanel;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Stores the root and the 25 bound objects unchanged; only bind calls it, after each lookup
     * has succeeded.
     */
    private FlipperFormBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton, @NonNull Button thirdButton,
            @NonNull AppCompatButton fourthButton, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
            @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
            @NonNull TextInputLayout thirdLayout, @NonNull TextInputLayout fourthLayout,
            @NonNull TextInputLayout fifthLayout, @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput, @NonNull TextInputEditText thirdInput,
            @NonNull TextInputEditText fourthInput, @NonNull TextInputEditText fifthInput,
            @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
            @NonNull RelativeLayout thirdContainer, @NonNull LinearLayout fourthContainer,
            @NonNull ProgressBar progressBar, @NonNull ToolbarBinding includedPanel,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.progressBar = progressBar;
        this.includedPanel = includedPanel;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlipperFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root; parent only supplies
        // layout params, and the view is added separately below when asked.
        View root = inflater.inflate(R.layout.flipper_form2, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperFormBinding2 bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId:
        {
            // When several views are missing, only the first in this lookup order is reported;
            // buttons are checked first, so a layout with no buttons and no flipper reports
            // id/firstButton.
            id = R.id.firstButton;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.thirdButton;
            // findChildViewById is generic, so a view of the wrong class at this id fails with
            // ClassCastException at this assignment rather than giving null.
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.fourthButton;
            AppCompatButton fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.fourthImage;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.firstLayout;
            TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.secondLayout;
            TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.thirdLayout;
            TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.fourthLayout;
            TextInputLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.fifthLayout;
            TextInputLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.firstInput;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            // The new password: change_User_Password sends the view with this id.
            id = R.id.password_input;
            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.fourthInput;
            TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourthInput == null) {
                break missingId;
            }

            id = R.id.fifthInput;
            TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
            if (fifthInput == null) {
                break missingId;
            }

            id = R.id.firstContainer;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.secondContainer;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.thirdContainer;
            RelativeLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.fourthContainer;
            LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.includedPanel;
            // Kept as a plain View because only its presence is checked here; the typed wrapper is
            // built on the next step.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind leaves this method at once, so the flipper
            // below is not looked up and no binding is created.
            ToolbarBinding binding_includedPanel = ToolbarBinding.bind(includedPanel);

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; several neighbours share a
            // type, so a swap would still compile but bind the wrong view. The panel argument is
            // the nested binding, not the raw view.
            return new FlipperFormBinding2((RelativeLayout) rootView, firstButton, secondButton,
                    thirdButton, fourthButton, firstImage, secondImage, thirdImage, fourthImage,
                    firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, firstInput,
                    secondInput, thirdInput, fourthInput, fifthInput, firstContainer, secondContainer,
                    thirdContainer, fourthContainer, progressBar, binding_includedPanel, viewFlipper);
        }
        // Reached only through a break, with id holding the first missing id; for example, a
        // missing progress bar gives a message ending in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
