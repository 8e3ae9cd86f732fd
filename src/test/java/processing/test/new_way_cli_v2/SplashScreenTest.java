package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import airhockeywebservice.AirHockeyWebService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	AirHockeyWebService service;

	@After
	public void stop() {
		service.stop();
	}

	@Test
	public void theCurrentVersionOpensTheMenu() throws Exception {
		service = Game.webService("1.0");
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent next = Game.nextStarted();
		assertEquals(First.class.getName(), next.getComponent().getClassName());
	}
}
