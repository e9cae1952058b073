/*
 * Binds layout_extra_launch_ad, whose root view is itself the FrameLayout this class exposes, so
 * no child lookup is needed.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ExtraLaunchAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flExtraLaunchAd;

  public ExtraLaunchAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flExtraLaunchAd) {
    this.rootView = rootView;
    this.flExtraLaunchAd = flExtraLaunchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraLaunchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraLaunchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_extra_launch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraLaunchAdBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast. The message comes from StringUtils.process alone, since
    // there is no child id to report.
    if (rootView == null) {
      throw new NullPointerException(StringUtils.process("",""));
    }

    // The same object fills both fields, so rootView and flExtraLaunchAd are always identical. A
    // root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout flExtraLaunchAd = (FrameLayout) rootView;

    return new ExtraLaunchAdBinding((FrameLayout) rootView, flExtraLaunchAd);
  }
}
