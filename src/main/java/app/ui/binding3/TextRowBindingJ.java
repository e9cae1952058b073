/*
 * Gives typed access to layout text_row_j: its LinearLayout root and the child TextView with id
 * tv_text. inflate builds the views and passes the root on to bind, which resolves tv_text once
 * and stores both views in final fields.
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

import neo.android.ctscroge.tjb.R;
import ZenmeTix.StringUtils;

public final class TextRowBindingJ implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    public TextRowBindingJ(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row, so its root has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingJ inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row root rather than parent, so bind receives the row;
        // attachToParent then decides on addView.
        View root = inflater.inflate(R.layout.text_row_j, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBindingJ bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new TextRowBindingJ((LinearLayout) rootView, tvText);
        }
        // Only reached by the break when tv_text is missing; the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("","").concat(missingId));
    }
}
