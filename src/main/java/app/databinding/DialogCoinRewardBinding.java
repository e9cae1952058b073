/*
 * Binds the dialog_coin_reward layout: a ConstraintLayout root holding two ImageViews, two
 * TextViews and a FrameLayout with id ad_container. Both inflate overloads produce the view tree
 * and pass it to bind. bind looks up the five children in field order and returns a binding only
 * after all are found. Because each field is final and non-null, code using a binding needs no
 * null checks on these views; a layout missing any of them fails earlier, inside bind.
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

public final class DialogCoinRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView homeButton;

  /**
   * Typed as FrameLayout, so callers can add child views to it without a cast.
   */
  @NonNull
  public final FrameLayout adContainer;

  private DialogCoinRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinImage, @NonNull TextView watchAdButton, @NonNull ImageView closeButton, @NonNull TextView homeButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.homeButton = homeButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coin_reward, parent, false);
    // When attachToParent is true, parent must be non-null; the view is appended with addView
    // after inflation rather than by the inflater itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRewardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // Typed ImageView; a layout that declares close_button as a TextView would fail at this
      // assignment with ClassCastException.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      TextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Argument order matters: watchAdButton and homeButton are both TextViews, and coinImage and
      // closeButton are both ImageViews, so a swap would compile but misbind.
      return new DialogCoinRewardBinding((ConstraintLayout) rootView, coinImage, watchAdButton, closeButton, homeButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
