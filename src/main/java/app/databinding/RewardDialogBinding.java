/*
 * Binds the reward_dialog layout, holding twenty-five child views and its ConstraintLayout root in
 * final fields. inflate builds the tree from that layout and passes its root to bind, which looks
 * up each child by id in one fixed sequence and calls the private constructor only after every
 * lookup has succeeded. Among the children are a RecyclerView, a ProgressBar, the custom
 * app.widget.ShimmerView and several FrameLayouts, which callers can use directly without null
 * checks. Nothing here sets text, listeners or adapters; the class only resolves and holds the
 * views.
 */
package app.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite sharing a name with RewardAdBinding's field, this adButton is a TextView, so code
   * moving between the two bindings cannot reuse ImageView calls on it.
   */
  @NonNull
  public final TextView adButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout layer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * A FrameLayout inside the tree; it cannot be rootView, which is a ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * headerView and footerView are plain Views, so only View methods apply without a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView claimButton;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView totalSlashText;

  /**
   * A custom view from app.widget, typed as ShimmerView so its own methods can be called on this
   * field without a cast.
   */
  @NonNull
  public final app.widget.ShimmerView hourlyProgressView;

  @NonNull
  public final TextView timeText;

  /**
   * adFrame, adContainerLayout and adContainer are three distinct ids; all three must be present
   * in the layout.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adContainerLayout;

  @NonNull
  public final ImageView watchButton;

  @NonNull
  public final TextView countText;

  private RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adButton, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout layer, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull TextView labelText, @NonNull FrameLayout adContainer, @NonNull FrameLayout rootLayout, @NonNull TextView cancelButton, @NonNull RecyclerView recyclerView, @NonNull View headerView, @NonNull View footerView, @NonNull TextView claimButton, @NonNull TextView currentText, @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull FrameLayout progressContainer, @NonNull TextView totalSlashText, @NonNull app.widget.ShimmerView hourlyProgressView, @NonNull TextView timeText, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainerLayout, @NonNull ImageView watchButton, @NonNull TextView countText) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.layer = layer;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.labelText = labelText;
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.claimButton = claimButton;
    this.currentText = currentText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.progressContainer = progressContainer;
    this.totalSlashText = totalSlashText;
    this.hourlyProgressView = hourlyProgressView;
    this.timeText = timeText;
    this.adFrame = adFrame;
    this.adContainerLayout = adContainerLayout;
    this.watchButton = watchButton;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind; add this to a parent after a detached inflate.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout's own root rather than the parent,
    // which bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Twenty-five lookups follow, in the same order as the constructor's parameters; a miss at
      // any one stops the rest, so only the first absent id is ever reported.
      id = R.id.ad_button;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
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

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Only the view is found; an adapter and layout manager are not set by this class.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.claim_button;
      TextView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If progress_bar is missing, id is R.id.progress_bar when the block is left, the fifteen
      // earlier views were found and the nine after it are never searched.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.total_slash_text;
      TextView totalSlashText = ViewBindings.findChildViewById(rootView, id);
      if (totalSlashText == null) {
        break missingId;
      }

      id = R.id.hourly_progress_view;
      // The generic lookup's result is cast to ShimmerView on assignment, so a different view
      // class under hourly_progress_view fails with ClassCastException rather than reaching the
      // null check.
      app.widget.ShimmerView hourlyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyProgressView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_container_layout;
      FrameLayout adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }

      id = R.id.watch_button;
      ImageView watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Many adjacent parameters share a type, such as the TextViews and FrameLayouts, so the
      // argument order must stay aligned with the constructor by hand; a swap compiles but binds
      // the wrong view.
      return new RewardDialogBinding((ConstraintLayout) rootView, adButton, leftImage, rightImage, layer, closeButton, coinText, labelText, adContainer, rootLayout, cancelButton, recyclerView, headerView, footerView, claimButton, currentText, progressBar, statusText, progressContainer, totalSlashText, hourlyProgressView, timeText, adFrame, adContainerLayout, watchButton, countText);
    }
    // The resource name is taken from the root's Resources, giving the full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException propagates to the inflate caller; no partial binding is returned.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
