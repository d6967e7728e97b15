/*
 * Binds the children of the scroll_detail layout, whose root is a LinearLayout, to typed final
 * fields. inflate creates the layout and passes its root to bind, and bind can also be called on a
 * view already inflated from that layout. bind resolves each required child in sequence and builds
 * the object only if all are found; otherwise it throws, naming the first missing id. The included
 * header is exposed as a nested ToolbarBinding, and the two RecyclerViews are held only as
 * references, with no adapter or layout manager set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ScrollDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The same object as actionLayout, because bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    /**
     * A nested binding built from the included_header child, not a view.
     */
    @NonNull
    public final ToolbarBinding includedHeader;

    /**
     * Resolved from R.id.main_list; secondaryList comes from R.id.secondary_list.
     */
    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private, so instances come only from bind once every required child has been found.
     */
    private ScrollDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout actionLayout,
            @NonNull TextView amountText,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView footerText,
            @NonNull TextView headerText,
            @NonNull ToolbarBinding includedHeader,
            @NonNull RecyclerView primaryList,
            @NonNull ScrollView scrollView,
            @NonNull RecyclerView secondaryList,
            @NonNull TextView statusText,
            @NonNull TextView subtitleText
    ) {
        rootLayout = rootView;
        this.actionLayout = actionLayout;
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.headerText = headerText;
        this.includedHeader = includedHeader;
        this.primaryList = primaryList;
        this.scrollView = scrollView;
        this.secondaryList = secondaryList;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup is nested in the previous null check, and id is updated before it, so on failure
     * id names the missing child. Example: if header_text, subtitle_text, content_layout and
     * amount_text resolve but scroll_view does not, the throw reports R.id.scroll_view.
     */
    @NonNull
    public static ScrollDetailBinding bind(@NonNull View view) {
        int id = R.id.header_text;
        TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (headerText != null) {
            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = R.id.amount_text;
                    TextView amountText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (amountText != null) {
                        // The root view itself is bound as actionLayout.
                        LinearLayout actionLayout = (LinearLayout) view;
                        // id is set again here because the root assignment just above does no
                        // lookup and cannot fail.
                        id = R.id.scroll_view;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                        if (scrollView != null) {
                            id = R.id.footer_text;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (footerText != null) {
                                id = R.id.status_text;
                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (statusText != null) {
                                    id = R.id.included_header;
                                    View includedHeader = ViewBindings.findChildViewById(view, id);
                                    if (includedHeader != null) {
                                        // Only the binding returned by ToolbarBinding.bind is
                                        // kept; the raw header view is not stored.
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(includedHeader);
                                        id = R.id.main_list;
                                        RecyclerView primaryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (primaryList != null) {
                                            id = R.id.secondary_list;
                                            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (secondaryList != null) {
                                                // Reached only when all ten child lookups succeed.
                                                // getRoot() and actionLayout therefore return the
                                                // same LinearLayout, and the cast requires the
                                                // layout root to be one.
                                                return new ScrollDetailBinding(
                                                        (LinearLayout) view,
                                                        actionLayout,
                                                        amountText,
                                                        contentLayout,
                                                        footerText,
                                                        headerText,
                                                        toolbarBinding,
                                                        primaryList,
                                                        scrollView,
                                                        secondaryList,
                                                        statusText,
                                                        subtitleText
                                                );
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
        // Reached whenever any lookup above returned null. The message carries the full resource
        // name of the id last attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false, so the returned view is the scroll_detail root itself. A non-null
        // parent still supplies matching LayoutParams.
        View view = inflater.inflate(R.layout.scroll_detail, parent, false);
        // Adding to parent is done by hand, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind searches below the inflated root, so lookups stay within this layout even after it
        // is added to parent.
        return bind(view);
    }
}
