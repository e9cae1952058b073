/*
 * Binds the reward layout to a holder of seventeen child views and its ConstraintLayout root.
 * inflate turns the layout into views and passes the root to bind; bind searches for each child by
 * id, one after another, and calls the private constructor only when all are present. The generic
 * lookup casts each result to the field's type, so a view of another class under one of these ids
 * fails with ClassCastException. Any absent id makes bind throw, naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class RewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkInButton;

  /**
   * A custom view class from the app.widget package, resolved the same way as the stock widgets.
   */
  @NonNull
  public final app.widget.TitleBar titleBar;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView coinCountText;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView bindingRecycler;

  @NonNull
  public final ImageView rewardImage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View coinView;

  @NonNull
  public final View bannerView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView drawButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView textReward;

  private RewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkInButton, @NonNull app.widget.TitleBar titleBar, @NonNull TextView historyButton, @NonNull TextView infoButton, @NonNull TextView coinCountText, @NonNull RecyclerView bindingRecycler, @NonNull ImageView rewardImage, @NonNull View coinView, @NonNull View bannerView, @NonNull TextView amountText, @NonNull FrameLayout scaleLayer, @NonNull ImageView closeImage, @NonNull TextView drawButton, @NonNull TextView dateText, @NonNull FrameLayout adContainer, @NonNull FrameLayout adLayout, @NonNull TextView textReward) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.titleBar = titleBar;
    this.historyButton = historyButton;
    this.infoButton = infoButton;
    this.coinCountText = coinCountText;
    this.bindingRecycler = bindingRecycler;
    this.rewardImage = rewardImage;
    this.coinView = coinView;
    this.bannerView = bannerView;
    this.amountText = amountText;
    this.scaleLayer = scaleLayer;
    this.closeImage = closeImage;
    this.drawButton = drawButton;
    this.dateText = dateText;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; it is the view to attach when inflate
    // was called without attaching.
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot to a
    // parent itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here; a null parent with attachToParent true fails at this call
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Lookups go in this fixed order; with a layout lacking date_text, the first thirteen
      // succeed, id ends as R.id.date_text and ad_container, ad_layout and text_reward are never
      // looked up.
      id = R.id.check_in_button;
      ImageView checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      app.widget.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.binding_recycler;
      RecyclerView bindingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bindingRecycler == null) {
        break missingId;
      }

      id = R.id.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.coin_view;
      // coin_view and banner_view are matched by id only, so any view class under those ids is
      // accepted.
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.banner_view;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.draw_button;
      TextView drawButton = ViewBindings.findChildViewById(rootView, id);
      if (drawButton == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      // ad_layout and ad_container are separate ids, so both FrameLayouts must exist for bind to
      // succeed.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      // The argument order here must match the private constructor's parameter list; several
      // neighbours share a type, so a swap would still compile.
      return new RewardBinding((ConstraintLayout) rootView, checkInButton, titleBar, historyButton, infoButton, coinCountText, bindingRecycler, rewardImage, coinView, bannerView, amountText, scaleLayer, closeImage, drawButton, dateText, adContainer, adLayout, textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name of the missing view.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
