package processing.test.new_way_cli_v2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;


import airhockeywebservice.AirHockeyWebService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import processing.core.PApplet;

/** What the tests share: the web service stand-in behind the proxy setting, and the passing of time. */
class Game {

	/** Starts the web service stand-in with this version as the current one and points the app's addresses at it. */
	static AirHockeyWebService webService(String currentVersion) throws Exception {
		// The app's addresses name other hosts. With the proxy set to this machine, every plain
		// HTTP request goes to the service on its port instead.
		AirHockeyWebService service = new AirHockeyWebService(0, currentVersion);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + service.port());
		return service;
	}

	/** Runs the main looper's frames and tasks, as time passes, until the condition holds. */
	static void until(String what, BooleanSupplier condition) throws InterruptedException {
		// Gives up after 20 s of real time. Each turn advances the looper 17 ms, about one frame
		// at 60 per second, then sleeps 3 ms so background tasks can answer.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(3);
		}
		fail("timed out waiting for " + what);
	}

	/** Runs the main looper until an activity is started, and returns its Intent. */
	static Intent nextStarted() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] started = new Intent[1];
		// getNextStartedActivity takes the Intent off the queue, so it is kept in the array to be
		// returned; a lambda can't assign a local variable.
		until("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		return started[0];
	}

	/** A finger on the sketch's screen: ACTION_DOWN, ACTION_MOVE or ACTION_UP at x, y. */
	static void touch(PApplet sketch, int action, float x, float y) {
		// Down time and event time are both 0, and no meta state is set.
		sketch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Sends a score to the web service as a won game does. */
	static void score(String userName, int userScore, int rivalScore, float timeLeft, String level) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("userScore", "" + userScore));
		params.add(new BasicNameValuePair("rivalScore", "" + rivalScore));
		// The time sent is the time left; HighScores shows 120 minus it.
		params.add(new BasicNameValuePair("time", "" + timeLeft));
		params.add(new BasicNameValuePair("level", level));
		params.add(new BasicNameValuePair("idOfPhone", "test"));
		new JSONParser().makeHttpRequest("http://scores.example/airHockeyWebService/insert_scores.php", "POST", params);
	}

	static void saveLevel(String level) {
		// commit writes before returning, so an activity built right after reads this level.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedSettings", 0).edit().putString("level", level).commit();
	}

	/** Gives Wi-Fi this machine's address, 127.0.0.1, so that the Wi-Fi game stays on this machine. */
	static void wifiOnThisMachine() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wifi).setConnectionInfo(info);
	}
}
