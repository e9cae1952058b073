/*
 * Holds direct references to the item_text_iota layout's LinearLayout root and its TextView with
 * id text_view. The inflate overloads build the tree and pass its root to bind, which finds the
 * TextView and creates the holder; bind also accepts a view inflated elsewhere.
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

import Strings.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ItemTextIotaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public ItemTextIotaBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTextIotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextIotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attach stays false so inflate returns the new root, not
    // the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.item_text_iota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextIotaBinding bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
    // Fails when the layout lacks the child, with a message ending in the id's resource name.
    if (textView == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.text_view);
      throw new NullPointerException(StringUtils.decode("", "").concat(resourceName));
    }

    // Throws ClassCastException unless rootView is a LinearLayout.
    return new ItemTextIotaBinding((LinearLayout) rootView, textView);
  }
}
