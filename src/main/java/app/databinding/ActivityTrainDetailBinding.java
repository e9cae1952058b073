/*
 * Binds the train detail layout: a back button, a list, six labels for times, train number,
 * stations and duration, and an ad container. inflate creates the tree from activity_train_detail
 * without attaching it and passes it to bind. bind resolves the nine children in order and aborts
 * with a NullPointerException naming the first one that is absent. The resulting object only holds
 * these references under a ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityTrainDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView trainNumber;

  @NonNull
  public final TextView departureStation;

  @NonNull
  public final TextView arrivalStation;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityTrainDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull TextView departureTime, @NonNull TextView arrivalTime, @NonNull TextView trainNumber, @NonNull TextView departureStation, @NonNull TextView arrivalStation, @NonNull TextView duration, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.departureTime = departureTime;
    this.arrivalTime = arrivalTime;
    this.trainNumber = trainNumber;
    this.departureStation = departureStation;
    this.arrivalStation = arrivalStation;
    this.duration = duration;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_train_detail, parent, false);
    // Attachment happens here rather than in inflate, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainDetailBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Example: if only ad_container is missing, all eight earlier lookups succeed and the message
    // names ad_container. When several views are absent, only the first in this order is reported.
    missingId: {
      // This is the same R.id.back_button constant that ActivityRecordBinding uses, since ids
      // share one R.id namespace. findChildViewById searches only under this root, so views in
      // other layouts never match.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.train_number;
      TextView trainNumber = ViewBindings.findChildViewById(rootView, id);
      if (trainNumber == null) {
        break missingId;
      }

      id = R.id.departure_station;
      TextView departureStation = ViewBindings.findChildViewById(rootView, id);
      if (departureStation == null) {
        break missingId;
      }

      id = R.id.arrival_station;
      TextView arrivalStation = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStation == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Six TextViews are consecutive parameters, so reordering these arguments would compile yet
      // swap labels, for example departure and arrival times.
      return new ActivityTrainDetailBinding((ConstraintLayout) rootView, backButton, recyclerView, departureTime, arrivalTime, trainNumber, departureStation, arrivalStation, duration, adContainer);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
