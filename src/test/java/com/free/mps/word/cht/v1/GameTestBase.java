package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts KMOActivity as the launcher does and drives its GraphicView in design units. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	ActivityController<KMOActivity> controller;
	KMOActivity activity;
	View view;

	@Before
	public void start_app() {
		// Every data source gets a 60-second length and no prepare delay, so the game's
		// MediaPlayer can be set up under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(KMOActivity.class).setup();
		activity = controller.get();
		// Child 0 of the content frame is the game view. Child 1 is the banner.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		frame();
	}

	/** Draws one frame of the game and returns it. */
	Bitmap frame() {
		// Needs NATIVE graphics for real pixels. Each call draws afresh, and tests call it to
		// advance the game by one frame.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen;
	}

	int pixel(int x, int y) {
		// Design units map to the screen as screen_left + x × common_ratio. With a ratio of 1.5
		// and a left of 0, x 100 becomes 150.
		return frame().getPixel((int) (activity.screen_left + x * activity.common_ratio), (int) (activity.screen_top + y * activity.common_ratio));
	}

	void touch(int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) (activity.screen_left + x * activity.common_ratio),
				(float) (activity.screen_top + y * activity.common_ratio), 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Taps the start menu item that opens a screen, in the order of the start menu. */
	void open(int start_item) {
		// Five items per row, each 160 wide, centred at +80, with rows 80 apart from y 360. Item 7
		// is tapped at (400, 440).
		tap(start_item % 5 * 160 + 80, start_item / 5 * 80 + 360);
	}

	int raw(String name) {
		return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
	}

	boolean played(String name) {
		return shadowOf(activity.sound_pool01).wasResourcePlayed(raw(name));
	}

	void clear_played() {
		shadowOf(activity.sound_pool01).clearPlayed();
	}

	/** Whether one of the five pass or fail voices was played. */
	boolean played_any(String kind) {
		boolean any = false;
		for (int i = 0; i < 5; i++) {
			// Checks pass_voc_a00 to a04, or the fail ones.
			any |= played(String.format("%s_voc_a%02d", kind, i));
		}
		return any;
	}

	/** The one symbol whose voice of the given set was played since the last clear_played. */
	int asked(String set) {
		int asked = -1, count = 0;
		for (int i = 0; i < 37; i++) {
			if (played(String.format("number_voc_%s%02d", set, i))) {
				asked = i;
				count++;
			}
		}
		// Fails the test when no symbol voice, or more than one, was heard.
		assertEquals(1, count);
		return asked;
	}

	/** The colour of a placeholder picture. */
	int picture_color(String name) {
		int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
		// Reads pixel (8, 8), so the drawable must be one colour and at least 9 × 9.
		return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(8, 8);
	}

	<T> T field(String name) {
		return ReflectionHelpers.getField(activity, name);
	}

	int best(int game) {
		// Best scores are kept as so_saveNN in save_file01. A game never saved reads 0.
		return activity.getSharedPreferences("save_file01", Context.MODE_PRIVATE).getInt(String.format("so_save%02d", game), 0);
	}
}
