/*
 * Binds the coin_reward layout, whose root is a LinearLayout, to twenty-four typed child
 * references. These cover close, double and confirm buttons, two ad FrameLayouts, coin and
 * progress views, and several plain Views. inflate creates the tree and hands it to bind, which
 * resolves the ids one after another in field order. bind returns a fully populated binding only
 * when every lookup succeeded. The first absent id stops the sequence and is reported by resource
 * name in a NullPointerException, so the ids after it are never searched.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CoinRewardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView doubleButton;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * coinArea, glowView, footerView, coinView, bonusView, buttonView, closeView and progressView
   * are kept as plain View, so only the id matters for them and not the widget class.
   */
  @NonNull
  public final View coinArea;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final View glowView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView progressText;

  /**
   * R.id.progress_bar is also used in animated_dialog and check_in_view_model. Each binding
   * searches only its own root, so the shared id does not mix views across layouts.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View coinView;

  @NonNull
  public final View bonusView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final View closeView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View progressView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView clickText;

  /**
   * The parameter order must match the argument order in bind's final constructor call. With many
   * neighbours of the same type, such as several TextViews in a row, a swapped pair would still
   * compile and attach views to the wrong fields.
   */
  private CoinRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView doubleButton, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainer, @NonNull View coinArea, @NonNull TextView coinText, @NonNull View glowView, @NonNull TextView confirmButton, @NonNull TextView countdownText, @NonNull TextView coinCount, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull FrameLayout layer, @NonNull View footerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View coinView, @NonNull View bonusView, @NonNull View buttonView, @NonNull View closeView, @NonNull TextView hintView, @NonNull View progressView, @NonNull ImageView imageView, @NonNull TextView clickText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doubleButton = doubleButton;
    this.adFrame = adFrame;
    this.adContainer = adContainer;
    this.coinArea = coinArea;
    this.coinText = coinText;
    this.glowView = glowView;
    this.confirmButton = confirmButton;
    this.countdownText = countdownText;
    this.coinCount = coinCount;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.layer = layer;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.coinView = coinView;
    this.bonusView = bonusView;
    this.buttonView = buttonView;
    this.closeView = closeView;
    this.hintView = hintView;
    this.progressView = progressView;
    this.imageView = imageView;
    this.clickText = clickText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout's own root, which the
    // LinearLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // Searches run in this fixed order, so a layout missing both close_button and click_text
      // reports only close_button.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.double_button;
      TextView doubleButton = ViewBindings.findChildViewById(rootView, id);
      if (doubleButton == null) {
        break missingId;
      }

      id = R.id.ad_frame;
      // adFrame and adContainer are both FrameLayouts. Assigning to that type casts the found
      // view, so a different widget class under either id throws ClassCastException.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.coin_area;
      View coinArea = ViewBindings.findChildViewById(rootView, id);
      if (coinArea == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.glow_view;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layer;
      // The id layer is also used in ad_prompt, but this lookup searches only this binding's root.
      FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.coin_view;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.bonus_view;
      View bonusView = ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      id = R.id.button_view;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.click_text;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one, and the root cast
      // requires a LinearLayout.
      return new CoinRewardBinding((LinearLayout) rootView, closeButton, doubleButton, adFrame, adContainer, coinArea, coinText, glowView, confirmButton, countdownText, coinCount, progressText, progressBar, layer, footerView, titleView, subtitleView, coinView, bonusView, buttonView, closeView, hintView, progressView, imageView, clickText);
    }
    // If every view through hint_view was found but progress_view was not, id is
    // R.id.progress_view and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
