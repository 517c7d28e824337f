/*
 * Builds request URLs for the secure tickets endpoint: a bulk prefetch URL from the event list, a
 * retry URL from the failed tickets of an earlier response, a URL for one event, and an Archtics
 * postings URL. The bulk and retry builders fill three parallel lists (order ids, tap order ids,
 * tap event ids) that always grow together, using the literal "null" for missing values so that
 * position i in every list describes the same order and event. Each list is then joined with
 * commas and cut at MAX_URL_PARAMS, and Archtics event ids follow in their own uncapped parameter.
 * The retry path resolves ids through static lookups on TmxTicketsPrefetcher, and countRepeatEntry
 * applies the same skip rules through failedTicketIgnored.
 */
package com.dranotix.tickets.eventlist;

import android.text.TextUtils;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.network.NetworkCodes;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetTicketsUrlBuilder {
    private final static String TAG = "PrefetchUrlBuilder";
    /**
     * Service values of a FailedTicket that the retry builder handles; any other non-empty service
     * is only logged.
     */
    private static final String RETRY_TYPE_HOST = "ORDERS_API";
    private static final String RETRY_TYPE_TAP = "TAP";
    private static final String RETRY_TYPE_ARCHTICS = "ARCHTICS";

    /**
     * Operation values that make a failed TAP entry retryable and that failedTicketIgnored checks
     * for client errors.
     */
    private static final String RETRY_OPERATION_POSTING = "POSTING";
    private static final String RETRY_OPERATION_TRANSFER = "TRANSFER";
    /**
     * Upper bound on values written for each of the three parallel id parameters; because all
     * three are cut at the same index they stay aligned, and extra entries are dropped without
     * notice.
     */
    private static final int MAX_URL_PARAMS = 20;

    private GetTicketsUrlBuilder() {
        //static methods only
    }

    public static String buildGetPostingsUrlArchtics(String eventId) {
        // The event id is concatenated as given, with no URL encoding.
        return TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/postings/postings?event_id="
                + eventId;
    }

    public static String buildGetAllTicketsUrl(List<TmxEventListResponseBody.TmEvent> eventList,
                                        boolean barcodeV2Enabled, boolean nfcCapableDevice) {
        // Each event is reduced to a ShortEvent so the shared builder reads source, host orders
        // and ids in one form.
        List<ShortEvent> shortEvents = new ArrayList<>();
        for (TmxEventListResponseBody.TmEvent tmEvent : eventList) {
            shortEvents.add(new ShortEvent(tmEvent));
        }
        return buildPrefetchUrlFromEventsCommaSeparated(TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/events/securetickets.json", shortEvents, barcodeV2Enabled, nfcCapableDevice);
    }

    /**
     * Counts failed tickets that would be retried - only informative
     *
     * @param failed - list of failed tickets
     * @return number of entries
     */
    public static int countRepeatEntry(List<TmxEventTicketsResponseBody.FailedTicket> failed) {
        // Counts only entries that buildGetAllTicketsUrlFromFailedThin would not skip for an empty
        // service or an ignored client error; a single counted HOST entry can still add several
        // URL values, one per event of its order.
        int res = 0;
        for (TmxEventTicketsResponseBody.FailedTicket oneFailed : failed) {
            if (TextUtils.isEmpty(oneFailed.service)) {
                Log.e(TAG, "failed::countRepeatEntry  Failed.service is null");
                continue;
            }

            if (failedTicketIgnored(oneFailed)) {
                Log.d(TAG, "failed::countRepeatEntry  Failed ticket has 4xx response code - ignored:" +
                        oneFailed.responseBody.statusCode + ":" + oneFailed.responseBody.description);
                continue;
            }

            res++;

        }
        return res;
    }

    /**
     * Returns true only when all four checks pass, so a missing operation, another operation or a
     * null responseBody means the ticket stays retryable.
     */
    static boolean failedTicketIgnored(TmxEventTicketsResponseBody.FailedTicket oneFailed) {
        //  If failed Only for posting or transfer
        //  If statusCode is a client error (4xx)
        //
        //  Do not retry fetching tickets in such case.
        return !TextUtils.isEmpty(oneFailed.operation) &&
                (oneFailed.operation.equals(RETRY_OPERATION_POSTING) || oneFailed.operation.equals(RETRY_OPERATION_TRANSFER)) &&
                oneFailed.responseBody != null &&
                NetworkCodes.isClientError(oneFailed.responseBody.statusCode);

    }

    /**
     * build a complete URL containing ONLY params for failed tickets to re-request
     *
     * @param failed list of "failed" tickets with parameters to re-request
     * @return complete URL
     */
    public static String buildGetAllTicketsUrlFromFailedThin(
            List<TmxEventTicketsResponseBody.FailedTicket> failed) {
        // The first three lists stay equal in length: every branch below adds exactly one value to
        // each per matched event, so index i in all three lists describes one order and event.
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<String> tapOrderIds = new ArrayList<>();
        ArrayList<String> tapEventIds = new ArrayList<>();
        ArrayList<String> eventIds = new ArrayList<>();

        for (TmxEventTicketsResponseBody.FailedTicket oneFailed : failed) {
            // Entries without a service cannot be routed to a branch and are skipped before any
            // list is touched.
            if (TextUtils.isEmpty(oneFailed.service)) {
                Log.e(TAG, "Failed.service is null");
                continue;
            }

            // Same check as countRepeatEntry, so the count and the URL agree on which entries are
            // retried.
            if (failedTicketIgnored(oneFailed)) {
                Log.d(TAG, "failed ticket has 4xx response code - ignored:" +
                        oneFailed.responseBody.statusCode + ":" + oneFailed.responseBody.description);
                continue;
            }

            // TAP entries are matched by service and operation; a TAP entry without an operation
            // matches neither TAP branch.
            if (oneFailed.service.equals(RETRY_TYPE_TAP) && RETRY_OPERATION_POSTING.equals(oneFailed.operation)) {
                // operation error, Tap Poster flow

                if (!TextUtils.isEmpty(oneFailed.refId)) {
                    // A null result (order not known to the prefetcher) adds nothing for this
                    // entry; an order with several events adds one triple per event.
                    List<ShortEvent> eventsByRefId = TmxTicketsPrefetcher.findEventsByOrder(oneFailed.refId);
                    if (eventsByRefId != null) {
                        for (ShortEvent shrt : eventsByRefId) {        // for each event of the order in refId
                            orderIds.add(oneFailed.refId);
                            // If no tap order id is mapped, the order id itself stands in for it,
                            // matching how the bulk builder defaults mLegacyOrderId to mOrderId.
                            String tapOrderId = TmxTicketsPrefetcher.findTapOrderIdByOrderId(oneFailed.refId);

                            if (!TextUtils.isEmpty(tapOrderId)) {
                                tapOrderIds.add(tapOrderId);
                            } else {
                                tapOrderIds.add(oneFailed.refId);
                            }
                            String tapEventId = shrt != null ? shrt.getTapEventId() : null;
                            if (!TextUtils.isEmpty(tapEventId)) {
                                tapEventIds.add(tapEventId);
                            } else {
                                tapEventIds.add("null");    // dummy parameter to avoid shuffle
                            }
                        }
                    }
                }
            } else if (oneFailed.service.equals(RETRY_TYPE_TAP) && RETRY_OPERATION_TRANSFER.equals(oneFailed.operation)) {

                // For transfers the lookup runs in reverse: refId is the tap order id, and the
                // order id is found from it.
                if (!TextUtils.isEmpty(oneFailed.refId)) {
                    // for transfers refId holds the tap order id
                    String order_id = TmxTicketsPrefetcher.findOrderIdByOrderTapId(oneFailed.refId);

                    List<ShortEvent> eventsByRefId = TmxTicketsPrefetcher.findEventsByOrder(order_id);
                    if (eventsByRefId != null) {
                        for (ShortEvent shrt : eventsByRefId) {        // for each event of the order
                            tapOrderIds.add(oneFailed.refId);

                            // A tap order with no matching order id still gets a "null" slot so
                            // the three lists stay aligned.
                            if (!TextUtils.isEmpty(order_id)) {
                                orderIds.add(order_id);
                            } else {
                                orderIds.add("null");
                            }
                            String tapEventId = shrt.getTapEventId();
                            if (!TextUtils.isEmpty(tapEventId)) {
                                tapEventIds.add(tapEventId);
                            } else {
                                tapEventIds.add("null");
                            }
                        }
                    }
                }

            } else if (oneFailed.service.equals(RETRY_TYPE_HOST)) {
                if (!TextUtils.isEmpty(oneFailed.refId)) {
                    // Same handling as the TAP posting branch: one triple per event of the order,
                    // with the order id standing in for a missing tap order id.
                    List<ShortEvent> eventsByRefId = TmxTicketsPrefetcher.findEventsByOrder(oneFailed.refId);
                    if (eventsByRefId != null) {
                        for (ShortEvent shrt : eventsByRefId) {        // for each event of the order in refId

                            orderIds.add(oneFailed.refId);
                            String tapOrderId = TmxTicketsPrefetcher.findTapOrderIdByOrderId(oneFailed.refId);
                            if (!TextUtils.isEmpty(tapOrderId)) {
                                tapOrderIds.add(tapOrderId);
                            } else {
                                tapOrderIds.add(oneFailed.refId);
                            }

                            String tapEventId = shrt != null ? shrt.getTapEventId() : null;
                            if (!TextUtils.isEmpty(tapEventId)) {
                                tapEventIds.add(tapEventId);
                            } else {
                                tapEventIds.add("null");    // dummy parameter to avoid shuffle
                            }
                        }
                    }
                }
            } else if (oneFailed.service.equals(RETRY_TYPE_ARCHTICS)) {
                // Archtics entries need only the event id; refId is added without an emptiness
                // check and goes to the separate eventIds parameter.
                eventIds.add(oneFailed.refId);
            } else {
                // unhandled
                Log.e(TAG, "Prefetch Retry smart Logic:: Unknown retry case: service=" + oneFailed.service + "operation=" + oneFailed.operation);
            }
        }

        // With nothing to retry the result is still the base URL with three empty parameters,
        // "?orderIds[]=&tapOrderIds[]=&tapEventIds[]=", and no eventIds parameter.
        String url = TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/events/securetickets.json";
        StringBuilder res = new StringBuilder(url);
        res.append("?orderIds[]=");

        // Example: one HOST entry with refId A, tap order T and two events with tap event ids E1
        // and none gives orderIds[]=A,A, tapOrderIds[]=T,T and tapEventIds[]=E1,null.
        int idx = 0;
        for (String id : orderIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0) res.append(',');
            res.append(id);
            idx++;
        }

        res.append("&tapOrderIds[]=");
        idx = 0;
        for (String id : tapOrderIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0) res.append(',');
            res.append(id);
            idx++;
        }

        res.append("&tapEventIds[]=");
        idx = 0;
        for (String id : tapEventIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0) res.append(',');
            res.append(id);
            idx++;
        }

        // The eventIds parameter is written only when it has values and is not capped by
        // MAX_URL_PARAMS.
        if (eventIds.size() != 0) {
            res.append("&eventIds[]=");
            idx = 0;
            for (String id : eventIds) {
                if (idx > 0)
                    res.append(',');
                res.append(id);
                idx++;
            }
        }
        return res.toString();
    }

    /**
     * build a complete URL for current event - using url from TMX main API
     * for SERIES event should be with series and appropriate tapEvent
     */
    public static String buildCompleteEventTicketsUrl(TmxEventListModel.EventInfo eventInfo,
                                                      String orderId, String pollingUrl, boolean isBarcodeV2Enabled, boolean nfcCapableDevice,
                                                      TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        // A null event gives an empty string instead of a URL.
        if (eventInfo == null) {
            return "";
        }

        // Unpacks the event model into the explicit overload, with isSeriesChild deciding whether
        // the tap event id is used.
        return buildCompleteEventTicketsUrl(eventInfo.mSource, eventInfo.mEventId,
                eventInfo.mHostOrders, eventInfo.tapEventId, eventInfo.isSeriesChild(),
                orderId, pollingUrl, isBarcodeV2Enabled, nfcCapableDevice,
                hostEnvironment);
    }

    public static String buildCompleteEventTicketsUrl(EventSource source, String eventId,
                                                      List<TmxEventListResponseBody.HostOrder> hostOrders, String tapEventId,
                                                      boolean isSeriesChild, String orderId, String pollingUrl,
                                                      boolean isBarcodeV2Enabled,
                                                      boolean nfcCapableDevice,
                                                      TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        StringBuilder urlBuilder = new StringBuilder();
        // The event id becomes part of the path, giving
        // ".../events/securetickets/<eventId>.json?", and query parameters are appended after the
        // "?".
        String url = String.format("%s/%s.json?",
                TmxGlobalConstants.TMX_BASE_URL
                        + TmxGlobalConstants.TMX_URL_CONFIG + "/events/securetickets", eventId);
        urlBuilder.append(url);

        // UK host environment or unknown source: no source specific parameters
        if (hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK || source == null) {
            // nothing to do
        } else {
            // The switch has no default, so sources other than ARCHTICS and HOST add no source
            // parameters.
            switch (source) {
                case ARCHTICS:
                    urlBuilder.append("&eventIds[]=").append(eventId);
                    break;
                case HOST:
                    // An empty orderId leaves out orderIds[], but tapOrderIds[] and tapEventIds[]
                    // are still written below.
                    if (!TextUtils.isEmpty(orderId)) {
                        urlBuilder.append(String.format("&orderIds[]=%s", orderId));
                    }
                    String tapOrderId = null;
                    if (hostOrders != null) {
                        // The loop does not break, so if several host orders share orderId the
                        // last one's mLegacyOrderId wins; a null orderId never matches.
                        for (TmxEventListResponseBody.HostOrder order : hostOrders) {
                            if (order.mOrderId != null && order.mOrderId.equals(orderId)) {
                                tapOrderId = order.mLegacyOrderId;
                            }
                        }
                    }
                    // Example: orderId O1 with no host order for O1 gives tapOrderIds[]=O1; with a
                    // host order O1 whose legacy id is L1 it gives tapOrderIds[]=L1. If orderId is
                    // null, StringBuilder writes the text "null".
                    if (tapOrderId == null) {
                        tapOrderId = orderId;   // if no matching host order is found -- use client given orderId instead
                    }
                    urlBuilder.append("&tapOrderIds[]=").append(tapOrderId);
                    urlBuilder.append("&tapEventIds[]=");
                    // Only series children send their tap event id; every other host event sends
                    // the "null" placeholder.
                    if (isSeriesChild && !TextUtils.isEmpty(tapEventId)) {
                        urlBuilder.append(tapEventId);
                    } else {
                        urlBuilder.append("null");
                    }

                    // The polling URL is inserted as given, without encoding.
                    if (!TextUtils.isEmpty(pollingUrl)) {
                        urlBuilder.append(String.format("&pollingUrl=%s", pollingUrl));
                    }
                    break;
            }
        }

        // The nfcCapableDevice flag, written as true or false, is sent only when barcode v2 is on;
        // otherwise it is left out.
        if (isBarcodeV2Enabled) {
            urlBuilder.append("&nfcCapableDevice=").append(nfcCapableDevice);
        }
        return urlBuilder.toString();
    }

    /**
     * Build prefetch URL from all sources given list
     *
     * @param eventsList - Events from all sources - processed as following:
     *                   for host events with HostOrders there are orderIds, tapOrderIds and tapEventIds
     *                   host events without HostOrders are skipped
     *                   for other events only eventIds
     * @return complete URL built
     */
    private static String buildPrefetchUrlFromEventsCommaSeparated(String url, List<ShortEvent> eventsList,
                                                                   boolean isBarcodeV2Enabled, boolean nfcCapableDevice) {

        // Same parallel-list rule as in the retry builder: each host order that is not a duplicate
        // adds one value to each of the first three lists.
        ArrayList<String> orderIds = new ArrayList<>();
        ArrayList<String> tapOrderIds = new ArrayList<>();
        ArrayList<String> tapEventIds = new ArrayList<>();
        ArrayList<String> eventIds = new ArrayList<>();

        for (ShortEvent event : eventsList) {
            if (event.getSource() == EventSource.HOST) {
                // A host event with a null host order list adds nothing at all, not even to
                // eventIds.
                if (event.getHostOrders() == null) {
                    continue;   // host events without host orders are skipped
                    // TODO another criteria???  -- add looking in orderIds
                } else {
                    for (TmxEventListResponseBody.HostOrder hostOrder : event.getHostOrders()) {
                        // This writes back into the caller's HostOrder, so a missing legacy id
                        // stays replaced by the order id after this call.
                        if (TextUtils.isEmpty(hostOrder.mLegacyOrderId)) {
                            hostOrder.mLegacyOrderId = hostOrder.mOrderId;    // TODO move as method to PollingPrefetcher???
                        }
                        boolean found = false;
                        // Skips a host order whose (order id, tap order id, tap event id) triple
                        // is already present at the same index, so an order shared by several
                        // events appears once per distinct tap event. Example: two events both
                        // with order O1, legacy L1 and no tap event id give a single O1/L1/null
                        // triple.
                        for (int i = 0; i < orderIds.size(); i++) {
                            if (hostOrder.mOrderId != null && hostOrder.mOrderId.equals(orderIds.get(i)) &&
                                    ((hostOrder.mLegacyOrderId == null && tapOrderIds.get(i).equals("null")) ||
                                            tapOrderIds.get(i).equals(hostOrder.mLegacyOrderId)) &&
                                    ((event.getTapEventId() == null && tapEventIds.get(i).equals("null")) ||
                                            tapEventIds.get(i).equals(event.getTapEventId()))) {
                                found = true;
                                break;
                            }
                        }
                        if (found)
                            continue;

                        // Empty ids are stored as "null" so the duplicate check above and the URL
                        // both see the same placeholder and alignment is kept.
                        if (!TextUtils.isEmpty(hostOrder.mOrderId)) {
                            orderIds.add(hostOrder.mOrderId);
                        } else {
                            orderIds.add("null");    // dummy parameter
                        }

                        if (!TextUtils.isEmpty(hostOrder.mLegacyOrderId)) {
                            tapOrderIds.add(hostOrder.mLegacyOrderId);
                        } else {
                            tapOrderIds.add("null");
                        }

                        if (!TextUtils.isEmpty(event.getTapEventId())) {
                            tapEventIds.add(event.getTapEventId());
                        } else {
                            tapEventIds.add("null");
                        }
                    }
                }
            } else {
                // Every non-host event is sent only by its event id.
                eventIds.add(event.getEventId());
            }
        }

        // Using StringBuilder
        StringBuilder resultBuilder = new StringBuilder(url);
        // The three id parameters are always present in this order, even when empty; only the
        // first MAX_URL_PARAMS values of each are written.
        resultBuilder.append("?orderIds[]=");

        int idx = 0;
        for (String id : orderIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0)
                resultBuilder.append(',');
            resultBuilder.append(id);
            idx++;
        }

        resultBuilder.append("&tapOrderIds[]=");
        idx = 0;
        for (String id : tapOrderIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0)
                resultBuilder.append(',');
            resultBuilder.append(id);
            idx++;
        }

        resultBuilder.append("&tapEventIds[]=");
        idx = 0;
        for (String id : tapEventIds) {
            if (idx == MAX_URL_PARAMS)
                break;

            if (idx > 0)
                resultBuilder.append(',');
            resultBuilder.append(id);
            idx++;
        }

        // Archtics and other non-host ids get their own parameter only when there are any, and all
        // of them are written.
        if (eventIds.size() != 0) {
            resultBuilder.append("&eventIds[]=");
            idx = 0;
            for (String id : eventIds) {
                if (idx > 0)
                    resultBuilder.append(',');
                resultBuilder.append(id);
                idx++;
            }
        }
        // Unlike the retry URL, the bulk URL carries the nfcCapableDevice flag whenever barcode v2
        // is enabled.
        if (isBarcodeV2Enabled) {
            resultBuilder.append("&nfcCapableDevice=").append(nfcCapableDevice);
        }
        return resultBuilder.toString();
    }
}
