/*
 * Binds the text_item_2 layout: bind looks up the single TextView with id text_view inside a
 * LinearLayout root and stores both in final fields. Both inflate overloads build the layout and
 * hand its root to bind.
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

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

/**
 * View root: LinearLayout (R.layout.text_item_2)
 */
public final class TextItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;

    public TextItemBinding2(@NonNull LinearLayout rootView,
            @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @NonNull
    public static TextItemBinding2 bind(@NonNull View rootView) {
        // findChildViewById searches below the root and yields null when nothing there has this
        // id.
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_view);
            throw new NullPointerException(StringUtils.process("", "").concat(missingId));
        }

        // The root has to be a LinearLayout; any other type throws ClassCastException here.
        return new TextItemBinding2((LinearLayout) rootView,
                textView);
    }

    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives only layout parameters; inflate returns the layout root itself, which is
        // added to parent just below if attachToParent is true.
        View root = inflater.inflate(R.layout.text_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Same object as getRootLayout returns, typed as View.
        return rootLayout;
    }
}
