/*
 * Fetches every ticket for the user's event list from the network, saves the raw response to a
 * file, and has a background JobIntentService parse it into per-order ticket files,
 * transfer-detail files and posting-detail files. prefetchTickets first fills the static lookup
 * maps from the event list, then queues a Volley GET whose headers carry the backend tokens.
 * onResponse writes the body to a file and enqueues TicketsCacheService, which reads the file back
 * and calls processTicketsFromServer. That method may re-request failed entries, then sets the
 * status, broadcasts the stored ticket list locally and reports account analytics. All this state
 * is static and shared by the singleton and the service, so the find* lookups return results only
 * after prefetchTickets has run.
 */
package com.dranotix.tickets.eventlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.newarchitecture.util.text.NfcUtilsKt;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.TMTicketsBrandingColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton that builds the tickets request and also receives its responses through
 * the listener wrappers passed in createAllTicketsRequest.
 */
public class TmxTicketsPrefetcher implements TmxNetworkRequestListener {

    /**
     * processTicketsFromServer compares retryCount with <= before incrementing, so up to five
     * retry requests are sent: the count goes 0→1→2→3→4→5, and once it is 5 the check fails and
     * the status becomes STATUS_PARTLY.
     */
    private static final int MAX_NUMBER_OF_RETRYS = 4;
    public static final String TAG = TmxTicketsPrefetcher.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static TmxTicketsPrefetcher prefetcher;
    /**
     * Holds the application context set by the constructor, which the static lookups, the service
     * and the analytics call all read.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * In-memory tickets gathered during the current prefetch, including retry rounds. It is null
     * until the first prefetchTickets call, and a fresh list replaces it on each prefetch or
     * relaunch; its contents are broadcast and sent to analytics at the end.
     */
    private static List<EventTicket> cachedTickets;
    private static int retryCount;
    /**
     * The three tokens are refreshed on every createAllTicketsRequest call and read later by
     * getHeaders when Volley sends the request.
     */
    private static String mArchticsAccessToken = "";
    private static String mHostAccessToken = "";
    private static String mMfxAccessToken = "";
    /**
     * Captured at the start of prefetchTickets and used both for the Member-Id header and for
     * building per-order ticket file names.
     */
    private static String mStoredMemberId;
    /**
     * Host order id → event. Filled by makeOrdersHash and used to find the event and file name of
     * host tickets, voided orders, transfers and postings.
     */
    private static HashMap<String, ShortEvent> eventForOrderId = new HashMap<>();
    /**
     * Keyed by each host order's legacy order id; the two maps below translate between legacy and
     * current order ids in both directions.
     */
    private static HashMap<String, ShortEvent> eventForTapId = new HashMap<>();
    /**
     * Non-host events keyed by their Archtics event id; used for Archtics and Microflex tickets.
     */
    private static HashMap<String, ShortEvent> eventForEventId = new HashMap<>();
    private static HashMap<String, String> orderIdForTapOrderId = new HashMap<>();
    private static HashMap<String, String> tapOrderIdForOrderId = new HashMap<>();
    /**
     * Every event from the last makeOrdersHash call, scanned linearly by findEventsByOrder.
     */
    private static ArrayList<ShortEvent> allEvents = new ArrayList<>();
    /**
     * Set in onResponse and cleared only in TicketsCacheService.onDestroy. While it is true,
     * onResponse drops any incoming response without caching or enqueuing it.
     */
    private static boolean isServiceStarted = false;

    /**
     * Status values returned by getStatus. This class assigns only PROGRESS, PARTLY and SUCCESS;
     * status stays NONE until the first prefetch.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_PARTLY = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_SUCCESS = 4;
    private static int status = STATUS_NONE;
    /**
     * Intent extra key whose value is the name of the file holding the response body, not the body
     * itself.
     */
    private static final String BODY_EXTRA = "body_extra";

    /**
     * Created lazily on first use by prefetchTickets, relaunchPrefetch or a retry, then reused.
     */
    private RequestQueue mRequestQueue;

    /**
     * Last full URL built by prefetchTickets. Retry URLs are built separately and never overwrite
     * it, so relaunchPrefetch repeats the full request.
     */
    private String requestUrl = null;
    private boolean retryRepeated = false;

    /**
     * Background worker that reads the saved response from the file named in BODY_EXTRA and runs
     * processTicketsFromServer off the caller's thread.
     */
    public static class TicketsCacheService extends JobIntentService {
        private static final String TAG = TicketsCacheService.class.getSimpleName();
        static final int JOB_ID = 428482;

        /**
         * Per-instance guard checked and set under the instance lock so that only one onHandleWork
         * call parses at a time.
         */
        private boolean isServiceProcessing = false;

        /**
         * All work is enqueued under the same fixed JOB_ID, so every request lands in this one
         * JobIntentService class.
         */
        static void enqueueWork(Context context, Intent work) {
            Log.d(TAG, "enqueueWork() called with: context = [" + context + "], work = [" + work + "]");
            enqueueWork(context, TicketsCacheService.class, JOB_ID, work);
        }

        @Override
        public void onStart(@Nullable Intent intent, int startId) {
            super.onStart(intent, startId);
            Log.d(TAG, "onStart() called with: intent = [" + intent + "], startId = [" + startId + "]");
        }

