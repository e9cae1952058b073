/*
 * Gives typed access to the content frame, the nickname text and a RecyclerView of the
 * novice_award layout under a ConstraintLayout root. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind resolves the three children in a
 * fixed order. The first failure ends the search and becomes an exception naming that id, so a
 * built binding always holds all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView recyclerView;

  private NoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content, @NonNull TextView nickname, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.nickname = nickname;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params, and the addView below does
    // the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      // The content frame is checked first, then nickname, then recycler_view. If nickname and
      // recycler_view are both absent, the error names only nickname.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every lookup succeeded here. The cast to ConstraintLayout still throws ClassCastException
      // for a root of another type.
      return new NoviceAwardBinding((ConstraintLayout) rootView, content, nickname, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the prefix from StringUtils.process with the resource name of
    // the id that stopped the search.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
