/*
 * Binds the default_task_fragment layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It holds a NumberRollView, a plain View, two FrameLayouts, an ImageView and a
 * TextView, which bind finds in field order. inflate builds the tree and hands it to bind. bind
 * either returns a binding with all six children or throws with the resource name of the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.widget.NumberRollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DefaultTaskFragment implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberRollView displayView;

  @NonNull
  public final View maskView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout rootLayout;

  private DefaultTaskFragment(@NonNull LinearLayout rootView, @NonNull NumberRollView displayView, @NonNull View maskView, @NonNull FrameLayout scaleLayer, @NonNull ImageView closeButton, @NonNull TextView countdownText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.displayView = displayView;
    this.maskView = maskView;
    this.scaleLayer = scaleLayer;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root; the narrower return type lets callers use LinearLayout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static DefaultTaskFragment inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTaskFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is this layout's LinearLayout root, which the cast in
    // bind depends on; the parent, if any, only supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.default_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTaskFragment bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.display_view;
      // If display_view is some other view type, the implicit cast of the generic result throws
      // ClassCastException before the null check runs.
      NumberRollView displayView = ViewBindings.findChildViewById(rootView, id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A rootView whose class is not LinearLayout fails here with ClassCastException, after all
      // six children were found.
      return new DefaultTaskFragment((LinearLayout) rootView, displayView, maskView, scaleLayer, closeButton, countdownText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
