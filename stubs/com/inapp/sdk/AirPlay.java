/*
 * Stand-in for the ad client (an ad service is not rebuilt here). It shows no ad: it only tells
 * its listener what happens. startSmartWallAd caches an ad; showCachedAd shows and closes the
 * cached one, or reports an error when none is cached.
 */
package com.inapp.sdk;

import android.app.Activity;

public class AirPlay {

	private final AdCallbackListener listener;
	private AdCallbackListener.AdType cached;

	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
		this.listener = listener;
	}

	public void startSmartWallAd() {
		cached = AdCallbackListener.AdType.smartwall;
		listener.onAdCached(cached);
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType type) {
		if (cached != type) {
			listener.onAdError("No ad cached: " + type);
			return;
		}
		cached = null;
		listener.onSmartWallAdShowing();
		listener.onSmartWallAdClosed();
	}
}
