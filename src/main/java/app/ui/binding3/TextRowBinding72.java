/*
 * Holds a LinearLayout row and its lone TextView, tv_text. inflate calls inflate2 without a
 * parent. inflate2 inflates the row, attaches it on request, and passes the root to bind. bind
 * checks for the TextView and fixes both views in final fields.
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

public final class TextRowBinding72 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    public TextRowBinding72(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    /**
     * Returns the root as a LinearLayout; getRoot returns the very same object.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding72 inflate(@NonNull LayoutInflater inflater) {
        return inflate2(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding72 inflate2(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The false flag makes the inflater return the row itself. A supplied parent only shapes
        // the row's layout params. Attachment is done by the addView below, which needs a real
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.text_row_72, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding72 bind(@NonNull View rootView) {
        int id = R.id.tv_text;
        TextView tvText = ViewBindings.findChildViewById(rootView, id);
        // Throws immediately, naming the id's resource, when tv_text is not found under the root.
        if (tvText == null){
            throw new NullPointerException(new StringBuilder().append(Strings.resolve("", "").concat(rootView.getResources().getResourceName(id))).toString());
        }

        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new TextRowBinding72((LinearLayout) rootView, tvText);
    }

}
