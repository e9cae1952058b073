/*
 * Binds layout_panel, whose root is a FrameLayout holding a header view: inflate builds the tree,
 * and bind checks for the header child and wraps both.
 */
package app.ui.binding;

import widget.HeaderView;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.flop.R;

public final class PanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final HeaderView header;

    public PanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull HeaderView header) {
        this.rootView = rootView;
        this.container = container;
        this.header = header;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the view is added to parent by hand, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.layout_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        // The root doubles as the container. This cast throws ClassCastException if the root is
        // not a FrameLayout, before the header is searched for.
        @NonNull FrameLayout container = (FrameLayout) rootView;

        @NonNull HeaderView header;
        int id = R.id.header;
        header = ViewBindings.findChildViewById(rootView, id);
        // With only one child to find, the missing-view case is handled in place rather than
        // through a labeled block. The message ends with the header's resource name.
        if (header == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringUtils.process("",
                    "").concat(resourceName));
        }

        return new PanelBinding((FrameLayout) rootView, container, header);
    }
}
