/*
 * Binds the ticket_query layout, whose root is a BannerAdView, to thirty-one typed child views.
 * These include origin and destination texts, time texts, four row containers with their icons and
 * texts, a checkbox, a query button, a result list and a tips area. bind looks up each id in a
 * fixed order and stops at the first one missing, so a binding it returns holds a non-null
 * reference in every field. Both inflate overloads go through bind, and getRoot and rootLayout
 * expose the same root object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.BannerAdView;
import app.util.Strings;
import neo.android.ctscroge.tjb.R;

public final class TicketQueryBinding implements ViewBinding {

    /**
     * Holds the root view itself, not a child; bind fills it by casting the view it was given, and
     * getRoot and rootLayout both return it.
     */
    @NonNull
    public final BannerAdView adContainer;

    /**
     * Filled from the plain id text, which is the first lookup in bind.
     */
    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView boardingIcon;

    @NonNull
    public final TextView boardingText;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView changingIcon;

    /**
     * Filled from destination_area and typed as ConstraintLayout, so the view under that id must
     * be one or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout destinationArea;

    @NonNull
    public final TextView destinationCity;

    @NonNull
    public final TextView destinationLabel;

    @NonNull
    public final ConstraintLayout functionButtonsArea;

    @NonNull
    public final ImageView ivWarning;

    /**
     * This and the next three row fields are filled from lin_boarding, lin_changing,
     * lin_online_ticket and lin_ticket_window, in that order.
     */
    @NonNull
    public final LinearLayout boardingLayout;

    @NonNull
    public final LinearLayout changingLayout;

    /**
     * Holds the view found under lin_online_ticket; a search for the field name in layouts will
     * not find it.
     */
    @NonNull
    public final LinearLayout linkLayout;

    @NonNull
    public final LinearLayout ticketWindowLayout;

    @NonNull
    public final ImageView onlineTicketIcon;

    @NonNull
    public final TextView onlineTicketText;

    /**
     * Filled from only_high_speed_checkbox; the checked state lives on the view, and this binding
     * keeps no copy of it.
     */
    @NonNull
    public final CheckBox highSpeedCheckbox;

    @NonNull
    public final TextView originCity;

    @NonNull
    public final TextView originLabel;

    /**
     * Typed as TextView, so the view under query_button must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView queryButton;

    /**
     * Holds the RecyclerView found under rv_strategy; no adapter or layout manager is set here, so
     * the caller must attach both before any items show.
     */
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final ImageView swapIcon;

    @NonNull
    public final ImageView ticketWindowIcon;

    @NonNull
    public final TextView ticketWindowText;

    @NonNull
    public final TextView timeLabel;

    @NonNull
    public final TextView timeValue;

    /**
     * Filled from time_value2, a second time text separate from timeValue.
     */
    @NonNull
    public final TextView timeValueAlt;

    /**
     * Holds the view found under tips_container.
     */
    @NonNull
    public final LinearLayout extraLinkLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout travelTipsArea;

    /**
     * Typed as plain View, so bind accepts any widget under the divider id; callers must cast it
     * before using type-specific methods.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter names follow the layout ids while several fields differ: linOnlineTicket becomes
     * linkLayout, rvStrategy becomes resultList, tipsContainer becomes extraLinkLayout and
     * onlyHighSpeedCheckbox becomes highSpeedCheckbox. The order here must match the argument list
     * in bind, because many neighbouring parameters share a type and a swap would still compile.
     */
    public TicketQueryBinding(@NonNull BannerAdView rootView,
                              @NonNull TextView Text,
                              @NonNull ImageView boardingIcon,
                              @NonNull TextView boardingText,
                              @NonNull LinearLayout buttonContainer,
                              @NonNull ImageView changingIcon,
                              @NonNull ConstraintLayout destinationArea,
                              @NonNull TextView destinationCity,
                              @NonNull TextView destinationLabel,
                              @NonNull ConstraintLayout functionButtonsArea,
                              @NonNull ImageView ivWarning,
                              @NonNull LinearLayout linBoarding,
                              @NonNull LinearLayout linChanging,
                              @NonNull LinearLayout linOnlineTicket,
                              @NonNull LinearLayout linTicketWindow,
                              @NonNull ImageView onlineTicketIcon,
                              @NonNull TextView onlineTicketText,
                              @NonNull CheckBox onlyHighSpeedCheckbox,
                              @NonNull TextView originCity,
                              @NonNull TextView originLabel,
                              @NonNull TextView queryButton,
                              @NonNull RecyclerView rvStrategy,
                              @NonNull ImageView swapIcon,
                              @NonNull ImageView ticketWindowIcon,
                              @NonNull TextView ticketWindowText,
                              @NonNull TextView timeLabel,
                              @NonNull TextView timeValue,
                              @NonNull TextView timeValue2,
                              @NonNull LinearLayout tipsContainer,
                              @NonNull TextView titleText,
                              @NonNull ConstraintLayout travelTipsArea,
                              @NonNull View divider) {
        // The root passed in is stored as adContainer, so the ad view and the layout root are one
        // object.
        this.adContainer = rootView;
        this.text = Text;
        this.boardingIcon = boardingIcon;
        this.boardingText = boardingText;
        this.buttonContainer = buttonContainer;
        this.changingIcon = changingIcon;
        this.destinationArea = destinationArea;
        this.destinationCity = destinationCity;
        this.destinationLabel = destinationLabel;
        this.functionButtonsArea = functionButtonsArea;
        this.ivWarning = ivWarning;
        // The four lin_ parameters land in fields named differently from their ids; when renaming,
        // keep this mapping in step with the argument order in bind.
        this.boardingLayout = linBoarding;
        this.changingLayout = linChanging;
        this.linkLayout = linOnlineTicket;
        this.ticketWindowLayout = linTicketWindow;
        this.onlineTicketIcon = onlineTicketIcon;
        this.onlineTicketText = onlineTicketText;
        this.highSpeedCheckbox = onlyHighSpeedCheckbox;
        this.originCity = originCity;
        this.originLabel = originLabel;
        this.queryButton = queryButton;
        this.resultList = rvStrategy;
        this.swapIcon = swapIcon;
        this.ticketWindowIcon = ticketWindowIcon;
        this.ticketWindowText = ticketWindowText;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
        this.timeValueAlt = timeValue2;
        this.extraLinkLayout = tipsContainer;
        this.titleText = titleText;
        this.travelTipsArea = travelTipsArea;
        this.divider = divider;
    }

    @NonNull
    public static TicketQueryBinding bind(@NonNull View rootView) {
        // One variable is reused across all thirty-one lookups so each failure message names the
        // id that was just tried.
        int id;
        id = R.id.text;
        // findChildViewById searches only the descendants of rootView and returns null when none
        // has the id, or when rootView is not a ViewGroup.
        TextView Text = ViewBindings.findChildViewById(rootView, id);
        if (Text == null) {
            // The message joins the decoded prefix with the full resource name (package, id type
            // and text), so a log shows which view the layout lacks; no later lookup runs.
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.boarding_icon;
        ImageView boardingIcon = ViewBindings.findChildViewById(rootView, id);
        if (boardingIcon == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.boarding_text;
        TextView boardingText = ViewBindings.findChildViewById(rootView, id);
        if (boardingText == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.button_container;
        LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
        if (buttonContainer == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.changing_icon;
        ImageView changingIcon = ViewBindings.findChildViewById(rootView, id);
        if (changingIcon == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // The first of three ConstraintLayout lookups (destination_area, function_buttons_area,
        // travel_tips_area); each needs that exact widget type in the layout.
        id = R.id.destination_area;
        ConstraintLayout destinationArea = ViewBindings.findChildViewById(rootView, id);
        if (destinationArea == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.destination_city;
        TextView destinationCity = ViewBindings.findChildViewById(rootView, id);
        if (destinationCity == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.destination_label;
        TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
        if (destinationLabel == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.function_buttons_area;
        ConstraintLayout functionButtonsArea = ViewBindings.findChildViewById(rootView, id);
        if (functionButtonsArea == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.iv_warning;
        ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
        if (ivWarning == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // Four row containers are looked up back to back, so a layout that drops any one of them
        // fails here, before the icon and text lookups that follow.
        id = R.id.lin_boarding;
        LinearLayout linBoarding = ViewBindings.findChildViewById(rootView, id);
        if (linBoarding == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lin_changing;
        LinearLayout linChanging = ViewBindings.findChildViewById(rootView, id);
        if (linChanging == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lin_online_ticket;
        LinearLayout linOnlineTicket = ViewBindings.findChildViewById(rootView, id);
        if (linOnlineTicket == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.lin_ticket_window;
        LinearLayout linTicketWindow = ViewBindings.findChildViewById(rootView, id);
        if (linTicketWindow == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.online_ticket_icon;
        ImageView onlineTicketIcon = ViewBindings.findChildViewById(rootView, id);
        if (onlineTicketIcon == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.online_ticket_text;
        TextView onlineTicketText = ViewBindings.findChildViewById(rootView, id);
        if (onlineTicketText == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // A view of another type under this id surfaces as ClassCastException, not the
        // NullPointerException below, because findChildViewById casts to the requested type
        // without checking it.
        id = R.id.only_high_speed_checkbox;
        CheckBox onlyHighSpeedCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (onlyHighSpeedCheckbox == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.origin_city;
        TextView originCity = ViewBindings.findChildViewById(rootView, id);
        if (originCity == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.origin_label;
        TextView originLabel = ViewBindings.findChildViewById(rootView, id);
        if (originLabel == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.query_button;
        TextView queryButton = ViewBindings.findChildViewById(rootView, id);
        if (queryButton == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // The list's id is rv_strategy even though the field is resultList, so layout edits must
        // keep this id.
        id = R.id.rv_strategy;
        RecyclerView rvStrategy = ViewBindings.findChildViewById(rootView, id);
        if (rvStrategy == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // The swap icon is only located here; no click handler is attached, so origin and
        // destination are swapped, if at all, by the caller.
        id = R.id.swap_icon;
        ImageView swapIcon = ViewBindings.findChildViewById(rootView, id);
        if (swapIcon == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ticket_window_icon;
        ImageView ticketWindowIcon = ViewBindings.findChildViewById(rootView, id);
        if (ticketWindowIcon == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.ticket_window_text;
        TextView ticketWindowText = ViewBindings.findChildViewById(rootView, id);
        if (ticketWindowText == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.time_label;
        TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
        if (timeLabel == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.time_value;
        TextView timeValue = ViewBindings.findChildViewById(rootView, id);
        if (timeValue == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // time_value2 is checked separately from time_value, so a layout must define both ids even
        // if one is hidden.
        id = R.id.time_value2;
        TextView timeValue2 = ViewBindings.findChildViewById(rootView, id);
        if (timeValue2 == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // The view under tips_container becomes extraLinkLayout and must be a LinearLayout.
        id = R.id.tips_container;
        LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
        if (tipsContainer == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.travel_tips_area;
        ConstraintLayout travelTipsArea = ViewBindings.findChildViewById(rootView, id);
        if (travelTipsArea == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // The last lookup; once it passes, every argument to the constructor below is non-null.
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException(Strings.decode("", "").concat(rootView.getResources().getResourceName(id)));
        }

        // Casting rootView to BannerAdView requires the layout's root element to be that widget;
        // any other root throws ClassCastException here, after all the lookups succeeded.
        return new TicketQueryBinding((BannerAdView) rootView, Text,
            boardingIcon, boardingText, buttonContainer, changingIcon, destinationArea,
            destinationCity, destinationLabel, functionButtonsArea, ivWarning, linBoarding,
            linChanging, linOnlineTicket, linTicketWindow, onlineTicketIcon, onlineTicketText,
            onlyHighSpeedCheckbox, originCity, originLabel, queryButton, rvStrategy,
            swapIcon, ticketWindowIcon, ticketWindowText, timeLabel, timeValue, timeValue2,
            tipsContainer, titleText, travelTipsArea, divider);
    }

    @NonNull
    public static TicketQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to resolve
        // against and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketQueryBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params while attachToRoot stays false, so inflate
        // returns the layout root itself and bind receives that root, not the parent.
        View root = inflater.inflate(R.layout.ticket_query, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public BannerAdView rootLayout() {
        return adContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return adContainer;
    }
}
