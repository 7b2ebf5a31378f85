/*
 * Runs a full-screen learning game for 37 symbols as one activity, whose single custom view draws
 * whichever screen flag is set and sends touches to that same screen. onCreate loads saved best
 * scores, fits an 800x480 design area onto the display, loads the sounds into a SoundPool,
 * schedules three repeating timer tasks, and installs GraphicView plus a banner ad. Each screen
 * keeps its own flags, counters and item tables in activity fields. open_screen enters a screen by
 * setting its menu flag and first flag, and the screen's draw method resets its state on the first
 * frame after that. Timer threads tick counters that the draw code reads each frame to run
 * countdowns and automatic paging. The back key, or go_back, clears every screen flag and returns
 * to the start menu.
 */
package com.free.mps.word.cht.v1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class KMOActivity extends Activity {

/*--------------------------------------------*/  
	private static final int en_word_max = 37;
	/**
	 * Width of the design area; every item table, board bound and picture position in this class
	 * is in these units, and onCreate scales them by common_ratio to fit the display.
	 */
	private static final int fix_screen_width = 800;
	/**
	 * Design height; together with the width it gives the 5:3 shape that onCreate keeps when
	 * fitting the display, leaving bars on the longer side.
	 */
	private static final int fix_screen_height = 480;
	public int getAction_value;
	
	private Drawable[] mps_yellow_pic = new Drawable[en_word_max];
	private Drawable[] mps_pink_pic = new Drawable[en_word_max];
	
	/**
	 * Button plates: draw_item uses the yellow one normally and the pink one for lit items; both
	 * drawables are shared, so draw_item sets their alpha before each use.
	 */
	private Drawable yellow_color_pic01;
	private Drawable pink_color_pic01;
	private Drawable white_color_pic01;
	private Drawable white_color_pic02;
	private Drawable orange_color_pic01;
	private Drawable flag_pic01;
	private Drawable flag_pic02;
	private Drawable forbid_pic01;
	private Drawable hand_pic01;
	private Drawable sound_pic01;
	private Drawable music_pic01;
	private Drawable time_up_pic01;
	private Drawable game_win_pic01;
	private Drawable ready_go_pic01;
	private Drawable jigsaw_fail_pic01;
	private Drawable jigsaw_pass_pic01;
	private Drawable jigsaw_prompt_pic01;
	/**
	 * Backing picture for the countdown numbers on the jigsaw and chapter screens.
	 */
	private Drawable time_background_pic01;
	private Drawable chapter_pass_word_pic01;
	private Drawable chapter_suggest_pic01;
	
	private AdView mAdView;
	
	private static final int en_word_x_set = 50, en_word_y_set = 80;
	/**
	 * Top-left corner of the symbol chart. The view builds chart_item01 from it, using en_len_x
	 * and en_len_y (73 and 75) as the spacing and en_pic_x by en_pic_y (46x54) as the cell size.
	 */
	private int en_word_x = 50, en_word_y = 80;
	private static final int en_pic_x = 46, en_pic_y = 54;
	private static final int en_len_x = 73, en_len_y = 75;
	/**
	 * Size of the ready-go, time-up and win overlays; onDraw puts each at (175, 180), which
	 * centres them across the 800-wide design because 175 + 450 + 175 = 800.
	 */
	private static final int ready_go_pic_x = 450, ready_go_pic_y = 120;
	private static final int time_up_pic_x = 450, time_up_pic_y = 120;
	private static final int game_win_pic_x = 450, game_win_pic_y = 120;
	/**
	 * Size of the bouncing music and sound icons on the music screen, 60x60 design units.
	 */
	private static final int music_pic_x = 60, music_pic_y = 60;
	private static final int sound_pic_x = 60, sound_pic_y = 60;
	
	private int read_count = 0, read_count_temp = 0;
	private static final int read_count_max = en_word_max, read_count_min = 0;
	/**
	 * Ticks of time_vary_sec between pages while the story screen reads by itself.
	 */
	private static final int read_state_count_set = 2;
	public int multiple_time = 4;
	/**
	 * 1 while the story screen pages by itself; touch_story toggles it.
	 */
	public int read_state = 0;
	public int read_state_count = multiple_time * 2;
	public int read_time_record = 0;
	public int voc_play_flag = 0;
	/**
	 * Which of the two voice sets play_voice uses; the arrange screen flips it, and the choice
	 * then holds on every screen.
	 */
	public int voice_select = 0;
	/**
	 * Sound ids for the 37 symbols in two voice sets. The first index is voice_select and the
	 * second is the symbol index, so play_voice(5) plays number_voice[voice_select][5].
	 */
	private int number_voice[][] = new int[2][en_word_max];
	/**
	 * Five pass voices and five fail voices; answer picks one of the matching five at random with
	 * getRandom(0, 4) after each tapped answer.
	 */
	private int pass_voice[] = new int[5];
	private int fail_voice[] = new int[5];
	/*-------------------------------------------*/
	private int[] read_light_item = new int[2];
	public int x_cursor_temp = 0, y_cursor_temp = 0, random_temp01 = 0;
	public int position_x1 = 10, position_y1 = 20, position_x2 = 70, position_y2 = 20;
	/**
	 * onTouchEvent tracks pointer ids 0 to pointer_max - 1 only.
	 */
	public int pointerCount = 0, pointer_max = 3;
	public int clear_screen = 1, pic_flag = 1;
	/**
	 * Display size in pixels, replaced in onCreate. final_width and final_height are the scaled
	 * design area, and screen_left and screen_top are its offset on the display.
	 */
	public int screen_width = 320, screen_height = 240, final_width = 0, final_height = 0;
	public int screen_left = 0, screen_top = 0, screen_right = 0, screen_bottom = 0;
	/**
	 * Scale from design units to pixels. common_ratio is the smaller ratio, so the whole 800x480
	 * area fits, and onDraw and onTouchEvent both use it together with screen_left and screen_top.
	 */
	public double width_ratio = 1, height_ratio = 1, common_ratio = 1;
	private static final int ad_height = 50;
	public int ad_top01 = ad_height;
	public int touch_up = 0, touch_down = 0;
	public int i = 0, j = 0, k = 0, m = 0, n = 0, t = 0, h = 0, get_value = 0;
	public double distance01 = 0;
	/*--------------- Item Touch Setting ---------------*/
	public int grid_x = 80, grid_y = 80, gridx_size = 80, gridy_size = 80;
	public int arrow01_x = 10, arrow01_y = 380, arrow01_x_shift = 10, arrow01_y_shift = 20;
	public int arrow01_w = 50, arrow01_h = 100;
	public int arrow01_w_scale = 2, arrow01_h_scale = arrow01_h/arrow01_w;
	public int arrow01_degree = 0, arrow01_degree_shift = 5;
	/**
	 * touch_flag01 is 1 from a finger going down until the last finger lifts, a cancel, or a key
	 * press; strokes are drawn only while it is 1.
	 */
	public int touch_flag01 = 0, background_limpid_flag01 = 0;
	/*-------------------------------------------*/
	public int action_first_flag = 1;
	public int item_touch_flag01 = 0;
	public int item_touch_x = 0, item_touch_y = 0;
	
	public int touch_count = 0;
	private static final int touchxy_max = 255;
	/**
	 * Per-pointer touch state, one row per pointer id. Column 0 is 1 while that finger is down,
	 * and columns 1 and 2 hold its last x and y in design units.
	 */
	int[][] touchxy = new int[touchxy_max][6];
	
	/*-------------------------------------------*/
	private int fade_max = 255;
	/*-------------------------------------------*/
	private int ready_go_menu_flag = 0, ready_go_first_flag = 1;
	private int ready_go_x = 0, ready_go_y = 0;
	/**
	 * Frames the ready-go overlay stays up; onDraw counts ready_go_step_count up to this value.
	 */
	private static final int ready_go_step_count_max = 15;
	private int ready_go_step_x = 15, ready_go_step_y = 4;
	private int ready_go_step_count = 0;
	/*-------------------------------------------*/
	private int time_up_menu_flag = 0, time_up_first_flag = 1;
	private int time_up_x = 0, time_up_y = 0;
	private static final int time_up_step_count_max = 15;
	private int time_up_step_x = 15, time_up_step_y = 4;
	private int time_up_step_count = 0;
	/*-------------------------------------------*/
	private int game_win_menu_flag = 0, game_win_first_flag = 1;
	private int game_win_x = 0, game_win_y = 0;
	private static final int game_win_step_count_max = 15;
	private int game_win_step_x = 15, game_win_step_y = 4;
	private int game_win_step_count = 0;
	/********************************************/
	private static final int start_fade_in_count_set = 15;
	/**
	 * Fade counters start at 1 and stop at the matching _set value of 15; the alpha is 255 times
	 * the count over 15.
	 */
	private static final int start_fade_in_count_default = 1;
	/**
	 * start_menu_flag starts at 1, so the game opens on the start menu; start_first_flag makes
	 * draw_start restart the music on the first frame after each return.
	 */
	private int start_menu_flag = 1, start_first_flag = 1;
	private int start_item_select01 = 255;
	private int start_fade_in_count = start_fade_in_count_default;
	private Drawable[] start_item_pic01 = new Drawable[10];
	private int[] start_light_item = new int[1];
	/*--------------- Item Touch Setting ---------------*/
	private int start_item01[][] = {
			{0, 320, 160, 80, 15, 53}, {160, 320, 160, 80, 15, 53}, {320, 320, 160, 80, 15, 53},								
			{480, 320, 160, 80, 25, 53}, {640, 320, 160, 80, 25, 53}, {0, 400, 160, 80, 15, 53},
			{160, 400, 160, 80, 15, 53}, {320, 400, 160, 80, 15, 53},{480, 400, 160, 80, 15, 53}, 
			{640, 400, 160, 80, 15, 53}
			};	
	/**
	 * Labels of the ten start buttons in the order of start_item01; each label's index is the case
	 * number that open_screen uses for it.
	 */
	private String[] start_item_str = {
			"故 事", "書 寫", "發 音", "猜猜看", "測 驗",
			"排 列", "闖 關", "畫 板", "音 樂", "推 薦"
			};
	private int random_function = 0;
	/*--------------- Item Actual Setting ---------------*/
	private static final int recommend_fade_in_count_set = 15;
	private static final int recommend_fade_in_count_default = 1;
	private int recommend_first_flag = 1, recommend_load_flag = 1;
	/**
	 * Chosen recommend category, 0 to 9; it selects both the lit button and the list of games.
	 */
	private int recommend_table_select = 0;
	private int recommend_item_touch_flag = 0;
	private int recommend_menu_flag = 0;
	private int recommend_item_select01 = 255;
	private int recommend_fade_in_count = recommend_fade_in_count_default;
	private int[] recommend_light_item = new int[2];
	private Drawable[] recommend_item_pic01 = new Drawable[14];	
	/*--------------- Item Touch Setting ---------------*/
	private int recommend_item01[][] = {
			{0, 0, 160, 48, 15, 35}, {0, 48, 160, 48, 15, 35}, {0, 96, 160, 48, 15, 35},								
			{0, 144, 160, 48, 15, 35}, {0, 192, 160, 48, 15, 35}, {0, 240, 160, 48, 15, 35},
			{0, 288, 160, 48, 15, 35}, {0, 336, 160, 48, 15, 35}, {0, 384, 160, 48, 15, 35},
			{0, 432, 160, 48, 15, 35}, {160, 420, 200, 60, 15, 41}, {360, 420, 160, 60, 15, 41},
			{520, 420, 160, 60, 15, 41},{680, 420, 120, 60, 15, 41} 
			};	
	/**
	 * Labels of recommend_item01. The first ten are the categories counted in
	 * recommend_table_count, and the last four are the bottom-row buttons that touch_recommend
	 * handles as items 10 to 13.
	 */
	private String[] recommend_item_str = {
			"幼 教 類", "注 音 類", 
			"英 文 類", "數 學 類", 
			"日 文 類", "遊 戲 類", 
			"基 測 類", "練 習 簿",
			"著 色 本", "其 他 類", 
			"感 謝 支 持", "上 一 個", 
			"下 一 個", "退  出"			
			};	
	/** How many entries of recommend_game_name each category holds, in order. */
	private int[] recommend_table_count = {7, 3, 8, 12, 2, 7, 5, 6, 2, 3};
	/*------------------------------------------*/
	private String[] recommend_game_name = {

			/*-----------  Recommend List (App) -----------*/
			
			"動  物  小  學  堂",   "水  果  小  學  堂",
			"123 數 字 小 學 堂",   "123 數 數 小 學 堂",
			"時  鐘  小  學  堂",   "顏  色  小  學  堂",
			"形  狀  小  學  堂",   "注音符號小學堂",
			"注音學堂《發音篇》",   "注音學堂《遊樂篇》",			
			"ABC英文字母小學堂 - 基礎篇", "ABC英文字母小學堂 - 遊樂篇",
			"ABC英文字母小學堂-書寫體篇",  "KK 音標小學堂",			
			"KK 音標小學堂《發音篇》", "KK 音標小學堂《範例篇》",
			"英文數字小學堂",   "英文序數小學堂",				
			"九九乘法小學堂",   "加  法  小  學  堂",   "減  法  小  學  堂", 
			"乘  法  小  學  堂",   "除  法  小  學  堂", "四則運算小學堂", 
			"分數小學堂《基礎篇》",    "分數小學堂《進階篇》",   "分數加法小學堂", 
			"分數減法小學堂",   "分數乘法小學堂",  "分數除法小學堂",
			"五十音小學堂《平假名篇》",   "五十音小學堂《片假名篇》",	
			"黃色小鴨遊台灣",  "黃色小鴨火山危機",   "三國志《草船借箭》",			
			"聖誕拼圖遊樂園",   "動物拼圖遊樂園",   "水果拼圖遊樂園",
			"ABC 英文字母順序排列比賽",   
			"101國中基測國文科",    "101國中基測英語科", 
			"101國中基測數學科",   "101國中基測社會科",   "101國中基測自然科",
			"注音符號練習簿", "ABC英文字母練習簿", "日文五十音練習簿",
			"123數字練習簿", "一二三中文數字練習簿", "壹貳參中文大寫數字練習簿",
			"動物著色本",   "注音符號著色本",
			"兩岸用語小學堂《3C篇》",   "兩岸用語小學堂《飲食篇》",    "兩岸用語小學堂《購物篇》"
			/*---------------------------------------------*/
	};	
	/*------------------------------------------*/
	private String[] software_url = {
			 "https://play.google.com/store/apps/details?id=com.free.animal.school.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fruit.school.cht.v1", 
			 "https://play.google.com/store/apps/details?id=com.free.number2word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.count123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.clock.time.cht.v1",			 
			 "https://play.google.com/store/apps/details?id=com.free.color.identify.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.shape.identify.cht.v1",			 
			 "https://play.google.com/store/apps/details?id=com.free.mps.word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mps.pronounce.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mps.game.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.word.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.arrange.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.abc.script.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.kk.phonetic.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.kk.pronounce.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.kk.example.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.en2number.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.en2ordinal.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mul99tab.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.add123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.sub123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.mul123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.div123.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.four.arithmetic.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.base.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.advanced.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.add.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.sub.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.mul.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fraction.div.cht.v1",			
			 "https://play.google.com/store/apps/details?id=com.free.jp.hiragana.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.jp.katakana.cht.v1",		
			 "https://play.google.com/store/apps/details?id=com.free.duck2taiwan.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.duck2collect.cht.v1", 			
			 "https://play.google.com/store/apps/details?id=com.free.arrow2ship.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.xmas.jigsaw.cht.v1",	
			 "https://play.google.com/store/apps/details?id=com.free.animal.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.fruit.jigsaw.cht.v1",	
			 "https://play.google.com/store/apps/details?id=com.free.abc.jigsaw.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2chinese101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2english101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2math101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2society101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.test2nature101.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.mpsbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.enbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.jpbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.numberbook.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.cht123book.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.big123book.cht.v1",		
			 "https://play.google.com/store/apps/details?id=com.free.ex.coloration.animal.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.ex.coloration.mps.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.diff.strait3c.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.diff.straitfood.cht.v1",
			 "https://play.google.com/store/apps/details?id=com.free.diff.straitshopping.cht.v1"			
	};	
	/*------------------------------------------*/
	private int marker_pen_color = Color.WHITE;
	/**
	 * Stroke width in design units; draw_marker resets it to 3, and touch_marker sets 9, 6 or 3
	 * from the size buttons.
	 */
	private int marker_pen_size = 3;
	private int marker_blackboard_clear = 0;
	private int marker_blackboard_eraser = 0;
	/*-------------------------------------------*/
	private static final int marker_fade_in_count_set = 15;
	private static final int marker_fade_in_count_default = 1;
	/**
	 * Marker board rectangle, 768 by 325 design units. board_bitmap is made exactly this size, and
	 * draw_stroke ignores moves that end outside it.
	 */
	private static final int marker_blackboard_left = 16;
	private static final int marker_blackboard_right = 784;
	private static final int marker_blackboard_up = 79;
	private static final int marker_blackboard_down = 404;
	
	/**
	 * Lit marker items: [0] is the chosen colour item and [1] is the chosen size item.
	 */
	private int[] marker_item_light = new int[4];
	private int marker_first_flag = 1, marker_load_flag = 1;
	private int marker_menu_flag = 0;
	private int marker_item_select01 = 255;
	private int marker_fade_in_count = marker_fade_in_count_default;
	private Drawable[] marker_item_pic01 = new Drawable[17];
	/*--------------- Item Touch Setting ---------------*/
	private int marker_item01[][] = {
			{0, 420, 50, 60, 13, 45}, {50, 420, 50, 60, 13, 45}, {100, 420, 50, 60, 13, 45},								
			{150, 420, 50, 60, 13, 45}, {200, 420, 50, 60, 13, 45}, {250, 420, 50, 60, 13, 45},
			{300, 420, 50, 60, 13, 45}, {350, 420, 50, 60, 13, 45}, {400, 420, 50, 60, 13, 45},
			{450, 420, 50, 60, 13, 45},{500, 420, 100, 60, 10, 45}, 
			{600, 420, 100, 60, 10, 45},{700, 420, 100, 60, 10, 45},
			{0, 0, 100, 60, 10, 45}, {100, 0, 50, 60, 5, 45}, 
			{150, 0, 50, 60, 5, 45}, {200, 0, 50, 60, 5, 45}
			};	
	/**
	 * Labels of marker_item01: ten dots drawn in the matching marker_color, then the eraser,
	 * clear, exit, pen and three size buttons, which touch_marker handles as items 10 to 16.
	 */
	private String[] marker_item_str = {
			"●", "●", 
			"●", "●", 
			"●", "●", 
			"●", "●",
			"●", "●", 
			"橡皮", "清除", 
			"離開", "畫筆",
			"粗", "中",
			"細"			
			};
	/*--------------- Item Actual Setting ---------------*/
	private int[] marker_color = {
			Color.RED, 0xFFFF6100, 
			Color.YELLOW, Color.GREEN,
			Color.BLUE, Color.BLACK,
			Color.WHITE, 0xFFA020F0, 
			0xFFA0522D, 0xFFFFC0CB	
			};
	/*-------------------------------------------*/
	/********************************************/
	private int talk_pen_color = Color.BLUE;
	private int talk_pen_size = 12;
	private int talk_blackboard_clear = 0;
	/**
	 * Current symbol on the talk screen, 0 to 36.
	 */
	private int talk_background_index = 0;
	private int talk_voice_flag = 0;
	//Example
	private int[] talk_background_pic = {
             R.drawable.example_tbl_a00, R.drawable.example_tbl_a01, R.drawable.example_tbl_a02, R.drawable.example_tbl_a03, R.drawable.example_tbl_a04,
	         R.drawable.example_tbl_a05, R.drawable.example_tbl_a06, R.drawable.example_tbl_a07, R.drawable.example_tbl_a08, R.drawable.example_tbl_a09,
	         R.drawable.example_tbl_a10, R.drawable.example_tbl_a11, R.drawable.example_tbl_a12, R.drawable.example_tbl_a13, R.drawable.example_tbl_a14,
	         R.drawable.example_tbl_a15, R.drawable.example_tbl_a16, R.drawable.example_tbl_a17, R.drawable.example_tbl_a18, R.drawable.example_tbl_a19,
	         R.drawable.example_tbl_a20, R.drawable.example_tbl_a21, R.drawable.example_tbl_a22, R.drawable.example_tbl_a23, R.drawable.example_tbl_a24,
	         R.drawable.example_tbl_a25, R.drawable.example_tbl_a26, R.drawable.example_tbl_a27, R.drawable.example_tbl_a28, R.drawable.example_tbl_a29,
	         R.drawable.example_tbl_a30, R.drawable.example_tbl_a31, R.drawable.example_tbl_a32, R.drawable.example_tbl_a33, R.drawable.example_tbl_a34, R.drawable.example_tbl_a35, R.drawable.example_tbl_a36
		};	
	/*-------------------------------------------*/
	private static final int talk_fade_in_count_set = 15;
	private static final int talk_fade_in_count_default = 1;
	/**
	 * Count of control buttons ahead of the symbol buttons in talk_item_str. Label
	 * talk_normal_item + n is symbol n, and the chart, story, jigsaw and chapter screens use the
	 * same offset to label symbols.
	 */
	private static final int talk_normal_item = 4;
	private int[] talk_item_light = new int[3];
	private int talk_first_flag = 1, talk_load_flag = 1;
	private int talk_menu_flag = 0;
	private int talk_item_select01 = 255;
	private int talk_fade_in_count = talk_fade_in_count_default;
	private Drawable[] talk_item_pic01 = new Drawable[5];
	private int talk_item_set = 0;
	/*--------------- Item Touch Setting ---------------*/
	private int talk_item01[][] = {
			{300, 370, 250, 100, 9, 45}, {550, 370, 250, 100, 9, 45}, {120, 420, 90, 60, 27, 45},								
			{210, 420, 90, 60, 27, 45}, {0, 0, 60, 60, 5, 45}, {60, 0, 60, 60, 5, 45},
			{120, 0, 60, 60, 5, 45},{180, 0, 60, 60, 5, 45},{240, 0, 60, 60, 5, 45},
			{0, 60, 60, 60, 5, 45},{60, 60, 60, 60, 5, 45},
			{120, 60, 60, 60, 5, 45},{180, 60, 60, 60, 5, 45},
			{240, 60, 60, 60, 5, 45}, {0, 120, 60, 60, 5, 45},
			{60, 120, 60, 60, 5, 45}, {120, 120, 60, 60, 5, 45},
			{180, 120, 60, 60, 5, 45},{240, 120, 60, 60, 5, 45},
			{0, 180, 60, 60, 5, 45},{60, 180, 60, 60, 5, 45},
			{120, 180, 60, 60, 5, 45},{180, 180, 60, 60, 5, 45},
			{240, 180, 60, 60, 5, 45}, {0, 240, 60, 60, 5, 45},
			{60, 240, 60, 60, 5, 45},{120, 240, 60, 60, 5, 45},
			{180, 240, 60, 60, 5, 45}, {240, 240, 60, 60, 5, 45},
			{0, 300, 60, 60, 5, 45},{60, 300, 60, 60, 5, 45},
			{120, 300, 60, 60, 5, 45},{180, 300, 60, 60, 5, 45},
			{240, 300, 60, 60, 5, 45},{0, 360, 60, 60, 5, 45},
			{60, 360, 60, 60, 5, 45},{120, 360, 60, 60, 5, 45},
			{180, 360, 60, 60, 5, 45},{240, 360, 60, 60, 5, 45},
			{0, 420, 60, 60, 5, 45},{60, 420, 60, 60, 5, 45}  
			};	
	/*--------------- Item Actual Setting ---------------*/
	private String[] talk_item_str = {
			"發音練習", "退出離開", 
			"＜", "＞", "ㄅ",						
			"ㄆ", "ㄇ", "ㄈ", "ㄉ",
			"ㄊ", "ㄋ", "ㄌ", "ㄍ",
			"ㄎ", "ㄏ", "ㄐ", "ㄑ",
			"ㄒ", "ㄓ", "ㄔ", "ㄕ",
			"ㄖ", "ㄗ", "ㄘ", "ㄙ",
			"一", "ㄨ", "ㄩ", "ㄚ",
			"ㄛ", "ㄜ", "ㄝ", "ㄞ",
			"ㄟ", "ㄠ", "ㄡ", "ㄢ",
			"ㄣ", "ㄤ", "ㄥ", "ㄦ" 
			};
	/*-------------------------------------------*/
	private int story_background_pic = 0;
	/*-------------------------------------------*/
	private static final int story_fade_in_count_set = 15;
	private static final int story_fade_in_count_default = 1;
	private int story_first_flag = 1, story_load_flag = 1;
	private int story_menu_flag = 0;
	private int story_item_select01 = 255;
	private int story_fade_in_count = story_fade_in_count_default;
	private Drawable[] story_item_pic01 = new Drawable[5];
	/*--------------- Item Touch Setting ---------------*/
	private int story_item01[][] = {
			{0, 380, 160, 100, 14, 65}, {160, 380, 160, 100, 14, 65}, {320, 380, 160, 100, 14, 65},							
			{480, 380, 160, 100, 14, 63}, {640, 380, 160, 100, 14, 63}
			};	
	/**
	 * Story buttons: touch_story treats 0 and 2 as steps of -1 and +1, 1 as replay, 3 as the
	 * auto-read toggle and 4 as exit.
	 */
	private String[] story_item_str = {"上一頁", "朗 讀", "下一頁", "自 動", "離 開"};
	/*-------------------------------------------*/
	/********************************************/
	private int operate_pen_color = Color.BLUE;
	private int operate_pen_size = 12;
	private int operate_blackboard_clear = 0;
	/**
	 * Current symbol on the operate screen, 0 to 36; operate_teach picks between that symbol's two
	 * background pictures.
	 */
	private int operate_background_index = 0;
	private int operate_teach = 0;
	
	/**
	 * Operate board rectangle, 462 by 262 design units. It is smaller than the marker board, so it
	 * fits in the shared board_bitmap, where strokes land at their offset from this corner.
	 */
	private static final int operate_blackboard_left = 319;
	private static final int operate_blackboard_right = 781;
	private static final int operate_blackboard_up = 139;
	private static final int operate_blackboard_down = 401;
	
	/**
	 * One pair of background pictures per symbol: the first index is the symbol, and the second is
	 * operate_teach, 0 or 1, chosen by operate items 3 and 4.
	 */
	private int[][] operate_background_pic = {
			{R.drawable.capital_tbl_a00, R.drawable.capital_tbl_b00},{R.drawable.capital_tbl_a01, R.drawable.capital_tbl_b01},{R.drawable.capital_tbl_a02, R.drawable.capital_tbl_b02},  {R.drawable.capital_tbl_a03, R.drawable.capital_tbl_b03},  {R.drawable.capital_tbl_a04, R.drawable.capital_tbl_b04},
			{R.drawable.capital_tbl_a05, R.drawable.capital_tbl_b05},{R.drawable.capital_tbl_a06, R.drawable.capital_tbl_b06},{R.drawable.capital_tbl_a07, R.drawable.capital_tbl_b07},  {R.drawable.capital_tbl_a08, R.drawable.capital_tbl_b08},  {R.drawable.capital_tbl_a09, R.drawable.capital_tbl_b09},
			{R.drawable.capital_tbl_a10, R.drawable.capital_tbl_b10},{R.drawable.capital_tbl_a11, R.drawable.capital_tbl_b11},{R.drawable.capital_tbl_a12, R.drawable.capital_tbl_b12},  {R.drawable.capital_tbl_a13, R.drawable.capital_tbl_b13},  {R.drawable.capital_tbl_a14, R.drawable.capital_tbl_b14},
			{R.drawable.capital_tbl_a15, R.drawable.capital_tbl_b15},{R.drawable.capital_tbl_a16, R.drawable.capital_tbl_b16},{R.drawable.capital_tbl_a17, R.drawable.capital_tbl_b17},  {R.drawable.capital_tbl_a18, R.drawable.capital_tbl_b18},  {R.drawable.capital_tbl_a19, R.drawable.capital_tbl_b19},
			{R.drawable.capital_tbl_a20, R.drawable.capital_tbl_b20},{R.drawable.capital_tbl_a21, R.drawable.capital_tbl_b21},{R.drawable.capital_tbl_a22, R.drawable.capital_tbl_b22},  {R.drawable.capital_tbl_a23, R.drawable.capital_tbl_b23},  {R.drawable.capital_tbl_a24, R.drawable.capital_tbl_b24},
			{R.drawable.capital_tbl_a25, R.drawable.capital_tbl_b25},{R.drawable.capital_tbl_a26, R.drawable.capital_tbl_b26},{R.drawable.capital_tbl_a27, R.drawable.capital_tbl_b27},  {R.drawable.capital_tbl_a28, R.drawable.capital_tbl_b28},  {R.drawable.capital_tbl_a29, R.drawable.capital_tbl_b29},
			{R.drawable.capital_tbl_a30, R.drawable.capital_tbl_b30},{R.drawable.capital_tbl_a31, R.drawable.capital_tbl_b31},{R.drawable.capital_tbl_a32, R.drawable.capital_tbl_b32},  {R.drawable.capital_tbl_a33, R.drawable.capital_tbl_b33},  {R.drawable.capital_tbl_a34, R.drawable.capital_tbl_b34},{R.drawable.capital_tbl_a35, R.drawable.capital_tbl_b35}, {R.drawable.capital_tbl_a36, R.drawable.capital_tbl_b36}
		};	
	/*-------------------------------------------*/
	private int[] operate_item_light = new int[7];
	private int operate_first_flag = 1, operate_load_flag = 1;
	private int operate_menu_flag = 0;
	private int operate_item_select01 = 255;
	private static final int operate_fade_in_count_set = 15;
	private static final int operate_fade_in_count_default = 1;
	private int operate_fade_in_count = operate_fade_in_count_default;
	
	private Drawable[] operate_item_pic01 = new Drawable[15];
	private int operate_item_set = 0;
	/*--------------- Item Touch Setting ---------------*/
	private int operate_item01[][] = {
			{620, 60, 60, 60, 6, 45}, {680, 60, 60, 60, 6, 45}, {740, 60, 60, 60, 6, 45},								
			{300, 420, 100, 60, 9, 45}, {400, 420, 100, 60, 9, 45}, {500, 420, 100, 60, 9, 45},
			{600, 420, 100, 60, 9, 45}, {700, 420, 100, 60, 9, 45},{300, 60, 140, 60, 13, 45},
			{440, 60, 60, 60, 6, 45},{500, 60, 60, 60, 6, 45}, 
			{560, 60, 60, 60, 6, 45},{120, 420, 90, 60, 27, 45},{210, 420, 90, 60, 27, 45}, 
			{0, 0, 60, 60, 5, 45}, {60, 0, 60, 60, 5, 45}, {120, 0, 60, 60, 5, 45},
			{180, 0, 60, 60, 5, 45},{240, 0, 60, 60, 5, 45},
			{0, 60, 60, 60, 5, 45},{60, 60, 60, 60, 5, 45},
			{120, 60, 60, 60, 5, 45},{180, 60, 60, 60, 5, 45},
			{240, 60, 60, 60, 5, 45},{0, 120, 60, 60, 5, 45},
			{60, 120, 60, 60, 5, 45},{120, 120, 60, 60, 5, 45},
			{180, 120, 60, 60, 5, 45},{240, 120, 60, 60, 5, 45}, 
			{0, 180, 60, 60, 5, 45},{60, 180, 60, 60, 5, 45},
			{120, 180, 60, 60, 5, 45},{180, 180, 60, 60, 5, 45},
			{240, 180, 60, 60, 5, 45},{0, 240, 60, 60, 5, 45},
			{60, 240, 60, 60, 5, 45},{120, 240, 60, 60, 5, 45},
			{180, 240, 60, 60, 5, 45},{240, 240, 60, 60, 5, 45},
			{0, 300, 60, 60, 5, 45},{60, 300, 60, 60, 5, 45},
			{120, 300, 60, 60, 5, 45},{180, 300, 60, 60, 5, 45},
			{240, 300, 60, 60, 5, 45},{0, 360, 60, 60, 5, 45},
			{60, 360, 60, 60, 5, 45},{120, 360, 60, 60, 5, 45},
			{180, 360, 60, 60, 5, 45},{240, 360, 60, 60, 5, 45},
			{0, 420, 60, 60, 5, 45},{60, 420, 60, 60, 5, 45}  
			};	
	/*--------------- Item Actual Setting ----------------*/
	private String[] operate_item_str = {
			"藍", "綠", 
			"紅", "筆畫", 
			"練習", "發音",
			"清除", "離開",
			"粉筆", "粗", 
			"中", "細",
			"＜", "＞", 
			"ㄅ", "ㄆ", "ㄇ",						
			"ㄈ", "ㄉ", "ㄊ",
			"ㄋ", "ㄌ", "ㄍ",
			"ㄎ", "ㄏ", "ㄐ",
			"ㄑ", "ㄒ", "ㄓ",
			"ㄔ", "ㄕ", "ㄖ",
			"ㄗ", "ㄘ", "ㄙ",
			"一", "ㄨ", "ㄩ", "ㄚ",
			"ㄛ", "ㄜ", "ㄝ", "ㄞ",
			"ㄟ", "ㄠ", "ㄡ", "ㄢ",			
			"ㄣ", "ㄤ", "ㄥ", "ㄦ"
			 
			};
	/*-------------------------------------------*/
	private static final int music_fade_in_count_set = 15;
	private static final int music_fade_in_count_default = 1;
	private int music_fade_in_count = music_fade_in_count_default;
	private static final int icon_move_count_set = 1;
	/**
	 * Boxes that the bouncing music and sound icons stay inside; turn reverses any step whose next
	 * position would leave its box.
	 */
	private static final int music_limit_left = 80;
	private static final int music_limit_right = 708;
	private static final int music_limit_up = 250;
	private static final int music_limit_down = 310;
	private static final int sound_limit_left = 300;
	private static final int sound_limit_right = 730;
	private static final int sound_limit_up = 69;
	private static final int sound_limit_down = 232;
	private int music_item_sub = 0, music_item_count = 0;
	private int music_item_time_record = 0;
	
	private int music_menu_flag = 0;
	private int music_first_flag = 1, music_load_flag = 1;
	private int music_item_select01 = 255;
	/**
	 * music_enable is 1 while background music is on; sound_enable is 1 while effects and voices
	 * play, and play_sound checks it.
	 */
	private int music_enable = 1;
	int sound_enable = 1;
	private int music_zoom = 0, sound_zoom = 0;
	private int icon_move_count = icon_move_count_set;
	private int icon_move_time_record = 0;
	/**
	 * Start positions of the two icons; draw_music restores them each time the music screen is
	 * opened.
	 */
	private static final int music_addr_x_set = 510, music_addr_y_set = 310;
	private static final int sound_addr_x_set = 610, sound_addr_y_set = 232;
	private int music_addr_x = 510, music_addr_y = 310;
	private int sound_addr_x = 610, sound_addr_y = 232;
	/**
	 * Per-frame steps of the bouncing icons; turn flips their signs at the box edges.
	 */
	private int music_move_x = 10, music_move_y = 2;
	private int sound_move_x = 20, sound_move_y = 20;
	private int sound_pic_degree = 0;
	
	private Drawable[][] music_item_pic01 = new Drawable[3][5];
	/*--------------- Item Actual Setting ----------------*/
	private int[][] music_item01 = {
			{400, 390, 80, 80}, {500, 390, 80, 80}, {600, 390, 80, 80} 
		};	
	/**
	 * Labels of the three music buttons. Their rows in music_item01 have only four numbers, so
	 * draw_item centres the text.
	 */
	private String[] music_item_str = {"音樂", "音效", "離開"};
	/*-------------------------------------------*/
	/********************************************/
	private static final int game_exit_fade_in_count_set = 15;
	private static final int game_exit_fade_in_count_default = 1;
	private int game_exit_fade_in_count = game_exit_fade_in_count_default;
	private int game_exit_item_sub = 0, game_exit_item_count = 0;
	private int game_exit_item_time_record = 0;

	private int game_exit_flag = 0;
	private int game_exit_first_flag = 1;
	private int game_exit_load_flag = 1;
	private int game_exit_item_select01 = 255;
	/*--------------- Item Actual Setting ----------------*/
	private Drawable[][] game_exit_item_pic01 = new Drawable[2][5];
	/*--------------- Item Touch Setting ---------------*/
	private int[][] game_exit_item01 = {
			{600, 210, 80, 80}, {600, 310, 80, 80} 
			
		};	
	/**
	 * Labels of the exit confirmation: item 0 leaves the activity, and item 1 goes back to the
	 * start menu.
	 */
	private String[] game_exit_item_str = {"離開", "返回"};
	/********************************************/
	private static final int guess_fade_in_count_set = 15;
	private static final int guess_fade_in_count_default = 1;
	private int guess_first_flag = 1, guess_load_flag = 1;
	private int guess_table_select = 0;
	private int guess_menu_flag = 0;
	private int guess_item_select01 = 255;
	private int guess_item_select02 = 255;
	private int guess_fade_in_count = guess_fade_in_count_default;
	private Drawable[] guess_item_pic01 = new Drawable[3];
	/*--------------- Item Actual Setting ---------------*/
	private int[][] guess_item01 = {
			{400, 380, 100, 100, 15, 65}, {500, 380, 100, 100, 15, 65} ,{600, 380, 200, 100, 10, 65} 
	};
	/**
	 * Guess buttons: 0 replays the question voice, 1 asks a new question, 2 exits.
	 */
	private String[] guess_item_str = {"再聽", "下一題", "離 開"};
	
	/**
	 * Horizontal shift of the hand picture from the left edge of the right cell on the guess
	 * screen.
	 */
	private int hand_offset = 0;
	/*------------------ chapter ----------------*/
	private Drawable[] score_describe_pic = new Drawable[4];
	public int glisten_time_count = 0;
	public int glisten_time_record = 0;
	private static final int glisten_time_count_set = 5;
	private static final int range_line_y1_set = 85;
	private static final int range_line_y2_set = 355;
	/********************************************/
	
	private static final int app_ex_count_max = 25;
	private static final int app_ex_time_set = 32;
	/********************************************/
	private int[] app_count_table01 = new int[en_word_max];
	private int[] app_ex_index = new int[app_count_table01.length];
	/**
	 * Set by the app screen's jigsaw button; draw_app acts on it on the next frame.
	 */
	private int app_jigsaw_flag = 0;
	/**
	 * Symbol of the current app question.
	 */
	private int app_ex_ans01 = 0;
	/**
	 * 1 during an app round; chart taps count only then.
	 */
	private int app_ex_start = 0;
	private int app_ex_start02_flag = 0;
	/**
	 * 1 once the current app question has been missed, which stops that question from scoring.
	 */
	private int app_ex_respond_flag = 0;
	private int new_app_ex_flag = 0;
	private int app_ex_count = 0;
	private int app_ex_score01 = 0;
	private int app_ex_select = 0;
	private int app_ex_get_limit = app_ex_index.length - 1;
	private int app_ex_mode = 0;
	private int app_ex_number = 0;
	private int app_question = 0;
	private int app_prompt_flag = 0;
	private int app_prompt_count = 0;
	
	private int app_item_touch_flag = 0;
	
	public int app_ex_state = 0;
	
	public int app_ex_time_count = 0;
	public int app_ex_time_record = 0;
	
	private int app_ex_error_count = 0;
	/**
	 * Holds the answer of each question missed at least once. touch_app adds at most one entry per
	 * question, so a 25-question round uses no more than 25 of the 100 slots.
	 */
	private int app_ex_error_record[] = new int[100];
	
	private int app_menu_flag = 0;
	private int app_first_flag = 1, app_load_flag = 1;
	private int app_item_select01 = 255;
	private static final int app_fade_in_count_set = 15;
	private static final int app_fade_in_count_default = 1;
	private int app_fade_in_count = app_fade_in_count_default;
	
	/*--------------- Item Actual Setting ---------------*/
	private Drawable[] app_item_pic01 = new Drawable[2];
   /*--------------- Item Touch Setting ---------------*/
	private int app_item01[][] = {{460, 370, 160, 80, 10, 55}, {620, 370, 160, 80, 10, 55}}; 
	/**
	 * App buttons: 0 starts a 25-question round, and 1 switches to the jigsaw screen on the next
	 * frame.
	 */
	private String[] app_item_str = {"開 始", "拼 圖"};
	
	/********************************************/
	private int jigsaw_special_time_record = 0;
	/**
	 * jigsaw_index_get is the cell held by the first tap of a swap, or 255 when no cell is held.
	 */
	private int jigsaw_index_get = 255, jigsaw_index_get_temp = 0, jigsaw_index_j_temp = 255;
	private int jigsaw_i = 0;
	
	/**
	 * Pieces in a jigsaw, laid out 3 by 3; draw_jigsaw uses piece % 3 as a piece's column and
	 * piece / 3 as its row.
	 */
	private static final int jigsaw_unit_max = 9;
	
	/**
	 * jigsaw_item_index[i] is the piece shown in cell i; the puzzle is solved when every cell
	 * holds its own number.
	 */
	private int[] jigsaw_item_index = new int[jigsaw_unit_max];
	private int[] jigsaw_random_index = new int[jigsaw_item_index.length];
	private int jigsaw_random_limit = jigsaw_random_index.length - 1;
	private int jigsaw_random_temp = 0;
	/**
	 * jigsaw_pass_score counts puzzles solved in the current timed game.
	 */
	private int jigsaw_pass = 0, jigsaw_pass_count = 0, jigsaw_pass_score = 0;
	private int jigsaw_fail = 0;
	private int[] jigsaw_pass_record = new int[jigsaw_item_index.length];
	private int[] jigsaw_state_first = new int[3];
	//jigsaw time warn
	private int jigsaw_time_warn_flag = 0;
	private int jigsaw_time_warn_light = 0;
	private int jigsaw_time_warn = 0;
	
	private int[] jigsaw_ex_index = new int[app_ex_count_max];
	/**
	 * Start value of the jigsaw countdown in timer ticks. The game ends when the count reaches 1,
	 * which gives about 61 ticks of play.
	 */
	private static final int jigsaw_ex_time_set = 62;
	/**
	 * 1 while the jigsaw clock runs and swaps are allowed; timerTask02 counts the clock down only
	 * then.
	 */
	private int jigsaw_ex_start = 0;
	
	//jigsaw time record
	private int jigsaw_ex_time_count = 0;
	private int jigsaw_time_up_flag = 0;
	private int jigsaw_time_temp = 0;
	private static final int jigsaw_prompt_count_set = 10000;
	
	private static final int jigsaw_fade_in_count_set = 15;
	private static final int jigsaw_fade_in_count_default = 1;
	private int jigsaw_first_flag = 1;
	int jigsaw_menu_flag = 0;
	private int jigsaw_item_sub = 0;
	private int jigsaw_item_select01 = 255;
	private int jigsaw_fade_in_count = jigsaw_fade_in_count_default;
	private int jigsaw_prompt_flag = 0;
	private int jigsaw_prompt_count = 0;
	private int[] jigsaw_prompt_value = new int[2];
	/**
	 * Jigsaw touch table. Rows 0 and 1 are the start and exit buttons, and rows 2 to 10 are the
	 * nine 120x120 cells, so a tapped cell's index is item - 2.
	 */
	private int jigsaw_item01[][] = {
			{0, 380, 175, 100, 33, 63, 0, 0}, {175, 380, 175, 100, 33, 63, 0, 0},
			{394, 66, 120, 120, 5, 45, 0, 0}, {514, 66, 120, 120, 5, 45, 0, 0}, {634, 66, 120, 120, 5, 45, 0, 0},
			{394, 186, 120, 120, 5, 45, 0, 0}, {514, 186, 120, 120, 5, 45, 0, 0}, {634, 186, 120, 120, 5, 45, 0, 0},
			{394, 306, 120, 120, 5, 45, 0, 0}, {514, 306, 120, 120, 5, 45, 0, 0}, {634, 306, 120, 120, 5, 45, 0, 0}
		};
	private String[] jigsaw_item_str = {"開始", "離開"};
	private Drawable[][] jigsaw_item_pic01 = new Drawable[jigsaw_item01.length - jigsaw_unit_max + 1][2];
	private int jigsaw_item_set = 0;
	/**
	 * Symbol drawn across the current puzzle.
	 */
	private int jigsaw_select = 0;
	private Drawable[][] jigsaw_mps_pic01 = new Drawable[en_word_max][jigsaw_unit_max];
	/********************************************/
	
	private int arrange_menu_flag = 0;
	private int arrange_first_flag = 1, arrange_load_flag = 1;
	private int arrange_item_select01 = 255;
	private static final int arrange_fade_in_count_set = 15;
	private static final int arrange_fade_in_count_default = 1;
	private int arrange_fade_in_count = arrange_fade_in_count_default;
	
	private Drawable[] arrange_item_pic01 = new Drawable[2];
	private int[] arrange_light_item = new int[1];
	/*--------------- Item Actual Setting ---------------*/
	private int arrange_item01[][] = {{460, 370, 160, 80, 10, 55}, {620, 370, 160, 80, 10, 55}};
	private String[] arrange_item_str = {"換聲音", "離 開"};
	
	/*------------------ chapter ----------------*/
	
	private int chapter_special_time_record = 0;
	private int chapter_index_get = 255, chapter_index_get_temp = 0, chapter_index_j_temp = 255;
	private int chapter_i = 0;
	private int[] chapter_item_index = new int[en_word_max];
	/**
	 * Shuffled into a permutation of the 37 symbols each time a chapter round starts; its first 25
	 * entries become the questions.
	 */
	private int[] chapter_random_index = new int[chapter_item_index.length];
	private int chapter_random_limit = chapter_random_index.length - 1;
	private int chapter_random_temp = 0;
	/**
	 * chapter_pass_count counts right answers and is also the index of the current question;
	 * chapter_pass_score adds 4 per right answer, so all 25 give 100.
	 */
	private int chapter_pass = 0, chapter_pass_count = 0, chapter_pass_score = 0;
	private int chapter_fail = 0;
	/**
	 * 1 for each symbol answered right in the current chapter round; draw_chapter covers those
	 * cells with the pass picture.
	 */
	private int[] chapter_pass_record = new int[chapter_item_index.length];
	private int chapter_score_highest = 0;
	private int chapter_record_flag = 0;
	
	/**
	 * Start of the chapter countdown; like the jigsaw clock it stops at 1, and reaching 1 ends the
	 * round.
	 */
	private static final int chapter_ex_time_set = 302;
	
	private int chapter_move_angle = 0;
	private int chapter_angle_time_record = 0;

	private int[] chapter_state_first = new int[3];
	private int chapter_word_index = 0, chapter_word_type = 0;
	
	//chapter time warn
	private int chapter_time_warn_flag = 0;
	private int chapter_time_warn_light = 0;
	private int chapter_time_warn = 0;
	
	/**
	 * Question order of a chapter round; touch_chapter fills the first 25 slots, and
	 * chapter_pass_count indexes the current one.
	 */
	private int[] chapter_ex_index = new int[app_ex_count_max + 1];
	/**
	 * 1 while a chapter round runs; its clock counts down and cell taps are checked only then.
	 */
	private int chapter_ex_start = 0;
	
	//chapter time record
	private int chapter_ex_time_count = 0, chapter_ex_time_count_temp = 0;
	private int chapter_time_up_flag = 0;
	private int chapter_time_temp = 0;
	private int chapter_time_integer = 0, chapter_time_decimal = 0;

	private static final int chapter_fade_in_count_set = 15;
	private static final int chapter_fade_in_count_default = 1;
	private int chapter_first_flag = 1;
	int chapter_menu_flag = 0;
	private int chapter_item_sub = 0;
	private int chapter_item_select01 = 255;
	
	private int chapter_fade_in_count = chapter_fade_in_count_default;
	private int chapter_prompt_flag = 0;
	private int chapter_prompt_count = 0;
	private int[] chapter_prompt_value = new int[2];
	/**
	 * Chapter touch table. Rows 0 to 2 are replay, exit and start, and rows 3 to 39 are the 37
	 * symbol cells in rows of eight, so a cell's symbol is item - 3.
	 */
	private int chapter_item01[][] = {
			{551, 396, 249, 84, 33, 54, 0, 0}, {0, 375, 135, 105, 33, 63, 0, 0}, {0, 270, 135, 105, 33, 63, 0, 0},
			{136, 60, 83, 84, 5, 45, 0, 0}, {219, 60, 83, 84, 5, 45, 0, 0}, {302, 60, 83, 84, 5, 45, 0, 0},
			{385, 60, 83, 84, 5, 45, 0, 0}, {468, 60, 83, 84, 5, 45, 0, 0}, {551, 60, 83, 84, 5, 45, 0, 0},
			{634, 60, 83, 84, 5, 45, 0, 0}, {717, 60, 83, 84, 5, 45, 0, 0}, {136, 144, 83, 84, 5, 45, 0, 0},
			{219, 144, 83, 84, 5, 45, 0, 0}, {302, 144, 83, 84, 5, 45, 0, 0}, {385, 144, 83, 84, 5, 45, 0, 0},
			{468, 144, 83, 84, 5, 45, 0, 0}, {551, 144, 83, 84, 5, 45, 0, 0}, {634, 144, 83, 84, 5, 45, 0, 0},
			{717, 144, 83, 84, 5, 45, 0, 0}, {136, 228, 83, 84, 5, 45, 0, 0}, {219, 228, 83, 84, 5, 45, 0, 0},
			{302, 228, 83, 84, 5, 45, 0, 0}, {385, 228, 83, 84, 5, 45, 0, 0}, {468, 228, 83, 84, 5, 45, 0, 0},
			{551, 228, 83, 84, 5, 45, 0, 0}, {634, 228, 83, 84, 5, 45, 0, 0}, {717, 228, 83, 84, 5, 45, 0, 0},
			{136, 312, 83, 84, 5, 45, 0, 0}, {219, 312, 83, 84, 5, 45, 0, 0}, {302, 312, 83, 84, 5, 45, 0, 0},
			{385, 312, 83, 84, 5, 45, 0, 0}, {468, 312, 83, 84, 5, 45, 0, 0}, {551, 312, 83, 84, 5, 45, 0, 0},
			{634, 312, 83, 84, 5, 45, 0, 0}, {717, 312, 83, 84, 5, 45, 0, 0}, {136, 396, 83, 84, 5, 45, 0, 0},
			{219, 396, 83, 84, 5, 45, 0, 0}, {302, 396, 83, 84, 5, 45, 0, 0}, {385, 396, 83, 84, 5, 45, 0, 0},
			{468, 396, 83, 84, 5, 45, 0, 0}
		};
	private String[] chapter_item_str = {"再 聽", "離開", "開始"};
	private Drawable[][] chapter_item_pic01 = new Drawable[chapter_item01.length - en_word_max + 1][2];
	private int chapter_item_set = 0;
	/********************************************/
	private MediaPlayer music_mp01 = null;
	/**
	 * Holds every short sound and voice. The ids that load returns are kept in the fields below
	 * and in number_voice, pass_voice and fail_voice.
	 */
	SoundPool sound_pool01 = null;
	 	  
	/**
	 * touch_sound01 is played by touch_index on every hit.
	 */
	private int touch_sound01 = 0;
	int touch_sound02 = 0;
	private int touch_sound03 = 0, touch_sound04 = 0;
	/**
	 * move_sound01 plays on each jigsaw swap, pass_sound01 on a solved puzzle, fail_sound01 at
	 * jigsaw time-up, ready_go_sound01 from ready_go, and warn_sound01 once when ten ticks are
	 * left.
	 */
	private int move_sound01 = 0, good_sound01 = 0, oil_sound01 = 0, fail_sound01 = 0, fail_sound02 = 0, pass_sound01 = 0, ready_go_sound01 = 0, warn_sound01 = 0;
	
	/*--------------- Score Administrator ---------------*/
	private static final int so_max00 = 0, so_max01 = 1, so_max02 = 2, so_max03 = 3, so_max04 = 4;
	private static final int so_max05 = 5, so_max06 = 6, so_max07 = 7, so_max08 = 8, so_max09 = 9;
	private static final int so_max10 = 10, so_max11 = 11, so_max12 = 12, so_max13 = 13;
	/**
	 * Best score per slot, loaded from keys so_save00 to so_save13 in onCreate. save_best writes a
	 * slot back when it is beaten; the app, jigsaw and chapter screens use slots 0, 1 and 2.
	 */
	private int[] score_obtain_max01 = new int[14];
	/*---------------     Timer Setting     ---------------*/
	private int time_count01 = 60, time_state = 1, time_alarm = 0;
	/**
	 * Tick counters raised by the three timer tasks; draw_story compares time_vary_sec with
	 * read_time_record to turn a page every two ticks.
	 */
	private int time_vary_sec = 0, time_vary_70ms = 0, time_vary_100ms = 0;
	/******************Item Setting for Timer*****************/
	Timer timer01 = new Timer(true);
	/**
	 * Daemon timers: onCreate schedules timerTask02, 03 and 04 on timer02 to timer04, and their
	 * run methods execute on each timer's own background thread, not on the UI thread.
	 */
	Timer timer02 = new Timer(true);
	Timer timer03 = new Timer(true);
	Timer timer04 = new Timer(true);
	/**************** Time_Task02 Start ****************/
	public class timerTask02 extends TimerTask {
		/**
		 * Runs about every 990 ms. It counts time_count01 down to 0 and the jigsaw and chapter
		 * clocks down to 1 while their games run, then advances time_vary_sec; the draw methods
		 * read these values each frame.
		 */
		@Override
		public void run() {
			if (time_state == 1 && time_count01 >= 1) {
				time_count01--;
			}
			if (jigsaw_ex_start == 1 && jigsaw_ex_time_count > 1) {
				jigsaw_ex_time_count--;
			}
			if (chapter_ex_start == 1 && chapter_ex_time_count > 1) {
				chapter_ex_time_count--;
			}
			time_vary_sec++;
		}
	}
	/**************** Time_Task03 Start ****************/
	public class timerTask03 extends TimerTask {

		@Override
		public void run() {
			time_vary_100ms++;
		}
		
	}
	/**************** Time_Task04 Start ****************/
	public class timerTask04 extends TimerTask {

		@Override
		public void run() {
		time_vary_70ms++;
		}
		
	}
	
	/*********************************************/
	// Play Music
	private void play_music(int res_name){
	     // Restarts the background music from the beginning. The old player is reset and released,
	     // and a new looping one is created from the resource, so a call while music plays starts
	     // the track again. Nothing happens while music_enable is 0, so callers set the flag
	     // first.
	     if (music_enable == 1) {
			 try {
					music_mp01.reset();
					music_mp01.release();
					music_mp01 = MediaPlayer.create(this, res_name);
					music_mp01.setLooping(true);
					music_mp01.start();
				}
				catch(IllegalStateException ex) {
					ex.printStackTrace();
				}
		    	}
	     }
	/********************************************/
	
	final int getRandom(int min, int max) {
		// Takes a random int's absolute value modulo the size of the range (max + 1 - min) and
		// adds min; for getRandom(0, 4), the remainder is 0 to 4, so the result is 0 to 4.
		random_function = (Math.abs(new Random().nextInt()) % ((max + 1) - min) + min);
		if (random_function == max + 1) {
			random_function = random_function - 1;
		}
		return random_function;
	}
	/********************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// requestWindowFeature must run before setContentView. The player and sound pool are made
		// before GraphicView, whose first frame plays the start music through music_mp01.
		super.onCreate(savedInstanceState);
		          requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	  // timerTask02 runs about every 990 ms, timerTask03 every 90 ms and timerTask04
		    	  // every 40 ms, each starting 10 ms from now.
		    	  timer02.schedule(new timerTask02(), 10, 990);
			      timer03.schedule(new timerTask03(), 10, 90);
			      timer04.schedule(new timerTask04(), 10, 40);
			
		    /**************** FULL SCREEN ****************/
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    
		    /******************** SCREEN SETTING ********************/                              
				DisplayMetrics display01 = new DisplayMetrics();
				// Pixel size of the display, used for the fit below.
				getWindowManager().getDefaultDisplay().getMetrics(display01);
				// The same file is read here and later written through the editor passed to
				// GraphicView.
				SharedPreferences Score_save = getSharedPreferences("save_file01", MODE_PRIVATE);
				SharedPreferences.Editor editor_score_save = Score_save.edit();
				/*------------ Score obtain max saved ------------*/
				score_obtain_max01[so_max00] = Score_save.getInt("so_save00", 0);
				score_obtain_max01[so_max01] = Score_save.getInt("so_save01", 0);
				score_obtain_max01[so_max02] = Score_save.getInt("so_save02", 0);
				score_obtain_max01[so_max03] = Score_save.getInt("so_save03", 0);
				score_obtain_max01[so_max04] = Score_save.getInt("so_save04", 0);
				score_obtain_max01[so_max05] = Score_save.getInt("so_save05", 0);
				score_obtain_max01[so_max06] = Score_save.getInt("so_save06", 0);
				score_obtain_max01[so_max07] = Score_save.getInt("so_save07", 0);
				score_obtain_max01[so_max08] = Score_save.getInt("so_save08", 0);
				score_obtain_max01[so_max09] = Score_save.getInt("so_save09", 0);
				score_obtain_max01[so_max10] = Score_save.getInt("so_save10", 0);
				score_obtain_max01[so_max11] = Score_save.getInt("so_save11", 0);
				score_obtain_max01[so_max12] = Score_save.getInt("so_save12", 0);
				score_obtain_max01[so_max13] = Score_save.getInt("so_save13", 0);
				screen_width = display01.widthPixels;
				screen_height = display01.heightPixels;
				// Ratio of the display to the 800x480 design; a 1280x720 display gives width_ratio
				// 1.6 and height_ratio 1.5.
				width_ratio = ((float)screen_width)/fix_screen_width;
				height_ratio = ((float)screen_height)/fix_screen_height;
				// Width is the tighter side: scale by it and put all the spare height above the
				// design area, so the area sits at the bottom. An 800x600 display gives ratio 1.0
				// and screen_top 120.
				if (width_ratio < height_ratio) {
					common_ratio = width_ratio;
					screen_left = 0;
					screen_top = (screen_height) - (int)(fix_screen_height * common_ratio);
		    		
				} else if (height_ratio < width_ratio) {
					// Height is the tighter side: scale by it and split the spare width evenly.
					// For 1280x720, common_ratio is 1.5, the scaled width is 1200, and screen_left
					// is (1280 - 1200) / 2 = 40.
					common_ratio = height_ratio;
					screen_top = 0;
					screen_left = ((screen_width) - (int)(fix_screen_width * common_ratio)) / 2;
				} else {
					// Equal ratios mean the design fills the display exactly, with no offset.
					common_ratio = width_ratio;
					screen_left = 0;
					screen_top = 0;
				}
				// Scaled design size and its rectangle on the display; for 1280x720 that is x 40
				// to 1240 and y 0 to 720.
				final_width = (int)(fix_screen_width * common_ratio);
				final_height = (int)(fix_screen_height * common_ratio);
				screen_right = screen_left + final_width;
				screen_bottom = screen_top + final_height; 
		    // Stores the optional integer extra message1 in get_value, or 0 when it is missing.
		    if (getIntent().getExtras() != null) {
		        get_value = getIntent().getIntExtra("message1", 0);
            }

		// No finger is marked down at start, so the first move cannot draw a stroke from stale
		// coordinates.
		pointerCount = 0;
		touchxy[0][0] = 0;
		touchxy[1][0] = 0;
		touchxy[2][0] = 0;
		
		/********************************************************/
		music_mp01 = new MediaPlayer();
		// Up to 20 sounds play at once on the music stream. SoundPool loads asynchronously, so a
		// sound played before its load finishes is not heard.
		sound_pool01 = new SoundPool(20, AudioManager.STREAM_MUSIC, 5);
		touch_sound01 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound01, 1);
		touch_sound02 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound02, 1);
		touch_sound03 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound03, 1);
		touch_sound04 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound04, 1);
		move_sound01 = sound_pool01.load(KMOActivity.this, R.raw.move_sound01, 1);
		good_sound01 = sound_pool01.load(KMOActivity.this, R.raw.good01, 1);
		oil_sound01 = sound_pool01.load(KMOActivity.this, R.raw.oil01, 1);
		fail_sound01 = sound_pool01.load(KMOActivity.this, R.raw.jigsaw_fail01, 1);
		fail_sound02 = sound_pool01.load(KMOActivity.this, R.raw.jigsaw_fail02, 1);
		pass_sound01 = sound_pool01.load(KMOActivity.this, R.raw.jigsaw_pass, 1);
		ready_go_sound01 = sound_pool01.load(KMOActivity.this, R.raw.ready_go01, 1);
		warn_sound01 = sound_pool01.load(KMOActivity.this, R.raw.warn_sound01, 1);	
		
		// Voice set 0: one sound per symbol index 0 to 36, in chart order.
		number_voice[0][0] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a00, 1);
		number_voice[0][1] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a01, 1);
		number_voice[0][2] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a02, 1);
		number_voice[0][3] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a03, 1);
		number_voice[0][4] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a04, 1);
		number_voice[0][5] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a05, 1);
		number_voice[0][6] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a06, 1);
		number_voice[0][7] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a07, 1);
		number_voice[0][8] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a08, 1);
		number_voice[0][9] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a09, 1);
		number_voice[0][10] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a10, 1);
		number_voice[0][11] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a11, 1);
		number_voice[0][12] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a12, 1);
		number_voice[0][13] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a13, 1);
		number_voice[0][14] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a14, 1);
		number_voice[0][15] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a15, 1);
		number_voice[0][16] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a16, 1);
		number_voice[0][17] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a17, 1);
		number_voice[0][18] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a18, 1);
		number_voice[0][19] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a19, 1);
		number_voice[0][20] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a20, 1);
		number_voice[0][21] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a21, 1);
		number_voice[0][22] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a22, 1);
		number_voice[0][23] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a23, 1);
		number_voice[0][24] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a24, 1);
		number_voice[0][25] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a25, 1);
		number_voice[0][26] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a26, 1);
		number_voice[0][27] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a27, 1);
		number_voice[0][28] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a28, 1);
		number_voice[0][29] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a29, 1);
		number_voice[0][30] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a30, 1);
		number_voice[0][31] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a31, 1);
		number_voice[0][32] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a32, 1);
		number_voice[0][33] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a33, 1);
		number_voice[0][34] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a34, 1);
		number_voice[0][35] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a35, 1);
		number_voice[0][36] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a36, 1);
		
		// Voice set 1, the alternative voice used when voice_select is 1.
		number_voice[1][0] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b00, 1);
		number_voice[1][1] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b01, 1);
		number_voice[1][2] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b02, 1);
		number_voice[1][3] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b03, 1);
		number_voice[1][4] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b04, 1);
		number_voice[1][5] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b05, 1);
		number_voice[1][6] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b06, 1);
		number_voice[1][7] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b07, 1);
		number_voice[1][8] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b08, 1);
		number_voice[1][9] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b09, 1);
		number_voice[1][10] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b10, 1);
		number_voice[1][11] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b11, 1);
		number_voice[1][12] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b12, 1);
		number_voice[1][13] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b13, 1);
		number_voice[1][14] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b14, 1);
		number_voice[1][15] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b15, 1);
		number_voice[1][16] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b16, 1);
		number_voice[1][17] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b17, 1);
		number_voice[1][18] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b18, 1);
		number_voice[1][19] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b19, 1);
		number_voice[1][20] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b20, 1);
		number_voice[1][21] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b21, 1);
		number_voice[1][22] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b22, 1);
		number_voice[1][23] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b23, 1);
		number_voice[1][24] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b24, 1);
		number_voice[1][25] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b25, 1);
		number_voice[1][26] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b26, 1);
		number_voice[1][27] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b27, 1);
		number_voice[1][28] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b28, 1);
		number_voice[1][29] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b29, 1);
		number_voice[1][30] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b30, 1);
		number_voice[1][31] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b31, 1);
		number_voice[1][32] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b32, 1);
		number_voice[1][33] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b33, 1);
		number_voice[1][34] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b34, 1);
		number_voice[1][35] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b35, 1);
		number_voice[1][36] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b36, 1);
		
		pass_voice[0] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a00, 1);
		pass_voice[1] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a01, 1);
		pass_voice[2] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a02, 1);
		pass_voice[3] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a03, 1);
		pass_voice[4] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a04, 1);		
		
		fail_voice[0] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a00, 1);
		fail_voice[1] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a01, 1);
		fail_voice[2] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a02, 1);
		fail_voice[3] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a03, 1);
		fail_voice[4] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a04, 1);
		
		// The view gets the editor, so save_best writes best scores to the same preferences file
		// read above.
		setContentView(new GraphicView(this, editor_score_save));
		
        /**** AD ****/
        setupAds();		
	   	}
	
	/**
	 * Back on the start menu opens the exit confirmation. Back or Menu on any other screen, the
	 * exit screen included, clears every screen flag and reopens the start menu with its fade and
	 * music restarted. Both keys are consumed, even Menu on the start menu, which changes nothing;
	 * other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {	

			if ((start_menu_flag == 1)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
				game_exit_fade_in_count = game_exit_fade_in_count_default;
				game_exit_flag = 1;
				game_exit_first_flag = 1;
				start_menu_flag = 0;
			} else if (start_menu_flag == 0) {
				
	            guess_menu_flag = 0;
				story_menu_flag = 0;
				operate_menu_flag = 0;
				talk_menu_flag = 0;
				app_menu_flag = 0;
				jigsaw_menu_flag = 0;
				arrange_menu_flag = 0;
				chapter_menu_flag = 0;
				marker_menu_flag = 0;
				recommend_menu_flag = 0;
				music_menu_flag = 0;
				game_exit_flag = 0;
				
				start_fade_in_count = start_fade_in_count_default;
				start_menu_flag = 1;
				start_first_flag = 1;		
				
			}
			// Stops any stroke in progress, so the next screen does not get a line from the old
			// finger.
			touch_flag01 = 0;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
			return true;
	}

	// Stops the timers and frees the sounds and music when the activity goes away, so a new
	// instance (for example when the game is started again) does not add to them.
	@Override
	protected void onDestroy() {
		timer01.cancel();
		timer02.cancel();
		timer03.cancel();
		timer04.cancel();
		music_mp01.release();
		sound_pool01.release();
		super.onDestroy();
	}
	
    /**
     * Adds a banner AdView over the game view with addContentView, sized to its content and placed
     * at the right end of the top edge, then requests an ad.
     */
    private void setupAds() {
     	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
     			FrameLayout.LayoutParams.WRAP_CONTENT, 
     			FrameLayout.LayoutParams.WRAP_CONTENT,
     			Gravity.RIGHT
     	);
    	
    	mAdView = new AdView(this);
    	mAdView.setAdSize(AdSize.BANNER);
    	mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	
		// add the banner on top of the content view
		addContentView(mAdView, params);
		
    	// load the ad
    	AdRequest.Builder builder = new AdRequest.Builder();
    	mAdView.loadAd(builder.build());
    }
    
 
	/********************************************/
	/**
	 * The whole game screen. It draws the one screen whose flag is set, in 800x480 design units
	 * scaled by common_ratio, and turns touches into the items of that screen's table.
	 */
	public class GraphicView extends View {
		/**
		 * Dark fill under the marker board; the marker eraser paints strokes in this same colour,
		 * so erased lines blend into the fill.
		 */
		private static final int board_color = 0xFF1E3A2A;
		/**
		 * Editor from onCreate; only save_best uses it.
		 */
		private final SharedPreferences.Editor editor_score_save;
		/**
		 * Shared paint for item plates, labels and text; draw_item and draw_text set its colour
		 * and size each time.
		 */
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * Paint for finger strokes. draw_stroke sets its colour and width from the active screen,
		 * and the round cap joins successive segments smoothly.
		 */
		private final Paint pen_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/** Strokes of the marker and operate boards, in design units from the board's corner. */
		private final Bitmap board_bitmap = Bitmap.createBitmap(marker_blackboard_right - marker_blackboard_left,
				marker_blackboard_down - marker_blackboard_up, Bitmap.Config.ARGB_8888);
		/**
		 * Draws strokes into board_bitmap. Erasing it to transparent clears the board; draw_marker
		 * and draw_operate each do this on first open because both screens share the bitmap.
		 */
		private final Canvas board_canvas = new Canvas(board_bitmap);
		/** The chart of the 37 symbols that guess, app and arrange show. */
		private final int[][] chart_item01 = new int[en_word_max][];
		/** One row for each game of the chosen recommend category. */
		private final int[][] recommend_row01 = new int[12][];
		/**
		 * Alpha for draw_item; onDraw resets it to 255 every frame, and only the start and exit
		 * screens lower it while fading in.
		 */
		private int item_alpha = fade_max;

		/**
		 * Loads the shared pictures and builds two position tables. Chart cells go in rows of ten,
		 * 73 apart across and 75 down from (50, 80), so cell 23 sits at (269, 230). The twelve
		 * recommend rows are 35 apart, enough for the largest category, which has 12 games.
		 */
		public GraphicView(Context context, SharedPreferences.Editor editor) {
			super(context);
			editor_score_save = editor;
			yellow_color_pic01 = context.getDrawable(R.drawable.yellow_color);
			pink_color_pic01 = context.getDrawable(R.drawable.pink_color);
			music_pic01 = context.getDrawable(R.drawable.music);
			sound_pic01 = context.getDrawable(R.drawable.sound);
			forbid_pic01 = context.getDrawable(R.drawable.forbid);
			hand_pic01 = context.getDrawable(R.drawable.hand);
			time_background_pic01 = context.getDrawable(R.drawable.time_background);
			ready_go_pic01 = context.getDrawable(R.drawable.ready_go);
			time_up_pic01 = context.getDrawable(R.drawable.time_up);
			game_win_pic01 = context.getDrawable(R.drawable.game_win);
			chapter_pass_word_pic01 = context.getDrawable(R.drawable.chapter_pass_word);
			for (int i = 0; i < en_word_max; i++) {
				chart_item01[i] = new int[] {en_word_x + (i % 10) * en_len_x, en_word_y + (i / 10) * en_len_y, en_pic_x, en_pic_y, 10, 38};
			}
			for (int i = 0; i < recommend_row01.length; i++) {
				recommend_row01[i] = new int[] {170, i * 35, 620, 33, 10, 26};
			}
			pen_paint.setStrokeCap(Paint.Cap.ROUND);
		}

		/**
		 * Paints the whole view black, then maps the 800x480 design area onto the display with
		 * translate and scale and clips to it, so every screen draws in design units. Only the
		 * first set flag in the chain below is drawn, so the start and exit screens win over any
		 * game flag. Overlays go on top, and invalidate at the end asks for the next frame at
		 * once, which drives every per-frame counter.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(Color.BLACK);
			canvas.save();
			canvas.translate(screen_left, screen_top);
			canvas.scale((float) common_ratio, (float) common_ratio);
			canvas.clipRect(0, 0, fix_screen_width, fix_screen_height);
			canvas.drawColor(0xFFFFF8E1);
			item_alpha = fade_max;
			if (start_menu_flag == 1) {
				draw_start(canvas);
			} else if (game_exit_flag == 1) {
				draw_exit(canvas);
			} else if (music_menu_flag == 1) {
				draw_music(canvas);
			} else if (recommend_menu_flag == 1) {
				draw_recommend(canvas);
			} else if (marker_menu_flag == 1) {
				draw_marker(canvas);
			} else if (operate_menu_flag == 1) {
				draw_operate(canvas);
			} else if (talk_menu_flag == 1) {
				draw_talk(canvas);
			} else if (story_menu_flag == 1) {
				draw_story(canvas);
			} else if (arrange_menu_flag == 1) {
				draw_arrange(canvas);
			} else if (guess_menu_flag == 1) {
				draw_guess(canvas);
			} else if (app_menu_flag == 1) {
				draw_app(canvas);
			} else if (jigsaw_menu_flag == 1) {
				draw_jigsaw(canvas);
			} else if (chapter_menu_flag == 1) {
				draw_chapter(canvas);
			}
			// The ready-go picture shows for 15 frames after ready_go; the time-up and win
			// pictures stay until ready_go or open_screen clears them.
			if (ready_go_menu_flag == 1) {
				draw_pic(canvas, ready_go_pic01, 175, 180, ready_go_pic_x, ready_go_pic_y);
				if (++ready_go_step_count >= ready_go_step_count_max) {
					ready_go_menu_flag = 0;
				}
			}
			if (time_up_menu_flag == 1) {
				draw_pic(canvas, time_up_pic01, 175, 180, time_up_pic_x, time_up_pic_y);
			}
			if (game_win_menu_flag == 1) {
				draw_pic(canvas, game_win_pic01, 175, 180, game_win_pic_x, game_win_pic_y);
			}
			canvas.restore();
			invalidate();
		}

		/**
		 * Converts each pointer to design units; with screen_left 40 and ratio 1.5, a raw x of 640
		 * becomes (640 - 40) / 1.5 = 400. A newly pressed pointer records its point and goes to
		 * touch_item, then each tracked pointer strokes from its last point to the current one,
		 * which only draws on the marker and operate boards.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getActionMasked();
			boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
			boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL;
			if (down) {
				touch_flag01 = 1;
			}
			for (int p = 0; p < event.getPointerCount(); p++) {
				int id = event.getPointerId(p);
				// Pointer ids from pointer_max up are ignored.
				if (id >= pointer_max) {
					continue;
				}
				int x = (int) ((event.getX(p) - screen_left) / common_ratio);
				int y = (int) ((event.getY(p) - screen_top) / common_ratio);
				// getActionIndex names the pointer that went down or up; the other pointers in the
				// event are only moving.
				boolean this_pointer = p == event.getActionIndex();
				if (down && this_pointer) {
					touchxy[id][0] = 1;
					touchxy[id][1] = x;
					touchxy[id][2] = y;
					touch_item(x, y);
				}
				// On a down, the stored point equals the current one, so the first segment is a
				// dot where the finger landed.
				if (touch_flag01 == 1 && touchxy[id][0] == 1) {
					draw_stroke(touchxy[id][1], touchxy[id][2], x, y);
				}
				touchxy[id][1] = x;
				touchxy[id][2] = y;
				// A pointer is marked up only when it is the one lifting, except on cancel, which
				// ends every pointer.
				if (up && (this_pointer || action == MotionEvent.ACTION_CANCEL)) {
					touchxy[id][0] = 0;
				}
			}
			// Only the last finger up or a cancel clears touch_flag01, so lifting a second finger
			// leaves the first one drawing.
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touch_flag01 = 0;
			}
			invalidate();
			return true;
		}

		/**
		 * Sends a new touch to the screen that onDraw shows, testing flags in the same order so
		 * the touch reaches the visible screen.
		 */
		private void touch_item(int x, int y) {
			if (start_menu_flag == 1) {
				touch_start(x, y);
			} else if (game_exit_flag == 1) {
				touch_exit(x, y);
			} else if (music_menu_flag == 1) {
				touch_music(x, y);
			} else if (recommend_menu_flag == 1) {
				touch_recommend(x, y);
			} else if (marker_menu_flag == 1) {
				touch_marker(x, y);
			} else if (operate_menu_flag == 1) {
				touch_operate(x, y);
			} else if (talk_menu_flag == 1) {
				touch_talk(x, y);
			} else if (story_menu_flag == 1) {
				touch_story(x, y);
			} else if (arrange_menu_flag == 1) {
				touch_arrange(x, y);
			} else if (guess_menu_flag == 1) {
				touch_guess(x, y);
			} else if (app_menu_flag == 1) {
				touch_app(x, y);
			} else if (jigsaw_menu_flag == 1) {
				touch_jigsaw(x, y);
			} else if (chapter_menu_flag == 1) {
				touch_chapter(x, y);
			}
		}

		/*--------------- Shared pieces ---------------*/
		private void play_sound(int sound_id) {
			// Plays at full volume on both sides, priority 1, once, at normal speed, unless sound
			// is turned off on the music screen.
			if (sound_enable == 1) {
				sound_pool01.play(sound_id, 1, 1, 1, 0, 1);
			}
		}

		/**
		 * Plays a symbol from the voice set chosen by voice_select; word must be 0 to 36.
		 */
		private void play_voice(int word) {
			play_sound(number_voice[voice_select][word]);
		}

		/** The touched item of a table, or 255 for none. */
		private int touch_index(int[][] table, int x, int y) {
			// Checks rows in table order with half-open bounds, x from the left edge up to but not
			// including left + width, so a pixel on a shared edge belongs to the right or lower
			// item. A hit also plays the touch sound.
			for (int i = 0; i < table.length; i++) {
				if (x >= table[i][0] && x < table[i][0] + table[i][2] && y >= table[i][1] && y < table[i][1] + table[i][3]) {
					play_sound(touch_sound01);
					return i;
				}
			}
			return 255;
		}

		/**
		 * Draws a button: a yellow plate, or pink when lit, inset 2 units on each side, then its
		 * label. Six-number rows start the label item[4] in with its baseline item[5] down, sized
		 * to 70% of item[5] but shrunk to fit the width per character; a 160-wide start button
		 * with offset 15, baseline 53 and a 3-character label gets min(37, 48) = 37. Four-number
		 * rows centre the label at size 30.
		 */
		private void draw_item(Canvas canvas, int[] item, String word, boolean lit, int text_color) {
			Drawable plate = lit ? pink_color_pic01 : yellow_color_pic01;
			plate.setAlpha(item_alpha);
			draw_pic(canvas, plate, item[0] + 2, item[1] + 2, item[2] - 4, item[3] - 4);
			paint.setColor(text_color);
			paint.setAlpha(item_alpha);
			if (item.length >= 6) {
				paint.setTextSize(Math.min(item[5] * 7 / 10, (item[2] - item[4]) / Math.max(1, word.length())));
				canvas.drawText(word, item[0] + item[4], item[1] + item[5], paint);
			} else {
				paint.setTextSize(30);
				canvas.drawText(word, item[0] + (item[2] - paint.measureText(word)) / 2, item[1] + item[3] / 2 + 10, paint);
			}
		}

		/**
		 * Draws every row of a table with its label, lighting each index listed in lights; 255, or
		 * any index past the table, lights nothing.
		 */
		private void draw_table(Canvas canvas, int[][] table, String[] words, int... lights) {
			for (int i = 0; i < table.length; i++) {
				boolean lit = false;
				for (int light : lights) {
					lit |= light == i;
				}
				draw_item(canvas, table[i], words[i], lit, Color.BLACK);
			}
		}

		/**
		 * Draws the 37 chart cells labelled from talk_item_str and lights cell light; callers pass
		 * 255 to light none.
		 */
		private void draw_chart(Canvas canvas, int light) {
			for (int i = 0; i < en_word_max; i++) {
				draw_item(canvas, chart_item01[i], talk_item_str[talk_normal_item + i], i == light, Color.BLACK);
			}
		}

		/**
		 * Places a drawable in a design-unit rectangle given by its corner and size.
		 */
		private void draw_pic(Canvas canvas, Drawable pic, int x, int y, int width, int height) {
			pic.setBounds(x, y, x + width, y + height);
			pic.draw(canvas);
		}

		/**
		 * Writes black text at size 26 with its baseline at y; setColor also resets the paint
		 * alpha to full.
		 */
		private void draw_text(Canvas canvas, String text, int x, int y) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(26);
			canvas.drawText(text, x, y, paint);
		}

		/**
		 * Moves a symbol index by step and clamps it to 0 to 36, so stepping back from 0 or
		 * forward from 36 stays put.
		 */
		private int step_word(int word, int step) {
			return Math.max(0, Math.min(en_word_max - 1, word + step));
		}

		/** Fills a with 0 .. a.length - 1 in random order. */
		private void shuffle(int[] a) {
			// Fisher–Yates: after filling in order, each slot from the end swaps with a random
			// slot at or before it; for length 3, slot 2 swaps with one of 0 to 2, then slot 1
			// with 0 or 1.
			for (int i = 0; i < a.length; i++) {
				a[i] = i;
			}
			for (int i = a.length - 1; i > 0; i--) {
				int r = getRandom(0, i), temp = a[i];
				a[i] = a[r];
				a[r] = temp;
			}
		}

		/**
		 * Starts the 15-frame ready-go overlay and clears any time-up or win picture left from the
		 * last round.
		 */
		private void ready_go() {
			ready_go_menu_flag = 1;
			ready_go_step_count = 0;
			time_up_menu_flag = 0;
			game_win_menu_flag = 0;
			play_sound(ready_go_sound01);
		}

		/**
		 * Keeps only a higher score. It updates the array and writes the key so_save plus the
		 * two-digit slot, so slot 2 gives so_save02, the same key onCreate reads; commit writes at
		 * once.
		 */
		private void save_best(int so_max, int score) {
			if (score > score_obtain_max01[so_max]) {
				score_obtain_max01[so_max] = score;
				editor_score_save.putInt(String.format(Locale.US, "so_save%02d", so_max), score);
				editor_score_save.commit();
			}
		}

		/** Returns to the start menu the way the back key does. */
		private void go_back() {
			// Passes a null event, which the back path of onKeyDown never reads.
			KMOActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}

		/** Draws a finger's move on the board of the marker or operate screen, inside the board only. */
		private void draw_stroke(int x0, int y0, int x1, int y1) {
			// Takes the board, colour and width of whichever of marker or operate is showing, and
			// returns on any other screen. A segment is drawn only when its end point is inside
			// the board, and both points are shifted by the board corner because board_bitmap
			// starts at (0, 0).
			int left, up, right, down;
			if (marker_menu_flag == 1) {
				left = marker_blackboard_left; up = marker_blackboard_up; right = marker_blackboard_right; down = marker_blackboard_down;
				pen_paint.setColor(marker_pen_color);
				pen_paint.setStrokeWidth(marker_pen_size);
			} else if (operate_menu_flag == 1) {
				left = operate_blackboard_left; up = operate_blackboard_up; right = operate_blackboard_right; down = operate_blackboard_down;
				pen_paint.setColor(operate_pen_color);
				pen_paint.setStrokeWidth(operate_pen_size);
			} else {
				return;
			}
			if (x1 < left || x1 >= right || y1 < up || y1 >= down) {
				return;
			}
			board_canvas.drawLine(x0 - left, y0 - up, x1 - left, y1 - up, pen_paint);
		}

		/**
		 * Copies the top-left part of board_bitmap, as large as the board, onto the board
		 * rectangle; for operate that is 462x262 of the 768x325 bitmap.
		 */
		private void draw_board(Canvas canvas, int left, int up, int right, int down) {
			canvas.drawBitmap(board_bitmap, new Rect(0, 0, right - left, down - up), new Rect(left, up, right, down), null);
		}

		/*--------------- start ---------------*/
		private void draw_start(Canvas canvas) {
			// The first frame after opening restarts the background music. The fade count starts
			// at 1 and rises before use, so the alpha runs from 255 * 2 / 15 = 34 on the first
			// frame to 255 on the fourteenth.
			if (start_first_flag == 1) {
				start_first_flag = 0;
				play_music(R.raw.background_music);
			}
			if (start_fade_in_count < start_fade_in_count_set) {
				start_fade_in_count++;
			}
			item_alpha = fade_max * start_fade_in_count / start_fade_in_count_set;
			draw_table(canvas, start_item01, start_item_str);
		}

		/**
		 * A tapped start button opens the screen with the same index.
		 */
		private void touch_start(int x, int y) {
			int item = touch_index(start_item01, x, y);
			if (item != 255) {
				open_screen(item);
			}
		}

		/** Opens the screen of a start item, in the order of start_item_str; 10 is jigsaw. */
		private void open_screen(int item) {
			// Clears the start flag and all overlays, then sets the chosen screen's menu flag and
			// first flag, so its draw method resets that screen on the next frame.
			start_menu_flag = 0;
			ready_go_menu_flag = 0;
			time_up_menu_flag = 0;
			game_win_menu_flag = 0;
			switch (item) {
			case 0: story_menu_flag = 1; story_first_flag = 1; break;
			case 1: operate_menu_flag = 1; operate_first_flag = 1; break;
			case 2: talk_menu_flag = 1; talk_first_flag = 1; break;
			case 3: guess_menu_flag = 1; guess_first_flag = 1; break;
			case 4: app_menu_flag = 1; app_first_flag = 1; break;
			case 5: arrange_menu_flag = 1; arrange_first_flag = 1; break;
			case 6: chapter_menu_flag = 1; chapter_first_flag = 1; break;
			case 7: marker_menu_flag = 1; marker_first_flag = 1; break;
			case 8: music_menu_flag = 1; music_first_flag = 1; break;
			case 9: recommend_menu_flag = 1; recommend_first_flag = 1; break;
			// Any other index opens the jigsaw; the app screen passes 10 here.
			default: jigsaw_menu_flag = 1; jigsaw_first_flag = 1; break;
			}
		}

		/*--------------- exit ---------------*/
		private void draw_exit(Canvas canvas) {
			// Fades in the two exit buttons in the same way as the start menu.
			if (game_exit_fade_in_count < game_exit_fade_in_count_set) {
				game_exit_fade_in_count++;
			}
			item_alpha = fade_max * game_exit_fade_in_count / game_exit_fade_in_count_set;
			draw_table(canvas, game_exit_item01, game_exit_item_str);
		}

		/**
		 * Item 0 starts InterstitialActivity and finishes this activity, so onDestroy runs; item 1
		 * returns to the start menu.
		 */
		private void touch_exit(int x, int y) {
			int item = touch_index(game_exit_item01, x, y);
			if (item == 0) {
				startActivity(new Intent(KMOActivity.this, InterstitialActivity.class));
				finish();
			} else if (item == 1) {
				go_back();
			}
		}

		/*--------------- music ---------------*/
		/** The step of a moving picture, turned back where the next step would leave its box. */
		private int turn(int addr, int move, int limit_low, int limit_high) {
			// Reverses the step when the next position would pass a limit; at x 705 with step 10
			// and right limit 708, 715 is outside, so the step becomes -10.
			return (addr + move < limit_low || addr + move > limit_high) ? -move : move;
		}

		/**
		 * Resets both icons to their start positions on open. Each icon bounces only while its
		 * feature is on and gets the forbid picture when off, and its button stays lit while on.
		 */
		private void draw_music(Canvas canvas) {
			if (music_first_flag == 1) {
				music_first_flag = 0;
				music_addr_x = music_addr_x_set;
				music_addr_y = music_addr_y_set;
				sound_addr_x = sound_addr_x_set;
				sound_addr_y = sound_addr_y_set;
			}
			if (music_enable == 1) {
				music_move_x = turn(music_addr_x, music_move_x, music_limit_left, music_limit_right);
				music_move_y = turn(music_addr_y, music_move_y, music_limit_up, music_limit_down);
				music_addr_x += music_move_x;
				music_addr_y += music_move_y;
			}
			if (sound_enable == 1) {
				sound_move_x = turn(sound_addr_x, sound_move_x, sound_limit_left, sound_limit_right);
				sound_move_y = turn(sound_addr_y, sound_move_y, sound_limit_up, sound_limit_down);
				sound_addr_x += sound_move_x;
				sound_addr_y += sound_move_y;
			}
			draw_pic(canvas, music_pic01, music_addr_x, music_addr_y, music_pic_x, music_pic_y);
			if (music_enable == 0) {
				draw_pic(canvas, forbid_pic01, music_addr_x, music_addr_y, music_pic_x, music_pic_y);
			}
			draw_pic(canvas, sound_pic01, sound_addr_x, sound_addr_y, sound_pic_x, sound_pic_y);
			if (sound_enable == 0) {
				draw_pic(canvas, forbid_pic01, sound_addr_x, sound_addr_y, sound_pic_x, sound_pic_y);
			}
			draw_table(canvas, music_item01, music_item_str, music_enable == 1 ? 0 : 255, sound_enable == 1 ? 1 : 255);
		}

		/**
		 * Item 0 flips music: turning it on restarts the track through play_music, which needs
		 * music_enable to be 1 already, and turning it off pauses a playing track. Item 1 flips
		 * sound, and item 2 goes back.
		 */
		private void touch_music(int x, int y) {
			int item = touch_index(music_item01, x, y);
			if (item == 0) {
				music_enable = 1 - music_enable;
				if (music_enable == 1) {
					play_music(R.raw.background_music);
				} else if (music_mp01.isPlaying()) {
					music_mp01.pause();
				}
			} else if (item == 1) {
				sound_enable = 1 - sound_enable;
			} else if (item == 2) {
				go_back();
			}
		}

		/*--------------- recommend ---------------*/
		/** Index in recommend_game_name of the chosen category's first game. */
		private int recommend_first() {
			// Sums the counts of the categories before the chosen one; for category 2 that is 7 +
			// 3 = 10, so its games start at index 10 of both name and address arrays.
			int first = 0;
			for (int i = 0; i < recommend_table_select; i++) {
				first += recommend_table_count[i];
			}
			return first;
		}

		/**
		 * Hands the address to whichever app handles ACTION_VIEW for it.
		 */
		private void open_url(String url) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		/**
		 * Shows category 0 on open, lights the chosen category button, and lists its games in the
		 * first recommend_table_count[select] rows.
		 */
		private void draw_recommend(Canvas canvas) {
			if (recommend_first_flag == 1) {
				recommend_first_flag = 0;
				recommend_table_select = 0;
			}
			draw_table(canvas, recommend_item01, recommend_item_str, recommend_table_select);
			for (int i = 0; i < recommend_table_count[recommend_table_select]; i++) {
				draw_item(canvas, recommend_row01[i], recommend_game_name[recommend_first() + i], false, Color.BLACK);
			}
		}

		/**
		 * Items 0 to 9 pick a category, 11 and 12 step it within 0 to 9, and 13 goes back. Item 10
		 * opens each address that ends in "=" plus the running package name. A touch on no button
		 * is tried against the rows in use, and a hit opens the address at the same position as
		 * that game's name.
		 */
		private void touch_recommend(int x, int y) {
			int item = touch_index(recommend_item01, x, y);
			if (item < 10) {
				recommend_table_select = item;
			} else if (item == 10) {
				for (String url : software_url) {
					if (url.endsWith("=" + getPackageName())) {
						open_url(url);
					}
				}
			} else if (item == 11 && recommend_table_select > 0) {
				recommend_table_select--;
			} else if (item == 12 && recommend_table_select < 9) {
				recommend_table_select++;
			} else if (item == 13) {
				go_back();
			} else if (item == 255) {
				// Arrays.copyOf keeps rows past the category's count from being hit; touch_index
				// sounds only on a hit, so a miss on the buttons above made no sound.
				int row = touch_index(Arrays.copyOf(recommend_row01, recommend_table_count[recommend_table_select]), x, y);
				if (row != 255) {
					open_url(software_url[recommend_first() + row]);
				}
			}
		}

		/*--------------- marker ---------------*/
		private void draw_marker(Canvas canvas) {
			// On open, clears the board and selects white (colour 6), the thinnest size (item 16)
			// and the pen. The board fill is drawn first and the stroke bitmap over it. Lit items
			// are the colour, the size, and either the eraser (10) or the pen (13).
			if (marker_first_flag == 1) {
				marker_first_flag = 0;
				board_bitmap.eraseColor(Color.TRANSPARENT);
				marker_item_light[0] = 6;
				marker_item_light[1] = 16;
				marker_blackboard_eraser = 0;
				marker_pen_color = marker_color[6];
				marker_pen_size = 3;
			}
			paint.setColor(board_color);
			canvas.drawRect(marker_blackboard_left, marker_blackboard_up, marker_blackboard_right, marker_blackboard_down, paint);
			draw_board(canvas, marker_blackboard_left, marker_blackboard_up, marker_blackboard_right, marker_blackboard_down);
			for (int i = 0; i < marker_item01.length; i++) {
				boolean lit = i == marker_item_light[0] || i == marker_item_light[1] || i == (marker_blackboard_eraser == 1 ? 10 : 13);
				draw_item(canvas, marker_item01[i], marker_item_str[i], lit, i < 10 ? marker_color[i] : Color.BLACK);
			}
		}

		/**
		 * Colour items 0 to 9 pick a colour and leave eraser mode. Item 10 switches to the eraser,
		 * which paints board_color; 11 clears the board; 13 returns to the pen with the last
		 * colour. Items 14 to 16 set the width to 9 - (item - 14) * 3, so item 15 gives 6.
		 */
		private void touch_marker(int x, int y) {
			int item = touch_index(marker_item01, x, y);
			if (item < 10) {
				marker_item_light[0] = item;
				marker_blackboard_eraser = 0;
				marker_pen_color = marker_color[item];
			} else if (item == 10) {
				marker_blackboard_eraser = 1;
				marker_pen_color = board_color;
			} else if (item == 11) {
				board_bitmap.eraseColor(Color.TRANSPARENT);
			} else if (item == 12) {
				go_back();
			} else if (item == 13) {
				marker_blackboard_eraser = 0;
				marker_pen_color = marker_color[marker_item_light[0]];
			} else if (item != 255) {
				marker_item_light[1] = item;
				marker_pen_size = 9 - (item - 14) * 3;
			}
		}

		/*--------------- operate ---------------*/
		private void operate_word(int word) {
			// Switches to a symbol: chooses its background, wipes the board and plays the symbol's
			// voice.
			operate_background_index = word;
			board_bitmap.eraseColor(Color.TRANSPARENT);
			play_voice(word);
		}

		/**
		 * On open, resets to symbol 0 and background set 0, with the blue pen lit as item 0 and
		 * width 12 lit as item 10. The background is fetched from resources each frame, then the
		 * strokes are drawn over it. Lit items are the pen colour, the width, the background set
		 * (3 or 4) and the symbol's button (14 + symbol).
		 */
		private void draw_operate(Canvas canvas) {
			if (operate_first_flag == 1) {
				operate_first_flag = 0;
				board_bitmap.eraseColor(Color.TRANSPARENT);
				operate_background_index = 0;
				operate_teach = 0;
				operate_item_light[0] = 0;
				operate_item_light[1] = 10;
				operate_pen_color = Color.BLUE;
				operate_pen_size = 12;
			}
			draw_pic(canvas, getDrawable(operate_background_pic[operate_background_index][operate_teach]), operate_blackboard_left,
					operate_blackboard_up, operate_blackboard_right - operate_blackboard_left, operate_blackboard_down - operate_blackboard_up);
			draw_board(canvas, operate_blackboard_left, operate_blackboard_up, operate_blackboard_right, operate_blackboard_down);
			draw_table(canvas, operate_item01, operate_item_str, operate_item_light[0], operate_item_light[1], 3 + operate_teach,
					14 + operate_background_index);
		}

		/**
		 * The order of tests matters. Items 0 to 2 and 8 pick blue, green, red or white; 3 and 4
		 * pick background set 0 or 1; 5 replays; 6 clears; 7 goes back. Items 9 to 11 set width 18
		 * - (item - 9) * 6, that is 18, 12 or 6; 12 and 13 step the symbol; from 14 up, the symbol
		 * becomes item - 14. Item 255 fails every test.
		 */
		private void touch_operate(int x, int y) {
			int item = touch_index(operate_item01, x, y);
			if (item <= 2 || item == 8) {
				operate_item_light[0] = item;
				operate_pen_color = item == 0 ? Color.BLUE : item == 1 ? Color.GREEN : item == 2 ? Color.RED : Color.WHITE;
			} else if (item <= 4) {
				operate_teach = item - 3;
			} else if (item == 5) {
				play_voice(operate_background_index);
			} else if (item == 6) {
				board_bitmap.eraseColor(Color.TRANSPARENT);
			} else if (item == 7) {
				go_back();
			} else if (item <= 11) {
				operate_item_light[1] = item;
				operate_pen_size = 18 - (item - 9) * 6;
			} else if (item <= 13) {
				operate_word(step_word(operate_background_index, item == 12 ? -1 : 1));
			} else if (item != 255) {
				operate_word(item - 14);
			}
		}

		/*--------------- talk ---------------*/
		private void draw_talk(Canvas canvas) {
			// Shows symbol 0 on open; the symbol's picture fills the right side of the screen, and
			// its button (4 + symbol) is lit.
			if (talk_first_flag == 1) {
				talk_first_flag = 0;
				talk_background_index = 0;
			}
			draw_pic(canvas, getDrawable(talk_background_pic[talk_background_index]), 300, 0, 500, 370);
			draw_table(canvas, talk_item01, talk_item_str, talk_normal_item + talk_background_index);
		}

		/**
		 * Each handled button ends by playing the current symbol: item 0 just replays it, 2 and 3
		 * step back or forward, and items from 4 up pick symbol item - 4. Item 1 goes back.
		 */
		private void touch_talk(int x, int y) {
			int item = touch_index(talk_item01, x, y);
			if (item == 1) {
				go_back();
			} else if (item != 255) {
				if (item == 2 || item == 3) {
					talk_background_index = step_word(talk_background_index, item == 2 ? -1 : 1);
				} else if (item >= talk_normal_item) {
					talk_background_index = item - talk_normal_item;
				}
				play_voice(talk_background_index);
			}
		}

		/*--------------- story ---------------*/
		private void draw_story(Canvas canvas) {
			// On open, shows symbol 0 with auto-read off. While auto-read is on, each time
			// time_vary_sec is two or more ahead of read_time_record, the screen moves to the next
			// symbol and plays it; switched on at tick 10, it pages at 12, 14 and so on, and it
			// turns off at symbol 36.
			if (story_first_flag == 1) {
				story_first_flag = 0;
				story_background_pic = 0;
				read_state = 0;
			}
			if (read_state == 1 && time_vary_sec - read_time_record >= read_state_count_set) {
				read_time_record = time_vary_sec;
				if (story_background_pic < en_word_max - 1) {
					story_background_pic++;
					play_voice(story_background_pic);
				} else {
					read_state = 0;
				}
			}
			draw_pic(canvas, getDrawable(talk_background_pic[story_background_pic]), 0, 0, fix_screen_width, 380);
			String word = talk_item_str[talk_normal_item + story_background_pic];
			paint.setColor(Color.BLACK);
			paint.setTextSize(220);
			canvas.drawText(word, (fix_screen_width - paint.measureText(word)) / 2, 270, paint);
			draw_table(canvas, story_item01, story_item_str, read_state == 1 ? 3 : 255);
		}

		/**
		 * Items 0 and 2 step by item - 1, that is -1 and +1; item 3 toggles auto-read and restarts
		 * its two-tick wait from now.
		 */
		private void touch_story(int x, int y) {
			int item = touch_index(story_item01, x, y);
			if (item == 0 || item == 2) {
				story_background_pic = step_word(story_background_pic, item - 1);
			} else if (item == 1) {
				play_voice(story_background_pic);
			} else if (item == 3) {
				read_state = 1 - read_state;
				read_time_record = time_vary_sec;
			} else if (item == 4) {
				go_back();
			}
		}

		/*--------------- arrange ---------------*/
		private void draw_arrange(Canvas canvas) {
			// Shows the chart with no cell lit on open; the voice button stays lit while voice set
			// 1 is chosen.
			if (arrange_first_flag == 1) {
				arrange_first_flag = 0;
				arrange_light_item[0] = 255;
			}
			draw_chart(canvas, arrange_light_item[0]);
			draw_table(canvas, arrange_item01, arrange_item_str, voice_select == 1 ? 0 : 255);
		}

		/**
		 * Item 0 switches the voice set for every screen, since play_voice reads voice_select. A
		 * touch on no button lights and plays the touched chart cell.
		 */
		private void touch_arrange(int x, int y) {
			int item = touch_index(arrange_item01, x, y);
			if (item == 0) {
				voice_select = 1 - voice_select;
			} else if (item == 1) {
				go_back();
			} else {
				int cell = touch_index(chart_item01, x, y);
				if (cell != 255) {
					arrange_light_item[0] = cell;
					play_voice(cell);
				}
			}
		}

		/*--------------- guess ---------------*/
		private void new_guess() {
			// Picks a random symbol, clears the last answer and plays the question.
			guess_table_select = getRandom(0, en_word_max - 1);
			guess_item_select02 = 255;
			play_voice(guess_table_select);
		}

		/** Plays a random pass voice when the answer is right, a random fail voice when not. */
		private boolean answer(int cell, int right_word) {
			play_sound(cell == right_word ? pass_voice[getRandom(0, 4)] : fail_voice[getRandom(0, 4)]);
			return cell == right_word;
		}

		/**
		 * Asks a new question on open and lights the last tapped cell. When that cell is the right
		 * one, the hand is drawn over it, half a cell lower.
		 */
		private void draw_guess(Canvas canvas) {
			if (guess_first_flag == 1) {
				guess_first_flag = 0;
				new_guess();
			}
			draw_chart(canvas, guess_item_select02);
			if (guess_item_select02 == guess_table_select) {
				int[] cell = chart_item01[guess_table_select];
				draw_pic(canvas, hand_pic01, cell[0] + hand_offset, cell[1] + cell[3] / 2, cell[2], cell[3]);
			}
			draw_table(canvas, guess_item01, guess_item_str);
		}

		/**
		 * A tapped chart cell records the answer and plays a pass or fail voice; the player can
		 * keep trying until item 1 asks a new question.
		 */
		private void touch_guess(int x, int y) {
			int item = touch_index(guess_item01, x, y);
			if (item == 0) {
				play_voice(guess_table_select);
			} else if (item == 1) {
				new_guess();
			} else if (item == 2) {
				go_back();
			} else {
				int cell = touch_index(chart_item01, x, y);
				if (cell != 255) {
					guess_item_select02 = cell;
					answer(cell, guess_table_select);
				}
			}
		}

		/*--------------- app ---------------*/
		private void new_app_question() {
			// Picks a random symbol, which may repeat an earlier question, clears the missed mark
			// and plays the question.
			app_ex_ans01 = getRandom(0, en_word_max - 1);
			app_ex_respond_flag = 0;
			play_voice(app_ex_ans01);
		}

		/**
		 * On open, resets the round. A jigsaw request from touch_app is handled here:
		 * app_menu_flag must be cleared because app comes before jigsaw in the onDraw chain, and
		 * the frame returns early. The text shows the question number, capped at 25, and the score
		 * beside the best of slot 0.
		 */
		private void draw_app(Canvas canvas) {
			if (app_first_flag == 1) {
				app_first_flag = 0;
				app_ex_start = 0;
				app_ex_count = 0;
				app_ex_score01 = 0;
				app_jigsaw_flag = 0;
			}
			if (app_jigsaw_flag == 1) {
				app_jigsaw_flag = 0;
				app_menu_flag = 0;
				open_screen(10);
				return;
			}
			draw_chart(canvas, 255);
			draw_table(canvas, app_item01, app_item_str, app_ex_start == 1 ? 0 : 255);
			draw_text(canvas, "第 " + Math.min(app_ex_count + 1, app_ex_count_max) + " / " + app_ex_count_max + " 題", 20, 400);
			draw_text(canvas, "分數 " + app_ex_score01 + "    最高 " + score_obtain_max01[so_max00], 20, 450);
		}

		/**
		 * Item 0 starts a round with the ready-go overlay. During a round, a wrong tap records the
		 * question once and blocks its points, and the question stays until it is answered right.
		 * A right tap scores 4 only when there was no miss, so a clean round gives 100. After the
		 * 25th right answer, the win picture shows and slot 0 is saved.
		 */
		private void touch_app(int x, int y) {
			int item = touch_index(app_item01, x, y);
			if (item == 0) {
				app_ex_start = 1;
				app_ex_count = 0;
				app_ex_score01 = 0;
				app_ex_error_count = 0;
				ready_go();
				new_app_question();
			} else if (item == 1) {
				app_jigsaw_flag = 1;
			} else if (app_ex_start == 1) {
				int cell = touch_index(chart_item01, x, y);
				if (cell == 255) {
					return;
				}
				if (!answer(cell, app_ex_ans01)) {
					if (app_ex_respond_flag == 0) {
						app_ex_respond_flag = 1;
						app_ex_error_record[app_ex_error_count++] = app_ex_ans01;
					}
					return;
				}
				if (app_ex_respond_flag == 0) {
					app_ex_score01 += 4;
				}
				if (++app_ex_count < app_ex_count_max) {
					new_app_question();
				} else {
					app_ex_start = 0;
					game_win_menu_flag = 1;
					save_best(so_max00, app_ex_score01);
				}
			}
		}

		/*--------------- jigsaw ---------------*/
		private boolean jigsaw_solved() {
			// True when each of the nine cells holds the piece with its own number.
			for (int i = 0; i < jigsaw_unit_max; i++) {
				if (jigsaw_item_index[i] != i) {
					return false;
				}
			}
			return true;
		}

		private void new_jigsaw() {
			// Picks a random symbol, clears the held cell and reshuffles until the order is not
			// solved, so a new puzzle never starts finished.
			jigsaw_select = getRandom(0, en_word_max - 1);
			jigsaw_index_get = 255;
			do {
				shuffle(jigsaw_item_index);
			} while (jigsaw_solved());
		}

		/**
		 * On open, resets the clock to 62 and deals a puzzle that does not start yet. The warning
		 * sound plays once when the clock is 10 or less. At 1, the game ends with the time-up
		 * picture and slot 1 is saved; clearing jigsaw_ex_start makes this run only once.
		 */
		private void draw_jigsaw(Canvas canvas) {
			if (jigsaw_first_flag == 1) {
				jigsaw_first_flag = 0;
				jigsaw_ex_start = 0;
				jigsaw_pass_score = 0;
				jigsaw_ex_time_count = jigsaw_ex_time_set;
				new_jigsaw();
			}
			if (jigsaw_ex_start == 1 && jigsaw_ex_time_count <= 10 && jigsaw_time_warn_flag == 0) {
				jigsaw_time_warn_flag = 1;
				play_sound(warn_sound01);
			}
			if (jigsaw_ex_start == 1 && jigsaw_ex_time_count <= 1) {
				jigsaw_ex_start = 0;
				time_up_menu_flag = 1;
				play_sound(fail_sound01);
				save_best(so_max01, jigsaw_pass_score);
			}
			String word = talk_item_str[talk_normal_item + jigsaw_select];
			// Start and exit buttons; start stays lit while a game runs.
			for (int i = 0; i < 2; i++) {
				draw_item(canvas, jigsaw_item01[i], jigsaw_item_str[i], i == 0 && jigsaw_ex_start == 1, Color.BLACK);
			}
			// Each cell shows one ninth of the symbol, drawn at size 300 across a virtual 360x360
			// square. The canvas is clipped to the cell and shifted by the piece's column and row,
			// so piece 5 (column 2, row 1) shows the part of the square from x 240 and y 120.
			for (int i = 0; i < jigsaw_unit_max; i++) {
				int[] cell = jigsaw_item01[2 + i];
				int piece = jigsaw_item_index[i];
				draw_item(canvas, cell, "", i == jigsaw_index_get, Color.BLACK);
				canvas.save();
				canvas.clipRect(cell[0], cell[1], cell[0] + cell[2], cell[1] + cell[3]);
				canvas.translate(cell[0] - piece % 3 * cell[2], cell[1] - piece / 3 * cell[3]);
				paint.setTextSize(300);
				canvas.drawText(word, (3 * cell[2] - paint.measureText(word)) / 2, 290, paint);
				canvas.restore();
			}
			// The whole symbol is shown beside the puzzle as the target picture.
			draw_item(canvas, new int[] {140, 100, 150, 150, 33, 120}, word, false, Color.BLACK);
			draw_pic(canvas, time_background_pic01, 20, 10, 200, 60);
			draw_text(canvas, "時間 " + jigsaw_ex_time_count, 40, 50);
			draw_text(canvas, "分數 " + jigsaw_pass_score + "    最高 " + score_obtain_max01[so_max01], 20, 320);
		}

		/**
		 * Item 0 starts a timed game with a fresh puzzle. While it runs, the first tapped cell is
		 * held and lit, and the second swaps pieces with it; tapping the same cell twice swaps it
		 * with itself and drops the hold. Each solved puzzle adds 1 to the score and deals the
		 * next.
		 */
		private void touch_jigsaw(int x, int y) {
			int item = touch_index(jigsaw_item01, x, y);
			if (item == 0) {
				jigsaw_ex_time_count = jigsaw_ex_time_set;
				jigsaw_ex_start = 1;
				jigsaw_pass_score = 0;
				jigsaw_time_warn_flag = 0;
				ready_go();
				new_jigsaw();
			} else if (item == 1) {
				jigsaw_ex_start = 0;
				go_back();
			} else if (item != 255 && jigsaw_ex_start == 1) {
				if (jigsaw_index_get == 255) {
					jigsaw_index_get = item - 2;
					return;
				}
				int piece = jigsaw_item_index[item - 2];
				jigsaw_item_index[item - 2] = jigsaw_item_index[jigsaw_index_get];
				jigsaw_item_index[jigsaw_index_get] = piece;
				jigsaw_index_get = 255;
				play_sound(move_sound01);
				if (jigsaw_solved()) {
					play_sound(pass_sound01);
					jigsaw_pass_score++;
					new_jigsaw();
				}
			}
		}

		/*--------------- chapter ---------------*/
		private void end_chapter() {
			// Stops the round, so the timeout check in draw_chapter cannot fire again, and saves
			// slot 2.
			chapter_ex_start = 0;
			save_best(so_max02, chapter_pass_score);
		}

		/**
		 * On open, resets the clock to 302, the score and the pass marks. During a round, reaching
		 * 1 on the clock shows time-up once. Cells are labelled with symbol item - 3 and covered
		 * by the pass picture once answered, and the start button is lit while a round runs.
		 */
		private void draw_chapter(Canvas canvas) {
			if (chapter_first_flag == 1) {
				chapter_first_flag = 0;
				chapter_ex_start = 0;
				chapter_pass_score = 0;
				chapter_ex_time_count = chapter_ex_time_set;
				Arrays.fill(chapter_pass_record, 0);
			}
			if (chapter_ex_start == 1 && chapter_ex_time_count <= 1) {
				time_up_menu_flag = 1;
				end_chapter();
			}
			for (int i = 0; i < chapter_item01.length; i++) {
				int[] cell = chapter_item01[i];
				draw_item(canvas, cell, i < 3 ? chapter_item_str[i] : talk_item_str[talk_normal_item + i - 3], i == 2 && chapter_ex_start == 1, Color.BLACK);
				if (i >= 3 && chapter_pass_record[i - 3] == 1) {
					draw_pic(canvas, chapter_pass_word_pic01, cell[0], cell[1], cell[2], cell[3]);
				}
			}
			draw_pic(canvas, time_background_pic01, 0, 60, 135, 50);
			draw_text(canvas, "" + chapter_ex_time_count, 20, 95);
			draw_text(canvas, "分數 " + chapter_pass_score, 5, 170);
			draw_text(canvas, "最高 " + score_obtain_max01[so_max02], 5, 220);
		}

		/**
		 * Start shuffles all 37 symbols and takes the first 25, so no question repeats within a
		 * round, then plays the first. A cell tap is checked only while a round runs, and the &&
		 * stops before answer otherwise, so no voice plays. A right tap adds 4 and marks the cell;
		 * a wrong one only plays a fail voice. After 25 right answers, the win picture shows and
		 * slot 2 is saved.
		 */
		private void touch_chapter(int x, int y) {
			int item = touch_index(chapter_item01, x, y);
			if (item == 0 && chapter_ex_start == 1) {
				play_voice(chapter_ex_index[chapter_pass_count]);
			} else if (item == 1) {
				chapter_ex_start = 0;
				go_back();
			} else if (item == 2) {
				chapter_ex_time_count = chapter_ex_time_set;
				chapter_ex_start = 1;
				chapter_pass_score = 0;
				chapter_pass_count = 0;
				Arrays.fill(chapter_pass_record, 0);
				ready_go();
				shuffle(chapter_random_index);
				System.arraycopy(chapter_random_index, 0, chapter_ex_index, 0, app_ex_count_max);
				play_voice(chapter_ex_index[0]);
			} else if (item >= 3 && item != 255 && chapter_ex_start == 1 && answer(item - 3, chapter_ex_index[chapter_pass_count])) {
				chapter_pass_score += 4;
				chapter_pass_record[item - 3] = 1;
				if (++chapter_pass_count < app_ex_count_max) {
					play_voice(chapter_ex_index[chapter_pass_count]);
				} else {
					game_win_menu_flag = 1;
					end_chapter();
				}
			}
		}
	}
}
