/*
 * Gives typed, final references to the views of the upload_document layout so callers need no
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind, which
 * finds each required child by id, casts the root to LinearLayout and builds the instance through
 * the private constructor. A layout whose root is not a LinearLayout makes that cast throw
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.upload_document, the document upload screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class UploadDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private UploadDocumentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout llDocument, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llDocument = llDocument;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the layout's own root rather
    // than the parent, which is what bind needs, while the parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.upload_document, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.llDocument;
      LinearLayout llDocument = ViewBindings.findChildViewById(rootView, id);
      if (llDocument == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new UploadDocumentBinding((LinearLayout) rootView, toolbar, llDocument, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
