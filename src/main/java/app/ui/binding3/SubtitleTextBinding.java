/*
 * Wraps the subtitle_text layout. inflate creates the views and gives the root to bind, which
 * searches beneath it for the TextView with id text_view and saves it with the root cast to
 * LinearLayout. Both references are final, so getRoot and getRootLayout return the same
 * LinearLayout.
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
 * View binding for a LinearLayout that holds a single TextView.
 */
public final class SubtitleTextBinding implements ViewBinding{

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    public SubtitleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        rootLayout = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SubtitleTextBinding bind(@NonNull View rootView) {
        int id = R.id.text_view;

        TextView textView = ViewBindings.findChildViewById(rootView, id);
        // Without text_view, bind throws a NullPointerException whose message is the
        // StringUtils.process result with the id's resource name appended.
        if (textView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringUtils.process("", "").concat(resourceName));
        }

        // This cast throws ClassCastException for any root that is not a LinearLayout.
        return new SubtitleTextBinding((LinearLayout) rootView, textView);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static SubtitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubtitleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater takes layout params from parent without attaching to it, so the inflated
        // root itself is returned. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.subtitle_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
