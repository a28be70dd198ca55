/*
 * Creates a banner ad and puts it on screen inside its constructor. The view is built with the
 * shared app and banner position ids, refreshes itself and shows a close button. Its listener only
 * logs the no-ad and received events. The constructor then inflates the ad layout into the
 * activity's ll_ad container, adds the banner to ad_layout and starts loading.
 */
package org.vv.business;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import org.vv.testing.all.R;

public class GDTBanner
{

	private BannerView banner;
	private static final String TAG = "GDTBanner";
	public GDTBanner(Activity activity){
		
		 banner = new BannerView(activity, ADSize.BANNER, Constants.APPID,
	                Constants.BannerPosID);
	        banner.setRefresh(30);
	        banner.setShowClose(true);
	        banner.setADListener(new AbstractBannerADListener() {

	            @Override
	            public void onNoAD(AdError arg0) {
	                Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0.getErrorCode());
	            }
	            
	            @Override
	            public void onADReceiv() {
	                Log.i(TAG,"ONBannerReceive");
	            }
	        });
		 // With a non-null root, inflate attaches the inflated layout to ll_ad and returns ll_ad
		 // itself, so the activity's content must already contain ll_ad before this constructor
		 // runs.
		 View layout = activity.getLayoutInflater().inflate(R.layout.ad, 
				 (ViewGroup) activity.findViewById(R.id.ll_ad));//确定出确实的View容器
		 
		 // The lookup searches inside ll_ad, so the inflated ad layout must define ad_layout as a
		 // LinearLayout or the cast fails.
		 LinearLayout adLayout = (LinearLayout)layout.findViewById(R.id.ad_layout);
		 
		   adLayout.addView(banner);
		   banner.loadAD();
	}
	
}
