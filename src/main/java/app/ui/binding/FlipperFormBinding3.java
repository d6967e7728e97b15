/*
 * Gives typed, non-null access to the views of the flipper_form layout, whose root is a
 * ScrollView. Callers either inflate the layout through inflate or inflateWithParent, which both
 * end in bind, or pass an already inflated root straight to bind. bind resolves thirty-five
 * children by resource id in a fixed order and uses the root itself as scrollContent. It builds an
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id it could not find. The instance holds only final references, so it points at the views
 * found at bind time, and getRoot hands back the root for placing in a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the constructor is
 * private, so instances exist only after bind has checked every view.
 */
public final class FlipperFormBinding3 implements ViewBinding {
    /**
     * Looked up by id below the root. bind checks it first, so a layout without it fails before
     * any other lookup and before the root is cast.
     */
    @NonNull
    public final ViewFlipper viewFlipper;
    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same ScrollView object.
     */
    @NonNull
    public final ScrollView scrollContent;
    /**
     * The three buttons are resolved in the order primary, secondary, tertiary. The first one
     * absent is the id named in the exception, and no later view is looked up.
     */
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatButton tertiaryButton;
    /**
     * Cast to AppCompatCheckedTextView at lookup. If the view carrying this id is of an unrelated
     * class, bind fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final AppCompatCheckedTextView checkedOption;
    @NonNull
    public final AppCompatButton submitButton;
    /**
     * The six image fields are filled in order One through Six, right after submitButton. Each
     * must exist or bind throws.
     */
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
    /**
     * The six TextInputLayout fields are resolved separately from the six TextInputEditText fields
     * that follow. bind does not check that editTextN sits inside inputLayoutN, only that each id
     * is found somewhere under the root.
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
    public final TextInputLayout inputLayoutSix;
    @NonNull
    public final TextInputEditText editTextOne;
    @NonNull
    public final TextInputEditText editTextTwo;
    @NonNull
    public final TextInputEditText editTextThree;
    @NonNull
    public final TextInputEditText editTextFour;
    @NonNull
    public final TextInputEditText editTextFive;
    @NonNull
    public final TextInputEditText editTextSix;
    /**
     * Resolved after all six edit texts. The cast needs each id's view to be a LinearLayout or a
     * subclass of it.
     */
    @NonNull
    public final LinearLayout containerOne;
    @NonNull
    public final LinearLayout containerTwo;
    @NonNull
    public final LinearLayout containerThree;
    @NonNull
    public final LinearLayout containerFour;
    @NonNull
    public final LinearLayout containerFive;
    @NonNull
    public final LinearLayout containerSix;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    /**
     * A second AppCompatCheckedTextView with its own id. It is a separate reference from
     * checkedOption, and the two are checked independently.
     */
    @NonNull
    public final AppCompatCheckedTextView checkedLabel;
    @NonNull
    public final TextView footerText;
    /**
     * The same object as scrollContent. It is kept private so that it is reached only through
     * getRoot.
     */
    @NonNull
    private final ScrollView root;

    private FlipperFormBinding3(@NonNull ScrollView root,
            @NonNull ViewFlipper viewFlipper,
            @NonNull ScrollView scrollContent,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull AppCompatCheckedTextView checkedOption,
            @NonNull AppCompatButton submitButton,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour,
            @NonNull ImageView imageFive,
            @NonNull ImageView imageSix,
            @NonNull TextInputLayout inputLayoutOne,
            @NonNull TextInputLayout inputLayoutTwo,
            @NonNull TextInputLayout inputLayoutThree,
            @NonNull TextInputLayout inputLayoutFour,
            @NonNull TextInputLayout inputLayoutFive,
            @NonNull TextInputLayout inputLayoutSix,
            @NonNull TextInputEditText editTextOne,
            @NonNull TextInputEditText editTextTwo,
            @NonNull TextInputEditText editTextThree,
            @NonNull TextInputEditText editTextFour,
            @NonNull TextInputEditText editTextFive,
            @NonNull TextInputEditText editTextSix,
            @NonNull LinearLayout containerOne,
            @NonNull LinearLayout containerTwo,
            @NonNull LinearLayout containerThree,
            @NonNull LinearLayout containerFour,
            @NonNull LinearLayout containerFive,
            @NonNull LinearLayout containerSix,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull TextView messageText,
            @NonNull AppCompatCheckedTextView checkedLabel,
            @NonNull TextView footerText) {
        // Plain field assignments; no view is read or configured here, so building the binding has
        // no effect on the UI.
        this.root = root;
        this.viewFlipper = viewFlipper;
        this.scrollContent = scrollContent;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.checkedOption = checkedOption;
        this.submitButton = submitButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutTwo = inputLayoutTwo;
        this.inputLayoutThree = inputLayoutThree;
        this.inputLayoutFour = inputLayoutFour;
        this.inputLayoutFive = inputLayoutFive;
        this.inputLayoutSix = inputLayoutSix;
        this.editTextOne = editTextOne;
        this.editTextTwo = editTextTwo;
        this.editTextThree = editTextThree;
        this.editTextFour = editTextFour;
        this.editTextFive = editTextFive;
        this.editTextSix = editTextSix;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.containerSix = containerSix;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.checkedLabel = checkedLabel;
        this.footerText = footerText;
    }

