/*
 * Binds layout R.layout.map_tabs2, a RelativeLayout root with a ViewFlipper, a ListView, a Google
 * Maps MapView and a Material TabLayout. inflate builds the tree and hands it to bind. bind finds
 * the four children in order and stops at the first absent one with a NullPointerException naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import tj.itservice.banking.R;


public final class MapTabsBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final ListView list;

    /**
     * Only the reference is held here. The lifecycle calls a MapView expects are not forwarded in
     * this class and fall to the code that owns the binding.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final TabLayout tabs;

    private MapTabsBinding2(@NonNull RelativeLayout root, @NonNull ViewFlipper flipper, @NonNull ListView list,
        @NonNull MapView mapView, @NonNull TabLayout tabs) {
        this.root = root;
        this.flipper = flipper;
        this.list = list;
        this.mapView = mapView;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MapTabsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static MapTabsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_tabs2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapTabsBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.O7;
            ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            id = R.id.Hd;
            ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.Fh;
            // The view under R.id.Fh must be a MapView or a subclass. Otherwise this cast throws
            // ClassCastException before the null check runs.
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.Nn;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views, so every stored field is non-null
            // as annotated.
            return new MapTabsBinding2((RelativeLayout) rootView, flipper, list, mapView, tabs);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
