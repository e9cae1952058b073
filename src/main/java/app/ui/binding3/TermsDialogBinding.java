/*
 * Binds the terms_dialog layout to three TextViews: ResourceLoader and the positive and negative
 * buttons. bind finds them in that order and throws at the first that is absent. If all are
 * present, it wraps them with the root cast to ConstraintLayout. Both inflate overloads hand the
 * new root to bind, so an incomplete layout fails at inflation.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class TermsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ResourceLoader is bound to the view with id resource_loader. Like the other two fields, it is
   * set only after a successful lookup, so it is never null.
   */
  @NonNull
  public final TextView ResourceLoader;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  private TermsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ResourceLoader, @NonNull TextView positiveButton, @NonNull TextView negativeButton) {
    this.rootView = rootView;
    this.ResourceLoader = ResourceLoader;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument makes inflate return the layout root for bind. Attaching happens
    // afterwards if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.resource_loader;
      TextView ResourceLoader = ViewBindings.findChildViewById(rootView, id);
      if (ResourceLoader == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // This line runs only after all three lookups succeed. The cast requires a ConstraintLayout
      // root.
      return new TermsDialogBinding((ConstraintLayout) rootView, ResourceLoader, positiveButton, negativeButton);
    }
    // Example: if negative_button is missing, the first two views are found, id holds
    // R.id.negative_button, and its resource name is fetched here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
