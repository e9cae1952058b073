/*
 * Binds the vehicle_mode layout to its name text, its icon and a FrameLayout container. bind looks
 * them up in that order and stops with an exception at the first missing one. Otherwise it builds
 * the holder with the root cast to ConstraintLayout. Both inflate overloads create the layout and
 * then call bind, so a missing view surfaces at inflation.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class VehicleModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned only by the private constructor, which bind reaches after each lookup found its view,
   * so these fields are never null.
   */
  @NonNull
  public final TextView vehicleModeName;

  @NonNull
  public final ImageView vehicleModeIcon;

  @NonNull
  public final FrameLayout container;

  private VehicleModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vehicleModeName, @NonNull ImageView vehicleModeIcon, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.vehicleModeName = vehicleModeName;
    this.vehicleModeIcon = vehicleModeIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the layout's own root for bind. An attachment that was asked for
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleModeBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.vehicle_mode_name;
      TextView vehicleModeName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModeName == null) {
        break missingId;
      }

      id = R.id.vehicle_mode_icon;
      ImageView vehicleModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModeIcon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This line runs only when the name, icon and container were all found. The root must be a
      // ConstraintLayout for the cast.
      return new VehicleModeBinding((ConstraintLayout) rootView, vehicleModeName, vehicleModeIcon, container);
    }
    // Example: if vehicle_mode_icon is absent, the name is found, id holds R.id.vehicle_mode_icon,
    // and its resource name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the missing view's resource name.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
