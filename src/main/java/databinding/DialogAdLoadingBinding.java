/*
 * Binds the dialog_ad_loading layout to eleven typed fields, one per child view used by the ad
 * loading dialog. A caller inflates through an inflate overload, or hands an inflated root to
 * bind. bind resolves every id in a fixed order and constructs the binding only when all eleven
 * views are present. A single missing view aborts the whole binding with a NullPointerException
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.widget.MessageAnimView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogAdLoadingBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so changing the root tag in the layout to another class
   * breaks binding with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView confirmButton;

  /**
   * Declared as plain View, so any view class under intro_view binds without a cast failure;
   * fadeTop and fadeBottom are typed the same way.
   */
  @NonNull
  public final View introView;

  /**
   * findChildViewById is generic, so the cast to this custom type happens at the assignment in
   * bind. A different class under anim_view throws ClassCastException there, not
   * NullPointerException.
   */
  @NonNull
  public final MessageAnimView animView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final FrameLayout pulseLayer;

  @NonNull
  public final View fadeTop;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final View fadeBottom;

  @NonNull
  public final TextView countdownText;

  /**
   * Private, and called only from bind after every lookup has succeeded, so none of the public
   * fields is ever null.
   */
  private DialogAdLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView confirmButton, @NonNull View introView, @NonNull MessageAnimView animView, @NonNull FrameLayout scaleLayer, @NonNull LottieAnimationView loadingAnim, @NonNull FrameLayout pulseLayer, @NonNull View fadeTop, @NonNull TextView rewardText, @NonNull View fadeBottom, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.confirmButton = confirmButton;
    this.introView = introView;
    this.animView = animView;
    this.scaleLayer = scaleLayer;
    this.loadingAnim = loadingAnim;
    this.pulseLayer = pulseLayer;
    this.fadeTop = fadeTop;
    this.rewardText = rewardText;
    this.fadeBottom = fadeBottom;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent resolve the root's layout
    // parameters while the root stays unattached.
    View root = inflater.inflate(R.layout.dialog_ad_loading, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Each of the eleven lookups searches the tree under the root. Bind once per inflated view
      // and keep the binding rather than calling bind repeatedly. The order of these checks
      // decides which id is reported when more than one is missing.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.intro_view;
      View introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.anim_view;
      MessageAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      // Same rule as for animView: a view under loading_anim that is not a LottieAnimationView
      // fails with ClassCastException at this assignment.
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.pulse_layer;
      FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.fade_top;
      View fadeTop = ViewBindings.findChildViewById(rootView, id);
      if (fadeTop == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.fade_bottom;
      View fadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (fadeBottom == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Three FrameLayouts, three plain Views and three
      // TextViews share types, so swapping two of them still compiles but binds the wrong views.
      return new DialogAdLoadingBinding((LinearLayout) rootView, adContainer, confirmButton, introView, animView, scaleLayer, loadingAnim, pulseLayer, fadeTop, rewardText, fadeBottom, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of whichever id broke out of the block
    // above.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
