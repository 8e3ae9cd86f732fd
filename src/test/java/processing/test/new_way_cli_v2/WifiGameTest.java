package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Create Wi-Fi game (ServerUDP) and Join Wi-Fi game (ClientUDP), both in this process on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WifiGameTest {

	ActivityController<ServerUDP> hostScreen;
	ServerUDP host;
	ActivityController<ClientUDP> clientScreen;
	ClientUDP client;

	@Before
	public void connect() throws Exception {
		Game.wifiOnThisMachine();

		hostScreen = Robolectric.buildActivity(ServerUDP.class).setup();
		host = hostScreen.get();
		clientScreen = Robolectric.buildActivity(ClientUDP.class, new Intent().putExtras(new Bundle())).setup();
		client = clientScreen.get();
		Game.until("the client to find the host", () -> client.baglantiTamam && host.baglantiTamam);
	}

	@After
	public void freePorts() {
		host.server.close();
		client.client.close();
	}

	@Test
	public void paddlesBallAndScoreCrossMirrored() throws Exception {
		int w = client.displayWidth, h = client.displayHeight;
		Game.touch(client, MotionEvent.ACTION_DOWN, client.x1, client.y1);
		Game.touch(client, MotionEvent.ACTION_MOVE, 100, h - 100);
		Game.until("the client's paddle on the host", () -> host.x2 == w - 100 && host.y2 == 100);

		host.y = -host.r;
		Game.until("the host's goal on the client", () -> client.oyuncu2 == 1);
		assertEquals(1, host.oyuncu1);
		Game.until("the ball on the client", () -> client.y == h - (int) host.y && client.x == w - (int) host.x);
	}

	@Test
	@Config(qualifiers = "w360dp-h780dp")
	public void aTallScreenHasItsPictures() {
		assertTrue(client.bg != null && client.topResim != null && client.oyuncu1Resim != null && client.oyuncu2Resim != null);
	}

	@Test
	public void aSecondGameFindsItsRivalAfterTheFirstIsClosed() throws Exception {
		hostScreen.pause().stop().destroy();
		clientScreen.pause().stop().destroy();
		connect();
	}

	@Test
	public void aPauseOnEitherSidePausesTheOther() throws Exception {
		Game.touch(host, MotionEvent.ACTION_DOWN, 50, 50);
		Game.until("the client to pause", () -> client.pause);
		Game.touch(host, MotionEvent.ACTION_DOWN, 50, 50);
		Game.until("the client to go on", () -> !client.pause);
		assertFalse(host.pause);

		Game.touch(client, MotionEvent.ACTION_DOWN, 50, 50);
		Game.until("the host to pause", () -> host.pause);
		Game.touch(client, MotionEvent.ACTION_DOWN, 200, 20);
		Game.until("the host to go on", () -> !host.pause);
	}

	@Test
	public void aHostThatStopsSendingMakesTheClientWin() throws Exception {
		hostScreen.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue(client.oyunbitti);
		assertEquals(7, client.oyuncu1);
		assertEquals(0, client.oyuncu2);
	}

	@Test
	public void aClientThatStopsSendingMakesTheHostWin() throws Exception {
		clientScreen.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue(host.oyunbitti);
		assertEquals(7, host.oyuncu1);
		assertEquals(0, host.oyuncu2);
	}

	@Test
	public void afterAGameRestartPlaysOnAndFindsTheHostAgain() throws Exception {
		host.oyuncu2 = 6;
		host.y = client.displayHeight + host.r;
		Game.until("the client's seventh goal", () -> client.oyunbitti && host.oyunbitti);
		int h = client.displayHeight;
		Game.touch(client, MotionEvent.ACTION_DOWN, 200, h / 4);
		Game.touch(host, MotionEvent.ACTION_DOWN, 200, h / 4);
		Game.until("a new game", () -> client.baglantiTamam && host.baglantiTamam && !client.oyunbitti);
		assertEquals(0, host.oyuncu2);
		Game.touch(client, MotionEvent.ACTION_DOWN, client.x1, client.y1);
		Game.touch(client, MotionEvent.ACTION_MOVE, 100, h - 100);
		Game.until("the client's paddle on the host", () -> host.y2 == 100);
	}
}
