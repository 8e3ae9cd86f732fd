/*
 * Tests the splash screen's version check against the score service. With 1.0 current it opens
 * First, and with the service stopped it still opens First. With 2.0 current it shows an update
 * dialog, whose negative button starts a view intent for this package's store page.
 */
package processing.test.new_way_cli_v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import airhockeywebservice.AirHockeyWebService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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

	@Test
	public void withoutTheWebServiceTheMenuStillOpens() throws Exception {
		service = Game.webService("1.0");
		// The service is stopped before the splash is built, so the version check gets no answer.
		service.stop();
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertEquals(First.class.getName(), Game.nextStarted().getComponent().getClassName());
	}

	@Test
	public void anOlderVersionAsksForTheUpdateThatOpensTheStore() throws Exception {
		service = Game.webService("2.0");
		Robolectric.buildActivity(SplashScreen.class).setup();
		Game.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("A newer version is available! Please Update Game", shadowOf(dialog).getTitle().toString());

		// The negative button is the one that opens the store.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent store = Game.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=processing.test.new_way_cli_v2", store.getDataString());
	}
}
