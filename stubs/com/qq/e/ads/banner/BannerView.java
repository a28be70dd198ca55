// Stand-in for the GDT ad SDK, which can't be had here: an empty banner view. There is no ad
// server, so loadAD() serves no ad and answers the listener's onNoAD.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	public void setRefresh(int seconds) {
	}

	public void setShowClose(boolean showClose) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(new AdError(0, "no ad server in this build"));
		}
	}
}
