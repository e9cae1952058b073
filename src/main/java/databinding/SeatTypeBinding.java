/*
 * Gives typed access to the price, type and count texts of the seat_type layout under a
 * ConstraintLayout root. The inflate overloads create the tree, optionally attach it to a parent,
 * and call bind. bind resolves the three TextViews in order and returns the binding only when all
 * exist. Otherwise it throws with the resource name of the first id not found.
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

public final class SeatTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  private SeatTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView priceText, @NonNull TextView typeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.typeText = typeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached solely by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.seat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatTypeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The order is price_text, type_text, count_text. For example, if price_text is found and
      // type_text is not, the error names type_text and count_text is never searched.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new SeatTypeBinding((ConstraintLayout) rootView, priceText, typeText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the StringUtils.process prefix with the name of the id where the
    // lookups stopped.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
