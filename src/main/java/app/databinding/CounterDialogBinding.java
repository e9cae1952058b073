/*
 * Binds the counter_dialog layout: a ConstraintLayout root with three TextViews, a SignView and an
 * ImageView close control. inflate creates the tree and delegates to bind. bind resolves the five
 * children in field order and builds the instance only after all are found. A missing child
 * produces a NullPointerException whose message ends in that child's resource name, so a layout
 * that drops or renames an id fails at bind time rather than when the field is first used.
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
import app.checkin.SignView;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CounterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView usedText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView leftText;

  /**
   * Typed as SignView, so the sign_view element in the layout must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SignView signView;

  @NonNull
  public final ImageView closeButton;

  private CounterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView usedText, @NonNull TextView amountText, @NonNull TextView leftText, @NonNull SignView signView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.usedText = usedText;
    this.amountText = amountText;
    this.leftText = leftText;
    this.signView = signView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.counter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.used_text;
      TextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.sign_view;
      SignView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      // Other bindings also look up close_button, but the search covers only this rootView's
      // children, so the same id name does not mix views across layouts.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new CounterDialogBinding((ConstraintLayout) rootView, usedText, amountText, leftText, signView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
