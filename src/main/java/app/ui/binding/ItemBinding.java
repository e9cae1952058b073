/*
 * Binds the views of layout_item into one holder: inflate builds the view tree from the layout and
 * passes it to bind, which looks up ten child views by id and stores them with the root in final
 * fields. Lookups run in a fixed order, and the first id that is not found ends the search and
 * raises an exception naming that id. Once bind succeeds, every field is non-null.
 */
package app.ui.binding;

import widget.StatusView;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.flop.R;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Held as a plain View, so a view of any type with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Stores the given views as they are. Callers other than bind must make sure the views match
     * the layout themselves.
     */
    public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull AppCompatCheckBox checkBox, @NonNull FrameLayout frame,
            @NonNull AppCompatImageView icon, @NonNull FrameLayout layout, @NonNull RecyclerView list,
            @NonNull StatusView statusView, @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.checkBox = checkBox;
        this.frame = frame;
        this.icon = icon;
        this.layout = layout;
        this.list = list;
        this.statusView = statusView;
        this.subtitle = subtitle;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added by hand when attachToParent is true. In
     * that case parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this block on null. For example, if barrier, check_box and
        // frame are found but icon is not, id equals R.id.icon at the break and the message names
        // icon; later ids such as layout are never checked.
        missingId: {
            @NonNull Barrier barrier;
            id = R.id.barrier;
            barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            @NonNull AppCompatCheckBox checkBox;
            id = R.id.check_box;
            checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            @NonNull FrameLayout frame;
            id = R.id.frame;
            frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            @NonNull AppCompatImageView icon;
            id = R.id.icon;
            icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            @NonNull FrameLayout layout;
            id = R.id.layout;
            layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            @NonNull RecyclerView list;
            id = R.id.list;
            list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            @NonNull StatusView statusView;
            id = R.id.status_view;
            statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            @NonNull AppCompatTextView subtitle;
            id = R.id.subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            @NonNull AppCompatTextView title;
            id = R.id.title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            @NonNull View divider;
            id = R.id.divider;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemBinding((ConstraintLayout) rootView, barrier, checkBox, frame, icon, layout, list,
                    statusView, subtitle, title, divider);
        }
        // Turns the numeric id into its full resource name, so the exception identifies which view
        // is absent from the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("",
                "").concat(resourceName));
    }
}
