/*
 * Binds the coin_task_fragment layout: a LinearLayout root with a NumberRollView, a plain View, a
 * FrameLayout and a close ImageView. Despite the class name, it holds only view references.
 * inflate creates the tree, and bind resolves the four ids in order. bind returns the binding or
 * throws a NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.widget.NumberRollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CoinTaskFragment implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NumberRollView, so the view under R.id.display must be that class, or assigning the
   * lookup result throws ClassCastException.
   */
  @NonNull
  public final NumberRollView display;

  @NonNull
  public final View fadeView;

  @NonNull
  public final FrameLayout scaleLayer;

  @NonNull
  public final ImageView closeButton;

  private CoinTaskFragment(@NonNull LinearLayout rootView, @NonNull NumberRollView display, @NonNull View fadeView, @NonNull FrameLayout scaleLayer, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.display = display;
    this.fadeView = fadeView;
    this.scaleLayer = scaleLayer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTaskFragment inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTaskFragment inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, only provides layout params, and attachment is left to the check
    // below.
    View root = inflater.inflate(R.layout.coin_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTaskFragment bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.display;
      NumberRollView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.fade_view;
      // Kept as a plain View, so any widget class under fade_view is accepted.
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.scale_layer;
      FrameLayout scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.close_button;
      // close_button is checked last here, so it is reported only when the other three views
      // exist.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type, and a root of a different class fails
      // here.
      return new CoinTaskFragment((LinearLayout) rootView, display, fadeView, scaleLayer, closeButton);
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
