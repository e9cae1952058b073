/*
 * Wraps the wallet_v2_item layout: a FrameLayout container and four TextViews, one of them held as
 * withdrawButton. inflate builds the tree and passes its root to bind, which checks container,
 * amount_text, withdraw_button, sub_text and value_text in that order and builds the binding only
 * when every one is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class WalletV2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView amountText;

  /**
   * Held as a TextView; a view of another type under withdraw_button makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView valueText;

  /**
   * Four same-typed TextView parameters: keep the order in step with bind's call, since a swap
   * compiles but mixes up the views.
   */
  private WalletV2ItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull TextView amountText, @NonNull TextView withdrawButton, @NonNull TextView subText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.amountText = amountText;
    this.withdrawButton = withdrawButton;
    this.subText = subText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params only; attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.wallet_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletV2ItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Shares the container, value_text and amount_text ids with wallet_item but checks them in a
    // different order; only ids inside this root are searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else ClassCastException.
      return new WalletV2ItemBinding((ConstraintLayout) rootView, container, amountText, withdrawButton, subText, valueText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
