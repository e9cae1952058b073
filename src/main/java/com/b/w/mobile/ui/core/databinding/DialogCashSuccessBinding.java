/*
 * Binds the dialog_cash_success layout to typed fields: a ConstraintLayout root plus five
 * TextViews, an ImageView and a plain View. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and throws if any of them is absent, so a binding it returns
 * holds all seven child views.
 */
package com.b.w.mobile.ui.core.databinding;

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

public final class DialogCashSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View glowView;

  private DialogCashSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nicknameView, @NonNull TextView messageView, @NonNull TextView balanceView, @NonNull TextView confirmButton, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull View glowView) {
    this.rootView = rootView;
    this.nicknameView = nicknameView;
    this.messageView = messageView;
    this.balanceView = balanceView;
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.glowView = glowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from it;
    // the view is added separately when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_cash_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashSuccessBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Views are looked up in field order, and the first null breaks out, so only the first
      // missing id is reported even when several are missing.
      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.balance_view;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.glow_view;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; casting the root throws a ClassCastException
      // if it is not a ConstraintLayout.
      return new DialogCashSuccessBinding((ConstraintLayout) rootView, nicknameView, messageView, balanceView, confirmButton, iconView, titleView, glowView);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to a
    // prefix string and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
