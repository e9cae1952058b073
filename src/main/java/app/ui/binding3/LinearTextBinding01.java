/*
 * Holds the views of layout linear_text_01. inflate builds the view tree and hands its root to
 * bind, which finds the child text_view and wraps both views, or throws if that child is absent.
 * The root passed to bind must be a LinearLayout, as the cast requires.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.Strings;
import neo.android.ctscroge.tjb.R;

public final class LinearTextBinding01 implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView;

  public LinearTextBinding01(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LinearTextBinding01 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextBinding01 inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflates without attaching, so the parent only supplies layout parameters. addView below
    // does any attaching, so the root returned is the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.linear_text_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding01 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LinearTextBinding01((LinearLayout) rootView, textView);
    }
    // Reached only when the lookup finds nothing. The message appends the missing id's resource
    // name to a prefix from Strings.decode.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decode("", "").concat(missingId));
  }
}
