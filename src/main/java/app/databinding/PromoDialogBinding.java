/*
 * Wraps the promo_dialog layout. inflate creates the views and hands the root to bind, which looks
 * up five child views by id and passes them with the root to the private constructor. Each field
 * is final and non-null once bind returns, so callers can use icon, openBtn, the two FrameLayouts
 * and countdownTv without checks. A layout missing any of those ids makes bind throw instead of
 * returning a partial object.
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

public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final FrameLayout changeFrameLayout;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final FrameLayout adContainer;

  private PromoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView openBtn, @NonNull FrameLayout changeFrameLayout, @NonNull TextView countdownTv, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.openBtn = openBtn;
    this.changeFrameLayout = changeFrameLayout;
    this.countdownTv = countdownTv;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss; if icon is found but open_btn is
      // not, id is left at R.id.open_btn and the later three views are never searched.
      id = R.id.open_btn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.change_frame_layout;
      FrameLayout changeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeFrameLayout == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new PromoDialogBinding((ConstraintLayout) rootView, icon, openBtn, changeFrameLayout, countdownTv, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the id that failed, as returned by
    // getResourceName.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
