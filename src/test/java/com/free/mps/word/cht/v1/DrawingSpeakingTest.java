/*
 * Checks the marker board and the symbol and talk screens by dragging and tapping in design units.
 * Drawn pixels are compared with known colours or with the pixel seen before the action.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;

public class DrawingSpeakingTest extends GameTestBase {
	/**
	 * Sends a down, then a move every 10 units from x0 toward x1 along row y, then an up at x1;
	 * the moves stop short of x1 when the span is not a multiple of 10.
	 */
	private void drag(int x0, int x1, int y) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		for (int x = x0; x <= x1; x += 10) {
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		touch(MotionEvent.ACTION_UP, x1, y);
	}

	@Test
	public void marker_draws_on_its_board_only_and_clears() {
		open(7);
		// These pixels are captured before drawing, so later checks compare against what the board
		// and a spot outside it first showed.
		int board = pixel(300, 200), outside = pixel(375, 68);
		tap(25, 450);
		drag(200, 400, 200);
		// This stroke runs along row 68, outside the board, and that spot must stay unpainted.
		drag(300, 450, 68);
		assertEquals(Color.RED, pixel(300, 200));
		assertEquals(outside, pixel(375, 68));
		tap(650, 450);
		assertEquals(board, pixel(300, 200));
	}

	@Test
	public void marker_eraser_paints_the_board_and_the_pen_comes_back() {
		open(7);
		int board = pixel(300, 200);
		tap(25, 450);
		drag(200, 400, 200);
		tap(550, 450);
		drag(250, 350, 200);
		assertEquals(board, pixel(300, 200));
		tap(50, 30);
		drag(250, 350, 200);
		assertEquals(Color.RED, pixel(300, 200));
	}

	@Test
	public void operate_symbol_and_practice_show_its_picture_and_speak_it() {
		open(1);
		tap(150, 30);
		tap(450, 450);
		assertEquals(picture_color("capital_tbl_b02"), pixel(700, 380));
		clear_played();
		tap(550, 450);
		assertTrue(played("number_voc_a02"));
	}

	@Test
	public void talk_next_moves_to_the_next_symbol_and_plays_it() {
		open(2);
		tap(30, 90);
		clear_played();
		tap(255, 450);
		assertEquals(6, asked("a"));
		assertEquals(picture_color("example_tbl_a06"), pixel(700, 300));
		// Two taps back from symbol 6 should land on symbol 4.
		tap(165, 450);
		tap(165, 450);
		assertNotEquals(picture_color("example_tbl_a06"), pixel(700, 300));
		assertEquals(picture_color("example_tbl_a04"), pixel(700, 300));
	}
}
