/*
 * Gives typed access to the ten child views of the novice_award_task layout under a
 * ConstraintLayout root: texts, a progress bar, images and three plain View elements. The inflate
 * overloads create the tree, optionally attach it, and pass it to bind. bind looks up the children
 * in declaration order and builds the binding only when all ten exist. Otherwise it throws naming
 * the first one missing, so every public field of a built binding refers to a real view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  /**
   * Typed only as View, like topLine and bottomLine, so any view class under this id is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  private NoviceAwardTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView taskName, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull View divider, @NonNull ImageView actionButton, @NonNull ImageView statusIcon, @NonNull ImageView doneIcon, @NonNull View topLine, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.divider = divider;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.doneIcon = doneIcon;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params, and the addView below
    // decides attachment from attachToParent.
    View root = inflater.inflate(R.layout.novice_award_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardTaskBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The lookup order is task_name, progress_bar, progress_text, reward_text, divider,
      // action_button, status_icon, done_icon, top_line, bottom_line. For example, if the first
      // five resolve but action_button is missing, id holds R.id.action_button at the break and
      // the last four are never searched.
      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup is cast to ProgressBar at this assignment, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-id path.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.divider;
      // For a View-typed field the only failure is a null result, because every view passes the
      // implicit cast to View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // bottom_line is checked last, so it is reported only when all nine views before it were
      // found.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NoviceAwardTaskBinding((ConstraintLayout) rootView, taskName, progressBar, progressText, rewardText, divider, actionButton, statusIcon, doneIcon, topLine, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the StringUtils.process prefix with the resource name of the
    // first missing id.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
