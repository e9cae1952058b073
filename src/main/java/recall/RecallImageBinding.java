/*
 * Wraps a layout whose root is a FrameLayout holding a single ImageView, giving typed access to
 * both. inflate creates the layout and passes it to bind. bind checks the one child id and throws
 * if that view is absent.
 */
package recall;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.recall.R;

public final class RecallImageBinding implements ViewBinding {
    public final @NonNull FrameLayout rootView;

    public final @NonNull ImageView imageView;

    public RecallImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    public static @NonNull RecallImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull RecallImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the FrameLayout root. When
        // attachToParent is true the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.recallImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RecallImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the child view that is missing.
        int id;
        missingId: {
            id = R.id.recallIdImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new RecallImageBinding((FrameLayout) rootView, imageView);
        }
        // Reached only after the image lookup fails. The resource name of that id is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("", "").concat(missingId));
    }
}
