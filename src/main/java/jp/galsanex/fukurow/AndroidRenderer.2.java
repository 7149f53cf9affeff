package jp.galsanex.fukurow;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer
{
	private Context context;

	int adv_init=1;

	int save_clock=0;

	/**
	 * The three bgm arrays each have three slots. The MediaPlayer slots start null until players
	 * are assigned.
	 */
	MediaPlayer[] bgm_hold = new MediaPlayer[3];
	int[] bgm_state = new int[3];
	int[] bgm_res_num = new int[3];

	int buiing=0;

	int bgm_start_ok = 0;


	Sprite2d textSpriteS = new Sprite2d();

	/**
	 * Its 64 slots match the 64 entries of textdata_src, textdata_color and textdata.
	 */
	Sprite2d[] textSprite = new Sprite2d[64];


	int time_span=1;

	
	String[] bgm_name=new String[7];

	int[] seID = new int[65];

	int wv_ad_state=0;
	int buy_flg=0;

	int btn_X;
	int btn_Y;

	public int btn_Y_div;

	int btn_pX;
	int btn_pY;


	int drag_mode=0;
	int	drag_X;
	int drag_Y;
	int drag_X_post;
	int drag_Y_post;

	int curX;
	int curY;

	int throwing_span=0;

	/**
	 * These three tables are all allocated with 1433 rows.
	 */
	String[][] event_message = new String[1433][3];
	int[][] event_data = new int[1433][25];
	int[][] display_data = new int[1433][12];
	String[][][] item_text = new String[16][2][3];

	int enemy_total_num = 1;
	int enemy_max_num = 5;
	/**
	 * The array sizes are literals that match enemy_total_num (1) and enemy_max_num (5) above.
	 * Changing either count also means changing these sizes.
	 */
	int[][] enemy_master = new int[1][9];
	int[][] enemy_instanse = new int[5][16];
	int[][] enemy_obj_instanse = new int[5][12];
	String[] enemy_mes = new String[5];

	int food_window_on = 0;
	int every_first_access = 1;
	int stress_value_max = 200;
	int stress_value = 0;
	int stress_span_unko = 300;
	int stress_span_hungry = 120;
	int mes_num = 0;

    int login_bonus;
    int sound_mode = 0;
    int r_chk = 0;
    int r_chk_num = 1;
    int game_mode = 0;
    int game_clear = 0;
    int itmSel = 0;

    int[][][] enemy = new int[64][6][16];
    int[][][] bg = new int[64][6][16];
    int[][][] gui = new int[64][6][16];
    int[][][] item = new int[64][6][16];
    int[][][] effect = new int[16][6][16];
    int[][][] symbol = new int[256][16][16];

    int[][][][] anime = new int[16][3][32][10];
    int[] result_anime = new int[12];
    int[] bg_obj_instanse = new int[12];


    String[] textdata_src = new String[64];
    String[] textdata_color = new String[64];
    int[][] textdata = new int[64][2];
    int loaded_text_num=0;
    String textdata_s_src = "";


    int dp_mode = 0;


	/**
	 * The 256 names line up with the 256 slots of symbolSprite and the first dimension of symbol.
	 */
	String[] symbol_filename = new String[256];
	Sprite2d[] symbolSprite = new Sprite2d[256];
	

	int scene_mode;


    int dial_num1=0;
    int dial_num2=0;
    int dial_num3=0;
    int dial_num4=0;
    int dial_ans=2327;

    int now_bgm=1;

	int detect_mode = 0;
	int detect_mode_effect_span = 0;
	
	int p_lv = 1;

	int p_lv_max = 30;

	int p_exp=0;
	int max_exp=5;

	int p_money=500;
	int get_money_plus = 0;

	int nowScn = 1;
	int nowScnBg;
	int nowScnBg_tmp;

	int eye_max=3000;
	/**
	 * The current value starts at the maximum, 3000.
	 */
	int eye_now=3000;

	int grade_up_span=0;
	int heal_span=60;
	int heal_point=20;
	int heal_prise=100;

	int tap_effect_span = 0;
	int tap_effect_span_max = 16;
	int tap_effect_x = 0;
	int tap_effect_y = 0;
	int effect_mode = 0;
	int view_item = 0;
	int get_capta_id = 0;
	int get_capta_effect = 0;
	int get_capta_effect_span = 0;
	int levelup_flg = 0;
	int return_guard = 1;
	int capta_get_item = 0;
	int select_exist = 0;


	int[] nowFlg = new int[100];
	int nowUse;

	int nowScnPeople;

	int nowScnMiniwindow;

	int item_max=33;
	/**
	 * The array length is read from item_max when the field is initialised, so item_max must stay
	 * declared above this line. Changing item_max later does not resize itm.
	 */
	int[] itm = new int[item_max];

	int now_item_num;

	String mesTmp="";

	int tab_num;
	int page_num;

	int page_window;

	int ending_progress=0;
	int ending_span=0;


	int opening_progress=0;
	int opening_span=0;

	int mes_open=0;
	int mes_continue=0;
	
	int talk_adhoc_count=0;
	
	int window_mode=0;
	
	int cm_info=0;
	int display_data_leng=0;
	int event_data_leng=0;
	int adjust_old=128;
	

	int regist_state=0;
	int payment_count_timer=0;

	public int btn_X_div;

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
		// This only repeats the int default of 0.
		btn_X_div = 0;
	}
	
	}
