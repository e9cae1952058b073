/*
 * Binds the dialog_loading_ad layout, which has a LinearLayout root and twenty-one named children.
 * inflate builds the tree and calls bind. bind looks up each child in the order the fields are
 * declared and returns a binding only after all twenty-one are found. The fields mix specific
 * types (two LottieAnimationViews, two ImageViews, five TextViews, five FrameLayouts) with seven
 * plain Views, and the typed ones constrain what the layout may declare for those ids. A missing
 * id raises a NullPointerException naming it; a wrong element type raises ClassCastException at
 * its lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogLoadingAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backdrop;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View pulse;

  @NonNull
  public final View ring;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView checkmark;

  /**
   * A LottieAnimationView rather than an ImageView, so the close_button element in this layout
   * must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView closeButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout floatingBanner;

  @NonNull
  public final View pullView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View tipView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Twenty-two parameters, many of the same type; the call at the end of bind passes them
   * positionally, so reordering either list without the other silently swaps views of equal type.
   */
  private DialogLoadingAdBinding(@NonNull LinearLayout rootView, @NonNull View backdrop, @NonNull LottieAnimationView lottieView, @NonNull ImageView icon, @NonNull View pulse, @NonNull View ring, @NonNull TextView title, @NonNull ImageView checkmark, @NonNull LottieAnimationView closeButton, @NonNull TextView percentText, @NonNull TextView timerText, @NonNull TextView confirmButton, @NonNull TextView secondsText, @NonNull FrameLayout contentView, @NonNull FrameLayout floatingBanner, @NonNull View pullView, @NonNull View alphaView, @NonNull View bottomView, @NonNull View tipView, @NonNull FrameLayout bannerView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.lottieView = lottieView;
    this.icon = icon;
    this.pulse = pulse;
    this.ring = ring;
    this.title = title;
    this.checkmark = checkmark;
    this.closeButton = closeButton;
    this.percentText = percentText;
    this.timerText = timerText;
    this.confirmButton = confirmButton;
    this.secondsText = secondsText;
    this.contentView = contentView;
    this.floatingBanner = floatingBanner;
    this.pullView = pullView;
    this.alphaView = alphaView;
    this.bottomView = bottomView;
    this.tipView = tipView;
    this.bannerView = bannerView;
    this.frameLayout = frameLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not derived from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand, so the returned view is the layout's LinearLayout
    // root, which bind casts; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.backdrop;
      // Plain View fields such as backdrop accept any element type, so for them only absence, not
      // type, can make bind fail.
      View backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pulse;
      View pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Unlike the other bindings' close_button, this one is cast to LottieAnimationView, and it
      // is found only under this rootView.
      LottieAnimationView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.seconds_text;
      TextView secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.floating_banner;
      // If floating_banner is missing but every earlier id exists, bind throws with
      // floating_banner's resource name and never checks the seven ids that follow.
      FrameLayout floatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (floatingBanner == null) {
        break missingId;
      }

      id = R.id.pull_view;
      View pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      id = R.id.alpha_view;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.banner_view;
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The last lookup, so adContainer is reported missing only when the other twenty children
      // are all present.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, after all
      // twenty-one lookups have succeeded.
      return new DialogLoadingAdBinding((LinearLayout) rootView, backdrop, lottieView, icon, pulse, ring, title, checkmark, closeButton, percentText, timerText, confirmButton, secondsText, contentView, floatingBanner, pullView, alphaView, bottomView, tipView, bannerView, frameLayout, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringUtils.process with the missing id's resource name
    // appended, for example one ending in id/tip_view.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
