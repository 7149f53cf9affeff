package jp.galsanex.fukurow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GLRecorder;

/** drawImageWuah's frame crop, alpha and screen rectangle reach GL through Sprite2d. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	private static GLRecorder.Draw find(Game game, int symbol, int cropX, int cropY) {
		for (GLRecorder.Draw d : game.gl.frame) {
			if (d.texture == game.renderer.symbolSprite[symbol].textureNo && d.crop[0] == cropX && d.crop[1] == cropY) {
				return d;
			}
		}
		throw new AssertionError("not drawn");
	}

	@Test
	public void sheetFramesReachGlCroppedPlacedAndFaded() {
		Game game = new Game().playing();
		game.renderer.onSurfaceChanged(game.gl.gl, 1280, 1920); // twice the 640 x 960 layout
		game.touch(MotionEvent.ACTION_DOWN, 400, 800); // tap space (100, 200): the tap ring at (200, 400)
		game.frames(1);

		// the digit sheet has 4 frames of 32 x 64 a row: the slash, frame 10, is row 2, column 2
		GLRecorder.Draw slash = find(game, game.gui(2), 64, 191);
		assertArrayEquals(new int[] { 64, 191, 32, -63 }, slash.crop);
		assertEquals(1f, slash.color[3], 0f);
		assertArrayEquals(new float[] { 412, 1920 - 20 - 128, 64, 128 }, new float[] { slash.x, slash.y, slash.width, slash.height }, 0f);

		// the tap ring sheet has 2 frames of 32 x 32 a row: frame 1, drawn at 0.9
		GLRecorder.Draw ring = find(game, game.effect(3), 32, 31);
		assertArrayEquals(new int[] { 32, 31, 32, -31 }, ring.crop);
		assertEquals(0.9f, ring.color[3], 0f);
		assertArrayEquals(new float[] { 368, 1920 - 768 - 64, 64, 64 }, new float[] { ring.x, ring.y, ring.width, ring.height }, 0f);
	}
}
