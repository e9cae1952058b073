/*
 * Gives typed access to the five child views of the item_chat_rp layout under a ConstraintLayout
 * root. The inflate overloads create the view tree, optionally attach it, and pass it to bind.
 * bind resolves avatar, title, action, labelText and image in that order. The binding only exists
 * when every lookup succeeds, so its public fields are all set for its whole life.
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

public final class ItemChatRpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView image;

  private ItemChatRpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView title, @NonNull ImageView action, @NonNull TextView labelText, @NonNull ImageView image) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.action = action;
    this.labelText = labelText;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root is measured against the parent's
    // layout params. Whether it is attached is decided only by attachToParent.
    View root = inflater.inflate(R.layout.item_chat_rp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRpBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The order of the lookups decides which id the error reports. For example, if avatar and
      // title are found but action is not, id still holds R.id.action at the break, so the message
      // names action, and label_text and image are never searched.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind gets a root of another
      // type.
      return new ItemChatRpBinding((ConstraintLayout) rootView, avatar, title, action, labelText, image);
    }
    // Reached only after a break, with id set to the first missing view. getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
