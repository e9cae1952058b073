/*
 * Binds the page_item layout, gathering eight child views (buttons, texts, a RecyclerView and a
 * FrameLayout) under a ConstraintLayout root into final public fields. inflate creates the tree
 * and then always runs bind, so inflated and pre-built views pass through the same checks. bind
 * searches ids in field order and stops at the first one absent, throwing a NullPointerException
 * with that view's resource name. No partly filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class PageItem implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView recordsButton;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * The AndroidX RecyclerView class, so the layout must use that class under recycler_view or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView rateText;

  /**
   * A FrameLayout under ad_container. bind only finds it and puts nothing into it.
   */
  @NonNull
  public final FrameLayout adContainer;

  private PageItem(@NonNull ConstraintLayout rootView, @NonNull TextView infoButton, @NonNull TextView recordsButton, @NonNull TextView adButton, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull TextView coinCountText, @NonNull TextView rateText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.recordsButton = recordsButton;
    this.adButton = adButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.coinCountText = coinCountText;
    this.rateText = rateText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters. The addView
    // below attaches the root only when attachToParent is true, and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItem bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.info_button;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.records_button;
      TextView recordsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordsButton == null) {
        break missingId;
      }

      id = R.id.ad_button;
      TextView adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      // Example: with the first six views present and rate_text missing, id is R.id.rate_text at
      // the break, the message names rate_text, and ad_container is not looked for.
      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing view.
      return new PageItem((ConstraintLayout) rootView, infoButton, recordsButton, adButton, closeButton, recyclerView, coinCountText, rateText, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
