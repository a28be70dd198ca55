// Stand-in for the GDT ad SDK, which can't be had here: the banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
