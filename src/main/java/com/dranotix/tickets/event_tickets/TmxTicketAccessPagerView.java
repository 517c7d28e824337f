/*
 * Shows an event's tickets full screen in a pager that cannot be swiped by hand, with a barcode
 * page first and a voucher page after it, while a presenter decides what is displayed. onCreate
 * reads the ticket list from a serialized file named in the launch extras, builds the model and
 * presenter, and the presenter calls back into the display methods to set the adapter, toolbar
 * texts, background and tab visibility. Ticket lists move between this activity and the pager
 * fragments as files written by PresenceSdkFileUtils, and only the file names travel in intents
 * and fragment arguments. Between onResume and onPause a local broadcast receiver swaps in updated
 * tickets. Page changes in the inner pagers are reported back to the presenter, and on back the
 * current index is returned as the activity result.
 */
package com.dranotix.tickets.event_tickets;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.dranotix.tickets.R;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.ContextMenuListener;
import com.dranotix.tickets.permissions.ReadExternalPermissioner;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DeviceIdUtils;
import com.dranotix.tickets.util.DialogUtils;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.ScreenshotObserver;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * TmxTicketAccessPagerView displays the barcode and voucher pagers
 */
public final class TmxTicketAccessPagerView extends AppCompatActivity implements TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener, TmxTicketBarcodePagerContract.BackgroundChangeListener {
  /**
   * Action handled by ticketsUpdateReceiver; the intent carries a bundle under BUNDLE_EXTRAS whose
   * "event_tickets" string names the file holding the new list.
   */
  static final String ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS";
  /**
   * Action sent by refreshTickets, using the same extras layout as ACTION_UPDATE_TICKETS.
   */
  static final String ACTION_UPDATE_AVAILABLE_TICKETS =
      "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS";
  static final String BUNDLE_EXTRAS = "extras";

  private static final String TAG = TmxTicketAccessPagerView.class.getSimpleName();

  /**
   * Built with this activity at field initialization; onCreate launches the permission request and
   * passes the same instance to the ScreenshotObserver.
   */
  private final ReadExternalPermissioner readExternalPermissioner =
      new ReadExternalPermissioner(this);

  private ImageView mIvEventImage;
  private TextView mToolbarEvent;
  private TextView mToolbarEventDetails;
  private TmxTabNavigationView mTmxTabNavigationView;
  private TmxTicketAccessPresenter mPresenter;
  private Toolbar mToolbar;
  private ConstraintLayout mClRoot;
  private TmxPageNavigationView mBarcodePageNavigation;
  private TmxStickyViewPager mViewPager;
  private MenuItem mHelpButton;
  private ScreenshotObserver screenshotObserver;
  /**
   * Read from the SDK singleton in onCreate; the help click handler only checks this reference for
   * null before asking the presenter to open help.
   */
  private WeakReference<ContextMenuListener> contextMenuListener;

