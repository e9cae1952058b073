/*
 * Binds the countdown layout, whose ConstraintLayout root contains ten named children of mixed
 * types: two ImageViews, five TextViews, a ProgressBar, a plain View and a FrameLayout. The
 * inflate overloads produce the tree and call bind. bind resolves the children one by one in field
 * order and stops at the first absence, reporting it through a NullPointerException. Every public
 * field is final and set once in the private constructor, so a returned binding refers to the same
 * view objects for its lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView totalText;

  /**
   * Declared as a plain View, so the spin_view element may be any view type without causing a cast
   * failure in bind.
   */
  @NonNull
  public final View spinView;

  @NonNull
  public final TextView hourText;

  /**
   * A FrameLayout child with id root_layout; it is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private CountdownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView collectButton, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull TextView hintText, @NonNull ImageView iconView, @NonNull TextView totalText, @NonNull View spinView, @NonNull TextView hourText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.collectButton = collectButton;
    this.countText = countText;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.iconView = iconView;
    this.totalText = totalText;
    this.spinView = spinView;
    this.hourText = hourText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.countdown, parent, false);
    // parent must be non-null when attachToParent is true. The tree is appended to parent before
    // bind runs, so bind sees the same views either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // findChildViewById is generic, so the assignment carries an implicit cast: if close_button
      // exists but is not an ImageView, a ClassCastException is thrown here instead of the
      // NullPointerException below.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collect_button;
      TextView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.spin_view;
      View spinView = ViewBindings.findChildViewById(rootView, id);
      if (spinView == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      // Checked last, so if both hour_text and root_layout are missing, the reported id is
      // hour_text.
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new CountdownBinding((ConstraintLayout) rootView, closeButton, collectButton, countText, progressBar, hintText, iconView, totalText, spinView, hourText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