        @Override
        public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
            Log.d(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        protected void onHandleWork(@NonNull Intent intent) {
            Log.d(TAG, "onHandleWork() called with: intent = [" + intent + "]");
            // The check and the set happen under one lock; a second work item arriving while one
            // is being processed returns immediately and its work is dropped.
            synchronized (this) {
                if (intent == null || !intent.hasExtra(BODY_EXTRA)) {
                    return;
                }
                if (isServiceProcessing) {
                    return;
                } else {
                    isServiceProcessing = true;
                }
            }
            // mContext is null only if getInstance has never run in this process; in that case the
            // work is skipped, but the flag is still reset below.
            if (mContext != null) {
                String responseBodyString = retrieveResponseDataWith(intent.getStringExtra(BODY_EXTRA));

                TmxTicketsPrefetcher prefetcher =
                        TmxTicketsPrefetcher.getInstance(mContext);
                prefetcher.processTicketsFromServer(responseBodyString);
            }

            // Clearing the flag lets the next enqueued work item be processed.
            isServiceProcessing = false;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.d(TAG, "onDestroy() called");
            // This is the only place isServiceStarted is cleared, so onResponse accepts a new
            // response only after the service has been destroyed.
            isServiceStarted = false;
        }

        /**
         * Returns the stored string, or "" when the file cannot be read; processTicketsFromServer
         * treats "" as nothing to do.
         */
        private String retrieveResponseDataWith(String filename) {
            Log.d(TAG, "retrieveResponseDataWith() called with: fileName = [" + filename + "]");
            TmxObjectDataStorage<String> ticketTmxTicketsDataStorage = new TmxObjectDataStorage<>(mContext);
            String prefetchCachedData = ticketTmxTicketsDataStorage
                    .getLatestKnownDataFromLocalFile(filename);
            if (prefetchCachedData == null) {
                Log.e(TAG, "Failed to retreive prefetched cached data from file storage.");
                prefetchCachedData = "";
            }

            return prefetchCachedData;
        }
    }

    /**
     * Keeps only the application context, so the static field does not hold onto whatever activity
     * or service was passed in.
     */
    private TmxTicketsPrefetcher(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Lazy, synchronized singleton. Only the first caller's context is used, and later arguments
     * are ignored.
     */
    public static synchronized TmxTicketsPrefetcher getInstance(Context context) {
        if (prefetcher == null) {
            prefetcher = new TmxTicketsPrefetcher(context);
        }
        return prefetcher;
    }

    /**
     * The steps must run in this order. The member id and a fresh cache are set first, then
     * makeOrdersHash fills the maps that addTicketToCache reads when the response is parsed, and
     * only then is the URL built and the request queued.
     */
    void prefetchTickets(List<TmxEventListResponseBody.TmEvent> eventItems) {
        mStoredMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        cachedTickets = new CopyOnWriteArrayList<>();

        makeOrdersHash(eventItems);

        // Here we need events and orders
        requestUrl = GetTicketsUrlBuilder.
                buildGetAllTicketsUrl(eventItems,
                        ConfigManager.getInstance(mContext).mBarcodeV2Enabled,
                        NfcUtilsKt.isNfcSupported(mContext));
        Log.d(TAG, "PrefetchTickets Request:" + requestUrl);
        // Starting the retry counter at zero gives each new prefetch the full retry budget.
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest networkRequest = createAllTicketsRequest(requestUrl);
        // When no login service is available, no request is sent and the status stays
        // STATUS_PROGRESS.
        if (networkRequest == null) return;
        if (mRequestQueue == null) mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        mRequestQueue.add(networkRequest);
    }

    /**
     * Repeats the last full request with an emptied in-memory cache. It reuses the lookup maps and
     * member id from the last prefetchTickets call instead of rebuilding them.
     */
    private void relaunchPrefetch() {
        if (requestUrl == null) {
            Log.e(TAG, "Relaunch Prefetch requested but no cached request");
            return;
        }

        cachedTickets = new CopyOnWriteArrayList<>();

        Log.d(TAG, "PrefetchTickets Relaunch Request:" + requestUrl);
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest networkRequest = createAllTicketsRequest(requestUrl);
        if (networkRequest == null) return;
        if (mRequestQueue == null) mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        mRequestQueue.add(networkRequest);
    }

    @Nullable
    private TmxNetworkRequest createAllTicketsRequest(String fullUrl) {
        Log.d(TAG, "createAllTicketsRequest() called with: fullUrl = [" + fullUrl + "]");
        TMLoginApi service = TMLoginApi.getInstance(mContext);
        if (service == null) {
            Log.e(TAG, "Failed to get oAuth tokens.");
            return null;
        }
        // Here we need access tokens
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        mMfxAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);

        // Request a string response from the provided URL.
        TmxNetworkRequest getTicketsRequest = new TmxNetworkRequest(
                mContext,
                Request.Method.GET,
                fullUrl,
                "",
                new TmxNetworkResponseListener(TmxTicketsPrefetcher.this),
                new TmxNetworkResponseErrorListener(TmxTicketsPrefetcher.this)
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (null == mContext) {
                    Log.e(TAG, "context is null.");
                    return null;
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    if (!TmxGlobalConstants.getEnvironment().equals(TicketsSDKSingleton.SDKEnvironment.TEST)) {
                        headers.put("Authorization",
                                String.format(
                                        "Bearer %s",
                                        mHostAccessToken
                                )
                        );
                    }
                    headers.put("Access-Token-Host", mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                    headers.put("x-tmx-branding-color", TMTicketsBrandingColor
                            .getHexBrandingColor(mContext));
                }

                if (!TextUtils.isEmpty(mMfxAccessToken)) {
                    if (!TmxGlobalConstants.getEnvironment().equals(TicketsSDKSingleton.SDKEnvironment.TEST)) {
                        headers.put("Authorization",
                                String.format(
                                        "Bearer %s",
                                        mMfxAccessToken
                                )
                        );
                    }
                    headers.put("Access-Token-Mfx", mMfxAccessToken);
                }

                if (mStoredMemberId != null) {
                    if (headers.containsKey("Member-Id")) {
                        headers.remove("Member-Id");
                    }

                    headers.put("Member-Id", mStoredMemberId);
                }

                // The global user id header is added only when UserInfoManager has a value.
                String globalUserId = UserInfoManager.getInstance(mContext).getGlobalUserId();

                if (globalUserId != null) {
                    headers.put("X-Tmx-Global-User-Id", globalUserId);
                }

                return headers;
            }
        };
        // Each backend flag mirrors whether its token was non-empty at build time.
        getTicketsRequest.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        getTicketsRequest.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        getTicketsRequest.enableMfxRequest(!TextUtils.isEmpty(mMfxAccessToken));
        // A Volley tag groups this request for tag-based lookups such as cancelAll on the queue.
        getTicketsRequest.setTag(RequestTag.GET_ALL_TICKETS);
        return getTicketsRequest;
    }

