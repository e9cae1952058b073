/*
 * Wraps the date_item layout in a holder of typed view references, so callers read fields instead
 * of repeating id lookups. Both inflate overloads end in bind, and bind can also be given a root
 * that was inflated elsewhere. bind looks up the three children by id and builds the holder only
 * when all of them exist. Otherwise it throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class DateItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout container;

  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weekText, @NonNull TextView dateText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.weekText = weekText;
    this.dateText = dateText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.date_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.week_text;
      // Lookups run in constructor order, so when several views are absent only the first one,
      // week_text here, is reported.
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new DateItemBinding((ConstraintLayout) rootView, weekText, dateText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name returned by getResourceName for the missing id, so a layout
    // edit that drops or renames one of these views is named where it fails.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
