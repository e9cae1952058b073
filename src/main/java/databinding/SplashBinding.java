/*
 * Wraps the activity_splash_screen layout, whose root is a FrameLayout, and exposes eight of its
 * descendants, among them a SplashProgressBar and three FrameLayouts. There is no bind method:
 * inflate casts the root, and the private constructor resolves every field itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;
import splash.SplashProgressBar;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SplashProgressBar progressBar;

  @NonNull
  public final TextView launchAd;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout splashLayout;

  @NonNull
  public final FrameLayout adContainer;

  private SplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById searches the root as well as its descendants and returns null for an
    // absent id. Nothing here checks that result, so despite NonNull a missing view leaves its
    // field null, and the failure only shows when the field is used.
    this.contentLayout = rootView.findViewById(R.id.splash_content_layout);
    this.logoImage = rootView.findViewById(R.id.splash_logo_image);
    this.titleView = rootView.findViewById(R.id.splash_title_view);
    this.progressBar = rootView.findViewById(R.id.splash_progress_bar);
    this.launchAd = rootView.findViewById(R.id.splash_launch_ad);
    this.adLayout = rootView.findViewById(R.id.splash_ad_layout);
    this.splashLayout = rootView.findViewById(R.id.splash_layout);
    this.adContainer = rootView.findViewById(R.id.splash_ad_container);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new SplashBinding((FrameLayout) root);
  }
}