    /**
     * Writes the raw response under a fixed file name. onResponse passes the same name to the
     * service, so the two strings must stay identical.
     */
    private void serializeAndWriteToFileWithResponseObject(String responseObject) {
        Log.d(TAG, "serializeAndWriteToFileWithResponseObject() called with: response = [" + responseObject + "]");
        TmxObjectDataStorage<String> ticketTmxTicketsDataStorage = new TmxObjectDataStorage<>(mContext);
        boolean isSucceeded = ticketTmxTicketsDataStorage.storeLatestDataToLocalFile(responseObject,
                "prefetch_tickets.ser");

        if (!isSucceeded) {
            Log.e(TAG, "Failed to cache prefetch response data to file storage.");
        }
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");

        // Locks the singleton so that checking and setting isServiceStarted is atomic across
        // concurrent responses.
        synchronized (TmxTicketsPrefetcher.this) {
            if (isServiceStarted) {
                Log.d(TAG, "TicketsCacheService is already running");
                return;
            } else {
                isServiceStarted = true;
            }

            // Cache response body to the local file.
            serializeAndWriteToFileWithResponseObject(response);

            TmxEventTicketsResponseBody responseDataObject = TmxEventTicketsResponseBody.fromJson(response);

            // When the parsed response has rotating entry tickets, the secure-entry clock is
            // synced here on the callback thread, before the service parses the tickets.
            if (responseDataObject != null && responseDataObject.hasRotatingEntryTicket()) {
                CommonUtils.getSecureEntryClock(mContext).syncTime();
            }

            Intent ticketsCacheServiceIntent = new Intent(mContext, TicketsCacheService.class);
            ticketsCacheServiceIntent.putExtra(BODY_EXTRA,
                    "prefetch_tickets.ser");
            TicketsCacheService.enqueueWork(TmxTicketsPrefetcher.this.mContext,
                    ticketsCacheServiceIntent);
        }
    }

    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
        displayError();
    }

