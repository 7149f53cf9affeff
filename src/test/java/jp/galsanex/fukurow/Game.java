package jp.galsanex.fukurow;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import standin.GLRecorder;

/** Test helper: the started game, driven in the 320 x 480 tap space the renderer reads. */
class Game extends Play {

	// centres of the tap boxes that the game's scenes use
	static final int[] L = { 55, 240 }, M = { 160, 240 }, R = { 265, 240 };
	static final int[] TL = { 55, 100 }, TM = { 160, 100 }, TR = { 265, 100 };
	static final int[] BACK = { 167, 443 }, PREV = { 32, 443 }, NEXT = { 288, 443 };
	static final int[] CHOICE1 = { 90, 440 }, CHOICE2 = { 230, 440 }, TOP_BAND = { 160, 20 };

	Game() {
		start();
	}

	/** In play at scene 1 as a new game, as the title's continue leaves it. */
	Game playing() {
		renderer.game_mode = 1;
		frames(1);
		return this;
	}

	Game at(int scene) {
		renderer.nowScn = scene;
		renderer.nowScnPeople = 0;
		renderer.nowScnMiniwindow = 0;
		renderer.adv_init = 0;
		frames(1);
		return this;
	}

	void tap(int[] point) {
		tap(point[0] * 2, point[1] * 2);
	}

	/** A tap handled on the next frame, leaving what the frame after it shows. */
	void press(int[] point) {
		touch(MotionEvent.ACTION_DOWN, point[0] * 2, point[1] * 2);
		touch(MotionEvent.ACTION_UP, point[0] * 2, point[1] * 2);
		frames(2);
	}

	/** Item bar slot n (0 to 3). */
	void slot(int n) {
		tap(new int[] { 35 + 80 * n, 370 });
	}

	// the symbol (art) that a table entry names
	int gui(int i) {
		return renderer.gui[i][3][0];
	}

	int bg(int i) {
		return renderer.bg[i][3][0];
	}

	int enemy(int i) {
		return renderer.enemy[i][3][0];
	}

	int effect(int i) {
		return renderer.effect[i][3][0];
	}

	boolean drew(int symbolId) {
		int texture = renderer.symbolSprite[symbolId].textureNo;
		for (GLRecorder.Draw d : gl.frame) {
			if (d.texture == texture) {
				return true;
			}
		}
		return false;
	}

	int raw(String name) {
		return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
	}

	boolean sounded(String name) {
		return shadowOf(renderer.se_hold).wasResourcePlayed(raw(name));
	}

	boolean musicPlays(int track) {
		for (int i = 0; i < 3; i++) {
			if (renderer.bgm_res_num[i] == track && renderer.bgm_hold[i].isPlaying()) {
				return true;
			}
		}
		return false;
	}

	void own(int... items) {
		for (int i : items) {
			renderer.itm[i] = 1;
			renderer.now_item_num++;
		}
		frames(1);
	}

	String message() {
		return renderer.mes_open == 1 ? renderer.mesTmp : "";
	}
}
