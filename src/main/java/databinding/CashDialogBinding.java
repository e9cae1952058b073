/*
 * Binds the cash_dialog layout, exposing the root as cashCard plus a cash label and a confirm
 * button. bind looks up cash_text and then confirm_button. It either returns a binding with both
 * set or throws with the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CashDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: the constructor assigns the root here, so cashCard and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout cashCard;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView confirmButton;

  private CashDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cashCard = rootView;
    this.cashText = cashText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so this call adds the root to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // after both labels were already found.
      return new CashDialogBinding((ConstraintLayout) rootView, cashText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