    /**
     * Runs on the service thread. It saves each ticket and its transfer and posting details,
     * removes voided orders, then either issues a retry and returns, or finishes by setting the
     * status, broadcasting the list and sending analytics.
     */
    private void processTicketsFromServer(String response) {
        Log.d(TAG, "processTicketsFromServer() called with: response = [" + response + "]");
        // An empty body, for example "" from an unreadable file, returns without touching the
        // status or sending a broadcast.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        TmxEventTicketsResponseBody parsedResponse = TmxEventTicketsResponseBody.fromJson(response);
        if (parsedResponse == null) {
            return;
        }

        List<EventTicket> tickets = parsedResponse.getTickets();
        if (tickets != null && !tickets.isEmpty()) {
            // addTicketToCache also fills ticket.refEventId and memberIdFilter before the transfer
            // and posting details are saved.
            for (EventTicket ticket : tickets) {
                addTicketToCache(ticket);
                if (ticket.mTransfer != null) {
                    addTicketTransferToCache(ticket);
                }
                if (ticket.mPosting != null) {
                    addTicketPostingToCache(ticket);
                }
            }
        }

        // Voided orders are handled after the additions, so tickets just added for a voided order
        // are removed from memory and their order file is deleted.
        List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrders = parsedResponse.getVoidedOrders();
        if (voidedOrders != null && voidedOrders.size() > 0) {
            subVoidedTicketsFromCache(voidedOrders);
        }

        List<TmxEventTicketsResponseBody.FailedTicket> failed = parsedResponse.getFailed();
        // A retry happens only when countRepeatEntry finds entries to repeat. The early return
        // skips the status, broadcast and analytics until the final round, and cachedTickets is
        // not reset, so tickets from all rounds build up.
        if (failed != null && GetTicketsUrlBuilder.countRepeatEntry(failed) != 0) {
            if (retryCount <= MAX_NUMBER_OF_RETRYS) {
                retryCount++;
                String newRequestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrlFromFailedThin(failed);
                // If no URL can be built from the failed entries, processing stops with no status
                // change and no broadcast.
                if (TextUtils.isEmpty(newRequestUrl)) {
                    return;
                }

                Log.d(TAG, "RETRY PrefetchTickets Request:" + newRequestUrl);
                TmxNetworkRequest networkRequest = createAllTicketsRequest(newRequestUrl);
                if (networkRequest == null) return;
                if (mRequestQueue == null)
                    mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
                mRequestQueue.add(networkRequest);
                return;
            }
        }

        // retryCount exceeds the limit only after the last allowed retry, so a response that still
        // has failed entries at that point is recorded as STATUS_PARTLY; otherwise the run counts
        // as a success.
        if (retryCount > MAX_NUMBER_OF_RETRYS) {
            Log.e(TAG, "Prefetch number of Retry attempts exceeded!");
            status = STATUS_PARTLY;
        } else {
            status = STATUS_SUCCESS;
            Log.d(TAG, "Prefetch completed tickets cached:" + (cachedTickets == null ? "None" : cachedTickets.size()));
            // Event last-update times are stamped only on success, but the banner timestamp below
            // is logged in both cases.
            logLastUpdateTickets();
        }

        // Update last updates map.
        ErrorBannerHelper.logLastUpdate(mContext, "prefetch_last_updated");

        //Send Local Broadcast Event
        Intent intent = new Intent();
        // The ticket list is written to a file before the broadcast so receivers can load it. Only
        // the file name travels in the extras.
        intent.setAction("com.dranotix.presencesdk.alleventsupdate");
        Bundle extras = new Bundle();
        PresenceSdkFileUtils.storeTicketList(mContext, cachedTickets, "presence_sdk_tickets_for_barcode_view.ser");
        extras.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser");
        intent.putExtras(extras);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        // send analytics
        sendAnalytics(cachedTickets);
    }

    private void displayError() {
        // TODO: display an error here to indicate that there is a problem
        // Try again button etc etc etc
    }

