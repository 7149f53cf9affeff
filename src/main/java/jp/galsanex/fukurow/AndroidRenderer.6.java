package jp.galsanex.fukurow;

import android.app.Activity;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {

	int curX, curY, buy_flg, first_access, itmSel, nowScn, nowScnBg, nowScnBg_tmp, nowUse, nowScnPeople, nowScnMiniwindow, now_item_num, tab_num, page_num, page_window, ending_progress, ending_span, opening_progress, opening_span, time_span, detect_mode, detect_mode_effect_span, p_lv, p_lv_max, p_exp, max_exp, p_money, get_money_plus, eye_max, eye_now, grade_up_span, heal_span, heal_point, heal_prise, tap_effect_span, tap_effect_span_max, tap_effect_x, tap_effect_y, effect_mode, view_item, get_capta_id, get_capta_effect, get_capta_effect_span, levelup_flg, throwing_span, capta_get_item, talk_adhoc_count, window_mode, cm_info, Full_ad_state, pay_state, sound_mode, nextScn_another, now_bgm, nextScn, adv_init, select_exist, scene_mode, mes_continue, mes_open, return_guard, double_buying, alertExist;
	int display_data[][], item_max, event_data[][], display_data_leng, event_data_leng, buiing;
	int itm[]; String now_time_value2, user_id;
	String mesTmp;
	int nowFlg[];
	public jp.galsanex.fukurow.AndroidGLview parentView;
	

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
		String now_date;
		int now_date_int1 = (yearmaker() * 10000) + (monthmaker() * 100) + daymaker();
		int now_date_int2;
		int now_date_int3 = hourmaker();

		if (now_date_int3 == 0) {
			now_date_int2 = (minutemaker() * 100) + secmaker();
			String now_date_tail = "000" + now_date_int2;
			now_date = now_date_int1 + "00" + now_date_tail.substring(now_date_tail.length() - 4);
		} else {
			now_date_int2 = (now_date_int3 * 10000) + (minutemaker() * 100) + secmaker();
			if (now_date_int2 < 100000) {
				now_date = now_date_int1 + "0" + now_date_int2;

			} else {
				now_date = "" + now_date_int1 + now_date_int2;
			}

		}
		return now_date;
	}

	int yearmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_year;

		now_year = calendar.get(Calendar.YEAR);

		return now_year;
	}

	int monthmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_month;

		now_month = calendar.get(Calendar.MONTH) + 1;

		return now_month;
	}

	int daymaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_day;

		now_day = calendar.get(Calendar.DAY_OF_MONTH);

		return now_day;
	}

	int hourmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_hour;

		now_hour = calendar.get(Calendar.HOUR_OF_DAY);

		return now_hour;
	}

	int minutemaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_minute;

		now_minute = calendar.get(Calendar.MINUTE);

		return now_minute;

	}

	int secmaker() {
		long initTime = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(initTime);
		int now_sec;

		now_sec = calendar.get(Calendar.SECOND);

		return now_sec;

	}

	// Number of stamina_src-second periods elapsed since old_time (yyyyMMddHHmmss)
	int access_date_stamina(String old_time, int stamina_src) {
		long old_time_int = Long.valueOf(old_time);

		int now_access_date_y, now_access_date_m, now_access_date_d, now_access_date_h, now_access_date_mn, now_access_date_s;

		int old_time_int_y = (int) Math.floor(old_time_int / 100L / 100000000L);

		int old_time_int_m = (int) Math.floor(old_time_int / 100000000L) - old_time_int_y * 100;

		int old_time_int_d = (int) Math.floor(old_time_int / 1000000L) - (old_time_int_y * 10000 + old_time_int_m * 100);

		int old_time_int_h = (int) Math.floor(old_time_int / 10000L) - (old_time_int_y * 1000000 + old_time_int_m * 10000 + old_time_int_d * 100);

		long tmp_old_time_int_y = 100000000L * old_time_int_y;
		long tmp_old_time_int_m = 1000000 * old_time_int_m;

		long tmp_old_time_int_mn = (long) Math.floor(old_time_int / 100L)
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

		calendar.set(now_access_date_y, now_access_date_m - 1, now_access_date_d, now_access_date_h, now_access_date_mn, now_access_date_s);
		now_date = calendar.getTimeInMillis();

		calendar.set(old_time_int_y, old_time_int_m - 1, old_time_int_d, old_time_int_h, old_time_int_mn, old_time_int_s);
		old_date = calendar.getTimeInMillis();

		int divide_time = (int) ((now_date - old_date) / 1000L);
		int stamina_plus = divide_time / stamina_src;

		return stamina_plus;
	}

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

	
	String event_message[][];
	

	void scenarioPerse(String fileName) {
		String[] tmpArray = openAsesetTxt(fileName).split("/");
		for (int i = 0; i < tmpArray.length - 1; i++) {
			Log.i("Debug_ed3:", String.valueOf(i));
			String[] tmpLineArray = tmpArray[i + 1].split(",");
			event_message[i][0] = tmpLineArray[22];
			event_message[i][1] = tmpLineArray[24];
			event_message[i][2] = tmpLineArray[26];
			event_data[i][0] = Integer.valueOf(tmpLineArray[0]);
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

	

	void displayPerse(String fileName) {

		String[] tmpArray = openAsesetTxt(fileName).split("/");
		for (int i = 0; i < tmpArray.length; i++) {
			String[] tmpLineArray = tmpArray[i].split(",");

			display_data[i][0] = Integer.parseInt(tmpLineArray[0]);
			display_data[i][1] = Integer.parseInt(tmpLineArray[1]);
			display_data[i][2] = Integer.parseInt(tmpLineArray[2]);
			display_data[i][3] = Integer.parseInt(tmpLineArray[3]);
			display_data[i][4] = Integer.parseInt(tmpLineArray[4]);
			display_data[i][5] = Integer.parseInt(tmpLineArray[5]);
			display_data[i][6] = Integer.parseInt(tmpLineArray[6]);
			display_data[i][7] = Integer.parseInt(tmpLineArray[7]);
			display_data[i][8] = Integer.parseInt(tmpLineArray[8]);
			display_data[i][9] = Integer.parseInt(tmpLineArray[9]);
			display_data[i][10] = Integer.parseInt(tmpLineArray[10]);
			display_data[i][11] = Integer.parseInt(tmpLineArray[11]);
			display_data_leng++;
		}
	}

	void accessTwitter(String message) {
		String twitter_url = "http://twitter.com/home?status=+";
		String e_message = encode_URL(message);
		String urlv = twitter_url + e_message;
		parentView.accessURI(urlv);
	}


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
	
	
	public  void setFulladstate(int v2){
		   
			Full_ad_state= v2;
		   
	   }

	
	public void switchNotification(int regist_mode) {
		parentView.switchNotification(regist_mode);
	}
	
	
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
	
	public void purchaseButtonCanselld(){
		
		SaveDataLoad();
		double_buying = 0;
		buy_flg = 0;
		dataSave();
	}
	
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
	
	
	String alertTitle;
	String alertMes;
	
	public void alertShow(String title,String message){

		alertTitle = title;
		alertMes = message;
		
		alertExist = 1;
	}
	
	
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
		
		
		bgm_play(0, 2);
		
	}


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
	
	
	public void interstitialAdPlaying(){
		
		sound_mode =1;
		bgm_play(0, 2);
		
		AdColonyV4VCAd start_ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");

		start_ad.show();

	}

	

	public void interstitialDidClose(){
		first_access=0;
			
		sound_mode =0;
		bgm_play(now_bgm, 0);
		
		now_time_value2 = nowtimemaker();
		
		dataSave();
	}

	public void interstitialDidCompletion(){

		p_money += 60;
		
		first_access = 0;
		
		now_time_value2 = nowtimemaker();
	
		dataSave();
			
		sound_mode =0;
		bgm_play(now_bgm, 0);


	}

}
