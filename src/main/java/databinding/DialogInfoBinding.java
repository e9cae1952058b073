/*
 * Binds the dialog_info layout, whose only child view referenced here is a dismiss button. inflate
 * creates the tree and delegates to bind. bind fails with NullPointerException if the button's id
 * is absent from the tree under the root.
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

public final class DialogInfoBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, because bind casts to that class without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dismissButton;

  private DialogInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      // A TextView is expected under dismiss_button. Another view class there throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new DialogInfoBinding((ConstraintLayout) rootView, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of dismiss_button, the only id this method
    // can report.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
