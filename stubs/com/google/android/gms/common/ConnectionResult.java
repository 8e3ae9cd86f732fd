// Stand-in for Google Play services' ConnectionResult: the sign-in stand-in never fails.
package com.google.android.gms.common;

public class ConnectionResult {
}
