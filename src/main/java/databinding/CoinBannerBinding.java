/*
 * Binds the coin_banner layout, which exposes only its ConstraintLayout root and no child views.
 * inflate builds the layout detached and passes the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

public final class CoinBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CoinBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinBannerBinding bind(@NonNull View rootView) {
    // No id lookup takes place, so nothing here throws for a missing view. A root that is not a
    // ConstraintLayout fails this cast.
    return new CoinBannerBinding((ConstraintLayout) rootView);
  }
}
