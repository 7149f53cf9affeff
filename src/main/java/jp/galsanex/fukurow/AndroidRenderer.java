/*
 * Runs the whole adventure game as one GL renderer that is also an Activity. onSurfaceCreated
 * loads the asset text tables, sprites, music and sound effects, resets the state and then lays
 * the saved game from preferences over it. After that each onDrawFrame call both draws and
 * advances the game: it branches on game_mode and, during play, on detect_mode and effect_mode,
 * and it consumes the tap that touchesBegan stored in btn_push, btn_X and btn_Y. Scene content
 * comes from table rows matched against nowScn, a flag range in nowFlg, the tapped area, the item
 * in hand and the talk step, and a matched row changes items, flags, music, effects and the next
 * scene. Eye regeneration and the ad button cooldown compare yyyyMMddHHmmss stamps with the clock,
 * while purchase and video ad callbacks from parentView change money and write the save string
 * back.
 */
package jp.galsanex.fukurow;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLU;
import android.util.Log;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.NetworkInfo;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * ゲームループ・描画処理用クラス.
 *
 * GL renderer for the game view. It also owns the sound players and the game state that dataSave
 * and SaveDataLoad keep in preferences.
 *
 * Holds the game's shared state and the index constants for its int tables. Renderer callbacks run
 * on the GLSurfaceView render thread and Activity callbacks on the main thread, so any field used
 * by both is read across threads.
 */
