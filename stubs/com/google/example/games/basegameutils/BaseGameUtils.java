// Stand-in for the Play Games samples' BaseGameUtils: the sign-in stand-in never fails,
// so there is nothing to resolve or show.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		return false;
	}

	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
	}
}
