/*
 * Connects the game's renderer to Android. The constructor makes the renderer, hands it this view
 * as its parent and starts rendering. onTouchEvent passes each down, move and up to the renderer
 * in raw pixels. The other public methods are called back by the renderer for work outside GL:
 * links, the top banner, alerts, purchases, a network check and a server fetch. Banner and alert
 * work is posted to the UI thread, since GLSurfaceView runs its renderer on its own GL thread.
 */
package jp.galsanex.fukurow;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jirbo.adcolony.AdColony;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.Billing;
import standin.WebViewBanner;

/**
 * The game's GLSurfaceView: runs AndroidRenderer, hands it the touches, and does the work the
 * renderer asks of its parentView (links, ad banner, alerts, notifications, purchases, server check).
 */
public class AndroidGLview extends GLSurfaceView {

	final AndroidRenderer renderer;
	final Activity activity;
	View banner;
	boolean notificationOn = true;

	public AndroidGLview(Context context) {
		super(context);
		// The context must be an Activity, because runOnUiThread, addContentView and startActivity
		// go through it; any other Context fails this cast.
		activity = (Activity) context;
		renderer = new AndroidRenderer(context);
		// The parent view is set before setRenderer starts the GL thread, so the renderer can call
		// back from its first frame.
		renderer.setparentView(this);
		// Mode 999 is the launch wait: StartTest shows it lasting 120 frames, or until the first
		// tap, before mode 0.
		renderer.game_mode = 999;
		setRenderer(renderer);
		AdColony.setListener(watched -> {
			if (watched) {
				renderer.interstitialDidCompletion();
			} else {
				renderer.interstitialDidClose();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getActionMasked strips the pointer index bits; cancel and extra-pointer events fall
		// through and are ignored.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			renderer.touchesBegan(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			renderer.touchesMoved(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			renderer.touchesEnded(event.getX(), event.getY());
			break;
		}
		// Returning true for the down event keeps the move and up events of that gesture coming
		// here.
		return true;
	}

	public void accessURI(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void showWVfar() {
		activity.runOnUiThread(() -> {
			if (banner == null) {
				banner = new WebViewBanner(activity);
				// The banner is made once and reused, laid over the top of the content at a
				// twelfth of the screen height, e.g. 160 px on a 1920 px high display.
				activity.addContentView(banner, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 12, Gravity.TOP));
			}
			banner.setVisibility(View.VISIBLE);
		});
	}

	public void invisibleWVfar() {
		activity.runOnUiThread(() -> {
			if (banner != null) {
				banner.setVisibility(View.GONE);
			}
		});
	}

	public void alertShow(String title, String message) {
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message.replace("<BR>", "\n"))
				.setPositiveButton(android.R.string.ok, null)
				.show());
	}

	/** Posts message, titled bottunname, after fire_minite minutes unless notifications are off. */
	public void localNotificate(int self, int fire_minite, String message, String bottunname) {
		if (notificationOn) {
			Intent intent = new Intent(activity, NotificationReceiver.class)
					.putExtra("title", bottunname)
					.putExtra("message", message);
			// The long literal keeps the product from overflowing int: 30 minutes fires 1,800,000
			// ms after now. The same PendingIntent is reused each time, so a new alarm replaces
			// the pending one.
			alarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + fire_minite * 60000L, notification(intent));
		}
	}

	/** 0 turns notifications off and cancels the pending one, 1 turns them on. */
	public void switchNotification(int regist_mode) {
		if (regist_mode == 0) {
			notificationOn = false;
			// Cancel matches by intent filter and ignores extras, so a bare intent to the receiver
			// finds the scheduled alarm.
			alarmManager().cancel(notification(new Intent(activity, NotificationReceiver.class)));
		} else if (regist_mode == 1) {
			notificationOn = true;
		}
	}

	/** The one pending notification: cancel finds it by the same request code and receiver. */
	private PendingIntent notification(Intent intent) {
		return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
	}

	/** The active network, null when offline. */
	public NetworkInfo chk_connect() {
		return ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/** GETs the url and gives its body trimmed, or "" on any failure. */
	public String chk_date_access(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			StringBuilder body = new StringBuilder();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
				for (String line; (line = reader.readLine()) != null;) {
					body.append(line).append('\n');
				}
			}
			return body.toString().trim();
		} catch (Exception e) {
			// An unreachable host, an HTTP error status and a bad URL all give the same empty
			// string as an empty body.
			return "";
		}
	}

	public void onBuyButtonClicked(int select_goods) {
		// A true result hands the goods number to the renderer's payment step; false tells it the
		// purchase was cancelled.
		if (Billing.purchase(select_goods)) {
			renderer.paymentQueue(select_goods);
		} else {
			renderer.purchaseButtonCanselld();
		}
	}
}
