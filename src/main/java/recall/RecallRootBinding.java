/*
 * Binds a layout that is just a FrameLayout root with no looked-up children, so bind only checks
 * and casts the root view.
 */
package recall;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b.w.mobile.ui.recall.R;

public final class RecallRootBinding implements ViewBinding {
    public final @NonNull FrameLayout rootView;

    public RecallRootBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static @NonNull RecallRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull RecallRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and, when requested, added to parent by hand, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.recallRootLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RecallRootBinding bind(@NonNull View rootView) {
        // With no child views to look up, a null root is the only case bind rejects with its own
        // message.
        if (rootView == null) {
            throw new NullPointerException(StringUtils.process("", ""));
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new RecallRootBinding((FrameLayout) rootView);
    }
}
