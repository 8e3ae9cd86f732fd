/*
 * Checks the high-score screen against the score service the proxy points at. shownAt saves a
 * level, builds HighScores and runs the looper until its background request fills the view.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import airhockeywebservice.AirHockeyWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

	String shownAt(String level) throws Exception {
		Game.saveLevel(level);
		HighScores screen = Robolectric.buildActivity(HighScores.class).setup().get();
		TextView scores = screen.findViewById(R.id.scores);
		Game.until("the high scores", () -> scores.getText().length() > 0);
		return scores.getText().toString();
	}

	@Test
	public void listsTheScoresOfTheSavedLevelBestFirst() throws Exception {
		AirHockeyWebService service = Game.webService("1.0");
		Game.score("Ayse", 7, 2, 90, "Medium");
		Game.score("Mehmet", 7, 1, 10, "Medium");
		Game.score("Zeynep", 7, 0, 100, "Hard");
		// Only the two Medium rows arrive, best lead first, and times left of 10 and 90 show as
		// 110.00 and 30.00 sec.
		String[] lines = shownAt("Medium").split("\n");
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].startsWith("1. Mehmet   7 - 1   110.00 sec.   Medium   "));
		assertTrue(lines[1], lines[1].startsWith("2. Ayse   7 - 2   30.00 sec.   Medium   "));

		assertEquals("There is no high score at 'Easy' level yet.", shownAt("Easy"));
		service.stop();
		// With the service stopped, the request gets no JSON, so the no-internet text appears.
		assertEquals("No Internet Access to see highscores!", shownAt("Medium"));
	}
}
