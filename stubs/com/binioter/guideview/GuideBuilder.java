// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: the members the app
// calls, under the library's names (setTargetView takes several views, as the app calls it); see README.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the targets, mask and components of a guide. */
public class GuideBuilder {
    final List<View> targets = new ArrayList<>();
    final List<Component> components = new ArrayList<>();
    int alpha = 150;
    int padding;
    int corner;
    boolean dismissOnTap = true;
    OnVisibilityChangedListener listener;

    /** Called when the guide shows (onShown) and when it is dismissed. */
    public interface OnVisibilityChangedListener {
        default void onShown() {
        }

        void onDismiss();
    }

    /** The views to highlight. */
    public GuideBuilder setTargetView(View... views) {
        for (View view : views) {
            if (view != null) {
                targets.add(view);
            }
        }
        return this;
    }

    /** The alpha of the dimming mask, 0 to 255. */
    public GuideBuilder setAlpha(int maskAlpha) {
        alpha = Math.max(0, Math.min(255, maskAlpha));
        return this;
    }

    /** The padding around each highlighted target, in dp. */
    public GuideBuilder setHighTargetPadding(int paddingDp) {
        padding = paddingDp;
        return this;
    }

    /** The corner radius of the highlights, in dp. */
    public GuideBuilder setHighTargetCorner(int cornerDp) {
        corner = cornerDp;
        return this;
    }

    /** Whether a tap anywhere dismisses the guide (else only the components' own controls do). */
    public GuideBuilder setAutoDismiss(boolean dismiss) {
        dismissOnTap = dismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener visibilityListener) {
        listener = visibilityListener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /** Builds the guide. */
    public Guide createGuide() {
        return new Guide(this);
    }
}
