/*
 * Binds the fragment_wheel layout and exposes only its ConstraintLayout root, because no child
 * views are bound.
 */
package com.b.w.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class FragmentWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentWheelBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take its layout params from
    // that parent; the view is added afterwards only when asked, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelBinding bind(@NonNull View rootView) {
    // Throws a ClassCastException if the given view is not a ConstraintLayout.
    return new FragmentWheelBinding((ConstraintLayout) rootView);
  }
}
