/*
 * Binds the dialog_animated_hint layout, giving typed access to its ConstraintLayout root, a
 * confirm TextView, a close ImageView, a hint ImageView and a FrameLayout content area. The
 * inflate overloads create the tree and call bind. bind searches the root's children for the four
 * ids in that order and builds the binding only when all four resolve. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class DialogAnimatedHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final FrameLayout contentLayer;

  private DialogAnimatedHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton, @NonNull ImageView closeButton, @NonNull ImageView hintImage, @NonNull FrameLayout contentLayer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.hintImage = hintImage;
    this.contentLayer = contentLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimatedHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimatedHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_animated_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimatedHintBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hint_image;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      // Last lookup; when hint_image and content_layer are both absent, the reported id is
      // hint_image, because the search stops at the first failure.
      id = R.id.content_layer;
      FrameLayout contentLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentLayer == null) {
        break missingId;
      }

      // Arguments are positional and two of them share the type ImageView, so swapping closeButton
      // and hintImage would still compile but bind the wrong views.
      return new DialogAnimatedHintBinding((ConstraintLayout) rootView, confirmButton, closeButton, hintImage, contentLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
