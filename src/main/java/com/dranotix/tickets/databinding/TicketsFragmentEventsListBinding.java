/*
 * Holds typed references to the four child views of the tickets_fragment_events_list layout and to
 * its LinearLayout root. Both inflate overloads end in bind, which looks each child up by id in
 * layout order and builds the binding only when every one is found. The fields are final, so a
 * binding always describes one inflated view tree, and inflating again gives a new binding with
 * new views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding for one events list page: account switch header and list, refresh layout and list under a LinearLayout root.
 */
public final class TicketsFragmentEventsListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires; it is the same
   * view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketsAccountSwitchHeader;

  @NonNull
  public final LinearLayout ticketsAccountSwitchList;

  @NonNull
  public final SwipeRefreshLayout ticketsSwEventList;

  @NonNull
  public final RecyclerView ticketsRvEventList;

  private TicketsFragmentEventsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ticketsAccountSwitchHeader, @NonNull LinearLayout ticketsAccountSwitchList, @NonNull SwipeRefreshLayout ticketsSwEventList, @NonNull RecyclerView ticketsRvEventList) {
    this.rootView = rootView;
    this.ticketsAccountSwitchHeader = ticketsAccountSwitchHeader;
    this.ticketsAccountSwitchList = ticketsAccountSwitchList;
    this.ticketsSwEventList = ticketsSwEventList;
    this.ticketsRvEventList = ticketsRvEventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done by
    // hand below, so the binding is built the same way either way.
    View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the exception names the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; reaching
    // the return means all four views exist.
    missingId: {
      id = R.id.tickets_account_switch_header;
      LinearLayout ticketsAccountSwitchHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchHeader == null) {
        break missingId;
      }

      id = R.id.tickets_account_switch_list;
      LinearLayout ticketsAccountSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSwitchList == null) {
        break missingId;
      }

      id = R.id.tickets_sw_event_list;
      SwipeRefreshLayout ticketsSwEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwEventList == null) {
        break missingId;
      }

      id = R.id.tickets_rv_event_list;
      RecyclerView ticketsRvEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvEventList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // NullPointerException below.
      return new TicketsFragmentEventsListBinding((LinearLayout) rootView, ticketsAccountSwitchHeader, ticketsAccountSwitchList, ticketsSwEventList, ticketsRvEventList);
    }
    // Turns the numeric id into its resource name, so the message names a layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
