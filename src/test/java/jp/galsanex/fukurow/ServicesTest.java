/*
 * Checks what the game does through outside services: an unpaid and a paid purchase, the rewarded
 * movie ad, local notifications and the server check. Billing's paid switch is static, so it is
 * reset after every test. The server check goes through a local GameServer that the test points
 * the HTTP proxy at.
 */
package jp.galsanex.fukurow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.Billing;
import standin.GameServer;

/** What ends in outside services (shop, movie ad, notifications, server check), each on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@After
	public void unpaid() {
		Billing.setPaid(false);
	}

	private static Game inShop() {
		Game game = new Game();
		// Mode 3 is the shop; no frame runs until the first tap's frames.
		game.renderer.game_mode = 3;
		return game;
	}

	@Test
	public void unpaidPurchaseLeavesTheMoneyAndFreesTheShop() {
		Game game = inShop();
		game.tap(new int[] { 160, 84 }); // the 100 pack
		// An unpaid purchase leaves the starting 500 and clears both buying flags.
		assertEquals(500, game.renderer.p_money);
		assertEquals(0, game.renderer.buy_flg);
		assertEquals(0, game.renderer.double_buying);
	}

	@Test
	public void paidPurchaseAddsTheMoneyAndSavesIt() {
		Game game = inShop();
		Billing.setPaid(true);
		game.tap(new int[] { 160, 150 }); // the 550 pack
		// 500 + 550 = 1050. pay_state 200 is saved along with the money, as the fresh Game loaded
		// below shows.
		assertEquals(1050, game.renderer.p_money);
		assertEquals(200, game.renderer.pay_state);
		AndroidRenderer loaded = new Game().renderer;
		assertEquals(1050, loaded.p_money);
		assertEquals(200, loaded.pay_state);
	}

	@Test
	public void watchedMovieAdPaysSixtyAndBringsTheSoundBack() {
		Game game = new Game().playing().at(0);
		AndroidRenderer r = game.renderer;
		r.nowFlg[0] = 7;
		game.frames(1);
		// The movie ad button, gui 23, is drawn once flag 0 is 7.
		assertTrue(game.drew(game.gui(23)));
		game.tap(new int[] { 44, 443 });
		// A watched ad pays 60 (500 + 60 = 560), turns sound back on with music track 1, and hides
		// the button.
		assertEquals(560, r.p_money);
		assertEquals(0, r.sound_mode);
		assertTrue(game.musicPlays(1));
		assertFalse(game.drew(game.gui(23)));
		Calendar past = Calendar.getInstance();
		past.add(Calendar.HOUR_OF_DAY, -5);
		// Setting the last viewing time five hours back brings the button back within two frames.
		r.now_time_value2 = String.format("%tY%<tm%<td%<tH%<tM%<tS", past);
		game.frames(2);
		assertTrue(game.drew(game.gui(23)));
	}

	@Test
	public void notificationFiresAfterItsMinutesUnlessSwitchedOff() {
		Game game = new Game();
		AlarmManager am = (AlarmManager) game.activity.getSystemService(Context.ALARM_SERVICE);
		long before = System.currentTimeMillis();
		game.renderer.localNotificate(0, 30, "眼が回復しました", "フクロウの眼");
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		// The alarm is set 30 minutes after the call, bounded by the clock read before and after
		// it.
		assertTrue(alarm.getTriggerAtMs() >= before + 30 * 60000L);
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 30 * 60000L);
		shadowOf(am).fireAlarm(alarm);
		// Idling the main looper delivers the fired broadcast to NotificationReceiver.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) game.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("フクロウの眼", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("眼が回復しました", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

		game.renderer.localNotificate(0, 30, "眼が回復しました", "フクロウの眼");
		game.renderer.switchNotification(0);
		// Switching off cancels the alarm just set, and later requests schedule nothing until
		// notifications are switched on again.
		assertNull(shadowOf(am).peekNextScheduledAlarm());
		game.renderer.localNotificate(0, 30, "眼が回復しました", "フクロウの眼");
		assertNull(shadowOf(am).peekNextScheduledAlarm());
		game.renderer.switchNotification(1);
		game.renderer.localNotificate(0, 30, "眼が回復しました", "フクロウの眼");
		assertTrue(shadowOf(am).peekNextScheduledAlarm() != null);
	}

	@Test
	public void serverCheckIsRefusedByTheServerAndPassesOffline() throws Exception {
		Game game = new Game();
		AndroidRenderer r = game.renderer;
		GameServer server = new GameServer(0);
		// With the proxy set, HttpURLConnection sends the whole URL to the local server, which
		// records it and refuses, giving 0.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		try {
			assertEquals(0, r.chk_date_access("7", "base"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
		String date = r.yearmaker() + "-" + r.monthmaker() + "-" + r.daymaker();
		String fields = r.user_id + "-7-" + r.pay_state + "-" + date;
		// The v parameter is an MD5 of the key, user id, "7", pay state and the date parts joined
		// with no separator, followed by the same fields joined by dashes.
		String hash = r.getMD5fromStr("base" + r.user_id + "7" + r.pay_state + r.yearmaker() + r.monthmaker() + r.daymaker());
		assertEquals("http://game-server.example/ac/acs.php?v=" + hash + "-" + fields, server.lastRequest);

		ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the check gives 1.
		assertEquals(1, r.chk_date_access("7", "base"));
	}
}
