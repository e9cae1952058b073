/*
 * Gives typed access to the hint text of the reward_hint layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which requires the hint_text child. bind builds the binding
 * when hint_text is found and otherwise throws an exception naming it.
 */
package databinding;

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

public final class RewardHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  private RewardHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. addView does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHintBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.hint_text;
      // A view with this id that is not a TextView fails the implicit cast here with
      // ClassCastException instead of being reported as missing.
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new RewardHintBinding((ConstraintLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // hint_text is the only id checked, so this message always names it after the
    // StringUtils.process prefix.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
