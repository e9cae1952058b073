/*
 * Binds the item_list layout to an object that holds its five required child views. bind looks up
 * each view by id in a fixed order and throws at the first one it cannot find. Otherwise it builds
 * the holder, with the root cast to ConstraintLayout. Both inflate methods pass the new root to
 * bind, so a layout that lacks a view fails as soon as it is inflated, not at first use.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the private constructor. bind calls that constructor
   * only after every lookup has found its view, so none of these fields can be null.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View topBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CheckBox autoSpinSwitch;

  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull View topBar, @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView animationView,
      @NonNull CheckBox autoSpinSwitch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topBar = topBar;
    this.recyclerView = recyclerView;
    this.animationView = animationView;
    this.autoSpinSwitch = autoSpinSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is created without a container's layout
    // params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout's own root, which
    // bind needs. If attaching was requested, it happens on the next line.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.auto_spin_switch;
      CheckBox autoSpinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSpinSwitch == null) {
        break missingId;
      }

      // This line runs only when all five lookups found their view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemListBinding((ConstraintLayout) rootView, contentLayout, topBar, recyclerView, animationView, autoSpinSwitch);
    }
    // Example: if top_bar is absent, the block exits right after content_layout is found. id then
    // still holds R.id.top_bar, and that id's resource name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the missing view's resource name.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
