/*
 * Binds the ad_config_holder layout: a claim button, two side images, a close button, coin and
 * hint labels, a progress bar and three FrameLayouts, one of them an ad container. inflate builds
 * the layout and passes the root to bind. bind looks up all ten views by id and builds the binding
 * only when each is present. The fields are final and set once, so a binding keeps pointing at the
 * views of the tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class AdConfigHolder implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView hintText;

  /**
   * Not the binding's root: this is a FrameLayout found by id below the root. It is a different
   * view from rootView, the ConstraintLayout handed to bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Arguments must follow the lookup order in bind. Several share a type (three FrameLayouts,
   * three ImageViews, three TextViews), so a swapped pair still compiles.
   */
  private AdConfigHolder(@NonNull ConstraintLayout rootView, @NonNull TextView claimButton, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout layer, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull ProgressBar progressBar, @NonNull TextView coinText, @NonNull TextView hintText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.layer = layer;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.coinText = coinText;
    this.hintText = hintText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdConfigHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdConfigHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_config_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdConfigHolder bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Lookups run from claim_button first to root_layout last. For example, with both coin_text
    // and hint_text absent, the block ends at coin_text and only that name is reported.
    missingId: {
      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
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

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new AdConfigHolder((ConstraintLayout) rootView, claimButton, leftImage, rightImage, layer, closeButton, adContainer, progressBar, coinText, hintText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message text comes from StringUtils.process, followed by the resource name of the view
    // that was not found.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
