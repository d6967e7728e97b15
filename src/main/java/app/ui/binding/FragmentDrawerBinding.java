/*
 * Gives typed access to the side menu layout: a profile ImageView, four TextViews and a ListView,
 * six children under a LinearLayout root. inflate creates the tree and hands its root to bind,
 * which returns a binding only when all six ids resolve.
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

/**
 * Binding for R.layout.fragment_drawer, the side menu.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class FragmentDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgprofile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvLastEntry;

  @NonNull
  public final ListView lvDrawer;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance comes from bind with no null argument.
   */
  private FragmentDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgprofile,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvLastEntry,
      @NonNull ListView lvDrawer, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgprofile = imgprofile;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvLastEntry = tvLastEntry;
    this.lvDrawer = lvDrawer;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs; a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.imgprofile;
      ImageView imgprofile = ViewBindings.findChildViewById(rootView, id);
      if (imgprofile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvLastEntry;
      TextView tvLastEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvLastEntry == null) {
        break missingId;
      }

      id = R.id.lvDrawer;
      // Cast to ListView on assignment; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ListView lvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (lvDrawer == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; rootView must be a LinearLayout.
      return new FragmentDrawerBinding((LinearLayout) rootView, imgprofile, tvName, tvStatus,
          tvLastEntry, lvDrawer, tvVersion);
    }
    // Example: if tvLastEntry is absent, the lookups up to tvStatus pass and the message ends with
    // the resource name of R.id.tvLastEntry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
