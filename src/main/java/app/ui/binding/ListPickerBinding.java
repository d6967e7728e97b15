/*
 * Wraps an inflated list_picker layout and holds direct references to its icon, list, header,
 * title and subtitle views, plus a nested binding for the included toolbar. Both inflate overloads
 * inflate the layout detached and pass the new root to bind. bind resolves each required child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * root view is used twice: getRoot returns it, and it is also exposed as contentLayout, so both
 * refer to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ListPickerBinding implements ViewBinding {
    /**
     * Same instance as contentLayout. It is private, so callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Built by passing the view found under id toolbar to ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding included;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ListPickerBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView iconImage,
            @NonNull ListView listView,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout headerLayout,
            @NonNull ToolbarBinding included,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.included = included;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ListPickerBinding bind(@NonNull View rootView) {
        // The single id variable is reassigned before each lookup, so the exception message names
        // the exact id that was just searched.
        int id = R.id.list_icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.list_view;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is taken by casting rather than by lookup. A root that is not a LinearLayout
        // throws ClassCastException here, after the icon and list lookups have passed but before
        // header_layout is checked.
        LinearLayout contentLayout = (LinearLayout) rootView;

        id = R.id.header_layout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        View includedView = ViewBindings.findChildViewById(rootView, id);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding included = ToolbarBinding.bind(includedView);

        id = R.id.list_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.list_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // contentLayout is passed twice because the same object fills both the private root and
        // the public contentLayout field.
        return new ListPickerBinding(
                contentLayout,
                iconImage,
                listView,
                contentLayout,
                headerLayout,
                included,
                titleText,
                subtitleText
        );
    }

    @NonNull
    public static ListPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
        // and it makes the returned view the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.list_picker, parent, false);
        // When attachToRoot is true, parent must be non-null because it is added to directly here.
        // bind runs afterwards, so a missing child throws while the view is already attached.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
