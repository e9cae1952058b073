/*
 * Binds activity_main to a ConstraintLayout root and five children: a guide container, a
 * TabBarView, a DraggableImageView, a mask view and a ViewPager2. bind looks them up in order and
 * throws a NullPointerException naming the first absent id. Every inflate path goes through bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ZenmeTix.StringUtils;
import app.tab.TabBarView;
import app.widget.DraggableImageView;
import neo.android.ctscroge.tjb.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeGuideRoot;

  @NonNull
  public final TabBarView tabMain;

  /**
   * Bound from id tv_main_customer_service and typed as DraggableImageView.
   */
  @NonNull
  public final DraggableImageView customerService;

  @NonNull
  public final View vTabMainMask;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Several parameters land in fields under other names: flHomeGuideRoot goes to homeGuideRoot,
   * tvMainCustomerService to customerService and vpMain to viewPager. Code that reads the fields
   * uses those shorter names.
   */
  public MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHomeGuideRoot, @NonNull TabBarView tabMain,
      @NonNull DraggableImageView tvMainCustomerService, @NonNull View vTabMainMask,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.homeGuideRoot = flHomeGuideRoot;
    this.tabMain = tabMain;
    this.customerService = tvMainCustomerService;
    this.vTabMainMask = vTabMainMask;
    this.viewPager = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and then calls addView itself when asked, so parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_home_guide_root;
      FrameLayout flHomeGuideRoot = ViewBindings.findChildViewById(rootView, R.id.fl_home_guide_root);
      if (flHomeGuideRoot == null) {
        break missingId;
      }

      id = R.id.tab_main;
      TabBarView tabMain = ViewBindings.findChildViewById(rootView, R.id.tab_main);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tv_main_customer_service;
      DraggableImageView tvMainCustomerService = ViewBindings.findChildViewById(rootView, R.id.tv_main_customer_service);
      if (tvMainCustomerService == null) {
        break missingId;
      }

      id = R.id.v_tab_main_mask;
      // Looked up as a plain View, so any view class with this id is accepted.
      View vTabMainMask = ViewBindings.findChildViewById(rootView, R.id.v_tab_main_mask);
      if (vTabMainMask == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, R.id.vp_main);
      if (vpMain == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException for
      // any other root type.
      return new MainBinding((ConstraintLayout) rootView, flHomeGuideRoot, tabMain,
          tvMainCustomerService, vTabMainMask, vpMain);
    }
    // getResourceName gives the package-qualified name of the failed id, which is appended to the
    // text from StringUtils.process.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("","").concat(missingId));
  }
}
