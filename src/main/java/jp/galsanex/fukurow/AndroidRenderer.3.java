package jp.galsanex.fukurow;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * ゲームループ・描画処理用クラス.
 *
 */
public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer{

	/*
	 * 宣言
	 */
	/** タップ用フラグ */
	int btn_push;

	/** タップX座標 */
	int btn_X;

	/** タップY座標 */
	int btn_Y;

	/** ドラッグX座標（移動後） */
	int drag_X;

	/** ドラッグY座標（移動後） */
	int drag_Y;

	/** ドラッグX座標（移動前） */
	int drag_X_post;

	/** ドラッグY座標（移動前） */
	int drag_Y_post;

	/** イベントフラグ */
	int[] nowFlg;

	/** 現在の状態を管理 */
	int scene_mode;

	/** 画面移動フラグ（エフェクト準備用） */
	int nextScn;

	/** 画面移動フラグ（選択肢選択後のシーン切替、エフェクト準備用） */
	int nextScn_another;

	/** 画面上部調査モード遷移エフェクト用 */
	int detect_mode_effect_span;

	/** 画面演出フラグ */
	int effect_mode;

	/** 画面演出タイマー */
	int effect_span;

	/** 投擲演出用フラグ */
	int throwing_span;

	/** XY座標（タッチ）*/
	int curX, curY;

	/** 小窓表示用の背景番号 */
	int nowScnMiniwindow;

	/** 表示中の人物番号 */
	int nowScnPeople;

	/** 選択アイテム（番号+1） */
	int itmSel;

	/** 一時退避先変数 */
	int nowScnBg_tmp;

	/** チュートリアル表示 */
	int opening_progress;

	/** チュートリアル効果音再生済みフラグ */
	int opening_span;

	/** 捕獲後アイテムか否かの情報 */
	int capta_get_item;

	/** 表示メッセージ */
	String mesTmp;

	/** ダイヤルの各桁 */
	int dial_num1, dial_num2, dial_num3, dial_num4;

	/** ダイヤルの正解 */
	int dial_ans;

    /** タップエフェクトの表示時間 */
    int tap_effect_span;

    /** タップエフェクトの表示時間（デフォルト値） */
    int tap_effect_span_max;

    /** タップエフェクトのX座標 */
    int tap_effect_x;

    /** タップエフェクトのY座標 */
    int tap_effect_y;

    /** タップエフェクトのサイズ */
    int tap_effect_size;

    /** 眼の回復判定用の基準時刻 */
    String now_time_value;

    /** 動画広告復活判定用の基準時刻 */
    String now_time_value2;

	/** 画面の高さ */
	int screenY;

	/** 左右の余白幅 */
	int adjust_width;

	/** 動画広告ボタン表示フラグ */
	int first_access;

	/** 画像管理テーブル */
	int[][][] enemy;
	int[][][] bg;
	int[][][] gui;
	int[][][] item;
	int[][][] effect;
	int[][][] symbol;
	int[][][][] anime;

	/** 購入処理中フラグ */
	int buy_flg;

	/** イベント・表示データ */
	String[][] event_message;
	/**
	 * Event rows match on scene in column 0 and on nowFlg[column 5] within columns 6–7. Values
	 * stored as an index plus one use 0 for none, and only the first event_data_leng rows are
	 * scanned.
	 */
	int[][] event_data;
	int[][] display_data;

	/** カプ太管理 */
	int enemy_max_num;
	/**
	 * Slot columns: [1] is 1 placed, 2 caught, 0 empty; [8],[9] position; [11] kind (0 experience,
	 * 1 money, 2 item); [13] amount or item index; [5],[6] flag index and increment applied on
	 * capture.
	 */
	int[][] enemy_instanse;
	String[] enemy_mes;

	int every_first_access;
	int game_mode;
	int game_clear;
	int nowScn;
	int nowScnBg;
	int nowUse;
	int item_max;
	int[] itm;
	int now_item_num;
	int page_num;
	int mes_open;
	int mes_continue;
	int now_bgm;
	int detect_mode;

	/** プレイヤーのパラメータ */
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

	int view_item;
	int get_capta_id;
	int get_capta_effect;
	int get_capta_effect_span;
	int levelup_flg;
	int return_guard;
	int adv_init;
	int select_exist;
	int talk_adhoc_count;
	int window_mode;
	int cm_info;
	int display_data_leng;
	int event_data_leng;
	int adjust_old;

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
	    int tmp_bg;
	    int tmp_go_check;
	    boolean bg_flg;

        /*
         * 背景の塗りつぶし
         *
         */
	    drawImageWuah(gl,gui[0][3][0],0,0,0,512,2048,1f);

        // 時間チェック処理
        hourmaker();

	    // Every tap gets a sound and a ring effect, except during the capture intro and the
	    // closing effect.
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
	    	wvSwitch(self,0);
	    	// The startup wait ends after 120 frames or on a tap, whichever comes first.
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
	    	// opening_span makes each slide's voice play once; it is cleared when moving to the
	    	// next slide.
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
	    	drawImageWuah(gl,gui[12][3][0],0,0,632,1024,512,1f);
	    	drawTextWuah(gl,mesTmp,28,"black",40,722,8,0);

	    	// The tap on the sixth slide goes to the title screen and turns wvSwitch back on.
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
			bgm_play(0,0);

			drawImageWuah(gl,gui[1][3][0],0,0,0,700,1138,1f);
			drawImageWuah(gl,bg[13][3][0],0,0,140,1024,512,1f);

			if(every_first_access == 1){
				drawImageWuah(gl,gui[27][3][0],0,0,588,1024,128,1f);
			} else {
				drawImageWuah(gl,gui[28][3][0],0,0,588,1024,128,1f);
				drawImageWuah(gl,gui[27][3][0],0,0,780,768,96,1f);
			}

			if(btn_push == 1){
				// A tap in the start band (adjusted Y 294–357) continues the game and clears the
				// first-access mark.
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
			curX = 0;
			curY = 0;
			dark_effect_flg = true;
			bg_flg = false;
			// display_data rows match on scene (column 0) and on nowFlg[column 2] within columns
			// 3–4. Column 5 equal to 1 is a portrait (column 11), taken only if none is shown and
			// no transition or throw is running. Any other value is a background drawn at columns
			// 9–10; the first is kept as nowScnBg and later ones draw over it.
			for(int i=0;i<display_data_leng;i++){

				if((display_data[i][0] == nowScn)
					 &&
					 (display_data[i][3] <= nowFlg[display_data[i][2]] &&
					  nowFlg[display_data[i][2]] <= display_data[i][4])){
					 if(display_data[i][5] == 1){/*1:人物*/
						 if((effect_mode == 0 || effect_mode == 5) && nowScnPeople == 0){
							 nowScnPeople = display_data[i][11];
						 }
					 }else{/*2:背景*/
						 if(!bg_flg){
							 nowScnBg = display_data[i][11];
							 bg_flg = true;
						 }
						 nowScnBg_tmp = display_data[i][11];
					     drawImageWuah(gl,bg[nowScnBg_tmp][3][0],anime[symbol[bg[nowScnBg_tmp][3][0]][15][bg[nowScnBg_tmp][5][0]]][1][0][0],display_data[i][9],display_data[i][10],symbol[bg[nowScnBg_tmp][3][0]][9][0],symbol[bg[nowScnBg_tmp][3][0]][10][0],1f);
						 // In effect_mode 5 the dark cover is drawn once, right after the first
						 // background, so backgrounds from later rows appear above it.
						 if(effect_mode == 5 && dark_effect_flg){
								drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.8f);
								dark_effect_flg = false;
						 }
					 }
					 // The last matching row with a nonzero column 6 sets the BGM, stored minus
					 // one.
					 if(display_data[i][6] != 0){/*BGM指定*/
							 now_bgm = display_data[i][6]-1;
					 }
				}
			}

			/*小窓の描画*/
			if(nowScnMiniwindow != 0){
				drawImageWuah(gl,bg[nowScnMiniwindow][3][0],0,20,220,symbol[bg[nowScnMiniwindow][3][0]][9][0],symbol[bg[nowScnMiniwindow][3][0]][10][0],1f);
			}

			// Closing effect for capture mode, run for 60 frames. The dark cover stays at 0.9
			// until span 20, then fades by 0.05 a frame (0.5 at span 10).
			if(detect_mode == 3){/*フクロウの眼終了演出*/
				if(detect_mode_effect_span >= 20){
					tmp_anim_alpha = 0.9f;
				}else{
					tmp_anim_alpha = (float) (detect_mode_effect_span * 0.05);
				}
				drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,tmp_anim_alpha);
				// From span 60 to 41 the scope overlay fades in as (60-span)*0.05, reaching 0.5 at
				// 50. From 40 down it fades out as 1-(40-span)*0.05, reaching 0 at span 20.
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
				detect_mode_effect_span--;
				// The first completed closing effect moves nowFlg[24] from 1 to 2, then normal
				// mode resumes.
				if(detect_mode_effect_span == 0){
				    if(nowFlg[24] == 1){
						nowFlg[24] = 2;
				    }
					detect_mode = 0;
				}
			}else if(detect_mode == 2){/*捕獲モード（カプ太ドラッグ時）*/
				drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.9f);
				// Only a 128 x 128 patch of background around the drag point is drawn over the 0.9
				// dark cover, forming the search window.
				drawImageWuahMask(gl,bg[nowScnBg][3][0],drag_X-64,drag_Y-64,drag_X-64,drag_Y-64,128,128,1f);
				for(int i=0;i<enemy_max_num;i++){
					if(enemy_instanse[i][1] == 1){  /*配置済み扱い*/
						// A placed capsule is drawn when its top-left corner lies from 110 px
						// before to 46 px after the drag point on both axes.
						if((drag_X-110 <= enemy_instanse[i][8]) && (enemy_instanse[i][8] <= drag_X+46)){
							if((drag_Y-110 <= enemy_instanse[i][9]) && (enemy_instanse[i][9] <= drag_Y+46)){
								drawImageWuah(gl,enemy[51][3][0],0,enemy_instanse[i][8],enemy_instanse[i][9],64,64,1f);
							}
						}
					}
				}
				drawImageWuah(gl,effect[2][3][0],0,drag_X-64-160,drag_Y-64-200,512,512,1f);

				// The catch effect runs 90 frames counting down. From 90 to 60 the sprite grows 8
				// px a frame and shifts 4 px, half the growth, so it stays centred: at span 75 it
				// is 184 px at x-60. At 60 it reaches 304 px at x-120, the fixed size used after
				// that.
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
					// Below 40 the capsule splits: its halves drift apart by (40-span) px and two
					// rings widen around the same centre, so at span 20 the first ring is 464 x
					// 232, shifted 80 px left. Below 20 a white cover fades in by 0.05 a frame,
					// and at 0 state 2 draws it opaque.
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
					if(get_capta_effect_span == 0){
						get_capta_effect = 2;
					}
				}else if(get_capta_effect == 2){/*捕獲後の画面*/
					drawImageWuah(gl,gui[1][3][0],0,0,0,640,1138,1f);
				}else if(get_capta_effect == 3){/*捕獲後メッセージ*/
					drawImageWuah(gl,gui[1][3][0],0,0,0,640,1138,1f);
				}
			}else if(detect_mode == 1){/*捕獲モード開始演出*/
				bgm_play(0,2);
				// The capture intro runs 180 frames. In the last 30, effect 0 grows 10 px a frame
				// while moving 5 px, zooming about a fixed centre, and ends at 1324 px at -342; it
				// fades in over the first 10 of those frames. A black cover fades in from span 20.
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
				// The scene image stays opaque until span 20, then fades by 0.05 a frame. It
				// switches from enemy[0] to enemy[3] once span is below 90.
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

				// Effect 1 shrinks 16 px a frame while moving 8 px, keeping its centre, and ends
				// at 544 px.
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
				// On the first intro frame only (span 180) the capsules are laid out. The drag
				// point starts at (356,454) and the previous point is set equal to it, so the
				// first capture frame measures zero movement and drains nothing.
				if(detect_mode_effect_span == 180){
					drag_X = 356;/*ドラッグ初期座標*/
					drag_Y = 454;/*ドラッグ初期座標*/
					drag_X_post = drag_X;
					drag_Y_post = drag_Y;
					now_capta = 0;
					// Scripted capsules come from event rows for this scene with column 8 equal to
					// 999 and an item in column 9, stored plus one. A row whose item is already
					// owned is skipped, so that capsule appears only until its item is taken.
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
						// Without that flag no random capsules are placed and slots 1 to 4 are
						// marked empty, so enemy_instanse needs at least five rows here.
						enemy_instanse[1][1] = 0;
					    enemy_instanse[2][1] = 0;
					    enemy_instanse[3][1] = 0;
					    enemy_instanse[4][1] = 0;
					}
				}
				detect_mode_effect_span--;
				if(detect_mode_effect_span == 0){
					/*捕獲モードへ*/
					detect_mode = 2;
					drag_X = 356;/*ドラッグ初期座標*/
					drag_Y = 454;/*ドラッグ初期座標*/
					bgm_play(3,3);
				}
			}else if(detect_mode == 0){/*0:通常モード*/
				// now_bgm holds the table value minus one, so a table value of 999 calls
				// bgm_play(0,2) instead of a track.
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
					// The returned count is multiplied by heal_point and the total is capped at
					// eye_max, so 3 periods at 10 points add 30. The reference time is reset only
					// when something was recovered.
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
					int tmp_movie_ad = access_date_stamina(now_time_value2,14400);
					if(tmp_movie_ad > 0){
						now_time_value2 = nowtimemaker();
						first_access = 1;
					}
				}

				// The shake lasts 25 frames: effect_span drops by 2 from 50, so each 5-wide band
				// of offsets covers 2 or 3 frames. The portrait is drawn 80 px larger than normal,
				// and taps are discarded while the shake runs.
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
	            if(nowScnPeople != 0){
			        drawImageWuah(gl,enemy[nowScnPeople-1][3][0],0,tmp_chr_x,tmp_chr_y,tmp_chr_size,tmp_chr_size,1f);
	            }
	            // Event kind 2 sets effect_mode 6, which also draws effect 4 over the portrait.
	            // Kind 10 sets 4, which only shakes.
	            if(effect_mode == 6){
			        drawImageWuah(gl,effect[4][3][0],0,420,240,256,512,1f);
	            }
				// The throw lasts 30 frames. The item shrinks 14 px a frame while moving 7 px, so
				// its centre stays at (320,440) and it ends at 92 px; it fades out over the last
				// 10 frames.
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
					// effect_mode 3 is picked up further down in this same frame, where the throw
					// is matched against the event table.
					if(throwing_span <= 0){
						effect_mode = 3;
						throwing_span = 0;
					}
				}else if(view_item == 1){
					drawImageWuah(gl,gui[0][3][0],0,0,0,640,1138,0.5f);/*黒背景背景表示*/
					drawImageWuah(gl,item[nowUse][3][0],0,64,184,512,512,1f);/*ドンと大きく所持アイテム表示*/
				}
			}
			// The screen transition lasts 20 frames. Darkness rises 0.1 a frame to 1.0 at spans 11
			// and 10, then falls back, and the scene is swapped at span 10 while the screen is
			// fully dark.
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
		        	if(nowScn == 0){
		        		adv_init = 0;
		        	}
				} else if(effect_span == 10){
					// adv_init 1 marks the next tap as an object tap wherever it lands. Arriving
					// at scene 0 also saves the game.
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

			// Eye cost is the Manhattan distance dragged since the last frame: moving from
			// (356,454) to (366,448) costs 10 + 6 = 16. A capsule can be caught only on a frame
			// with no movement at all.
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
								// The catch box runs from drag_X-72 to drag_X, and the same
								// offsets apply vertically. The break means only the first
								// matching slot is caught.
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
						// Eye is drained only when nowFlg[24] is at least 1. Running out ends
						// capture through the 60-frame closing effect (detect_mode 3).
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
					// The current point becomes the reference for next frame's cost whether or not
					// anything was caught.
					drag_X_post = drag_X;
					drag_Y_post = drag_Y;
				} else if(get_capta_effect == 2){/*捕獲後の効果適用*/
					// Rewards are applied once: the state 2 set at the catch is cleared to 0, and
					// get_capta_effect moves to 3 so this block does not repeat.
					if(enemy_instanse[get_capta_id][1] == 2){
						if(enemy_instanse[get_capta_id][11] == 0){/*経験値*/
							p_exp = p_exp+enemy_instanse[get_capta_id][13];/*経験値獲得*/
							mesTmp = "カプ太の中から<BR>経験値"+enemy_instanse[get_capta_id][13]+"を手に入れた！";
	    				   // Only one level is gained per capture, even if p_exp still meets the
	    				   // new max_exp. The new threshold is p_lv*5 capped at 99, so reaching
	    				   // level 4 makes it 20.
	    				   if(p_lv < p_lv_max){
	    					   if(p_exp >= max_exp){/*経験値がいっぱいになった*/
	    						   p_exp = p_exp-max_exp;/*経験値一巡する*/
	    						   p_lv++;/*レベルup*/
	    						   max_exp = p_lv*5;/*経験値いっぱい変化*/
	    						   if(max_exp > 99){
	    							   max_exp = 99;
	    						   }
								    se_play(62);
	    						   mesTmp = mesTmp + "<BR>レベルが上がった！";
	    						   // Level-up bonuses rotate through grade_up_span 0, 1, 2 and
	    						   // back to 0: +200 eye capacity, 3 less heal_span, then +10
	    						   // money per capsule.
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
	    					    // At the level cap, experience is only clamped to 99.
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
							// capta_get_item holds the item index plus one so that 0 means nothing
							// to show.
							capta_get_item = enemy_instanse[get_capta_id][13]+1;
							nowFlg[enemy_instanse[get_capta_id][5]] = nowFlg[enemy_instanse[get_capta_id][5]]+enemy_instanse[get_capta_id][6];
							now_item_num++;
						}
						enemy_instanse[get_capta_id][1] = 0;
					}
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
			if(nowFlg[6] >= 1){
			    if(eye_now > 0){
				    // Gauge width is eye_now/eye_max of 280 px, so 300 of 600 gives 140 px.
				    // Nothing is drawn at 0 eye.
				    drawImageWuah(gl,gui[6][3][0],0,346,57,(int)((float)(eye_now*1.0)/eye_max*280),32,1f);/*眼のゲージ*/
			    }
			    drawImageWuah(gl,gui[5][3][0],0,240,0,512,128,1f);/*ゲージ枠*/
			}
			drawNumber(gl,gui[2][3][0],p_lv,2,48,12,24);
			drawImageWuah(gl,gui[2][3][0],10,206,10,32,64,1f);/*パラメータ用スラッシュ*/
			drawNumber(gl,gui[2][3][0],p_exp,2,164,12,24);
			drawNumber(gl,gui[2][3][0],max_exp,2,220,12,24);
			drawNumber(gl,gui[2][3][0],p_money,4,42,54,24);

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
				if(effect_mode != 1 && detect_mode == 0){
					// The item bar is hidden on scenes 0, 13 and 24, and until the first tap after
					// a switch.
					if(nowScn != 0 && nowScn != 24 && nowScn != 13 && adv_init == 0){
						view_item_num = 0;
						tmp_page_num = page_num;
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
						if(now_item_num > 4){
						    if(page_num != 0){
							    drawImageWuah(gl,gui[7][3][0],0,20,950-adjust_old,128,128,1f);/*前ページボタン*/
						    }
						    if(page_num < (now_item_num-4)){
							    drawImageWuah(gl,gui[8][3][0],0,518,950-adjust_old,128,128,1f);/*次ページボタン*/
						    }
						}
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

			if(detect_mode == 2){
				if(btn_push == 1){
					if(get_capta_effect == 3){
					    get_capta_effect = 0;
						capta_get_item = 0;
						mes_open = 0;
						levelup_flg = 0;
					} else {
						if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 50)) {
							detect_mode = 3;
							detect_mode_effect_span = 60;
							se_play(37);
						}
					}
					btn_push = 0;
                }
			} else if(detect_mode == 1){
				// A tap skips the intro only once span is below 179, which guarantees the span-180
				// layout has already run. Zeroing the span stops the intro branch from drawing
				// again.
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
				// For thrown-item events, column 8 minus one must equal nowUse, or 997 matches any
				// item. Rows with 998 or 999, and talk steps other than 0, are excluded. Kinds 5,
				// 6 and 7 in column 19 also require the flag in column 12 to be 0, 1 or 2.
				if(effect_mode == 3){/*投擲後のイベント判定*/
					effect_mode = 0;
					for(int i=0;i<event_data_leng;i++){
						if(event_data[i][0] == nowScn && (event_data[i][6] <= nowFlg[event_data[i][5]] &&
								 nowFlg[event_data[i][5]] <= event_data[i][7]) &&
								 (event_data[i][8]-1 == nowUse || event_data[i][8] == 997) && event_data[i][8] != 999 && event_data[i][8] != 998 && event_data[i][23] == 0){
							if((event_data[i][19] < 5) || ((event_data[i][19] == 5 && nowFlg[event_data[i][12]] == 0) || (event_data[i][19] == 6 && nowFlg[event_data[i][12]] == 1) || (event_data[i][19] == 7 && nowFlg[event_data[i][12]] == 2))){
							// Any break here stops the scan of the whole table, not just this row,
							// so the first qualifying row decides the outcome. A row granting an
							// item already owned does nothing, so such events fire once.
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
								// Column 10 consumes an item stored plus one, or as 998 charges
								// heal_prise with money floored at 0. Column 11 consumes a second
								// item.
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
							nowScnMiniwindow = event_data[i][24];
							// Column 17: 1 continues the talk chain on the next tap and blocks
							// going back; 2 starts the capture intro when nowFlg[6] is at least 1;
							// 3 blocks going back; 4 sets scene_mode 3.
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
							    scene_mode = 3;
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
							// Column 19 picks the presentation: 1 is a transition to column 21,
							// applied at mid-fade; 2 or 10 a message with shake; 3 a message over
							// a darkened background; 4 a full eye restore. Any other value is a
							// plain message, where 8 and 11 pick window styles 1 and 2 and 9
							// resets the talk step.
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
								// A nonzero column 20 offers a choice between columns 21 and 22.
								// Column 21 equal to 99 resets data and restarts the tutorial.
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
					// Whether or not a row matched, the thrown item is deselected and the enlarged
					// view is closed.
					view_item = 0;
					nowUse = 0;
				}else if(effect_mode == 0 || effect_mode == 5){
					if(btn_push == 1){
                    /*
					 * 入力内容の判定（テキストボックス開いている場合）
					 */
					if(mes_open == 1){
						 adv_init = 0;
						 // With mes_continue set, a tap advances the talk chain; otherwise it only
						 // closes the message.
						 if(mes_continue == 1){
							 btn_push = 0;
							 tmp_go_check = 1;
							 // The choice buttons are drawn at x 120 and 400, 120 px wide. The hit
							 // ranges 60–119 and 200–259 are the same spans at the half-scale X
							 // used by adjust_tap.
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
							 // Continuation rows need column 8 equal to 0 and column 23 equal to
							 // the current talk step, which kind 1 in column 17 increments.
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
									    scene_mode = 3;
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
								if(nowScn == 9999){/*ゲームクリア*/
	                                game_clear = 1;
								}
							 }
							 }
						} else {
							 mes_open = 0;
							 btn_push = 0;
						}
					} else if(scene_mode == 4){/*ダイヤル画面*/
						curX = 0;
					    curY = 0;
						// Only taps with adjusted Y below 288 reach the dial.
						if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 288)) {
							curX = adjust_tap(btn_X-adjust_X);
						    curY = adjust_tap(btn_Y-adjust_Y);
						}

						btn_push = 0;
						btn_X = 0;
						btn_Y = 0;
					    // Each dial wheel counts 0 to 9 and wraps. After every tap the digits form
					    // a number, so 1, 2, 0, 7 gives 1207, and matching dial_ans opens scene 16
					    // and adds one to nowFlg[4].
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
				            tmp_bg = dial_num1*1000;
				            tmp_bg = tmp_bg+(dial_num2*100);
				            tmp_bg = tmp_bg+(dial_num3*10);
				            tmp_bg = tmp_bg+dial_num4;

					        if(tmp_bg == dial_ans){/*正解！*/
					        	nowScn = 16;
					            nowScnBg = 16;
					            nowFlg[4] = nowFlg[4]+1;
					            scene_mode = 0;
					            se_play(5);
					        }

						}
					} else {
                    curX = 0;
                    curY = 0;
                    itmSel = 0;/*選択肢指定*/
                    // The first tap after a scene switch is taken as an object tap even inside the
                    // button bands.
                    if(adv_init == 1){
    				    curX = (adjust_tap(btn_X-adjust_X));
    					curY = (adjust_tap(btn_Y-adjust_Y));
    					adv_init = 0;
    				} else if((adjust_tap(btn_Y-adjust_Y) >= 0) && (adjust_tap(btn_Y-adjust_Y) < 50)) {/*カプ太捕獲ボタン*/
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
					   // Item bar hit test: slot n spans 10+80n to 60+80n, half of the drawn
					   // 20+160n with 128 px width. page_num owned items are skipped first,
					   // matching the drawing loop.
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
                        if(itmSel == 0){
    				        if((50 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<390){/*通常のオブジェクトタップ時のY軸*/
    					        curX = adjust_tap(btn_X-adjust_X);
    						    curY = adjust_tap(btn_Y-adjust_Y);
    						    adv_init = 0;
    				        }else if((411 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=475){/*下部ボタンのY軸*/
							    if((135 <= adjust_tap(btn_X-adjust_X)) && (adjust_tap(btn_X-adjust_X))<=199){
							      if(view_item == 0){
								    if(return_guard == 0){/*戻り禁止中は戻れない*/
								      // Back goes to scene 13 instead of home once nowFlg[0]
								      // reaches 71. Both routes use the 20-frame transition.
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
								    // Paging moves one item at a time. With 6 owned items page_num
								    // ranges from 0 to 2, keeping four on screen.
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
				                // The ad button is acted on only while first_access is 1, matching
				                // when it is drawn.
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
					btn_push = 0;
					btn_X = 0;
					btn_Y = 0;
					if(view_item == 0){
					if(itmSel == 0){
						// A tap at X or Y exactly 0 counts as no tap, because 0 is the "none"
						// value of curX and curY.
						if(curX != 0 && curY != 0){
						if(nowUse != 0){
							mes_open = 1;
						}
					    for(int i=0;i<event_data_leng;i++){
							 // Tap rows match on scene; on a box in columns 1–4, where four 9999
							 // values mean anywhere; on the flag range; on column 8 equal to
							 // nowUse, or 998 when money covers heal_prise; and on the current
							 // talk step.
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
								    scene_mode = 3;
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
						if(itm[itmSel-1] == 1){
							view_item = 1;
							nowUse = itmSel-1;
							se_play(38);
						}
					}
				    }else if(itmSel == 0){
						// While an item is enlarged, a tap looks up its description in rows with
						// scene 99 and column 8 equal to nowUse. Here the flag is added before the
						// item checks, so it is kept even if a check breaks.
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
								    scene_mode = 3;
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
				    	// Tapping the already selected item throws it; tapping another owned item
				    	// only selects it.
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
			// game_clear sends play to the credits screen on the same frame it is set.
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

			// Each pack is offered only while the balance is at or below its limit, so the bought
			// amount stays under the 9999 cap: 7000 + 1200 = 8200.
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

			if(btn_push == 1){
			 // While the info overlay is open, any tap only closes it.
			 if(cm_info == 0){
			 if((52 <= adjust_tap(btn_Y-adjust_Y)) && (adjust_tap(btn_Y-adjust_Y))<=116){
				// buy_flg is set before purchaseButtonPushed, so further purchase taps are ignored
				// while it stays 1.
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
			 // While the staff overlay is open, any tap only closes it.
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
			drawImageWuah(gl,effect[3][3][0],1,tap_effect_x-adjust_X-(tap_effect_size/2),tap_effect_y-adjust_Y-(tap_effect_size/2),tap_effect_size,tap_effect_size,0.9f);/*タップエフェクト*/
			drawImageWuah(gl,effect[3][3][0],0,tap_effect_x-adjust_X-(32),tap_effect_y-adjust_Y-(32),64,64,0.9f);/*タップエフェクト*/
			// The ring grows 6 px while span drops 2 per frame. With a maximum of 20 it lasts 10
			// frames and ends at 92 px.
			tap_effect_size = tap_effect_size+6;
			tap_effect_span = tap_effect_span - 2;
        }

		/*左右の余白を塗りつぶす*/
		if(adjust_width > 0){
			drawImageWuah(gl,gui[0][3][0],0,0-adjust_width,0,adjust_width,screenY,1f);
			drawImageWuah(gl,gui[0][3][0],0,640,0,adjust_width,screenY,1f);
		}

	}

}
