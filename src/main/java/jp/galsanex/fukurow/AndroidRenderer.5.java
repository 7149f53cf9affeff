package jp.galsanex.fukurow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer for the game view. It also owns the sound players and the game state that dataSave
 * and SaveDataLoad keep in preferences.
 */
public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer{
	private Context context;
	public AndroidGLview parentView;

	
	int movie_ad_state = 0;
	
	
	//画像・テキストの管理データ
	int[][][] bg;
	int[][][] gui;
	int[][][] symbol;
	String[] textdata_src;
	String[] textdata_color;
	int[][] textdata ;
	int loaded_text_num;
	
	String textdata_s_src;
	
	
	MediaPlayer[] bgm_hold;
	int bgm_start_ok;
	SoundPool se_hold; 
	
	int[] bgm_state;
	int[] bgm_res_num;
	String[] bgm_name;
	int bgm_lotate;
	int bgm_max;
	int se_max;	
	int[] seID;
	int adjust_width;

	int wv_ad_state;

	String user_id;

	
	//保存するデータ
	
	String now_time_value;
	String now_time_value2;
	String now_time_value3;
	String now_time_value4;
	String now_time_value5;
	String now_time_value6;
	int access_year;
	int access_month;
	int access_day;
	int pay_state;
	
	int first_access;
	int double_buying;
	
	
	String readData2;

	
	//各種保持データ
	int every_first_access;
	int sound_mode;
	int nowScn;
	int nowScnBg;
	int nowScnBg_tmp;
	int[] nowFlg;
	int nowUse;
	int item_max;
	int[] itm;
	int now_item_num;
	int now_bgm;
	int p_lv;
	int p_exp;
	int max_exp;
	int p_money;
	int get_money_plus;
	int eye_max;
	int eye_now;
	int grade_up_span;
	int heal_span;
	int return_guard;
	int adv_init;
	
	Sprite2d[] symbolSprite;
	Sprite2d textSpriteS;
	Sprite2d[] textSprite;


	// 分割画像の result_img 番目のコマを描画する
	void drawImageWuah(GL10 context ,int imgsrc ,int result_img ,int view_x, int view_y ,int view_w ,int view_h,float alpha){
 
		 int tmp_get_x = 0;
		 int tmp_get_y = 0;
		 		 
		 
		 if(result_img < symbol[imgsrc][12][0])
		 {
			 tmp_get_x = result_img;
			 tmp_get_y = 0;			 
		 }
		 else
		 {
			 
			 // Frames are numbered row by row, with symbol[imgsrc][12][0] frames per row. With 4
			 // per row, frame 6 is row 1, column 2, so texX = 2 * frame width. For non-negative
			 // indexes both branches equal index / cols and index % cols.
			 tmp_get_y = (int)Math.floor(result_img / symbol[imgsrc][12][0]);
			 tmp_get_x = result_img - (symbol[imgsrc][12][0] * tmp_get_y) ;
	
		 }
		 
		 
		 symbolSprite[imgsrc].texX = symbol[imgsrc][9][0] * tmp_get_x;
		 // texY starts on the frame's last pixel row and texHeight is negative (1 - h), so the
		 // source rectangle is read upward from the bottom of the frame.
		 symbolSprite[imgsrc].texY = symbol[imgsrc][10][0] * (tmp_get_y + 1) - 1;
		 symbolSprite[imgsrc].texWidth = symbol[imgsrc][9][0];
		 symbolSprite[imgsrc].texHeight = symbol[imgsrc][10][0] * -1 + 1;
		
		 symbolSprite[imgsrc].width = adjustSw(adjust_s(view_w));
		 symbolSprite[imgsrc].height = adjustSh(adjust_s(view_h));
		 symbolSprite[imgsrc].pos_x = adjustPx(adjust_s(view_x)) + adjust_width;
		 symbolSprite[imgsrc].pos_y = adjustPy(adjust_s(view_y),adjustSh(adjust_s(view_h)));		 
		 // A float alpha of 0 to 1 becomes 0 to 10 by truncation: 0.55 gives 5.
		 symbolSprite[imgsrc].alpha = (int)(10 * alpha);
		 
		 
		 symbolSprite[imgsrc].draw(context);

	}

	

	
	//切り取り
	
	void drawImageWuahMask(GL10 context ,int MASK_src ,int cut_x, int cut_y ,int view_x, int view_y ,int view_w ,int view_h,float alpha){

		 int tmp_get_x = 0;
		 int tmp_get_y = 0;
		 		 
		 
		tmp_get_x = cut_x;
		tmp_get_y = cut_y;
		 		 
		 
		symbolSprite[MASK_src].texX = tmp_get_x;
		// The cut is given in source pixels. It uses the same upward read as drawImageWuah,
		// starting at cut_y + view_h with height -view_h, and the screen size is the cut size
		// scaled.
		symbolSprite[MASK_src].texY = tmp_get_y + view_h;
		symbolSprite[MASK_src].texWidth = view_w;
		symbolSprite[MASK_src].texHeight = view_h * -1;

		symbolSprite[MASK_src].width = adjustSw(adjust_s(view_w));
		symbolSprite[MASK_src].height = adjustSh(adjust_s(view_h));
		symbolSprite[MASK_src].pos_x = adjustPx(adjust_s(view_x)) + adjust_width;
		symbolSprite[MASK_src].pos_y = adjustPy(adjust_s(view_y),adjustSh(adjust_s(view_h)));		 
		symbolSprite[MASK_src].alpha = (int)(10 * alpha);
		 
		 
		symbolSprite[MASK_src].draw(context);

	}
	
	
	void drawTextWuah(GL10 context, String textsrc, int draw_size, String draw_color, int view_x, int view_y, int em, int mode) {
		int loaded_num = 0;
		int loaded_chk = 0;

		   
		if(mode == 1)
		{
			
			// Mode 1 caches one texture per (text, color, size, em) in slots 0..loaded_text_num-1.
			// New text takes the next slot and nothing is evicted, so the arrays' length bounds
			// how many distinct strings can be drawn.
			for(int i = 0;i < loaded_text_num;i++)
			{
				if(textdata_src[i].equals(textsrc) && textdata_color[i].equals(draw_color) && (textdata[i][0] == draw_size) && (textdata[i][1] == em) )
				{
					loaded_num = i;
					loaded_chk = 1;
				}
			}			
			
			
			
			if(loaded_chk == 1)
			{
				int size_h = (int)textSprite[loaded_num].height;
				// Text positions go through adjustPx/adjustPy without adjust_s, unlike the image
				// draws.
				textSprite[loaded_num].pos_x = adjustPx(view_x) + adjust_width;
				textSprite[loaded_num].pos_y = adjustPy(view_y,size_h);
				textSprite[loaded_num].draw(context);					
				
				
				
			}else{
				loaded_num = loaded_text_num;
				textdata_src[loaded_num] = textsrc;
				textdata_color[loaded_num] = draw_color;
				textdata[loaded_num][0] = draw_size;
				textdata[loaded_num][1] = em;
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
			
			// Other modes share the single textSpriteS keyed on the text alone. The same text with
			// a new size or color reuses the old texture, and textdata_s_src must be non-null
			// before the first call.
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
				
				// The previous texture is deleted before a new one replaces it in this single
				// slot.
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
	

	
	void drawNumber(GL10 context, int img_src, int number, int max_length,int draw_x,int draw_y,int draw_em){
		

    	int p_score_len;
		String p_score_temp_txt;
		String p_score_temp_contxt;
		
		
		p_score_temp_contxt = String.valueOf(number);
		p_score_len = p_score_temp_contxt.length();
		
		
		
		for(int i = 0;i < max_length;i++)
		{			
	    	// Leading columns are padded with frame 0. 42 with max_length 5 draws frames
	    	// 0,0,0,4,2.
	    	if(i < max_length - p_score_len )
	    	{
				drawImageWuah(context, img_src,0,i * draw_em +draw_x, draw_y, symbol[img_src][9][0], symbol[img_src][10][0],1.0f);    		
	
	    	}else{
	    		// Takes the digit aligned with column i. If the number has more digits than
	    		// max_length, the offset is negative and only the last max_length digits show:
	    		// 12345 with max_length 3 draws 345. A negative number reaches parseInt with "-"
	    		// and throws NumberFormatException.
	    		p_score_temp_txt = p_score_temp_contxt.substring(i-(max_length - p_score_len), (i-(max_length - p_score_len))+1);
				drawImageWuah(context, img_src,Integer.parseInt(p_score_temp_txt),i * draw_em +draw_x, draw_y, symbol[img_src][9][0], symbol[img_src][10][0],1.0f);    		
	    	}  
		}
	}
	
	/////////////////////////////////////////////////////////////////
	////////////////////////////BGM・SE処理////////////////////////
	////////////////////////////////////////////////////////////
	
	
	
	private void bgmPerse(String fileName){

        int resId;
        String TAG5 = "bgmstart";
        String addstr = "";
        addstr = openAsesetTxt(fileName);
        // The asset lists raw resource names separated by "/". Only the first three are loaded,
        // one per slot, and bgm_lotate wraps back to 0 after the third. bgm_name needs room for
        // every name.
        String[] tmpArray = addstr.split("/");
        
        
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
				bgm_res_num[i] = (int) i;			
				bgm_state[i] = 0;	    	
				bgm_lotate++;		
			
				if(bgm_lotate == 3)
				{
					bgm_lotate = 0;
				}
			
			}
            
	    }
        // bgm_play does nothing until this flag is set here.
        bgm_start_ok = 1;  
        
	}
	
	
	
	private void sePerse(String fileName){
		
        int resId;
		String addstr = "";
        addstr = openAsesetTxt(fileName);
        String[] tmpArray = addstr.split("/");
        
        se_max = tmpArray.length;
        
        // The pool allows up to 100 simultaneous streams.
        se_hold = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);	


	    for(int i = 0; i<tmpArray.length; i++)
	    {	    	
			resId = context.getResources().getIdentifier(tmpArray[i], "raw", context.getPackageName());		
			seID[i] = se_hold.load(context, resId, 1);		
            
	    }
	
	}

	
    public void bgm_play(int bgm_src_num,int stop_flg){
    	
    	int resId;
    	
    	int load_need = 1;
    	int bgm_num = 0;
    	
    	String TAG5 = "bgmstart";
    	
    	if(bgm_start_ok == 1)
    	{
    		

    		Log.i(TAG5, String.valueOf(bgm_src_num) +"/"+ String.valueOf(stop_flg));
    		
    		
        	
        	// Three MediaPlayer slots cache tracks. bgm_res_num says which track each slot holds.
        	// A track not held goes into slot bgm_lotate, which replaces slots in turn.
        	for(int i2 = 0;i2 < 3;i2++)
        	{
        		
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
    			
    			if(bgm_state[bgm_num] == 1)
    			{
    				
    				// On a slot already marked as playing, stop_flg 1 or more pauses it and 0
    				// resumes it.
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
        					if(sound_mode == 0)
        					{
        						

            					if(load_need == 1)
        						{
            						Log.i(TAG5, "tuika");
                					bgm_res_num[bgm_num] = bgm_src_num;    						
                					// The old player is released before its slot is refilled. The
                					// new one starts unmarked, so the state written below decides
                					// it.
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
    						
    					}
    					
    				}

    				
    			}else{
    				
    				
    				// Starting a track from an idle slot first pauses every slot marked as
    				// playing, so at most one slot is marked as playing afterward.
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
    				
    				
    				
    				// stop_flg 2 only stops the others, 3 rewinds before playing, and anything
    				// else plays from the current position. Nothing starts unless sound_mode is 0.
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
    
    public void se_play(int se_num){
        // Full volume on both channels, priority 0, no loop, normal rate.
        se_hold.play(seID[se_num],1f,1f,0,0,1f);
    }
    
    void se_stop(){
    	se_hold.stop(seID[16]);
    	
    	for(int i = 0;i < se_max;i++)
    	{
    	   se_hold.stop(seID[i]);
    	}    	
    }
    
    
	private int randomizer(int max_num) {
		int return_value = 0;
		Random rnd = new Random();	
		// Returns 1..max_num inclusive, and max_num must be at least 1.
		return_value = rnd.nextInt(max_num)+1;

		return return_value;
	}
    
    
	void SaveDataLoad(){
		String[] tmpArray;
		String readData = "";
		String TAG3 = "saveDataLoad";
		int d_base_inc = 0;

		
		SharedPreferences pref = context.getSharedPreferences("pref", MODE_PRIVATE);			
		readData = pref.getString("savedata", "");
			
		// With no saved record, nothing is parsed and every field keeps its current value.
		// adv_init is reset only after a full load.
		if(readData.equals(""))
		{

			
		}else{
			
			readData2 = readData;
			
			Log.i(TAG3,readData);
			
			// Field layout: 0 ad state, 1-6 time strings, 7-9 access date, 10-14 account fields,
			// 15-30 game state, 31-55 the 25 flags, and from 56 one value per item. It must match
			// dataSave's order exactly. String fields must not contain commas.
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
					d_base_inc = i + 31;
					nowFlg[i] = Integer.parseInt(tmpArray[d_base_inc]);		
				}
				

				// Reads item_max values from 56 on. A save written with fewer items throws
				// ArrayIndexOutOfBoundsException.
				for(int i = 0;i < item_max;i++)
				{
					d_base_inc = i + 31 + 25;
					itm[i] = Integer.parseInt(tmpArray[d_base_inc]);		
				}
				
				adv_init = 0;
			
		}
		Log.i(TAG3,"end");		

    }
	
	void dataSave()
	{
		
		// user_id is cleared first, so field 13 of every saved record is empty.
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
		// commit writes synchronously, so the record is stored when this returns.
		e.commit();

	}	
	
	

	
	void accessReview(){
		
		String review_url = "https://play.google.com/store/apps/details?id=jp.galsanex.fukurow&hl=ja";
		parentView.accessURI(review_url);
		}	
	
	
	
	
	void accessWuah(){
		
		String review_url = "http://maker.example/";
		parentView.accessURI(review_url);
		}	
	
	
	String encode_URL(String before) {
		String after;

		try {
		// Form encoding, so a space becomes "+". A failure returns an empty string.
		after = URLEncoder.encode(before, "utf-8");  // 引数をUTF-8でエンコード
		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		after = "";  // エラーの場合は、空文字にする。
		}
		return after;
		}
	
	void wvSwitch(int self,int command){
		
		// Acts only on a state change. Repeating a command, or any other command value, does
		// nothing.
		if(wv_ad_state == 0 && command == 1)
		{
			parentView.showWVfar();
			wv_ad_state = 1;	
		}else if(wv_ad_state ==1 && command == 0){
			parentView.invisibleWVfar();
			wv_ad_state = 0;
		}
	} 	

	
	public void localNotificate(int self , int fire_minite, String message, String bottunname) {
		
		parentView.localNotificate(self,fire_minite,message,bottunname);
	}	
	
	
	
	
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
				
				if(align == 0)
				{
					// Centers the row in 320 units: gap = (320 - width*cols)/(cols+1) and outer
					// margin = gap/2. Width 60 with 4 columns gives gap 16, margin 8, x = src_x +
					// 8 + 76*col.
					inner_margin_x = (320 - (width * cols)) / (cols+1);
					outer_margin = (inner_margin_x/2);
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;
				}else if(align == 1){
					place_x =  src_x + outer_margin + (width+inner_margin_x)*x;	
				}else if(align == 2){
					// Align 2 mirrors the columns from the right edge at 320.
					place_x =  src_x +320 - (outer_margin + width + (width+inner_margin_x)*x);	
				}
				
				// Owned cells use bg[gui_num_start+1]. Others use bg[gui_num_start], and only in
				// mode 0. Drawing stops after array_max cells.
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


	void MakeList(GL10 ctx, int mode, int align , int outer_margin , int inner_margin_x , int inner_margin_y , int rows , int cols , int src_x, int src_y, int width, int height, int gui_num_start,int[] item_array,int array_max,int counter,int gui_num_none) {		

		// counter is the first cell index, so array_max is an absolute index, and each cell uses
		// gui[gui_num_start + its index] whether drawn or not.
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
					// Here gap = (320 - width*cols)/cols with half a gap at each end. Width 60
					// with 4 columns gives x = 10, 90, 170, 250, leaving 10 on both sides.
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
					
					// Cells are drawn at the image's own frame size. width and height only space
					// the grid.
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
	
}
