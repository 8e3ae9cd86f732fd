package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import airhockeywebservice.AirHockeyWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Online play: two OnlinePlay1 sketches of this process, matched by the Play Games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

	static OnlinePlay1 open(String countryCode, String playerName) {
		Intent intent = new Intent().putExtra("countryCode", countryCode).putExtra("playerName", playerName);
		return Robolectric.buildActivity(OnlinePlay1.class, intent).setup().get();
	}

	@Test
	public void twoPlayersAreMatchedAndPlayToSevenGoals() throws Exception {
		AirHockeyWebService service = Game.webService("1.0");
		OnlinePlay1 first = open("tr", "Ayse");
		OnlinePlay1 second = open("us", "John");
		Game.until("the hand-shake", () -> first.baglantiTamam && second.baglantiTamam);
		assertTrue("one server and one client", first.benServerim != second.benServerim);
		OnlinePlay1 server = first.benServerim ? first : second;
		OnlinePlay1 client = first.benServerim ? second : first;
		assertTrue(client.benClientim);
		assertEquals(server == first ? "John" : "Ayse", server.rivalName);
		assertEquals(server == first ? "Ayse" : "John", client.rivalName);
		Game.until("the room info", () -> service.roomInfos.size() == 1);
		assertEquals(server.displayName, service.roomInfos.get(0).get("userName"));

		int w = client.displayWidth, h = client.displayHeight;
		Game.touch(client, MotionEvent.ACTION_DOWN, client.x1, client.y1);
		Game.touch(client, MotionEvent.ACTION_MOVE, 100, h - 100);
		Game.until("the client's paddle on the server", () -> server.x2 == w - 100 && server.y2 == 100);

		server.oyuncu1 = 5;
		server.x = w / 2;
		server.y = -server.r;
		Game.until("the server's goal on the client", () -> client.oyuncu2 == 6);
		Game.until("the ball on the client", () -> client.y == h - server.y && client.x == w - server.x);

		server.x = w / 2;
		server.y = -server.r;
		Game.until("the end of the game on both", () -> server.you_win_caldi && client.you_lose_caldi);
		assertTrue(server.oyunbitti && client.oyunbitti);
		service.stop();
	}
}
