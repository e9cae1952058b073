/*
 * Binds the splash layout: two progress bars, an ad container and a banner container, a countdown
 * label, close and skip controls, and a status label. bind walks eight ids in declaration order
 * and stops at the first absent one, reporting it by resource name in a NullPointerException.
 * Otherwise it wraps the ConstraintLayout root with all eight views, and inflate only creates the
 * tree and delegates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Separate from progressBar below: each has its own id (progress_view versus progress_bar), and
   * bind requires both to be present.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressView, @NonNull FrameLayout adContainer, @NonNull FrameLayout bannerContainer, @NonNull TextView countdownText, @NonNull ImageView closeButton, @NonNull TextView skipButton, @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes layout params because attachToRoot is false; addView then
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: with progress_view, ad_container and banner_container found but countdown_text
    // absent, id stays at R.id.countdown_text and the close, skip, progress bar and status lookups
    // are skipped.
    missingId: {
      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Adjacent parameters share
      // types (two ProgressBars, two FrameLayouts, three TextViews), so a swap would still compile
      // but bind the wrong views.
      return new ActivitySplashBinding((ConstraintLayout) rootView, progressView, adContainer, bannerContainer, countdownText, closeButton, skipButton, progressBar, statusText);
    }
    // Turns the id into its full resource name so the exception identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
