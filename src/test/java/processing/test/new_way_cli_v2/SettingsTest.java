/*
 * Tests the Settings screen. Choices made with its buttons and the frame rate field are saved to
 * shared settings when the save button is pressed, and they are shown again when the screen
 * reopens. With isSingle, the same button reads PLAY and starts SinglePlay at the chosen level. An
 * empty frame rate leaves the saved one.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * false makes the save button return to First; true makes it start SinglePlay.
	 */
	Settings open(boolean isSingle) {
		return Robolectric.buildActivity(Settings.class, new Intent().putExtra("isSingle", isSingle)).setup().get();
	}

	@Test
	public void saveKeepsTheChoicesAndShowsThemAgain() throws Exception {
		Settings settings = open(false);
		// Each click steps one choice forward or back. The colours saved become Yellow, Pink, Pink
		// and Gray, and the reopened screen's indexes become 2, 4, 4 and 6.
		settings.findViewById(R.id.yournext).performClick();
		settings.findViewById(R.id.rivalback).performClick();
		settings.findViewById(R.id.ballnext).performClick();
		settings.findViewById(R.id.groundback).performClick();
		settings.findViewById(R.id.groundback).performClick();
		// A width above zero shows each level button was laid out to be touched.
		for (int level : new int[] {R.id.easy, R.id.medium, R.id.hard, R.id.insane, R.id.fucker}) {
			assertTrue("a level button to touch", settings.findViewById(level).getWidth() > 0);
		}
		// Hard is saved as "Hard" with seviyeid 2.
		settings.findViewById(R.id.hard).performClick();
		((EditText) settings.findViewById(R.id.framerate)).setText("30");
		settings.findViewById(R.id.frameratekaydet).performClick();
		assertEquals(".First", Game.nextStarted().getComponent().getShortClassName());

		SharedPreferences saved = settings.getSharedPreferences("sharedSettings", 0);
		assertEquals(30, saved.getInt("framerate", 0));
		assertEquals("Yellow", saved.getString("oyuncu1renk", ""));
		assertEquals("Pink", saved.getString("oyuncu2renk", ""));
		assertEquals("Pink", saved.getString("toprenk", ""));
		assertEquals("Gray", saved.getString("zeminrenk", ""));
		assertEquals("Hard", saved.getString("level", ""));
		assertEquals(2, saved.getInt("seviyeid", 0));

		// A new screen reads the saved choices back into its field and indexes.
		Settings again = open(false);
		assertEquals("30", ((EditText) again.findViewById(R.id.framerate)).getText().toString());
		assertEquals("[2, 4, 4, 6, Hard]", "[" + again.yourI + ", " + again.rivalI + ", " + again.ballI + ", "
				+ again.groundI + ", " + again.levelButon + "]");
	}

	@Test
	public void youVsComputerPlaysWithWhatItSaves() throws Exception {
		Settings settings = open(true);
		Button play = settings.findViewById(R.id.frameratekaydet);
		assertEquals("PLAY", play.getText().toString());
		settings.findViewById(R.id.easy).performClick();
		play.performClick();
		assertEquals(".SinglePlay", Game.nextStarted().getComponent().getShortClassName());
		SinglePlay game = Robolectric.buildActivity(SinglePlay.class).setup().get();
		// Easy makes the game's seviye 3, which SinglePlayTest shows is the bot's step per frame.
		assertEquals(3f, game.seviye, 0);
	}

	@Test
	public void saveWithNoFrameRateKeepsTheOneSaved() throws Exception {
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("sharedSettings", 0);
		saved.edit().putInt("framerate", 30).commit();
		Settings settings = open(false);
		((EditText) settings.findViewById(R.id.framerate)).setText("");
		settings.findViewById(R.id.frameratekaydet).performClick();
		assertEquals(".First", Game.nextStarted().getComponent().getShortClassName());
		assertEquals(30, saved.getInt("framerate", 0));
	}
}
