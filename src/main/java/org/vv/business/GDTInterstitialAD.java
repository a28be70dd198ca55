/*
 * Shows an interstitial ad only on some constructions, chosen at random. When the draw succeeds it
 * builds the ad with the shared ids, and its listener shows the ad as soon as it arrives or logs
 * the failure.
 */
package org.vv.business;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import java.util.Random;

public class GDTInterstitialAD
{
	private InterstitialAD interAd;
	private static final String TAG = "gdt";
	int seed = 8;
	public GDTInterstitialAD(Activity context,int seed){
		this.seed =seed;
		  Random random = new Random(System.currentTimeMillis());
		  // nextInt(seed) returns 0 to seed-1, so an ad is requested with chance 1/seed; for
		  // example, seed 8 gives one chance in eight. seed must be positive or nextInt throws
		  // IllegalArgumentException.
		  if(random.nextInt(seed) == 0){
			  interAd = new InterstitialAD(context, Constants.APPID, Constants.InterstitialPosID);
		       
		        interAd.setADListener(new AbstractInterstitialADListener() {
		        	
		            @Override
		            public void onADReceive() {
		                // Showing from the receive callback means no later call is needed to
		                // display the ad once loading succeeds.
		                interAd.show();
		            }

		            @Override
		            public void onNoAD(AdError arg0) {
		                Log.i(TAG, "LoadInterstitialAd Fail:" + arg0);
		            }

		        });
		        interAd.loadAD();
		
		  }
		   
	}
}
