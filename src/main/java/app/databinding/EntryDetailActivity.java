/*
 * Binds the entry_detail_activity layout. inflate loads it and calls bind, which finds seven child
 * views by id and passes them with the root to the private constructor. A missing view makes bind
 * throw, so an instance never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class EntryDetailActivity implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final View leftRing;

  @NonNull
  public final View rightRing;

  @NonNull
  public final TextView rewardLabel;

  /**
   * Despite its name, this is a TextView, looked up by the id progress_bar; the view with that id
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView progressBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  /**
   * Reached only from bind, once all seven views have been found.
   */
  private EntryDetailActivity(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardIcon, @NonNull View leftRing, @NonNull View rightRing, @NonNull TextView rewardLabel, @NonNull TextView progressBar, @NonNull FrameLayout adContainer, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.leftRing = leftRing;
    this.rightRing = rightRing;
    this.rewardLabel = rewardLabel;
    this.progressBar = progressBar;
    this.adContainer = adContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDetailActivity inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryDetailActivity inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent but
    // inflate returns the root rather than parent.
    View root = inflater.inflate(R.layout.entry_detail_activity, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDetailActivity bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Only the first absent view in this order is reported: if reward_icon and container are
      // both missing, the message names reward_icon.
      id = R.id.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.left_ring;
      View leftRing = ViewBindings.findChildViewById(rootView, id);
      if (leftRing == null) {
        break missingId;
      }

      id = R.id.right_ring;
      View rightRing = ViewBindings.findChildViewById(rootView, id);
      if (rightRing == null) {
        break missingId;
      }

      id = R.id.reward_label;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new EntryDetailActivity((ConstraintLayout) rootView, rewardIcon, leftRing, rightRing, rewardLabel, progressBar, adContainer, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with a message ending in the full resource name of the missing id, such as one ending
    // in id/left_ring.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