public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {

	/**
	 * Column indexes and sizes for the int tables declared below, one group per table. Values
	 * repeat across groups (SYMBOL_X and ENEMY_ID are both 0) because each group indexes a
	 * different table, and much of the drawing code writes the raw numbers instead of these names.
	 */
	public static final int YES_MES = 1;
	public static final int NO_MES = 2;
	public static final int YES_POINT = 2;
	public static final int NO_POINT = 3;
	public static final int MES = 0;
	public static final int CONDITION = 0;
	public static final int MES_MAX = 10;
	public static final int MES_PARAM_MAX = 3;
	public static final int MES_VALUE_PARAM_MAX = 4;
	/**
	 * Third-dimension sizes of the gui, bg, item, effect and enemy tables, so each object can list
	 * up to 16 animation numbers in column COLMN_SYMBOL_ANIME.
	 */
	public static final int GUI_SYMBOL_MAX = 16;
	public static final int SYMBOL_MAX = 16;
	/**
	 * Capacity of the keyed text cache in drawTextWuah: textdata_src, textdata_color, textdata and
	 * textSprite all have this many slots. TEXT_DATA_PARAM_SIZE and TEXT_DATA_PARAM_EM are the two
	 * columns of textdata that, together with the text and the color, form the cache key.
	 */
	public static final int TEXT_DATA_MAX = 64;
	public static final int TEXT_DATA_PARAM_EM = 1;
	public static final int TEXT_DATA_PARAM_MAX = 2;
	public static final int TEXT_DATA_PARAM_SIZE = 0;
	/**
	 * Number of symbol ids. The symbol table, symbol_filename and symbolSprite are sized by it, so
	 * SYMBOL record ids in dat.txt must stay below 256.
	 */
	public static final int SYMBOL_DATA_MAX = 256;
	public static final int SYMBOL_IMG_MAX = 16;
	public static final int SYMBOL_ANIME_NUM_MAX = 16;
	/**
	 * Columns of the symbol table as gameDataLoad fills them. Columns 0 to 5 and 6 to 11 start as
	 * the same six fields, and the drawing code reads 9 and 10 as the width and height of one
	 * cell. Column 12 is the number of cells per texture row, 14 the count of animation numbers,
	 * and 15 holds those numbers, one per third index.
	 */
	public static final int SYMBOL_ANIME_ID = 15;
	public static final int SYMBOL_ANIME_NUM = 14;
	public static final int SYMBOL_BASE_H = 10;
	public static final int SYMBOL_BASE_W = 9;
	public static final int SYMBOL_GET_NUM_H = 13;
	public static final int SYMBOL_GET_NUM_W = 12;
	public static final int SYMBOL_OPACITY = 11;
	public static final int SYMBOL_BASE_Z = 8;
	public static final int SYMBOL_BASE_Y = 7;
	public static final int SYMBOL_BASE_X = 6;
	public static final int SYMBOL_OPACITY_NOW = 5;
	public static final int SYMBOL_H = 4;
	public static final int SYMBOL_W = 3;
	public static final int SYMBOL_Z = 2;
	public static final int SYMBOL_Y = 1;
	public static final int SYMBOL_X = 0;
	public static final int RES_EXIST = 1;
	/**
	 * Width of the one-row enemy_master table.
	 */
	public static final int ENEMY_PARAM_MAX = 9;
	public static final int ENEMY_SCORE = 8;
	public static final int ENEMY_TIMER = 2;
	public static final int ENEMY_HP = 6;
	public static final int ENEMY_ATK = 5;
	/**
	 * Columns of the enemy_instanse capture slots as onDrawFrame uses them: 1 is the slot state (0
	 * empty, 1 placed, 2 just caught), 8 and 9 the position, 11 the reward kind (0 experience, 1
	 * money, 2 item), and 13 the amount or item index. Columns 5 and 6 hold a flag number and the
	 * amount added to that flag when an item is caught.
	 */
	public static final int ENEMY_INSTANSE_PARAM_MAX = 16;
	public static final int ENEMY_INSTANSE_DMG_LOCK = 14;
	public static final int ENEMY_INSTANSE_TIME_S = 15;
	public static final int ENEMY_INSTANSE_SCORE = 13;
	public static final int ENEMY_INSTANSE_DIRECT = 12;
	public static final int ENEMY_INSTANSE_STATE = 11;
	public static final int ENEMY_INSTANSE_NOW_Z = 10;
	public static final int ENEMY_INSTANSE_NOW_Y = 9;
	public static final int ENEMY_INSTANSE_NOW_X = 8;
	public static final int ENEMY_SYMBOL_MAX = 16;
	public static final int ENEMY_INSTANSE_HP = 6;
	public static final int ENEMY_INSTANSE_ATK = 5;
	public static final int ENEMY_INSTANSE_MOVE_Y = 4;
	public static final int ENEMY_INSTANSE_MOVE_X = 3;
	public static final int ENEMY_MOVE_Y = 4;
	public static final int ENEMY_MOVE_X = 3;
	public static final int ENEMY_WEEK = 7;
	public static final int ENEMY_NAME = 1;
	public static final int ENEMY_INSTANSE_WEEK = 7;
	public static final int ENEMY_INSTANSE_TIMER = 2;
	public static final int ENEMY_INSTANSE_BEING = 1;
	public static final int ENEMY_INSTANSE_ID = 0;
	public static final int ENEMY_ID = 0;
	public static final int ENEMY_DATA_MAX = 64;
	public static final int BG_SYMBOL_MAX = 16;
	public static final int BG_DATA_MAX = 64;
	/**
	 * Slots of result_anime as exe_animation writes them: 0 the texture cell, 1 the ended flag, 2
	 * the cut index, 3 the frames left, 4 and 5 the position, 7 and 8 the size, 9 the opacity
	 * capped at 10, and 10 and 11 the cut's last two values.
	 */
	public static final int RESULT_OPACITY = 9;
	public static final int RESULT_H = 8;
	public static final int RESULT_W = 7;
	public static final int RESULT_Z = 6;
	public static final int RESULT_Y = 5;
	public static final int RESULT_X = 4;
	public static final int RESULT_SEC = 3;
	public static final int RESULT_TIMER = 2;
	public static final int RESULT_STOP = 1;
	public static final int RESULT_IMG = 0;
	public static final int RESULT_ATK_TEST = 11;
	public static final int RESULT_HIT_TEST = 10;
	public static final int RESULT_MAX = 12;
	/**
	 * Second-index columns of the enemy, bg, gui, item and effect tables. gameDataLoad zeroes 0 to
	 * 2 and puts the symbol id in 3, the count of list entries in 4 and the entries themselves in
	 * column 5 across the third index. Drawing code reads the symbol id as table[n][3][0].
	 */
	public static final int COLMN_SYMBOL_ANIME = 5;
	public static final int COLMN_SYMBOL_ANIME_NUM = 4;
	public static final int COLMN_SYMBOL = 3;
	public static final int COLMN_ACTIVE = 2;
	public static final int COLMN_SEC = 1;
	public static final int COLMN_TIMER = 0;
	public static final int COLMN_MAX = 6;
	/**
	 * Layout of anime: [n][0][0][0] holds the cut count and [n][2][0][0] the mode (0 loops, 1
	 * stops on the last cut). Each [n][1][cut] holds ten values: texture cell, frames, x, y and z
	 * moves, width, height and opacity additions, and two test values.
	 */
	public static final int ANIME_MAX = 3;
	public static final int ANIME_ANIME_MODE = 2;
	public static final int ANIME_MOVE_Z = 4;
	public static final int ANIME_MOVE_Y = 3;
	public static final int ANIME_MOVE_X = 2;
	public static final int ANIME_PLUS_OPACITY = 7;
	public static final int ANIME_PLUS_H = 6;
	public static final int ANIME_PLUS_W = 5;
	public static final int ANIME_FRAME_NUM = 1;
	public static final int ANIME_CUT_NUM = 1;
	public static final int ANIME_ATK_TEST = 9;
	public static final int ANIME_HIT_TEST = 8;
	public static final int ANIME_GRP = 0;
	public static final int ANIME_CUTDATA_MAX = 32;
	public static final int ANIME_CUT_MAX = 0;
	public static final int ANIME_COLMN_MAX = 10;
	public static final int ANIME_DATA_MAX = 16;
	public static final int CHR_MAX = 11;
	/**
	 * Columns of a display.txt row: the scene number, a child number, the flag index and inclusive
	 * flag range that must hold, 1 for a person row or anything else for a background row, a track
	 * plus one (0 keeps the current track), two mode fields, the draw position, and the image
	 * number.
	 */
	public static final int DISPLAY_DATA_IMAGE = 11;
	public static final int DISPLAY_DATA_POS_Y = 10;
	public static final int DISPLAY_DATA_POS_X = 9;
	public static final int DISPLAY_DATA_MODE_ANSWER = 8;
	public static final int DISPLAY_DATA_MODE = 7;
	public static final int DISPLAY_DATA_BGM = 6;
	public static final int DISPLAY_DATA_PERSON = 5;
	public static final int DISPLAY_DATA_FLAG_NUM = 2;
	public static final int DISPLAY_DATA_FLAG_MIN = 3;
	public static final int DISPLAY_DATA_FLAG_MAX = 4;
	public static final int DISPLAY_DATA_NUM_CHILD = 1;
	public static final int DISPLAY_DATA_NUM = 0;
	public static final int DISPLAY_DATA_PARAM_MAX = 12;
	/**
	 * Columns of an event_data row filled by scenarioPerse. Column 0 is the scene; 1 to 4 are the
	 * tap rectangle, where all four set to 9999 match any tap; 5 to 7 are a flag index and its
	 * inclusive range. Column 8 is the item required: 0 for none, an item index (plus one for
	 * throws), 997 for any thrown item, 998 for a paid action, 999 for a capture placement. Column
	 * 9 is an item gained, 10 and 11 are items taken, each stored plus one, and 998 in column 10
	 * charges heal_prise. Columns 12 and 13 name a flag and the amount added to it.
	 */
	public static final int MESSAGE_DATA_CHANGE_FLAG_VALUE = 13;
	public static final int MESSAGE_DATA_CHANGE_FLAG_NUM = 12;
	public static final int MESSAGE_DATA_LOST_TWO = 11;
	public static final int MESSAGE_DATA_LOST_ONE = 10;
	public static final int MESSAGE_DATA_GET = 9;
	public static final int MESSAGE_DATA_USE = 8;
	public static final int MESSAGE_DATA_FLAG_MAX = 7;
	public static final int MESSAGE_DATA_FLAG_MIN = 6;
	public static final int MESSAGE_DATA_FLAG_NUM = 5;
	public static final int MESSAGE_DATA_POS_Y_MAX = 4;
	public static final int MESSAGE_DATA_POS_Y_MIN = 3;
	public static final int MESSAGE_DATA_POS_X_MAX = 2;
	public static final int MESSAGE_DATA_POS_X_MIN = 1;
	public static final int MESSAGE_DATA_NUM = 0;
	/**
	 * The rest of the row: 14 a track plus one, 15 and 16 sound effects plus one, 17 what follows
	 * the message, 18 the person to show, 19 the screen effect or window style, 20 whether a
	 * two-way choice follows, 21 the next scene (99 restarts the story), 22 the second choice's
	 * scene, 23 the talk step that must equal talk_adhoc_count, and 24 the small window
	 * background.
	 */
	public static final int MESSAGE_DATA_PARAM_MAX = 25;
	public static final int MESSAGE_DATA_MINIWINDOW = 24;
	public static final int MESSAGE_DATA_CONTINUUM = 23;
	public static final int MESSAGE_DATA_NEXT_TWO = 22;
	public static final int MESSAGE_DATA_NEXT_ONE = 21;
	public static final int MESSAGE_DATA_SELECT_EXIST = 20;
	public static final int MESSAGE_DATA_V_EFFECT = 19;
	public static final int MESSAGE_DATA_PERSON = 18;
	public static final int MESSAGE_DATA_NEXT_MODE = 17;
	public static final int MESSAGE_DATA_VOICE = 16;
	public static final int MESSAGE_DATA_SE = 15;
	public static final int MESSAGE_DATA_BGM = 14;
	public static final int ITEM_SYMBOL_MAX = 16;
	public static final int ITEM_MAX = 16;
	public static final int ITEM_DATA_MAX = 64;
	public static final int GUI_DATA_MAX = 64;
	public static final int EFFECT_SYMBOL_MAX = 16;
	public static final int EFFECT_DATA_MAX = 16;

	/**
	 * Hosting view that shows alerts, opens links, toggles the web view, runs purchases and
	 * notifications, and checks the network. It must be set through setparentView before any of
	 * those paths run.
	 */
	public AndroidGLview parentView;
	/**
	 * Surface size in pixels from onSurfaceChanged. screenY is also the height of the side bars
	 * and the value adjustPy flips y against.
	 */
	int screenX;
	/** 画面の高さ */
	int screenY;
	/**
	 * Pixels per layout unit for drawing, fitted from a 640 by 960 layout. magnification_tap is
	 * twice that and turns touch pixels into the 320 by 480 space that the tap checks compare
	 * against.
	 */
	float magnification;
	float magnification_tap;
	/** 左右の余白幅 */
	int adjust_width;
	/**
	 * Centering offset in pixels subtracted from touch x. It is computed for the 320-unit tap
	 * space but comes out equal to adjust_width, because magnification_tap times 320 equals
	 * magnification times 640.
	 */
	int adjust_width_tap;
    /** タップエフェクトのサイズ */
	int tap_effect_size;
	/** 画面移動フラグ（エフェクト準備用） */
	int nextScn;
	/** 画面移動フラグ（選択肢選択後のシーン切替、エフェクト準備用） */
	int nextScn_another;
	/** 画面演出タイマー */
	int effect_span;
	

    /**
     * Number of names in bgm.txt. bgm_lotate is the next of the three player slots to be replaced
     * when a track not already loaded must play, and it cycles 0, 1, 2.
     */
    int bgm_max;
    int bgm_lotate;
    /**
     * One pool for all sound effects. se_max is how many were loaded and bounds the loop in
     * se_stop.
     */
    SoundPool se_hold;
    int se_max;
    
    /**
     * First field of the save string; SaveDataLoad and dataSave only copy it.
     */
    int movie_ad_state = 0;
	/** 動画広告ボタン表示フラグ */
    int first_access;
    /**
     * Identifier sent in chk_date_access, which adopts the server's reply when this is empty.
     * dataSave blanks it before writing the save string.
     */
    String user_id;
    /**
     * Copy of the last non-empty save string read by SaveDataLoad.
     */
    String readData2;
    /** 眼の回復判定用の基準時刻 */
	//保存するデータ
    String now_time_value;
    /** 動画広告復活判定用の基準時刻 */
    String now_time_value2;
    /**
     * Extra time stamps that onSurfaceCreated sets to the current time and the save string
     * carries. now_time_value and now_time_value2 are the only two the frame loop compares with
     * the clock.
     */
    String now_time_value3;
    String now_time_value4;
    String now_time_value5;
    String now_time_value6;
    String tmp_text;
    
    /**
     * Year, month and day, taken at start-up and again after the save is loaded, so the saved
     * values are replaced by today's.
     */
    int access_year;
    int access_month;
    int access_day;
    /**
     * Set from outside through setFulladstate.
     */
    int Full_ad_state;
    
    int select_icon;
    
	/*
	 * 宣言
	 */
	/** タップ用フラグ */
    int btn_push;
    public int btn_X_div;//ボタンのX幅管理
    public int btn_Y_div;//ボタンのY幅管理
	/** タップX座標 */
    int btn_X;
	/** タップY座標 */
    int btn_Y;
    /**
     * Copy of the last tap position taken in touchesBegan.
     */
    int btn_pX;
    int btn_pY;
    /**
     * Set to 1 when a purchase is handed to parentView and back to 0 when it is refused or
     * cancelled. It is part of the save string, so it survives a restart.
     */
    int double_buying;
    /**
     * Cleared by each touchesBegan.
     */
    int r_btn_push;
    
	/** ドラッグX座標（移動後） */
    int drag_X;
	/** ドラッグY座標（移動後） */
    int drag_Y;
	/** ドラッグX座標（移動前） */
    int drag_X_post;
	/** ドラッグY座標（移動前） */
    int drag_Y_post;
    
	/** XY座標（タッチ）*/
    int curX;//タッチ位置
    int curY;
	/**
	 * Last alert passed to alertShow, which also sets alertExist to 1.
	 */
	String alertMes;
	String alertTitle;
	int alertExist;
    
	/**
	 * paymentQueue adds 100, 200 or 300 per product, and the running total is part of the hash in
	 * chk_date_access.
	 */
	int pay_state;//決済中管理

    
    int next_mes;
    int login_bonus;
    
    
	/**
	 * Background of the current scene, taken from the first background row matched in the frame;
	 * the capture magnifier shows it. nowScnBg_tmp is the background being drawn inside the loop.
	 */
	int nowScnBg;
	/** 一時退避先変数 */
	int nowScnBg_tmp;
	/**
	 * Index of the item in hand. Because 0 also means nothing chosen, most actions reset it to 0.
	 * Tap events compare column 8 with it directly, while throw events compare column 8 minus one.
	 */
	int nowUse;
	/** 表示中の人物番号 */
	int nowScnPeople;
	/** 小窓表示用の背景番号 */
	int nowScnMiniwindow;
    /**
     * Count of items held. It moves with every change to itm and drives the item bar paging, which
     * needs more than four items.
     */
    int now_item_num;
    int tab_num;
    /**
     * Number of held items skipped before the bar starts, from 0 to now_item_num minus 4.
     */
    int page_num;
    int page_window;
	/** 現在の状態を管理 */
    int scene_mode;
    
    
    private Context context;

	/**
	 * 1 right after a scene change or reset. While it is set, the next tap in a normal scene goes
	 * straight to event matching at its position without the area checks, and the item bar stays
	 * hidden.
	 */
	int adv_init=1;

	int save_clock=0;

	/**
	 * Three music players kept loaded at once. bgm_state marks the slot treated as playing and
	 * bgm_res_num records which track each slot holds, so bgm_play can resume a loaded track
	 * instead of creating a new player.
	 */
	MediaPlayer[] bgm_hold = new MediaPlayer[3];
	int[] bgm_state = new int[3];
	int[] bgm_res_num = new int[3];

	/**
	 * Set and read from outside through set_buiing and get_buiing.
	 */
	int buiing=0;

	/**
	 * Stays 0 until bgmPerse has filled the slots; until then bgm_play does nothing.
	 */
	int bgm_start_ok = 0;


	/**
	 * Single-entry text sprite for drawTextWuah mode 0. It is rendered again whenever the text
	 * differs from textdata_s_src.
	 */
	Sprite2d textSpriteS = new Sprite2d();

	/**
	 * Sprites of the keyed text cache used by drawTextWuah mode 1; the constructor gives each slot
	 * its own Sprite2d.
	 */
	Sprite2d[] textSprite = new Sprite2d[TEXT_DATA_MAX];


	int time_span=1;

	
	/**
	 * Track names in bgm.txt order. bgm_play reads them when it loads a track into a slot.
	 */
	String[] bgm_name=new String[7];

	/**
	 * Sample id per sound effect, indexed by order in se.txt. seStreamID keeps the last stream
	 * started for each one so se_stop can stop it.
	 */
	int[] seID = new int[65];
	int[] seStreamID = new int[65];

	/**
	 * 1 while the web view is shown, so wvSwitch calls parentView only when the state changes.
	 */
	int wv_ad_state=0;
	/** 購入処理中フラグ */
	int buy_flg=0;


	/**
	 * 1 between touchesMoved and touchesEnded.
	 */
	int drag_mode=0;


	/** 投擲演出用フラグ */
	int throwing_span=0;

	/** イベント・表示データ */
	String[][] event_message = new String[1433][3];
	/**
	 * Rows from scenario.txt, one event each, with columns as listed for the MESSAGE_DATA
	 * constants. event_data_leng is the number of rows filled.
	 */
	int[][] event_data = new int[1433][MESSAGE_DATA_PARAM_MAX];
	/**
	 * Rows from display.txt laid out as the DISPLAY_DATA constants; display_data_leng counts the
	 * filled rows.
	 */
	int[][] display_data = new int[1433][DISPLAY_DATA_PARAM_MAX];
	String[][][] item_text = new String[16][2][3];

	int enemy_total_num = 1;
	/** カプ太管理 */
	int enemy_max_num = 5;
	int[][] enemy_master = new int[1][ENEMY_PARAM_MAX];
	/**
	 * Five capture slots filled when capture mode starts. enemy_max_num is how many the loops
	 * visit, and enemy_mes holds the message shown when a slot's item is caught.
	 */
	int[][] enemy_instanse = new int[5][ENEMY_INSTANSE_PARAM_MAX];
	int[][] enemy_obj_instanse = new int[5][12];
	String[] enemy_mes = new String[5];

	int food_window_on = 0;
	//各種保持データ
	int every_first_access = 1;
	int stress_value_max = 200;
	int stress_value = 0;
	int stress_span_unko = 300;
	int stress_span_hungry = 120;
	int mes_num = 0;

    /**
     * 1 while a video ad plays; bgm_play starts no track while it is 1.
     */
    int sound_mode = 0;
    int r_chk = 0;
    int r_chk_num = 1;
    /**
     * Top-level screen: 999 start-up wait, 0 intro pages, 2 title, 1 play, 3 store, 4 credits.
     */
    int game_mode = 0;
    /**
     * Set when nowScn reaches 9999. The end of the play branch then switches to the credits
     * screen.
     */
    int game_clear = 0;
	/** 選択アイテム（番号+1） */
    int itmSel = 0;

	/** 画像管理テーブル */
    int[][][] enemy = new int[ENEMY_DATA_MAX][COLMN_MAX][ENEMY_SYMBOL_MAX];
	//画像・テキストの管理データ
    int[][][] bg = new int[BG_DATA_MAX][COLMN_MAX][BG_SYMBOL_MAX];
    /**
     * Each of enemy, bg, gui, item and effect maps an object number to a symbol id in [n][3][0].
     * drawImageWuah then takes the cell size, the grid and the texture from that symbol.
     */
    int[][][] gui = new int[GUI_DATA_MAX][COLMN_MAX][GUI_SYMBOL_MAX];
    int[][][] item = new int[ITEM_DATA_MAX][COLMN_MAX][ITEM_SYMBOL_MAX];
    int[][][] effect = new int[EFFECT_DATA_MAX][COLMN_MAX][EFFECT_SYMBOL_MAX];
    /**
     * Geometry of each symbol, read from SYMBOL records; the SYMBOL constants list its columns.
     */
    int[][][] symbol = new int[SYMBOL_DATA_MAX][SYMBOL_MAX][SYMBOL_ANIME_NUM_MAX];

    /**
     * Animation data by animation number, laid out as described at the ANIME constants.
     */
    int[][][][] anime = new int[ANIME_DATA_MAX][ANIME_MAX][ANIME_CUTDATA_MAX][ANIME_COLMN_MAX];
    /**
     * Output of exe_animation, laid out as the RESULT constants.
     */
    int[] result_anime = new int[RESULT_MAX];
    int[] bg_obj_instanse = new int[12];


    /**
     * Key and value columns of the keyed text cache. loaded_text_num slots are in use, and slots
     * are only appended, never freed.
     */
    String[] textdata_src = new String[TEXT_DATA_MAX];
    String[] textdata_color = new String[TEXT_DATA_MAX];
    int[][] textdata = new int[TEXT_DATA_MAX][TEXT_DATA_PARAM_MAX];
    int loaded_text_num=0;
    /**
     * Text currently rendered into textSpriteS.
     */
    String textdata_s_src = "";


    /**
     * At 1, adjust_s halves every draw position and size.
     */
    int dp_mode = 0;


	/**
	 * Drawable name of each symbol: its file name with .png removed.
	 */
	String[] symbol_filename = new String[SYMBOL_DATA_MAX];
	Sprite2d[] symbolSprite = new Sprite2d[SYMBOL_DATA_MAX];
	

	/** ダイヤルの各桁 */
    int dial_num1=0;
    int dial_num2=0;
    int dial_num3=0;
    int dial_num4=0;
	/** ダイヤルの正解 */
    int dial_ans=2327;

    /**
     * Zero-based track for normal play. The value 998 means silence, because the frame loop pauses
     * music when now_bgm plus one is 999.
     */
    int now_bgm=1;

	/**
	 * Capture state: 0 normal, 1 capture intro, 2 capture, 3 end of capture.
	 * detect_mode_effect_span counts down the frames of modes 1 and 3.
	 */
	int detect_mode = 0;
	/** 画面上部調査モード遷移エフェクト用 */
	int detect_mode_effect_span = 0;
	
	/** プレイヤーのパラメータ */
	int p_lv = 1;

	/**
	 * Level cap. At the cap, experience still adds up but is held at 99.
	 */
	int p_lv_max = 30;

	/**
	 * Experience toward the next level and the amount needed. max_exp becomes p_lv times 5, capped
	 * at 99, on each level-up.
	 */
	int p_exp=0;
	int max_exp=5;

	/**
	 * Money, held at 9999 by capture rewards. get_money_plus is added to every random money reward
	 * and grows by 10 through level-ups.
	 */
	int p_money=500;
	int get_money_plus = 0;

	/**
	 * Current scene number, matched against display and event rows. 0 is home, 13 and 24 have
	 * their own button handling, and 9999 ends the game.
	 */
	int nowScn = 1;

	/**
	 * Eye gauge. Capture mode drains eye_now by the distance dragged, and it regenerates over time
	 * up to eye_max.
	 */
	int eye_max=3000;
	int eye_now=3000;

	/**
	 * Which level-up bonus comes next: 0 adds 200 to eye_max, 1 shortens heal_span by 3 seconds, 2
	 * adds 10 to get_money_plus, and then the cycle returns to 0.
	 */
	int grade_up_span=0;
	/**
	 * Seconds per regeneration step; heal_point is the eye points per step, and heal_prise is what
	 * events with 998 in column 10 charge.
	 */
	int heal_span=60;
	int heal_point=20;
	int heal_prise=100;

    /** タップエフェクトの表示時間 */
	int tap_effect_span = 0;
    /** タップエフェクトの表示時間（デフォルト値） */
	int tap_effect_span_max = 16;
    /** タップエフェクトのX座標 */
	int tap_effect_x = 0;
    /** タップエフェクトのY座標 */
	int tap_effect_y = 0;
	/** 画面演出フラグ */
	int effect_mode = 0;
	/**
	 * 1 while an item is shown enlarged; a tap off the item bar then looks up its description.
	 */
	int view_item = 0;
	/**
	 * Slot being caught and its animation stage: 1 playing, 2 apply the reward, 3 show the
	 * message. get_capta_effect_span counts the 90 frames of stage 1.
	 */
	int get_capta_id = 0;
	int get_capta_effect = 0;
	int get_capta_effect_span = 0;
	/**
	 * 1 while the reward message should show the LEVEL UP banner.
	 */
	int levelup_flg = 0;
	/**
	 * 1 hides the back button and makes taps on it do nothing.
	 */
	int return_guard = 1;
	/** 捕獲後アイテムか否かの情報 */
	int capta_get_item = 0;
	/**
	 * 1 while the message offers two choices; nextScn and nextScn_another hold their scenes.
	 */
	int select_exist = 0;


	/** イベントフラグ */
	int[] nowFlg = new int[100];


	/**
	 * Number of item kinds. itm holds 1 for each item held, and event columns store item index
	 * plus one.
	 */
	int item_max=33;
	int[] itm = new int[item_max];


	/** 表示メッセージ */
	String mesTmp="";


	int ending_progress=0;
	int ending_span=0;


	/** チュートリアル表示 */
	int opening_progress=0;
	/** チュートリアル効果音再生済みフラグ */
	int opening_span=0;

	/**
	 * 1 while a message window is open. mes_continue at 1 makes the next tap fetch the next talk
	 * step instead of just closing it.
	 */
	int mes_open=0;
	int mes_continue=0;
	
	/**
	 * Talk step matched against event column 23. Events that continue a talk raise it, and scene
	 * fades or column 19 value 9 reset it to 0.
	 */
	int talk_adhoc_count=0;
	
	/**
	 * Message window style: 0 the standard window, 1 the alternative window, 2 text with no
	 * window.
	 */
	int window_mode=0;
	
	/**
	 * 1 while the store or credits info panel is open; the next tap only closes it.
	 */
	int cm_info=0;
	int display_data_leng=0;
	int event_data_leng=0;
	/**
	 * Upward shift applied to the y positions of the bottom bar and the message window.
	 */
	int adjust_old=128;
	

	int regist_state=0;
	int payment_count_timer=0;


	/**
	 * Only keeps the context. Textures, tables and sounds are loaded later in onSurfaceCreated,
	 * which has the GL context they need.
	 */
	public AndroidRenderer(Context _context)
	{
		// every sprite slot starts with its own empty sprite
		for (int i = 0; i < symbolSprite.length; i++)
		{
			symbolSprite[i] = new Sprite2d();
		}
		for (int i = 0; i < textSprite.length; i++)
		{
			textSprite[i] = new Sprite2d();
		}
		context = _context;
		btn_X_div = 0;
	}
	

    /**
     * フレーム毎の描画処理.
     * ゲームループの本体。
     *
     */
	@Override
	public void onDrawFrame(GL10 gl) {

		/*
		 * フレーム単位での描画処理
		 *
		 */
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Each frame both draws and runs the game. After the background fill it branches on
		// game_mode, and within play the drawing section runs before the input section, so a tap
		// is judged against state already advanced in this frame. The locals are scratch
		// positions, sizes and alphas for the effects.
		int adjust_X = 0;
	    int adjust_Y = 0;
	    int self = 0;
	    int tmp_chr_size;
	    int tmp_chr_x;
	    int tmp_chr_y;
	    float tmp_anim_alpha;
	    int tmp_anim_size_w;
	    int tmp_anim_size_h;
	    int tmp_anim_pos_x;
	    int tmp_anim_pos_y;
	    int view_item_num;
	    int tmp_page_num;
	    int view_item_num2;
	    int tmp_page_num2;
	    int tmp_gage_minus;
	    int gage_minus;
	    int now_capta;
	    int heart_chk;
	    int tmp_effect_size_w;
	    int tmp_effect_size_h;
	    int tmp_effect_x;
	    int tmp_effect_y;
	    float tmp_effect_alpha;
	    int tmp_capta_size;
	    int tmp_capta_x;
	    int tmp_capta_y;
	    int tmp_item_size;
	    int tmp_item_x;
	    int tmp_item_y;
	    int tmp_splash_x;
	    int tmp_splash_y;
	    boolean dark_effect_flg;
	    float tmp_dark_alpha;
	    int tmp_random;
	    int dial_value;
	    int tmp_go_check;
	    boolean bg_flg;

        /*
         * 背景の塗りつぶし
         *
         */
	    drawImageWuah(gl,gui[0][3][0],0,0,0,512,2048,1f);

        // 時間チェック処理
        hourmaker();

	    // Any tap outside the capture intro and outro plays sound 15 and starts the ripple at the
	    // tap, converted back from tap space by adjust_tap_return; a tap at 150, 200 ripples at
	    // 300, 400 in layout units.
	    if(btn_push == 1 && detect_mode != 1 && detect_mode != 3){
	    	se_stop();
	    	se_play(15);
	    	tap_effect_size = 32;
	    	tap_effect_x = adjust_tap_return(btn_X);
	    	tap_effect_y = adjust_tap_return(btn_Y);
	    	tap_effect_span = tap_effect_span_max;
	    }

	    /*
	     * ゲーム進行中の表示制御
	     *
	     */
	    if(game_mode == 999){/*起動直後の待機*/
	    	// Start-up wait: the web view stays hidden until 120 frames pass or the player taps,
	    	// and then the intro starts with it shown. wvSwitch acts only on a change, so calling
	    	// it every frame costs nothing.
	    	wvSwitch(self,0);
	    	if(opening_progress >= 120){
	    		game_mode = 0;
	    		btn_push = 0;
	    		opening_progress = 0;
	    		wvSwitch(self,1);
  		   }else{
  			   opening_progress++;
  		   }
	    	if(btn_push == 1){
	    		game_mode = 0;
	    		btn_push = 0;
	    		opening_progress = 0;
	    		wvSwitch(self,1);
	    	}

		} else if(game_mode == 0){/*チュートリアル用イベント*/
	    	wvSwitch(self,0);
	    	// Six intro pages chosen by opening_progress. opening_span lets each page's voice play
	    	// only once, and a tap clears it for the next page.
	    	if(opening_progress == 0){/*1枚目*/
	       	   drawImageWuah(gl,bg[11][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "ぼくは生まれた時から、<BR>どこにいっても何をしていても次々<BR>トラブルに巻き込まれる。";
	    	   if(opening_span == 0){
	  	    	   opening_span = 1;
	  	    	   se_play(0);
	    	   }
	    	} else if(opening_progress == 1){/*2枚目*/
	       	   drawImageWuah(gl,bg[11][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "最初は自分の体質を恨んだよ…。";
	    	   if(opening_span == 0){
		    	   opening_span = 1;
		    	   se_play(1);
	    	   }
	    	} else if(opening_progress == 2){/*3枚目*/
	       	   drawImageWuah(gl,bg[10][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "…でも、ふと思い直したんだ。";
	    	   if(opening_span == 0){
		    	   opening_span = 1;
		    	   se_play(2);
	    	   }
	    	} else if(opening_progress == 3){/*4枚目*/
	       	   drawImageWuah(gl,bg[12][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "次々トラブルを呼び寄せる<BR>ぼくが探偵になったら、<BR>一生仕事に<BR>困らないんじゃないか？って。";
	    	   if(opening_span == 0){
		    	   opening_span = 1;
		    	   se_play(3);
	    	   }
	    	} else if(opening_progress == 4){/*5枚目*/
	       	   drawImageWuah(gl,bg[10][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "ぼくの名前はフクロウ…<BR>…探偵フクロウ。";
	    	   if(opening_span == 0){
		    	   opening_span = 1;
		    	   se_play(4);
	    	   }
	    	} else if(opening_progress == 5){/*6枚目*/
	       	   drawImageWuah(gl,bg[11][3][0],0,0,0,1024,1024,1f);
	       	   mesTmp = "実はさ、こないだ旅行に行った時も<BR>トラブルに巻き込まれちゃって…。";
	    	   if(opening_span == 0){
		    	   opening_span = 1;
		    	   se_play(5);
	    	   }
	    	}
	    	// Text box with the current page's text, drawn through the single-slot text cache.
	    	drawImageWuah(gl,gui[12][3][0],0,0,632,1024,512,1f);
	    	drawTextWuah(gl,mesTmp,28,"black",40,722,8,0);

	    	// On the sixth page a tap goes to the title screen; on earlier pages it turns the
	    	// page.
	    	if(btn_push == 1){
	    		if(opening_progress == 5){
	    			game_mode = 2;
	    			btn_push = 0;
	    			wvSwitch(self,1);
	    		}else{
	    			opening_progress++;
	    			btn_push = 0;
	    			opening_span = 0;
	    		}
	    	}

	    } else if(game_mode == 2){/*タイトル画面表示*/
			// Title screen, with music slot 0 playing while it waits.
			bgm_play(0,0);

			drawImageWuah(gl,gui[1][3][0],0,0,0,700,1138,1f);
			drawImageWuah(gl,bg[13][3][0],0,0,140,1024,512,1f);

			// every_first_access stays 1 until the first start, and until then only the start
			// button is shown.
			if(every_first_access == 1){
				drawImageWuah(gl,gui[27][3][0],0,0,588,1024,128,1f);
			} else {
				drawImageWuah(gl,gui[28][3][0],0,0,588,1024,128,1f);
				drawImageWuah(gl,gui[27][3][0],0,0,780,768,96,1f);
			}

			if(btn_push == 1){
				// Tap coordinates are in the 320 by 480 tap space. y 294 to 357 continues or
				// starts. y 390 to 485 with x 0 to 239 starts over, which acts only once a game
				// has been started, since reset_data(0) wipes items and flags.
				if(294 <= (adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y)) <358){
				    if(every_first_access == 1){
					    every_first_access = 0;
				    }
					game_mode = 1;
					btn_push = 0;
					wvSwitch(self,0);
				} else if(390 <= (adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y)) <486){
					if(0 <= (adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X)) <240){
					    if(every_first_access == 0){
						    reset_data(0);
						    game_mode = 1;
						    btn_push = 0;
						    wvSwitch(self,0);
					    }
					}
				}
			}
		} else if(game_mode == 1){/*ゲーム中表示*/
			// Play screen. Every display row for this scene whose flag value lies in its range is
			// applied first: person rows pick the person once, and background rows draw in table
			// order.
			curX = 0;
			curY = 0;
			dark_effect_flg = true;
			bg_flg = false;
			for(int i=0;i<display_data_leng;i++){

				if((display_data[i][DISPLAY_DATA_NUM] == nowScn)
					 &&
					 (display_data[i][DISPLAY_DATA_FLAG_MIN] <= nowFlg[display_data[i][DISPLAY_DATA_FLAG_NUM]] &&
					  nowFlg[display_data[i][DISPLAY_DATA_FLAG_NUM]] <= display_data[i][DISPLAY_DATA_FLAG_MAX])){
					 // A person is taken only when no effect other than darkening is running and
					 // none is shown yet, so a person set by an event stays until it is cleared.
					 if(display_data[i][DISPLAY_DATA_PERSON] == 1){/*1:人物*/
						 if((effect_mode == 0 || effect_mode == 5) && nowScnPeople == 0){
							 nowScnPeople = display_data[i][DISPLAY_DATA_IMAGE];
						 }
					 }else{/*2:背景*/
						 // The first matching background becomes nowScnBg, the one the capture
						 // magnifier shows.
						 if(!bg_flg){
							 nowScnBg = display_data[i][DISPLAY_DATA_IMAGE];
							 bg_flg = true;
						 }
						 nowScnBg_tmp = display_data[i][DISPLAY_DATA_IMAGE];
					     // The drawn cell is the first cut of the animation reached through the
					     // background's first list entry, at the row's position and the symbol's
					     // cell size.
					     drawImageWuah(gl,bg[nowScnBg_tmp][3][0],anime[symbol[bg[nowScnBg_tmp][3][0]][15][bg[nowScnBg_tmp][5][0]]][1][0][0],display_data[i][DISPLAY_DATA_POS_X],display_data[i][DISPLAY_DATA_POS_Y],symbol[bg[nowScnBg_tmp][3][0]][9][0],symbol[bg[nowScnBg_tmp][3][0]][10][0],1f);
						 // Darkening effect 5 lays one 80 percent black layer over the first
						 // background only, so backgrounds later in the list draw above it.
						 if(effect_mode == 5 && dark_effect_flg){
								drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.8f);
								dark_effect_flg = false;
						 }
					 }
					 // A row's track replaces one set by an earlier row, so later rows in the
					 // table win; the value is stored plus one.
					 if(display_data[i][DISPLAY_DATA_BGM] != 0){/*BGM指定*/
							 now_bgm = display_data[i][DISPLAY_DATA_BGM]-1;
					 }
				}
			}

			/*小窓の描画*/
			if(nowScnMiniwindow != 0){
				// Small window background at the fixed position 20, 220, drawn at its symbol's
				// cell size.
				drawImageWuah(gl,bg[nowScnMiniwindow][3][0],0,20,220,symbol[bg[nowScnMiniwindow][3][0]][9][0],symbol[bg[nowScnMiniwindow][3][0]][10][0],1f);
			}

			// End of capture, counting 60 frames down to 0: the black layer fades from 0.9 and the
			// lens images fade out. For example, at span 10 the black alpha is 0.5.
			if(detect_mode == 3){/*フクロウの眼終了演出*/
				if(detect_mode_effect_span >= 20){
					tmp_anim_alpha = 0.9f;
				}else{
					tmp_anim_alpha = (float) (detect_mode_effect_span * 0.05);
				}
				drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,tmp_anim_alpha);
				// Above 40, effect[2] stays opaque and effect[1] fades in as (60 - span) x 0.05,
				// giving 0.5 at span 50. From 40 down only effect[1] is drawn, fading from 1 at
				// span 40 to 0 at span 20, so span 30 gives 0.5.
				if(detect_mode_effect_span <= 40){
					if(40 - detect_mode_effect_span > 20){
						tmp_anim_alpha = 0f;
					}else{
						tmp_anim_alpha = (float) (1f - ((40 - detect_mode_effect_span) * 0.05));
					}
					drawImageWuah(gl,effect[1][3][0],0,drag_X-64-160,drag_Y-64-200,512,512,tmp_anim_alpha);
				}else{
					if(60 - detect_mode_effect_span > 20){
						tmp_anim_alpha = 1f;
					}else{
						tmp_anim_alpha = (float) ((60 - detect_mode_effect_span) * 0.05);
					}
					drawImageWuah(gl,effect[2][3][0],0,drag_X-64-160,drag_Y-64-200,512,512,1f);
					drawImageWuah(gl,effect[1][3][0],0,drag_X-64-160,drag_Y-64-200,512,512,tmp_anim_alpha);
				}
				// At 0 play returns to normal, and flag 24 moves from 1 to 2 after the first
				// capture session.
				detect_mode_effect_span--;
				if(detect_mode_effect_span == 0){
				    if(nowFlg[24] == 1){
						nowFlg[24] = 2;
				    }
					detect_mode = 0;
				}
			}else if(detect_mode == 2){/*捕獲モード（カプ太ドラッグ時）*/
				// Capture view: the scene is blacked out, and a 128 by 128 patch of the background
				// under the drag point is cut through the mask, so only the magnifier area shows
				// the scene.
				drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.9f);
				drawImageWuahMask(gl,bg[nowScnBg][3][0],drag_X-64,drag_Y-64,drag_X-64,drag_Y-64,128,128,1f);
				// Only placed slots whose x and y both lie in drag_X - 110 to drag_X + 46 (drag_Y
				// likewise) are drawn.
				for(int i=0;i<enemy_max_num;i++){
					if(enemy_instanse[i][1] == 1){  /*配置済み扱い*/
						if((drag_X-110 <= enemy_instanse[i][8]) && (enemy_instanse[i][8] <= drag_X+46)){
							if((drag_Y-110 <= enemy_instanse[i][9]) && (enemy_instanse[i][9] <= drag_Y+46)){
								drawImageWuah(gl,enemy[51][3][0],0,enemy_instanse[i][8],enemy_instanse[i][9],64,64,1f);
							}
						}
					}
				}
				drawImageWuah(gl,effect[2][3][0],0,drag_X-64-160,drag_Y-64-200,512,512,1f);

				// Caught animation over 90 frames. Until span 60 the image grows from 64 by 8 per
				// frame while staying centred on the slot, reaching 304; for example, span 75
				// gives 184 with offsets of 60. After that it stays at 304.
				if(get_capta_effect == 1){/*捕まえた瞬間の演出*/
					if(get_capta_effect_span < 60){
						tmp_capta_size = 304;
						tmp_capta_x = enemy_instanse[get_capta_id][8]-120;
						tmp_capta_y = enemy_instanse[get_capta_id][9]-120;
					}else{
						tmp_capta_size = 64+(90-get_capta_effect_span)*8;
						tmp_capta_x = enemy_instanse[get_capta_id][8]-(90-get_capta_effect_span)*4;
						tmp_capta_y = enemy_instanse[get_capta_id][9]-(90-get_capta_effect_span)*4;
					}
					// In the last 40 frames the image splits into two halves that drift apart by
					// one unit per frame, with two bursts, and in the last 20 the gui[1] layer
					// fades in at (20 - span) x 0.05.
					if(get_capta_effect_span < 40){
						drawImageWuah(gl,enemy[53][3][0],0,tmp_capta_x,tmp_capta_y+(40-get_capta_effect_span),tmp_capta_size,tmp_capta_size,1f);
						tmp_effect_size_w = 304+(40-get_capta_effect_span)*8;
						tmp_effect_size_h = 152+(40-get_capta_effect_span)*4;
						tmp_effect_x = tmp_capta_x-(40-get_capta_effect_span)*4;
						tmp_effect_y = tmp_capta_y+76-(40-get_capta_effect_span)*2;
						drawImageWuah(gl,effect[6][3][0],0,tmp_effect_x,tmp_effect_y,tmp_effect_size_w,tmp_effect_size_h,0.7f);
						if(get_capta_effect_span < 30){
							tmp_effect_size_w = 304+(30-get_capta_effect_span)*16;
							tmp_effect_size_h = 152+(30-get_capta_effect_span)*8;
							tmp_effect_x = tmp_capta_x-(30-get_capta_effect_span)*8;
							tmp_effect_y = tmp_capta_y+76-(30-get_capta_effect_span)*4;
							drawImageWuah(gl,effect[7][3][0],0,tmp_effect_x,tmp_effect_y,tmp_effect_size_w,tmp_effect_size_h,0.7f);
						}
						drawImageWuah(gl,enemy[52][3][0],0,tmp_capta_x,tmp_capta_y-(40-get_capta_effect_span),tmp_capta_size,tmp_capta_size,1f);
						if(get_capta_effect_span < 20){
							tmp_effect_alpha = (float)((20-get_capta_effect_span) * 0.05);
							drawImageWuah(gl,gui[1][3][0],0,0,0,640,1138,tmp_effect_alpha);
						}
					}else{
						drawImageWuah(gl,enemy[51][3][0],0,tmp_capta_x,tmp_capta_y,tmp_capta_size,tmp_capta_size,1f);
					}
					get_capta_effect_span--;
					// Stage 2 is applied in the input section later in this frame, and gui[1]
					// covers the screen from now on.
					if(get_capta_effect_span == 0){
						get_capta_effect = 2;
					}
				}else if(get_capta_effect == 2){/*捕獲後の画面*/
					drawImageWuah(gl,gui[1][3][0],0,0,0,640,1138,1f);
				}else if(get_capta_effect == 3){/*捕獲後メッセージ*/
					drawImageWuah(gl,gui[1][3][0],0,0,0,640,1138,1f);
				}
			}else if(detect_mode == 1){/*捕獲モード開始演出*/
				// Capture intro over 180 frames with music paused; the input section lets a tap
				// skip the rest.
				bgm_play(0,2);
				// From span 30 the zoom image grows by 10 per frame and slides up-left by 5 while
				// a black layer fades in. At span 20 it is 1124 units at -242, -50 with alpha 1.0,
				// and the black layer is still at 0.
				if(detect_mode_effect_span <= 30){
					tmp_anim_pos_x = (-192)-(30-detect_mode_effect_span)*5;
					tmp_anim_pos_y = 0-(30-detect_mode_effect_span)*5;
					tmp_anim_size_w = 1024+(30-detect_mode_effect_span)*10;
					tmp_anim_size_h = 1024+(30-detect_mode_effect_span)*10;
					if(30 - detect_mode_effect_span > 10){
						tmp_anim_alpha = 1f;
					}else{
						tmp_anim_alpha = (float) ((30 - detect_mode_effect_span) * 0.1);
					}
					drawImageWuah(gl,effect[0][3][0],0,tmp_anim_pos_x,tmp_anim_pos_y,tmp_anim_size_w,tmp_anim_size_h,tmp_anim_alpha);

					if(detect_mode_effect_span >= 20){
						tmp_anim_alpha = 0f;
					}else{
						tmp_anim_alpha = (float)((20 - detect_mode_effect_span) * 0.05);
					}
					drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,tmp_anim_alpha);
				}
				// The character image is fully opaque until span 20 and then fades as span x 0.05;
				// it changes from enemy[0] to enemy[3] at span 90.
				if(detect_mode_effect_span >= 20){
					tmp_anim_alpha = 1f;
				}else{
					tmp_anim_alpha = (float) (detect_mode_effect_span * 0.05);
				}
				if(detect_mode_effect_span >= 90){
					drawImageWuah(gl,enemy[0][3][0],0,0,0,1024,1024,tmp_anim_alpha);
				} else {
					drawImageWuah(gl,enemy[3][3][0],0,0,0,1024,1024,tmp_anim_alpha);
				}

				// Over the last 30 frames a second lens shrinks by 16 per frame toward the centre,
				// e.g. 864 units at -48, 16 at span 20.
				if(detect_mode_effect_span <= 30){
					tmp_anim_pos_x = (-128+(30-detect_mode_effect_span)*8);
					tmp_anim_pos_y = (-64+(30-detect_mode_effect_span)*8);
					tmp_anim_size_w = 1024-(30-detect_mode_effect_span)*16;
					tmp_anim_size_h = 1024-(30-detect_mode_effect_span)*16;
					if(30 - detect_mode_effect_span > 10){
						tmp_anim_alpha = 1f;
					}else{
						tmp_anim_alpha = (float)((30 - detect_mode_effect_span) * 0.1);
					}
					drawImageWuah(gl,effect[1][3][0],0,tmp_anim_pos_x,tmp_anim_pos_y,tmp_anim_size_w,tmp_anim_size_h,tmp_anim_alpha);
				}
				// Runs only on the first frame: the drag point is centred and the slots are
				// filled. Event rows for this scene and flag range with 999 in column 8 place
				// their column 9 item at their column 1 and 3 position unless it is already held,
				// and the row's flag change and message go with the slot.
				if(detect_mode_effect_span == 180){
					drag_X = 356;/*ドラッグ初期座標*/
					drag_Y = 454;/*ドラッグ初期座標*/
					drag_X_post = drag_X;
					drag_Y_post = drag_Y;
					now_capta = 0;
					for(int i=0;i<event_data_leng;i++){
						if(event_data[i][0] ==(nowScn)
							 &&
							 (event_data[i][6] <= nowFlg[event_data[i][5]] &&
							 nowFlg[event_data[i][5]] <= event_data[i][7])
							 && event_data[i][8] == 999
							 && event_data[i][9] != 0){
							if(itm[event_data[i][9]-1] != 1){
								enemy_instanse[now_capta][1] = 1;
								enemy_instanse[now_capta][8] = event_data[i][1];
								enemy_instanse[now_capta][9] = event_data[i][3];
								enemy_instanse[now_capta][11] = 2;/*種別（0経験値、1お金、2アイテム）*/
								enemy_instanse[now_capta][13] = event_data[i][9]-1;/*種別ID*/
								enemy_instanse[now_capta][5] = event_data[i][12];
								enemy_instanse[now_capta][6] = event_data[i][13];
								enemy_mes[now_capta]= event_message[i][0];
								now_capta++;
							}
						}
					}
					/*残りの捕獲枠を初期化*/
					if(nowFlg[24] >= 1){
						// Once flag 24 is at least 1 the remaining slots get random rewards at x 1
						// to 576 and y 101 to 524, with a roll from 2 to 101. The first roll below
						// 35 gives item 27 if it isn't held; otherwise a roll below 70 gives 6 to
						// 10 experience, and 70 or more gives 11 to 30 money plus get_money_plus.
						heart_chk = 0;
						for(int i=now_capta;i<enemy_max_num;i++){
							enemy_instanse[i][1] = 1;  /*配置済み扱い*/
							enemy_instanse[i][8] = randomizer(576);
							enemy_instanse[i][9] = randomizer(424)+100;
							tmp_random = randomizer(100)+1;
							if(tmp_random < 35 && itm[27] == 0 && heart_chk == 0){
								enemy_instanse[i][11] = 2;
								enemy_instanse[i][13] = 27;
								enemy_mes[i]= "カプ太の中から<BR>何かが出てきた…！";
								heart_chk = 1;
							}else{
								if(tmp_random < 70){
									enemy_instanse[i][11] = 0;
									tmp_random = randomizer(5)+5;
									enemy_instanse[i][13] = tmp_random;
									enemy_mes[i]= "";
								} else {
									enemy_instanse[i][11] = 1;
									tmp_random = randomizer(20)+10+get_money_plus;
									enemy_instanse[i][13] = tmp_random;
									enemy_mes[i]= "";
								}
							}
							enemy_instanse[i][5] = 0;
							enemy_instanse[i][6] = 0;
						}
					} else {
						// Before flag 24 is set only slot 0 can stay placed: slots 1 to 4 are
						// emptied, and slot 0 keeps whatever the event loop or an earlier session
						// left in it.
						enemy_instanse[1][1] = 0;
					    enemy_instanse[2][1] = 0;
					    enemy_instanse[3][1] = 0;
					    enemy_instanse[4][1] = 0;
					}
				}
				// When the intro runs out, capture starts with the drag point centred and track 3
				// played from the beginning.
				detect_mode_effect_span--;
				if(detect_mode_effect_span == 0){
					/*捕獲モードへ*/
					detect_mode = 2;
					drag_X = 356;/*ドラッグ初期座標*/
					drag_Y = 454;/*ドラッグ初期座標*/
					bgm_play(3,3);
				}
			}else if(detect_mode == 0){/*0:通常モード*/
				// Normal play: a now_bgm of 998 pauses music, and any other value plays that
				// track.
				if(now_bgm+1 == 999){
				    bgm_play(0,2);
				}else{
				    bgm_play(now_bgm,0);
				}

                // 眼の回復、広告ボタンの時間制御
				tmp_chr_size = 1024;
				tmp_chr_x = 0;
				tmp_chr_y = 0;

				// 眼が最大の場合は基準時刻の更新のみ
				if(eye_now == eye_max){
					now_time_value = nowtimemaker();
				} else {
					// One step is counted per whole heal_span seconds since the stamp, and the
					// stamp moves to now only when at least one step is counted, dropping the
					// leftover seconds. With heal_span 60 and 150 seconds elapsed, 2 steps add 40
					// and the 30 spare seconds are lost.
					int tmp_eye_now = access_date_stamina(now_time_value,heal_span);
					if(tmp_eye_now > 0){
						now_time_value = nowtimemaker();
					    eye_now = eye_now+(heal_point*tmp_eye_now);
					    if(eye_now > eye_max){
					    	eye_now = eye_max;
					    }
					}
				}

                // 一定時間経過で動画広告ボタン復活
				if(first_access == 1){
					now_time_value2 = nowtimemaker();
				} else {
					// 14400 seconds, four hours, after the last ad was watched or closed, the ad
					// button returns. While it is shown the stamp simply follows the clock.
					int tmp_movie_ad = access_date_stamina(now_time_value2,14400);
					if(tmp_movie_ad > 0){
						now_time_value2 = nowtimemaker();
						first_access = 1;
					}
				}

				// Shake: the person is drawn at 1104 units and jumps by 40 in a fixed pattern that
				// changes every 5 span values. Span drops by 2 per frame, so 50 lasts 25 frames,
				// and taps are dropped meanwhile; effect 6 also draws effect[4] beside the person.
				if(effect_mode == 4 || effect_mode == 6){/*人物シェイク演出*/
					btn_push = 0;
					tmp_chr_size = 1104;
					if(effect_span == 50){
						se_play(40);
					}
        			if(45 < effect_span && effect_span <= 50) {
        				tmp_chr_x = 0;
        				tmp_chr_y = -40;
        			    } else if(40 < effect_span && effect_span <= 45) {
        			    tmp_chr_x = -40;
        			    tmp_chr_y = 40;
        			    } else if(35 < effect_span && effect_span <= 40) {
        			    tmp_chr_x = 0;
        			    tmp_chr_y = 0;
        			    } else if(30 < effect_span && effect_span <= 35) {
        			    tmp_chr_x = 0;
        			    tmp_chr_y = -40;
        			    } else if(25 < effect_span && effect_span <= 30) {
        			    tmp_chr_x = 40;
        			    tmp_chr_y = 40;
        			    } else if(20 < effect_span && effect_span <= 25) {
        			    tmp_chr_x = 0;
        			    tmp_chr_y = -40;
        			    } else if(15 < effect_span && effect_span <= 20) {
        			    tmp_chr_x = -40;
        			    tmp_chr_y = 40;
        			    } else if(10 < effect_span && effect_span <= 15) {
        			    tmp_chr_x = 0;
        			    tmp_chr_y = 0;
        			    } else if(5 < effect_span && effect_span <= 10) {
        			    tmp_chr_x = 0;
        			    tmp_chr_y = -40;
        			    } else {
        			    tmp_chr_x = 40;
        			    tmp_chr_y = 40;
        			    }
		        	effect_span=effect_span-2;
		        	if(effect_span <= 0){
		        		effect_span = 0;
		        		effect_mode = 0;
		        	}
				}
	            // nowScnPeople holds the enemy image index plus one, so 0 means nobody.
	            if(nowScnPeople != 0){
			        drawImageWuah(gl,enemy[nowScnPeople-1][3][0],0,tmp_chr_x,tmp_chr_y,tmp_chr_size,tmp_chr_size,1f);
	            }
	            if(effect_mode == 6){
			        drawImageWuah(gl,effect[4][3][0],0,420,240,256,512,1f);
	            }
				// Throw over 30 frames: the item shrinks by 14 and moves 7 right and down per
				// frame while the splash jitters, then fades out below span 10; at span 20 it is
				// 372 units at 134, 254. At 0, effect_mode 3 makes the input section look for a
				// matching throw event.
				if(effect_mode == 2){/*投擲*/
					btn_push = 0;
					if(throwing_span == 30){
						se_play(39);
					}
					tmp_item_size = 512-(30-throwing_span)*14;
					tmp_item_x = (30-throwing_span)*7+64;
					tmp_item_y = (30-throwing_span)*7+184;
					if(25 < throwing_span && throwing_span <= 30) {
						tmp_splash_x = -40;
						tmp_splash_y = -40;
					} else if(20 < throwing_span && throwing_span <= 25) {
						tmp_splash_x = 0;
						tmp_splash_y = 40;
					} else if(15 < throwing_span && throwing_span <= 20) {
						tmp_splash_x = 40;
						tmp_splash_y = -40;
					} else if(10 < throwing_span && throwing_span <= 15) {
						tmp_splash_x = 0;
						tmp_splash_y = 0;
					} else if(5 < throwing_span && throwing_span <= 10) {
						tmp_splash_x = 0;
						tmp_splash_y = 40;
					} else {
						tmp_splash_x = -40;
						tmp_splash_y = -40;
					}
					tmp_effect_alpha = 1f;
					if(throwing_span < 10){
						tmp_effect_alpha = (float)(throwing_span * 0.1);
					}
					drawImageWuah(gl,effect[5][3][0],0,tmp_splash_x,tmp_splash_y,1104,1104,0.8f);/*水しぶき*/
					drawImageWuah(gl,item[nowUse][3][0],0,tmp_item_x,tmp_item_y,tmp_item_size,tmp_item_size,tmp_effect_alpha);/*投擲アイテム*/
					throwing_span--;
					if(throwing_span <= 0){
						effect_mode = 3;
						throwing_span = 0;
					}
				}else if(view_item == 1){
					drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.5f);/*黒背景背景表示*/
					drawImageWuah(gl,item[nowUse][3][0],0,64,184,512,512,1f);/*ドンと大きく所持アイテム表示*/
				}
			}
			// Scene change over 20 frames. Black rises as (21 - span) x 0.1 to full at span 11, so
			// span 15 gives 0.6, and then falls as span x 0.1. The scene is swapped at span 10
			// while hidden, and the game is saved whenever the new scene is home.
			if(effect_mode == 1){/*画面遷移エフェクト*/
				if(effect_span == 20){
					se_play(36);
				}
				if(effect_span <= 10){
					tmp_dark_alpha = (float) (effect_span * 0.1);
				}else{
					tmp_dark_alpha = (float)((21-effect_span) * 0.1);
				}
				drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,tmp_dark_alpha);/*黒背景背景表示*/
		        effect_span=effect_span-1;
		        if(effect_span <= 0){
		        	effect_mode = 0;
		        	// Back home, the first tap is handled normally rather than as an immediate
		        	// scene hit.
		        	if(nowScn == 0){
		        		adv_init = 0;
		        	}
				} else if(effect_span == 10){
					nowScn = nextScn;/*画面切替*/
					nextScn = 0;
					talk_adhoc_count = 0;
					adv_init = 1;/*画面切替直後*/
					if(nowScn == 0){
						dataSave();
					}
				}
			}

			drawImageWuah(gl,gui[3][3][0],0,0,0,1024,128,1f);/*マスク用枠組表示*/
			drawImageWuah(gl,gui[4][3][0],0,0,780,1024,512,1f);/*マスク用枠組表示*/

			// Capture input: gage_minus is the sum of the x and y distances the drag moved since
			// the last frame. Only a still drag point can catch, taking the first placed slot
			// whose x lies in drag_X - 72 to drag_X and whose y lies in drag_Y - 72 to drag_Y.
			if(detect_mode == 2){
				if(get_capta_effect == 0){/*ドラッグ時*/
					gage_minus = 0;
					tmp_gage_minus = 0;
					if(drag_X_post > drag_X){
					    tmp_gage_minus = drag_X_post-drag_X;
					}else if(drag_X_post < drag_X){
					    tmp_gage_minus = drag_X-drag_X_post;
					}
					gage_minus += tmp_gage_minus;
					tmp_gage_minus = 0;
					if(drag_Y_post > drag_Y){
						tmp_gage_minus = drag_Y_post-drag_Y;
					}else if(drag_Y_post < drag_Y){
						tmp_gage_minus = drag_Y-drag_Y_post;
					}
					gage_minus += tmp_gage_minus;
					if(gage_minus <= 0){
						for(int i=0;i<enemy_max_num;i++){
							if(enemy_instanse[i][1] == 1){  /*配置済み扱い*/
								if(((drag_X+16-24-64) <= enemy_instanse[i][8]) && (enemy_instanse[i][8] <= (drag_X+16+48-64))){
									if(((drag_Y+16-24-64) <= enemy_instanse[i][9]) && (enemy_instanse[i][9] <= (drag_Y+16+48-64))){
										/*捕まえました*/
										get_capta_id = i;
										get_capta_effect = 1;
										get_capta_effect_span = 90;
										enemy_instanse[i][1] = 2;
										se_play(41);
										break;
									}
								}
							}
						}
					}else{
						// Once flag 24 is set, movement costs eye points equal to the distance, so
						// 5 across and 3 down costs 8; an empty gauge forces the end-of-capture
						// sequence.
						if(nowFlg[24] >= 1){
					        eye_now = eye_now-gage_minus;
						}
						if(eye_now <= 0){
							eye_now = 0;
							detect_mode = 3;
							detect_mode_effect_span = 60;
							se_play(37);
						}
					}
					// Taking the new point as the reference makes the cost per frame rather than
					// since the start.
					drag_X_post = drag_X;
					drag_Y_post = drag_Y;
				} else if(get_capta_effect == 2){/*捕獲後の効果適用*/
					if(enemy_instanse[get_capta_id][1] == 2){
						if(enemy_instanse[get_capta_id][11] == 0){/*経験値*/
							p_exp = p_exp+enemy_instanse[get_capta_id][13];/*経験値獲得*/
							mesTmp = "カプ太の中から<BR>経験値"+enemy_instanse[get_capta_id][13]+"を手に入れた！";
	    				   if(p_lv < p_lv_max){
	    					   // At most one level per capture, with the excess carried over:
	    					   // level 3 with max 15 and 12 + 8 experience ends at level 4 with 5
	    					   // of 20, and the eye gauge is refilled.
	    					   if(p_exp >= max_exp){/*経験値がいっぱいになった*/
	    						   p_exp = p_exp-max_exp;/*経験値一巡する*/
	    						   p_lv++;/*レベルup*/
	    						   max_exp = p_lv*5;/*経験値いっぱい変化*/
	    						   if(max_exp > 99){
	    							   max_exp = 99;
	    						   }
								    se_play(62);
	    						   mesTmp = mesTmp + "<BR>レベルが上がった！";
	    						   if(grade_up_span == 0){
	    							   eye_max = eye_max+200;/*フクロウの眼の使用量200アップ*/
	    							   grade_up_span = 1;
	    							   mesTmp = mesTmp + "<BR>フクロウの眼の使用量が200アップ！";
	    						   }else if(grade_up_span == 1){
	    							   heal_span = heal_span-3;/*自動回復の時間短縮*/
	    							   grade_up_span = 2;
	    							   mesTmp = mesTmp + "<BR>フクロウの眼の回復速度が3秒早まった！";
	    						   }else if(grade_up_span == 2){
	    							   get_money_plus = get_money_plus+10;/*お金の獲得量アップ*/
	    							   grade_up_span = 0;
	    							   mesTmp = mesTmp + "<BR>銭の発見量が10アップ！";
	    						   }
	    						   eye_now = eye_max;/*フクロウの眼回復*/
	    						   levelup_flg = 1;
	    					   }
	    				   }else{
	    					    // At the level cap, experience is held at 99.
	    					    if(p_exp > 99){
									p_exp = 99;
								}
	    				   }
						} else if(enemy_instanse[get_capta_id][11] == 1){/*お金*/
							p_money = p_money+enemy_instanse[get_capta_id][13];/*お金獲得*/
							mesTmp = "カプ太の中から<BR>銭"+enemy_instanse[get_capta_id][13]+"を手に入れた！";
	    				   if(p_money > 9999){
							    p_money = 9999;
						   }
						} else if(enemy_instanse[get_capta_id][11] == 2){/*アイテム*/
							mesTmp = enemy_mes[get_capta_id];/*アイテム獲得メッセージ*/
							itm[enemy_instanse[get_capta_id][13]] = 1;/*アイテム獲得*/
							capta_get_item = enemy_instanse[get_capta_id][13]+1;
							nowFlg[enemy_instanse[get_capta_id][5]] = nowFlg[enemy_instanse[get_capta_id][5]]+enemy_instanse[get_capta_id][6];
							now_item_num++;
						}
						enemy_instanse[get_capta_id][1] = 0;
					}
					// The message opens as the stage 3 window, and the slot is emptied whatever
					// its state was.
					mes_open = 1;
					get_capta_effect = 3;
					enemy_instanse[get_capta_id][1] = 0;
					get_capta_id = 0;
				} else if(get_capta_effect == 3){
				}
			}
			if(capta_get_item != 0){
		    	drawImageWuah(gl,item[capta_get_item-1][3][0],0,64,184,512,512,1f);/*ドンと大きく欲しいアイテム表示*/
			}
			// The eye gauge shows once flag 6 is set and is 280 units wide when full, so 1500 of
			// 3000 draws 140.
			if(nowFlg[6] >= 1){
			    if(eye_now > 0){
				    drawImageWuah(gl,gui[6][3][0],0,346,57,(int)((float)eye_now/eye_max*280),32,1f);/*眼のゲージ*/
			    }
			    drawImageWuah(gl,gui[5][3][0],0,240,0,512,128,1f);/*ゲージ枠*/
			}
			// Level, experience, next-level experience and money, drawn as sprite digits padded
			// with cell 0.
			drawNumber(gl,gui[2][3][0],p_lv,2,48,12,24);
			drawImageWuah(gl,gui[2][3][0],10,206,10,32,64,1f);/*パラメータ用スラッシュ*/
			drawNumber(gl,gui[2][3][0],p_exp,2,164,12,24);
			drawNumber(gl,gui[2][3][0],max_exp,2,220,12,24);
			drawNumber(gl,gui[2][3][0],p_money,4,42,54,24);

			// An open message draws the capture window in stage 3 and otherwise the style
			// window_mode chooses, plus the two choice icons while a choice is pending.
			if(mes_open == 1){
				if(get_capta_effect == 3){/*捕獲時*/
					drawImageWuah(gl,gui[16][3][0],0,0,730-adjust_old,1024,512,1f);/*マスク用テキスト囲い表示*/
					if(levelup_flg == 1){
						drawImageWuah(gl,gui[13][3][0],0,0,728-adjust_old,512,128,1f);/*LEVEL UP表示*/
					}
					drawTextWuah(gl,mesTmp,22,"black",40,880-adjust_old,8,0);
				}else if(window_mode == 0){
				    drawImageWuah(gl,gui[12][3][0],0,0,760-adjust_old,1024,512,1f);/*マスク用テキスト囲い表示*/
					drawTextWuah(gl,mesTmp,22,"black",40,850-adjust_old,8,0);
				}else if(window_mode != 2){/*window_mode 2はウィンドウなし*/
					drawImageWuah(gl,gui[16][3][0],0,0,760-adjust_old,1024,512,1f);/*マスク用テキスト囲い表示*/
					drawTextWuah(gl,mesTmp,22,"black",40,880-adjust_old,8,0);
				}
				if(select_exist == 1){/*選択の表示*/
					drawImageWuah(gl,gui[17][3][0],0,120,950-adjust_old,120,120,1f);/*選択肢1*/
					drawImageWuah(gl,gui[18][3][0],0,400,950-adjust_old,120,120,1f);/*選択肢2*/
				}
			}else{
				// With no message, no fade and normal mode, scenes other than 0, 13 and 24 show
				// the item bar once the first tap after a scene change has been used.
				if(effect_mode != 1 && detect_mode == 0){
					if(nowScn != 0 && nowScn != 24 && nowScn != 13 && adv_init == 0){
						view_item_num = 0;
						tmp_page_num = page_num;
					    // Held items are listed in itm order after skipping page_num of them;
					    // page_num 1 with items 2, 5 and 9 held shows 5 and 9 at x 20 and 180. The
					    // item in hand gets the highlighted frame.
					    for(int i=0;i<item_max;i++){/*全てのアイテム数分呼び出す*/
							if(itm[i] == 1){
								if(tmp_page_num == 0){
									if(nowUse == i){/*選択中のボタン表示*/
										drawImageWuah(gl,gui[10][3][0],0,(view_item_num*160)+20,810-adjust_old,128,128,1f);
									} else {
								    	drawImageWuah(gl,gui[9][3][0],0,(view_item_num*160)+20,810-adjust_old,128,128,1f);/*アイテムボタン表示*/
									}
								    drawImageWuah(gl,item[i][3][0],0,(view_item_num*160)+20,810-adjust_old,120,120,1f);/*アイテム表示*/
								    view_item_num++;
								}else{
								    tmp_page_num--;
								}
							}
						}
						// Page buttons appear only with more than four items, and only in the
						// directions page_num can still move.
						if(now_item_num > 4){
						    if(page_num != 0){
							    drawImageWuah(gl,gui[7][3][0],0,20,950-adjust_old,128,128,1f);/*前ページボタン*/
						    }
						    if(page_num < (now_item_num-4)){
							    drawImageWuah(gl,gui[8][3][0],0,518,950-adjust_old,128,128,1f);/*次ページボタン*/
						    }
						}
					    // The back button is hidden while return_guard is 1, and the close button
					    // replaces it while an item is enlarged.
					    if(view_item == 0){
					        if(return_guard == 0){/*戻り禁止中は表示しない*/
								    drawImageWuah(gl,gui[11][3][0],0,270,950-adjust_old,128,128,1f);/*戻るボタン*/
					        }
					    }else{
					        drawImageWuah(gl,gui[14][3][0],0,270,950-adjust_old,128,128,1f);/*閉じるボタン*/
					    }
				    }else if(nowScn == 0){/*ホーム画面ボタンの表示*/
				    	if(nowFlg[0] >= 7){
				    		if(first_access == 1){
					    	    drawImageWuah(gl,gui[23][3][0],0,25,950-adjust_old,128,128,1f);/*動画広告ボタン*/
				    		}
					        drawImageWuah(gl,gui[24][3][0],0,178,950-adjust_old,128,128,1f);/*メニューボタン*/
							drawImageWuah(gl,gui[25][3][0],0,334,950-adjust_old,128,128,1f);/*メニューボタン*/
							drawImageWuah(gl,gui[26][3][0],0,487,950-adjust_old,128,128,1f);/*メニューボタン*/
				    	}
				    }else if(nowScn == 24){
					    drawImageWuah(gl,gui[11][3][0],0,270,950-adjust_old,128,128,1f);/*戻るボタン*/
				    }
			    }
			}

			// Input section, working in tap space.
			if(detect_mode == 2){
				if(btn_push == 1){
					// In stage 3 a tap closes the reward message and resets the catch. In stage 0
					// a tap in the top 50 rows ends capture; any other tap is only consumed.
					if(get_capta_effect == 3){
					    get_capta_effect = 0;
						capta_get_item = 0;
						mes_open = 0;
						levelup_flg = 0;
					} else if(get_capta_effect == 0){
						if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 50)) {
							detect_mode = 3;
							detect_mode_effect_span = 60;
							se_play(37);
						}
					}
					btn_push = 0;
                }
			} else if(detect_mode == 1){
				// Span is 179 right after the setup frame, and the skip needs less than that, so
				// the slot setup at span 180 has always run before a skip.
				if(detect_mode_effect_span <179 && btn_push == 1){
					  se_stop();
					  detect_mode_effect_span = 0;
					  detect_mode = 2;
					  bgm_play(3,3);
				}
				btn_push = 0;
			} else if(detect_mode == 3){
				btn_push = 0;
			} else if(detect_mode == 0){
				// Throw result: the first matching event runs. Its column 8 must be the thrown
				// item plus one or 997 for any item, rows with 998 or 999 are excluded, and only
				// talk step 0 counts.
				if(effect_mode == 3){/*投擲後のイベント判定*/
					effect_mode = 0;
					for(int i=0;i<event_data_leng;i++){
						if(event_data[i][0] == nowScn && (event_data[i][6] <= nowFlg[event_data[i][5]] &&
								 nowFlg[event_data[i][5]] <= event_data[i][7]) &&
								 (event_data[i][8]-1 == nowUse || event_data[i][8] == 997) && event_data[i][8] != 999 && event_data[i][8] != 998 && event_data[i][23] == 0){
							// A column 19 value of 5, 6 or 7 also requires the column 12 flag to
							// be 0, 1 or 2; values below 5 need nothing more.
							if((event_data[i][19] < 5) || ((event_data[i][19] == 5 && nowFlg[event_data[i][12]] == 0) || (event_data[i][19] == 6 && nowFlg[event_data[i][12]] == 1) || (event_data[i][19] == 7 && nowFlg[event_data[i][12]] == 2))){
							// Gaining an item already held, or losing one that is not held, ends
							// the search at once with no further change from this row.
							if(event_data[i][9] != 0){/*アイテム変化*/
								if(itm[event_data[i][9]-1] == 1){
									break;
								}else{
									itm[event_data[i][9]-1] = 1;
									now_item_num++;
								}
							}
							// A column 10 of 998 charges heal_prise, never taking money below
							// zero.
							if(event_data[i][10] == 998){/*代金支払い*/
		    					   p_money = p_money-heal_prise;
		    					   if(p_money < 0){
		    						   p_money = 0;
		    					   }
							}else if(event_data[i][10] != 0){/*アイテム変化*/
								if(itm[event_data[i][10]-1] == 1){
							    	itm[event_data[i][10]-1] = 0;
							        now_item_num--;
							        nowUse = 0;
							        page_num = 0;
								}else{
									break;
								}
							}
							if(event_data[i][11] != 0){/*アイテム変化*/
								if(itm[event_data[i][11]-1] == 1){
								   itm[event_data[i][11]-1] = 0;
							       now_item_num--;
							       page_num = 0;
							       if(event_data[i][9] != 0){
								       nowUse = event_data[i][9]-1;
								   }else{
									   nowUse = 0;
								   }
								}else{
									break;
								}
							}
							// Applies the row's flag change, then the person and small window it
							// names, where 0 clears them.
							nowFlg[event_data[i][12]] = nowFlg[event_data[i][12]]+event_data[i][13];
							nowScnPeople = event_data[i][18];
							nowScnMiniwindow = event_data[i][24];
							// Column 17: 1 continues the talk chain on the next tap and blocks
							// going back; 2 starts the capture intro when nowFlg[6] is at least 1;
							// 3 blocks going back; 4 opens the dial (scene_mode 4).
							if(event_data[i][17] == 1){
							    mes_continue = 1;
							    return_guard = 1;
							    talk_adhoc_count = 1;
						    }else if(event_data[i][17] == 2){/*捕獲モードに移行*/
								if(nowFlg[6] >= 1){
									detect_mode = 1;
									detect_mode_effect_span = 180;
									view_item = 0;
									nowUse = 0;
									se_play(13);
									return_guard = 0;
								}
						    }else if(event_data[i][17] == 3){
							    return_guard = 1;
						    } else if(event_data[i][17] == 4){
							    scene_mode = 4;
							    return_guard = 0;
						    } else {
						    	return_guard = 0;
						    }
							mesTmp = event_message[i][0];/*メッセージ*/
							if(event_data[i][14] != 0){/*BGM指定*/
								now_bgm = event_data[i][14]-1;
							}
							if(event_data[i][15] != 0){/*SE１再生*/
								se_play(event_data[i][15]-1);
							}
							if(event_data[i][16] != 0){/*SE２再生*/
								se_play(event_data[i][16]-1);
							}
							// Column 19 picks the follow-up: 1 fades to nextScn with the message
							// closed; 2 or 10 shake the person (10 without the effect[4] overlay);
							// 3 darkens; 4 refills the eye; other values just open the message, 8
							// in the alternative window and 11 with no window.
							if(event_data[i][19] == 1){
								mes_open = 0;
								if(event_data[i][20] == 0){
									select_exist = 0;
									nextScn = event_data[i][21];/*画面切替*/
								}else{
									select_exist = 1;
									nextScn = event_data[i][21];/*画面切替*/
									nextScn_another = event_data[i][22];/*画面切替*/
								}
					    		effect_span = 20;
					        	effect_mode = 1;
								return_guard = 1;
								talk_adhoc_count = 0;
								window_mode = 0;
						    } else if(event_data[i][19] == 2 || event_data[i][19] == 10){
								mes_open = 1;
								if(event_data[i][20] == 0){
									select_exist = 0;
									// Scene 99 restarts the story: reset_data(1) keeps some flags
									// and items, and the intro plays again.
									if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
								}else{
									select_exist = 1;
									nextScn = event_data[i][21];/*画面切替*/
									nextScn_another = event_data[i][22];/*画面切替*/
								}
					    		if(event_data[i][19] == 10){
					    			effect_mode = 4;
					    		} else {
					    			effect_mode = 6;
					    		}
					    		effect_span = 50;
					        	window_mode = 0;
						    } else if(event_data[i][19] == 3){
								mes_open = 1;
								if(event_data[i][20] == 0){
									select_exist = 0;
									if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
								}else{
									select_exist = 1;
									nextScn = event_data[i][21];/*画面切替*/
									nextScn_another = event_data[i][22];/*画面切替*/
								}
					    		effect_mode = 5;
					        	window_mode = 0;
						    } else if(event_data[i][19] == 4){/*眼の回復*/
							    eye_now = eye_max;
								mes_open = 1;
								if(event_data[i][20] == 0){
									select_exist = 0;
									if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
								}else{
									select_exist = 1;
									nextScn = event_data[i][21];/*画面切替*/
									nextScn_another = event_data[i][22];/*画面切替*/
								}
					    		effect_mode = 0;
					        	window_mode = 0;
						    } else {/*メッセージのみ*/
						    	mes_open = 1;
								if(event_data[i][20] == 0){
									select_exist = 0;
									if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
								}else{
									select_exist = 1;
									nextScn = event_data[i][21];/*画面切替*/
									nextScn_another = event_data[i][22];/*画面切替*/
								}
								if(event_data[i][19] == 9){
								talk_adhoc_count = 0;
								}
								if(event_data[i][19] == 8){
									window_mode = 1;
								} else if(event_data[i][19] == 11){
									window_mode = 2;
								} else {
									window_mode = 0;
								}
					    		effect_mode = 0;
						    }
							break;
						}
						}
					}
					// Whether or not a row matched, the throw empties the hand.
					view_item = 0;
					nowUse = 0;
				}else if(effect_mode == 0 || effect_mode == 5){
					if(btn_push == 1){
                    /*
					 * 入力内容の判定（テキストボックス開いている場合）
					 */
					if(mes_open == 1){
						 // With a message open, the first tap marks the scene as entered, then
						 // either continues the talk or closes the message.
						 adv_init = 0;
						 if(mes_continue == 1){
							 btn_push = 0;
							 tmp_go_check = 1;
							 // With a choice pending only taps on the two icons count, at y 411 to
							 // 470 with x 60 to 119 for the first or 200 to 259 for the second;
							 // any other tap leaves the message open.
							 if(select_exist == 1){/*選択時*/
								 tmp_go_check = 0;
								 if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<471){
									 if((60 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<120){
										 nowScn = nextScn;
										 tmp_go_check = 1;
									 } else if((200 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<260){
										 tmp_go_check = 1;
										 nowScn = nextScn_another;
									 }
								 }
							 }
							 if(tmp_go_check == 1){/*選択時の判定*/
							 mes_continue = 0;
							 mes_open = 0;
							 // Next talk step in the possibly new scene. Rows need 0 in column 8
							 // and column 23 equal to talk_adhoc_count. The effects match those of
							 // a tap event, except that the scene in column 21 is always applied.
							 for(int i=0;i<event_data_leng;i++){
								if(event_data[i][0] == nowScn && event_data[i][8] == 0 &&
									(event_data[i][6] <= nowFlg[event_data[i][5]] &&
									 nowFlg[event_data[i][5]] <= event_data[i][7]) && event_data[i][23] == talk_adhoc_count){
									if(event_data[i][9] != 0){/*アイテム変化*/
										if(itm[event_data[i][9]-1] == 1){
											break;
										}else{
											itm[event_data[i][9]-1] = 1;
											now_item_num++;
										}
									}
									if(event_data[i][10] == 998){/*代金支払い*/
				    					   p_money = p_money-heal_prise;
				    					   if(p_money < 0){
				    						   p_money = 0;
				    					   }
									}else if(event_data[i][10] != 0){/*アイテム変化*/
										if(itm[event_data[i][10]-1] == 1){
									    	itm[event_data[i][10]-1] = 0;
									        now_item_num--;
									        nowUse = 0;
									        page_num = 0;
										}else{
											break;
										}
									}
									if(event_data[i][11] != 0){/*アイテム変化*/
										if(itm[event_data[i][11]-1] == 1){
										   itm[event_data[i][11]-1] = 0;
									       now_item_num--;
									       page_num = 0;
									       if(event_data[i][9] != 0){
										       nowUse = event_data[i][9]-1;
									       }else{
									    	   nowUse = 0;
									       }
										}else{
											break;
										}
									}
									nowFlg[event_data[i][12]] = nowFlg[event_data[i][12]]+event_data[i][13];
					        		if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
									nowScnPeople = event_data[i][18];
									nowScnMiniwindow = event_data[i][24];
									if(event_data[i][17] == 1){
									    mes_continue = 1;
									    return_guard = 1;
									    talk_adhoc_count++;
								    }else if(event_data[i][17] == 2){/*捕獲モードに移行*/
										detect_mode = 1;
										detect_mode_effect_span = 180;
										view_item = 0;
									    nowUse = 0;
									    se_play(13);
									    return_guard = 0;
								    }else if(event_data[i][17] == 3){
									    return_guard = 1;
								    } else if(event_data[i][17] == 4){
									    scene_mode = 4;
									    return_guard = 0;
								    } else {
								    	return_guard = 0;
								    }
									mesTmp = event_message[i][0];/*メッセージ*/
									if(event_data[i][14] != 0){/*BGM指定*/
										now_bgm = event_data[i][14]-1;
									}
									if(event_data[i][15] != 0){/*SE１再生*/
										se_play(event_data[i][15]-1);
									}
									if(event_data[i][16] != 0){/*SE２再生*/
										se_play(event_data[i][16]-1);
									}
									if(event_data[i][19] == 1){
										mes_open = 0;
										if(event_data[i][20] == 0){
											select_exist = 0;
											nextScn = event_data[i][21];/*画面切替*/
										}else{
											select_exist = 1;
											nextScn = event_data[i][21];/*画面切替*/
											nextScn_another = event_data[i][22];/*画面切替*/
										}
							    		effect_span = 20;
							        	effect_mode = 1;
										return_guard = 1;
										talk_adhoc_count = 0;
							        	window_mode = 0;
										break;
								    }else if(event_data[i][19] == 2 || event_data[i][19] == 10){
										mes_open = 1;
										if(event_data[i][20] == 0){
											select_exist = 0;
											if(event_data[i][21] == 99){
							        		    reset_data(1);
							        		    game_mode = 0;
							        		} else {
												nowScn = event_data[i][21];/*画面切替*/
											}
										}else{
											select_exist = 1;
											nextScn = event_data[i][21];/*画面切替*/
											nextScn_another = event_data[i][22];/*画面切替*/
										}
							    		if(event_data[i][19] == 10){
							    			effect_mode = 4;
							    		} else {
							    			effect_mode = 6;
							    		}
							    		effect_span = 50;
							        	window_mode = 0;
										break;
								    }else if(event_data[i][19] == 3){
										mes_open = 1;
										if(event_data[i][20] == 0){
											select_exist = 0;
											if(event_data[i][21] == 99){
							        		    reset_data(1);
							        		    game_mode = 0;
							        		} else {
												nowScn = event_data[i][21];/*画面切替*/
											}
									    } else {
										    select_exist = 1;
											nextScn = event_data[i][21];/*画面切替*/
											nextScn_another = event_data[i][22];/*画面切替*/
									    }
							    		effect_mode = 5;
							        	window_mode = 0;
										    break;
								    }else if(event_data[i][19] == 4){/*眼の回復*/
									    eye_now = eye_max;
										mes_open = 1;
										if(event_data[i][20] == 0){
											select_exist = 0;
											if(event_data[i][21] == 99){
							        		    reset_data(1);
							        		    game_mode = 0;
							        		} else {
												nowScn = event_data[i][21];/*画面切替*/
											}
										}else{
											select_exist = 1;
											nextScn = event_data[i][21];/*画面切替*/
											nextScn_another = event_data[i][22];/*画面切替*/
										}
							    		effect_mode = 0;
							        	window_mode = 0;
										break;
								    }else{/*メッセージのみ*/
								        mes_open = 1;
										if(event_data[i][20] == 0){
											select_exist = 0;
											if(event_data[i][21] == 99){
							        		    reset_data(1);
							        		    game_mode = 0;
							        		} else {
												nowScn = event_data[i][21];/*画面切替*/
											}
										}else{
											select_exist = 1;
											nextScn = event_data[i][21];/*画面切替*/
											nextScn_another = event_data[i][22];/*画面切替*/
										}
								        if(event_data[i][19] == 9){
										    talk_adhoc_count = 0;
										}
										if(event_data[i][19] == 8){
											window_mode = 1;
								    	} else if(event_data[i][19] == 11){
										    window_mode = 2;
									    } else {
											window_mode = 0;
							            }
							    		effect_mode = 0;
									    break;
								    }
							 	}
								// Scene 9999 is the end; the play branch switches to the credits
								// at the end of the frame.
								if(nowScn == 9999){/*ゲームクリア*/
	                                game_clear = 1;
								}
							 }
							 }
						} else {
							 // Without a follow-up the tap just closes the message.
							 mes_open = 0;
							 btn_push = 0;
						}
					} else if(scene_mode == 4){/*ダイヤル画面*/
						curX = 0;
					    curY = 0;
						if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 288)) {
							curX = adjust_tap(btn_X-adjust_X);
						    curY = adjust_tap(btn_Y-adjust_Y);
						}

						btn_push = 0;
						btn_X = 0;
						btn_Y = 0;
					    // 0 in curX or curY means no tap, so taps exactly on row 0 or column 0 are
					    // ignored.
					    if(curX != 0 && curY != 0){/*タッチが検知された時*/
				            if((curX >= 0) && (curX <= 64) && (128 <= curY) && (curY <= 192)){/*キャンセル*/
                            	scene_mode = 0;
							    nowScn = 15;
							    nowScnBg = 15;
							    mesTmp = "ダイヤルから手を離した…。";
							    mes_open = 1;
    						} else if((256 <= curX) && (curX <= 320) && (128 <= curY) && (curY <= 192)){/*キャンセル*/
                            	scene_mode = 0;
							    nowScn = 15;
							    nowScnBg = 15;
							    mesTmp = "ダイヤルから手を離した…。";
							    mes_open = 1;
    						}else if((32 <= curX) && (curX <= 96) && (64 <= curY) && (curY <= 128)){/*ダイヤルの数字を動かす*/
                            	dial_num1++;
                            	if(dial_num1 == 10){
                            		dial_num1 = 0;
                            	}
    						}else if((96 <= curX) && (curX <= 160) && (64 <= curY) && (curY <= 128)){
                            	dial_num2++;
                            	if(dial_num2 == 10){
                            		dial_num2 = 0;
                            	}
    						}else if((160 <= curX) && (curX <= 224) && (64 <= curY) && (curY <= 128)){
                            	dial_num3++;
                            	if(dial_num3 == 10){
                            		dial_num3 = 0;
                            	}
    						}else if((224 <= curX) && (curX <= 288) && (64 <= curY) && (curY <= 128)){
                            	dial_num4++;
                            	if(dial_num4 == 10){
                            		dial_num4 = 0;
                            	}
    						}
				            // After each tap the wheels form a four-digit number, so 2, 3, 2, 7
				            // gives 2327; a match with dial_ans opens scene 16 and raises flag 4.
				            dial_value = dial_num1*1000;
				            dial_value = dial_value+(dial_num2*100);
				            dial_value = dial_value+(dial_num3*10);
				            dial_value = dial_value+dial_num4;

					        if(dial_value == dial_ans){/*正解！*/
					        	nowScn = 16;
					            nowScnBg = 16;
					            nowFlg[4] = nowFlg[4]+1;
					            scene_mode = 0;
					            se_play(5);
					        }

						}
					} else {
                    // Normal tap. Right after a scene change the tap is used as a scene hit
                    // wherever it lands.
                    curX = 0;
                    curY = 0;
                    itmSel = 0;/*選択肢指定*/
                    if(adv_init == 1){
    				    curX = (adjust_tap(btn_X-adjust_X));
    					curY = (adjust_tap(btn_Y-adjust_Y));
    					adv_init = 0;
    				} else if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 50)) {/*カプ太捕獲ボタン*/
					   // The top strip starts capture once flag 6 is set, outside scenes 0 and 13,
					   // and only with eye points left.
					   if(nowFlg[6] >= 1){
						   if(nowScn != 0 && nowScn != 13 && eye_now > 0){
							  detect_mode = 1;
							  detect_mode_effect_span = 180;
							  view_item = 0;
							  nowUse = 0;
							  se_play(13);
						   }
					   }
				   }else if(nowScn != 0 && nowScn != 13 && nowScn != 24){
					   // Item bar: held items after the page_num skipped sit 80 apart in tap
					   // space, and x from 10 to 60 within a slot selects that item as its index
					   // plus one.
					   if((341 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=401){/*アイテムバーのY軸*/
					       view_item_num2 = 0;
					       tmp_page_num2 = page_num;
					       for(int i=0;i<item_max;i++){/*全てのアイテム数分呼び出す*/
					       if(itm[i] == 1){
							   if(tmp_page_num2 == 0){
								   if(((view_item_num2*80)+10 <= (adjust_tap(btn_X-adjust_X))) & ((adjust_tap(btn_X-adjust_X)) <= (view_item_num2*80)+60)){
								       itmSel = i+1;
								   }
								   view_item_num2++;
							   }else{
								   tmp_page_num2--;
							   }
						    }
					       }
						}
                        // No item tapped: the middle band is a scene hit, and the bottom band
                        // holds the back, previous page and next page buttons.
                        if(itmSel == 0){
    				        if((50 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<390){/*通常のオブジェクトタップ時のY軸*/
    					        curX = adjust_tap(btn_X-adjust_X);
    						    curY = adjust_tap(btn_Y-adjust_Y);
    						    adv_init = 0;
    				        }else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){/*下部ボタンのY軸*/
							    if((135 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=199){
							      if(view_item == 0){
								    if(return_guard == 0){/*戻り禁止中は戻れない*/
								      // Once flag 0 reaches 71, back leads to scene 13 instead of
								      // home, in both cases through the fade.
								      if(nowFlg[0] >= 71){
					        			mes_open = 0;
										nextScn = 13;
			        				    nowScnPeople = 0;
			    					    nowScnMiniwindow = 0;
						                effect_span = 20;
						                effect_mode = 1;
						                btn_push = 0;
						                view_item = 0;
						                nowUse = 0;
						                return_guard = 1;
							    	  } else {
				        				mes_open = 0;
				        				nextScn = 0;
			        				    nowScnPeople = 0;
			    					    nowScnMiniwindow = 0;
						                effect_span = 20;
						                effect_mode = 1;
						                btn_push = 0;
						                view_item = 0;
						                nowUse = 0;
						                return_guard = 1;
						              }
								    }
						          }else{
									view_item = 0;
									nowUse = 0;
									btn_push = 0;
								  }
								}else if((0 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=64){
								    if(now_item_num > 4){
								        if(page_num != 0){
								    	    page_num--;/*左スクロールボタン*/
								        }
								    }
								}else if((256 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=320){
								    if(now_item_num > 4){
								        if(page_num < (now_item_num-4)){
								    	    page_num++;/*右スクロールボタン*/
								        }
								    }
						        }
						    }
    					}
    				} else if(nowScn == 0){/*ホーム画面*/
    				    if((50 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<390){/*通常のオブジェクトタップ時のY座標*/
    						curX = adjust_tap(btn_X-adjust_X);
    					    curY = adjust_tap(btn_Y-adjust_Y);
    					    adv_init = 0;
    					}else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){
					        if(nowFlg[0] >= 7){
				                if((12 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=77){/*動画広告ボタン検知*/
				                	if(first_access == 1){
									    bgm_play(0,2);
										interstitialAdPlaying();/*広告再生*/
										btn_push = 0;
				                	}
								}else if((89 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=153){/*シーン24へ移動*/
				        		    mes_open = 0;
				        			nowScn = 24;
				        		    nowScnPeople = 0;
				    			    nowScnMiniwindow = 0;
				        			effect_span = 0;
				        			effect_mode = 0;
				        			btn_push = 0;
								    view_item = 0;
								    nowUse = 0;
								    return_guard = 0;
								}else if((167 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=231){/*商店ボタン検知*/
								    game_mode = 3;
								    btn_push = 0;
								}else if((243 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=308){/*クレジット・リンク画面ボタン検知*/
								    game_mode = 4;
								    btn_push = 0;
								}
					        }
			    	    }
    				} else if(nowScn == 13){
    					// Scene 13 takes only scene hits, in a shorter band.
    					if(50 <= adjust_tap(btn_Y-adjust_Y) && adjust_tap(btn_Y-adjust_Y) < 326){/*通常のオブジェクトタップ時のY座標*/
    				        curX = adjust_tap(btn_X-adjust_X);
    					    curY = adjust_tap(btn_Y-adjust_Y);
    					    adv_init = 0;
    		            }
    		        } else if(nowScn == 24){
    		        if((50 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<390){/*通常のオブジェクトタップ時のY座標*/
    				    curX = adjust_tap(btn_X-adjust_X);
    					curY = adjust_tap(btn_Y-adjust_Y);
    					adv_init = 0;
    		        }else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){
						    if((135 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=199){
						        if(view_item == 0){
								    if(return_guard == 0){/*戻り禁止中は戻れない*/
								        if(nowScn == 24){
					        				mes_open = 0;
					        				nowScn = 0;
				        				    nowScnPeople = 0;
				    					    nowScnMiniwindow = 0;
									    	effect_span = 0;
						        			effect_mode = 0;
					                        btn_push = 0;
					                        view_item = 0;
					                        nowUse = 0;
					                        return_guard = 1;
								        }
								    }
								}else{
									view_item = 0;
									nowUse = 0;
									btn_push = 0;
								}
							}
    				}
    				}
					// The tap is consumed here whatever it hit.
					btn_push = 0;
					btn_X = 0;
					btn_Y = 0;
					// Scene hit with nothing enlarged: the first row matching this scene, tap
					// rectangle (or the 9999 wildcard), flag range and talk step wins. Its column
					// 8 must equal nowUse, or be 998 while money covers heal_prise.
					if(view_item == 0){
					if(itmSel == 0){
						if(curX != 0 && curY != 0){
						// Holding an item opens the message window even when no row matches.
						if(nowUse != 0){
							mes_open = 1;
						}
					    for(int i=0;i<event_data_leng;i++){
							 if(event_data[i][0] == nowScn && ((event_data[i][1] <= curX && curX <= event_data[i][2]
							 && event_data[i][3] <= curY && curY <= event_data[i][4]) ||
							 (event_data[i][1] == 9999 && event_data[i][2] == 9999 &&
							 event_data[i][3] == 9999 && event_data[i][4] == 9999)) &&
								 (event_data[i][6] <= nowFlg[event_data[i][5]] &&
								 nowFlg[event_data[i][5]] <= event_data[i][7])
								 && (event_data[i][8] == nowUse || (event_data[i][8] == 998 && p_money >= heal_prise))
								 && event_data[i][8] != 999
								 && event_data[i][23] == talk_adhoc_count){
								if(event_data[i][9] != 0){/*アイテム変化*/
									if(itm[event_data[i][9]-1] == 1){
										break;
									}else{
										itm[event_data[i][9]-1] = 1;
										now_item_num++;
									}
								}
								if(event_data[i][10] == 998){/*代金支払い*/
			    					   p_money = p_money-heal_prise;
			    					   if(p_money < 0){
			    						   p_money = 0;
			    					   }
								}else if(event_data[i][10] != 0){/*アイテム変化*/
									if(itm[event_data[i][10]-1] == 1){
								    	itm[event_data[i][10]-1] = 0;
								        now_item_num--;
								        nowUse = 0;
								        page_num = 0;
									}else{
										break;
									}
								}
								if(event_data[i][11] != 0){/*アイテム変化*/
									if(itm[event_data[i][11]-1] == 1){
									   itm[event_data[i][11]-1] = 0;
								       now_item_num--;
								       page_num = 0;
								       if(event_data[i][9] != 0){
									       nowUse = event_data[i][9]-1;
								       }else{
								    	   nowUse = 0;
								       }
									}else{
										break;
									}
								}
								nowFlg[event_data[i][12]] = nowFlg[event_data[i][12]]+event_data[i][13];
								nowScnPeople = event_data[i][18];
								if(event_data[i][17] == 1){
								    mes_continue = 1;
								    return_guard = 1;
								    talk_adhoc_count++;
							    }else if(event_data[i][17] == 2){/*捕獲モードに移行*/
									detect_mode = 1;
									detect_mode_effect_span = 180;
									view_item = 0;
								    nowUse = 0;
								    se_play(13);
								    return_guard = 0;
							    }else if(event_data[i][17] == 3){
								    return_guard = 1;
							    } else if(event_data[i][17] == 4){
								    scene_mode = 4;
								    return_guard = 0;
							    } else {
							    	return_guard = 0;
							    }
								mesTmp = event_message[i][0];/*メッセージ*/
								if(event_data[i][14] != 0){/*BGM指定*/
									now_bgm = event_data[i][14]-1;
								}
								if(event_data[i][15] != 0){/*SE１再生*/
									se_play(event_data[i][15]-1);
								}
								if(event_data[i][16] != 0){/*SE２再生*/
									se_play(event_data[i][16]-1);
								}

								if(event_data[i][19] == 1){
									mes_open = 0;
									if(event_data[i][20] == 0){
										select_exist = 0;
										nextScn = event_data[i][21];/*画面切替*/
									}else{
										select_exist = 1;
										nextScn = event_data[i][21];/*画面切替*/
										nextScn_another = event_data[i][22];/*画面切替*/
									}
						    		effect_span = 20;
						        	effect_mode = 1;
									return_guard = 1;
									talk_adhoc_count = 0;
									window_mode = 0;
									break;
							    }else if(event_data[i][19] == 2 || event_data[i][19] == 10){
									mes_open = 1;
									if(event_data[i][20] == 0){
										select_exist = 0;
										if(event_data[i][21] == 99){
						        		    reset_data(1);
						        		    game_mode = 0;
						        		} else {
											nowScn = event_data[i][21];/*画面切替*/
										}
									}else{
										select_exist = 1;
										nextScn = event_data[i][21];/*画面切替*/
										nextScn_another = event_data[i][22];/*画面切替*/
									}
						    		if(event_data[i][19] == 10){
						    			effect_mode = 4;
						    		} else {
						    			effect_mode = 6;
						    		}
						    		effect_span = 50;
						        	window_mode = 0;
									break;
							    }else if(event_data[i][19] == 3){
									mes_open = 1;
									if(event_data[i][20] == 0){
										select_exist = 0;
										if(event_data[i][21] == 99){
						        		    reset_data(1);
						        		    game_mode = 0;
						        		} else {
											nowScn = event_data[i][21];/*画面切替*/
										}
								    } else {
									    select_exist = 1;
										nextScn = event_data[i][21];/*画面切替*/
										nextScn_another = event_data[i][22];/*画面切替*/
								    }
						    		effect_mode = 5;
						        	window_mode = 0;
									    break;
							    }else if(event_data[i][19] == 4){/*眼の回復*/
								    eye_now = eye_max;
									mes_open = 1;
									if(event_data[i][20] == 0){
										select_exist = 0;
										if(event_data[i][21] == 99){
						        		    reset_data(1);
						        		    game_mode = 0;
						        		} else {
											nowScn = event_data[i][21];/*画面切替*/
										}
									}else{
										select_exist = 1;
										nextScn = event_data[i][21];/*画面切替*/
										nextScn_another = event_data[i][22];/*画面切替*/
									}
						    		effect_mode = 0;
						        	window_mode = 0;
										    break;
							    }else{/*メッセージのみ*/
							        mes_open = 1;
									if(event_data[i][20] == 0){
										select_exist = 0;
										if(event_data[i][21] == 99){
						        		    reset_data(1);
						        		    game_mode = 0;
						        		} else {
											nowScn = event_data[i][21];/*画面切替*/
										}
									}else{
										select_exist = 1;
										nextScn = event_data[i][21];/*画面切替*/
										nextScn_another = event_data[i][22];/*画面切替*/
									}
							        if(event_data[i][19] == 9){
									    talk_adhoc_count = 0;
									}
									if(event_data[i][19] == 8){
										window_mode = 1;
										} else if(event_data[i][19] == 11){
							        		window_mode = 2;
									} else {
										window_mode = 0;
							    	}
							    		effect_mode = 0;
									    break;
							    }
						 	}
						}
					     }
					}else{
						// A tap on an item slot with nothing enlarged selects that item and shows
						// it enlarged.
						if(itm[itmSel-1] == 1){
							view_item = 1;
							nowUse = itmSel-1;
							se_play(38);
						}
					}
				    }else if(itmSel == 0){
						for(int i=0;i<event_data_leng;i++){
							 if(event_data[i][0] == 99 &&
								 (event_data[i][6] <= nowFlg[event_data[i][5]] &&
								 nowFlg[event_data[i][5]] <= event_data[i][7])
								 && event_data[i][8] == nowUse
								 && event_data[i][8] != 999 && event_data[i][8] != 998){
								mesTmp = event_message[i][0];/*メッセージ*/
								if(event_data[i][14] != 0){/*BGM指定*/
									now_bgm = event_data[i][14]-1;
								}
								if(event_data[i][15] != 0){/*SE１再生*/
									se_play(event_data[i][15]-1);
								}
								if(event_data[i][16] != 0){/*SE２再生*/
									se_play(event_data[i][16]-1);
								}
								if(event_data[i][19] == 1){
						        	mes_open = 0;
						    		effect_span = 20;
						        	effect_mode = 1;
						        	window_mode = 0;
								}else if(event_data[i][19] == 3){
					    			mes_open = 1;
					    			effect_mode = 5;
								}else if(event_data[i][19] == 4){/*眼の回復*/
								    eye_now = eye_max;
									mes_open = 1;
								    effect_mode = 0;
								    window_mode = 0;
								} else {
								    mes_open = 1;
							        if(event_data[i][19] == 9){
									    talk_adhoc_count = 0;
								    }
							        if(event_data[i][19] == 8){
								       window_mode = 1;
							        } else if(event_data[i][19] == 11){
								       window_mode = 2;
							        } else {
								       window_mode = 0;
						        	}
								     effect_mode = 0;
								}
								nowFlg[event_data[i][12]] = nowFlg[event_data[i][12]]+event_data[i][13];
								if(event_data[i][9] != 0){/*アイテム変化*/
									if(itm[event_data[i][9]-1] == 1){
										break;
									}else{
										itm[event_data[i][9]-1] = 1;
										now_item_num++;
									}
								}
								if(event_data[i][10] == 998){/*代金支払い*/
			    					   p_money = p_money-heal_prise;
			    					   if(p_money < 0){
			    						   p_money = 0;
			    					   }
								}else if(event_data[i][10] != 0){/*アイテム変化*/
									if(itm[event_data[i][10]-1] == 1){
								    	itm[event_data[i][10]-1] = 0;
								        now_item_num--;
								        nowUse = 0;
								        page_num = 0;
									}else{
										break;
									}
								}
								if(event_data[i][11] != 0){/*アイテム変化*/
									if(itm[event_data[i][11]-1] == 1){
									   itm[event_data[i][11]-1] = 0;
								       now_item_num--;
								       page_num = 0;
								       if(event_data[i][9] != 0){
									       nowUse = event_data[i][9]-1;
								       }else{
								    	   nowUse = 0;
								       }
									}else{
										break;
									}
								}
								if(event_data[i][17] == 1){
								    mes_continue = 1;
							    }else if(event_data[i][17] == 2){/*捕獲モードに移行*/
									detect_mode = 1;
									detect_mode_effect_span = 180;
									view_item = 0;
								    nowUse = 0;
								    se_play(13);
							    }else if(event_data[i][17] == 3){

							    } else if(event_data[i][17] == 4){
								    scene_mode = 4;
							    }
								if(event_data[i][21] != 0){
					        		if(event_data[i][21] == 99){
					        		    reset_data(1);
					        		    game_mode = 0;
					        		} else {
										nowScn = event_data[i][21];/*画面切替*/
									}
							    }
									break;
							  }
						    }
					    itmSel = 0;
				    }else{/*アイテムボタンタップ時の処理*/
				    	if(itmSel-1 == nowUse){/*投擲演出*/
				    		effect_mode = 2;
				    		throwing_span = 30;
				    		//投擲時間中は、タップ判定無効
				    	}else{/*アイテムの変更だけ*/
				    		if(itm[itmSel-1] == 1){/*二重チェック*/
				    		    nowUse = itmSel-1;
								se_play(38);
				    		}
						itmSel = 0;
				    	}
				    }
				    if(nowScn == 9999){/*ゲームクリア*/
                        game_clear = 1;
				    }
				}
					}
				}
			}
			// The end of the game leads to the credits screen with music paused.
			if(game_clear == 1){
				game_mode = 4;
				game_clear = 0;
				btn_push = 0;
				bgm_play(0,2);
			}
		} else if(game_mode == 3){/*ストア画面表示*/
			drawImageWuah(gl,bg[31][3][0],0,0,0,symbol[bg[31][3][0]][9][0],symbol[bg[31][3][0]][10][0],1f);/*背景表示*/
			drawImageWuah(gl,gui[3][3][0],0,0,0,1024,128,1f);/*マスク用枠組表示*/
			drawImageWuah(gl,gui[4][3][0],0,0,780,1024,512,1f);/*マスク用枠組表示*/
			drawImageWuah(gl,gui[11][3][0],0,270,950-adjust_old,128,128,1f);/*戻るボタン*/

			if(p_money <= 9000){
			    drawImageWuah(gl,gui[19][3][0],0,0,104,1024,128,1f);/*選択肢枠組表示*/
			    drawImageWuah(gl,gui[20][3][0],0,0,104,128,128,1f);/*選択肢枠組表示*/
			    mesTmp = "銭 100 購入　…120円";
			    drawTextWuah(gl,mesTmp,28,"black",168,152,8,1);
			}
			if(p_money <= 8000){
			    drawImageWuah(gl,gui[19][3][0],0,0,236,1024,128,1f);/*選択肢枠組表示*/
			    drawImageWuah(gl,gui[21][3][0],0,0,236,128,128,1f);/*選択肢枠組表示*/
			    mesTmp = "銭 550 購入　…480円";
			    drawTextWuah(gl,mesTmp,28,"black",168,284,8,1);
			}
			if(p_money <= 7000){
			    drawImageWuah(gl,gui[19][3][0],0,0,368,1024,128,1f);/*選択肢枠組表示*/
			    drawImageWuah(gl,gui[22][3][0],0,0,368,128,128,1f);/*選択肢枠組表示*/
			    mesTmp = "銭 1200 購入　…960円";
			    drawTextWuah(gl,mesTmp,28,"black",168,416,8,1);
			}
			drawImageWuah(gl,gui[19][3][0],0,0,508,1024,128,1f);/*選択肢枠組表示*/
			mesTmp = "特定商取引法に関する情報";
			drawTextWuah(gl,mesTmp,28,"black",148,556,8,1);

			drawNumber(gl,gui[2][3][0],p_lv,2,48,12,24);
			drawImageWuah(gl,gui[2][3][0],10,206,10,32,64,1f);/*パラメータ用スラッシュ*/
			drawNumber(gl,gui[2][3][0],p_exp,2,164,12,24);
			drawNumber(gl,gui[2][3][0],max_exp,2,220,12,24);
			drawNumber(gl,gui[2][3][0],p_money,4,42,54,24);

			if(cm_info == 1){
			    drawImageWuah(gl,gui[16][3][0],0,0,432,1024,512,1f);/*マスク用テキスト囲い表示*/
			    mesTmp =      "■特定商取引法に基づく表示";
			    mesTmp = mesTmp+"<BR>【会社名】株式会社サンプル";
			    mesTmp = mesTmp+"<BR>【代表取締役】山田 太郎";
			    mesTmp = mesTmp+"<BR>【事務所】〒000-0000 東京都架空市見本町1-2-3";
			    mesTmp = mesTmp+"<BR>【E-mail】info@sample.example 【Tel】000-0000-0000";
			    mesTmp = mesTmp+"<BR>(申し訳ございませんがお問合せはメールにてお願いいたします)";
			    mesTmp = mesTmp+"<BR>【注文方法】 インターネット";
			    mesTmp = mesTmp+"<BR>【商品引渡し時期】 購入確定後、当アプリ内で直ちに利用可能。";
			    mesTmp = mesTmp+"<BR>【返品について】 商品特性上返品に応じることは出来ません。";
			    drawTextWuah(gl,mesTmp,16,"black",100,532,8,1);
			}

			// buy_flg blocks a second purchase until purchaseButtonPushed refuses it or
			// purchaseButtonCanselld runs. A tap at y 254 to 318 opens the legal info panel, and
			// the middle button of the bottom band returns home.
			if(btn_push == 1){
			 if(cm_info == 0){
			 if((52 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=116){
				if(p_money <= 9000 && buy_flg == 0){
					buy_flg = 1;
	                purchaseButtonPushed(0);
	                btn_push = 0;
				}
			 } else if((118 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=182){
				if(p_money <= 8000 && buy_flg == 0){
					buy_flg = 1;
	                purchaseButtonPushed(1);
	                btn_push = 0;
				}
			 } else if((184 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=248){
				if(p_money <= 7000 && buy_flg == 0){
					buy_flg = 1;
	                purchaseButtonPushed(2);
	                btn_push = 0;
				}
			 } else if((254 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=318){
				cm_info = 1;
				btn_push = 0;
			 }else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){
				 if((135 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=199){
					 game_mode = 1;
     				 mes_open = 0;
                     nowScn = 0;
                     nowScnPeople = 0;
                     nowScnMiniwindow = 0;
           	         effect_span = 0;
                     effect_mode = 0;
                     btn_push = 0;
                     view_item = 0;
                     nowUse = 0;
                     return_guard = 1;
				 }
			 }}else{
			   // While the panel is open, any tap just closes it.
			   cm_info = 0;
			 }
			 btn_push = 0;
			}
	    } else if(game_mode == 4){/*クレジット・リンク画面表示*/
			drawImageWuah(gl,bg[31][3][0],0,0,0,symbol[bg[31][3][0]][9][0],symbol[bg[31][3][0]][10][0],1f);/*背景表示*/
			drawImageWuah(gl,gui[3][3][0],0,0,0,1024,128,1f);/*マスク用枠組表示*/
			drawImageWuah(gl,gui[4][3][0],0,0,780,1024,512,1f);/*マスク用枠組表示*/
			drawImageWuah(gl,gui[11][3][0],0,270,950-adjust_old,128,128,1f);/*戻るボタン*/
			drawImageWuah(gl,gui[19][3][0],0,0,105,1024,128,1f);/*選択肢枠組表示*/
			mesTmp = "声の出演・スタッフ";
			drawTextWuah(gl,mesTmp,28,"black",148,153,8,1);
			drawImageWuah(gl,gui[19][3][0],0,0,243,1024,128,1f);/*選択肢枠組表示*/
			mesTmp = "Twitterでつぶやく";
			drawTextWuah(gl,mesTmp,28,"black",148,291,8,1);
			drawImageWuah(gl,gui[19][3][0],0,0,381,1024,128,1f);/*選択肢枠組表示*/
			mesTmp = "レビューする";
			drawTextWuah(gl,mesTmp,28,"black",148,429,8,1);
			drawImageWuah(gl,gui[19][3][0],0,0,519,1024,128,1f);/*選択肢枠組表示*/
			mesTmp = "サンプルのサイトを観る";
			drawTextWuah(gl,mesTmp,28,"black",148,567,8,1);

			drawNumber(gl,gui[2][3][0],p_lv,2,48,12,24);
			drawImageWuah(gl,gui[2][3][0],10,206,10,32,64,1f);/*パラメータ用スラッシュ*/
			drawNumber(gl,gui[2][3][0],p_exp,2,164,12,24);
			drawNumber(gl,gui[2][3][0],max_exp,2,220,12,24);
			drawNumber(gl,gui[2][3][0],p_money,4,42,54,24);

			if(cm_info == 1){
			    drawImageWuah(gl,gui[16][3][0],0,0,100,1024,512,1f);/*マスク用テキスト囲い表示*/
			    mesTmp =      "声の出演「フクロウ」：KEN(ケン)";
			    mesTmp = mesTmp+"<BR>声の出演「カナ」「ナナ」「ユルリ」「コクリ」「カプ太」：鈴木 花子";
			    mesTmp = mesTmp+"<BR>声の出演「イバロウ」「ヨクハル」：高橋 次郎";
			    mesTmp = mesTmp+"<BR>声の出演「タクミ」：伊藤三郎";
			    mesTmp = mesTmp+"<BR>声の出演「ノラオ」：渡辺 四郎";
			    mesTmp = mesTmp+"<BR>企画・脚本・イラスト・プログラム：山田　太郎";
			    mesTmp = mesTmp+"<BR>製作・著作：株式会社サンプル";
			    drawTextWuah(gl,mesTmp,16,"black",100,200,8,1);
			}

			if(btn_push == 1){
			 if(cm_info == 0){
			 if((52 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=117){
				cm_info = 1;
				btn_push = 0;
			 } else if((120 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=185){
			    accessTwitter("「探偵フクロウとウソつき村」プレイ中！＞https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER&hl=ja");
				btn_push = 0;
			 } else if((190 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=255){
			    accessReview();
				btn_push = 0;
			 } else if((259 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=324){
				accessWuah();
				btn_push = 0;
			 }else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){
				 if((135 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=199){
					 game_mode = 1;
     				 mes_open = 0;
                     nowScn = 0;
                     nowScnPeople = 0;
                     nowScnMiniwindow = 0;
           	         effect_span = 0;
                     effect_mode = 0;
                     btn_push = 0;
                     view_item = 0;
                     nowUse = 0;
                     return_guard = 1;
				 }
			 }}else{
			   cm_info = 0;
			 }
			 btn_push = 0;
			}
		}

		/*タップエフェクト処理*/
        if(tap_effect_span >= 1){
			// Tap ripple: it grows by 6 per frame while span drops by 2, so the default 16 gives 8
			// frames growing from 32 to 74, with a fixed 64-unit dot underneath.
			drawImageWuah(gl,effect[3][3][0],1,tap_effect_x-adjust_X-(tap_effect_size/2),tap_effect_y-adjust_Y-(tap_effect_size/2),tap_effect_size,tap_effect_size,0.9f);/*タップエフェクト*/
			drawImageWuah(gl,effect[3][3][0],0,tap_effect_x-adjust_X-(32),tap_effect_y-adjust_Y-(32),64,64,0.9f);/*タップエフェクト*/
			tap_effect_size = tap_effect_size+6;
			tap_effect_span = tap_effect_span - 2;
        }

		/*左右の余白を塗りつぶす*/
		if(adjust_width > 0){
			// Black bars over the side margins left by the 640-wide layout on wide screens.
			drawImageWuah(gl,gui[0][3][0],0,0-adjust_width,0,adjust_width,screenY,1f);
			drawImageWuah(gl,gui[0][3][0],0,640,0,adjust_width,screenY,1f);
		}

	}


    private void stress_controll(){
    }
    
    
    /**
     * Sets up a pixel projection with the origin at the bottom left and fits the layout. A 1200 by
     * 960 surface allows 1.875 in x and 1.0 in y, so the height decides: magnification 1.0, tap
     * scale 2.0 and 280 pixels of margin on each side. A 1080 by 1920 surface is limited by width
     * at 1.6875 with no margin.
     */
    public void onSurfaceChanged( GL10 gl, int width, int height )
    {
        gl.glViewport( 0, 0, width, height );
        gl.glMatrixMode( GL10.GL_PROJECTION );
        gl.glLoadIdentity();
        GLU.gluOrtho2D( gl, 0.0f, width, 0.0f, height );
        
        screenX = width;
        screenY = height;
        
        // fit the 640x960 layout into the screen, centering horizontally on wide screens
        float tmpMagX = width / 640.0f;
        float tmpMagY = height / 960.0f;
        if(tmpMagX > tmpMagY){
        	magnification = height / 960.0f;
        	magnification_tap = height / 480.0f;
        	adjust_width = (int)((width - magnification * 640.0f) / 2.0f);
        	adjust_width_tap = (int)((width - magnification_tap * 320.0f) / 2.0f);
        }else{
        	magnification = width / 640.0f;
        	magnification_tap = width / 320.0f;
        	adjust_width = 0;
        	adjust_width_tap = 0;
        }
        
        Log.i("tap debug","ok");
    }

    /**
     * Runs on the GL thread for each new context: GL state first, then tables, textures, music and
     * sounds, then the defaults and the saved game.
     */
    public void onSurfaceCreated( GL10 gl, EGLConfig config )
    {

        gl.glClearColor( 1.0f, 1.0f, 1.0f, 1.0f );
        
        gl.glDisable( GL10.GL_DITHER );
        // Depth test, texturing, alpha test and standard alpha blending for the sprites.
        gl.glEnable( GL10.GL_DEPTH_TEST );//3D
        gl.glEnable( GL10.GL_TEXTURE_2D );

        
        gl.glEnable( GL10.GL_ALPHA_TEST );

        gl.glEnable( GL10.GL_BLEND );
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        
        Log.i("error:","s check 9");

        // Order matters: gameDataLoad needs gl to load textures, and bgmPerse sets bgm_start_ok
        // and sePerse creates se_hold, both of which reset_data and every frame use.
        gameDataLoad(gl,"dat.txt");
        displayPerse("display.txt");
        scenarioPerse("scenario.txt");
        
        Log.i("Debug_ed_pos","s03");
        
        bgmPerse("bgm.txt");
        
        Log.i("Debug_ed_pos","s04");
        
        sePerse("se.txt");

        Log.i("Debug_ed_pos","s05");
        
        Log.i("se_error","s600");

        btn_push=0;
        btn_X=0;
        btn_Y=0;
      	
        for(int i=0;i<100;i++){
        	nowFlg[i]=0;
        }

        for(int ii=0;ii<item_max;ii++){
        	itm[ii]=0;
        }
        
        mesTmp="";

        // The ad button starts out available; a save may switch it off.
        first_access = 1;
        
        Log.i("se_error","s60");
        
        access_year = yearmaker();
        access_month = monthmaker();
        access_day = daymaker();
        // The stamps start at the current time, so a new game counts from start-up.
        now_time_value = nowtimemaker();
        now_time_value2 = nowtimemaker();
        now_time_value3 = nowtimemaker();
        now_time_value4 = nowtimemaker();
        now_time_value5 = nowtimemaker();
        now_time_value6 = nowtimemaker();
        
        Log.i("se_error","s61");
        
        // Defaults first, then the save overwrites them if one exists.
        reset_data(0);
        SaveDataLoad();
        
        access_year = yearmaker();
        access_month = monthmaker();
        access_day = daymaker();
        
    }

    
    /**
     * Loads the game data file: records are separated by "/", fields by ",".
     */
    private void gameDataLoad(GL10 gl,String fileName){
        // openAsesetTxt joins all lines, so line breaks do not end records. Field 0 names the
        // kind, unknown kinds are skipped, and a missing or non-numeric field throws.
        String[] tmpArray = openAsesetTxt(fileName).split("/");
        
        // index of the next CUTDETAIL record of the current animation
        int cut_num =0;
        
        for( int i = 0; i<tmpArray.length; i++)
        {
            String[] tmpLineArray = tmpArray[i].split(",");
            
            // ENEMY, ITEM, BG, EFFECT and GUI records share one layout: field 1 is the object
            // number, field 2 is not read, field 3 is the symbol id, and field 4 is the count of
            // animation entries that follow from field 5.
            if(tmpLineArray[0].equals("ENEMY")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	enemy[x][0][0] = 0;
            	enemy[x][1][0] = 0;
            	enemy[x][2][0] = 0;
            	enemy[x][3][0] = Integer.parseInt(tmpLineArray[3]);
            	// number of list entries that follow
            	enemy[x][4][0] = Integer.parseInt(tmpLineArray[4]);
            	for(int z=0 ; z<enemy[x][4][0] ;z++){
            		enemy[x][5][z] = Integer.parseInt(tmpLineArray[5+z]);
            		
            	}
            
            }else if(tmpLineArray[0].equals("ITEM")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	item[x][0][0] = 0;
            	item[x][1][0] = 0;
            	item[x][2][0] = 0;
            	item[x][3][0] = Integer.parseInt(tmpLineArray[3]);
            	// number of list entries that follow
            	item[x][4][0] = Integer.parseInt(tmpLineArray[4]);
            	for(int z=0 ; z<item[x][4][0] ;z++){
            		item[x][5][z] = Integer.parseInt(tmpLineArray[5+z]);
            		
            	}
            
            }else if(tmpLineArray[0].equals("BG")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	bg[x][0][0] = 0;
            	bg[x][1][0] = 0;
            	bg[x][2][0] = 0;
            	bg[x][3][0] = Integer.parseInt(tmpLineArray[3]);
            	// number of list entries that follow
            	bg[x][4][0] = Integer.parseInt(tmpLineArray[4]);
            	for(int z=0 ; z<bg[x][4][0] ;z++){
            		bg[x][5][z] = Integer.parseInt(tmpLineArray[5+z]);
            		
            	}
            
            }else if(tmpLineArray[0].equals("EFFECT")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	effect[x][0][0] = 0;
            	effect[x][1][0] = 0;
            	effect[x][2][0] = 0;
            	effect[x][3][0] = Integer.parseInt(tmpLineArray[3]);
            	// number of list entries that follow
            	effect[x][4][0] = Integer.parseInt(tmpLineArray[4]);
            	for(int z=0 ; z<effect[x][4][0] ;z++){
            		effect[x][5][z] = Integer.parseInt(tmpLineArray[5+z]);
            		
            	}
            
            }else if(tmpLineArray[0].equals("GUI")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	gui[x][0][0] = 0;
            	gui[x][1][0] = 0;
            	gui[x][2][0] = 0;
            	gui[x][3][0] = Integer.parseInt(tmpLineArray[3]);
            	// number of list entries that follow
            	gui[x][4][0] = Integer.parseInt(tmpLineArray[4]);
            	for(int z=0 ; z<gui[x][4][0] ;z++){
            		gui[x][5][z] = Integer.parseInt(tmpLineArray[5+z]);
            		
            	}
            
            }else if(tmpLineArray[0].equals("SYMBOL")){
            	//symbol_id
            	int x = Integer.parseInt(tmpLineArray[1]);
            	
            	// SYMBOL: fields 2 to 7 go to columns 0 to 5, fields 8 and 9 to columns 12 and 13,
            	// field 10 is the image name, and field 11 is the count of animation numbers that
            	// follow.
            	symbol[x][0][0] = Integer.parseInt(tmpLineArray[2]);
            	symbol[x][1][0] = Integer.parseInt(tmpLineArray[3]);
            	symbol[x][2][0] = Integer.parseInt(tmpLineArray[4]);
            	symbol[x][3][0] = Integer.parseInt(tmpLineArray[5]);
            	symbol[x][4][0] = Integer.parseInt(tmpLineArray[6]);
            	symbol[x][5][0] = Integer.parseInt(tmpLineArray[7]);
            	
            	// the same fields again as the current values
            	symbol[x][6][0] = Integer.parseInt(tmpLineArray[2]);
            	symbol[x][7][0] = Integer.parseInt(tmpLineArray[3]);
            	symbol[x][8][0] = Integer.parseInt(tmpLineArray[4]);
            	symbol[x][9][0] = Integer.parseInt(tmpLineArray[5]);
            	symbol[x][10][0] = Integer.parseInt(tmpLineArray[6]);
            	symbol[x][11][0] = Integer.parseInt(tmpLineArray[7]);
            	symbol[x][12][0] = Integer.parseInt(tmpLineArray[8]);
            	symbol[x][13][0] = Integer.parseInt(tmpLineArray[9]);
            	//file_name
            	symbol_filename[x] = tmpLineArray[10].replaceAll(".png", "");
            	//count
            	symbol[x][14][0] = Integer.parseInt(tmpLineArray[11]);
            	
            	for(int z=0 ; z<symbol[x][14][0] ;z++){
                	//anime
            		int field_num = 11+z+1;
            		
                    Log.i("Debug_op7:",String.valueOf(field_num));
                    Log.i("Debug_op7b:",tmpLineArray[field_num]);
                    Log.i("Debug_op7b_name:",symbol_filename[x]);
                    
            		symbol[x][15][z] = Integer.parseInt(tmpLineArray[field_num]);
            		
            	}
            	
            	// load the symbol's texture from the drawable of the same name
                int img_id = context.getResources().getIdentifier(tmpLineArray[10].replaceAll(".png", ""), "drawable", context.getPackageName());
        		// getIdentifier returns 0 when no drawable has that name.
        		symbolSprite[x].setTexture( gl, context.getResources(), img_id);
            
            }else if(tmpLineArray[0].equals("ANIME")){
            	// ANIME: a CUTMAX record sets the cut count and mode and restarts cut_num, so an
            	// animation's CUTDETAIL records must follow its CUTMAX; each CUTDETAIL fills the
            	// next cut from fields 3 to 12.
            	int x = Integer.parseInt(tmpLineArray[1]);
            	//flg(cutmax,cutdetail)
            	if(tmpLineArray[2].equals("CUTMAX")){
            		
            		//cutmax
            		anime[x][0][0][0] = Integer.parseInt(tmpLineArray[3]);
            		//anime_mode
            		anime[x][2][0][0] = Integer.parseInt(tmpLineArray[4]);
            		
            		cut_num=0;
            		
            	}else if(tmpLineArray[2].equals("CUTDETAIL")){
            		
            		anime[x][1][cut_num][0] = Integer.parseInt(tmpLineArray[3]);
            		//cut_sec
            		anime[x][1][cut_num][1] = Integer.parseInt(tmpLineArray[4]);
            		anime[x][1][cut_num][2] = Integer.parseInt(tmpLineArray[5]);
            		anime[x][1][cut_num][3] = Integer.parseInt(tmpLineArray[6]);
            		anime[x][1][cut_num][4] = Integer.parseInt(tmpLineArray[7]);
            		anime[x][1][cut_num][5] = Integer.parseInt(tmpLineArray[8]);
            		anime[x][1][cut_num][6] = Integer.parseInt(tmpLineArray[9]);
            		anime[x][1][cut_num][7] = Integer.parseInt(tmpLineArray[10]);
            		anime[x][1][cut_num][8] = Integer.parseInt(tmpLineArray[11]);
            		anime[x][1][cut_num][9] = Integer.parseInt(tmpLineArray[12]);
            		
            		cut_num++;
            	}
            	
            }
            
            Log.i("Debug_ed:",String.valueOf(i));
            
        }
    }
    
    /**
     * Reads a text asset as one string with the line breaks dropped, so the lines "A,1/" and "B,2"
     * become "A,1/B,2". If the asset cannot be opened, the result is "".
     */
    public String openAsesetTxt(String file_name){
		String str = "";
		try
		{
			AssetManager am = context.getResources().getAssets();
			InputStream input;
			
			input = am.open(file_name);
			
			// read all lines and join them without line breaks
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(input));
			StringBuffer buf = new StringBuffer();
			while ((str = reader.readLine()) != null)
			{
				buf.append(str);
			}
			str = buf.toString();
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return str;
	}

    /**
     * Returns 1 if the two rectangles overlap, 0 otherwise.
     */
    private int HitTest(int put_x,int put_y,int put_w,int put_h,int target_x,int target_y,int target_w,int target_h)
    {
		// Horizontal cases are tried in order: put's right edge inside target, put's left edge
		// inside target, target's left edge inside put, then target's right edge inside put. Each
		// case uses the same vertical overlap test, and touching edges count as overlap.
		int j=0;
		if(target_x<=put_x+put_w && put_x+put_w<=target_x+target_w){
			if(target_y<=put_y+put_h && put_y<=target_y+target_h){
				j=1;
			}
		}else if(target_x<=put_x && put_x<=target_x+target_w){
			if(target_y<=put_y+put_h && put_y<=target_y+target_h){
				j=1;
			}
		}else if(put_x<=target_x && target_x<=put_x+put_w){
			if(target_y<=put_y+put_h && put_y<=target_y+target_h){
				j=1;
			}
		}else if(put_x<=target_x+target_w && target_x+target_w<=put_x+put_w){
			if(target_y<=put_y+put_h && put_y<=target_y+target_h){
				j=1;
			}
		}
		return j;
	}
    
    /**
	 * Halves the size when dp_mode is 1.
	 */
	private int adjust_s(int size){
		// For example, in dp_mode 1 a size of 75 becomes 37.
		int result_size=0;
		
		if(dp_mode==1){
			result_size = (int) Math.floor(size * 0.5);
			
		}else{
			result_size = size;
		}
		
		return result_size;
	}
	
	/**
	 * Steps one animation of a symbol into result_anime. anime_time and anime_sec are the current
	 * cut and frames left, and result_anime[2] and [3] return the pair for the next call.
	 * start_flg 1 loads the symbol's base position, size and opacity along with cut 0.
	 */
	private void exe_animation(int symbol_num,int anime_num,int anime_time,int anime_sec,int anime_x,int anime_y,int anime_w,int anime_h,int anime_opacity,int anime_hit,int anime_atk,int start_flg){
		
		if(start_flg==1){
			
        	result_anime[2]=0;
    		result_anime[0]=anime[symbol[symbol_num][15][anime_num]][1][0][0];
    		//x,y
    		result_anime[4]=symbol[symbol_num][6][0];
    		result_anime[5]=symbol[symbol_num][7][0];
    		//w,h
    		result_anime[7]=symbol[symbol_num][9][0];
    		result_anime[8]=symbol[symbol_num][10][0];
    		//opacity
    		result_anime[9]=symbol[symbol_num][11][0];
    		result_anime[10]=anime[symbol[symbol_num][15][anime_num]][1][0][8];
    		result_anime[11]=anime[symbol[symbol_num][15][anime_num]][1][0][9];
    		//ends_flg
    		result_anime[1]=0;
			//cut_sec
    		result_anime[3]=anime[symbol[symbol_num][15][anime_num]][1][0][1];
    		
		}else{
			
			// anime_mode 0: loop
			if(anime[symbol[symbol_num][15][anime_num]][2][0][0]==0){
				
				// While frames remain, the cut's offsets are added to the position and size passed
				// in. Opacity is set to the cut's value plus anime_opacity, capped at 10, but only
				// while it is below 10, and one frame is used up.
				if(anime_sec>0){
		        	result_anime[0]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
		        	result_anime[4]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][2]+anime_x;
		        	result_anime[5]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][3]+anime_y;
		        	result_anime[7]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][5]+anime_w;
		        	result_anime[8]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_h;
		        	if(result_anime[9]<10){
		        		result_anime[9]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][7]+anime_opacity;
		        		if(result_anime[9]>10){
		        			result_anime[9]=10;
		        		}
		        	}
		        	result_anime[10]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][8];
		        	result_anime[11]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][9];
		        	//ends_flg
		    		result_anime[1]=0;
		    		result_anime[3]=anime_sec-1;
				}
				
				// move on to the next cut, wrapping around after the last one
				if(result_anime[3]==0){
		        	// With 3 cuts and cut 2 ending, index 3 is not below 3, so playback restarts
		        	// at cut 0 with that cut's frame count.
		        	result_anime[2]=anime_time+1;
		        	if(result_anime[2]<anime[symbol[symbol_num][15][anime_num]][0][0][0]){
		        		result_anime[3]=anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
		        	}else{
		        		result_anime[2]=0;
		        		result_anime[3]=anime[symbol[symbol_num][15][anime_num]][1][0][1];
		        	}
				}
				
			// anime_mode 1: play once and stop on the last cut
			}else if(anime[symbol[symbol_num][15][anime_num]][2][0][0]==1){
				
				// Same stepping as the loop mode, except that with no frames left the ended flag
				// becomes 1.
				if(anime_sec>0){
		        	result_anime[0]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
		        	result_anime[4]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][2]+anime_x;
		        	result_anime[5]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][3]+anime_y;
		        	result_anime[7]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][5]+anime_w;
		        	result_anime[8]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_h;
		        	if(result_anime[9]<10){
		        		result_anime[9]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][7]+anime_opacity;
		        		if(result_anime[9]>10){
		        			result_anime[9]=10;
		        		}
		        	}
		        	result_anime[10]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][8];
		        	result_anime[11]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][9];
		        	//ends_flg
		    		result_anime[1]=0;
		    		result_anime[3]=anime_sec-1;
				}else{
		        	result_anime[1]=1;
				}
				
				// Instead of wrapping, the index stays at the last cut, 2 of 3 for example. Frames
				// left stays 0, so later calls keep setting the ended flag.
				if(result_anime[3]==0){
		        	result_anime[2]=anime_time+1;
		        	if(result_anime[2]<anime[symbol[symbol_num][15][anime_num]][0][0][0]){
		        		result_anime[3]=anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
		        	}else{
		        		result_anime[2]=anime[symbol[symbol_num][15][anime_num]][0][0][0]-1;
		        	}
				}
				
			}
		}
	}

/**
 * Stores a tap for the next frame in the 320 by 480 tap space: the side margin is removed and the
 * pixels are divided by magnification_tap, so 300 pixels at tap scale 2 becomes 150.
 */
public void touchesBegan( float touchPoint_x ,float touchPoint_y )
{
	btn_push = 1;
	
	btn_X = readjustSw((int)(touchPoint_x-adjust_width_tap));
	btn_Y = readjustSw((int)(touchPoint_y));
	
	btn_pX = btn_X;
	btn_pY = btn_Y;
	r_btn_push = 0;
	
}
	/**
	 * TOUCH.EVENT
	 */
public void touchesMoved( float touchPoint_x ,float touchPoint_y )
	{	
		// Drag points are kept in the 640-wide layout: x is doubled from tap space, and y is
		// doubled and then moved 180 units up.
		drag_mode = 1;
		
		drag_X = readjustSw((int)(touchPoint_x-adjust_width_tap)*2);
		drag_Y = readjustSw((int)(touchPoint_y))*2-180;
	}
	
public void touchesEnded( float touchPoint_x ,float touchPoint_y )
	{
		drag_mode = 0;
	}
	
	/**
	 * Converts layout units to pixels, truncated; adjustSh and adjustPx do the same.
	 */
	public int adjustSw( int p_width )
	{
		return (int)(p_width*magnification);
	}
	
	public int adjustSh( int p_height )
	{
		return (int)(p_height*magnification);
	}
	
	public int adjustPx( int p_x )
	{
		return (int)(p_x*magnification);
	}
	
	/**
	 * Also flips y for the bottom-left GL origin: y 100 with a height of 200 pixels on a
	 * 1920-pixel screen at scale 2 gives 1920 - (200 + 200) = 1520.
	 */
	public int adjustPy( int p_y, int p_height )
	{
		return (int)( screenY-(p_y*magnification + p_height) );
	}
	
	//****** TOUCH.ADJUST ******************************
	public int readjustSw( int p_width )
	{
		// Converts touch pixels to tap units, truncated.
		return (int)(p_width/magnification_tap);
	}
	
	public int readjustSh( int p_height )
	{
		return (int)(p_height/magnification_tap);
	}
	//*********************************************
	
	int adjust_tap(int size){
		// Returns the value unchanged in either dp_mode.
		int result_size=0;
		
		if(dp_mode==1){
			result_size = size;
		}else{
			result_size = size;
		}
		
		return result_size;
	}
	
	/**
	 * Doubles a tap coordinate back to layout units in either dp_mode, so 150 becomes 300.
	 */
	int adjust_tap_return(int size){
		int result_size;
		if(dp_mode==1){
			result_size = size*2;
		}else{
			result_size = size*2;
		}
		
		return result_size;
	}
	
	public Bitmap createStrImage(String text,int fontsize,String textcolor,int em) 
	{
	    // Renders "<BR>"-separated lines into a bitmap for a text sprite. The font size is scaled
	    // to pixels, and each line's baseline sits one line height lower than the last, a line
	    // height being fontsize plus em, scaled.
	    String[] tmpArray = text.split("<BR>");
	 
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	     
	    paint.setTypeface(Typeface.DEFAULT);
	     
	    paint.setTextSize(adjustSw(fontsize));
	     
	    // text color
	    if(textcolor.equals("black") || textcolor.equals("BLACK")){
	    	// Colors other than these five leave the Paint default.
	    	paint.setColor( android.graphics.Color.parseColor("black") );
	    }else if(textcolor.equals("red") || textcolor.equals("RED")){
	    	paint.setColor( android.graphics.Color.parseColor("red") );
	    }else if(textcolor.equals("blue") || textcolor.equals("BLUE")){
	    	paint.setColor( android.graphics.Color.parseColor("blue") );
	    }else if(textcolor.equals("white") || textcolor.equals("WHITE")){
	    	paint.setColor( android.graphics.Color.parseColor("white") );
	    }else if(textcolor.equals("gray") || textcolor.equals("GRAY")){
	    	paint.setColor( android.graphics.Color.parseColor("gray") );
	    }
	    	
	    // bitmap size: width of the whole text, one line height per line plus one
	    float width  = paint.measureText(text);
	    // The measured width includes the "<BR>" markers. For example, 3 lines at fontsize 22 with
	    // em 8 at scale 2 give a height of 60 x 4 = 240 pixels.
	    float height = adjustSw(fontsize+em) * (tmpArray.length+1);
	     
	    Bitmap bitmap = Bitmap.createBitmap((int)(width), (int)(height), Bitmap.Config.ARGB_8888);
	     
	    Canvas canvas = new Canvas(bitmap);
	     
	    // draw each "<BR>"-separated line
	    for(int i=0;i<tmpArray.length;i++){
		    canvas.drawText(tmpArray[i] , 0, adjustSw(fontsize+em) * (i+1), paint);
	    }
        
	    return bitmap;
	}


	// 分割画像の result_img 番目のコマを描画する
	void drawImageWuah(GL10 context ,int imgsrc ,int result_img ,int view_x, int view_y ,int view_w ,int view_h,float alpha){
 
		 // Cell result_img is found from symbol column 12, the cells per row: with 4 per row, cell
		 // 6 is row 1, column 2. The texture y starts at the bottom of the cell with a negative
		 // height, flipping the image for the bottom-left origin, and alpha 0 to 1 becomes 0 to
		 // 10.
		 int tmp_get_x = 0;
		 int tmp_get_y = 0;
		 		 
		 
		 if(result_img < symbol[imgsrc][12][0])
		 {
			 tmp_get_x = result_img;
			 tmp_get_y = 0;			 
		 }
		 else
		 {
			 
			 tmp_get_y = result_img / symbol[imgsrc][12][0];
			 tmp_get_x = result_img - (symbol[imgsrc][12][0] * tmp_get_y) ;
	
		 }
		 
		 
		 symbolSprite[imgsrc].texX = symbol[imgsrc][9][0] * tmp_get_x;
		 symbolSprite[imgsrc].texY = symbol[imgsrc][10][0] * (tmp_get_y + 1) - 1;
		 symbolSprite[imgsrc].texWidth = symbol[imgsrc][9][0];
		 symbolSprite[imgsrc].texHeight = symbol[imgsrc][10][0] * -1 + 1;
		
		 // Size and position are halved by adjust_s in dp_mode 1, scaled to pixels and shifted by
		 // the side margin.
		 symbolSprite[imgsrc].width = adjustSw(adjust_s(view_w));
		 symbolSprite[imgsrc].height = adjustSh(adjust_s(view_h));
		 symbolSprite[imgsrc].pos_x = adjustPx(adjust_s(view_x)) + adjust_width;
		 symbolSprite[imgsrc].pos_y = adjustPy(adjust_s(view_y),adjustSh(adjust_s(view_h)));		 
		 symbolSprite[imgsrc].alpha = (int)(10 * alpha);
		 
		 
		 symbolSprite[imgsrc].draw(context);

	}

	
	//切り取り
	
	void drawImageWuahMask(GL10 context ,int MASK_src ,int cut_x, int cut_y ,int view_x, int view_y ,int view_w ,int view_h,float alpha){

		// Cuts a view_w by view_h rectangle at cut_x, cut_y from the texture, flipped as in
		// drawImageWuah, and draws it at the view position. The capture view passes the same point
		// for both, so the patch lines up with the scene.
		symbolSprite[MASK_src].texX = cut_x;
		symbolSprite[MASK_src].texY = cut_y + view_h;
		symbolSprite[MASK_src].texWidth = view_w;
		symbolSprite[MASK_src].texHeight = view_h * -1;

		symbolSprite[MASK_src].width = adjustSw(adjust_s(view_w));
		symbolSprite[MASK_src].height = adjustSh(adjust_s(view_h));
		symbolSprite[MASK_src].pos_x = adjustPx(adjust_s(view_x)) + adjust_width;
		symbolSprite[MASK_src].pos_y = adjustPy(adjust_s(view_y),adjustSh(adjust_s(view_h)));		 
		symbolSprite[MASK_src].alpha = (int)(10 * alpha);
		 
		 
		symbolSprite[MASK_src].draw(context);

	}
	
	
	/**
	 * Mode 1 keeps one sprite per distinct text, color, size and em, up to TEXT_DATA_MAX, and
	 * draws the cached one. Mode 0 keeps a single sprite keyed only by the text and rebuilds it,
	 * freeing the old texture, whenever the text changes. Both place the text by its top-left
	 * corner in layout units.
	 */
	void drawTextWuah(GL10 context, String textsrc, int draw_size, String draw_color, int view_x, int view_y, int em, int mode) {
		int loaded_num = 0;
		int loaded_chk = 0;

		   
		if(mode == 1)
		{
			
			// The last matching slot wins; slots are appended and never reused.
			for(int i = 0;i < loaded_text_num;i++)
			{
				if(textdata_src[i].equals(textsrc) && textdata_color[i].equals(draw_color) && (textdata[i][TEXT_DATA_PARAM_SIZE] == draw_size) && (textdata[i][TEXT_DATA_PARAM_EM] == em) )
				{
					loaded_num = i;
					loaded_chk = 1;
				}
			}			
			
			
			if(loaded_chk == 1)
			{
				int size_h = (int)textSprite[loaded_num].height;
				textSprite[loaded_num].pos_x = adjustPx(view_x) + adjust_width;
				textSprite[loaded_num].pos_y = adjustPy(view_y,size_h);
				textSprite[loaded_num].draw(context);					
				
				
			}else{
				loaded_num = loaded_text_num;
				textdata_src[loaded_num] = textsrc;
				textdata_color[loaded_num] = draw_color;
				textdata[loaded_num][TEXT_DATA_PARAM_SIZE] = draw_size;
				textdata[loaded_num][TEXT_DATA_PARAM_EM] = em;
				loaded_text_num++;				
				textSprite[loaded_num].setTexture_txt(context,createStrImage(textsrc, draw_size, draw_color,em));
				int size_h = (int)textSprite[loaded_num].height;
				textSprite[loaded_num].pos_x = adjustPx(view_x) + adjust_width;
				textSprite[loaded_num].pos_y = adjustPy(view_y,size_h);
				textSprite[loaded_num].draw(context);									
			}
		}
		else
		{
			
			if(textdata_s_src.equals(textsrc))
			{
				loaded_chk = 1;
				Log.i("text", "loaded");
			}
            
			if(loaded_chk == 1)
			{
				int size_h = (int)textSpriteS.height;
				textSpriteS.pos_x = adjustPx(view_x) + adjust_width;
				textSpriteS.pos_y = adjustPy(view_y,size_h);
				textSpriteS.draw(context);					
				
			}else{
				
				textSpriteS.deleteTexture_txt(context);
				
				textdata_s_src = textsrc;
				textSpriteS.setTexture_txt(context,createStrImage(textsrc, draw_size, draw_color,em));
				int size_h = (int)textSpriteS.height;
				textSpriteS.pos_x = adjustPx(view_x) + adjust_width;
				textSpriteS.pos_y = adjustPy(view_y,size_h);
				textSpriteS.draw(context);

			}
			
		}		

	}
	

	/**
	 * Draws a number as digit cells of one sprite, left-padded with cell 0 to max_length places
	 * that are draw_em apart, so 42 with 4 places draws cells 0, 0, 4, 2. A longer number shows
	 * only its last max_length digits.
	 */
	void drawNumber(GL10 context, int img_src, int number, int max_length,int draw_x,int draw_y,int draw_em){
		

    	int p_score_len;
		String p_score_temp_txt;
		String p_score_temp_contxt;
		
		
		p_score_temp_contxt = String.valueOf(number);
		p_score_len = p_score_temp_contxt.length();
		
		
		for(int i = 0;i < max_length;i++)
		{			
	    	if(i < max_length - p_score_len )
	    	{
				drawImageWuah(context, img_src,0,i * draw_em +draw_x, draw_y, symbol[img_src][9][0], symbol[img_src][10][0],1.0f);    		
	
	    	}else{
	    		p_score_temp_txt = p_score_temp_contxt.substring(i-(max_length - p_score_len), (i-(max_length - p_score_len))+1);
				drawImageWuah(context, img_src,Integer.parseInt(p_score_temp_txt),i * draw_em +draw_x, draw_y, symbol[img_src][9][0], symbol[img_src][10][0],1.0f);    		
	    	}  
		}
	}
	
	/////////////////////////////////////////////////////////////////
	////////////////////////////BGM・SE処理////////////////////////
	////////////////////////////////////////////////////////////
	
	
	private void bgmPerse(String fileName){

        // Reads track names separated by "/" and preloads the first three into looping player
        // slots, slot i holding track i. With three loaded, bgm_lotate ends at 0, so slot 0 is the
        // first one replaced; bgm_start_ok then enables bgm_play.
        int resId;
        String TAG5 = "bgmstart";
        String[] tmpArray = openAsesetTxt(fileName).split("/");
        
        
		bgm_lotate = 0;        
        bgm_max = tmpArray.length;
        
        
	    for(int i = 0; i<tmpArray.length; i++)
	    {
	    	
	    	bgm_name[i] = tmpArray[i];
	    	
	    	if(i < 3)
	    	{
	    		Log.i(TAG5, "loadStart");
				resId = context.getResources().getIdentifier(tmpArray[i], "raw", context.getPackageName());	
				bgm_hold[i] = MediaPlayer.create(context, resId);
				bgm_hold[i].setAudioStreamType(AudioManager.STREAM_MUSIC);		
				bgm_hold[i].setLooping(true);
				Log.i(TAG5, "loadEnd");
				bgm_res_num[i] = i;			
				bgm_state[i] = 0;	    	
				bgm_lotate++;		
			
				if(bgm_lotate == 3)
				{
					bgm_lotate = 0;
				}
			
			}
            
	    }
        bgm_start_ok = 1;  
        
	}
	
	
	private void sePerse(String fileName){
		
        // Loads one sound per "/" record into a pool of up to 100 streams; the record's position
        // is the number se_play takes.
        int resId;
        String[] tmpArray = openAsesetTxt(fileName).split("/");
        
        se_max = tmpArray.length;
        
        se_hold = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);	


	    for(int i = 0; i<tmpArray.length; i++)
	    {	    	
			resId = context.getResources().getIdentifier(tmpArray[i], "raw", context.getPackageName());		
			seID[i] = se_hold.load(context, resId, 1);		
            
	    }
	
	}

	
    /**
     * Plays, resumes or pauses a track number from bgm.txt using the three slots: stop_flg 0
     * plays, 1 pauses, 2 pauses everything and starts nothing, and 3 restarts from the beginning.
     * A track already in a slot is reused; otherwise the slot at bgm_lotate is released and
     * refilled, and the rotation moves on.
     */
    public void bgm_play(int bgm_src_num,int stop_flg){
    	
    	int resId;
    	
    	int load_need = 1;
    	int bgm_num = 0;
    	
    	String TAG5 = "bgmstart";
    	
    	if(bgm_start_ok == 1)
    	{
    		

    		Log.i(TAG5, String.valueOf(bgm_src_num) +"/"+ String.valueOf(stop_flg));
    		
    		
        	for(int i2 = 0;i2 < 3;i2++)
        	{
        		
        		// The last slot holding the track wins, and load_need records whether one was
        		// found.
        		if(bgm_src_num == bgm_res_num[i2])
        		{
        			load_need = 0;
        			bgm_num = i2; 
        		}
        	}
    		
        	
        	if(load_need == 1)
        	{
        		bgm_num = bgm_lotate;        		
        	}
        	

    		if(bgm_hold[bgm_num] != null)
    		{
    			
    			if(bgm_state[bgm_num] == 1 && load_need == 0)
    			{
    				
    				// On a slot that holds the track and is marked as playing, stop_flg 1 or more
    				// pauses it and 0 resumes it.
    				if(stop_flg >= 1)
    				{
    					if(bgm_hold[bgm_num].isPlaying())
    					{
    						bgm_hold[bgm_num].pause();
    						Log.i("bgm", "pause");
    					}

    					bgm_state[bgm_num] = 0;
    					    					    						
    				}else{
    				
    					if(!bgm_hold[bgm_num].isPlaying())
    					{
        					// sound_mode 1, set during a video ad, blocks starting.
        					if(sound_mode == 0)
        					{
        						

            					bgm_hold[bgm_num].start();
            					Log.i("bgm", "start");
        					
        					}
    						
    					}
    					
    				}

    				
    			}else{
    				
    				
    				// Starting a track from an idle slot, or one that another track is loaded into,
    				// first pauses every slot marked as playing, so at most one slot is marked as
    				// playing afterward.
    				for(int i = 0;i < 3;i++)
    				{
    					if(bgm_state[i] == 1)
    					{
    						if(bgm_hold[i].isPlaying())
    						{
    							bgm_hold[i].pause();
    							Log.i("bgm", "pause");
    						}
    						bgm_state[i] = 0;        					
    					}
    				}
    				
    				
    				if(stop_flg == 2)
    				{
    					Log.i(TAG5, "nanimosinai");    					
    				}else{
    				
    					if(sound_mode == 0)
    					{
    						if(stop_flg == 3)
    						{
    							bgm_hold[bgm_num].seekTo(0);
    						}

    						if(!bgm_hold[bgm_num].isPlaying())
    						{
            					// A new track is loaded only into an idle slot; the slot is then
            					// started and marked as playing.
            					if(load_need == 1)
        						{
            						Log.i(TAG5, "tuika2");
                					bgm_res_num[bgm_num] = bgm_src_num;    						
                					resId = context.getResources().getIdentifier(bgm_name[bgm_src_num], "raw", context.getPackageName());
                					bgm_hold[bgm_num].release();						
            						bgm_hold[bgm_num] = MediaPlayer.create(context, resId);
            						bgm_hold[bgm_num].setAudioStreamType(AudioManager.STREAM_MUSIC);
            						bgm_hold[bgm_num].setLooping(true);
            	    				bgm_state[bgm_num] = 0;    						  						
            						
                					bgm_lotate++;
                				
                					if(bgm_lotate == 3)
                					{
                						bgm_lotate = 0;
                					}        							
        							
        						}        					
    							bgm_hold[bgm_num].start();
    							Log.i("bgm", "start");

    						} 						
    						
    						    						
    						bgm_state[bgm_num] = 1;
    						    						    						
    					}
    					
    				}    				    				    				
    			}
    		}
    	}
    }
    
    /**
     * Plays a sound once at full volume and normal rate, keeping its stream id so se_stop can stop
     * it; se_num is the record position in se.txt.
     */
    public void se_play(int se_num){
        seStreamID[se_num] = se_hold.play(seID[se_num],1f,1f,0,0,1f);
    }
    
    /**
     * Stops the last stream of each loaded sound, starting with stream 16.
     */
    void se_stop(){
    	se_hold.stop(seStreamID[16]);
    	
    	for(int i = 0;i < se_max;i++)
    	{
    	   se_hold.stop(seStreamID[i]);
    	}    	
    }
    
    
	/**
	 * Returns 1 to max_num inclusive, so randomizer(5) gives 1 to 5; max_num must be positive or
	 * nextInt throws.
	 */
	private int randomizer(int max_num) {
		Random rnd = new Random();	
		return rnd.nextInt(max_num)+1;
	}
    
    
	/**
	 * Restores the game from the comma-separated "savedata" preference that dataSave writes; with
	 * no save, the current values stay. Fields 0 to 14 hold ad, time and purchase state, 15 to 30
	 * scene and player values, 31 to 55 flags 0 to 24, and 56 onward the item table.
	 */
	void SaveDataLoad(){
		String[] tmpArray;
		String readData = "";
		String TAG3 = "saveDataLoad";

		
		SharedPreferences pref = context.getSharedPreferences("pref", MODE_PRIVATE);			
		readData = pref.getString("savedata", "");
			
		if(readData.equals(""))
		{

			
		}else{
			
			readData2 = readData;
			
			Log.i(TAG3,readData);
			
			tmpArray = readData.split(",");

			
			movie_ad_state = Integer.parseInt(tmpArray[0]);
			now_time_value = tmpArray[1];
			now_time_value2 = tmpArray[2];
			now_time_value3 = tmpArray[3];
			now_time_value4 = tmpArray[4];
			now_time_value5 = tmpArray[5];
			now_time_value6 = tmpArray[6];
			access_year = Integer.parseInt(tmpArray[7]);
			access_month = Integer.parseInt(tmpArray[8]);
			access_day = Integer.parseInt(tmpArray[9]);
			first_access = Integer.parseInt(tmpArray[10]);
			every_first_access = Integer.parseInt(tmpArray[11]);
			double_buying = Integer.parseInt(tmpArray[12]);
			user_id = tmpArray[13];
			pay_state = Integer.parseInt(tmpArray[14]);
			
			
				nowScn = Integer.parseInt(tmpArray[15]);
				nowScnBg = Integer.parseInt(tmpArray[16]);
				nowScnBg_tmp = Integer.parseInt(tmpArray[17]);
				nowUse = Integer.parseInt(tmpArray[18]);
				now_item_num = Integer.parseInt(tmpArray[19]);
				now_bgm = Integer.parseInt(tmpArray[20]);
				p_lv = Integer.parseInt(tmpArray[21]);
				p_exp = Integer.parseInt(tmpArray[22]);
				max_exp = Integer.parseInt(tmpArray[23]);
				p_money = Integer.parseInt(tmpArray[24]);
				get_money_plus = Integer.parseInt(tmpArray[25]);
				eye_now = Integer.parseInt(tmpArray[26]);
				eye_max = Integer.parseInt(tmpArray[27]);
				grade_up_span = Integer.parseInt(tmpArray[28]);
				heal_span = Integer.parseInt(tmpArray[29]);
				return_guard = Integer.parseInt(tmpArray[30]);
				
				
				for(int i = 0;i < 25;i++)
				{
					nowFlg[i] = Integer.parseInt(tmpArray[i + 31]);		
				}
				

				for(int i = 0;i < item_max;i++)
				{
					itm[i] = Integer.parseInt(tmpArray[i + 31 + 25]);		
				}
				
				// A loaded game treats its first tap as a normal one, not as an immediate scene
				// hit.
				adv_init = 0;
			
		}
		Log.i(TAG3,"end");		

    }
	
	/**
	 * Writes the layout SaveDataLoad reads, blanking user_id first. Only flags 0 to 24 are
	 * written, so flags 25 and above are not saved. commit writes synchronously.
	 */
	void dataSave()
	{
		
		user_id = "";
		
		String saveData = movie_ad_state + "," + now_time_value + "," + now_time_value2 + "," + now_time_value3+ "," + now_time_value4+ "," + now_time_value5+ "," + now_time_value6+ "," + access_year+ ","+ access_month+ "," + access_day+","+ first_access + ","+ every_first_access+ "," + double_buying + ","+ user_id+ "," + pay_state;
		saveData =  saveData  + "," + nowScn + "," + nowScnBg + "," + nowScnBg_tmp + ","+ nowUse + ","+ now_item_num + ","+ now_bgm + "," + p_lv + "," + p_exp + "," + max_exp + ","+ p_money + "," + get_money_plus + "," + eye_now + "," + eye_max + ","+ grade_up_span + "," + heal_span + "," + return_guard;
		
		for(int index = 0;index < 25;index++)
		{
			saveData =  saveData + "," + nowFlg[index];
		}

		for(int index = 0;index < item_max;index++)
		{
			saveData =  saveData + "," + itm[index];	
		}

		
		SharedPreferences pref = context.getSharedPreferences("pref", MODE_PRIVATE);			
		SharedPreferences.Editor e = pref.edit();
		e.putString("savedata", saveData);
		e.commit();

	}	
	
	
	/**
	 * Opens the store page through parentView.
	 */
	void accessReview(){
		
		String review_url = "https://play.google.com/store/apps/details?id=jp.galsanex.fukurow&hl=ja";
		parentView.accessURI(review_url);
		}	
	
	
	/**
	 * Opens the maker's site through parentView.
	 */
	void accessWuah(){
		
		String site_url = "http://maker.example/";
		parentView.accessURI(site_url);
		}	
	
	
	/**
	 * URL-encodes using UTF-8 form encoding, so spaces become "+"; returns "" if the encoding is
	 * unknown.
	 */
	String encode_URL(String before) {
		String after;

		try {
		after = URLEncoder.encode(before, "utf-8");  // 引数をUTF-8でエンコード
		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		after = "";  // エラーの場合は、空文字にする。
		}
		return after;
		}
	
	/**
	 * command 1 shows the web view and 0 hides it, calling parentView only when wv_ad_state
	 * changes.
	 */
	void wvSwitch(int self,int command){
		
		if(wv_ad_state == 0 && command == 1)
		{
			parentView.showWVfar();
			wv_ad_state = 1;	
		}else if(wv_ad_state ==1 && command == 0){
			parentView.invisibleWVfar();
			wv_ad_state = 0;
		}
	} 	

	
	/**
	 * Passes the notification request to parentView unchanged.
	 */
	public void localNotificate(int self , int fire_minite, String message, String bottunname) {
		
		parentView.localNotificate(self,fire_minite,message,bottunname);
	}	
	
	
	/**
	 * Draws a grid of rows by cols cells in 320-wide units, stopping after array_max entries. Held
	 * entries (1 in item_array) all draw bg[gui_num_start + 1]; other entries draw
	 * bg[gui_num_start] in mode 0 and nothing otherwise.
	 */
	void MakeListDoll(GL10 ctx, int mode, int align , int outer_margin , int inner_margin_x , int inner_margin_y , int rows , int cols , int src_x, int src_y, int width, int height,int gui_num_start,int[] item_array,int array_max) {		

		int visible_counter = gui_num_start +1;
		int place_x = 0;
		int place_y = 0;
		int counter = 0;
		
		
		for(int i = 0;i < rows;i++)
		{
			place_y = src_y + (height+inner_margin_y ) * i;
			
			
			for(int x = 0;x < cols;x++)
			{
				
				// align 0 spreads the cells evenly: 4 cells 64 wide leave a gap of (320 - 256) / 5
				// = 12, at x 6, 82, 158, 234. align 1 uses the given margins from the left, and
				// align 2 from the right.
				if(align == 0)
				{
					inner_margin_x = (320 - (width * cols)) / (cols+1);
					outer_margin = (inner_margin_x/2);
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;
				}else if(align == 1){
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;	
				}else if(align == 2){
					place_x =  src_x +320 - (outer_margin + width + (width+inner_margin_x)*x);	
				}
				
				if(item_array[counter] == 1)
				{
					
					drawImageWuah(ctx,bg[visible_counter][3][0],0,place_x,place_y,width,height,1.0f);    		
				
				}else{
					
					if(mode == 0)
					{
						drawImageWuah(ctx,bg[gui_num_start][3][0] ,0, place_x,place_y, width, height,1.0f);    		
					}
					
				}
				
				counter++;
				if(counter >= array_max)break;
			}

			if(counter >= array_max)break;
		}
		
	}	


	/**
	 * Same grid as MakeListDoll, but each cell draws its own gui image, gui_num_start plus its
	 * entry number, at the symbol's size, and counter lets the grid start partway into item_array.
	 * Its align 0 divides the spare width by cols, so 4 cells 64 wide get a gap of 16 at x 8, 88,
	 * 168, 248; in mode 1 unheld cells draw gui[gui_num_none].
	 */
	void MakeList(GL10 ctx, int mode, int align , int outer_margin , int inner_margin_x , int inner_margin_y , int rows , int cols , int src_x, int src_y, int width, int height, int gui_num_start,int[] item_array,int array_max,int counter,int gui_num_none) {		

		int visible_counter = gui_num_start + counter;
		int place_x = 0;
		int place_y = 0;
		
		
		for(int i = 0;i < rows;i++)
		{
			place_y = src_y + (height+inner_margin_y) * i;
			
			
			for(int x = 0;x < cols;x++)
			{
				
				if(align == 0)
				{
					inner_margin_x = (320 - (width * cols)) / cols;
					outer_margin = (inner_margin_x/2);
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;
				}else if(align == 1){
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;	
				}else if(align == 2){
					place_x =  src_x +320 - (outer_margin + width + (width+inner_margin_x)*x);	
				}
				
				if(item_array[counter] == 1)
				{
					
					drawImageWuah(ctx,gui[visible_counter][3][0],0,place_x,place_y,symbol[gui[visible_counter][3][0]][9][0],symbol[gui[visible_counter][3][0]][10][0],1.0f);    		
					visible_counter++;				
				}else{
					
					if(mode == 1)
					{
						drawImageWuah(ctx,gui[gui_num_none][3][0] ,0, place_x,place_y, symbol[gui[gui_num_none][3][0]][9][0], symbol[gui[gui_num_none][3][0]][10][0],1.0f);    								
					}								
					visible_counter++;
				}
				
				counter++;
				if(counter >= array_max)break;
			}

			if(counter >= array_max)break;
		}
		
	}	
	

	/**
	 * Hit test for a grid laid out as in MakeListDoll. It returns the entry number plus one of the
	 * last held cell containing the tap, or 0 when none does; the cell bounds are scaled by
	 * adjust_s to match halved drawing.
	 */
	int MakeListClick(int mode,int align,int outer_margin,int inner_margin_x,int inner_margin_y,int rows,int cols,int src_x,int src_y,int width,int height,int gui_num_start,int[] item_array,int array_max,int btn_x,int btn_y,int counter){
		
		int return_push = 0;
		
		int visible_counter = gui_num_start;
		
		for(int i=0;i<rows;i++){
			
			int place_y = src_y + (height + inner_margin_y)*i;
			
			for(int x=0;x<cols;x++){
				
				int place_x = 0;
				
				if(align==0){
					
					inner_margin_x = (320 - ((width * cols)) )/(cols+1);
					outer_margin = inner_margin_x /2;
					
					place_x = src_x + outer_margin + (width + inner_margin_x)*x;

				}else if(align==1){
					
					place_x = src_x + outer_margin + (width + inner_margin_x)*x;

				}else if(align==2){
					
					place_x = src_x + 320 - ( outer_margin + width + (width + inner_margin_x) * x) ;
					
				}
				
				if(item_array[counter] == 1){				

					if (adjust_s(place_x) <= btn_x && btn_x <= adjust_s(place_x+width)
						&& adjust_s(place_y) <= btn_y && btn_y <= adjust_s(place_y+height)){
						return_push = counter + 1;					
					}
					
					visible_counter++;
				}else{					
					visible_counter++;
				}
								
				counter++;
				
				if(counter >= array_max)break;
			}
			if(counter >= array_max)break;
		}
		
		return return_push;
	}


	// Current local time as a yyyyMMddHHmmss string
	String nowtimemaker() {
		// The date part as a number already has 8 digits, so only the time part is padded by hand.
		// Hour 0 gets "00" plus a 4-digit minutes-and-seconds part, so 0:05:03 gives 000503; hours
		// 1 to 9 get one leading 0, so 9:05:03 gives 090503.
		String now_date;
		int now_date_ymd = (yearmaker() * 10000) + (monthmaker() * 100) + daymaker();
		int now_time_hms;
		int now_hour = hourmaker();

		if (now_hour == 0) {
			now_time_hms = (minutemaker() * 100) + secmaker();
			String now_date_tail = "000" + now_time_hms;
			now_date = now_date_ymd + "00" + now_date_tail.substring(now_date_tail.length() - 4);
		} else {
			now_time_hms = (now_hour * 10000) + (minutemaker() * 100) + secmaker();
			if (now_time_hms < 100000) {
				now_date = now_date_ymd + "0" + now_time_hms;

			} else {
				now_date = "" + now_date_ymd + now_time_hms;
			}

		}
		return now_date;
	}

	/**
	 * Each of these reads the clock afresh in the default time zone and returns one field; the
	 * month is converted to 1 to 12.
	 */
	int yearmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.YEAR);
	}

	int monthmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.MONTH) + 1;
	}

	int daymaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	int hourmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	int minutemaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.MINUTE);
	}

	int secmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		return calendar.get(Calendar.SECOND);
	}

	// Number of stamina_src-second periods elapsed since old_time (yyyyMMddHHmmss)
	int access_date_stamina(String old_time, int stamina_src) {
		// Splits a yyyyMMddHHmmss stamp into its fields by dividing by powers of ten, sets both
		// times on one Calendar, and returns the whole seconds elapsed divided by stamina_src, so
		// 150 seconds with 60 gives 2. A stamp in the future gives 0 or less, which callers treat
		// as no step.
		long old_time_int = Long.valueOf(old_time);

		int now_access_date_y, now_access_date_m, now_access_date_d, now_access_date_h, now_access_date_mn, now_access_date_s;

		int old_time_int_y = (int) (old_time_int / 100L / 100000000L);

		int old_time_int_m = (int) (old_time_int / 100000000L) - old_time_int_y * 100;

		int old_time_int_d = (int) (old_time_int / 1000000L) - (old_time_int_y * 10000 + old_time_int_m * 100);

		int old_time_int_h = (int) (old_time_int / 10000L) - (old_time_int_y * 1000000 + old_time_int_m * 10000 + old_time_int_d * 100);

		long tmp_old_time_int_y = 100000000L * old_time_int_y;
		long tmp_old_time_int_m = 1000000 * old_time_int_m;

		long tmp_old_time_int_mn = old_time_int / 100L
				- (tmp_old_time_int_y + tmp_old_time_int_m + old_time_int_d * 10000 + old_time_int_h * 100);
		int old_time_int_mn = (int) tmp_old_time_int_mn;

		tmp_old_time_int_y = (old_time_int_y * 100L) * 100000000L;
		tmp_old_time_int_m = 100000000 * old_time_int_m;
		long tmp_old_time_int_s = old_time_int
				- (tmp_old_time_int_y + tmp_old_time_int_m + (1000000) * old_time_int_d + old_time_int_h * 10000 + old_time_int_mn * 100);
		int old_time_int_s = (int) tmp_old_time_int_s;


		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);

		now_access_date_y = calendar.get(Calendar.YEAR);

		now_access_date_m = calendar.get(Calendar.MONTH) + 1;
		now_access_date_d = calendar.get(Calendar.DAY_OF_MONTH);
		now_access_date_h = calendar.get(Calendar.HOUR_OF_DAY);
		now_access_date_mn = calendar.get(Calendar.MINUTE);
		now_access_date_s = calendar.get(Calendar.SECOND);

		long now_date = 0;

		long old_date = 0;

		// Because one Calendar is reused, both readings keep the same millisecond value, which
		// cancels in the difference.
		calendar.set(now_access_date_y, now_access_date_m - 1, now_access_date_d, now_access_date_h, now_access_date_mn, now_access_date_s);
		now_date = calendar.getTimeInMillis();

		calendar.set(old_time_int_y, old_time_int_m - 1, old_time_int_d, old_time_int_h, old_time_int_mn, old_time_int_s);
		old_date = calendar.getTimeInMillis();

		int divide_time = (int) ((now_date - old_date) / 1000L);
		int stamina_plus = divide_time / stamina_src;

		return stamina_plus;
	}

	/**
	 * Returns 1 for a Gregorian leap year and 0 otherwise: years divisible by 4, except centuries,
	 * except multiples of 400. For example, 100 gives 0 and 400 gives 1.
	 */
	int check_uruu(int check_year) {
		int uruu = 0;

		if (check_year % 4 == 0)
			uruu = 1;
		if (check_year % 100 == 0)
			uruu = 0;
		if (check_year % 400 == 0)
			uruu = 1;
		return uruu;
	}

	/**
	 * Counts days from the old date to the new one, returning 0 when the new one is not later or
	 * its year is two or more above the old year. Within one year it adds the rest of the old
	 * month, the full months between and the new day: from month 3 day 30 to month 5 day 2 gives 1
	 * + 30 + 2 = 33.
	 */
	int progress_date(int old_year, int old_month, int old_day, int new_year, int new_month, int new_day) {
		int progress_day = 0;

		int max_day_old[] = { 31, 28 + check_uruu(old_year), 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int max_day_new[] = { 31, 28 + check_uruu(new_year), 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		if (new_year < old_year) {
			progress_day = 0;
		} else if (new_year - old_year > 1) {
			progress_day = 0;
		} else if (new_year == old_year) {
			if (new_month < old_month) {
				progress_day = 0;
			} else if (new_month == old_month) {
				if (new_day <= old_day) {
					progress_day = 0;
				} else {
					progress_day = new_day - old_day;
				}
			} else {
				int progress_month = new_month - old_month;
				for (int i = 1; i < progress_month; i++) {
					progress_day += max_day_old[(old_month - 1) + i];
				}
				progress_day = (max_day_old[old_month - 1] - old_day) + progress_day + new_day;
			}

		} else {
			// Across one year boundary it adds the months after the old month and the new year's
			// months before the new month, plus the same two end terms, so month 12 day 30 to
			// month 1 day 2 gives 1 + 0 + 2 = 3.
			for (int i = 0; i < 12; i++) {
				if ((i + 1) > old_month) {
					progress_day += max_day_old[i];

				}
			}

			for (int i = 0; i < 12; i++) {
				if ((i + 1) < new_month) {
					progress_day += max_day_new[i];

				}

			}

			progress_day = (max_day_old[old_month - 1] - old_day) + progress_day + new_day;

		}
		return progress_day;
	}

	
	/**
	 * Record 0 is skipped, so row i comes from record i + 1. Fields 22, 24 and 26 are message
	 * texts. Fields 0 to 17 map to the same columns, and the rest go out of order: 18 to 23, 19 to
	 * 18, 20 to 24, 21 to 19, 23 to 20, 25 to 21 and 27 to 22.
	 */
	void scenarioPerse(String fileName) {
		String[] tmpArray = openAsesetTxt(fileName).split("/");
		for (int i = 0; i < tmpArray.length - 1; i++) {
			Log.i("Debug_ed3:", String.valueOf(i));
			String[] tmpLineArray = tmpArray[i + 1].split(",");
			event_message[i][0] = tmpLineArray[22];
			event_message[i][1] = tmpLineArray[24];
			event_message[i][2] = tmpLineArray[26];
			event_data[i][0] = Integer.parseInt(tmpLineArray[0]);
			event_data[i][1] = Integer.parseInt(tmpLineArray[1]);
			event_data[i][2] = Integer.parseInt(tmpLineArray[2]);
			event_data[i][3] = Integer.parseInt(tmpLineArray[3]);
			event_data[i][4] = Integer.parseInt(tmpLineArray[4]);
			event_data[i][5] = Integer.parseInt(tmpLineArray[5]);
			event_data[i][6] = Integer.parseInt(tmpLineArray[6]);
			event_data[i][7] = Integer.parseInt(tmpLineArray[7]);
			event_data[i][8] = Integer.parseInt(tmpLineArray[8]);
			event_data[i][9] = Integer.parseInt(tmpLineArray[9]);
			event_data[i][10] = Integer.parseInt(tmpLineArray[10]);
			event_data[i][11] = Integer.parseInt(tmpLineArray[11]);
			event_data[i][12] = Integer.parseInt(tmpLineArray[12]);
			event_data[i][13] = Integer.parseInt(tmpLineArray[13]);
			event_data[i][14] = Integer.parseInt(tmpLineArray[14]);
			event_data[i][15] = Integer.parseInt(tmpLineArray[15]);
			event_data[i][16] = Integer.parseInt(tmpLineArray[16]);
			event_data[i][17] = Integer.parseInt(tmpLineArray[17]);
			event_data[i][23] = Integer.parseInt(tmpLineArray[18]);
			event_data[i][18] = Integer.parseInt(tmpLineArray[19]);
			event_data[i][24] = Integer.parseInt(tmpLineArray[20]);
			event_data[i][19] = Integer.parseInt(tmpLineArray[21]);
			event_data[i][20] = Integer.parseInt(tmpLineArray[23]);
			event_data[i][21] = Integer.parseInt(tmpLineArray[25]);
			event_data[i][22] = Integer.parseInt(tmpLineArray[27]);

			event_data_leng++;
		}

	}

	
	/**
	 * Every "/" record becomes a row of twelve numbers in DISPLAY_DATA column order; unlike
	 * scenarioPerse, no record is skipped.
	 */
	void displayPerse(String fileName) {

		String[] tmpArray = openAsesetTxt(fileName).split("/");
		for (int i = 0; i < tmpArray.length; i++) {
			String[] tmpLineArray = tmpArray[i].split(",");

			display_data[i][DISPLAY_DATA_NUM] = Integer.parseInt(tmpLineArray[0]);
			display_data[i][DISPLAY_DATA_NUM_CHILD] = Integer.parseInt(tmpLineArray[1]);
			display_data[i][DISPLAY_DATA_FLAG_NUM] = Integer.parseInt(tmpLineArray[2]);
			display_data[i][DISPLAY_DATA_FLAG_MIN] = Integer.parseInt(tmpLineArray[3]);
			display_data[i][DISPLAY_DATA_FLAG_MAX] = Integer.parseInt(tmpLineArray[4]);
			display_data[i][DISPLAY_DATA_PERSON] = Integer.parseInt(tmpLineArray[5]);
			display_data[i][DISPLAY_DATA_BGM] = Integer.parseInt(tmpLineArray[6]);
			display_data[i][DISPLAY_DATA_MODE] = Integer.parseInt(tmpLineArray[7]);
			display_data[i][DISPLAY_DATA_MODE_ANSWER] = Integer.parseInt(tmpLineArray[8]);
			display_data[i][DISPLAY_DATA_POS_X] = Integer.parseInt(tmpLineArray[9]);
			display_data[i][DISPLAY_DATA_POS_Y] = Integer.parseInt(tmpLineArray[10]);
			display_data[i][DISPLAY_DATA_IMAGE] = Integer.parseInt(tmpLineArray[11]);
			display_data_leng++;
		}
	}

	/**
	 * Opens the share page with the URL-encoded message appended after the status parameter.
	 */
	void accessTwitter(String message) {
		String twitter_url = "http://twitter.com/home?status=+";
		String e_message = encode_URL(message);
		String urlv = twitter_url + e_message;
		parentView.accessURI(urlv);
	}


	/**
	 * Returns 1 when there is no network. Otherwise it sends an MD5 of hash_base, user_id,
	 * game_id, pay_state and today's year, month and day, followed by those values (without
	 * hash_base) joined by "-". It returns 0 when the reply is empty, is "0", or differs from a
	 * known user_id; an empty user_id adopts the reply.
	 */
	int chk_date_access(String game_id,String hash_base){

		int return_num = 1;
		
		NetworkInfo  info = parentView.chk_connect();
		
		if(info != null){

			String hash_pre = hash_base + user_id + game_id + pay_state + yearmaker() + monthmaker() + daymaker();
			String hash_after = getMD5fromStr(hash_pre);
			String sendData = hash_after + "-" + user_id + "-" +game_id + "-" + pay_state + "-" + yearmaker() + "-" + monthmaker() + "-" + daymaker();
			String access_url = "http://game-server.example/ac/acs.php?v=" + sendData;

			String result = parentView.chk_date_access(access_url);
			
			boolean hensachi_state = true;

			if(result.equals("")){
				hensachi_state = false;
			}else if(result.equals("0")){
				hensachi_state = false;
			}else if(user_id.equals("") == true){
				user_id = result;
			}else if( (user_id.equals(result)!=true) ){
				hensachi_state = false;
			}
						
			if(hensachi_state != true){
				return_num = 0;		
			}
		
		}
		
		return return_num;
	}
	

	/**
	 * MD5 of the string's bytes in the platform default charset, as 32 lowercase hex digits; "" if
	 * MD5 is unavailable.
	 */
	String getMD5fromStr(String str) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte[] hash = md.digest();
			result = hashByte2MD5(hash);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes two hex digits per byte, padding single digits with 0, so the byte 10 becomes "0a".
	 */
	private static String hashByte2MD5(byte[] hash) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < hash.length; i++) {
			if (Integer.toHexString(0xFF & hash[i]).length() == 1) {
				hexString.append("0" + Integer.toHexString(0xFF & hash[i]));
			} else {
				hexString.append(Integer.toHexString(0xFF & hash[i]));
			}
		}
		return hexString.toString();
	}
	

	public void setparentView(jp.galsanex.fukurow.AndroidGLview pv) {
		parentView = pv;
	}
	
	
	public  void setFulladstate(int ad_state){
		   
			Full_ad_state= ad_state;
		   
	   }

	
	/**
	 * Forwards the notification mode to parentView.
	 */
	public void switchNotification(int regist_mode) {
		parentView.switchNotification(regist_mode);
	}
	
	
	/**
	 * Refuses a pack when money has already reached its limit of 9000, 8000 or 7000, and clears
	 * the purchase flags. Otherwise double_buying is set and the game saved before parentView
	 * starts the purchase, so the copy that purchaseButtonCanselld and paymentQueue reload
	 * includes it.
	 */
	public void purchaseButtonPushed(int select_goods){
		

		if (select_goods == 0 && p_money >= 9000) {
			parentView.alertShow("cannot purchase","銭が9000以上ある場合には、<BR>銭 120を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		} else if (select_goods == 1 && p_money >= 8000) {
			parentView.alertShow("cannot purchase","銭が8000以上ある場合には、<BR>銭 550を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		} else if (select_goods == 2 && p_money >= 7000) {
			alertShow("cannot purchase","銭が7000以上ある場合には、<BR>銭 1200を購入できません。");
			buy_flg = 0;
			double_buying = 0;
		} else {
			double_buying = 1;
			dataSave();
			parentView.onBuyButtonClicked(select_goods);
		}
	}
	
	/**
	 * On cancel the saved copy is reloaded, replacing any unsaved changes, and then the purchase
	 * flags are cleared and saved.
	 */
	public void purchaseButtonCanselld(){
		
		SaveDataLoad();
		double_buying = 0;
		buy_flg = 0;
		dataSave();
	}
	
	/**
	 * Credits a finished purchase to the saved copy: it reloads the save, adds 100, 550 or 1200
	 * money and 100, 200 or 300 to pay_state for products 0, 1 or 2, and saves; other numbers do
	 * nothing. Money is not capped here.
	 */
	public void paymentQueue(int item){
		if (item == 0) {
			SaveDataLoad();
			p_money += 100;
			pay_state += 100;
			dataSave();
		} else if (item == 1) {
			SaveDataLoad();
			p_money += 550;
			pay_state += 200;
			dataSave();
		} else if (item == 2) {
			SaveDataLoad();
			p_money += 1200;
			pay_state += 300;
			dataSave();
		}
	}
	

	public void set_buiing(int num){
		buiing=num;
	}
	
	public int get_buiing(){
		return buiing;
	}
	
	
	/**
	 * Records the alert, then shows it through parentView.
	 */
	public void alertShow(String title,String message){

		alertTitle = title;
		alertMes = message;
		
		alertExist = 1;
		parentView.alertShow(title, message);
	}
	
	
	/**
	 * Clears scene, message, effect and capture state for a new story. clear_flg 0 is a new game
	 * that returns items, flags, level, experience and level-up bonuses to their start values.
	 * clear_flg 1 restarts after the end and keeps level, experience and bonuses; money is kept in
	 * both cases.
	 */
	void reset_data(int clear_flg){

		curX = 0;
		curY = 0;
		itmSel = 0;
		nowScn = 1;
		nowScnBg = 0;
		nowScnBg_tmp = 0;
		nowUse = 0;
		nowScnPeople = 0;
		nowScnMiniwindow = 0;
		tab_num = 0;
		page_num = 0;
		page_window = 0;
		ending_progress = 0;
		ending_span = 0;
		opening_progress = 0;
		opening_span = 0;
		
		mes_open = 0;
		mes_continue = 0;
		scene_mode = 0;
		now_bgm = 1;
		time_span = 1;
		detect_mode = 0;

		detect_mode_effect_span = 0;

		if (clear_flg == 0) {
			for (int i = 0; i < item_max; i++) {
				itm[i] = 0;
			}

			now_item_num = 0;
			p_lv = 1;
			p_exp = 0;
			max_exp = 5;

			get_money_plus = 0;
			eye_max = 3000;
			
			grade_up_span = 0;
			
			heal_span = 60;
			
			for (int i = 0; i < 100; i++) {
				nowFlg[i] = 0;
			}
		} else {
			// The restart always gives item 27, and also items 29, 31 and 30 when flags 10, 11 and
			// 12 are at 3 or more, counting each one in now_item_num.
			for (int i = 0; i < item_max; i++) {
				itm[i] = 0;
			}

			itm[27] = 1;
			now_item_num = 1;

			if(nowFlg[10] >= 3){
				itm[29] = 1;
				now_item_num ++;
			}
	
			if(nowFlg[11]>=3){
				itm[31] = 1;
				now_item_num ++;
			}
		
			if(nowFlg[12]>=3){
				itm[30] = 1;
				now_item_num ++;
			}
			
			// Flags 10-13 and 17 survive a cleared-game reset
			for (int i = 0; i < 100; i++) {

				if (i != 10 && i != 11 && i != 12 && i != 13 && i != 17) {
					nowFlg[i] = 0;
				}
			}
		}

		
		p_lv_max = 30;


		// The eye gauge starts full at the current maximum.
		eye_now = eye_max;
		heal_point = 20;
		heal_prise = 100;
		tap_effect_span = 0;
		tap_effect_span_max = 16;
		tap_effect_x = 0;
		tap_effect_y = 0;
	
		effect_mode = 0;
		view_item = 0;
	
		get_capta_id = 0;
		get_capta_effect = 0;
		get_capta_effect_span = 0;
		
		levelup_flg = 0;
		throwing_span = 0;
		return_guard = 1;
		adv_init = 1;

		capta_get_item = 0;
		select_exist = 0;
		talk_adhoc_count = 0;
		window_mode = 0;
		cm_info = 0;
		nextScn = 0;
		nextScn_another = 0;
		mesTmp = "";
		
		
		// Pauses all music without starting anything.
		bgm_play(0, 2);
		
	}


	/**
	 * Pause and resume are forwarded to the video ad library along with the Activity.
	 */
	@Override
	public void onPause(){
		super.onPause();
		AdColony.pause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		AdColony.resume( this );
	}
	
	
	/**
	 * Blocks music through sound_mode and pauses it, then shows a rewarded video ad for the zone
	 * id.
	 */
	public void interstitialAdPlaying(){
		
		sound_mode =1;
		bgm_play(0, 2);
		
		AdColonyV4VCAd start_ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");

		start_ad.show();

	}

	
	/**
	 * Hides the ad button, restarts its four-hour timer, lets music play again and saves.
	 */
	public void interstitialDidClose(){
		first_access=0;
			
		sound_mode =0;
		bgm_play(now_bgm, 0);
		
		now_time_value2 = nowtimemaker();
		
		dataSave();
	}

	/**
	 * Rewards a watched video with 60 money, uncapped, then hides the ad button, restarts its
	 * timer, saves and resumes music.
	 */
	public void interstitialDidCompletion(){

		p_money += 60;
		
		first_access = 0;
		
		now_time_value2 = nowtimemaker();
	
		dataSave();
			
		sound_mode =0;
		bgm_play(now_bgm, 0);


	}

}
