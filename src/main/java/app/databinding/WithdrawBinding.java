/*
 * Wraps the withdraw layout: a FrameLayout, three TextViews, an ImageView and a RecyclerView under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks the
 * six children up in field order and returns a binding only when all are found; the private
 * constructor leaves bind as the only way to get an instance.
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

public final class WithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final TextView ruleButton;

  /**
   * An ImageView, unlike the TextView-typed buttons; the view under close_button must be an
   * ImageView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView rateText;

  /**
   * bind only stores the reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView walletList;

  private WithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout listContainer, @NonNull TextView ruleButton, @NonNull ImageView closeButton, @NonNull TextView withdrawButton, @NonNull TextView rateText, @NonNull RecyclerView walletList) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.ruleButton = ruleButton;
    this.closeButton = closeButton;
    this.withdrawButton = withdrawButton;
    this.rateText = rateText;
    this.walletList = walletList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params for the root only; attaching is a separate step below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Stops at the first missing view: with close_button and wallet_list absent, list_container
    // and rule_button are found, id is left at close_button, and wallet_list is never checked.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.rule_button;
      TextView ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.wallet_list;
      RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, else ClassCastException.
      return new WithdrawBinding((ConstraintLayout) rootView, listContainer, ruleButton, closeButton, withdrawButton, rateText, walletList);
    }
    // Converts the id to its package:type/entry name, so the message names the missing view, e.g.
    // one ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
