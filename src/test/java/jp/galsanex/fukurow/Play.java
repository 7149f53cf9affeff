package jp.galsanex.fukurow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GLRecorder;

/**
 * Starts the game under Robolectric, the host: launches MainActivity, does the GL thread's part with
 * the GL stand-in (surface created, changed to 640 x 960, then frames), feeds the touches given as raw
 * "x,y" pairs through the view and after each prints what the screen shows. Kept out of the normal
 * test run: mvn -q test -Dtest=Play -Dtaps="320,400 320,400"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	final GLRecorder gl = new GLRecorder();
	MainActivity activity;
	AndroidRenderer renderer;

	void start() {
		// a device plays the raw files; the host is told they are media
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		renderer = activity.glView.renderer;
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 640, 960);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl.gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		activity.glView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at raw pixels (it also moves the capture drag point there), then the frames its effects take. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(100);
	}

	String screen() {
		AndroidRenderer r = renderer;
		boolean shown = r.game_mode == 0 || r.game_mode == 1 && r.mes_open == 1;
		return "mode " + r.game_mode + "  scene " + r.nowScn + "  [" + (shown ? r.mesTmp.replace("<BR>", " ") : "")
				+ "]  Lv " + r.p_lv + "  exp " + r.p_exp + "/" + r.max_exp + "  money " + r.p_money
				+ "  eye " + r.eye_now + "/" + r.eye_max;
	}

	@Test
	public void play() {
		start();
		frames(1);
		System.out.println(screen());
		for (String pair : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!pair.isEmpty()) {
				String[] xy = pair.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				System.out.println(pair + "  ->  " + screen());
			}
		}
	}
}
