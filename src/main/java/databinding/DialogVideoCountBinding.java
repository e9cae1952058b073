/*
 * Binds the dialog_video_count layout to a Lottie animation, a count label, three text buttons and
 * a pulse view. inflate creates the view tree and passes it to bind, which can also be used on its
 * own with an existing root. bind resolves all six ids and constructs the binding only when every
 * one is found. The first missing id stops it with a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogVideoCountBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element has to be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The animation_view id is also looked up by DialogCheckInBinding. The search is limited to the
   * tree under the root passed to bind, so the two layouts do not interfere.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView skipButton;

  /**
   * Kept as plain View, so the layout can use any view class under pulse_view.
   */
  @NonNull
  public final View pulseView;

  /**
   * Private; only bind calls it, and only with views it has checked are non-null.
   */
  private DialogVideoCountBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView countText, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView skipButton, @NonNull View pulseView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.countText = countText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
    this.pulseView = pulseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached by the inflater, so the return value is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_video_count, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCountBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // animation_view is looked up first, so with several absent views it is the one reported.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // countText, cancelButton, confirmButton and skipButton are all TextView. Their order here
      // must match the constructor, or buttons bind to the wrong views with no compile error.
      return new DialogVideoCountBinding((ConstraintLayout) rootView, animationView, countText, cancelButton, confirmButton, skipButton, pulseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name of the id left in id when the block was
    // exited.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
