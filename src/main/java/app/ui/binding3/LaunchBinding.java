/*
 * Binds activity_launch. Both inflate overloads inflate the layout without attaching and pass the
 * root to bind. bind checks seven child ids in turn and builds the binding only when all of them
 * are found. The first missing id is kept in id and turned into a resource name for the
 * NullPointerException message. The root must be a ConstraintLayout, and it also fills clLaunchBg.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import app.widget.ShimmerView;
import neo.android.ctscroge.tjb.R;

public final class LaunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLaunchBg;

  @NonNull
  public final FrameLayout flExtraLaunchAd;

  @NonNull
  public final FrameLayout flLaunchAd;

  @NonNull
  public final ConstraintLayout flLauncher;

  @NonNull
  public final AppCompatImageView ivLauncherSBg;

  @NonNull
  public final ImageView ivLauncherSBgBottom;

  @NonNull
  public final ShimmerView pbLaunch;

  @NonNull
  public final TextView tvLaunchProgress;

  /**
   * Assigns the nine views as passed. When the object is built by bind, clLaunchBg and rootView
   * are the same object.
   */
  public LaunchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLaunchBg,
      @NonNull FrameLayout flExtraLaunchAd, @NonNull FrameLayout flLaunchAd,
      @NonNull ConstraintLayout flLauncher, @NonNull AppCompatImageView ivLauncherSBg,
      @NonNull ImageView ivLauncherSBgBottom, @NonNull ShimmerView pbLaunch,
      @NonNull TextView tvLaunchProgress) {
    this.rootView = rootView;
    this.clLaunchBg = clLaunchBg;
    this.flExtraLaunchAd = flExtraLaunchAd;
    this.flLaunchAd = flLaunchAd;
    this.flLauncher = flLauncher;
    this.ivLauncherSBg = ivLauncherSBg;
    this.ivLauncherSBgBottom = ivLauncherSBgBottom;
    this.pbLaunch = pbLaunch;
    this.tvLaunchProgress = tvLaunchProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so a true
   * attachToParent needs a non-null parent or addView throws.
   */
  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The background is not looked up: the root itself is taken as clLaunchBg. This cast fails
      // with ClassCastException before any child is searched if the root has another type.
      ConstraintLayout clLaunchBg = (ConstraintLayout) rootView;

      id = R.id.fl_extra_launch_ad;
      FrameLayout flExtraLaunchAd = ViewBindings.findChildViewById(rootView, R.id.fl_extra_launch_ad);
      if (flExtraLaunchAd == null) {
        break missingId;
      }

      id = R.id.fl_launch_ad;
      FrameLayout flLaunchAd = ViewBindings.findChildViewById(rootView, R.id.fl_launch_ad);
      if (flLaunchAd == null) {
        break missingId;
      }

      id = R.id.fl_launcher;
      ConstraintLayout flLauncher = ViewBindings.findChildViewById(rootView, R.id.fl_launcher);
      if (flLauncher == null) {
        break missingId;
      }

      id = R.id.iv_launcher_s_bg;
      AppCompatImageView ivLauncherSBg = ViewBindings.findChildViewById(rootView, R.id.iv_launcher_s_bg);
      if (ivLauncherSBg == null) {
        break missingId;
      }

      id = R.id.iv_launcher_s_bg_bottom;
      ImageView ivLauncherSBgBottom = ViewBindings.findChildViewById(rootView, R.id.iv_launcher_s_bg_bottom);
      if (ivLauncherSBgBottom == null) {
        break missingId;
      }

      // pb_launch must be an app.widget.ShimmerView. The generic findChildViewById result is cast
      // to that type on assignment, so a view of another class fails with ClassCastException.
      id = R.id.pb_launch;
      ShimmerView pbLaunch = ViewBindings.findChildViewById(rootView, R.id.pb_launch);
      if (pbLaunch == null) {
        break missingId;
      }

      id = R.id.tv_launch_progress;
      TextView tvLaunchProgress = ViewBindings.findChildViewById(rootView, R.id.tv_launch_progress);
      if (tvLaunchProgress == null) {
        break missingId;
      }

      return new LaunchBinding((ConstraintLayout) rootView, clLaunchBg, flExtraLaunchAd, flLaunchAd,
          flLauncher, ivLauncherSBg, ivLauncherSBgBottom, pbLaunch, tvLaunchProgress);
    }
    // Only reached through a break, so id is always the last one assigned before the failed
    // lookup. For example, if fl_launcher is absent, the message names fl_launcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("","").concat(missingId));
  }
}
