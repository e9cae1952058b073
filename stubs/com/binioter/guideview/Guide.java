// Stand-in for the GuideView library (com.binioter.guideview), which no registry serves: the members the app
// calls, under the library's names (setTargetView takes several views, as the app calls it); see README.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A mask over the screen with holes over the targets, and the components below them. */
public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Shows the guide over the whole activity. */
    public void show(Activity activity) {
        show(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    /** Shows the guide over the given container of the activity. */
    public void show(Activity activity, ViewGroup container) {
        if (mask != null || container == null) {
            return;
        }
        mask = new MaskView(activity, container);
        container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    /** Dismisses the guide. */
    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private final class MaskView extends FrameLayout {
        private final ViewGroup container;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float density;

        MaskView(Context context, ViewGroup container) {
            super(context);
            this.container = container;
            density = context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            paint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Component component : builder.components) {
                addView(component.getView(inflater), new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            }
        }

        /** The targets' bounds in this view, padded. */
        private Rect targetsBounds(RectF[] holes) {
            Rect union = new Rect();
            int[] origin = new int[2];
            container.getLocationInWindow(origin);
            int pad = (int) (builder.padding * density);
            for (int i = 0; i < holes.length; i++) {
                View target = builder.targets.get(i);
                int[] at = new int[2];
                target.getLocationInWindow(at);
                Rect r = new Rect(at[0] - origin[0] - pad, at[1] - origin[1] - pad,
                        at[0] - origin[0] + target.getWidth() + pad, at[1] - origin[1] + target.getHeight() + pad);
                holes[i] = new RectF(r);
                union.union(r);
            }
            return union;
        }

        /**
         * Every component goes at the bottom-left corner of the targets' padded bounds, moved by
         * its offsets in dp, so with density 2 an x offset of 10 puts it 20 pixels right of that
         * corner; getAnchor and getFitPosition are never read, while the real library uses them to
         * set a component to the left, top, right or bottom of the targets, or over them, and to
         * align it at their start, centre or end.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            Rect union = targetsBounds(new RectF[builder.targets.size()]);
            for (int i = 0; i < getChildCount(); i++) {
                Component component = builder.components.get(i);
                View child = getChildAt(i);
                int x = union.left + (int) (component.getXOffset() * density);
                int y = union.bottom + (int) (component.getYOffset() * density);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF[] holes = new RectF[builder.targets.size()];
            targetsBounds(holes);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            float radius = builder.corner * density;
            for (RectF hole : holes) {
                path.addRoundRect(hole, radius, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.dismissOnTap) {
                dismiss();
            }
            return true;
        }
    }
}
