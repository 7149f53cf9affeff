package com.jirbo.adcolony;

/**
 * Stand-in for the SDK's rewarded video ad: show() plays no video and reports it as watched to the
 * listener set with AdColony.setListener.
 */
public class AdColonyV4VCAd {

	public AdColonyV4VCAd(String zone) {
	}

	public void show() {
		if (AdColony.listener != null) {
			AdColony.listener.onVideoEnded(true);
		}
	}
}
