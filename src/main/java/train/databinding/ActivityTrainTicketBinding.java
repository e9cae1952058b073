/*
 * Binds the activity_train_ticket layout to typed fields for eleven views below its
 * ConstraintLayout root. Both inflate forms build the view tree and hand its root to bind. bind
 * looks each view up by id in a fixed order, from tv_departure to root_layout, and builds the
 * binding only when every lookup succeeds. The private constructor sets each final field once. A
 * failed lookup ends bind with a NullPointerException whose message ends with the missing view's
 * resource name.
 */
package train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityTrainTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeparture;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final RecyclerView dateList;

  @NonNull
  public final TextView btnDate;

  @NonNull
  public final CheckBox cbStartTime;

  @NonNull
  public final CheckBox cbDiachronic;

  @NonNull
  public final CheckBox cbPrice;

  @NonNull
  public final FrameLayout rootLayout;

  private ActivityTrainTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDeparture, @NonNull TextView tvArrival, @NonNull ImageView btnBack, @NonNull View emptyView, @NonNull RecyclerView ticketList, @NonNull RecyclerView dateList, @NonNull TextView btnDate, @NonNull CheckBox cbStartTime, @NonNull CheckBox cbDiachronic, @NonNull CheckBox cbPrice, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.tvDeparture = tvDeparture;
    this.tvArrival = tvArrival;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.ticketList = ticketList;
    this.dateList = dateList;
    this.btnDate = btnDate;
    this.cbStartTime = cbStartTime;
    this.cbDiachronic = cbDiachronic;
    this.cbPrice = cbPrice;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is built standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The tree is always inflated unattached, and it is added to parent only afterwards when
    // asked.
    View root = inflater.inflate(R.layout.activity_train_ticket, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainTicketBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.tv_departure;
      // findChildViewById searches below rootView, so the root itself never matches. If several
      // views are missing, the error names the first in this lookup order, for example tv_arrival
      // before btn_back.
      TextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Typed as plain View, so any view type under empty_view binds.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      // ticket_list and date_list are both RecyclerViews; each is found by its own id.
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.date_list;
      RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.btn_date;
      TextView btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.cb_start_time;
      CheckBox cbStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cbStartTime == null) {
        break missingId;
      }

      id = R.id.cb_diachronic;
      CheckBox cbDiachronic = ViewBindings.findChildViewById(rootView, id);
      if (cbDiachronic == null) {
        break missingId;
      }

      id = R.id.cb_price;
      CheckBox cbPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbPrice == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // root_layout is a FrameLayout found below the root; it is a different view from rootView.
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast expects rootView to be the layout's ConstraintLayout. Any other view type throws
      // ClassCastException, and only after all eleven lookups succeed.
      return new ActivityTrainTicketBinding((ConstraintLayout) rootView, tvDeparture, tvArrival, btnBack, emptyView, ticketList, dateList, btnDate, cbStartTime, cbDiachronic, cbPrice, rootLayout);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
