/*
 * Robolectric tests of the First menu, run against a score web service reached through the HTTP
 * proxy setting. Before each test the service starts with current version 1.0, and after the test
 * it stops. Each test saves the level or sets the network state the menu reads, builds the
 * activity, and runs the looper with Game.until while the menu fills its views in the background.
 * The tests check the best-player line, the no-score and no-network messages, the signed-in name,
 * the screen and click log each button produces, and the update prompt for an older version.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import airhockeywebservice.AirHockeyWebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu: the best player at your level, the buttons with their click logs, your signed-in name. */
@RunWith(RobolectricTestRunner.class)
public class FirstTest {

	/**
	 * Created before each test and stopped after it; the update test swaps it for a service with
	 * another version.
	 */
	AirHockeyWebService service;

	@Before
	public void start() throws Exception {
		service = Game.webService("1.0");
	}

	@After
	public void stop() {
		service.stop();
	}

	/**
	 * The level is saved first so that the menu built next finds it. The best-player text is
	 * filled in the background, so the looper runs until the text is not empty.
	 */
	TextView bestPlayerOf(String level) throws Exception {
		Game.saveLevel(level);
		First menu = Robolectric.buildActivity(First.class).setup().get();
		TextView bestPlayer = menu.findViewById(R.id.best_player);
		Game.until("the best player", () -> bestPlayer.getText().length() > 0);
		return bestPlayer;
	}

	@Test
	public void theBestPlayerIsTheLargestLeadAtYourLevel() throws Exception {
		// The Medium leads are 5 and 6, so the 7 - 1 row wins, and its 10 s left show as 120 - 10
		// = 110.00 sec. The Hard 7 - 0 row has a larger lead but is at another level.
		Game.score("Ayse", 7, 2, 90, "Medium");
		Game.score("Mehmet", 7, 1, 10, "Medium");
		Game.score("Zeynep", 7, 0, 100, "Hard");
		String shown = bestPlayerOf("Medium").getText().toString();
		assertTrue(shown, shown.contains("'Mehmet'") && shown.contains("'7 - 1'") && shown.contains("'110.00 sec.'")
				&& shown.contains("'Medium'"));
	}

	@Test
	public void aLevelWithNoScoreOrNoNetworkSaysSo() throws Exception {
		Game.score("Ayse", 7, 2, 90, "Medium");
		// Hard has no score, so the menu says there is no best player.
		assertTrue(bestPlayerOf("Hard").getText().toString().startsWith("There is no best player at 'Hard' level."));

		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the message is already set after setup without any waiting, and
		// the online play button is hidden.
		shadowOf(network).setActiveNetworkInfo(null);
		First menu = Robolectric.buildActivity(First.class).setup().get();
		assertEquals("No Internet Access to see who is the best player!",
				((TextView) menu.findViewById(R.id.best_player)).getText().toString());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.online_play).getVisibility());
	}

	@Test
	public void signingInShowsAndSavesYourName() throws Exception {
		// Setup signs in; the saved nickname starts with "Player", and the change-name button
		// greets it.
		First menu = Robolectric.buildActivity(First.class).setup().get();
		String name = RuntimeEnvironment.getApplication().getSharedPreferences("sharedSettings", 0).getString("nickname", "");
		assertTrue(name, name.startsWith("Player"));
		assertEquals("Welcome " + name, ((Button) menu.findViewById(R.id.change_your_name)).getText().toString());
	}

	@Test
	public void eachButtonOpensItsScreenAndLogsItsClick() throws Exception {
		// Wi-Fi gets the loopback address before the menu is built, since the first two buttons
		// open the Wi-Fi game screens.
		Game.wifiOnThisMachine();
		First menu = Robolectric.buildActivity(First.class).setup().get();

		int[] buttons = {R.id.yeni_oyun_kur, R.id.oyuna_baglan, R.id.single, R.id.high_scores, R.id.online_play, R.id.ayarlar};
		List<String> opened = new ArrayList<String>();
		for (int button : buttons) {
			// A laid-out height shows the button can be touched, not just found.
			assertTrue("a button to touch", menu.findViewById(button).getHeight() > 0);
			menu.findViewById(button).performClick();
			Intent next = Game.nextStarted();
			opened.add(next.getComponent().getShortClassName());
			// You vs Computer goes through Settings with isSingle true. Online play carries the
			// country code and the menu's display name.
			if (button == R.id.single) {
				assertTrue(next.getBooleanExtra("isSingle", false));
			} else if (button == R.id.online_play) {
				assertEquals("us", next.getStringExtra("countryCode"));
				assertEquals(menu.displayName, next.getStringExtra("playerName"));
			}
		}
		assertEquals("[.ServerUDP, .ClientUDP, .Settings, .HighScores, .OnlinePlay1, .Settings]", opened.toString());

		// Click logs reach the service in the background, so the test waits for one log per
		// button, six in all.
		Game.until("the click logs", () -> service.clickLogs.size() == buttons.length);
		List<String> logged = new ArrayList<String>();
		for (Map<String, String> log : service.clickLogs) {
			assertEquals("Air Hockey Wi-Fi", log.get("appName"));
			logged.add(log.get("className"));
		}
		// Logs name the feature, not the screen opened: the single button opens Settings but logs
		// SinglePlay.java, and online play opens OnlinePlay1 but logs OnlinePlay.java.
		assertEquals("[ServerUDP.java, ClientUDP.java, SinglePlay.java, HighScores.java, OnlinePlay.java, Settings.java]",
				logged.toString());
	}

	@Test
	public void onlinePlayWithAnOlderVersionAsksForTheUpdate() throws Exception {
		// The service from @Before is stopped first. Then a service with current version 2.0 takes
		// over the proxy setting, which makes this app the older version.
		service.stop();
		service = Game.webService("2.0");
		First menu = Robolectric.buildActivity(First.class).setup().get();
		menu.findViewById(R.id.online_play).performClick();
		Game.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
				.startsWith("A newer version is available! Please Update Game."));
	}
}
