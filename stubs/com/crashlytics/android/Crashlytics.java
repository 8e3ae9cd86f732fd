// Stand-in for the Crashlytics crash reporter: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
