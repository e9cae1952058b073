/*
 * Binds the views of the upgrade_dialog layout, a ConstraintLayout holding a close ImageView and a
 * RecyclerView. The three-argument inflate inflates the layout, attaches it when asked, and calls
 * bind. bind resolves close_button and then recycler_view and wraps both together with the root.
 * Code that already has the root view calls bind directly.
 */
package app.coinreward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private UpgradeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent must be
    // non-null when it is true; with false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // If a view of another type carries close_button, this assignment throws ClassCastException
      // instead of reaching the break.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise this cast throws.
      return new UpgradeDialogBinding((ConstraintLayout) rootView, closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, with id naming the view that was not found; its resource name is
    // looked up on the root's resources and appended to the message.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
