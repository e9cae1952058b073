/*
 * Provides typed references to the profile layout's root ConstraintLayout and twelve of its child
 * views: one ImageView, ten TextViews and one ScrollView. Both inflate overloads route to bind.
 * bind looks up each id in a fixed order and builds the binding only when every view is found;
 * otherwise it throws and names the first id it could not find. All fields are final and are set
 * once in the private constructor, so a binding reflects the view tree at the moment bind ran.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView headerNicknameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView allAmountButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView helpLinkText;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView withdrawAmountText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView nicknameText, @NonNull TextView headerNicknameText, @NonNull TextView levelText, @NonNull TextView withdrawButton, @NonNull TextView allAmountButton, @NonNull TextView settingsButton, @NonNull TextView highlightText, @NonNull TextView helpLinkText, @NonNull TextView coinsText, @NonNull TextView withdrawAmountText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.headerNicknameText = headerNicknameText;
    this.levelText = levelText;
    this.withdrawButton = withdrawButton;
    this.allAmountButton = allAmountButton;
    this.settingsButton = settingsButton;
    this.highlightText = highlightText;
    this.helpLinkText = helpLinkText;
    this.coinsText = coinsText;
    this.withdrawAmountText = withdrawAmountText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, and attaching is left to the next step. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // This is a labelled block. Each break skips the return at its end and falls through to the
    // error path below, so success returns from inside the block and failure leaves it with id
    // set.
    missingId: {
      id = R.id.avatar_image;
      // findChildViewById searches below the root for the id. A null result means the inflated
      // layout has no view with this id.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The lookups run in field order, so when several views are missing, the one reported is the
      // earliest in this sequence.
      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.header_nickname_text;
      TextView headerNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (headerNicknameText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.all_amount_button;
      TextView allAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (allAmountButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.highlight_text;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.help_link_text;
      TextView helpLinkText = ViewBindings.findChildViewById(rootView, id);
      if (helpLinkText == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.withdraw_amount_text;
      TextView withdrawAmountText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast here, after all twelve lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even though every child id was found.
      return new ProfileBinding((ConstraintLayout) rootView, avatarImage, nicknameText, headerNicknameText, levelText, withdrawButton, allAmountButton, settingsButton, highlightText, helpLinkText, coinsText, withdrawAmountText, scrollView);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // example ending in id/coins_text when the coins view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails here at bind time, with the missing view's
    // resource name at the end of the message, instead of later at first use.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
