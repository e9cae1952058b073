/*
 * Binds the five views of the slider_dialog layout under a ConstraintLayout root: two text labels,
 * a SeekBar and two text buttons. Both inflate overloads end in bind, which fetches the children
 * in field order and stops at the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class SliderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private SliderDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rewardText, @NonNull SeekBar seekBar, @NonNull TextView rateText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.seekBar = seekBar;
    this.rateText = rateText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container, so the caller sets layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null it fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.reward_text;
      // findChildViewById searches only inside the children of rootView, so an id placed on the
      // root itself is not found.
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SliderDialogBinding((ConstraintLayout) rootView, rewardText, seekBar, rateText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringUtils.process result followed by the full resource name, so if
    // seek_bar is absent it ends with ":id/seek_bar".
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
