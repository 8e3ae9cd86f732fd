// Stand-in for the AdBuddiz ad SDK: it caches and shows nothing.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

	public static void setPublisherKey(String key) {
	}

	public static void cacheAds(Activity activity) {
	}
}
