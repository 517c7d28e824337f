/*
 * Holds typed references to the error view layout's image, three text views, retry button and
 * progress bar. Both inflate paths end in bind. bind checks the six ids in field order and throws
 * for the first one missing, so the layout needs all of them below a LinearLayout root.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding for the error view: state image, message, details, status code, retry button and progress under a LinearLayout root.
 */
public final class TicketsFragmentErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final AppCompatTextView ticketsTvErrorMessage;

  @NonNull
  public final AppCompatTextView ticketsTvErrorDetails;

  @NonNull
  public final AppCompatTextView ticketsTvStatusCodeId;

  @NonNull
  public final AppCompatButton ticketsBtnRetry;

  @NonNull
  public final ProgressBar ticketsRetryProgress;

  private TicketsFragmentErrorViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ticketsIvErrorState, @NonNull AppCompatTextView ticketsTvErrorMessage, @NonNull AppCompatTextView ticketsTvErrorDetails, @NonNull AppCompatTextView ticketsTvStatusCodeId, @NonNull AppCompatButton ticketsBtnRetry, @NonNull ProgressBar ticketsRetryProgress) {
    this.rootView = rootView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsRetryProgress = ticketsRetryProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so root is the inflated view itself
    // and parent supplies only its layout params. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentErrorViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the exception names the first missing view.
    int id;
    // A break skips the return and goes straight to the exception, with id still holding the
    // lookup that failed.
    missingId: {
      // The lookup order decides which id the error names when several are missing. Without both
      // the message and the retry button, the message id is reported.
      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      AppCompatTextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      AppCompatTextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_status_code_id;
      AppCompatTextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      id = R.id.tickets_btn_retry;
      AppCompatButton ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      // The progress bar is required too: a layout without it fails even when every other view is
      // present.
      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new TicketsFragmentErrorViewBinding((LinearLayout) rootView, ticketsIvErrorState, ticketsTvErrorMessage, ticketsTvErrorDetails, ticketsTvStatusCodeId, ticketsBtnRetry, ticketsRetryProgress);
    }
    // getResourceName returns the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
