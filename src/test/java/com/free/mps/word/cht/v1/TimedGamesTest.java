/*
 * Checks the timed jigsaw and chapter games. It solves them through taps, forces their countdowns
 * through reflection, and reads scores, records, flags and saved best scores.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TimedGamesTest extends GameTestBase {
	private void open_jigsaw() {
		open(4);
		tap(700, 410);
		frame();
		assertEquals(1, activity.jigsaw_menu_flag);
		tap(90, 430);
	}

	private void tap_piece(int cell) {
		// Pieces lie in a 3 by 3 grid of 120-unit squares starting at (394, 66); cell 4 is tapped
		// at (394+120+60, 66+120+60) = (574, 246).
		tap(394 + cell % 3 * 120 + 60, 66 + cell / 3 * 120 + 60);
	}

	/** Swaps every piece of the puzzle into its place. */
	private void solve_jigsaw() {
		int[] pieces = field("jigsaw_item_index");
		for (int cell = 0; cell < 9; cell++) {
			if (pieces[cell] != cell) {
				int from = 0;
				while (pieces[from] != cell) {
					from++;
				}
				// Tapping the cell and then the cell holding its piece swaps the two.
				tap_piece(cell);
				tap_piece(from);
			}
		}
	}

	private void set_time(String counter, int seconds) {
		// Sets a countdown directly and draws a frame so the game reacts to the new time.
		ReflectionHelpers.setField(activity, counter, seconds);
		frame();
	}

	private void tap_chapter_cell(int word) {
		// Chapter cells lie in rows of eight, 83 units wide and 84 high, starting at (136, 60),
		// and each is tapped at its centre.
		tap(136 + word % 8 * 83 + 40, 60 + word / 8 * 84 + 40);
	}

	@Test
	public void jigsaw_pieces_swapped_into_place_score_and_bring_a_new_puzzle() {
		open_jigsaw();
		clear_played();
		solve_jigsaw();
		assertTrue(played("move_sound01"));
		assertTrue(played("jigsaw_pass"));
		assertEquals(1, (int) field("jigsaw_pass_score"));
		int[] pieces = field("jigsaw_item_index");
		boolean solved = true;
		for (int cell = 0; cell < 9; cell++) {
			solved &= pieces[cell] == cell;
		}
		// A new puzzle is dealt after a pass, so the pieces are no longer all in order.
		assertFalse(solved);
	}

	@Test
	public void jigsaw_round_warns_ends_at_time_up_and_saves_only_a_higher_score() {
		open_jigsaw();
		solve_jigsaw();
		clear_played();
		set_time("jigsaw_ex_time_count", 10);
		assertTrue(played("warn_sound01"));
		set_time("jigsaw_ex_time_count", 1);
		assertTrue(played("jigsaw_fail01"));
		assertEquals(1, (int) field("time_up_menu_flag"));
		assertEquals(1, best(1));
		tap(90, 430);
		assertEquals(0, (int) field("time_up_menu_flag"));
		// Once the time-up screen is closed, the round is not running and the saved best stays 1.
		set_time("jigsaw_ex_time_count", 1);
		assertEquals(0, (int) field("jigsaw_ex_start"));
		assertEquals(1, best(1));
	}

	@Test
	public void chapter_right_cell_scores_and_marks_and_a_wrong_one_fails() {
		open(6);
		clear_played();
		tap(60, 320);
		int asked = asked("a");
		clear_played();
		tap_chapter_cell((asked + 1) % 37);
		assertTrue(played_any("fail"));
		assertEquals(0, (int) field("chapter_pass_score"));
		clear_played();
		tap_chapter_cell(asked);
		assertTrue(played_any("pass"));
		// One right answer out of 25 adds 4, so answering all 25 reaches 100.
		assertEquals(4, (int) field("chapter_pass_score"));
		assertEquals(1, ((int[]) field("chapter_pass_record"))[asked]);
		// The next question must ask a different symbol.
		assertTrue(asked("a") != asked);
	}

	@Test
	public void chapter_all_answered_wins_and_saves_the_best() {
		open(6);
		clear_played();
		tap(60, 320);
		for (int i = 0; i < 25; i++) {
			int asked = asked("a");
			clear_played();
			tap_chapter_cell(asked);
		}
		assertEquals(1, (int) field("game_win_menu_flag"));
		assertEquals(0, (int) field("chapter_ex_start"));
		assertEquals(100, best(2));
	}

	@Test
	public void chapter_time_up_ends_the_round() {
		open(6);
		tap(60, 320);
		set_time("chapter_ex_time_count", 1);
		assertEquals(1, (int) field("time_up_menu_flag"));
		assertEquals(0, (int) field("chapter_ex_start"));
	}
}
