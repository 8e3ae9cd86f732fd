package processing.test.new_way_cli_v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import airhockeywebservice.AirHockeyWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as Android does, from its launcher activity, with the web service stand-in, and prints the menu. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String version = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
		AirHockeyWebService service = Game.webService(version);
		Robolectric.buildActivity(SplashScreen.class).setup();
		System.out.println("SplashScreen shown; the web service stand-in is at 127.0.0.1:" + service.port());
		Intent next = Game.nextStarted();
		System.out.println("SplashScreen opened " + next.getComponent().getShortClassName());
		Activity menu = Robolectric.buildActivity(First.class, next).setup().get();
		TextView bestPlayer = menu.findViewById(R.id.best_player);
		Game.until("the best player", () -> bestPlayer.getText().length() > 0);
		print(menu.findViewById(android.R.id.content));
		service.stop();
	}

	static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
