/*
 * Binds the crossword layout: an ad container, two RecyclerViews for words and levels, a Lottie
 * animation for hints, a CrosswordGridView, and six text views for counts, score, times and the
 * hint button. inflate builds the layout and hands its root to bind. bind resolves all eleven
 * views by id and returns a binding only when every one is present. The Lottie view and
 * CrosswordGridView are not stock widgets, so the views under their ids must be of those classes
 * or the typed lookups fail.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dravorio.mobile.ui.crossword.CrosswordGridView;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CrosswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView timesText;

  @NonNull
  public final RecyclerView wordRecycler;

  @NonNull
  public final RecyclerView levelRecycler;

  @NonNull
  public final LottieAnimationView hintAnimView;

  @NonNull
  public final CrosswordGridView gridView;

  @NonNull
  public final TextView hintCountText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintCountLabel;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView hintButton;

  /**
   * Eleven arguments, six of them TextViews and two RecyclerViews. The call in bind must keep this
   * order, because swapped same-typed views still compile.
   */
  private CrosswordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView timesText, @NonNull RecyclerView wordRecycler, @NonNull RecyclerView levelRecycler, @NonNull LottieAnimationView hintAnimView, @NonNull CrosswordGridView gridView, @NonNull TextView hintCountText, @NonNull TextView countText, @NonNull TextView hintCountLabel, @NonNull TextView scoreText, @NonNull TextView hintButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.timesText = timesText;
    this.wordRecycler = wordRecycler;
    this.levelRecycler = levelRecycler;
    this.hintAnimView = hintAnimView;
    this.gridView = gridView;
    this.hintCountText = hintCountText;
    this.countText = countText;
    this.hintCountLabel = hintCountLabel;
    this.scoreText = scoreText;
    this.hintButton = hintButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the crossword root itself. The parent, if any, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Lookups start with ad_container and end with hint_button. With both absent, only
    // ad_container is named in the exception.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.times_text;
      TextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      id = R.id.word_recycler;
      RecyclerView wordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wordRecycler == null) {
        break missingId;
      }

      id = R.id.level_recycler;
      RecyclerView levelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (levelRecycler == null) {
        break missingId;
      }

      id = R.id.hint_anim_view;
      // If the view under hint_anim_view is not a LottieAnimationView, this assignment throws
      // ClassCastException instead of reaching the missing-view path.
      LottieAnimationView hintAnimView = ViewBindings.findChildViewById(rootView, id);
      if (hintAnimView == null) {
        break missingId;
      }

      id = R.id.grid_view;
      // The grid uses the same typed lookup: the layout must declare a CrosswordGridView, or a
      // subclass, under grid_view.
      CrosswordGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hint_count_text;
      TextView hintCountText = ViewBindings.findChildViewById(rootView, id);
      if (hintCountText == null) {
        break missingId;
      }

      // count_text is also an id in activity_poi. Here it is searched only under the view passed
      // to bind.
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hint_count_label;
      TextView hintCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintCountLabel == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.hint_button;
      TextView hintButton = ViewBindings.findChildViewById(rootView, id);
      if (hintButton == null) {
        break missingId;
      }

      // Only reached after all eleven lookups returned views. The cast to ConstraintLayout comes
      // last and fails for any other root type.
      return new CrosswordBinding((ConstraintLayout) rootView, adContainer, timesText, wordRecycler, levelRecycler, hintAnimView, gridView, hintCountText, countText, hintCountLabel, scoreText, hintButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message from StringUtils.process is followed by the resource name of the view that was
    // not found.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
