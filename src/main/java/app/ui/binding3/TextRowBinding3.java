/*
 * Builds a typed holder for the text_row_3 layout. Both inflate overloads inflate it and pass the
 * result to bind, which locates the text_view child and keeps it in final fields with the
 * LinearLayout root.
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

public final class TextRowBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowBinding3(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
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
  public static TextRowBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag gets layout parameters from parent without attaching. The root joins parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.text_row_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding3 bind(@NonNull View rootView) {
        // A null here means rootView lacks a child with this id, and the exception text then ends
        // with that id's resource name.
        TextView _view = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (_view == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_view);
            throw new NullPointerException(Strings.decode("", "").concat(missingId));
        }

    // Any root type other than LinearLayout throws ClassCastException at this cast.
    return new TextRowBinding3((LinearLayout) rootView, _view);
  }
}
