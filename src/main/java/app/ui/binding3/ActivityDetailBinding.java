/*
 * Binds the activity_detail layout to its close button, title, subtitle and two images. bind
 * checks them in that layout order and throws at the first missing one; if all are found, it wraps
 * them with the root cast to ConstraintLayout. Both inflate overloads create the layout and then
 * pass it to bind, so an incomplete layout fails when it is inflated.
 */
package app.ui.binding3;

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

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view is assigned only by the private constructor, and bind reaches that
   * constructor only after each lookup returned a view, so none of them is null.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView image2;

  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull ImageView image1, @NonNull TextView subtitleText, @NonNull ImageView image2) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.image1 = image1;
    this.subtitleText = subtitleText;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false makes inflate return this layout's root rather than the parent, which
    // is what bind expects. Attaching, when asked for, is done next.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // This line runs only when all five views were found. The cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityDetailBinding((ConstraintLayout) rootView, closeButton, titleText, image1, subtitleText, image2);
    }
    // Example: with image1 missing, close_button and title_text are found, id holds R.id.image1,
    // and its resource name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with that resource name.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
