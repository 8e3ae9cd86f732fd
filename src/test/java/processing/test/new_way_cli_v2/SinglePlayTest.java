/*
 * Drives You vs Computer through its Processing frames and touch events under Robolectric. play
 * saves a level and builds SinglePlay, and frames runs the main looper for 17 ms per frame. Tests
 * then set fields such as the ball position, the scores or the clock directly and read the result.
 * They cover goals, the paddle's limits, the bot's speed per level, pause and restart, sending a
 * won game's score once, and the clock running out.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import airhockeywebservice.AirHockeyWebService;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** You vs Computer, driven through the sketch's frames and touches. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayTest {

	static SinglePlay play(String level) {
		Game.saveLevel(level);
		return Robolectric.buildActivity(SinglePlay.class).setup().get();
	}

	/**
	 * Each frame is 17 ms of looper time, so count frames take count × 17 ms.
	 */
	static void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * count));
	}

	@Test
	public void aGoalCountsForTheOtherSideAndResetsThePositions() {
		SinglePlay game = play("Medium");
		int w = game.displayWidth, h = game.displayHeight;
		// A ball at the centre above the top edge scores for oyuncu1 and restarts at h/2 - r, in
		// the rival's half. A ball past the bottom scores for oyuncu2 and restarts at h/2 + r.
		// With h = 800 and r = 40, those are 360 and 440.
		game.x = w / 2;
		game.y = -game.r;
		frames(1);
		assertEquals("[1, 0]", "[" + game.oyuncu1 + ", " + game.oyuncu2 + "]");
		assertEquals(h / 2 - game.r, game.y, 0.5);

		game.y = h + game.r;
		frames(1);
		assertEquals("[1, 1]", "[" + game.oyuncu1 + ", " + game.oyuncu2 + "]");
		assertEquals(h / 2 + game.r, game.y, 0.5);
	}

	@Test
	@Config(qualifiers = "w360dp-h780dp")
	public void aTallScreenHasItsPictures() {
		SinglePlay game = play("Medium");
		assertTrue(game.bg != null && game.topResim != null && game.oyuncu1Resim != null && game.oyuncu2Resim != null);
	}

	@Test
	public void yourPaddleFollowsYourFingerWithinYourHalf() {
		SinglePlay game = play("Medium");
		int h = game.displayHeight;
		// The touch must start on the paddle to grab it.
		Game.touch(game, MotionEvent.ACTION_DOWN, game.x1, game.y1);
		Game.touch(game, MotionEvent.ACTION_MOVE, 100, h - 100);
		frames(1);
		assertEquals(100, game.x1, 0);
		assertEquals(h - 100, game.y1, 0);
		// A move into the rival's half stops the paddle where its edge meets the centre line, y =
		// h/2 + oyuncuR/2.
		Game.touch(game, MotionEvent.ACTION_MOVE, 100, 20);
		frames(1);
		assertEquals(h / 2 + game.oyuncuR / 2, game.y1, 0);

		// After the finger lifts, moves no longer move the paddle.
		Game.touch(game, MotionEvent.ACTION_UP, 100, 20);
		Game.touch(game, MotionEvent.ACTION_MOVE, 200, h - 50);
		frames(1);
		assertEquals(100, game.x1, 0);
	}

	@Test
	public void theBotMovesAtItsLevelsSpeed() {
		for (String level : new String[] {"Easy", "Fucker"}) {
			SinglePlay game = play(level);
			frames(1);
			// The ball sits near the right edge at a quarter of the height, so the bot steps
			// toward it by exactly seviye pixels in one frame.
			game.x = game.displayWidth - 40;
			game.y = game.displayHeight / 4;
			float before = game.x2;
			frames(1);
			assertEquals(level, game.seviye, game.x2 - before, 0);
		}
	}

	@Test
	public void pauseMenuRestartStartsAgainFromNothing() {
		SinglePlay game = play("Medium");
		game.oyuncu1 = 3;
		game.oyuncu2 = 2;
		frames(10);
		// (50, 50) is inside the 100-pixel pause button.
		Game.touch(game, MotionEvent.ACTION_DOWN, 50, 50);
		frames(2);
		assertTrue(game.pause);
		int clock = game.sayac;
		frames(10);
		// The clock sayac stands still while paused.
		assertEquals(clock, game.sayac);

		// y = h/4 falls between h/6 and h/3, the restart band of the pause menu, and x = 200
		// clears the pause button.
		Game.touch(game, MotionEvent.ACTION_DOWN, 200, game.displayHeight / 4);
		frames(10);
		assertFalse(game.pause);
		assertEquals("[0, 0]", "[" + game.oyuncu1 + ", " + game.oyuncu2 + "]");
		// The clock starts again from 7200, allowing for up to 15 frames already counted.
		assertTrue("the clock starts again", game.sayac > 7200 - 15);
	}

	@Test
	public void aWonGameSendsItsScoreOnceAndLeadsItsLevel() throws Exception {
		AirHockeyWebService service = Game.webService("1.0");
		SinglePlay game = play("Hard");
		// The score is 6 - 2, so one goal makes 7 - 2 and ends the game at Hard.
		game.oyuncu1 = 6;
		game.oyuncu2 = 2;
		frames(60);
		game.x = game.displayWidth / 2;
		game.y = -game.r;
		frames(10);
		assertTrue(game.oyunbitti);
		Game.until("the score", () -> service.scores.size() > 0);
		frames(10);
		// Ten more frames must not send the score again.
		assertEquals(1, service.scores.size());
		Map<String, String> score = service.scores.get(0);
		assertTrue(score.get("userName"), score.get("userName").startsWith("Guest"));
		assertEquals("[7, 2, Hard]", "[" + score.get("userScore") + ", " + score.get("rivalScore") + ", " + score.get("level") + "]");
		float timeLeft = Float.parseFloat(score.get("time"));
		// About 70 frames of 17 ms, or 1.19 s, have run since the start, so between 118 and 119 s
		// are left.
		assertTrue(score.get("time"), timeLeft > 118 && timeLeft < 119);

		// The winner's guest name then leads the Hard level on the menu.
		TextView bestPlayer = Robolectric.buildActivity(First.class).setup().get().findViewById(R.id.best_player);
		Game.until("the best player", () -> bestPlayer.getText().toString().contains(score.get("userName")));
		service.stop();
	}

	@Test
	public void theEndOfTheClockEndsTheGameWithoutAScore() throws Exception {
		AirHockeyWebService service = Game.webService("1.0");
		SinglePlay game = play("Medium");
		// With one tick left, the clock ends the game within five frames at 0 - 0, with the
		// scoreless sound and no score sent.
		game.sayac = 1;
		frames(5);
		assertTrue(game.oyunbitti);
		assertTrue(game.scoreless_caldi);
		assertEquals(0, service.scores.size());
		service.stop();
	}
}
