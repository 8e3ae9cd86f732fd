// Stand-in for Processing for Android 2.x's PApplet, where a sketch is itself an Activity.
// It runs setup() once and draw() at frameRate() from a Handler on the main looper, hands
// touches to mousePressed()/mouseReleased() and opens images from the assets. It renders
// nothing: a renderer is not rebuilt, so the drawing calls do no drawing.
package processing.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PApplet extends Activity {

	public int displayWidth, displayHeight;
	public int mouseX, mouseY;
	public PGraphics g;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long frameMillis = 1000 / 60;
	private volatile boolean looping = true, destroyed;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (destroyed || !looping) {
				return;
			}
			draw();
			if (looping && !destroyed) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, frameMillis);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		g = new PGraphics();
		handler.post(new Runnable() {
			public void run() {
				setup();
				handler.post(frame);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		handler.removeCallbacks(frame);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		mouseX = (int) event.getX();
		mouseY = (int) event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mousePressed();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			mouseReleased();
		}
		return true;
	}

	public void setup() {
	}

	public void draw() {
	}

	public void mousePressed() {
	}

	public void mouseReleased() {
	}

	public int sketchWidth() {
		return displayWidth;
	}

	public int sketchHeight() {
		return displayHeight;
	}

	public void frameRate(float fps) {
		frameMillis = (long) (1000 / fps);
	}

	public void loop() {
		if (!looping) {
			looping = true;
			handler.removeCallbacks(frame);
			handler.post(frame);
		}
	}

	public void noLoop() {
		looping = false;
		handler.removeCallbacks(frame);
	}

	/** Opens an image of the assets; null when there is none, as in Processing. */
	public PImage loadImage(String name) {
		try {
			getAssets().open(name).close();
			return new PImage();
		} catch (IOException e) {
			return null;
		}
	}

	public void image(PImage image, float x, float y, float width, float height) {
	}

	public void text(String text, float x, float y) {
	}

	public void text(int number, float x, float y) {
	}

	public void textSize(float size) {
	}

	public void fill(float red, float green, float blue) {
	}

	public void background(float red, float green, float blue) {
	}

	public static byte[] subset(byte[] list, int start, int count) {
		return Arrays.copyOfRange(list, start, start + count);
	}

	/** Each text as a whole number; 0 for one that is not a number. */
	public static int[] parseInt(String[] list) {
		int[] numbers = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			try {
				numbers[i] = Integer.parseInt(list[i].trim());
			} catch (NumberFormatException e) {
				numbers[i] = 0;
			}
		}
		return numbers;
	}

	/** Splits at each delimiter, keeping the empty pieces, as Processing's split does. */
	public static String[] split(String value, char delim) {
		List<String> pieces = new ArrayList<String>();
		int start = 0;
		for (int end = value.indexOf(delim); end >= 0; end = value.indexOf(delim, start)) {
			pieces.add(value.substring(start, end));
			start = end + 1;
		}
		pieces.add(value.substring(start));
		return pieces.toArray(new String[0]);
	}
}
