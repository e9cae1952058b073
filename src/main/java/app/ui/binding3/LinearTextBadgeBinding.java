/*
 * Binds the linear_text_badge layout: a LinearLayout root holding a TextView with id text_view.
 * Both inflate overloads funnel into bind, which finds that child and throws if it is absent.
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

public final class LinearTextBadgeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textView;
    public LinearTextBadgeBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root = root;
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
    public static LinearTextBadgeBinding bind(@NonNull View rootView) {
        // Searches within rootView for the required child; the cast below also requires rootView
        // itself to be a LinearLayout, or it throws ClassCastException.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            // The exception message ends with the missing id's resource name, so the failure names
            // the view the layout lacks.
            String missingId = rootView.getResources().getResourceName(R.id.text_view);
            throw new NullPointerException(Strings.decode("", "").concat(missingId));
        }
        return new LinearTextBadgeBinding((LinearLayout) rootView, textView);
    }
    @NonNull
    public static LinearTextBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LinearTextBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, while parent
        // still supplies layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.linear_text_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
