/*
 * Shows a SkyMiracastView and keeps wifi display state current while the activity is in the
 * foreground. onCreate derives two static scale factors from screen width and density, then builds
 * the system managers from the application context. onResume registers a receiver and a settings
 * observer, checks wifi, broadcasts the enable action and runs a full update. Router events go
 * through scheduleUpdate and mUpdateRunnable into update, and this device's P2P name and address
 * go through mUpdateUIHandler to the view. onPause, onStop and onDestroy undo these steps in turn,
 * ending with WIFI_DISPLAY_ON set back to 0.
 */
package com.obbetia.skymiracast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.hardware.display.DisplayManager;
import android.hardware.display.WifiDisplay;
import android.hardware.display.WifiDisplayStatus;
import android.media.MediaRouter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.obbetia.miracast.R;
import com.obbetia.skymiracast.utils.Contans;
import com.obbetia.skymiracast.utils.SkyUtils;
import com.obbetia.skymiracast.views.SkyMiracastView;

@SuppressLint("InlinedApi")
public class SkyMiracastActivity extends Activity {
	/**
	 * Set in onCreate by setDpiDiv, which reads resolutionDiv, so resolutionDiv must be set first.
	 */
	private static float dipDiv;
	/**
	 * Width-based scale from setResolutionDiv: 1.0 for a 1920-wide screen and for any width not
	 * listed there.
	 */
	private static float resolutionDiv;
	/**
	 * Application context from MiracastApp; the receiver and broadcasts go through it, so the
	 * receiver must be unregistered on this same context.
	 */
	private Context mContext;
	private MediaRouter mRouter;
	/**
	 * True between onStart and onStop; scheduleUpdate drops router events while it is false.
	 */
	private boolean mStrated = false;

	private DisplayManager mDisplayManager;
	/**
	 * Created on the thread that builds the activity, so mUpdateRunnable runs there.
	 */
	private Handler mHandler = new Handler();

	private WifiP2pManager mWifiP2pManager;
	private WifiP2pManager.Channel mWifiP2pChannel;

