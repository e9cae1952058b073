/*
 * Wraps the sign_in_item layout: two TextViews and four ImageViews under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which looks each child up by id in the order the
 * fields are declared and returns a binding only when all six are present; the private constructor
 * leaves bind as the only way to obtain one.
 */
package app.databinding;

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

public final class SignInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivGiftBig;

  @NonNull
  public final ImageView ivCoinSmall;

  @NonNull
  public final ImageView ivCoinMid;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Argument order matches the lookup order in bind; swapping two same-typed arguments, such as
   * the two TextViews, would still compile but wire the wrong views.
   */
  private SignInItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDay, @NonNull ImageView ivGiftBig, @NonNull ImageView ivCoinSmall, @NonNull ImageView ivCoinMid, @NonNull TextView tvMoney, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.ivGiftBig = ivGiftBig;
    this.ivCoinSmall = ivCoinSmall;
    this.ivCoinMid = ivCoinMid;
    this.tvMoney = tvMoney;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only used for the root's layout params; attaching happens below when requested,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Each lookup overwrites id before searching, so a miss leaves the failing id in place: if
    // iv_coin_small and tv_money are both absent, the search stops at iv_coin_small and tv_money
    // is never looked up.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_gift_big;
      ImageView ivGiftBig = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBig == null) {
        break missingId;
      }

      id = R.id.iv_coin_small;
      ImageView ivCoinSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinSmall == null) {
        break missingId;
      }

      id = R.id.iv_coin_mid;
      ImageView ivCoinMid = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinMid == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root in the layout; otherwise ClassCastException.
      return new SignInItemBinding((ConstraintLayout) rootView, tvDay, ivGiftBig, ivCoinSmall, ivCoinMid, tvMoney, ivCheck);
    }
    // The message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
