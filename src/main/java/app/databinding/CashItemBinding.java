/*
 * Binds the cash_item layout: a ConstraintLayout root with an amount TextView, a badge View and a
 * selection ImageView. Either inflate overload creates the views and passes the root to bind,
 * which checks the three ids in order. bind builds the binding only when all three are found. A
 * missing id ends in a NullPointerException that names it, so the layout and this class must keep
 * these ids in step.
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

public final class CashItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Held as a plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View activeBadge;

  @NonNull
  public final ImageView selectionIcon;

  private CashItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull View activeBadge, @NonNull ImageView selectionIcon) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.activeBadge = activeBadge;
    this.selectionIcon = selectionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the item root that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cash_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.active_badge;
      // If amount_text was found but this lookup fails, id is R.id.active_badge and that name is
      // reported.
      View activeBadge = ViewBindings.findChildViewById(rootView, id);
      if (activeBadge == null) {
        break missingId;
      }

      id = R.id.selection_icon;
      ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new CashItemBinding((ConstraintLayout) rootView, amountText, activeBadge, selectionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
