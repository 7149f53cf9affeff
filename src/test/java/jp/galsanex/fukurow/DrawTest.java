package jp.galsanex.fukurow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GLRecorder;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

	@Test
	public void frameOfSheetReachesGlThroughSprite() {
		GLRecorder gl = new GLRecorder();
		AndroidRenderer r = new AndroidRenderer(RuntimeEnvironment.getApplication());
		r.onSurfaceChanged(gl.gl, 1280, 1920);
		// sheet 7: frames 48 x 32, 4 a row
		r.symbol[7][9][0] = 48;
		r.symbol[7][10][0] = 32;
		r.symbol[7][12][0] = 4;
		r.symbolSprite[7].textureNo = 5;
		r.drawImageWuah(gl.gl, 7, 6, 100, 200, 64, 40, 0.55f);

		GLRecorder.Draw d = gl.frame.get(0);
		assertEquals(5, d.texture);
		// frame 6 is row 1, column 2; read upward from the frame's last row
		assertArrayEquals(new int[] { 96, 63, 48, -31 }, d.crop);
		assertEquals(0.5f, d.color[3], 0f);
		// magnification 2: 128 x 80 at x 200, y 1920 - (400 + 80)
		assertEquals(200f, d.x, 0f);
		assertEquals(1440f, d.y, 0f);
		assertEquals(128f, d.width, 0f);
		assertEquals(80f, d.height, 0f);
	}
}
