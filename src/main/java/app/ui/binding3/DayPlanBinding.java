/*
 * Inflates or wraps the layout_plan screen and gathers its seven child views into final fields, so
 * callers reach them without further lookups. Both inflate overloads end in bind. bind searches
 * the root for each id in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException whose message ends with that resource's name. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package app.ui.binding3;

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

public final class DayPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etDay1;

  @NonNull
  public final EditText etDay2;

  @NonNull
  public final EditText etDay3;

  @NonNull
  public final EditText etPlanTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLxsg;

  @NonNull
  public final TextView tvPlan;

  /**
   * Stores the views exactly as given; bind is the usual way in, since it first checks that each
   * view exists.
   */
  public DayPlanBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDay1,
      @NonNull EditText etDay2, @NonNull EditText etDay3, @NonNull EditText etPlanTitle,
      @NonNull ImageView ivBack, @NonNull TextView tvLxsg, @NonNull TextView tvPlan) {
    this.rootView = rootView;
    this.etDay1 = etDay1;
    this.etDay2 = etDay2;
    this.etDay3 = etDay3;
    this.etPlanTitle = etPlanTitle;
    this.ivBack = ivBack;
    this.tvLxsg = tvLxsg;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static DayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards, so bind
   * sees the same view in both cases. Passing true with a null parent throws when addView is
   * called.
   */
  @NonNull
  public static DayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayPlanBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.et_day1;
      EditText etDay1 = ViewBindings.findChildViewById(rootView, R.id.et_day1);
      if (etDay1 == null) {
        break missingId;
      }

      id = R.id.et_day2;
      EditText etDay2 = ViewBindings.findChildViewById(rootView, R.id.et_day2);
      if (etDay2 == null) {
        break missingId;
      }

      id = R.id.et_day3;
      EditText etDay3 = ViewBindings.findChildViewById(rootView, R.id.et_day3);
      if (etDay3 == null) {
        break missingId;
      }

      id = R.id.et_plan_title;
      EditText etPlanTitle = ViewBindings.findChildViewById(rootView, R.id.et_plan_title);
      if (etPlanTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      // The field tvLxsg is filled from the view with id tv_lxsg_title.
      id = R.id.tv_lxsg_title;
      TextView tvLxsg = ViewBindings.findChildViewById(rootView, R.id.tv_lxsg_title);
      if (tvLxsg == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, R.id.tv_plan);
      if (tvPlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DayPlanBinding((ConstraintLayout) rootView, etDay1, etDay2, etDay3, etPlanTitle,
          ivBack, tvLxsg, tvPlan);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("","").concat(missingId));
  }
}
