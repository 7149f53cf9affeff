package jp.galsanex.fukurow;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Launcher: shows the game's GL view and passes pause and resume on to it.
 */
public class MainActivity extends Activity {

	AndroidGLview glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new AndroidGLview(this);
		setContentView(glView);
		if (Build.VERSION.SDK_INT >= 33) {
			requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}
}