    /**
     * Resolves each required child in a fixed sequence, nesting one null check per lookup, so
     * control reaches the constructor only when all thirty-five are present. As a traced case, if
     * imageThree is absent, the eight lookups before it succeed, the ninth returns null, nothing
     * after it is looked up, and the exception names imageThree. If the layout gains or loses a
     * required view, both the nesting and the constructor call must change together.
     */
    @NonNull
    public static FlipperFormBinding3 bind(@NonNull View view) {
        int id = R.id.viewFlipper;
        // ViewBindings.findChildViewById searches the views under the given root and returns null
        // when none has the id, which the check below sends to the missing-view path.
        ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
        if (viewFlipper != null) {
            // The root doubles as scrollContent. This cast runs only after the flipper is found,
            // so a root that is not a ScrollView throws ClassCastException here and not the
            // missing-view exception.
            ScrollView scrollContent = (ScrollView) view;
            // Every remaining step repeats one pattern: set id, look up and cast, then nest the
            // rest inside a non-null check. Keeping id updated first is what makes the failure
            // message accurate.
            id = R.id.primaryButton;
            AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = R.id.secondaryButton;
                AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (secondaryButton != null) {
                    id = R.id.tertiaryButton;
                    AppCompatButton tertiaryButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                    if (tertiaryButton != null) {
                        id = R.id.checkedOption;
                        AppCompatCheckedTextView checkedOption = (AppCompatCheckedTextView) ViewBindings.findChildViewById(view, id);
                        if (checkedOption != null) {
                            id = R.id.submitButton;
                            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                            if (submitButton != null) {
                                // The six images are looked up in numeric order; a gap anywhere
                                // stops the whole chain at that image.
                                id = R.id.imageOne;
                                ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageOne != null) {
                                    id = R.id.imageTwo;
                                    ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageTwo != null) {
                                        id = R.id.imageThree;
                                        ImageView imageThree = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageThree != null) {
                                            id = R.id.imageFour;
                                            ImageView imageFour = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageFour != null) {
                                                id = R.id.imageFive;
                                                ImageView imageFive = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageFive != null) {
                                                    id = R.id.imageSix;
                                                    ImageView imageSix = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageSix != null) {
                                                        // Input layouts come next, again One to Six, and
                                                        // fail the same way as the images.
                                                        id = R.id.inputLayoutOne;
                                                        TextInputLayout inputLayoutOne = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                        if (inputLayoutOne != null) {
                                                            id = R.id.inputLayoutTwo;
                                                            TextInputLayout inputLayoutTwo = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                            if (inputLayoutTwo != null) {
                                                                id = R.id.inputLayoutThree;
                                                                TextInputLayout inputLayoutThree = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                if (inputLayoutThree != null) {
                                                                    id = R.id.inputLayoutFour;
                                                                    TextInputLayout inputLayoutFour = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (inputLayoutFour != null) {
                                                                        id = R.id.inputLayoutFive;
                                                                        TextInputLayout inputLayoutFive = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (inputLayoutFive != null) {
                                                                            id = R.id.inputLayoutSix;
                                                                            TextInputLayout inputLayoutSix = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (inputLayoutSix != null) {
                                                                                // Edit texts are resolved by their own ids, not
                                                                                // through their TextInputLayout, so a layout change
                                                                                // must keep each of these ids present.
                                                                                id = R.id.editTextOne;
                                                                                TextInputEditText editTextOne = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                if (editTextOne != null) {
                                                                                    id = R.id.editTextTwo;
                                                                                    TextInputEditText editTextTwo = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                    if (editTextTwo != null) {
                                                                                        id = R.id.editTextThree;
                                                                                        TextInputEditText editTextThree = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                        if (editTextThree != null) {
                                                                                            id = R.id.editTextFour;
                                                                                            TextInputEditText editTextFour = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                            if (editTextFour != null) {
                                                                                                id = R.id.editTextFive;
                                                                                                TextInputEditText editTextFive = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                                if (editTextFive != null) {
                                                                                                    id = R.id.editTextSix;
                                                                                                    TextInputEditText editTextSix = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                                    if (editTextSix != null) {
                                                                                                        // The six containers must each be a LinearLayout, or
                                                                                                        // the cast on the lookup line throws.
                                                                                                        id = R.id.containerOne;
                                                                                                        LinearLayout containerOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (containerOne != null) {
                                                                                                            id = R.id.containerTwo;
                                                                                                            LinearLayout containerTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (containerTwo != null) {
                                                                                                                id = R.id.containerThree;
                                                                                                                LinearLayout containerThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (containerThree != null) {
                                                                                                                    id = R.id.containerFour;
                                                                                                                    LinearLayout containerFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (containerFour != null) {
                                                                                                                        id = R.id.containerFive;
                                                                                                                        LinearLayout containerFive = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (containerFive != null) {
                                                                                                                            id = R.id.containerSix;
                                                                                                                            LinearLayout containerSix = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (containerSix != null) {
                                                                                                                                id = R.id.progressBar;
                                                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (progressBar != null) {
                                                                                                                                    id = R.id.titleText;
                                                                                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (titleText != null) {
                                                                                                                                        id = R.id.messageText;
                                                                                                                                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (messageText != null) {
                                                                                                                                            id = R.id.checkedLabel;
                                                                                                                                            AppCompatCheckedTextView checkedLabel = (AppCompatCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (checkedLabel != null) {
                                                                                                                                                // The last lookup; reaching its success branch means
                                                                                                                                                // every earlier lookup also succeeded.
                                                                                                                                                id = R.id.footerText;
                                                                                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (footerText != null) {
                                                                                                                                                    // The root is cast again here instead of reusing
                                                                                                                                                    // scrollContent; both refer to the same view. The
                                                                                                                                                    // arguments follow the constructor's parameter order
                                                                                                                                                    // exactly.
                                                                                                                                                    return new FlipperFormBinding3((ScrollView) view, viewFlipper, scrollContent, primaryButton,
                                                                                                                                                            secondaryButton, tertiaryButton, checkedOption, submitButton, imageOne, imageTwo,
                                                                                                                                                            imageThree, imageFour, imageFive, imageSix, inputLayoutOne, inputLayoutTwo,
                                                                                                                                                            inputLayoutThree, inputLayoutFour, inputLayoutFive, inputLayoutSix, editTextOne,
                                                                                                                                                            editTextTwo, editTextThree, editTextFour, editTextFive, editTextSix,
                                                                                                                                                            containerOne, containerTwo, containerThree, containerFour, containerFive,
                                                                                                                                                            containerSix, progressBar, titleText, messageText, checkedLabel, footerText);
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
        // Reached only when a required child is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes are not turned into
     * LayoutParams. The caller attaches the result and supplies any params itself.
     */
    @NonNull
    public static FlipperFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Passing parent to LayoutInflater lets it build LayoutParams suited to the parent's type,
     * while the false flag keeps the view unattached. Attaching is then done by addView, and only
     * when asked. With attachToParent true, parent must be non-null, or addView throws
     * NullPointerException. bind runs after addView, so if bind throws, the view has already been
     * added.
     */
    @NonNull
    public static FlipperFormBinding3 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // R.layout.flipper_form is the layout this class maps. Its ids must match the R.id values
        // bind looks up.
        View root = inflater.inflate(R.layout.flipper_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ScrollView root that bind received, narrowed from the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
