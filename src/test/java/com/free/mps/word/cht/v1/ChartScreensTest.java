/*
 * Drives the chart screens through GameTestBase by tapping cells in design units. It checks which
 * numbered voice was played, what colour a cell shows, and the scores and best score that are
 * saved. Each check clears the played sounds first so that asked finds exactly one voice.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChartScreensTest extends GameTestBase {
	/** Taps the chart cell of a symbol. */
	private void tap_cell(int word) {
		// Cells sit in rows of ten, 73 units wide and 75 high, starting at (50, 80), and the
		// offsets land inside the cell; word 12 is tapped at (50+2*73+23, 80+75+27) = (219, 182).
		tap(50 + word % 10 * 73 + 23, 80 + word / 10 * 75 + 27);
	}

	/** Answers the question just asked, wrong first when asked to, and returns the symbol. */
	private int answer(boolean wrong_first) {
		int asked = asked("a");
		if (wrong_first) {
			// Taking the next symbol, with 36 wrapping to 0, always gives a cell other than the
			// one asked.
			tap_cell((asked + 1) % 37);
		}
		// Clearing here means the next asked call sees only the voice of the next question.
		clear_played();
		tap_cell(asked);
		return asked;
	}

	@Test
	public void story_next_page_then_read_plays_the_next_symbol() {
		open(0);
		tap(400, 430);
		clear_played();
		tap(240, 430);
		assertEquals(1, asked("a"));
	}

	@Test
	public void story_auto_reading_turns_pages_and_stops_at_the_last() throws InterruptedException {
		open(0);
		for (int i = 0; i < 35; i++) {
			tap(400, 430);
		}
		clear_played();
		tap(560, 430);
		// Polls for up to 150 frames of 50 ms while reading is on, so the wait ends within about
		// 7.5 seconds.
		for (int i = 0; i < 150 && (int) field("read_state") == 1; i++) {
			Thread.sleep(50);
			frame();
		}
		assertEquals(0, (int) field("read_state"));
		assertEquals(36, asked("a"));
	}

	@Test
	public void arrange_switch_voice_makes_a_cell_play_the_second_voice() {
		open(5);
		tap_cell(3);
		assertEquals(3, asked("a"));
		tap(540, 410);
		clear_played();
		tap_cell(3);
		assertEquals(3, asked("b"));
	}

	@Test
	public void guess_plays_pass_for_the_asked_cell_and_fail_for_another() {
		open(3);
		int asked = asked("a");
		clear_played();
		tap_cell((asked + 1) % 37);
		assertTrue(played_any("fail"));
		assertFalse(played_any("pass"));
		clear_played();
		tap_cell(asked);
		assertTrue(played_any("pass"));
		// The lower part of the answered cell must show the hand picture's colour.
		assertEquals(picture_color("hand"), pixel(50 + asked % 10 * 73 + 23, 80 + asked / 10 * 75 + 50));
	}

	@Test
	public void app_round_scores_and_keeps_the_best() {
		open(4);
		clear_played();
		tap(540, 410);
		assertTrue(played("ready_go01"));
		for (int i = 0; i < 25; i++) {
			answer(false);
		}
		assertEquals(1, (int) field("game_win_menu_flag"));
		assertEquals(100, best(0));
		clear_played();
		tap(540, 410);
		int missed = answer(true);
		for (int i = 1; i < 25; i++) {
			answer(false);
		}
		// One wrong tap out of 25 questions gives 96, and the best score stays 100 because this
		// lower score is not saved.
		assertEquals(96, (int) field("app_ex_score01"));
		assertEquals(missed, ((int[]) field("app_ex_error_record"))[0]);
		assertEquals(100, best(0));
	}
}
