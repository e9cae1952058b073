/*
 * Binds the dialog_check_in layout to its root and two Lottie animation views. inflate builds the
 * view tree and passes it to bind; bind may also be called on a root inflated elsewhere. bind
 * returns a binding only when both views are found. Otherwise it throws a NullPointerException
 * whose message ends with the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DialogCheckInBinding implements ViewBinding {
  /**
   * Obtained by casting the bound root, so the layout's top element must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields share the LottieAnimationView type. Mixing up effect_animation_view and
   * animation_view in bind or the constructor would compile and silently swap the two views.
   */
  @NonNull
  public final LottieAnimationView effectAnimationView;

  @NonNull
  public final LottieAnimationView animationView;

  private DialogCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView effectAnimationView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.effectAnimationView = effectAnimationView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached. Only when attachToParent is true is it added to the parent on
    // the next line.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      // parent must be non-null here; inflate(inflater) never reaches this line because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.effect_animation_view;
      // effect_animation_view is checked first, so if both views are missing it is the one named
      // in the exception.
      LottieAnimationView effectAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimationView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new DialogCheckInBinding((ConstraintLayout) rootView, effectAnimationView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id still holding the lookup that returned null.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
