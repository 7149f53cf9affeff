package com.jirbo.adcolony;

import android.app.Activity;

/**
 * Stand-in for the AdColony video-ad SDK, which is not rebuilt here. It keeps no session: pause and
 * resume do nothing, and a shown video is reported as watched to the one registered listener.
 */
public class AdColony {

	/** Told how each shown video ended. */
	public interface Listener {
		void onVideoEnded(boolean watched);
	}

	static Listener listener;

	public static void setListener(Listener l) {
		listener = l;
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
