/*
 * Binds the activity_web_view layout, whose page view is a BannerAdView from app.widget rather
 * than a stock widget. bind finds header and then page by id. It returns a binding with both set,
 * or throws with the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.BannerAdView;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View header;

  /**
   * The id page is also used by ActivityWebBinding, where it holds a FrameLayout. A tree from that
   * layout passed to this bind would fail the typed lookup for page.
   */
  @NonNull
  public final BannerAdView page;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull BannerAdView page) {
    this.rootView = rootView;
    this.header = header;
    this.page = page;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page;
      // If the view under page is not a BannerAdView, this assignment throws ClassCastException
      // rather than reaching the missing-view path.
      BannerAdView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, header, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
