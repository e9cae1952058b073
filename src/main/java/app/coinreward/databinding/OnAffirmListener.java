/*
 * Binds the views of the on_affirm_listener layout: a ConstraintLayout root with a count TextView
 * and a close ImageView. inflate builds the view tree and passes its root to bind, which finds
 * each view by id and keeps it in a final field. A root inflated elsewhere can go to bind
 * directly.
 */
package app.coinreward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class OnAffirmListener implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeButton;

  private OnAffirmListener(@NonNull ConstraintLayout rootView, @NonNull TextView countText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnAffirmListener inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnAffirmListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; attaching
    // happens below with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.on_affirm_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnAffirmListener bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.count_text;
      // Searches the children of rootView and their subtrees, not rootView itself; a root that is
      // not a ViewGroup finds nothing, so bind fails on count_text.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OnAffirmListener((ConstraintLayout) rootView, countText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first view not found; for example, if
    // count_text was found but close_button was not, it names close_button.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
