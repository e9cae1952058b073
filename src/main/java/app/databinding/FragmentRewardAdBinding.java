/*
 * Binds the fragment_reward_ad layout to eleven child views, including several FrameLayout
 * containers, a progress bar and text fields. inflate loads the layout and passes its root to
 * bind. bind looks the views up in field order and either returns an instance with every field set
 * or throws, naming the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class FragmentRewardAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class may carry the id loading_view.
   */
  @NonNull
  public final View loadingView;

  /**
   * A FrameLayout below the root with the id root_layout; it is distinct from the ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final TextView watchAdButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rewardLayout;

  /**
   * Only bind calls this, after all eleven views have been found; the argument order must match
   * the call there.
   */
  private FragmentRewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull View loadingView, @NonNull FrameLayout rootLayout, @NonNull FrameLayout contentView, @NonNull TextView watchAdButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer, @NonNull TextView counterText, @NonNull TextView coinText, @NonNull TextView tipText, @NonNull ProgressBar progressBar, @NonNull FrameLayout rewardLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.contentView = contentView;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.counterText = counterText;
    this.coinText = coinText;
    this.tipText = tipText;
    this.progressBar = progressBar;
    this.rewardLayout = rewardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // returns the root rather than parent.
    View root = inflater.inflate(R.layout.fragment_reward_ad, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Only the first missing view in this order is reported: with loading_view and reward_layout
      // both absent, the message names loading_view.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.watch_ad_button;
      TextView watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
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

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      FrameLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException after all the lookups have passed.
      return new FragmentRewardAdBinding((ConstraintLayout) rootView, loadingView, rootLayout, contentView, watchAdButton, closeButton, adContainer, counterText, coinText, tipText, progressBar, rewardLayout);
    }
    // Converts the id left by the failed step into its full name, in the form package:id/entry,
    // such as one ending in id/tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with that name, so no partly built
    // binding is returned.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
