/*
 * Holds typed references to six views of layout activity, among them a status bar view, three text
 * buttons and an ad container, along with its ConstraintLayout root. The inflate overloads produce
 * an unattached tree, add it to a parent when asked, and call bind, which resolves the children by
 * id in a fixed order. The first id it fails to find is named in a NullPointerException, so bind
 * either returns with every field set or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever widget the layout uses for status_bar binds here.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBar, @NonNull ImageView closeButton, @NonNull TextView linkButton, @NonNull TextView skipButton, @NonNull TextView settingsButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.closeButton = closeButton;
    this.linkButton = linkButton;
    this.skipButton = skipButton;
    this.settingsButton = settingsButton;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created without attaching so it can be returned directly; attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if skip_button is missing, status_bar, close_button and link_button resolve first,
    // id is left as skip_button, and settings_button and ad_container are never searched.
    missingId: {
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityBinding((ConstraintLayout) rootView, statusBar, closeButton, linkButton, skipButton, settingsButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
