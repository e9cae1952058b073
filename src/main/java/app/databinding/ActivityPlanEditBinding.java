/*
 * Wraps the inflated plan-editing layout so callers reach its back icon, save button, plan-name
 * field and three day fields as typed, non-null fields instead of repeated lookups. Both inflate
 * overloads end in bind, which searches the root for each child id in a fixed order. It then
 * either builds the binding or throws, naming the first absent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityPlanEditBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText planNameInput;

  @NonNull
  public final EditText day1Input;

  @NonNull
  public final EditText day2Input;

  @NonNull
  public final EditText day3Input;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityPlanEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull TextView saveButton, @NonNull EditText planNameInput, @NonNull EditText day1Input, @NonNull EditText day2Input, @NonNull EditText day3Input) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.saveButton = saveButton;
    this.planNameInput = planNameInput;
    this.day1Input = day1Input;
    this.day2Input = day2Input;
    this.day3Input = day3Input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params; attaching
    // happens below, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanEditBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if back_icon and save_button exist but plan_name_input does not, id is left at
    // R.id.plan_name_input and the three day inputs are never searched.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.plan_name_input;
      EditText planNameInput = ViewBindings.findChildViewById(rootView, id);
      if (planNameInput == null) {
        break missingId;
      }

      id = R.id.day1_input;
      EditText day1Input = ViewBindings.findChildViewById(rootView, id);
      if (day1Input == null) {
        break missingId;
      }

      id = R.id.day2_input;
      EditText day2Input = ViewBindings.findChildViewById(rootView, id);
      if (day2Input == null) {
        break missingId;
      }

      id = R.id.day3_input;
      EditText day3Input = ViewBindings.findChildViewById(rootView, id);
      if (day3Input == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityPlanEditBinding((ConstraintLayout) rootView, backIcon, saveButton, planNameInput, day1Input, day2Input, day3Input);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which the
    // message below appends to the StringUtils.process result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
