/*
 * Binds the location_picker layout: a close ImageView and three TextViews are found under a
 * ConstraintLayout root and kept in final public fields. inflate builds the tree and delegates to
 * bind, which searches in a fixed order and returns only when all four are found. On the first
 * absent view it throws a NullPointerException whose message ends with that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class LocationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView navigateButton;

  @NonNull
  public final TextView navigateSecondButton;

  @NonNull
  public final TextView navigateThirdButton;

  private LocationPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView navigateButton, @NonNull TextView navigateSecondButton, @NonNull TextView navigateThirdButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.navigateButton = navigateButton;
    this.navigateSecondButton = navigateSecondButton;
    this.navigateThirdButton = navigateThirdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout parameters come from parent, while attachment is left to addView below.
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      TextView navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // Example: a layout lacking navigate_second_button gets through close_button and
      // navigate_button, then stops here with id set to R.id.navigate_second_button.
      // navigate_third_button is never searched.
      id = R.id.navigate_second_button;
      TextView navigateSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateSecondButton == null) {
        break missingId;
      }

      id = R.id.navigate_third_button;
      TextView navigateThirdButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateThirdButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Otherwise
      // ClassCastException is thrown and no binding exists.
      return new LocationPickerBinding((ConstraintLayout) rootView, closeButton, navigateButton, navigateSecondButton, navigateThirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
