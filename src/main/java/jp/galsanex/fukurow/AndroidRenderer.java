package jp.galsanex.fukurow;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;

/**
 * Holds the game's shared state and the index constants for its int tables. Renderer callbacks run
 * on the GLSurfaceView render thread and Activity callbacks on the main thread, so any field used
 * by both is read across threads.
 */
public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {

	/**
	 * These are slot indices, and values repeat: NO_MES and YES_POINT are both 2, MES and
	 * CONDITION are both 0. They can only share an array if they never address the same row.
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
	public static final int GUI_SYMBOL_MAX = 16;
	public static final int SYMBOL_MAX = 16;
	public static final int TEXT_DATA_MAX = 64;
	public static final int TEXT_DATA_PARAM_EM = 1;
	/**
	 * Text rows hold two slots: TEXT_DATA_PARAM_SIZE at 0 and TEXT_DATA_PARAM_EM at 1.
	 */
	public static final int TEXT_DATA_PARAM_MAX = 2;
	public static final int TEXT_DATA_PARAM_SIZE = 0;
	public static final int SYMBOL_DATA_MAX = 256;
	public static final int SYMBOL_IMG_MAX = 16;
	public static final int SYMBOL_ANIME_NUM_MAX = 16;
	/**
	 * Symbol slots run from SYMBOL_X (0) to SYMBOL_ANIME_ID (15), so each symbol row needs 16
	 * ints. A new slot would need index 16 and a longer row.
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
	 * Enemy master indices run from ENEMY_ID (0) to ENEMY_SCORE (8), which makes nine slots.
	 * Values 1 and 7 appear in the list but none of 0 to 8 is used twice.
	 */
	public static final int ENEMY_PARAM_MAX = 9;
	public static final int ENEMY_SCORE = 8;
	public static final int ENEMY_TIMER = 2;
	public static final int ENEMY_HP = 6;
	public static final int ENEMY_ATK = 5;
	/**
	 * Instance indices run from ENEMY_INSTANSE_ID (0) to ENEMY_INSTANSE_TIME_S (15), which makes
	 * 16 slots.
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
	/**
	 * Slots 2 to 7 have the same index in master and instance rows, so these can be copied index
	 * for index. Index 1 and index 8 differ: in a master row they hold the name and the score, in
	 * an instance row they hold the being flag and NOW_X. The score sits at 13 in an instance row.
	 */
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
	/**
	 * Result slots run from RESULT_IMG (0) to RESULT_ATK_TEST (11), giving a row length of 12.
	 */
	public static final int RESULT_MAX = 12;
	public static final int COLMN_SYMBOL_ANIME = 5;
	public static final int COLMN_SYMBOL_ANIME_NUM = 4;
	public static final int COLMN_SYMBOL = 3;
	public static final int COLMN_ACTIVE = 2;
	public static final int COLMN_SEC = 1;
	public static final int COLMN_TIMER = 0;
	/**
	 * Column slots 0 to 5 give a row length of 6.
	 */
	public static final int COLMN_MAX = 6;
	/**
	 * Header indices ANIME_GRP, ANIME_FRAME_NUM and ANIME_ANIME_MODE (0 to 2) fit in ANIME_MAX of
	 * 3. Cut indices up to ANIME_ATK_TEST (9) fit in ANIME_COLMN_MAX of 10. Both groups reuse 0 to
	 * 2, for example ANIME_MOVE_X and ANIME_ANIME_MODE are both 2, so each group must index its
	 * own row.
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
	/**
	 * Same index as ANIME_FRAME_NUM, so both names read and write one slot.
	 */
	public static final int ANIME_CUT_NUM = 1;
	public static final int ANIME_ATK_TEST = 9;
	public static final int ANIME_HIT_TEST = 8;
	public static final int ANIME_GRP = 0;
	public static final int ANIME_CUTDATA_MAX = 32;
	public static final int ANIME_CUT_MAX = 0;
	public static final int ANIME_COLMN_MAX = 10;
	public static final int ANIME_DATA_MAX = 16;
	public static final int CHR_MAX = 11;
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
	/**
	 * Display slots 0 to 11 give a row length of 12. The flag triple sits at 2, 3 and 4.
	 */
	public static final int DISPLAY_DATA_PARAM_MAX = 12;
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
	 * Message slots run from MESSAGE_DATA_NUM (0) to MESSAGE_DATA_MINIWINDOW (24), giving a row
	 * length of 25.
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

	public AndroidGLview parentView;
	int screenX;
	int screenY;
	float magnification;
	float magnification_tap;
	int adjust_width;
	int adjust_width_tap;
	int tap_effect_size;
	int nextScn;
	int nextScn_another;
	int effect_span;
	

	int enemy[][][];
	int bg[][][];
	int gui[][][];
	int item[][][];
	int effect[][][];
	
	int symbol[][][];

	int anime[][][][];
	int result_anime[];
	int bg_obj_instanse[];
	String textdata_src[];
	String textdata_color[];
	int textdata[][];
	int loaded_text_num;
    String textdata_s_src;
    
    int dp_mode;
    int save_clock;
    MediaPlayer bgm_hold[];
    int bgm_state[];
    int bgm_res_num[];
    String bgm_name[];
    int bgm_max;
    int bgm_start_ok;
    int bgm_lotate;
    int seID[];
    SoundPool se_hold;
    int se_max;
    
    /**
     * Java already zeroes int fields, so every other counter here also starts at 0.
     */
    int movie_ad_state = 0;
    int wv_ad_state;
    int first_access;
    String user_id;
    String readData2;
    String now_time_value;
    String now_time_value2;
    String now_time_value3;
    String now_time_value4;
    String now_time_value5;
    String now_time_value6;
    String tmp_text;
    
    int access_year;
    int access_month;
    int access_day;
    int Full_ad_state;
    
    int select_icon;
    int buy_flg;
    
    int btn_push;
    public int btn_X_div;//ボタンのX幅管理
    public int btn_Y_div;//ボタンのY幅管理
    int btn_X;
    int btn_Y;
    int btn_pX;
    int btn_pY;
    int drag_mode;
    int double_buying;
    int r_btn_push;
    
    int drag_X;
    int drag_Y;
    int drag_X_post;
    int drag_Y_post;
    
    int curX;//タッチ位置
    int curY;
	String alertMes;
	String alertTitle;
	int alertExist;
    
	int pay_state;//決済中管理

	String [][] event_message;
    int [][] event_data;
    int [][] display_data;
    
	String [][][] item_text;
    int enemy_total_num;
    int enemy_max_num;
    int[][] enemy_master;
    int[][] enemy_instanse;
    int[][] enemy_obj_instanse;
    String [] enemy_mes;
    int food_window_on;
    
    int every_first_access;
    int stress_value_max;
    int stress_value;
    int stress_span_unko;
    int stress_span_hungry;
    int mes_num;
    int next_mes;
    int login_bonus;
    int sound_mode;
    
    int r_chk;
    int r_chk_num;
    int game_mode;
    int game_clear;
    
    int itmSel;
	int nowScn;
	int nowScnBg;
	int nowScnBg_tmp;
	int[] nowFlg;
	int nowUse;
	int nowScnPeople;
	int nowScnMiniwindow;
    int item_max;
    int itm[];
    int now_item_num;
    String mesTmp;
    int tab_num;
    int page_num;
    int page_window;
    int ending_progress;
    int ending_span;
    int opening_progress;
    int opening_span;
    int mes_open;
    int mes_continue;
    int scene_mode;
    int dial_num1;
    int dial_num2;
    int dial_num3;
    int dial_num4;
    int dial_ans;
    
    int now_bgm;
    int time_span;
    int detect_mode;//被写体の位置フラグ
    int detect_mode_effect_span;
    int p_lv;
    int p_lv_max;
    int p_exp;
    int max_exp;
    int p_money;
    int get_money_plus;
    int eye_max;
    int eye_now;
    int grade_up_span;
    int heal_span;
    int heal_point;
    int heal_prise;
    int tap_effect_span;
    int tap_effect_span_max;
    int tap_effect_x;
    int tap_effect_y;
    int effect_mode;//特殊演出用のやつ
    int view_item;
    int get_capta_id;
    int get_capta_effect;
    int get_capta_effect_span;
    int levelup_flg;//レベルアップのフラグ
    int throwing_span;//ばらまき用
    int return_guard;
    int adv_init;//広告用カウンタ
    int capta_get_item;//キャプチャボタンにアイテムを設定
    int select_exist;
    int talk_adhoc_count;
    int window_mode;
    int cm_info;
    int display_data_leng;
    int event_data_leng;
    int adjust_old;
    int regist_state;
    int payment_count_timer;
    int buiing;
    
    String[] symbol_filename;
	Sprite2d[] symbolSprite;
	Sprite2d textSpriteS;
	Sprite2d[] textSprite;
	
    private Context context;
}
