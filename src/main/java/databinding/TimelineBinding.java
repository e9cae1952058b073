/*
 * Binds the timeline layout: four TextViews for station, arrival, departure and running text, plus
 * three plain Views for a top line, a bottom line and a point. bind requires all seven and
 * resolves them in that order. The first missing one aborts with an exception naming it, so the
 * three plain Views are as required as the labels.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class TimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView arriveText;

  @NonNull
  public final TextView departText;

  @NonNull
  public final TextView runningText;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View pointView;

  private TimelineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stationText, @NonNull TextView arriveText, @NonNull TextView departText, @NonNull TextView runningText, @NonNull View topLine, @NonNull View bottomLine, @NonNull View pointView) {
    this.rootView = rootView;
    this.stationText = stationText;
    this.arriveText = arriveText;
    this.departText = departText;
    this.runningText = runningText;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline, parent, false);
    // With attachToParent false, the parent is used only to build the root's layout params, and
    // the caller stays responsible for adding the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.station_text;
      TextView stationText = ViewBindings.findChildViewById(rootView, id);
      if (stationText == null) {
        break missingId;
      }

      id = R.id.arrive_text;
      TextView arriveText = ViewBindings.findChildViewById(rootView, id);
      if (arriveText == null) {
        break missingId;
      }

      id = R.id.depart_text;
      TextView departText = ViewBindings.findChildViewById(rootView, id);
      if (departText == null) {
        break missingId;
      }

      id = R.id.running_text;
      TextView runningText = ViewBindings.findChildViewById(rootView, id);
      if (runningText == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Typed as View, so any class for top_line in the layout passes; only absence fails.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.point_view;
      // Example: a layout lacking point_view passes the first six lookups, breaks here with id =
      // R.id.point_view, and never builds a binding.
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      return new TimelineBinding((ConstraintLayout) rootView, stationText, arriveText, departText, runningText, topLine, bottomLine, pointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
