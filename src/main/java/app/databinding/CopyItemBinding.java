/*
 * Holds the views of the copy_item layout: a ConstraintLayout root and four TextViews. inflate
 * creates the tree and delegates to bind. bind looks up the four children in field order and
 * returns a complete binding or throws for the first missing id. The single-argument inflate is
 * the detached case, passing a null parent and false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class CopyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView copyButton;

  private CopyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView textView, @NonNull TextView noteView, @NonNull TextView copyButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.textView = textView;
    this.noteView = noteView;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.copy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // on the root element would not be found here and would end in the exception below.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.note_view;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      return new CopyItemBinding((ConstraintLayout) rootView, titleView, textView, noteView, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id back into its package:type/entry form, so the exception
    // names the missing view; for example, if title_view and text_view exist but note_view does
    // not, the name ends in id/note_view.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
