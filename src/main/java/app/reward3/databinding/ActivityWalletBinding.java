/*
 * Binds the views of the wallet layout. inflate creates the layout and passes its root to bind.
 * bind looks up the seven child views by id in a fixed order and builds the binding only when all
 * of them are found. The first view that is missing stops the lookup and throws a
 * NullPointerException whose message ends with that view's resource name. The fields are final and
 * are set once in the private constructor, so a binding can only be obtained through inflate or
 * bind.
 */
package app.reward3.databinding;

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

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView emptyText;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView backButton, @NonNull TextView withdrawButton, @NonNull TextView coinCount, @NonNull RecyclerView recyclerView, @NonNull FrameLayout layout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.withdrawButton = withdrawButton;
    this.coinCount = coinCount;
    this.recyclerView = recyclerView;
    this.layout = layout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the root is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Each break missingId skips the return and jumps to the throw after the block.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, closeButton, backButton, withdrawButton, coinCount, recyclerView, layout, emptyText);
    }
    // getResourceName gives the full package:type/name form of the missing id for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
