/*
 * Binds the dialog_withdraw layout to ten typed fields: text labels and buttons, a list, two icons
 * and a content frame. Both inflate overloads lead to bind, which looks up each id under the root
 * in constructor order. It returns the binding only when all ten views exist. Any missing one
 * raises a NullPointerException naming the first id that failed.
 */
package databinding;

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

public final class DialogWithdrawBinding implements ViewBinding {
  /**
   * The bound root, cast to ConstraintLayout in bind. A different root class throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView detailsLink;

  /**
   * Only the RecyclerView is bound here. Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmButton;

  /**
   * iconA and iconB are both ImageView under different ids, so confusing the two in bind or the
   * constructor still compiles.
   */
  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Private, and called only from bind after all ten lookups succeed, so no field is null.
   */
  private DialogWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull TextView earningsText, @NonNull TextView rateText, @NonNull TextView withdrawButton, @NonNull TextView cancelButton, @NonNull TextView detailsLink, @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton, @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.earningsText = earningsText;
    this.rateText = rateText;
    this.withdrawButton = withdrawButton;
    this.cancelButton = cancelButton;
    this.detailsLink = detailsLink;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.iconA = iconA;
    this.iconB = iconB;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Ten separate searches of the tree under the root run here, one per field. The first absent
      // id ends the block and is the only one reported.
      id = R.id.earnings_text;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.details_link;
      TextView detailsLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsLink == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.icon_a;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.icon_b;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Six of these arguments are TextView. Their order must follow the constructor exactly,
      // since a swap between them is not caught by the compiler.
      return new DialogWithdrawBinding((ConstraintLayout) rootView, earningsText, rateText, withdrawButton, cancelButton, detailsLink, recyclerView, confirmButton, iconA, iconB, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, taken from id as it stood when the
    // block was exited.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
