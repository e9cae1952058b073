// Shared helper of the ad SDK stand-ins in stubs/ (no outside library): a placeholder view labelled as an ad,
// answers posted on the main looper, the exposure of a view once it is on screen, and a full-screen placeholder
// that plays as a video for a short time. The SDKs' own callbacks are fired by each stand-in from these events.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class StandIn {
    /** The eCPM a stand-in ad answers with when the app sets no price (fen per thousand views). */
    public static final int ECPM = 100;
    /** How long a stand-in video or splash runs before it completes. */
    public static final long PLAY_MILLIS = 1000;
    /** The error code of a load that finds no ad. */
    public static final int NO_AD = 204;
    /** Slot ids for which every stand-in SDK answers "no ad" (empty: every slot fills). */
    public static final Set<String> NO_FILL = Collections.synchronizedSet(new HashSet<String>());

    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;
    private static Context application;

    private StandIn() {
    }

    /** Events of a shown ad; each stand-in maps them onto its SDK's listener. */
    public interface Events {
        default void shown() {
        }

        default void clicked() {
        }

        default void completed() {
        }

        default void closed() {
        }
    }

    public static boolean fills(String slotId) {
        return !NO_FILL.contains(slotId == null ? "" : slotId);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** The given context, else the application's (known once an SDK was initialised or an ad was made). */
    public static Context context(Context context) {
        return context != null ? context : application;
    }

    /** A placeholder view labelled as an ad of the given network. */
    public static TextView adView(Context context, String network) {
        TextView view = new TextView(context);
        view.setText("Ad · " + network);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.rgb(33, 33, 33));
        view.setBackgroundColor(Color.rgb(224, 224, 224));
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Runs the task once, when the view is first attached to a window (an ad's exposure). */
    public static void onAttached(final View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Wires a placeholder that the app puts in its own layout: exposed once on screen, a tap is a click;
     * a splash (timed) completes and closes itself PLAY_MILLIS after its exposure.
     */
    public static void inline(View view, final boolean timed, final Events events) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked();
            }
        });
        onAttached(view, new Runnable() {
            @Override
            public void run() {
                events.shown();
                if (timed) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            events.completed();
                            events.closed();
                        }
                    }, PLAY_MILLIS);
                }
            }
        });
    }

    /** Remembers the resumed activity of the application, for ads that are shown without one. */
    public static void track(Context context) {
        if (context instanceof Activity) {
            resumed = new WeakReference<>((Activity) context);
        }
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        application = context.getApplicationContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumed = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /**
     * Shows a full-screen placeholder over the activity (the given context, else the last resumed one).
     * It is exposed once shown; a tap on it is a click; a video completes after PLAY_MILLIS and then closes;
     * otherwise it stays until it is dismissed (back key, or the SDK's close). Without an activity the events
     * run in the same order with nothing on screen. Returns the dialog, or null.
     */
    public static Dialog showFullScreen(Context context, String network, final boolean video, final Events events) {
        Activity activity = context instanceof Activity ? (Activity) context : resumed.get();
        if (activity == null || activity.isFinishing()) {
            post(new Runnable() {
                @Override
                public void run() {
                    events.shown();
                    if (video) {
                        events.completed();
                    }
                    events.closed();
                }
            });
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = adView(activity, network);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> events.closed());
        dialog.show();
        post(events::shown);
        if (video) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        events.completed();
                        dialog.dismiss();
                    }
                }
            }, PLAY_MILLIS);
        }
        return dialog;
    }
}
