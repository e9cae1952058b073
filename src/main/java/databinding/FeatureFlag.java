/*
 * Binds the feature_flag layout to a close icon, a confirm button and a message label. inflate
 * builds the layout and delegates to bind. bind resolves the three ids in order and constructs the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package databinding;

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

public final class FeatureFlag implements ViewBinding {
  /**
   * Filled by casting bind's argument to ConstraintLayout; a root of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Expected as an ImageView. A TextView or other class under close_button fails at the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Private; bind is the only caller and passes only views it has checked are non-null.
   */
  private FeatureFlag(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView confirmButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlag inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureFlag inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the root, not the parent, is returned; a given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.feature_flag, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFlag bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // Lookup order is close_button, confirm_button, message_text; the first one absent is the
      // one reported.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // confirmButton and messageText are both TextView, so their positions here must match the
      // constructor or the two bind to each other's views.
      return new FeatureFlag((ConstraintLayout) rootView, closeButton, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the id left in id when the block was
    // exited.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
