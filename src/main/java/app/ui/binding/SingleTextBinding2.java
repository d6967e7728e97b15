/*
 * Wraps a layout whose root is itself a single TextView, exposing it both through getRoot and as
 * textView, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.itservice.banking.R;

public final class SingleTextBinding2 implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private SingleTextBinding2(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // This explicit check runs despite the NonNull annotation, which is not enforced at
        // runtime, so a null view fails here with the name rootView instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView root = (TextView) rootView;
        // The same TextView is passed for both fields, so rootView and textView are one object; a
        // root that is not a TextView throws ClassCastException at the cast above.
        return new SingleTextBinding2(root, root);
    }
}