    /**
     * Stamps the current time on every event stored in the event-list file and rewrites the file.
     * If no file can be read, nothing changes.
     */
    private void logLastUpdateTickets() {
        Log.d("ErrorBanners", "Save last update(Prefetch)");
        long currentUpdatedTime = System.currentTimeMillis();
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStorage = new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> responseDataObject = dataStorage
                .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        if (responseDataObject == null) {
            return;
        }

        for (TmxEventListResponseBody.TmEvent tmEventInfo : responseDataObject) {
            tmEventInfo.setLastUpdate(currentUpdatedTime);
        }

        boolean isSucceeded = dataStorage.storeLatestDataToLocalFile(responseDataObject,
                TmxConstants.Events.EVENTLIST_SER_FILENAME);

        if (!isSucceeded) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Saves one ticket in memory and in its order file. For non-host tickets the order id is "",
     * so the null check rejects only host tickets without a ref order id. Host tickets find their
     * event through the order map; others find it through the event-id map and take its
     * memberIdFilter. A ticket whose event is unknown is skipped.
     */
    private void addTicketToCache(EventTicket ticket) {
        Log.d(TAG, "addTicketToCache() called with: ticket = [" + ticket + "]");
        String refFileName;
        String refEventId;
        String refOrderId = ticket.getSource() == EventSource.HOST ? ticket.mRefOrderId : "";

        if (refOrderId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }

        if (ticket.getSource() == EventSource.HOST) {
            ShortEvent refEvent = findEventByOrder(refOrderId);
            if (refEvent == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            }
            refFileName = PresenceSdkFileUtils.buildTicketsFilename(refEvent, refOrderId, mStoredMemberId);
            ticket.refEventId = refEvent.getEventId();
            ticket.memberIdFilter = null;
        } else {
            refEventId = ticket.mEventId;
            ShortEvent refEvent = findEventByEventId(refEventId);
            if (refEvent == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            }
            refFileName = PresenceSdkFileUtils.buildTicketsFilename(refEventId, refOrderId, mStoredMemberId);
            ticket.refEventId = refEventId;
            ticket.memberIdFilter = refEvent.getMemberIdFilter();
        }

        // In-memory de-duplication compares ticket ids. A ticket with a null id never matches, so
        // it is always appended.
        boolean isDuplicated = false;
        for (EventTicket prevTicket : cachedTickets) {
            if ((prevTicket.mTicketId != null) && (ticket.mTicketId != null) &&
                    (prevTicket.mTicketId.equals(ticket.mTicketId))) {
                isDuplicated = true;
                break;
            }
        }
        if (!isDuplicated) cachedTickets.add(ticket);

        List<EventTicket> ticketsToStore;
        TmxListDataStorage<EventTicket> dataStorage = new TmxListDataStorage<>(mContext, EventTicket.class);
        List<EventTicket> previousTickets = dataStorage
                .getLatestKnownDataFromLocalFile(refFileName);
        //Add or update tickets to the previous tickets
        isDuplicated = false;
        // In the order file, the first stored ticket equal to this one under EventTicket.equals is
        // replaced in place; otherwise the ticket is appended. The whole list is then written
        // back.
        if (previousTickets != null) {
            for (EventTicket prevTicket : previousTickets) {
                if (prevTicket.equals(ticket)) {
                    isDuplicated = true;
                    // indexOf also uses equals and finds the same first match the loop stopped on,
                    // so the replacement goes to that position.
                    int indexTicketToSet = previousTickets.indexOf(prevTicket);
                    if (indexTicketToSet > -1) previousTickets.set(indexTicketToSet, ticket);
                    break;
                }
            }
            ticketsToStore = previousTickets;
        } else {
            // No readable file means this ticket starts a new list for that file.
            ticketsToStore = new CopyOnWriteArrayList<>();
        }
        if (!isDuplicated) ticketsToStore.add(ticket);
        boolean isSucceeded = dataStorage.storeLatestDataToLocalFile(ticketsToStore, refFileName);
        if (!isSucceeded) {
            Log.d(TAG, "failed to update the cached tickets in order serialized file");
        }
    }

    /**
     * Saves the voided-order list, replacing the previous file, then for each voided host order
     * deletes its ticket file and removes the matching host tickets from memory.
     */
    private void subVoidedTicketsFromCache(List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrderList) {
        Log.d(TAG, "subVoidedTicketsFromCache() called with: voided = [" + voidedOrderList + "]");
        String filename = "VOIDED_ORDERS.ser";
        TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> dataStorage = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.HostVoidedOrder.class);

        boolean isSucceeded = dataStorage.storeLatestDataToLocalFile(voidedOrderList, filename);
        if (!isSucceeded) {
            Log.d(TAG, "failed to store voided orders in serialized file");
        }

        TmxListDataStorage<EventTicket> fileHelper = new TmxListDataStorage<>(mContext, EventTicket.class);

        //Delete voided orders from cache
        for (TmxEventTicketsResponseBody.HostVoidedOrder voidedOrder : voidedOrderList) {
            String refOrderId = voidedOrder.refOrderId;
            // Orders with an empty id, or whose event is not in the order map, are skipped because
            // no file name can be built for them.
            if (TextUtils.isEmpty(refOrderId)) continue;
            ShortEvent refEvent = findEventByOrder(refOrderId);
            if (refEvent == null) {
                continue;
            }

            String refFileName = PresenceSdkFileUtils.buildTicketsFilename(refEvent, refOrderId, mStoredMemberId);

            //delete file for the order
            fileHelper.deleteFile(refFileName);
            //also delete them on memory
            List<EventTicket> ticketsToDelete = new ArrayList<>();
            for (EventTicket cachedTicket : cachedTickets) {
                if (cachedTicket.getSource() == EventSource.HOST &&
                        cachedTicket.mRefOrderId != null &&
                        (cachedTicket.mRefOrderId.equals(refOrderId))) {
                    ticketsToDelete.add(cachedTicket);
                }
            }
            cachedTickets.removeAll(ticketsToDelete);
        }
    }

    /**
     * Merges the ticket's transfer into the per-event transfer file. A host ticket for event E1
     * writes to "E1_host_transferdetails.ser". A ticket with a null source keeps eventId "" and
     * fileId "", which gives "_.ser".
     */
    private void addTicketTransferToCache(EventTicket ticket) {
        Log.d(TAG, "addTicketTransferToCache() called with: ticket = [" + ticket + "]");
        String eventId = "";

        String refOrderId = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ? ticket.mRefOrderId : "") : "";

        if (refOrderId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }

        if (ticket.getSource() != null) {

            switch (ticket.getSource()) {
                case HOST:
                    // For host tickets the event id comes from the order map; an unknown order
                    // yields null and the method returns without writing.
                    eventId = findEventByOrder(refOrderId) != null ? findEventByOrder(refOrderId).getEventId() : null;
                    break;
                case ARCHTICS:
                case MICROFLEX:
                    eventId = ticket.mEventId;
                    break;
            }
        }
        if (eventId == null) return;

        String fileId = "";

        if (ticket.getSource() != null) {

            switch (ticket.getSource()) {
                case HOST:
                    fileId = "host_transferdetails";
                    break;
                case ARCHTICS:
                    fileId = "archtics_transferdetails";
                    break;
                case MICROFLEX:
                    fileId = "mfx_transferdetails";
                    break;
            }
        }

        String transferFilename = String.format("%s_%s%s", eventId, fileId, ".ser");

