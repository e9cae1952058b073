/*
 * Holds typed references to the views of the withdraw_item layout: a ConstraintLayout root with
 * two text views and two image views. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * four are found. Otherwise it throws a NullPointerException naming the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class WithdrawItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView checkIcon;

  private WithdrawItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull TextView countText, @NonNull ImageView withdrawButton, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.countText = countText;
    this.withdrawButton = withdrawButton;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters here.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Every lookup that returns null breaks out of this block with id still set to that view's id.
    // For example, with amount_text found and count_text absent, the error names count_text.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new WithdrawItemBinding((ConstraintLayout) rootView, amountText, countText, withdrawButton, checkIcon);
    }
    // Turns the id into its full resource name, which is appended to the StringUtils.process
    // result to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
