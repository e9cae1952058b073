/*
 * Wraps the train_schedule_item layout: eleven TextViews, a RecyclerView and a FrameLayout under a
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind,
 * which looks up all thirteen children by id in field order and constructs the binding only once
 * every one is found. Callers then read the views through the public final fields; the private
 * constructor means no instance exists with a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class TrainScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView extraView;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView trainNumber;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView price;

  /**
   * bind only stores this reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView seatTypes;

  /**
   * Same id name as the ad container in reward_dialog_factory; lookups stay within this root, so
   * the two do not interfere.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Eleven same-typed TextView parameters in a row: the order must match the assignments and the
   * call in bind, since the compiler cannot catch two swapped TextViews.
   */
  private TrainScheduleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull TextView extraView, @NonNull TextView departureTime, @NonNull TextView arrivalTime, @NonNull TextView trainNumber, @NonNull TextView startStation, @NonNull TextView endStation, @NonNull TextView duration, @NonNull TextView price, @NonNull RecyclerView seatTypes, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.extraView = extraView;
    this.departureTime = departureTime;
    this.arrivalTime = arrivalTime;
    this.trainNumber = trainNumber;
    this.startStation = startStation;
    this.endStation = endStation;
    this.duration = duration;
    this.price = price;
    this.seatTypes = seatTypes;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so it gets no container-derived layout params; prefer the
    // three-argument form inside a RecyclerView or other known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed as false to the inflater; when true the root is added below
    // instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.train_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainScheduleItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Thirteen sequential lookups; the first null ends the block. For example, if only price and
    // ad_container are absent, the ten lookups before price succeed, id is left at price, and
    // ad_container is never checked.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.extra_view;
      TextView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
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

      id = R.id.start_station;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.end_station;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.seat_types;
      RecyclerView seatTypes = ViewBindings.findChildViewById(rootView, id);
      if (seatTypes == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new TrainScheduleItemBinding((ConstraintLayout) rootView, titleView, subtitleView, detailView, extraView, departureTime, arrivalTime, trainNumber, startStation, endStation, duration, price, seatTypes, adContainer);
    }
    // The id becomes its package:type/entry name, so the message identifies the failing view, one
    // ending in id/price in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
