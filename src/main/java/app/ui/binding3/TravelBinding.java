/*
 * Binds the travel layout, a ConstraintLayout root holding a button, a banner view and a plan
 * list, to typed fields. Both inflate overloads pass the new view to bind, which checks
 * btn_travel, travel_banner and travel_plan_list in that order and throws on the first one
 * missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util.Strings;
import neo.android.ctscroge.tjb.R;

public final class TravelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView addButton;

    /**
     * Typed as plain View, so bind accepts any widget under travel_banner; cast it before using
     * type-specific methods.
     */
    @NonNull
    public final View travelBanner;

    /**
     * Holds the RecyclerView from travel_plan_list; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView travelPlanList;

    public TravelBinding(@NonNull ConstraintLayout rootView,
                       @NonNull TextView btnTravel,
                       @NonNull View ivTravelBanner,
                       @NonNull RecyclerView rvTravelPlan) {
        this.root = rootView;
        this.addButton = btnTravel;
        this.travelBanner = ivTravelBanner;
        this.travelPlanList = rvTravelPlan;
    }

    @NonNull
    public static TravelBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_travel;
        TextView btnTravel = ViewBindings.findChildViewById(rootView, id);
        if (btnTravel == null) {
            // Reports the failing id's full resource name after the decoded prefix; the remaining
            // lookups do not run.
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.travel_banner;
        View travelBanner = ViewBindings.findChildViewById(rootView, id);
        if (travelBanner == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.travel_plan_list;
        RecyclerView travelPlanList = ViewBindings.findChildViewById(rootView, id);
        if (travelPlanList == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // Throws ClassCastException if the travel layout's root is not a ConstraintLayout.
        return new TravelBinding((ConstraintLayout) rootView, btnTravel,
            travelBanner, travelPlanList);
    }

    @NonNull
    public static TravelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params; attaching happens below when attachToParent
        // is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.travel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout rootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
