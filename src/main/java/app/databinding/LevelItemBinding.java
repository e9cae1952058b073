/*
 * Binds the level_item layout by finding six child views under a ConstraintLayout root and storing
 * them in final public fields next to the root. inflate creates the tree and then defers to bind,
 * so both paths share the same lookups and the same failure. Lookups run in field order and stop
 * at the first view not found. When that happens, no binding is built and a NullPointerException
 * carries the resource name of that view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class LevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView rateText;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView statusImage;

  private LevelItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView levelText, @NonNull TextView rateText, @NonNull View indicator, @NonNull TextView labelText, @NonNull ImageView rewardIcon, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.rateText = rateText;
    this.indicator = indicator;
    this.labelText = labelText;
    this.rewardIcon = rewardIcon;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is sized with the parent's layout parameters. It is attached only by the addView
    // call when attachToParent is true, and that call then needs a non-null parent.
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // Example: if level_text is found but rate_text is not, id is left as R.id.rate_text at the
      // break and the exception names rate_text. The four later lookups never run.
      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException before construction when the root is not a
      // ConstraintLayout.
      return new LevelItemBinding((ConstraintLayout) rootView, levelText, rateText, indicator, labelText, rewardIcon, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
