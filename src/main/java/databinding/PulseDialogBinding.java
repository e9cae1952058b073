/*
 * Gives typed access to the six child views of the pulse_dialog layout under a ConstraintLayout
 * root: confirm and close controls, an icon, a message text and two plain View elements. Both
 * inflate overloads inflate, optionally attach to a parent, and call bind. bind resolves each
 * child in a fixed order and returns the binding only when all six exist. Otherwise it throws with
 * the resource name of the first missing id.
 */
package databinding;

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

public final class PulseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * Held only as a View, as is scaleView, so the layout may use any view class for these ids.
   */
  @NonNull
  public final View ringView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View scaleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView messageText;

  private PulseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton, @NonNull View ringView, @NonNull ImageView iconView, @NonNull View scaleView, @NonNull ImageView closeButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ringView = ringView;
    this.iconView = iconView;
    this.scaleView = scaleView;
    this.closeButton = closeButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the root gets its layout params, because attachToRoot is false
    // and attaching is done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.pulse_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The lookups run as confirm_button, ring_view, icon_view, scale_view, close_button,
      // message_text. If icon_view and message_text are both missing, the error names icon_view,
      // since the search stops there.
      id = R.id.confirm_button;
      // The generic lookup is cast to TextView at this assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking out.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ring_view;
      // A View-typed field can only fail through a null result, never a cast.
      View ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.scale_view;
      View scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new PulseDialogBinding((ConstraintLayout) rootView, confirmButton, ringView, iconView, scaleView, closeButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the prefix from StringUtils.process followed by the name of the id
    // the search stopped at.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
