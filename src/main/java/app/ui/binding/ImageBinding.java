/*
 * Binds the views of layout_image into one holder object: inflate builds the view tree and hands
 * it to bind, which looks up the single image child and wraps it together with the root. The root
 * must be a ConstraintLayout and must contain an AppCompatImageView with id image, or bind fails.
 */
package app.ui.binding;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.flop.R;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView flopImage;

    public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView flopImage) {
        this.rootView = rootView;
        this.flopImage = flopImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and then adds the view by hand. When attachToParent is
        // true, parent must be non-null or addView throws.
        final var root = inflater.inflate(R.layout.layout_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means the lookup failed. id still holds the id that was not
        // found, and the exception below reports it.
        missingId: {
            @NonNull AppCompatImageView image;
            id = R.id.image;
            image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ImageBinding((ConstraintLayout) rootView, image);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("",
                "").concat(resourceName));
    }
}
