/*
 * Gives typed access to the views of the activity_poi layout: a back button, a RecyclerView, a
 * count label and an ad container. Code gets an instance from inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a tree that is already inflated. bind
 * resolves every view up front. It either returns a binding with all fields set or throws, so no
 * caller holds a half-filled binding.
 */
package databinding;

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

public final class ActivityPoiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityPoiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull TextView countText, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The literal false means the inflater never attaches the root itself. With true it would
    // return the parent instead of the layout root, and bind would then search the wrong tree. The
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_poi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivityPoiBinding((ConstraintLayout) rootView, backButton, recyclerView, countText, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
