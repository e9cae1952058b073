/*
 * Gives typed access to seven child views of the music_timer layout under a ConstraintLayout root,
 * including two TitleBar widgets, a ProgressBar and a RecyclerView. The inflate overloads build
 * the tree, optionally attach it to a parent, and call bind. bind resolves the children one by one
 * and stops at the first one missing. It then throws with that id's resource name, so a binding
 * only exists when all seven were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.TitleBar;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class MusicTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the player_view id, while the toolbar field below is a second TitleBar from the
   * toolbar id, so the two are separate views of the same class.
   */
  @NonNull
  public final TitleBar playerView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar timerControl;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private MusicTimerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar playerView, @NonNull ImageView cover, @NonNull TextView titleView, @NonNull ImageView playButton, @NonNull ProgressBar timerControl, @NonNull TitleBar toolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.cover = cover;
    this.titleView = titleView;
    this.playButton = playButton;
    this.timerControl = timerControl;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater with attachToRoot false only so the root receives its
    // layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.music_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Children are resolved in the order player_view, cover, title_view, play_button,
      // timer_control, toolbar, recycler_view. For example, if the first four exist but
      // timer_control does not, the error names timer_control, and toolbar and recycler_view are
      // not searched.
      id = R.id.player_view;
      // The generic lookup is cast to TitleBar at this assignment, so a view with this id but
      // another class throws ClassCastException rather than reaching the missing-id path.
      TitleBar playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.timer_control;
      ProgressBar timerControl = ViewBindings.findChildViewById(rootView, id);
      if (timerControl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new MusicTimerBinding((ConstraintLayout) rootView, playerView, cover, titleView, playButton, timerControl, toolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the prefix from StringUtils.process with the name of the first id that was
    // not found.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
