/*
 * Covers launch and the title. It checks the launch wait and how it ends, the title's continue
 * band in raw touch pixels, the banner following the screens, the review link and the shop's
 * purchase limit alert.
 */
package jp.galsanex.fukurow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchWaitsThenShowsTutorial() {
		Game game = new Game();
		assertEquals(999, game.renderer.game_mode);
		game.frames(120);
		// The wait lasts exactly 120 frames; the 121st moves to the tutorial, mode 0.
		assertEquals(999, game.renderer.game_mode);
		game.frames(1);
		assertEquals(0, game.renderer.game_mode);
	}

	@Test
	public void tapEndsTheWaitAtOnce() {
		Game game = new Game();
		game.frames(1);
		// A down event alone ends the wait on the next frame.
		game.touch(MotionEvent.ACTION_DOWN, 300, 300);
		game.frames(1);
		assertEquals(0, game.renderer.game_mode);
	}

	@Test
	public void rawTouchOnTitleContinueBandStartsGame() {
		Game game = new Game();
		game.renderer.game_mode = 2;
		game.tap(320, 900); // tap y 450: below the continue band, new game not offered yet
		assertEquals(2, game.renderer.game_mode);
		game.tap(320, 650); // tap y 325: the continue band
		assertEquals(1, game.renderer.game_mode);
	}

	@Test
	public void bannerShowsAndHidesAsWvSwitchSays() {
		Game game = new Game();
		game.tap(300, 300); // the wait ends, the tutorial hides the banner again
		View banner = game.activity.glView.banner;
		assertEquals(View.GONE, banner.getVisibility());
		for (int slide = 0; slide < 6; slide++) {
			game.tap(300, 300);
		}
		assertEquals(2, game.renderer.game_mode);
		// The title shows the banner, and continuing into play hides it.
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.tap(320, 650);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void reviewLinkOpensAsViewIntent() {
		Game game = new Game();
		game.renderer.game_mode = 4;
		game.tap(new int[] { 160, 220 });
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The review link reaches Android as an ACTION_VIEW intent carrying the store page
		// address.
		assertEquals("https://play.google.com/store/apps/details?id=jp.galsanex.fukurow&hl=ja", intent.getDataString());
	}

	@Test
	public void purchaseLimitAlertShowsAsDialog() {
		Game game = new Game();
		game.renderer.game_mode = 3;
		game.renderer.p_money = 7000;
		game.tap(new int[] { 160, 216 }); // the 1200 pack, offered up to 7000
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("cannot purchase", shadowOf(dialog).getTitle().toString());
		// The alert's <BR> arrives as a line break, and buy_flg is left at 0.
		assertEquals("銭が7000以上ある場合には、\n銭 1200を購入できません。", shadowOf(dialog).getMessage().toString());
		assertEquals(0, game.renderer.buy_flg);
	}
}
