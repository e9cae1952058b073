/*
 * Holds typed references to the seven child views of layout about and to its ConstraintLayout
 * root. inflate builds the tree detached, adds it to the parent when asked, and passes it to bind.
 * bind looks up each child by id in a fixed order and throws NullPointerException naming the first
 * id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget in the layout binds here, but callers get only View
   * methods.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appLabel;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView licenseLink;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView termsLink;

  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView, @NonNull ImageView appIcon, @NonNull TextView appLabel, @NonNull TextView versionText, @NonNull TextView licenseLink, @NonNull TextView privacyLink, @NonNull TextView termsLink) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.appIcon = appIcon;
    this.appLabel = appLabel;
    this.versionText = versionText;
    this.licenseLink = licenseLink;
    this.privacyLink = privacyLink;
    this.termsLink = termsLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ size attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the root rather than the parent because attachToParent is passed as false; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if license_link is absent, the four views before it are found, id then holds
    // license_link and the exception names it; the two later views are never looked up.
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_label;
      TextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.license_link;
      TextView licenseLink = ViewBindings.findChildViewById(rootView, id);
      if (licenseLink == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AboutBinding((ConstraintLayout) rootView, headerView, appIcon, appLabel, versionText, licenseLink, privacyLink, termsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name in package:type/name form.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
