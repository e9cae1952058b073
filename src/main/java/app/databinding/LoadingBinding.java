/*
 * Binds the loading layout: six child views, five typed as plain View and one ProgressBar, are
 * looked up under a ConstraintLayout root and kept in final fields. Both inflate overloads end in
 * bind, so every binding goes through the same ordered checks. If any view is absent, no binding
 * is built and a NullPointerException names the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a subclass, so whatever widget the layout puts under rotate_view
   * is accepted as is. The same holds for the flicker and scale ids.
   */
  @NonNull
  public final View rotateView;

  @NonNull
  public final View flickerView1;

  @NonNull
  public final View flickerView2;

  @NonNull
  public final View flickerView3;

  @NonNull
  public final View scaleView;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull View rotateView, @NonNull View flickerView1, @NonNull View flickerView2, @NonNull View flickerView3, @NonNull View scaleView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.rotateView = rotateView;
    this.flickerView1 = flickerView1;
    this.flickerView2 = flickerView2;
    this.flickerView3 = flickerView3;
    this.scaleView = scaleView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout parameters for that parent.
    // addView attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.rotate_view;
      View rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so when a search returns null the break leaves
      // id at that step's value. With flicker_view2 missing, the error names flicker_view2 and
      // flicker_view3 onward are not searched.
      id = R.id.flicker_view1;
      View flickerView1 = ViewBindings.findChildViewById(rootView, id);
      if (flickerView1 == null) {
        break missingId;
      }

      id = R.id.flicker_view2;
      View flickerView2 = ViewBindings.findChildViewById(rootView, id);
      if (flickerView2 == null) {
        break missingId;
      }

      id = R.id.flicker_view3;
      View flickerView3 = ViewBindings.findChildViewById(rootView, id);
      if (flickerView3 == null) {
        break missingId;
      }

      id = R.id.scale_view;
      View scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is cast to the declared type, so a view with this id that is not a ProgressBar
      // fails with ClassCastException here rather than with the NullPointerException below.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, rotateView, flickerView1, flickerView2, flickerView3, scaleView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
