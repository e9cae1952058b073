/*
 * Gives typed access to the views of the dialog_withdraw_task layout. Both inflate overloads load
 * that layout and pass its root to bind. bind looks up ten child views by id in a fixed order and
 * hands them, with the root, to the private constructor. If any view is absent, bind throws
 * instead of returning a partly filled object, so every public field of an instance refers to a
 * view.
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

public final class DialogWithdrawTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * A FrameLayout found below the root by the id root_layout; it is not the view that getRoot
   * returns, which is the ConstraintLayout that contains it.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View completeView;

  @NonNull
  public final TextView totalText;

  /**
   * Typed as the app's own app.widget.MessageAnimView, so the view with the id animation_view must
   * be of that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final app.widget.MessageAnimView animationView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Only bind calls this, and only after every lookup has found a view, so no argument is null;
   * the argument order must match the call in bind.
   */
  private DialogWithdrawTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continueButton, @NonNull TextView cancelButton, @NonNull FrameLayout rootLayout, @NonNull TextView countText, @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull View completeView, @NonNull TextView totalText, @NonNull app.widget.MessageAnimView animationView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.completeView = completeView;
    this.totalText = totalText;
    this.animationView = animationView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater build layout params for the
    // root from parent, and it returns the root itself, which bind needs; passing true would
    // return parent instead.
    View root = inflater.inflate(R.layout.dialog_withdraw_task, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawTaskBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The lookups run in field order, and only the first missing view is reported: with both
      // count_text and total_text absent, the error names count_text and total_text is never
      // searched.
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.complete_view;
      View completeView = ViewBindings.findChildViewById(rootView, id);
      if (completeView == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      app.widget.MessageAnimView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogWithdrawTaskBinding((ConstraintLayout) rootView, continueButton, cancelButton, rootLayout, countText, progressBar, statusText, completeView, totalText, animationView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message ends with the full
    // resource name that getResourceName built from id, in the form package:id/entry.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
