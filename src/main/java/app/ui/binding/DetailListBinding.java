/*
 * Maps the detail_list layout, which has a LinearLayout root, onto seven named children: header,
 * status image, name, logo, date, description and value. bind checks them one after another by id
 * and returns a holder only when all seven exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The two inflate overloads only create the view tree and
 * delegate to bind, so binding an existing view and inflating a new one apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class DetailListBinding implements ViewBinding {
    @NonNull
    public final ImageView imageStatus;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textHeader;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TextView textDate;

    @NonNull
    private final LinearLayout root;

    /**
     * The arguments are matched by position, and five of them are TextViews. If this order and the
     * call in bind drift apart, the code still compiles but, for example, the date could land in
     * textDescription.
     */
    private DetailListBinding(
            @NonNull LinearLayout root,
            @NonNull TextView textHeader,
            @NonNull ImageView imageStatus,
            @NonNull TextView textName,
            @NonNull ImageView imageLogo,
            @NonNull TextView textDate,
            @NonNull TextView textDescription,
            @NonNull TextView textValue) {
        this.root = root;
        this.textHeader = textHeader;
        this.imageStatus = imageStatus;
        this.textName = textName;
        this.imageLogo = imageLogo;
        this.textDate = textDate;
        this.textDescription = textDescription;
        this.textValue = textValue;
    }

    @NonNull
    public static DetailListBinding bind(@NonNull View root) {
        // Lookups run header, status, name, logo, date, description, value. If text_date is
        // missing, the first four succeed, id is left at R.id.text_date, control falls through to
        // the throw, and description and value are never searched.
        int id = R.id.text_header;
        TextView textHeader = ViewBindings.findChildViewById(root, id);
        if (textHeader != null) {
            id = R.id.image_status;
            ImageView imageStatus = ViewBindings.findChildViewById(root, id);
            if (imageStatus != null) {
                id = R.id.text_name;
                TextView textName = ViewBindings.findChildViewById(root, id);
                if (textName != null) {
                    id = R.id.image_logo;
                    ImageView imageLogo = ViewBindings.findChildViewById(root, id);
                    if (imageLogo != null) {
                        id = R.id.text_date;
                        TextView textDate = ViewBindings.findChildViewById(root, id);
                        if (textDate != null) {
                            id = R.id.text_description;
                            TextView textDescription = ViewBindings.findChildViewById(root, id);
                            if (textDescription != null) {
                                id = R.id.text_value;
                                TextView textValue = ViewBindings.findChildViewById(root, id);
                                if (textValue != null) {
                                    // The root must be a LinearLayout; any other type throws
                                    // ClassCastException here, after every child was already
                                    // resolved.
                                    return new DetailListBinding(
                                            (LinearLayout) root,
                                            textHeader,
                                            imageStatus,
                                            textName,
                                            imageLogo,
                                            textDate,
                                            textDescription,
                                            textValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only one missing view is ever reported, the earliest in lookup order, even when several
        // are absent.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflation never attaches by itself, so the returned root is always the detail_list view
        // and not the parent.
        View root = inflater.inflate(R.layout.detail_list, parent, false);
        // When attachToRoot is true a null parent cannot be accepted, because addView is invoked
        // on it.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