        // Retrieve locally cached / stored transfer details data.
        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailsDataStorage = new TmxListDataStorage<>(mContext, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferDetailsList = transferDetailsDataStorage
                .getLatestKnownDataFromLocalFile(transferFilename);

        // A missing or unreadable file starts an empty list, so the first transfer for an event
        // creates the file.
        if (transferDetailsList == null) {
            transferDetailsList = new CopyOnWriteArrayList<>();
        }

        TmxTransferDetailsResponseBody.TmxTransferDetailItem ticketTransferItem = ticket.mTransfer;
        if (ticketTransferItem == null) {
            // No transfer issue.
            Log.e(TAG, "transfer item from ticket in GET_ALL_TICKETS response is null.");
            return;
        }

        // An existing transfer is found by transfer id. Inside it, a seat matches only when
        // section, row and seat labels are all non-empty and equal to the ticket's, ignoring case.
        boolean isExisting = false;
        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem transferItem : transferDetailsList) {
            if (ticketTransferItem.getTransferId() != null && ticketTransferItem.getTransferId().equals(transferItem.getTransferId())) {
                isExisting = true;

                // Check if transfer item is complete and use that status.
                if (transferItem.getTickets() != null) {
                    boolean ticketExists = false;
                    for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket item : transferItem.getTickets()) {
                        if (!TextUtils.isEmpty(item.getSectionLabel()) && item.getSectionLabel().equalsIgnoreCase(ticket.mSectionLabel) && !TextUtils.isEmpty(item.getRowLabel()) &&
                                item.getRowLabel().equalsIgnoreCase(ticket.mRowLabel) &&
                                !TextUtils.isEmpty(item.getSeatLabel()) && item.getSeatLabel().equalsIgnoreCase(ticket.mSeatLabel)) {
                            // Only the two exact transfer-status strings change the stored status;
                            // any other value leaves it as it is.
                            if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                                transferItem.setStatus("complete");
                            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                                transferItem.setStatus("pending");
                            }
                            // Skip adding the ticket again.
                            ticketExists = true;
                            break;
                        }
                    }

                    // A seat not yet listed is appended to the matched transfer. Nothing is added
                    // when that transfer's ticket list is null.
                    if (!ticketExists) {
                        // Add the ticket to the existing transfer item.
                        TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferItemTicket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                        transferItemTicket.setSectionLabel(ticket.mSectionLabel);
                        transferItemTicket.setRowLabel(ticket.mRowLabel);
                        transferItemTicket.setSeatLabel(ticket.mSeatLabel);
                        transferItemTicket.setSeatType(ticket.mSeatType);
                        transferItem.getTickets().add(transferItemTicket);
                    }
                }
                break;
            }
        }

        // A transfer id not found in the file is appended as the ticket's own item, with this seat
        // added to its tickets when that list exists.
        if (!isExisting) {
            // no vendor transfer information.
            if (ticketTransferItem.getTickets() != null) {
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferDetailItemTicket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                transferDetailItemTicket.setSectionLabel(ticket.mSectionLabel);
                transferDetailItemTicket.setRowLabel(ticket.mRowLabel);
                transferDetailItemTicket.setSeatLabel(ticket.mSeatLabel);
                transferDetailItemTicket.setSeatType(ticket.mSeatType);
                ticketTransferItem.getTickets().add(transferDetailItemTicket);
            }
            transferDetailsList.add(ticketTransferItem);
        }

        // Notify delta change to file.
        boolean isSucceeded = transferDetailsDataStorage.storeLatestDataToLocalFile(transferDetailsList, transferFilename);

        if (!isSucceeded) {
            Log.d(TAG, "Failed to write locally updated transfer details data.");
        }
    }

    /**
     * Same scheme as addTicketTransferToCache, but for resale postings: matching is by posting id
     * ignoring case, and new seats are always marked "POSTED". A Microflex ticket for event E1
     * writes to "E1_mfx_postingdetails.ser".
     */
    private void addTicketPostingToCache(EventTicket ticket) {
        Log.d(TAG, "addTicketPostingToCache() called with: ticket = [" + ticket + "]");
        String eventId = "";

        String refOrderId = ticket.getSource() == EventSource.HOST ? ticket.mRefOrderId : "";

        if (refOrderId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }
        if (ticket.getSource() != null) {
            switch (ticket.getSource()) {
                case HOST:
                    eventId = findEventByOrder(refOrderId) != null ? findEventByOrder(refOrderId).getEventId() : null;
                    break;
                case ARCHTICS:
                case MICROFLEX:
                    eventId = ticket.mEventId;
                    break;
            }
        }
        // eventId is null only for a host ticket whose order is not in the order map.
        if (eventId == null) return;

        String fileId = "";

        if (ticket.getSource() != null) {

            switch (ticket.getSource()) {
                case HOST:
                    fileId = "host_postingdetails";
                    break;
                case ARCHTICS:
                    fileId = "archtics_postingdetails";
                    break;
                case MICROFLEX:
                    fileId = "mfx_postingdetails";
                    break;
            }
        }

        String filename = String.format("%s_%s%s", eventId, fileId, ".ser");

        // Retrieve locally cached / stored mPosting details data.
        TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> postingItemDataStorage = new TmxListDataStorage<>(mContext, TmxPostingDetailsResponseBody.TmxPostingItem.class);
        List<TmxPostingDetailsResponseBody.TmxPostingItem> postingDetailsList = postingItemDataStorage
                .getLatestKnownDataFromLocalFile(filename);

        if (postingDetailsList == null) {
            postingDetailsList = new CopyOnWriteArrayList<>();
        }

        TmxPostingDetailsResponseBody.TmxPostingItem ticketPostingItem = ticket.mPosting;

        boolean isExisting = false;

        // Posting ids are compared ignoring case. A seat that already exists is left unchanged,
        // including its posting status.
        for (TmxPostingDetailsResponseBody.TmxPostingItem postingItem : postingDetailsList) {
            if ((ticketPostingItem != null) && ticketPostingItem.getPostingId() != null && ticketPostingItem.getPostingId().equalsIgnoreCase(postingItem.getPostingId())) {
                isExisting = true;

                // Handle mPosting item ticket status update.
                if (postingItem.getTickets() != null) {
                    List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> tickets = postingItem.getTickets();
                    boolean ticketObjExists = false;
                    if (tickets != null) {
                        for (TmxPostingDetailsResponseBody.TmxPostingItem.Ticket ticketObj : tickets) {

                            if (ticketObj != null) {

                                if (!TextUtils.isEmpty(ticketObj.sectionLabel) && ticketObj.sectionLabel.equalsIgnoreCase(ticket.mSectionLabel) && !TextUtils.isEmpty(ticketObj.rowLabel) &&
                                        ticketObj.rowLabel.equalsIgnoreCase(ticket.mRowLabel) &&
                                        !TextUtils.isEmpty(ticketObj.seatLabel) && ticketObj.seatLabel.equalsIgnoreCase(ticket.mSeatLabel)) {

                                    // Skip handling the ticket status.
                                    ticketObjExists = true;
                                    break;
                                }
                            }
                        }
                    }

                    // Adds the seat under the matched posting only when the seat is not already
                    // listed there.
                    if (!ticketObjExists) {

                        TmxPostingDetailsResponseBody.TmxPostingItem.Ticket postingItemTicket = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
                        postingItemTicket.sectionLabel = ticket.mSectionLabel;
                        postingItemTicket.rowLabel = ticket.mRowLabel;
                        postingItemTicket.seatLabel = ticket.mSeatLabel;
                        postingItemTicket.postingStatus = "POSTED";
                        postingItem.getTickets().add(postingItemTicket);
                    }

                }
                break;
            }
        }

        // A posting not found in the file is appended, with this seat added when its ticket list
        // exists.
        if (!isExisting) {
            // no vendor mPosting information.
            if (ticketPostingItem != null && ticketPostingItem.getTickets() != null) {

                TmxPostingDetailsResponseBody.TmxPostingItem.Ticket postingItemTicket = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
                postingItemTicket.sectionLabel = ticket.mSectionLabel;
                postingItemTicket.rowLabel = ticket.mRowLabel;
                postingItemTicket.seatLabel = ticket.mSeatLabel;
                postingItemTicket.postingStatus = "POSTED";
                ticketPostingItem.getTickets().add(postingItemTicket);
            }
            postingDetailsList.add(ticketPostingItem);
        }

        // Notify delta change to file.
        boolean isSucceeded = postingItemDataStorage.storeLatestDataToLocalFile(postingDetailsList, filename);

        if (!isSucceeded) {
            Log.d(TAG, "Failed to write the mPosting details cached file during update.");
        }
    }

    /**
     * Clears every lookup map and then refills them. Each event goes into allEvents. A host event
     * adds one entry per host order, keyed by order id and by legacy id; any other event is keyed
     * by its Archtics event id. With HashMap put, a later event sharing an id replaces the earlier
     * one; for example, if orders O1 and O1 appear under events A and B, O1 maps to B.
     */
    private void makeOrdersHash(List<TmxEventListResponseBody.TmEvent> tmEvents) {
        Log.d(TAG, "makeOrdersHash() called with: events = [" + tmEvents + "]");
        if (!eventForOrderId.isEmpty()) eventForOrderId.clear();
        if (!eventForTapId.isEmpty()) eventForTapId.clear();
        if (!eventForEventId.isEmpty()) eventForEventId.clear();
        if (!orderIdForTapOrderId.isEmpty()) orderIdForTapOrderId.clear();
        if (!tapOrderIdForOrderId.isEmpty()) tapOrderIdForOrderId.clear();
        if (!allEvents.isEmpty()) allEvents.clear();

        for (TmxEventListResponseBody.TmEvent tmEvent : tmEvents) {
            ShortEvent shortEvent = new ShortEvent(tmEvent);
            allEvents.add(shortEvent);
            if (tmEvent.getSource() == EventSource.HOST) {
                List<TmxEventListResponseBody.HostOrder> hostOrders = tmEvent.getHostOrders();
                if (hostOrders != null) {
                    for (TmxEventListResponseBody.HostOrder order : hostOrders) {
                        eventForOrderId.put(order.mOrderId, shortEvent);
                        eventForTapId.put(order.mLegacyOrderId, shortEvent);
                        orderIdForTapOrderId.put(order.mLegacyOrderId, order.mOrderId);
                        tapOrderIdForOrderId.put(order.mOrderId, order.mLegacyOrderId);
                    }
                }
            } else {
                eventForEventId.put(tmEvent.mArchticsEventId, shortEvent);
            }
        }
    }

    /**
     * Returns null for a null id or for an order missing from the last makeOrdersHash call.
     */
    @Nullable
    public static ShortEvent findEventByOrder(String orderId) {
        if (null == orderId) return null;
        ShortEvent event = eventForOrderId.get(orderId);
        if (event == null)
            Log.e(TAG, "findEventByOrder(" + orderId + ") - not found");
        return event;
    }

    /**
     * Unlike findEventByOrder, it scans every event and returns all events that list the order, so
     * a shared order yields several events. It returns an empty list when none match and null only
     * for a null id.
     */
    @Nullable
    public static List<ShortEvent> findEventsByOrder(String orderId) {
        if (null == orderId) return null;
        List<ShortEvent> list = new ArrayList<>();

        for (ShortEvent event : allEvents) {
            if (event.getHostOrders() == null) {
                continue;
            }
            for (TmxEventListResponseBody.HostOrder order : event.getHostOrders()) {
                if (order.mOrderId.equals(orderId)) {
                    list.add(event);
                }
            }
        }
        return list;
    }

    /**
     * Converts a legacy order id to the current one, returning "" rather than null for empty or
     * unknown input.
     */
    @NonNull
    public static String findOrderIdByOrderTapId(String tapOrderId) {
        if (TextUtils.isEmpty(tapOrderId)) {
            return "";
        }
        String order = orderIdForTapOrderId.get(tapOrderId);
        if (order == null) {
            Log.e(TAG, "findOrderIdByOrderTapId(" + tapOrderId + ") - not found");
            return "";
        }

        return order;
    }

    /**
     * Looks up only non-host events, keyed by their Archtics event id; returns null for a null or
     * unknown id.
     */
    @Nullable
    public static ShortEvent findEventByEventId(String eventId) {
        if (null == eventId) return null;
        ShortEvent event = eventForEventId.get(eventId);
        if (event == null)
            Log.e(TAG, "findEventByEventId(" + eventId + ") - not found");
        return event;
    }

    /**
     * Reverse of findOrderIdByOrderTapId, with the same "" result for empty or unknown input.
     */
    @NonNull
    public static String findTapOrderIdByOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            Log.e(TAG, "refNewId is null or empty.");
            return "";
        }
        String tapOrderId = tapOrderIdForOrderId.get(orderId);
        if (tapOrderId == null) {
            Log.e(TAG, "findTapOrderIdByOrderId(" + orderId + ") - not found");
            return "";
        }

        return tapOrderId;
    }

    /**
     * Reads the shared static status, so every caller sees the state of the most recent prefetch.
     */
    public int getStatus() {
       return status;
    }

    /**
     * Builds account counts from the ticket list. Third-party resale tickets count only toward the
     * resale set, whatever their source. Archtics and Microflex tickets add their event id to
     * orderIds. Tickets with a null source add to no event set. For example, host tickets (E1,O1)
     * and (E1,O2) plus an Archtics ticket for E2 give eventCount 2, orderCount 3 and ticketCount
     * 3.
     */
    private static void sendAnalytics(List<EventTicket> tickets) {
        Log.d(TAG, "sendAnalytics() called with: tickets = [" + tickets + "]");
        if (null == tickets) return;
        AnalyticsConstants.AccountDetails accountDetails = new AnalyticsConstants.AccountDetails();

        Set<String> eventIdsArchtics = new HashSet<>();
        Set<String> eventIdsHost = new HashSet<>();
        Set<String> eventIdsMfx = new HashSet<>();
        Set<String> eventIdsParentResale = new HashSet<>();
        Set<String> orderIds = new HashSet<>();

        for (EventTicket ticket : tickets) {

            if (ticket.mThirdPartyResale) {
                eventIdsParentResale.add(ticket.mEventId);
                orderIds.add(ticket.mOrderId);
            } else {
                if (ticket.getSource() != null) {
                    switch (ticket.getSource()) {
                        case HOST:
                            eventIdsHost.add(ticket.mEventId);
                            orderIds.add(ticket.mOrderId);
                            break;
                        case ARCHTICS:
                            eventIdsArchtics.add(ticket.mEventId);
                            orderIds.add(ticket.mEventId);
                            break;
                        case MICROFLEX:
                            eventIdsMfx.add(ticket.mEventId);
                            orderIds.add(ticket.mEventId);
                            break;
                    }
                }
            }

            if ("VIP".equalsIgnoreCase(ticket.mTicketType)) {
                accountDetails.vipTicketCount++;
            }
            if (ticket.mPostingStatus != null) {
                // A SOLD ticket counts as both sold and posted; POSTED and PENDING POSTED count
                // only as posted.
                if (ticket.mPostingStatus.equalsIgnoreCase("SOLD")) {
                    accountDetails.soldTicketCount++;
                    accountDetails.postedTicketCount++;
                } else if (ticket.mPostingStatus.equalsIgnoreCase("POSTED") || ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                    accountDetails.postedTicketCount++;
                }
            }
            if (ticket.mTransferStatus != null) {
                if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                    accountDetails.claimedTicketCount++;
                } else if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
                    accountDetails.transferredTicketCount++;
                }
            }
        }
        // The event total adds the four per-source set sizes, so one event id appearing in two
        // sets counts twice.
        accountDetails.eventCount = eventIdsArchtics.size() + eventIdsHost.size() + eventIdsMfx.size() + eventIdsParentResale.size();
        accountDetails.thirdPartyEventCount = eventIdsParentResale.size();
        accountDetails.archticsEventCount = eventIdsArchtics.size();
        accountDetails.hostEventCount = eventIdsHost.size();
        accountDetails.mfxEventCount = eventIdsMfx.size();

        accountDetails.ticketCount = tickets.size();
        accountDetails.orderCount = orderIds.size();

        TmxProxyAnalyticsApi.getInstance(mContext).trackAccountDetails(accountDetails);
    }
}
