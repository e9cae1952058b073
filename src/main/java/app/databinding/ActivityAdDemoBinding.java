/*
 * Binds activity_ad_demo: a ConstraintLayout with a close ImageView, a RecyclerView and a
 * FrameLayout ad container. inflate produces the tree and passes its root to bind. bind looks up
 * close_button, recycler and ad_container in that order and, once all three are found, stores them
 * with the root in final fields. If one is missing, bind throws a NullPointerException that names
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityAdDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityAdDemoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView recycler, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recycler = recycler;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done below with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdDemoBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.close_button;
      // The lookup covers the root's children and their subtrees but not the root; a root that is
      // not a ViewGroup yields null here.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // Reached only when close_button and recycler were found; if ad_container alone is absent,
      // id still holds its value and the message names ad_container.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivityAdDemoBinding((ConstraintLayout) rootView, closeButton, recycler, adContainer);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
