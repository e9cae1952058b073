/*
 * Binds the plan_edit_view_model layout by finding two TextViews, btn_first and btn_second, under
 * a ConstraintLayout root and keeping them in final fields. inflate builds the tree and calls
 * bind, which returns a binding only when both are found. Otherwise a NullPointerException names
 * the first one missing, checked in the order btn_first then btn_second.
 */
package app.databinding;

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

public final class PlanEditViewModel implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFirst;

  @NonNull
  public final TextView btnSecond;

  private PlanEditViewModel(@NonNull ConstraintLayout rootView, @NonNull TextView btnFirst, @NonNull TextView btnSecond) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanEditViewModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanEditViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout parameters, while attachment waits for addView below. That call runs
    // only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.plan_edit_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanEditViewModel bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_first;
      TextView btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      // Reached only after btn_first is found. If btn_second is absent, id now holds
      // R.id.btn_second and the message names it.
      id = R.id.btn_second;
      TextView btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      return new PlanEditViewModel((ConstraintLayout) rootView, btnFirst, btnSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
