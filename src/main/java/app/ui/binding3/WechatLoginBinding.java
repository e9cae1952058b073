/*
 * Binds layout_wechat_login. Its one bound child is the image view with id btn_wechat_login, which
 * is exposed as loginButton alongside the ConstraintLayout root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class WechatLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loginButton;

  /**
   * The btnWechatLogin argument is stored in the field loginButton.
   */
  public WechatLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnWechatLogin) {
    this.rootView = rootView;
    this.loginButton = btnWechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, then added to parent only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static WechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatLoginBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      // Set before the lookup so the failure path below can report this id.
      id = R.id.btn_wechat_login;
      AppCompatImageView btnWechatLogin = ViewBindings.findChildViewById(rootView, R.id.btn_wechat_login);
      if (btnWechatLogin == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a ConstraintLayout.
      return new WechatLoginBinding((ConstraintLayout) rootView, btnWechatLogin);
    }
    // Reached only when the button is missing. The resource name of btn_wechat_login is appended
    // to the text from StringUtils.process to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("","").concat(missingId));
  }
}
