/*
 * Binds activity_coin_widget: fourteen views under a ConstraintLayout root, namely three
 * ImageViews, six TextViews, a RecyclerView, two FrameLayouts and two ProgressBars. inflate
 * produces the tree, optionally attaches it and calls bind. bind resolves the ids in a fixed order
 * and builds the binding only when all fourteen are found; otherwise it throws a
 * NullPointerException that names the first missing id. Code holding an already inflated root can
 * call bind by itself.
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

public final class ActivityCoinWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final TextView coinTotal;

  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Filled from task_progress; progressBar below comes from a separate lookup of progress_bar.
   */
  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView taskButton;

  /**
   * Reached only from bind after every lookup returned a view, which is why each field can be
   * marked NonNull.
   */
  private ActivityCoinWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView withdrawButton, @NonNull TextView historyButton, @NonNull TextView coinTotal, @NonNull RecyclerView walletList, @NonNull ImageView collectButton, @NonNull ImageView itemIcon, @NonNull TextView itemText, @NonNull FrameLayout progressContainer, @NonNull FrameLayout adContainer, @NonNull ProgressBar taskProgress, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView taskButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.historyButton = historyButton;
    this.coinTotal = coinTotal;
    this.walletList = walletList;
    this.collectButton = collectButton;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.progressContainer = progressContainer;
    this.adContainer = adContainer;
    this.taskProgress = taskProgress;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.taskButton = taskButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the root returned is the layout's own; attaching
    // happens with addView just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coin_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinWidgetBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // The labelled block gives one exit for all fourteen failures: any break jumps past the return
    // to the throw, with id left at the failing lookup.
    missingId: {
      id = R.id.close_button;
      // Searches the children of rootView and their subtrees, not rootView's own id; a root that
      // is not a ViewGroup makes this first lookup fail on close_button.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.coin_total;
      TextView coinTotal = ViewBindings.findChildViewById(rootView, id);
      if (coinTotal == null) {
        break missingId;
      }

      id = R.id.wallet_list;
      RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // For example, if the layout lacks progress_container but has every view above it, the block
      // breaks here, id stays R.id.progress_container, and ad_container and the views after it are
      // never looked up.
      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.task_progress;
      // A view of a type other than ProgressBar under task_progress throws ClassCastException at
      // this assignment instead of reaching the break.
      ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.task_button;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCoinWidgetBinding((ConstraintLayout) rootView, closeButton, withdrawButton, historyButton, coinTotal, walletList, collectButton, itemIcon, itemText, progressContainer, adContainer, taskProgress, progressBar, progressText, taskButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name, read from the root's resources, is appended to the
    // exception message.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
