/*
 * Stand-in for the ad client's listener (an ad service is not rebuilt here): the callbacks that
 * MenuPrincipal and Principio implement, and the ad types that they ask for.
 */
package com.inapp.sdk;

public interface AdCallbackListener {

	enum AdType {
		smartwall
	}

	void onSDKIntegrationError(String message);

	void onAdError(String message);

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdCached(AdType type);

	void onVideoAdFinished();

	void onVideoAdShowing();
}