	private SkyMiracastView mSkyMiracastView;
	/**
	 * Sampled in checkWifiSate on each resume and kept until the next one.
	 */
	private boolean isWifiEnabled = false;
	/**
	 * The receiver and checkWifiSate post here instead of writing to the view themselves, so view
	 * changes run in handleMessage.
	 */
	private Handler mUpdateUIHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Contans.WIFI_DISENABLE_MESSAGE:
				if (mSkyMiracastView != null) {
					mSkyMiracastView
							.setStateTextViewText(mContext.getResources()
									.getString(R.string.wifi_disenable_message));
				}
				break;
			case Contans.UPDATE_DEVICENAME_MESSAGE:
				if (mSkyMiracastView != null) {
					String strDeviceName = "";
					String strMacAddr = "";
					if (isWifiEnabled) {
						// msg.obj is the WifiP2pDevice that mReceiver took from the P2P
						// device-changed broadcast.
						WifiP2pDevice dev = (WifiP2pDevice) msg.obj;
						strDeviceName = dev.deviceName;
						strMacAddr = dev.deviceAddress;
					}
					// With wifi off both fields get empty strings, clearing any name and address
					// shown earlier.
					mSkyMiracastView.setDeviceTextViewText(strDeviceName);
					mSkyMiracastView.setMacTexViewText(strMacAddr);
				}
			default:
				break;
			}
		}
	};

	/**
	 * Static, so the value holds whatever the last onCreate computed, and 0 before any onCreate.
	 */
	public static float getResolutionDiv() {
		return resolutionDiv;
	}

	public static float getDpiDiv() {
		return dipDiv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = MiracastApp.getInstance();
		// Order matters: setDpiDiv reads resolutionDiv, so setResolutionDiv has to run first.
		setResolutionDiv();
		setDpiDiv();
		initManager();
		mSkyMiracastView = new SkyMiracastView(this);
		setContentView(mSkyMiracastView);
	}

	private void initManager() {

		mRouter = (MediaRouter) mContext
				.getSystemService(Context.MEDIA_ROUTER_SERVICE);

		mDisplayManager = (DisplayManager) mContext
				.getSystemService(Context.DISPLAY_SERVICE);

		mWifiP2pManager = (WifiP2pManager) mContext
				.getSystemService(WIFI_P2P_SERVICE);
		mWifiP2pChannel = mWifiP2pManager.initialize(mContext,
				Looper.getMainLooper(), null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Lets scheduleUpdate post again; router callbacks themselves are added later, in
		// checkWifiSate.
		mStrated = true;
		Log.d("dlx", "------mStrated---->>" + mStrated);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The receiver and observer registered here are undone in onPause, the router callback
		// in onStop.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DisplayManager.ACTION_WIFI_DISPLAY_STATUS_CHANGED);
		intentFilter
				.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
		mContext.registerReceiver(mReceiver, intentFilter);

		getContentResolver().registerContentObserver(
				Settings.Global.getUriFor(Settings.Global.WIFI_DISPLAY_ON),
				false, mSettingsObserver);
		getContentResolver()
				.registerContentObserver(
						Settings.Global
								.getUriFor(Settings.Global.WIFI_DISPLAY_CERTIFICATION_ON),
						false, mSettingsObserver);
		getContentResolver().registerContentObserver(
				Settings.Global
						.getUriFor(Settings.Global.WIFI_DISPLAY_WPS_CONFIG),
				false, mSettingsObserver);

		// The enable broadcast and update(CHANGE_ALL) follow the registrations, so changes after this
		// point reach the receiver and the observer.
		checkWifiSate();
		// The matching disable action is sent in onStop.
		setMiracastEnableFlag(true);
		update(Contans.CHANGE_ALL);
	}

	/**
	 * The router callback is added here, so onStop always finds it; the WIFI_DISPLAY_ON write runs
	 * on a new thread. With wifi off, no callback is added and only the message is shown.
	 */
	private void checkWifiSate() {
		mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		// With wifi off, the router callback is not added, so route events are not received until
		// a later resume finds wifi on.
		isWifiEnabled = mWifiManager.isWifiEnabled();
		if (isWifiEnabled) {
			// The active-scan flag asks the router to scan for remote displays while this callback
			// is registered.
			mRouter.addCallback(MediaRouter.ROUTE_TYPE_REMOTE_DISPLAY,
					mRouterCallback,
					MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
			// The putInt result is only logged; false means the value was not stored.
			new Thread() {
				public void run() {
					boolean displayOnFlag = Settings.Global.putInt(
							getContentResolver(),
							Settings.Global.WIFI_DISPLAY_ON, 1);
					Log.d(Contans.TAG, "---displayOnFlag--->>>>"
							+ displayOnFlag);
				}
			}.start();
		} else {
			// Goes through the handler so the text change runs in handleMessage.
			mUpdateUIHandler.sendEmptyMessage(Contans.WIFI_DISENABLE_MESSAGE);
		}
	}

	/**
	 * Every route event maps to CHANGE_ROUTES and goes through scheduleUpdate, so a burst of
	 * events leads to one posted update.
	 */
	private final MediaRouter.Callback mRouterCallback = new MediaRouter.SimpleCallback() {
		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
			scheduleUpdate(Contans.CHANGE_ROUTES);

		}

		@Override
		public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
			scheduleUpdate(Contans.CHANGE_ROUTES);
		}

		@Override
		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
			scheduleUpdate(Contans.CHANGE_ROUTES);
		}

		@Override
		public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {

			scheduleUpdate(Contans.CHANGE_ROUTES);
		}

		@Override
		public void onRouteUnselected(MediaRouter router, int type,
				MediaRouter.RouteInfo info) {
			scheduleUpdate(Contans.CHANGE_ROUTES);
		}
	};

	/**
	 * Posts mUpdateRunnable only when nothing is pending, and stores flags by assignment. Example:
	 * two CHANGE_ROUTES calls in a row post once, and update receives CHANGE_ROUTES. Calls made
	 * while mStrated is false are dropped.
	 */
	private void scheduleUpdate(int flags) {
		if (mStrated) {
			if (mPendingChanges == 0) {
				mHandler.post(mUpdateRunnable);
			}
			mPendingChanges = flags;
		}
	}

	private void unscheduleUpdate() {

		// Resetting to 0 lets the next scheduleUpdate post again.
		if (mPendingChanges != 0) {
			mPendingChanges = 0;
			mHandler.removeCallbacks(mUpdateRunnable);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// One unregisterContentObserver call drops all three settings URIs, since they share
		// mSettingsObserver.
		mContext.unregisterReceiver(mReceiver);
		getContentResolver().unregisterContentObserver(mSettingsObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(Contans.TAG, "-----onStop------");
		setMiracastEnableFlag(false);
		// Cleared before the callback is removed, so a route event that still arrives is ignored
		// by scheduleUpdate.
		mStrated = false;
		mRouter.removeCallback(mRouterCallback);
		unscheduleUpdate();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets WIFI_DISPLAY_ON to 0 on the calling thread, undoing the 1 written from
		// checkWifiSate.
		boolean displayOnFlag = Settings.Global.putInt(getContentResolver(),
				Settings.Global.WIFI_DISPLAY_ON, 0);
		Log.d(Contans.TAG, "-----onDestroy------>>" + displayOnFlag);
	}

	/**
	 * Flag bits waiting for mUpdateRunnable; 0 means no run is posted.
	 */
	private int mPendingChanges;
	/**
	 * A change to any of the three registered URIs reloads all three values through
	 * update(CHANGE_SETTINGS); its Handler delivers onChange on the thread that built the
	 * activity.
	 */
	private final ContentObserver mSettingsObserver = new ContentObserver(
			new Handler()) {
		@Override
		public void onChange(boolean selfChange, Uri uri) {
			Log.d(Contans.TAG, "---mSettingsObserver--->>>>" + selfChange);
			update(Contans.CHANGE_SETTINGS);
		}
	};

	private final Runnable mUpdateRunnable = new Runnable() {
		public void run() {
			Log.d(Contans.TAG, "--Runnable-->>>" + mPendingChanges);
			// Copied and cleared before update, so a scheduleUpdate made during update posts a new
			// run.
			int pendingChanges = mPendingChanges;
			mPendingChanges = 0;
			update(pendingChanges);
		}
	};

	private WifiManager mWifiManager;
	/**
	 * Holds WIFI_DISPLAY_WPS_CONFIG, or WpsInfo.INVALID when the setting is absent.
	 */
	private int mWpsConfig;
	private boolean mWifiDisplayCertificationOn;
	private boolean mWifiDisplayOnSetting;
	/**
	 * Refreshed only when update gets the status bit and reused on other calls.
	 */
	private WifiDisplayStatus mWifiDisplayStatus;
	/**
	 * Registered only between onResume and onPause.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION
					.equals(action)) {
				WifiP2pDevice device = intent
						.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
				Log.d(Contans.TAG, "---thisP2pDevice--name->>"
						+ device.deviceName + "--address-->>"
						+ device.deviceAddress);

				Message msg = mUpdateUIHandler.obtainMessage();
				msg.what = Contans.UPDATE_DEVICENAME_MESSAGE;
				msg.obj = device;
				mUpdateUIHandler.sendMessage(msg);
			} else if (DisplayManager.ACTION_WIFI_DISPLAY_STATUS_CHANGED
					.equals(action)) {
				// Refreshes only the status; settings stay as they were last read.
				update(Contans.CHANGE_WIFI_DISPLAY_STATUS);
			}

		}

	};

	/**
	 * Each flag bit picks what to reload: CHANGE_SETTINGS re-reads three Settings.Global values
	 * and CHANGE_WIFI_DISPLAY_STATUS re-queries DisplayManager. The display scan then runs on
	 * every call against the cached status, so a CHANGE_ROUTES call rescans the last status.
	 */
	private void update(int flags) {

		// Reload the wifi display settings
		if ((flags & Contans.CHANGE_SETTINGS) != 0) {
			mWifiDisplayOnSetting = Settings.Global.getInt(
					getContentResolver(), Settings.Global.WIFI_DISPLAY_ON, 0) != 0;

			mWifiDisplayCertificationOn = Settings.Global.getInt(
					getContentResolver(),
					Settings.Global.WIFI_DISPLAY_CERTIFICATION_ON, 0) != 0;
			mWpsConfig = Settings.Global.getInt(getContentResolver(),
					Settings.Global.WIFI_DISPLAY_WPS_CONFIG,
					WpsInfo.INVALID);
		}

		// Update WFD state
		if ((flags & Contans.CHANGE_WIFI_DISPLAY_STATUS) != 0) {
			mWifiDisplayStatus = mDisplayManager.getWifiDisplayStatus();
		}

		// Displays are listed only while the feature is on; one that is not remembered, is
		// available and is not the active display gets logged by friendly name.
		if (mWifiDisplayStatus != null
				&& mWifiDisplayStatus.getFeatureState() == WifiDisplayStatus.FEATURE_STATE_ON) {
			WifiDisplay[] availableDisplays = mWifiDisplayStatus
					.getDisplays();
			for (WifiDisplay display : availableDisplays) {
				if (!display.isRemembered() && display.isAvailable()
						&& !display.equals(mWifiDisplayStatus
								.getActiveDisplay())) {
					Log.d(Contans.TAG, "---display--->>>"
							+ display.getFriendlyDisplayName());
				}
			}
		}
	}

	/**
	 * The intent carries only the chosen action, with no extras and no target component, so every
	 * receiver registered for that action gets it.
	 */
	private void setMiracastEnableFlag(boolean flag) {
		Intent broadIntent = new Intent();
		if (flag) {
			broadIntent.setAction(Contans.MIRACAST_RX_CONNECTION_ENABLE);
		} else {
			broadIntent.setAction(Contans.MIRACAST_RX_CONNECTION_DISABLE);
		}

		mContext.sendBroadcast(broadIntent);

	}

	/**
	 * Below 1.0 the density is scaled up. Example: resolutionDiv 0.67 gives (2.0 - 0.67) = 1.33
	 * times the density, while 1.0 and 2.0 leave the density as it is.
	 */
	private void setDpiDiv() {
		if (resolutionDiv >= 1.0f) {
			dipDiv = SkyUtils.getDisplayDensity(this);
		} else {
			dipDiv = (2.0f - resolutionDiv)
					* SkyUtils.getDisplayDensity(this);
		}
		Log.d(Contans.TAG, "---dipDiv--->>" + dipDiv);
	}

	/**
	 * Matches the exact width: 1280 gives 0.67, 1366 gives 0.72 and 3840 gives 2.0; any other
	 * width, such as 1600, gets 1.0, as 1920 does.
	 */
	private void setResolutionDiv() {
		int width = SkyUtils.getScreenWidth(this);
		Log.d(Contans.TAG,
				"---width--->>>" + width + "--height-->>>"
						+ SkyUtils.getScreenHeight(this));
		switch (width) {
		case 1280:
			resolutionDiv = 0.67f;
			break;
		case 1366:
			resolutionDiv = 0.72f;
			break;
		case 1920:
			resolutionDiv = 1.0f;
			break;
		case 3840:
			resolutionDiv = 2.0f;
			break;
		default:
			resolutionDiv = 1.0f;
			break;
		}
	}

}
