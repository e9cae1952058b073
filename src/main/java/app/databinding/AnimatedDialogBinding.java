/*
 * Gives typed access to the animated_dialog layout: a ConstraintLayout root and seven children,
 * including a ProgressBar and two TextViews. inflate creates the tree and hands it to bind, which
 * resolves each id in turn. bind then builds the binding, or throws if any child is absent.
 * Callers reach the views through the public final fields.
 */
package app.databinding;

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

public final class AnimatedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View card;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View badge;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView countLabel;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private AnimatedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View card, @NonNull ImageView backButton, @NonNull View badge, @NonNull ImageView closeButton, @NonNull ProgressBar progressBar, @NonNull TextView maxLabel, @NonNull TextView countLabel) {
    this.rootView = rootView;
    this.card = card;
    this.backButton = backButton;
    this.badge = badge;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.maxLabel = maxLabel;
    this.countLabel = countLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view, which
    // bind needs. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.animated_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.card;
      // card and badge are typed as plain View, so any widget class the layout uses for them is
      // accepted without a narrower cast.
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Assigning the result to a ProgressBar variable casts the found view, so a view with this
      // id of another type fails with ClassCastException here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.max_label;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AnimatedDialogBinding((ConstraintLayout) rootView, card, backButton, badge, closeButton, progressBar, maxLabel, countLabel);
    }
    // Reached only through a break. If the ProgressBar was found but max_label was not, id is
    // R.id.max_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
