/*
 * Binds the eleven views of the activity_check_in layout under its ConstraintLayout root:
 * TextViews, a close ImageView, a RecyclerView, a ProgressBar, an AdapterViewFlipper and a
 * ScrollView. inflate builds the tree, attaches it to the parent when told to, and calls bind.
 * bind looks up each view by id in a fixed order and stops at the first one it cannot find.
 * Otherwise it passes all eleven, with the root, to the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkInButton;

  @NonNull
  public final TextView rewardButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView repairText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView remainText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdapterViewFlipper noticeFlipper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after every lookup has returned a view, so each field is set once and is
   * non-null.
   */
  private ActivityCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkInButton, @NonNull TextView rewardButton, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull TextView summaryText, @NonNull TextView repairText, @NonNull TextView timeText, @NonNull TextView remainText, @NonNull ProgressBar progressBar, @NonNull AdapterViewFlipper noticeFlipper, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.checkInButton = checkInButton;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.summaryText = summaryText;
    this.repairText = repairText;
    this.timeText = timeText;
    this.remainText = remainText;
    this.progressBar = progressBar;
    this.noticeFlipper = noticeFlipper;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added afterward, so the binding wraps the layout's own
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Lookups run in declaration order; if summary_text and time_text are both missing, the block
    // breaks at summary_text and that is the name reported.
    missingId: {
      id = R.id.check_in_button;
      // Searches within rootView's children and their subtrees, so an id on rootView itself is
      // never matched; a root with no children makes this first lookup fail.
      TextView checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.reward_button;
      TextView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.repair_text;
      TextView repairText = ViewBindings.findChildViewById(rootView, id);
      if (repairText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.remain_text;
      TextView remainText = ViewBindings.findChildViewById(rootView, id);
      if (remainText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view of another type under progress_bar throws ClassCastException at this assignment
      // instead of breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.notice_flipper;
      // The view under notice_flipper must be an AdapterViewFlipper or a subclass, or the
      // assignment throws ClassCastException.
      AdapterViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noticeFlipper == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityCheckInBinding((ConstraintLayout) rootView, checkInButton, rewardButton, closeButton, recyclerView, summaryText, repairText, timeText, remainText, progressBar, noticeFlipper, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name of the view that broke the block, so the message points to that
    // entry in the layout.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
