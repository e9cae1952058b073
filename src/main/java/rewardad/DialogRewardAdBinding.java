/*
 * Binds the dialog_reward_ad layout to typed fields for its four child views and its
 * ConstraintLayout root. Both inflate forms build the view tree and pass its root to bind, which
 * looks each view up by id in a fixed order and builds the binding only when every lookup
 * succeeds. The private constructor sets each final field once, so a binding holds the views of
 * the one tree it was bound to. When a lookup fails, bind throws a NullPointerException whose
 * message ends with the missing view's resource name.
 */
package rewardad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogRewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainAd;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final TextView countdownText;

  private DialogRewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mainAd, @NonNull TextView rewardButton, @NonNull FrameLayout scaleLayer, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.mainAd = mainAd;
    this.rewardButton = rewardButton;
    this.scaleLayer = scaleLayer;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is built standalone, and the caller places it where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is always inflated unattached and added to parent only afterwards. With
    // attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.main_ad;
      // findChildViewById searches the views below rootView, so rootView itself never matches one
      // of these ids.
      FrameLayout mainAd = ViewBindings.findChildViewById(rootView, id);
      if (mainAd == null) {
        break missingId;
      }

      id = R.id.reward_button;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The cast expects rootView to be the layout's ConstraintLayout root. Any other view type
      // throws ClassCastException here, and only after all four lookups have succeeded.
      return new DialogRewardAdBinding((ConstraintLayout) rootView, mainAd, rewardButton, scaleLayer, countdownText);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view, for example reward_button when main_ad was found and reward_button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