  /**
   * The broadcast does not carry the tickets themselves, only the name of the file they were
   * stored in.
   */
  private final BroadcastReceiver ticketsUpdateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null &&
          intent.getAction().equals(TmxTicketAccessPagerView.ACTION_UPDATE_TICKETS)) {
        Bundle extras = intent.getBundleExtra(BUNDLE_EXTRAS);
        if (extras != null) {
          String fileName = extras.getString("event_tickets");
          // Without a file name there is nothing to read, so the update is logged and dropped.
          if (TextUtils.isEmpty(fileName)) {
            com.dranotix.tickets.util.Log.e(TAG,
                "Error retrieving file name where updated event tickets are stored.");
            return;
          }
          List<TmxEventTicketsResponseBody.EventTicket> eventTickets =
              PresenceSdkFileUtils.retrieveTicketList(
                  TmxTicketAccessPagerView.this.getApplicationContext(), fileName);
          // An empty list leaves the tickets already shown in place instead of clearing them.
          if (!eventTickets.isEmpty()) {
            mPresenter.swapTickets(eventTickets);
          }
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tickets_activity_ticket_access_view);

    // A screenBrightness of 1f is the window's maximum brightness, applied for as long as this
    // window is shown.
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.screenBrightness = 1f;
    getWindow().setAttributes(layoutParams);

    mClRoot = findViewById(R.id.tickets_cl_event_tickets_barcode);
    mIvEventImage = findViewById(R.id.tickets_iv_event_image_barcode);
    mToolbar = findViewById(R.id.tickets_ticket_access_toolbar);
    mToolbarEvent = findViewById(R.id.tickets_ticket_access_toolbar_event);
    mToolbarEventDetails = findViewById(R.id.tickets_ticket_access_toolbar_date);
    mBarcodePageNavigation = findViewById(R.id.tickets_page_navigation_view);

    mTmxTabNavigationView = findViewById(R.id.tickets_tab_navigation_view);

    mViewPager = findViewById(R.id.tickets_ticket_access_view_pager);
    // Tabs are changed only through onTabChanged, which calls setCurrentItem, because swiping the
    // outer pager is turned off.
    mViewPager.setCanScroll(false);

    applyWindowInsetsToViews();
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // The extras supply the starting ticket position, the filter flag and the name of the file
    // with the tickets; the file name defaults to an empty string when it is absent.
    Bundle extras = getIntent().getExtras();
    int ticketPosition = extras.getInt("ticket_position");
    boolean mShowOnlySuperBowlTab = extras.getBoolean("filter_for_superbowl_only");
    List<TmxEventTicketsResponseBody.EventTicket> eventTickets =
        PresenceSdkFileUtils.retrieveTicketList(this, extras.getString("event_tickets", ""));
    String[] tabTitles = getResources().getStringArray(R.array.tickets_ticket_access_tab_titles);
    TmxObjectDataStorage<TmxAlertMessageResponseObject> objectDataStorage =
        new TmxObjectDataStorage<>(this);

    TmxTicketAccessModel tmxTicketAccessModel =
        new TmxTicketAccessModel(objectDataStorage, tabTitles, eventTickets, ticketPosition, mShowOnlySuperBowlTab);

    // The view is attached before start and the secure ticket check, so any display callback made
    // during them reaches this activity.
    mPresenter = new TmxTicketAccessPresenter(tmxTicketAccessModel);
    mPresenter.setView(this);
    mPresenter.start(this);
    mPresenter.checkSecureTicketAndVoucher();

    // The permission is requested before the observer is built with the same permissioner; the
    // observer listens only from onStart to onStop.
    readExternalPermissioner.launchReadPermission();
    screenshotObserver = new ScreenshotObserver(this, readExternalPermissioner);

    contextMenuListener = TicketsSDKSingleton.INSTANCE.getContextMenuListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_UPDATE_TICKETS);

    // Each onResume registration is undone in the matching onPause, so ticket updates are applied
    // only while the activity is in the foreground.
    LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, filter);
  }

  @Override
  public void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver);
  }

  @Override
  public void onStart() {
    super.onStart();
    screenshotObserver.startListeningForScreenshots();
  }

  @Override
  public void onStop() {
    super.onStop();
    screenshotObserver.stopListeningForScreenshots();
  }

  @Override
  public void onBackPressed() {
    handleBackNavigation();
  }

  @Override
  public void onTabChanged(TabLayout.Tab tab) {
    selectTab(tab);
  }

  /**
   * Two-page path: the adapter gets both lists and the tab titles, then the tabs are built and
   * this activity becomes their listener, so taps reach selectTab.
   */
  @Override
  public void displayTicketsWithAddedValue(String[] tabTitles,
      List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
      List<TmxEventTicketsResponseBody.EventTicket> addedValueEventTickets, int ticketsPosition) {
        mViewPager.setAdapter(new TicketPager(getSupportFragmentManager(), tabTitles, eventTickets,
            addedValueEventTickets, ticketsPosition));

        mTmxTabNavigationView.createTabs(tabTitles);
        mTmxTabNavigationView.setTabNavigationListener(this);
  }

  @Override
  public void displayAlertMessage(TmxAlertMessageResponseObject message) {
    DialogUtils.showAlertDialog(this, message);
  }

  /**
   * Single-list path: null titles make TicketPager report one page titled "Tickets", and the tab
   * bar is hidden.
   */
  @Override
  public void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
      int ticketsPosition) {
    mViewPager.setAdapter(
        new TicketPager(getSupportFragmentManager(), null, eventTickets, ticketsPosition));
    mTmxTabNavigationView.setVisibility(View.GONE);
  }

  /**
   * The position is stored first, so the presenter's background handling works with the ticket now
   * shown.
   */
  @Override
  public void onBackgroundChanged(String url, int vipColor, int position) {
    mPresenter.updateTicketPosition(position);
    mPresenter.backgroundChanged(url, vipColor);
  }

  /**
   * The caller receives the index under "ticket_infos" with RESULT_OK, then the activity closes.
   */
  @Override
  public void handleBackPressed(int position) {
    final Intent data = new Intent();
    data.putExtra("ticket_infos", position);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * Picasso scales the image to 80% of the display size and center crops it; on a 1080x1920
   * display it is resized to 864x1536. The placeholder drawable is shown if loading fails.
   */
  @Override
  public void displayBackgroundImage(String urlCropped) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int size = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;

    Picasso.get().load(urlCropped).resize((int) (size * 0.8), (int) (height * 0.8)).centerCrop()
        .error(R.drawable.tickets_placeholder_event_image).into(mIvEventImage);
  }

  /**
   * The bitmap is cleared so the solid VIP color shows instead of a previously loaded image.
   */
  @Override
  public void displayVipColor(int vipColor) {
    mIvEventImage.setImageBitmap(null);
    mIvEventImage.setBackgroundColor(vipColor);
  }

  /**
   * If both date and venue are present, the details line uses the combined format string; if only
   * one is present it shows that one alone; if neither is present the line is hidden.
   */
  @Override
  public void displayEventTitle(String eventTitle, String eventDate, String eventVenue) {
    mToolbarEvent.setText(eventTitle);

    if (!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(
          getString(R.string.tickets_event_date_venue, eventDate, eventVenue));
    } else if (!TextUtils.isEmpty(eventVenue)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(eventVenue);
    } else if (!TextUtils.isEmpty(eventDate)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(eventDate);
    } else {
      mToolbarEventDetails.setVisibility(View.GONE);
    }
  }

  @Override
  public void displayPageNavigation(boolean isVisible) {
    mBarcodePageNavigation.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void refreshTickets(List<TmxEventTicketsResponseBody.EventTicket> availableTicket) {
    // The list is written to the same file name that TicketPager uses for the barcode page, and
    // the broadcast then carries that name.
    Intent intent = new Intent(ACTION_UPDATE_AVAILABLE_TICKETS);
    Bundle bundle = new Bundle();
    PresenceSdkFileUtils.storeTicketList(getApplicationContext(), availableTicket,
        "presence_sdk_tickets_for_barcode_view.ser");
    bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser");
    intent.putExtra(BUNDLE_EXTRAS, bundle);
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  /**
   * The event id comes from mEventId for MICROFLEX and ARCHTICS tickets and from mDiscoEventId for
   * HOST tickets; other sources leave it null. With no ticket or no source, the analytics event is
   * sent with an empty bundle.
   */
  @Override public void sendAnalytics(
      @Nullable TmxEventTicketsResponseBody.EventTicket currentTicket) {
    Intent data = new Intent();
    Bundle bundle = new Bundle();
    if (currentTicket != null && currentTicket.getSource() != null) {
      String eventId = null;
      switch (currentTicket.getSource()) {
        case MICROFLEX:
        case ARCHTICS:
          eventId = currentTicket.mEventId;
          break;
        case HOST:
          eventId = currentTicket.mDiscoEventId;
          break;
      }
      bundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), eventId);
      data.putExtras(bundle);
    }
    UserAnalyticsDelegate.INSTANCE
        .getHandler()
        .sendAnalyticsEvent(new UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.getActionName(),
            bundle));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.tickets_menu_experience, menu);
    setHelpVisibility(menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Help is shown only when all three checks pass; the click handler returns false, so the menu's
   * normal handling still runs after the presenter is notified.
   */
  private void setHelpVisibility(Menu menu) {
    mHelpButton = menu.findItem(R.id.action_help);
    if (CommonUtils.checkIfTmApp(this)
        && !DeviceIdUtils.isFrench()
        && TicketsSDKSingleton.INSTANCE.getCanShowHelp()) {
      mHelpButton.setVisible(true);
      mHelpButton.setOnMenuItemClickListener(item -> {
        if (contextMenuListener != null) {
          mPresenter.onHelpPressed();
        }
        return false;
      });
    } else {
      mHelpButton.setVisible(false);
    }
  }

  /**
   * The help screen is opened for the ticket's mEventId, and a help analytics action is logged.
   */
  @Override public void openHelp(TmxEventTicketsResponseBody.EventTicket currentTicket) {
    contextMenuListener.get().openHelp(this, currentTicket.mEventId);
    UserAnalyticsDelegate.INSTANCE
        .getHandler()
        .sendAnalyticsEvent(new UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.getActionName()));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up button follows the same path as the system back button.
      case android.R.id.home:
        handleBackNavigation();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The index always comes from the fragment at position 0, the barcode page, whatever tab is
   * selected. Without an adapter, back does nothing; without a registered barcode fragment, index
   * 0 is reported.
   */
  private void handleBackNavigation() {
    TicketPager ticketPager = (TicketPager) mViewPager.getAdapter();
    if (ticketPager == null) {
      return;
    }
    PagerFragment pagerFragment = ticketPager.getRegisteredFragment(0);
    mPresenter.onBackPressed(getCurrentPagerIndex(pagerFragment));
  }

  private int getCurrentPagerIndex(PagerFragment pagerFragment) {
    return pagerFragment instanceof TmxTicketBarcodePagerContract.View
        ? ((TmxTicketBarcodePagerContract.View) pagerFragment).getCurrentPagerIndexPosition()
        : 0;
  }

  /**
   * The outer page is switched first so that the page indicator is then bound to the newly
   * selected fragment's inner pager.
   */
  private void selectTab(TabLayout.Tab tab) {
    mViewPager.setCurrentItem(tab.getPosition());
    setupPageNavigation(tab.getPosition());
  }

  /**
   * Returns silently while the adapter or the tab's fragment does not exist yet. The barcode tab
   * keeps its inner pager's current item; other tabs start at 0. Each selected page updates the
   * presenter's position, then onPageChanged runs, then the secure ticket check.
   */
  private void setupPageNavigation(int currentTabIdx) {
    TicketPager ticketPager = (TicketPager) mViewPager.getAdapter();
    if (ticketPager == null) {
      return;
    }

    PagerFragment pagerFragment = ticketPager.getRegisteredFragment(currentTabIdx);
    if (pagerFragment == null) {
      return;
    }

    int initPagerPosition = currentTabIdx == 0 ? pagerFragment.getViewPager().getCurrentItem() : 0;
    mBarcodePageNavigation.setViewPager(pagerFragment.getViewPager(),
        initPagerPosition,
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            mPresenter.updateTicketPosition(position);
            mPresenter.onPageChanged();
            mPresenter.checkSecureTicketAndVoucher();
          }
        });
  }

  /**
   * The layout is drawn behind the status and navigation bars, so the insets must be added back by
   * hand.
   */
  private void applyWindowInsetsToViews() {
    mClRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    ViewCompat.setOnApplyWindowInsetsListener(mClRoot, new OnApplyWindowInsetsListener() {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup.MarginLayoutParams lpToolbar =
            (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
        // The margins are added with +=, so the listener removes itself below after one pass;
        // without that, each new dispatch would push the toolbar further in.
        lpToolbar.topMargin += insets.getSystemWindowInsetTop();
        lpToolbar.leftMargin += insets.getSystemWindowInsetLeft();
        lpToolbar.rightMargin += insets.getSystemWindowInsetRight();
        mToolbar.setLayoutParams(lpToolbar);

        // The root padding is built from the page indicator's padding plus the side and bottom
        // insets; top padding stays 0 because the toolbar margin already takes the top inset.
        int paddingLeft = mBarcodePageNavigation.getPaddingLeft() + insets.getSystemWindowInsetLeft();
        int paddingTop = 0;
        int paddingRight = mBarcodePageNavigation.getPaddingRight() + insets.getSystemWindowInsetRight();
        int paddingBottom = mBarcodePageNavigation.getPaddingBottom() + insets.getSystemWindowInsetBottom();

        mClRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null);

        // The insets are consumed so the child views do not apply them a second time.
        return insets.consumeSystemWindowInsets();
      }
    });
  }

  @Override public void updateEventTitle(String eventTitle) {
    mToolbarEvent.setText(eventTitle);
  }

  @Override public void displayVoucherTab(boolean hasSafetixAndVoucher) {
    mTmxTabNavigationView.setVisibility(hasSafetixAndVoucher ? View.VISIBLE : View.GONE);
  }

  /**
   * Position 0 builds the barcode fragment and every other position builds the voucher fragment.
   * The fragments currently alive are kept in registeredFragments so the activity can reach their
   * inner pagers.
   */
  private class TicketPager extends FragmentStatePagerAdapter {
    private String[] tabTitles;
    private List<TmxEventTicketsResponseBody.EventTicket> eventTickets;
    private List<TmxEventTicketsResponseBody.EventTicket> addedValueTicket;
    private int ticketPosition;
    private SparseArray<PagerFragment> registeredFragments = new SparseArray<>();

    TicketPager(FragmentManager supportFragmentManager, String[] tabTitles,
        List<TmxEventTicketsResponseBody.EventTicket> eventTickets, int ticketPosition) {
      super(supportFragmentManager);
      this.tabTitles = tabTitles;
      this.eventTickets = eventTickets;
      this.ticketPosition = ticketPosition;
    }

    TicketPager(FragmentManager supportFragmentManager, String[] tabTitles,
        List<TmxEventTicketsResponseBody.EventTicket> eventTickets,
        List<TmxEventTicketsResponseBody.EventTicket> addedValueEventTickets,
        int ticketPosition) {
      super(supportFragmentManager);
      this.tabTitles = tabTitles;
      this.eventTickets = eventTickets;
      this.addedValueTicket = addedValueEventTickets;
      this.ticketPosition = ticketPosition;
    }

    /**
     * Each call first writes its list to a fixed file name, then gives the new fragment that name
     * instead of the list. The log line depends on the boolean that storeTicketList returns.
     */
    @Override
    public Fragment getItem(int position) {
      if (position == 0) {
        if (PresenceSdkFileUtils.storeTicketList(
            TmxTicketAccessPagerView.this.getApplicationContext(), eventTickets,
            "presence_sdk_tickets_for_barcode_view.ser")) {
          com.dranotix.tickets.util.Log.e(TAG,
              "Failure to write ticket list to serialized file to deliver them to barcode view");
        }
        return TmxTicketBarcodePagerView.newInstance(
            "presence_sdk_tickets_for_barcode_view.ser", ticketPosition);
      } else {
        if (PresenceSdkFileUtils.storeTicketList(
            TmxTicketAccessPagerView.this.getApplicationContext(), addedValueTicket,
            "presence_sdk_vouchers_for_barcode_view.ser")) {
          com.dranotix.tickets.util.Log.e(TAG,
              "Failure to write voucher list to serialized file to deliver them to barcode view");
        }
        return TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser");
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // The fragment is registered before it is returned, so getRegisteredFragment can find it
      // once it is on screen.
      final PagerFragment fragment = (PagerFragment) super.instantiateItem(container, position);
      registeredFragments.put(position, fragment);
      if (position == 0) {
        // The indicator for the barcode page is bound 300 ms later, giving the fragment time to
        // create the inner pager that setupPageNavigation reads.
        container.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                setupPageNavigation(position);
              }
            }, 300
        );
      }
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The entry is removed so the array holds only fragments the adapter still manages.
      registeredFragments.remove(position);
      super.destroyItem(container, position, object);
    }

    PagerFragment getRegisteredFragment(int position) {
      return registeredFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // With null titles the pager has one page, titled "Tickets".
      return tabTitles != null ? tabTitles[position] : "Tickets";
    }

    @Override
    public int getCount() {
      return tabTitles != null ? tabTitles.length : 1;
    }
  }

  /**
   * Implemented by the page fragments so the activity can bind the page indicator to each one's
   * inner ViewPager.
   */
  interface PagerFragment {
    ViewPager getViewPager();
  }
}
