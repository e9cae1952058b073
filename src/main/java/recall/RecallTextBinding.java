/*
 * Gives typed access to a LinearLayout-rooted layout that holds a title and a subtitle TextView.
 * inflate builds the layout and hands it to bind. bind casts the root and looks up both texts by
 * id, throwing if either is missing, so a returned binding always holds non-null views.
 */
package recall;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.recall.R;

public final class RecallTextBinding implements ViewBinding {
    public final @NonNull LinearLayout rootView;

    /**
     * Refers to the same view as rootView, because bind passes the root for both.
     */
    public final @NonNull LinearLayout contentLayout;

    public final @NonNull TextView titleText;

    public final @NonNull TextView subtitleText;

    public RecallTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    public static @NonNull RecallTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull RecallTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recallTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RecallTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // The root itself serves as the content layout. This cast runs before any lookup, so a
            // root that is not a LinearLayout throws ClassCastException before any id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The title is checked before the subtitle, so if both are absent the title's id is
            // reported.
            id = R.id.recallIdTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recallIdSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new RecallTextBinding((LinearLayout) rootView, contentLayout, titleText,
                    subtitleText);
        }
        // Turns the failing id into its resource name and appends it to the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("", "").concat(missingId));
    }
}
