/*
 * Plays each screen and scene through Game with the game's own tables, sounds and scripts,
 * checking what is drawn, played, said and changed. It covers the tutorial and title, scene art
 * and music, messages, items and their use, choices, transitions and effects, both endings, the
 * item bar, capture and the safe's dial. The last test checks that every drawn entry and every
 * sound has its own loaded resource.
 */
package jp.galsanex.fukurow;

import static jp.galsanex.fukurow.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen and scene of the game, played through the activity with the game's own data. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	@Test
	public void tutorialShowsSixSlidesWithTheirVoicesThenTheTitle() {
		Game game = new Game();
		AndroidRenderer r = game.renderer;
		game.tap(300, 300);
		int[] slides = { 11, 11, 10, 12, 10, 11 };
		for (int k = 0; k < 6; k++) {
			assertEquals(k, r.opening_progress);
			// Each slide draws its background with gui 12 and plays its own voice, voice_0 to
			// voice_5.
			assertTrue(game.drew(game.bg(slides[k])) && game.drew(game.gui(12)));
			assertTrue(game.sounded("voice_" + k));
			game.tap(300, 300);
		}
		assertEquals(2, r.game_mode);
		assertTrue(game.drew(game.gui(1)) && game.drew(game.bg(13)) && game.drew(game.gui(27)));
	}

	@Test
	public void titleOffersNewGameOnlyOnceTheGameWasStarted() {
		Game game = new Game();
		AndroidRenderer r = game.renderer;
		r.game_mode = 2;
		game.tap(200, 860); // new game band
		// Before the game has been started, the new game band does nothing.
		assertEquals(2, r.game_mode);
		game.tap(320, 650); // continue
		assertEquals(1, r.game_mode);
		assertEquals(0, r.every_first_access);
		r.nowScn = 2;
		r.nowFlg[3] = 2;
		r.game_mode = 2;
		game.frames(1);
		// Once play has moved on from its start, the title also draws gui 28, and that band
		// restarts at scene 1 with flag 3 cleared.
		assertTrue(game.drew(game.gui(28)) && game.drew(game.gui(27)));
		game.tap(200, 860);
		assertEquals(1, r.game_mode);
		assertEquals(1, r.nowScn);
		assertEquals(0, r.nowFlg[3]);
	}

	@Test
	public void scenesShowTheirBackgroundsPortraitMiniWindowAndMusic() {
		Game game = new Game().playing();
		AndroidRenderer r = game.renderer;
		assertTrue(game.drew(game.bg(1)));
		game.at(13);
		// Scene 13 draws background 14 with the portrait enemy 5 and plays track 2; scene 15 goes
		// back to track 1.
		assertTrue(game.drew(game.bg(14)) && game.drew(game.enemy(5)));
		assertTrue(game.musicPlays(2));
		game.at(15);
		assertTrue(game.drew(game.bg(15)) && game.musicPlays(1));
		r.nowFlg[4] = 1;
		game.at(16);
		// With flag 4 set, scene 16 adds the mini window, background 17.
		assertTrue(game.drew(game.bg(16)) && game.drew(game.bg(17)));
		game.at(24);
		assertTrue(game.drew(game.bg(18)));
		game.at(0);
		assertTrue(game.drew(game.bg(0)) && game.drew(game.enemy(1)));
		// a track that no slot holds takes the next slot in turn, even while that slot plays
		r.nowFlg[6] = 1;
		game.at(1).press(TOP_BAND);
		game.tap(TOP_BAND); // skips the intro: the capture music goes into slot 0
		game.tap(TOP_BAND); // leaves: the field music plays on in slot 1, the next in turn
		game.at(16).tap(M); // the letter's music
		assertTrue(game.musicPlays(4));
	}

	@Test
	public void plainMessage() {
		Game game = new Game().playing();
		game.tap(L);
		assertEquals("古い看板だ。<BR>文字はかすれて読めない。", game.message());
		game.tap(L);
		// The next tap closes the window, so no message is left.
		assertEquals("", game.message());
	}

	@Test
	public void itemGained() {
		Game game = new Game().playing();
		game.tap(M);
		assertEquals(1, game.renderer.itm[1]);
		assertEquals(1, game.renderer.now_item_num);
		assertEquals("地図を拾った。", game.message());
	}

	@Test
	public void itemSelectedThenUsedOnAnObjectAndUsedUp() {
		Game game = new Game().playing().at(3);
		AndroidRenderer r = game.renderer;
		r.nowFlg[3] = 1;
		game.own(5);
		game.tap(R); // the locker takes the ticket and gives the key, selected
		assertEquals(0, r.itm[5]);
		// The ticket, item 5, is taken, and the key, item 6, is given and selected at once.
		assertEquals(6, r.nowUse);
		game.tap(R);
		assertTrue(game.drew(game.gui(10)));
		game.tap(TL);
		assertEquals("鍵で戸棚を開けた。<BR>中には古い日記があった。", game.message());
		// Used on the cupboard, the key is used up, the selection is cleared and flag 3 moves on
		// to 3.
		assertEquals(0, r.itm[6]);
		assertEquals(0, r.nowUse);
		assertEquals(3, r.nowFlg[3]);
	}

	@Test
	public void payingHealPriseRestoresTheEye() {
		Game game = new Game().playing().at(3);
		AndroidRenderer r = game.renderer;
		r.eye_now = 100;
		game.tap(L);
		// Healing costs 100 of the 500 and refills the eye to its maximum.
		assertEquals(400, r.p_money);
		assertEquals(r.eye_max, r.eye_now);
		game.tap(L);
		r.p_money = 50;
		game.tap(L);
		assertEquals("治療にはお金が足りないようだ…", game.message());
		// With too little money the heal is refused and nothing is taken.
		assertEquals(50, r.p_money);
	}

	@Test
	public void talkChainOpensMenuAndCaptureThenResetsTheTalk() {
		Game game = new Game().playing().at(0);
		AndroidRenderer r = game.renderer;
		game.tap(L);
		// The first talk sets flag 0 to 7 and leaves one talk step pending.
		assertEquals(7, r.nowFlg[0]);
		assertEquals(1, r.talk_adhoc_count);
		game.tap(M);
		assertEquals("これが現場の写真です。<BR>フクロウの眼で調べてください。", game.message());
		assertEquals(1, r.nowFlg[6]);
		assertTrue(game.drew(game.bg(17)));
		game.tap(M);
		assertEquals("メニューも使えるようになりました。", game.message());
		// The last step clears the pending count, and the photo, background 17, is no longer
		// drawn.
		assertEquals(0, r.talk_adhoc_count);
		assertFalse(game.drew(game.bg(17)));
	}

	@Test
	public void twoWayChoice() {
		Game game = new Game().playing().at(2);
		game.tap(L);
		assertTrue(game.drew(game.gui(17)) && game.drew(game.gui(18)));
		game.tap(CHOICE2);
		// The second choice moves to scene 3 with its arrival message; the first stays in scene 2.
		assertEquals(3, game.renderer.nowScn);
		assertEquals("診療所に着いた。", game.message());
		game.tap(L);
		game.at(2).tap(L);
		game.tap(CHOICE1);
		assertEquals(2, game.renderer.nowScn);
		assertEquals("じゃあ、ゆっくりしていきな。", game.message());
	}

	@Test
	public void transitionSwitchesSceneInTheDark() {
		Game game = new Game().playing();
		game.press(R);
		assertEquals(1, game.renderer.effect_mode);
		game.frames(10);
		assertEquals(0, game.renderer.nowScn);
		// Ten frames into the transition the scene is already 0, while gui 0 is still drawn.
		assertTrue(game.drew(game.gui(0)));
		assertTrue(game.sounded("se_transition"));
	}

	@Test
	public void shakesDarkeningAndWindowStyles() {
		Game game = new Game().playing().at(2);
		game.press(M); // 2: shake with the anger mark
		// Each event's effect code sets its own effect_mode: code 2 gives 6 with the anger mark,
		// 10 gives 4, and 3 gives 5.
		assertEquals(6, game.renderer.effect_mode);
		assertTrue(game.drew(game.effect(4)) && game.drew(game.enemy(2)));
		game.frames(30);
		game.tap(M);
		game.press(R); // 10: shake alone
		assertEquals(4, game.renderer.effect_mode);
		assertFalse(game.drew(game.effect(4)));
		game.frames(30);
		game.tap(M);
		game.tap(TM); // 3: the scene darkened under the message
		assertEquals(5, game.renderer.effect_mode);
		assertEquals("空が急に暗くなった…", game.message());
		game.tap(M);
		game.at(3).tap(M); // 8: the second window
		// Code 8 switches to the second window, gui 16, and code 11 draws neither window.
		assertEquals(1, game.renderer.window_mode);
		assertTrue(game.drew(game.gui(16)));
		game.tap(M);
		game.renderer.nowFlg[0] = 7;
		game.at(0).tap(M); // 11: no window
		assertEquals("(机の上は散らかっている)", game.message());
		assertFalse(game.drew(game.gui(12)) || game.drew(game.gui(16)));
	}

	@Test
	public void wrongAccusationResetsToTheTutorialKeepingTheGifts() {
		Game game = new Game().playing();
		AndroidRenderer r = game.renderer;
		r.nowFlg[0] = 71;
		r.nowFlg[10] = 3;
		game.at(13).tap(L);
		game.tap(CHOICE2);
		assertEquals(0, r.game_mode);
		assertEquals(1, r.nowScn);
		// The wrong answer clears flag 0 but keeps flag 10 and the gift items 27 and 29, counting
		// just those two.
		assertEquals(0, r.nowFlg[0]);
		assertEquals(3, r.nowFlg[10]);
		assertEquals(1, r.itm[27]);
		assertEquals(1, r.itm[29]);
		assertEquals(2, r.now_item_num);
	}

	@Test
	public void rightAccusationClearsTheGameToTheCredits() {
		Game game = new Game().playing().at(13);
		game.tap(L);
		game.tap(CHOICE1);
		assertEquals(4, game.renderer.game_mode);
		assertTrue(game.drew(game.bg(31)));
		game.tap(BACK);
		assertEquals(1, game.renderer.game_mode);
		// BACK from the credits returns to play at scene 0.
		assertEquals(0, game.renderer.nowScn);
		game.tap(R); // the home door still answers
		assertEquals(2, game.renderer.nowScn);
	}

	@Test
	public void itemBarPagesPastFourItems() {
		Game game = new Game().playing().at(2);
		game.own(1, 2, 3, 4, 5);
		// Five items draw gui 8. After NEXT, page 1 draws gui 7 and slot 0 holds the second item,
		// so paging moves by one item.
		assertTrue(game.drew(game.gui(8)));
		game.tap(NEXT);
		assertEquals(1, game.renderer.page_num);
		assertTrue(game.drew(game.gui(7)));
		game.slot(0); // now the second item
		assertEquals(2, game.renderer.nowUse);
	}

	@Test
	public void enlargedItemShowsItsDescription() {
		Game game = new Game().playing().at(2);
		AndroidRenderer r = game.renderer;
		game.own(1);
		game.slot(0);
		// Tapping an unselected slot enlarges its item with gui 14, and a tap on it shows the
		// description; BACK closes it and clears the selection.
		assertEquals(1, r.view_item);
		assertTrue(game.drew(game.gui(14)));
		game.tap(M);
		assertEquals("村の地図だ。", game.message());
		game.tap(M);
		game.tap(BACK);
		assertEquals(0, r.view_item);
		assertEquals(0, r.nowUse);
	}

	@Test
	public void thrownItemMeetsItsOwnRowOrTheAnyItemRow() {
		Game game = new Game().playing().at(2);
		AndroidRenderer r = game.renderer;
		game.own(1, 2);
		game.slot(1);
		game.slot(1); // the selected bone is thrown
		assertEquals("犬が骨をくわえて去っていった。", game.message());
		assertEquals(0, r.itm[2]);
		// The bone has its own row at scene 2, so it is used up and sets flag 2.
		assertEquals(1, r.nowFlg[2]);
		game.tap(M);
		game.slot(0);
		game.slot(0);
		assertEquals("投げても何も起きなかった。", game.message());
		// The map has no row of its own, so the any-item row answers and the map is kept.
		assertEquals(1, r.itm[1]);
	}

	@Test
	public void flagsOpenHomeMenuAndSendBackTo13() {
		Game game = new Game().playing().at(0);
		AndroidRenderer r = game.renderer;
		r.nowFlg[0] = 6;
		game.frames(1);
		// The home menu is hidden at flag 0 = 6 and shown at 7, with its buttons gui 24 to 26.
		assertFalse(game.drew(game.gui(24)));
		r.nowFlg[0] = 7;
		game.frames(1);
		assertTrue(game.drew(game.gui(24)) && game.drew(game.gui(25)) && game.drew(game.gui(26)));
		game.tap(new int[] { 120, 443 });
		assertEquals(24, r.nowScn);
		game.at(16).tap(M); // the letter adds 64
		assertEquals(71, r.nowFlg[0]);
		assertTrue(game.musicPlays(4));
		game.tap(M);
		game.tap(BACK);
		// With flag 0 at 71, BACK leads to scene 13.
		assertEquals(13, r.nowScn);
	}

	@Test
	public void captureStartedByAnEventShowsItsArt() {
		Game game = new Game().playing().at(2);
		game.press(TL);
		assertEquals(1, game.renderer.detect_mode);
		assertTrue(game.drew(game.enemy(0)));
		game.frames(100);
		// The intro's art follows in steps: enemy 3 after 100 more frames, the effects 60 frames
		// later, and 20 frames after that the capture proper, detect_mode 2.
		assertTrue(game.drew(game.enemy(3)));
		game.frames(60);
		assertTrue(game.drew(game.effect(0)) && game.drew(game.effect(1)));
		game.frames(20);
		assertEquals(2, game.renderer.detect_mode);
		assertTrue(game.drew(game.effect(2)) && game.drew(game.bg(2)));
	}

	@Test
	public void scriptedCapsuleIsCaughtForItsItemThenCaptureIsLeft() {
		Game game = new Game().playing().at(2);
		AndroidRenderer r = game.renderer;
		r.nowFlg[6] = 1;
		game.tap(TOP_BAND);
		game.tap(TOP_BAND); // skips the intro
		assertEquals(2, r.detect_mode);
		game.touch(MotionEvent.ACTION_MOVE, 336, 616); // over the capsule at (300, 400)
		game.frames(2);
		// Moving over the capsule draws enemy 51.
		assertTrue(game.drew(game.enemy(51)));
		game.press(TOP_BAND); // waits for the catch
		assertEquals(2, r.detect_mode);
		game.frames(68);
		// 68 frames later the catch art is drawn; 25 more give the item, set flag 24 and open the
		// message.
		assertTrue(game.drew(game.enemy(52)) && game.drew(game.enemy(53)));
		assertTrue(game.drew(game.effect(6)) && game.drew(game.effect(7)));
		game.frames(25);
		assertEquals(1, r.itm[3]);
		assertEquals(1, r.nowFlg[24]);
		assertEquals("カプ太の中から<BR>虫眼鏡が出てきた！", game.message());
		game.tap(M);
		game.press(TOP_BAND);
		assertEquals(3, r.detect_mode);
		game.frames(60);
		assertEquals(0, r.detect_mode);
		// Leaving after the scripted catch passes through detect_mode 3 for 60 frames and moves
		// flag 24 on to 2.
		assertEquals(2, r.nowFlg[24]);
	}

	@Test
	public void captureButtonOnceItsFlagIsSetAndRandomCapsulesOnceTheirs() {
		Game game = new Game().playing().at(1);
		AndroidRenderer r = game.renderer;
		game.press(TOP_BAND);
		// Without flag 6, the top band does not start capture.
		assertEquals(0, r.detect_mode);
		r.nowFlg[6] = 1;
		game.press(TOP_BAND);
		assertEquals(1, r.detect_mode);
		// Before flag 24 is set, slot 4 stays empty; afterwards all five capsule slots are filled.
		assertEquals(0, r.enemy_instanse[4][1]);
		game.frames(1);
		game.tap(TOP_BAND); // skips the intro
		game.tap(TOP_BAND); // leaves
		r.nowFlg[24] = 1;
		game.press(TOP_BAND);
		for (int i = 0; i < 5; i++) {
			assertEquals(1, r.enemy_instanse[i][1]);
		}
	}

	@Test
	public void dialOpensTheSafeOrIsLetGo() {
		Game game = new Game().playing().at(15);
		AndroidRenderer r = game.renderer;
		game.tap(M);
		game.tap(M);
		// Two taps on M open the dial, scene_mode 4.
		assertEquals(4, r.scene_mode);
		game.tap(new int[] { 10, 160 }); // let go
		// Letting go returns to scene 15 with its message.
		assertEquals(15, r.nowScn);
		assertEquals("ダイヤルから手を離した…。", game.message());
		game.tap(M);
		game.tap(M);
		game.tap(M);
		int[] turns = { 2, 3, 2, 7 };
		for (int wheel = 0; wheel < 4; wheel++) {
			for (int t = 0; t < turns[wheel]; t++) {
				// Each tap turns one wheel once. The wheels sit at x 64, 128, 192 and 256, and the
				// turns listed open the safe into scene 16 with flag 4 set.
				game.tap(new int[] { 64 + 64 * wheel, 96 });
			}
		}
		assertEquals(16, r.nowScn);
		assertEquals(1, r.nowFlg[4]);
	}

	@Test
	public void everyThingDrawnHasItsOwnArtAndEverySoundItsFile() {
		Game game = new Game();
		AndroidRenderer r = game.renderer;
		java.util.Set<Integer> seen = new java.util.HashSet<>();
		int[][] used = { { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 },
				{ 0, 1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 31 }, { 0, 1, 2, 3, 4, 5, 51, 52, 53 },
				{ 0, 1, 2, 3, 4, 5, 6, 7 }, { 1, 2, 3, 4, 5, 6, 27, 29, 30, 31 } };
		int[][][][] tables = { r.gui, r.bg, r.enemy, r.effect, r.item };
		for (int t = 0; t < tables.length; t++) {
			for (int i : used[t]) {
				int symbol = tables[t][i][3][0];
				// Each used entry of gui, bg, enemy, effect and item must name a symbol that no
				// other entry uses, with a texture loaded.
				assertTrue("table " + t + " entry " + i, seen.add(symbol) && r.symbolSprite[symbol].textureNo != 0);
			}
		}
		String[] sounds = r.openAsesetTxt("se.txt").trim().split("/");
		// se.txt lists sound names separated by '/'; the first 63 of them and all five music
		// tracks must be raw resources.
		for (int i = 0; i < 63; i++) {
			assertTrue("se " + i, game.raw(sounds[i]) != 0);
		}
		for (int track = 0; track < 5; track++) {
			assertTrue("bgm " + track, game.raw(r.bgm_name[track]) != 0);
		}
		r.game_mode = 3;
		game.frames(1);
		assertTrue(game.drew(game.bg(31))); // the shop's background
	}
}
