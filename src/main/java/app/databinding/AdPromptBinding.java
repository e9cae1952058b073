/*
 * Inflates or wraps the ad_prompt layout and holds typed references to its seven child views plus
 * the ConstraintLayout root. Both inflate overloads lead to bind, which looks up each view by id
 * and builds the object only when every lookup succeeds. Otherwise bind throws a
 * NullPointerException naming the first absent id. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class AdPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView watchButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout layer;

  /**
   * A FrameLayout found by id inside the tree, distinct from the ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private AdPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView watchButton, @NonNull ImageView closeButton, @NonNull ImageView topImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout layer, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.watchButton = watchButton;
    this.closeButton = closeButton;
    this.topImage = topImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.layer = layer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the root is left detached, so
    // the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent, and the parent only supplies layout params. Attaching is done afterwards by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdPromptBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.watch_button;
      // Lookups run in field order. If close_button were absent, watch_button would already have
      // been found, id would hold R.id.close_button, and that name would be reported.
      TextView watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AdPromptBinding((ConstraintLayout) rootView, watchButton, closeButton, topImage, leftImage, rightImage, layer, rootLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
