/*
 * Works as a view binding for the task_board_fragment layout rather than as a fragment: it holds
 * the ConstraintLayout root and seven children, among them two text buttons, an amount label and
 * two FrameLayouts. inflate creates the tree and delegates to bind. bind resolves the children one
 * by one in field order and throws on the first gap, so a caller either gets every reference set
 * or no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class TaskBoardFragment implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View fadeView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout adContainer;

  private TaskBoardFragment(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull View fadeView, @NonNull FrameLayout scaleLayer, @NonNull TextView primaryButton, @NonNull TextView secondaryButton, @NonNull FrameLayout rootLayout, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.fadeView = fadeView;
    this.scaleLayer = scaleLayer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBoardFragment inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBoardFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_board_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBoardFragment bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.fade_view;
      // fadeView is typed as plain View, so any view class in the layout satisfies fade_view; only
      // its absence fails.
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      // The lookup returns an unchecked generic type. If scale_layer is not a FrameLayout in the
      // layout, this assignment throws ClassCastException rather than yielding null.
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // root_layout is a child FrameLayout found like the others; it is separate from rootView,
      // which getRoot returns.
      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new TaskBoardFragment((ConstraintLayout) rootView, amountText, fadeView, scaleLayer, primaryButton, secondaryButton, rootLayout, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with primary_button absent, the thrown NullPointerException carries the
    // StringUtils.process result plus the package name and ":id/primary_button".
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
