/*
 * Binds activity_coin: twelve views under a ConstraintLayout root, made up of a ProgressBar, six
 * TextViews, an ImageView, a RecyclerView and three FrameLayouts. inflate creates the tree,
 * attaches it if asked, and passes the root to bind. bind resolves the ids one after another and
 * builds the binding only when all twelve exist. Any absent id ends the lookups early and raises a
 * NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnCollectAll;

  @NonNull
  public final FrameLayout layoutTip;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Private and called only from bind once all twelve lookups succeed, so none of the final fields
   * can hold null.
   */
  private ActivityCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar1, @NonNull TextView tvCount, @NonNull ImageView btnBack, @NonNull TextView btnWithdraw, @NonNull TextView btnHistory, @NonNull FrameLayout layoutAd, @NonNull TextView btnCollect, @NonNull TextView tvAmount, @NonNull RecyclerView recyclerView, @NonNull TextView btnCollectAll, @NonNull FrameLayout layoutTip, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.tvCount = tvCount;
    this.btnBack = btnBack;
    this.btnWithdraw = btnWithdraw;
    this.btnHistory = btnHistory;
    this.layoutAd = layoutAd;
    this.btnCollect = btnCollect;
    this.tvAmount = tvAmount;
    this.recyclerView = recyclerView;
    this.btnCollectAll = btnCollectAll;
    this.layoutTip = layoutTip;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent and nothing added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Turning off the inflater's own attaching keeps the returned root the layout's
    // ConstraintLayout rather than the parent; attachToParent true then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Each step first stores the id it is about to look up, so after a break id names exactly the
    // missing view; for example, with layout_ad absent, the five views before it were found and
    // the message names layout_ad.
    missingId: {
      id = R.id.progress_bar1;
      // Looks only among rootView's children and their descendants; a root that is not a ViewGroup
      // fails here on progress_bar1.
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      // layout_ad, layout_tip and ad_container must each be a FrameLayout or a subclass, or the
      // assignment throws ClassCastException.
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      TextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_collect_all;
      TextView btnCollectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectAll == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      FrameLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is any view other than a
      // ConstraintLayout.
      return new ActivityCoinBinding((ConstraintLayout) rootView, progressBar1, tvCount, btnBack, btnWithdraw, btnHistory, layoutAd, btnCollect, tvAmount, recyclerView, btnCollectAll, layoutTip, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id; views after it were never
    // looked up.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
