/*
 * Plays online matches between two OnlinePlay1 activities built in this one process, while the
 * score service records the room. One side becomes the server and the other the client. The tests
 * follow the handshake, the mirrored paddle and ball, and goals up to the end of a game. They also
 * check that each side's message thread ends when its screen closes, and that the pictures load
 * for a wide screen.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import airhockeywebservice.AirHockeyWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Online play: two OnlinePlay1 sketches of this process, matched by the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

	/**
	 * OnlinePlay1 reads the country code and player name from these extras, the same ones the
	 * menu's online button sends.
	 */
	static ActivityController<OnlinePlay1> open(String countryCode, String playerName) {
		Intent intent = new Intent().putExtra("countryCode", countryCode).putExtra("playerName", playerName);
		return Robolectric.buildActivity(OnlinePlay1.class, intent).setup();
	}

	@Test
	public void twoPlayersAreMatchedAndPlayToSevenGoals() throws Exception {
		AirHockeyWebService service = Game.webService("1.0");
		OnlinePlay1 first = open("tr", "Ayse").get();
		OnlinePlay1 second = open("us", "John").get();
		Game.until("the hand-shake", () -> first.baglantiTamam && second.baglantiTamam);
		// The roles differ, and each side learns the other's name.
		assertTrue("one server and one client", first.benServerim != second.benServerim);
		OnlinePlay1 server = first.benServerim ? first : second;
		OnlinePlay1 client = first.benServerim ? second : first;
		assertTrue(client.benClientim);
		assertEquals(server == first ? "John" : "Ayse", server.rivalName);
		assertEquals(server == first ? "Ayse" : "John", client.rivalName);
		// Only the server reports the room, under its own display name.
		Game.until("the room info", () -> service.roomInfos.size() == 1);
		assertEquals(server.displayName, service.roomInfos.get(0).get("userName"));

		int w = client.displayWidth, h = client.displayHeight;
		// Both screens share one process and so one size, so the client's (100, h - 100) reaches
		// the server mirrored as (w - 100, 100).
		Game.touch(client, MotionEvent.ACTION_DOWN, client.x1, client.y1);
		Game.touch(client, MotionEvent.ACTION_MOVE, 100, h - 100);
		Game.until("the client's paddle on the server", () -> server.x2 == w - 100 && server.y2 == 100);

		// A ball set at the centre above the top edge scores for the server, taking it from 5 to
		// 6. The client holds that score as its rival's, in oyuncu2.
		server.oyuncu1 = 5;
		server.x = w / 2;
		server.y = -server.r;
		Game.until("the server's goal on the client", () -> client.oyuncu2 == 6);
		// The client draws the ball mirrored through the screen centre.
		Game.until("the ball on the client", () -> client.y == h - server.y && client.x == w - server.x);

		server.x = w / 2;
		server.y = -server.r;
		// A second goal makes 7, which ends the game with the win sound on the server and the lose
		// sound on the client.
		Game.until("the end of the game on both", () -> server.you_win_caldi && client.you_lose_caldi);
		assertTrue(server.oyunbitti && client.oyunbitti);
		service.stop();
	}

	@Test
	public void closingTheScreenEndsItsMessagesAndLeavesTheRoom() throws Exception {
		ActivityController<OnlinePlay1> firstScreen = open("tr", "Ayse"), secondScreen = open("us", "John");
		OnlinePlay1 first = firstScreen.get(), second = secondScreen.get();
		// The game has begun once either side's server thread is running, whichever side became
		// the server.
		Game.until("the game", () -> first.sendMessageServer.isAlive() || second.sendMessageServer.isAlive());
		ActivityController<OnlinePlay1> serverScreen = first.benServerim ? firstScreen : secondScreen;
		OnlinePlay1 server = serverScreen.get(), client = server == first ? second : first;
		Game.until("the client's messages", () -> client.sendMessageClient.isAlive());

		// Destroying the server screen must end its message thread within a second. The client
		// then sees its rival gone when both of its role flags clear.
		serverScreen.pause().stop().destroy();
		server.sendMessageServer.join(1000);
		assertFalse("the server's messages end", server.sendMessageServer.isAlive());
		Game.until("the client to see its rival leave", () -> !client.benClientim && !client.benServerim);
		(server == first ? secondScreen : firstScreen).pause().stop().destroy();
		client.sendMessageClient.join(1000);
		assertFalse("the client's messages end", client.sendMessageClient.isAlive());
	}

	@Test
	@Config(qualifiers = "w600dp-h720dp")
	public void aWideScreenHasItsPictures() {
		ActivityController<OnlinePlay1> screen = open("tr", "Ayse");
		OnlinePlay1 game = screen.get();
		assertTrue(game.bg != null && game.topResim != null && game.oyuncu1Resim != null && game.oyuncu2Resim != null);
		screen.pause().stop().destroy();
	}
}
