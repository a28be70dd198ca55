// Stand-in for the GDT ad SDK, which can't be had here. There is no ad server, so loadAD()
// serves no ad and answers the listener's onNoAD, and show() has nothing to show.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(new AdError(0, "no ad server in this build"));
		}
	}

	public void show() {
	}
}
