/*
 * Checks KMOActivity's start, its start menu items and back key, the exit path, the release of
 * resources on destroy, and the start menu fade. It reads the activity's fields by reflection
 * through GameTestBase.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class KMOActivityTest extends GameTestBase {
	/**
	 * The flags are listed in start menu order, so index i is the flag that open(i) should set.
	 */
	private static final String[] screen_flags = {"story_menu_flag", "operate_menu_flag", "talk_menu_flag", "guess_menu_flag",
			"app_menu_flag", "arrange_menu_flag", "chapter_menu_flag", "marker_menu_flag", "music_menu_flag", "recommend_menu_flag"};

	@Test
	public void starts_with_the_game_view_a_banner_and_the_saved_best_scores() {
		// The score is saved before a second activity is built, so that activity reads 48 as the
		// best score of game 2 when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("save_file01", Context.MODE_PRIVATE).edit().putInt("so_save02", 48).commit();
		KMOActivity started = Robolectric.buildActivity(KMOActivity.class).setup().get();
		ViewGroup content = started.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof KMOActivity.GraphicView);
		assertTrue(content.getChildAt(1) instanceof AdView);
		assertEquals(48, ((int[]) ReflectionHelpers.getField(started, "score_obtain_max01"))[2]);
	}

	@Test
	public void each_start_item_opens_its_screen() {
		for (int i = 0; i < screen_flags.length; i++) {
			open(i);
			// The flag name is passed as the assertion message, so a failure names the screen.
			assertEquals(screen_flags[i], 0, (int) field("start_menu_flag"));
			assertEquals(screen_flags[i], 1, (int) field(screen_flags[i]));
			back();
			assertEquals(1, (int) field("start_menu_flag"));
		}
	}

	@Test
	public void back_key_opens_the_exit_screen_whose_back_item_returns_to_start() {
		back();
		assertEquals(1, (int) field("game_exit_flag"));
		assertEquals(0, (int) field("start_menu_flag"));
		tap(640, 350);
		assertEquals(0, (int) field("game_exit_flag"));
		assertEquals(1, (int) field("start_menu_flag"));
	}

	@Test
	public void exit_item_starts_the_interstitial_and_finishes() {
		back();
		tap(640, 250);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leaving_cancels_the_timers_and_releases_the_sounds() {
		// Destroying the activity must cancel all four timers; a cancelled Timer rejects any new
		// schedule with IllegalStateException.
		controller.destroy();
		for (Timer timer : new Timer[] {activity.timer01, activity.timer02, activity.timer03, activity.timer04}) {
			assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 10));
		}
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((android.media.MediaPlayer) field("music_mp01")).getState());
		// Reads the sound pool's internal mState field; a value of 0 after destroy counts as
		// released here.
		assertEquals(0, (int) ReflectionHelpers.getField(activity.sound_pool01, "mState"));
	}

	@Test
	public void start_menu_fades_in_and_plays_the_music() {
		assertTrue(((android.media.MediaPlayer) field("music_mp01")).isPlaying());
		// This pixel is taken on the first frame; after 20 more frames the item must have faded to
		// the yellow picture's colour.
		int first = pixel(80, 330);
		for (int i = 0; i < 20; i++) {
			frame();
		}
		assertFalse(first == pixel(80, 330));
		assertEquals(picture_color("yellow_color"), pixel(80, 330));
	}
}
