/*
 * Binds withdraw_progress under a ConstraintLayout root: a close image, a withdraw TextView, four
 * plain Views for rotating, outer, middle and inner rings, a center image and an ad container
 * FrameLayout. Both inflate overloads end in bind, which resolves those eight children in order
 * and throws, naming the first one missing. The returned binding holds final references that
 * callers use directly.
 */
package databinding;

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

public final class WithdrawProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final View rotatingRing;

  @NonNull
  public final View outerRing;

  @NonNull
  public final View middleRing;

  @NonNull
  public final View innerRing;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private, so instances come only from bind, which has already found each argument non-null.
   */
  private WithdrawProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView withdrawButton, @NonNull View rotatingRing, @NonNull View outerRing, @NonNull View middleRing, @NonNull View innerRing, @NonNull ImageView centerIcon, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.rotatingRing = rotatingRing;
    this.outerRing = outerRing;
    this.middleRing = middleRing;
    this.innerRing = innerRing;
    this.centerIcon = centerIcon;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_progress, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; the null parent from the
      // one-argument overload is only ever paired with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawProgressBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.rotating_ring;
      // The four ring views are typed View, so their classes in the layout can change freely; only
      // removing an id breaks binding.
      View rotatingRing = ViewBindings.findChildViewById(rootView, id);
      if (rotatingRing == null) {
        break missingId;
      }

      id = R.id.outer_ring;
      View outerRing = ViewBindings.findChildViewById(rootView, id);
      if (outerRing == null) {
        break missingId;
      }

      id = R.id.middle_ring;
      View middleRing = ViewBindings.findChildViewById(rootView, id);
      if (middleRing == null) {
        break missingId;
      }

      id = R.id.inner_ring;
      View innerRing = ViewBindings.findChildViewById(rootView, id);
      if (innerRing == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // TaskBoardFragment's layout also uses the ad_container id; lookups here never reach that
      // tree.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded; a failed ConstraintLayout cast would
      // still throw here, after them.
      return new WithdrawProgressBinding((ConstraintLayout) rootView, closeButton, withdrawButton, rotatingRing, outerRing, middleRing, innerRing, centerIcon, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With center_icon absent, seven lookups run, id ends as R.id.center_icon, and the message
    // ends with ":id/center_icon"; ad_container is never searched.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
