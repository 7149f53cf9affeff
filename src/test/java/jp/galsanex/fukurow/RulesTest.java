/*
 * Checks the rules that play rests on by driving the renderer through Game and asserting its
 * fields. It covers how event rows match a tap, when an item row breaks off, level-ups and their
 * caps, the eye's drain and recovery, item paging, the back guard, and what a save keeps.
 */
package jp.galsanex.fukurow;

import static jp.galsanex.fukurow.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that play rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void eventRowsMatchOnSceneBoxFlagRangeItemAndTalkStep() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		game.tap(new int[] { 160, 360 }); // in no box
		assertEquals("", game.message());
		game.at(24).tap(L); // no row of scene 24 there
		assertEquals("", game.message());
		game.at(3).tap(TM);
		assertEquals("受付で切符をもらった。", game.message());
		game.tap(TM);
		game.tap(TM); // flag 3 is now 1
		assertEquals("受付には誰もいない。", game.message());
		game.tap(TM);
		game.tap(TL); // without the key selected
		assertEquals("戸棚には鍵がかかっている。", game.message());
		game.tap(TL);
		// With a talk step pending, the scene 1 sign row no longer matches, so no message opens.
		r.talk_adhoc_count = 1;
		game.at(1).tap(L);
		assertEquals("", game.message());
	}

	@Test
	public void itemRowBreaksOffWhenItsItemIsOwnedOrMissing() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		game.own(1);
		game.tap(M); // the map again
		assertEquals("", game.message());
		assertEquals(1, r.now_item_num);
		// Flag 3 at 1 would let the locker trade, but the ticket is not owned, so the row breaks
		// off and changes neither the flag nor the selection.
		r.nowFlg[3] = 1;
		game.at(3).tap(R); // the locker, with no ticket to give
		assertEquals("", game.message());
		assertEquals(1, r.nowFlg[3]);
		assertEquals(0, r.nowUse);
	}

	/**
	 * Sets up the reward moment of a catch: capsule 0 marked caught, the reward kind (0
	 * experience, 1 money) and its amount. It then runs one frame to apply the reward.
	 */
	private static void reward(Game game, int kind, int amount) {
		AndroidRenderer r = game.renderer;
		r.detect_mode = 2;
		r.get_capta_effect = 2;
		r.get_capta_id = 0;
		r.enemy_instanse[0][1] = 2;
		r.enemy_instanse[0][11] = kind;
		r.enemy_instanse[0][13] = amount;
		game.frames(1);
	}

	@Test
	public void levelUpsRotateTheirBonus() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		r.eye_now = 10;
		// At level 1, 7 experience reaches level 2 with 2 left over, so the first level needs 5.
		// The level-up also raises the eye maximum from 3000 to 3200 and refills the eye.
		reward(game, 0, 7);
		assertEquals(2, r.p_lv);
		assertEquals(2, r.p_exp);
		assertEquals(10, r.max_exp);
		assertEquals(3200, r.eye_max);
		assertEquals(3200, r.eye_now);
		assertTrue(r.mesTmp.contains("レベルが上がった"));
		assertTrue(game.sounded("se_level_up"));
		// The next two level-ups bring the other two bonuses in turn, heal span 57 and then money
		// bonus 10. Level 5 returns to the eye maximum, now 3400.
		reward(game, 0, 8);
		assertEquals(57, r.heal_span);
		reward(game, 0, 15);
		assertEquals(10, r.get_money_plus);
		reward(game, 0, 20);
		assertEquals(5, r.p_lv);
		assertEquals(3400, r.eye_max);
	}

	@Test
	public void oneLevelACaptureUpToTheCap() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		// 50 experience gives only one level. 50 - 5 leaves 45, even though 45 already passes
		// level 2's maximum of 10.
		reward(game, 0, 50);
		assertEquals(2, r.p_lv);
		assertEquals(45, r.p_exp);
		r.p_lv = 20;
		reward(game, 0, 0);
		assertEquals(21, r.p_lv);
		assertEquals(99, r.max_exp);
		r.p_lv = 30;
		r.p_exp = 95;
		// Level 30 is the cap: no level is gained, and experience stops at 99 rather than 105.
		reward(game, 0, 10);
		assertEquals(30, r.p_lv);
		assertEquals(99, r.p_exp);
		r.p_money = 9990;
		// Money caps at 9999: 9990 + 25 gives 9999.
		reward(game, 1, 25);
		assertEquals(9999, r.p_money);
	}

	@Test
	public void eyeDrainsWhileDraggingOnlyOnceCapsulesAreOpen() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		r.detect_mode = 2;
		r.drag_X = r.drag_X_post = 356;
		r.drag_Y = r.drag_Y_post = 454;
		game.touch(MotionEvent.ACTION_MOVE, 366, 628); // to (366, 448)
		game.frames(1);
		// Before flag 24 is set, the drag moves without draining the eye; once it is 1, the same
		// drag drains 16.
		assertEquals(3000, r.eye_now);
		r.nowFlg[24] = 1;
		game.touch(MotionEvent.ACTION_MOVE, 356, 634); // to (356, 454)
		game.frames(1);
		assertEquals(3000 - 16, r.eye_now);
		r.eye_now = 10;
		game.touch(MotionEvent.ACTION_MOVE, 366, 628);
		game.frames(1);
		assertEquals(0, r.eye_now);
		// The drain stops at 0 rather than going negative, and an empty eye leaves capture as
		// detect_mode 3.
		assertEquals(3, r.detect_mode);
	}

	@Test
	public void eyeRecoversOverTime() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		r.eye_now = 100;
		r.now_time_value = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 130_000));
		game.frames(1);
		assertEquals(140, r.eye_now); // two 60-second periods, 20 each
		game.frames(1);
		// A second frame adds nothing, so the stored time moved on with the two periods counted.
		assertEquals(140, r.eye_now);
	}

	@Test
	public void pagingStaysWithinTheOwnedItems() {
		Game game = new Game().playing().at(2);
		AndroidRenderer r = game.renderer;
		game.own(1, 2, 3, 4);
		game.tap(NEXT);
		assertEquals(0, r.page_num);
		game.own(5, 6);
		game.tap(PREV);
		assertEquals(0, r.page_num);
		game.tap(NEXT);
		game.tap(NEXT);
		game.tap(NEXT);
		// The bar moves one item per page, so six items give pages 0 to 2, and the third NEXT
		// stays at 2.
		assertEquals(2, r.page_num);
		game.tap(PREV);
		assertEquals(1, r.page_num);
	}

	@Test
	public void backIsRefusedUntilAnEventLiftsTheGuard() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		game.tap(R); // arriving at home
		game.tap(R); // and on to the square
		assertEquals(2, r.nowScn);
		assertEquals(1, r.return_guard);
		game.tap(BACK);
		assertEquals(2, r.nowScn);
		game.tap(TM);
		game.tap(TM);
		// The event at TM clears the guard, and BACK then reaches scene 0.
		assertEquals(0, r.return_guard);
		game.tap(BACK);
		assertEquals(0, r.nowScn);
	}

	@Test
	public void saveAndLoadKeepFlagsAndItems() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		r.nowFlg[0] = 7;
		r.nowFlg[24] = 2;
		r.nowFlg[30] = 5;
		r.p_money = 1234;
		game.own(1, 27);
		game.tap(R); // arriving at home saves
		AndroidRenderer loaded = new Game().renderer;
		assertEquals(0, loaded.nowScn);
		assertEquals(7, loaded.nowFlg[0]);
		assertEquals(2, loaded.nowFlg[24]);
		// Flag 30 comes back as 0 after loading, while flags 0 and 24, the items, their count and
		// the money are restored.
		assertEquals(0, loaded.nowFlg[30]);
		assertEquals(1, loaded.itm[1]);
		assertEquals(1, loaded.itm[27]);
		assertEquals(2, loaded.now_item_num);
		assertEquals(1234, loaded.p_money);
	}
}
