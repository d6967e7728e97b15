/*
 * Gathers the views of the diagram-with-tabs layout: a CustomDiagram, a tab strip, a container,
 * six text labels, a divider and a toolbar header. bind walks them in a fixed order and wraps the
 * header in ToolbarBinding. It builds the holder only once every lookup succeeds, and the inflate
 * overloads create the layout and delegate to it. A missing view stops the walk at that view and
 * raises an exception naming it, so later views are not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.R;
import tj.itservice.banking.view.CustomDiagram;

public final class DiagramTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomDiagram diagram;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabs;

  /**
   * Binding over the header view, made by ToolbarBinding.bind rather than by this class.
   */
  @NonNull
  public final ToolbarBinding header;

  /**
   * Fields label1 through label6 are filled from ids label1 through label6, in that order.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Looked up under the diagramDivider id.
   */
  @NonNull
  public final View divider;

  private DiagramTabsBinding(@NonNull ConstraintLayout root, @NonNull CustomDiagram diagram,
      @NonNull LinearLayout container, @NonNull TabLayout tabs, @NonNull ToolbarBinding header,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull View divider) {
    this.root = root;
    this.diagram = diagram;
    this.container = container;
    this.tabs = tabs;
    this.header = header;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DiagramTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagramTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit the layout params to it while leaving
    // attachment to the explicit addView. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.diagram_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagramTabsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    // The twelve constructor arguments come from eleven lookups plus the cast root, and each step
    // sets id before searching so a break reports that step. If label4 is absent, diagram,
    // container, tabs, header and labels 1 to 3 are found and then dropped, and the message names
    // label4.
    missingId: {
      id = R.id.diagram;
      CustomDiagram diagram = ViewBindings.findChildViewById(rootView, id);
      if (diagram == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before any label is checked, so anything ToolbarBinding.bind throws comes ahead of a
      // missing-label error.
      ToolbarBinding binding = ToolbarBinding.bind(header);

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.diagramDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DiagramTabsBinding((ConstraintLayout) rootView, diagram, container, tabs, binding,
          label1, label2, label3, label4, label5, label6, divider);
    }
    // getResourceName gives the id's full resource name; if id is unknown to these resources, that
    // call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
