/*
 * Binds withdraw_ad under a ConstraintLayout root: a rate label, a close image, image1, image2, a
 * claim TextView, a plain View and a FrameLayout. bind checks them in that order. Every one must
 * exist, so a layout change that removes any of these ids makes both inflate overloads throw.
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

public final class WithdrawAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final View glowView;

  @NonNull
  public final FrameLayout rootLayout;

  private WithdrawAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rateText, @NonNull ImageView closeButton, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView claimButton, @NonNull View glowView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rateText = rateText;
    this.closeButton = closeButton;
    this.image1 = image1;
    this.image2 = image2;
    this.claimButton = claimButton;
    this.glowView = glowView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is public, so a tree inflated elsewhere can be wrapped without inflating again.
    return bind(root);
  }

  @NonNull
  public static WithdrawAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // rate_text is the same id constant SliderDialogBinding looks up, but each search is limited
      // to its own root.
      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.glow_view;
      // glow_view may be any View subclass in the layout, since the field's type is View.
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // rootLayout is a FrameLayout inside the tree, distinct from the ConstraintLayout that
      // getRoot returns.
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new WithdrawAdBinding((ConstraintLayout) rootView, rateText, closeButton, image1, image2, claimButton, glowView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if close_button is absent, rate_text is found first, then the break fires with id =
    // R.id.close_button, and the message ends with ":id/close_button".
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
