/*
 * Gives typed access to the day title, lock icon and task list of the novice_award_day layout
 * under a ConstraintLayout root. The inflate overloads route through bind. bind resolves
 * day_title, lock_icon and tasks_list in that order and returns a binding only when all are
 * present. A gap makes it throw an exception carrying the resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class NoviceAwardDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RecyclerView tasksList;

  private NoviceAwardDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayTitle, @NonNull ImageView lockIcon, @NonNull RecyclerView tasksList) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.lockIcon = lockIcon;
    this.tasksList = tasksList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent here only lends layout params to the root, because attaching is done separately
    // by addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.novice_award_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardDayBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.day_title;
      // day_title is searched first. A layout without it reports day_title even if the other two
      // are also missing.
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.tasks_list;
      // The generic lookup is cast to RecyclerView at this assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      RecyclerView tasksList = ViewBindings.findChildViewById(rootView, id);
      if (tasksList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NoviceAwardDayBinding((ConstraintLayout) rootView, dayTitle, lockIcon, tasksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the StringUtils.process prefix and the name of the id where the
    // lookups stopped.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
