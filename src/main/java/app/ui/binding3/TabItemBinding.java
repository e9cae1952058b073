/*
 * Binds the tab_item layout: bind searches a ConstraintLayout root for two image views and one
 * text view by id and stores them with the root in final fields. Both inflate overloads inflate
 * the layout and pass its root to bind, so callers reach the views through the fields without
 * searching again.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class TabItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivTabAdorn;

    @NonNull
    public final AppCompatImageView ivTabItem;

    @NonNull
    public final AppCompatTextView tvTabItem;

    public TabItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivTabAdorn, @NonNull AppCompatImageView ivTabItem, @NonNull AppCompatTextView tvTabItem) {
        this.rootLayout = rootLayout;
        this.ivTabAdorn = ivTabAdorn;
        this.ivTabItem = ivTabItem;
        this.tvTabItem = tvTabItem;
    }

    @NonNull
    public static TabItemBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up, for the error message
        int id;
        id = R.id.iv_tab_adorn;
        AppCompatImageView ivTabAdorn = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only after the previous one succeeds, so the first missing view ends
        // the chain while id still holds its id. For example, if iv_tab_adorn is found but
        // iv_tab_item is not, id is R.id.iv_tab_item at the throw.
        if (ivTabAdorn != null) {
            id = R.id.iv_tab_item;
            AppCompatImageView ivTabItem = ViewBindings.findChildViewById(rootView, id);
            if (ivTabItem != null) {
                id = R.id.tv_tab_item;
                AppCompatTextView tvTabItem = ViewBindings.findChildViewById(rootView, id);
                if (tvTabItem != null) {
                    // The layout root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    return new TabItemBinding((ConstraintLayout) rootView, ivTabAdorn, ivTabItem, tvTabItem);
                }
            }
        }

        // Reached only after a failed lookup; the missing view's resource name ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("", "").concat(missingId));
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout parameters while
        // inflate still returns the layout root, which is added below only when asked.
        View view = inflater.inflate(R.layout.tab_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
