/*
 * Binds the ad dialog layout, whose root is a LinearLayout rather than the ConstraintLayout used
 * by most bindings here. It exposes twenty-two children: buttons, icons, two NumberRollView
 * counters, a Lottie animation, several FrameLayout hosts and two views typed only as View. bind
 * looks them up in declaration order and stops at the first absent id, reporting it by resource
 * name in a NullPointerException. inflate just creates the tree and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.widget.NumberRollView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class AdDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts to it; a layout whose
   * root is another type fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView watchAdButton;

  /**
   * findChildViewById returns a generic type that is assigned straight to NumberRollView, so a
   * view of another class under count_text fails with ClassCastException at that assignment.
   */
  @NonNull
  public final NumberRollView countText;

  @NonNull
  public final ImageView goldIcon;

  @NonNull
  public final FrameLayout rewardLayer;

  @NonNull
  public final ImageView pulseIcon;

  /**
   * Like every field, this one is guaranteed non-null once bind returns, because lottie_view is
   * checked before construction.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final FrameLayout layer;

  /**
   * In this layout progressView is a TextView, whereas ActivitySplashBinding's progressView is a
   * ProgressBar; the same field name maps to different widget types per layout.
   */
  @NonNull
  public final TextView progressView;

  @NonNull
  public final ImageView closeButton;

  /**
   * spinner and tapHint are declared as plain View, so any widget class under those ids passes the
   * lookup, and callers needing a specific type must cast it themselves.
   */
  @NonNull
  public final View spinner;

  /**
   * This is a child FrameLayout found by id, not the binding's root; getRoot returns the
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NumberRollView progress;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final View tapHint;

  @NonNull
  public final FrameLayout layout;

  private AdDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryButton, @NonNull TextView watchAdButton, @NonNull NumberRollView countText, @NonNull ImageView goldIcon, @NonNull FrameLayout rewardLayer, @NonNull ImageView pulseIcon, @NonNull LottieAnimationView lottieView, @NonNull TextView countdownText, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerLayout, @NonNull TextView continueButton, @NonNull FrameLayout layer, @NonNull TextView progressView, @NonNull ImageView closeButton, @NonNull View spinner, @NonNull FrameLayout rootLayout, @NonNull NumberRollView progress, @NonNull ImageView icon, @NonNull TextView button, @NonNull ImageView buttonImage, @NonNull View tapHint, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.watchAdButton = watchAdButton;
    this.countText = countText;
    this.goldIcon = goldIcon;
    this.rewardLayer = rewardLayer;
    this.pulseIcon = pulseIcon;
    this.lottieView = lottieView;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
    this.bannerLayout = bannerLayout;
    this.continueButton = continueButton;
    this.layer = layer;
    this.progressView = progressView;
    this.closeButton = closeButton;
    this.spinner = spinner;
    this.rootLayout = rootLayout;
    this.progress = progress;
    this.icon = icon;
    this.button = button;
    this.buttonImage = buttonImage;
    this.tapHint = tapHint;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if only the last id, layout, is missing, twenty-one lookups succeed before the
    // break and the message names layout. A missing primary_button stops the walk at the first
    // lookup.
    missingId: {
      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      NumberRollView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.reward_layer;
      FrameLayout rewardLayer = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayer == null) {
        break missingId;
      }

      id = R.id.pulse_icon;
      ImageView pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.layer;
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The result is kept as View, so no cast check applies to whatever widget carries the
      // spinner id.
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      // Second NumberRollView; its id (progress) differs from count_text, and both must be
      // present.
      NumberRollView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.tap_hint;
      View tapHint = ViewBindings.findChildViewById(rootView, id);
      if (tapHint == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Many adjacent parameters share a type (TextViews, ImageViews, FrameLayouts, and the two
      // NumberRollViews countText and progress). The arguments must therefore mirror the
      // constructor's order, or fields are silently swapped.
      return new AdDialogBinding((LinearLayout) rootView, primaryButton, watchAdButton, countText, goldIcon, rewardLayer, pulseIcon, lottieView, countdownText, adContainer, bannerLayout, continueButton, layer, progressView, closeButton, spinner, rootLayout, progress, icon, button, buttonImage, tapHint, layout);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
