/*
 * Holds typed references to the third-party ticket info layout's toolbar and fragment container.
 * inflate builds the layout and hands it to bind. bind looks up each required view by id and
 * throws with the resource name of the first one missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the third-party ticket info screen: toolbar and fragment container under a LinearLayout root.
 */
public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

  @NonNull
  public final FrameLayout ticketsFlThirdPartyTicketInfo;

  private TicketsActivityThirdpartyTicketInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar ticketsTbThirdPartyTicketInfo, @NonNull FrameLayout ticketsFlThirdPartyTicketInfo) {
    this.rootView = rootView;
    this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
    this.ticketsFlThirdPartyTicketInfo = ticketsFlThirdPartyTicketInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so root is the inflated view itself
    // and parent supplies only its layout params. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the exception names the first missing view.
    int id;
    // A break skips the return and goes straight to the exception, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.tickets_tb_third_party_ticket_info;
      MaterialToolbar ticketsTbThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbThirdPartyTicketInfo == null) {
        break missingId;
      }

      id = R.id.tickets_fl_third_party_ticket_info;
      FrameLayout ticketsFlThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlThirdPartyTicketInfo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new TicketsActivityThirdpartyTicketInfoBinding((LinearLayout) rootView, ticketsTbThirdPartyTicketInfo, ticketsFlThirdPartyTicketInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without the container, for example, fails with the full name of
    // tickets_fl_third_party_ticket_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
