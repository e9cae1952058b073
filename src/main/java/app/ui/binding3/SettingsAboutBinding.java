/*
 * Wraps the inflated settings_about layout so callers reach its logo, three row containers and two
 * text views as typed fields instead of repeated lookups. Both inflate overloads inflate the
 * layout and hand the new view to bind. bind resolves each child id in turn and throws as soon as
 * one is absent, so a binding it returns has every field filled. The root view must be a
 * ConstraintLayout, because bind casts it without a check.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.CenteredTextView;
import app.util.Strings;
import neo.android.ctscroge.tjb.R;

public final class SettingsAboutBinding implements ViewBinding {

    /**
     * The view passed to bind, returned by both getRoot and rootLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final LinearLayout layerSettingsAbout;

    @NonNull
    public final LinearLayout layerSettingsFeedback;

    @NonNull
    public final LinearLayout layerSettingsVersion;

    @NonNull
    public final CenteredTextView appName;

    @NonNull
    public final AppCompatTextView settingsAbout;

    /**
     * Stores the views exactly as given; bind checks each one for null before calling here, so
     * code that calls this constructor directly takes on that check.
     */
    public SettingsAboutBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatImageView ivLogo,
                              @NonNull LinearLayout layerSettingsAbout,
                              @NonNull LinearLayout layerSettingsFeedback,
                              @NonNull LinearLayout layerSettingsVersion,
                              @NonNull CenteredTextView tvAppName,
                              @NonNull AppCompatTextView tvSettingsAbout) {
        this.root = rootView;
        this.logo = ivLogo;
        this.layerSettingsAbout = layerSettingsAbout;
        this.layerSettingsFeedback = layerSettingsFeedback;
        this.layerSettingsVersion = layerSettingsVersion;
        this.appName = tvAppName;
        this.settingsAbout = tvSettingsAbout;
    }

    @NonNull
    public static SettingsAboutBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so the throw after a failed lookup can report
        // the id that was just tried.
        int id;
        id = R.id.iv_logo;
        // findChildViewById searches only the descendants of rootView, so the root itself is never
        // matched, and it returns null when no descendant carries the id.
        AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null) {
            // The message is the decoded prefix followed by the full resource name (package, type
            // and entry) of iv_logo, so a log shows which view the layout lacks; the lookups after
            // it do not run.
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.layer_settings_about;
        LinearLayout layerSettingsAbout = ViewBindings.findChildViewById(rootView, id);
        if (layerSettingsAbout == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.layer_settings_feedback;
        LinearLayout layerSettingsFeedback = ViewBindings.findChildViewById(rootView, id);
        if (layerSettingsFeedback == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.layer_settings_version;
        LinearLayout layerSettingsVersion = ViewBindings.findChildViewById(rootView, id);
        if (layerSettingsVersion == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // This id and the next come from a second R class in another package, not the R imported
        // above, so they resolve against that package's id constants.
        id = com.fucg.piaoghuh.R.id.tv_app_name;
        CenteredTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
        if (tvAppName == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = com.fucg.piaoghuh.R.id.tv_settings_about;
        AppCompatTextView tvSettingsAbout = ViewBindings.findChildViewById(rootView, id);
        if (tvSettingsAbout == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the layout's root element is not a ConstraintLayout, even
        // after all six lookups succeeded.
        return new SettingsAboutBinding((ConstraintLayout) rootView, ivLogo,
            layerSettingsAbout, layerSettingsFeedback, layerSettingsVersion, tvAppName, tvSettingsAbout);
    }

    @NonNull
    public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving attachment to addView below, so the returned view is the layout
        // root rather than the parent.
        View root = inflater.inflate(R.layout.settings_about, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout rootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
