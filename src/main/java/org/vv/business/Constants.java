/*
 * Holds the app id and the ad position ids that the banner and interstitial classes pass to the ad
 * SDK.
 */
package org.vv.business;

public class Constants{
	
	public final static String APPID = "YOUR_APP_ID";
	
	public static final String BannerPosID="YOUR_BANNER_POS_ID";
	public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
	public static final String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
}
