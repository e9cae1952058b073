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

public final class DialogLoadingAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backdrop;

  @NonNull
  public final ImageView lottieView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View pulse;

  @NonNull
  public final View ring;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final FrameLayout contentView;

  private DialogLoadingAdBinding(@NonNull ConstraintLayout rootView, @NonNull View backdrop, @NonNull ImageView lottieView, @NonNull ImageView icon, @NonNull View pulse, @NonNull View ring, @NonNull TextView title, @NonNull ImageView checkmark, @NonNull ImageView closeButton, @NonNull TextView percentText, @NonNull TextView timerText, @NonNull TextView confirmButton, @NonNull TextView secondsText, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.lottieView = lottieView;
    this.icon = icon;
    this.pulse = pulse;
    this.ring = ring;
    this.title = title;
    this.checkmark = checkmark;
    this.closeButton = closeButton;
    this.percentText = percentText;
    this.timerText = timerText;
    this.confirmButton = confirmButton;
    this.secondsText = secondsText;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingAdBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.backdrop;
      View backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      ImageView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pulse;
      View pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.ring;
      View ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.seconds_text;
      TextView secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new DialogLoadingAdBinding((ConstraintLayout) rootView, backdrop, lottieView, icon, pulse, ring, title, checkmark, closeButton, percentText, timerText, confirmButton, secondsText, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
