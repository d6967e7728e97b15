/*
 * Binds one language row: a language image, the name label, a CheckBox and a divider view. inflate
 * creates the row from R.layout.language_item and then binds it, or bind can wrap a row that has
 * already been inflated. All four children are resolved before the private constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.language_item, one language row.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLang,
      @NonNull TextView nameText, @NonNull CheckBox checkBox, @NonNull View divider) {
    this.rootView = rootView;
    this.ivLang = ivLang;
    this.nameText = nameText;
    this.checkBox = checkBox;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params. Adding the row to it is separate, and with
    // a null parent that step throws.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is ivLang, nameText, checkBox, divider. For example, a row lacking both the
      // CheckBox and the divider reports checkBox.
      id = R.id.ivLang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The generic result is cast to CheckBox on assignment, so a view of another class under
      // this id throws ClassCastException.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new LanguageItemBinding((LinearLayout) rootView, ivLang, nameText, checkBox, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
