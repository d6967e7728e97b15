/*
 * Exposes the toolbar and list of the history details layout as typed fields under its
 * LinearLayout root. Both inflate overloads end in bind, which also serves trees inflated
 * elsewhere and either returns an instance with both fields set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.multi_history, the history details screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class MultiHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListView listView;

  private MultiHistoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is requested, so the result is the layout root
    // rather than parent; the add happens next and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.multi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.listView;
      // Reached only after the toolbar was found; if both views are missing, only toolbar is
      // named.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new MultiHistoryBinding((LinearLayout) rootView, toolbar, listView);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
