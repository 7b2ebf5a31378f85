/*
 * Plays a scripted session of the game and saves what the screen shows after each step, for
 * viewing rather than for asserting. Steps come from the steps system property. After each step
 * the loop looks for an activity that the current one started and for the current one finishing,
 * and switches to follow them. It then idles the main looper and draws frames for the step's time
 * before writing the last frame.
 */
package com.free.mps.word.cht.v1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start example, not a test: surefire's default run skips it. It does the host's part: lets
 * MediaPlayer play the raw files, launches KMOActivity at 800x480 landscape, then delivers each
 * step of the "steps" property (split by ';': tap:X,Y in design units, key:back, key:menu,
 * wait:MS), follows an activity that the app starts, destroys one that finishes, and writes the
 * screen after each step to target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KMOActivityExample {
	/**
	 * Each frame drawn is followed by a sleep of this many milliseconds, so time passes between
	 * frames.
	 */
	private static final int frame_ms = 40;

	@Test
	public void run() throws Exception {
		// Every media source reports a length of 60000 ms, so the shadowed MediaPlayer can prepare
		// and play the raw files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(KMOActivity.class).setup();
		KMOActivity game = (KMOActivity) controller.get();
		// activity follows whichever activity is in front, while game stays the KMOActivity whose
		// offsets and ratio turn design units into pixels.
		Activity activity = game;
		File screens = new File("target/screens");
		screens.mkdirs();
		// An empty property gives a single empty step, which the loop treats as a plain 600 ms
		// capture.
		String[] steps = System.getProperty("steps", "").split(";");
		for (int n = 0; n < steps.length; n++) {
			String step = steps[n].trim();
			// Taps and keys get 600 ms of frames; a wait step replaces this with its own time.
			int frames_ms = 600;
			if (step.startsWith("tap:")) {
				String[] xy = step.substring(4).split(",");
				float x = (float) (game.screen_left + Integer.parseInt(xy[0].trim()) * game.common_ratio);
				float y = (float) (game.screen_top + Integer.parseInt(xy[1].trim()) * game.common_ratio);
				View decor = activity.getWindow().getDecorView();
				long now = SystemClock.uptimeMillis();
				decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				// The up event comes 50 ms after the down in event time, like a short real tap.
				decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			} else if (step.startsWith("key:")) {
				int code = step.equals("key:menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			} else if (step.startsWith("wait:")) {
				frames_ms = Integer.parseInt(step.substring(5).trim());
			} else if (!step.isEmpty()) {
				throw new IllegalArgumentException("unknown step " + step);
			}
			// Checked after every step, so an activity that was started becomes the one drawn and
			// driven from the next step on.
			Intent started = shadowOf(activity).getNextStartedActivity();
			// This is decided before switching, because the controller is replaced when a new
			// activity starts.
			ActivityController<? extends Activity> finished = activity.isFinishing() ? controller : null;
			if (started != null && started.getComponent() != null) {
				Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
				controller = Robolectric.buildActivity(next, started).setup();
				activity = controller.get();
				System.out.println("started " + next.getSimpleName());
			} else if (started != null) {
				System.out.println("started " + started.getAction() + " " + started.getData());
			}
			if (finished != null) {
				finished.destroy();
				System.out.println("destroyed " + finished.get().getClass().getSimpleName());
			}
			Bitmap screen = null;
			// With t going from 0 to frames_ms in steps of 40, a 600 ms step draws 16 frames, and
			// a wait of 0 still draws one.
			for (int t = 0; t <= frames_ms; t += frame_ms) {
				shadowOf(Looper.getMainLooper()).idle();
				View decor = activity.getWindow().getDecorView();
				screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
				decor.draw(new Canvas(screen));
				Thread.sleep(frame_ms);
			}
			File file = new File(screens, String.format("%02d.png", n));
			try (FileOutputStream out = new FileOutputStream(file)) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(step + " -> " + file.getPath());
		}
	}
}
