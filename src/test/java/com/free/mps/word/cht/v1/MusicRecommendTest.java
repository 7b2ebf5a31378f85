/*
 * Checks the music screen's switches and moving pictures, and the recommend screen's links. The
 * links start view intents whose link ends with a package id.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;

public class MusicRecommendTest extends GameTestBase {
	/**
	 * Takes the next intent the activity started, requires it to be a view action, and returns its
	 * link.
	 */
	private String opened_url() {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	@Test
	public void music_off_pauses_the_music_and_sound_off_silences_touches() {
		open(8);
		tap(440, 430);
		assertFalse(((MediaPlayer) field("music_mp01")).isPlaying());
		tap(540, 430);
		clear_played();
		// With sound off, turning the music back on must play no touch sound.
		tap(440, 430);
		assertTrue(((MediaPlayer) field("music_mp01")).isPlaying());
		assertFalse(played("touch_sound01"));
	}

	@Test
	public void a_stopped_picture_stays_and_a_moving_one_keeps_inside_its_box() {
		open(8);
		tap(440, 430);
		int music_x = field("music_addr_x");
		for (int i = 0; i < 200; i++) {
			frame();
			int x = field("sound_addr_x"), y = field("sound_addr_y");
			// Over 200 frames the moving picture must stay within x 300 to 730 and y 69 to 232.
			assertTrue(x >= 300 && x <= 730 && y >= 69 && y <= 232);
		}
		assertEquals(music_x, (int) field("music_addr_x"));
	}

	@Test
	public void a_category_lists_its_games_and_a_game_opens_its_page() {
		open(9);
		tap(80, 170);
		// Taps row 11 of the list, which has 35 units per row from the top.
		tap(300, 11 * 35 + 15);
		assertTrue(opened_url().endsWith("id=com.free.fraction.div.cht.v1"));
		tap(260, 450);
		assertTrue(opened_url().endsWith("id=" + activity.getPackageName()));
	}

	@Test
	public void previous_and_next_stay_within_the_categories() {
		open(9);
		tap(440, 450);
		tap(300, 15);
		assertTrue(opened_url().endsWith("id=com.free.animal.school.cht.v1"));
		tap(80, 450);
		tap(600, 450);
		tap(300, 15);
		assertTrue(opened_url().endsWith("id=com.free.diff.strait3c.cht.v1"));
	}
}
