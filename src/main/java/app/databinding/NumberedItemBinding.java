/*
 * Binds the numbered_item layout by finding three TextViews and a FrameLayout under a
 * ConstraintLayout root and keeping them in final fields. bind checks each id in order and builds
 * the binding only when none is null, so the public fields are never null afterwards. The first id
 * not found is turned into its resource name and thrown in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class NumberedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  /**
   * Typed exactly as FrameLayout, so a container id that points at some other view class fails
   * with ClassCastException in bind rather than being stored.
   */
  @NonNull
  public final FrameLayout container;

  private NumberedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexText, @NonNull TextView nameText, @NonNull TextView detailText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.indexText = indexText;
    this.nameText = nameText;
    this.detailText = detailText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent and attach false gives the root parameters for that parent. addView
    // below attaches it only when requested, and parent is then required to be non-null.
    View root = inflater.inflate(R.layout.numbered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberedItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Example: if index_text, name_text and detail_text are all found but container is not, id
      // ends as R.id.container and the message ends with container's full resource name.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new NumberedItemBinding((ConstraintLayout) rootView, indexText, nameText, detailText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
