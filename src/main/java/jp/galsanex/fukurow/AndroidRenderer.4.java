package jp.galsanex.fukurow;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AndroidRenderer extends Activity implements GLSurfaceView.Renderer {

	int screenX;
	int screenY;
	float magnification;
	float magnification_tap;
	int adjust_width;
	int adjust_width_tap;
	
	private Context context;
    
    int btn_push;
    int r_btn_push;
    int dp_mode;
    
    int btn_X;
    int btn_Y;
    int btn_pX;
    int btn_pY;
    
    int drag_mode;
    int drag_X;
    int drag_Y;
    
    int first_access;
    int access_year;
    int access_month;
    int access_day;
    String now_time_value;
    String now_time_value2;
    String now_time_value3;
    String now_time_value4;
    String now_time_value5;
    String now_time_value6;
    
    private void stress_controll(){
    }
    
    String mesTmp;
    
    int nowFlg[];
    int itm[];
    int item_max;

    public void onSurfaceChanged( GL10 gl, int width, int height )
    {
        gl.glViewport( 0, 0, width, height );
        gl.glMatrixMode( GL10.GL_PROJECTION );
        // Origin is bottom-left with y going up, which is why adjustPy flips y.
        GLU.gluOrtho2D( gl, 0.0f, width, 0.0f, height );
        
        screenX = width;
        screenY = height;
        
        // fit the 640x960 layout into the screen, centering horizontally on wide screens
        float tmpMagX = width / 640.0f;
        float tmpMagY = height / 960.0f;
        // Wider than 2:3 means height limits the scale. For 1200x960, magnification is 1.0 and
        // adjust_width is (1200-640)/2 = 280. magnification_tap is always twice magnification, so
        // both offsets match: (1200-2.0*320)/2 = 280.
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

    public void onSurfaceCreated( GL10 gl, EGLConfig config )
    {

        gl.glClearColor( 1.0f, 1.0f, 1.0f, 1.0f );
        
        gl.glDisable( GL10.GL_DITHER );
        gl.glEnable( GL10.GL_DEPTH_TEST );//3D
        gl.glEnable( GL10.GL_TEXTURE_2D );

        
        gl.glEnable( GL10.GL_ALPHA_TEST );

        gl.glEnable( GL10.GL_BLEND );
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
        
        Log.i("error:","s check 9");

        // The data files are parsed before flags and items are reset to 0.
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
      	
        // nowFlg must hold at least 100 entries, and itm at least item_max.
        for(int i=0;i<100;i++){
        	nowFlg[i]=0;
        }

        for(int ii=0;ii<item_max;ii++){
        	itm[ii]=0;
        }
        
        mesTmp="";

        first_access = 1;
        
        Log.i("se_error","s60");
        
        access_year = yearmaker();
        access_month = monthmaker();
        access_day = daymaker();
        now_time_value = nowtimemaker();
        now_time_value2 = nowtimemaker();
        now_time_value3 = nowtimemaker();
        now_time_value4 = nowtimemaker();
        now_time_value5 = nowtimemaker();
        now_time_value6 = nowtimemaker();
        
        Log.i("se_error","s61");
        
        reset_data(0);
        SaveDataLoad();
        
        // These run after SaveDataLoad, so the current date is what remains, whatever the two
        // calls before set.
        access_year = yearmaker();
        access_month = monthmaker();
        access_day = daymaker();
        
    }

    int[][][] enemy;
    int[][][] bg;
    int[][][] gui;
    int[][][] item;
    int[][][] effect;
    int[][][] symbol;
    int[][][][] anime;
    
    int[] result_anime;
    
    String[] symbol_filename;
	Sprite2d[] symbolSprite;
    
    /**
     * Loads the game data file: records are separated by "/", fields by ",".
     */
    private void gameDataLoad(GL10 gl,String fileName){
        // Line breaks are removed when the file is read, so "/" alone separates records. An empty
        // file gives one empty record that matches no kind.
        String[] tmpArray = openAsesetTxt(fileName).split("/");
        
        // index of the next CUTDETAIL record of the current animation
        int zz =0;
        
        for( int i = 0; i<tmpArray.length; i++)
        {
            String[] tmpLineArray = tmpArray[i].split(",");
            
            if(tmpLineArray[0].equals("ENEMY")){
            	// The id indexes the array directly. An id outside the array, or a field that is
            	// missing or not a number, throws and ends the whole load. Field 2 is not read.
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
            		int nm = 11+z+1;
            		
                    Log.i("Debug_op7:",String.valueOf(nm));
                    Log.i("Debug_op7b:",tmpLineArray[nm]);
                    Log.i("Debug_op7b_name:",symbol_filename[x]);
                    
            		symbol[x][15][z] = Integer.parseInt(tmpLineArray[nm]);
            		
            	}
            	
            	// load the symbol's texture from the drawable of the same name
                int img_id = context.getResources().getIdentifier(tmpLineArray[10].replaceAll(".png", ""), "drawable", context.getPackageName());
        		symbolSprite[x].setTexture( gl, context.getResources(), img_id);
            
            }else if(tmpLineArray[0].equals("ANIME")){
            	int x = Integer.parseInt(tmpLineArray[1]);
            	//flg(cutmax,cutdetail)
            	if(tmpLineArray[2].equals("CUTMAX")){
            		
            		//cutmax
            		anime[x][0][0][0] = Integer.parseInt(tmpLineArray[3]);
            		//anime_mode
            		anime[x][2][0][0] = Integer.parseInt(tmpLineArray[4]);
            		
            		// CUTDETAIL records fill slots in file order from this counter, which is not
            		// kept per animation, so an animation's CUTDETAIL records must directly follow
            		// its CUTMAX record or they land in another animation's slots.
            		zz=0;
            		
            	}else if(tmpLineArray[2].equals("CUTDETAIL")){
            		
            		anime[x][1][zz][0] = Integer.parseInt(tmpLineArray[3]);
            		//cut_sec
            		anime[x][1][zz][1] = Integer.parseInt(tmpLineArray[4]);
            		anime[x][1][zz][2] = Integer.parseInt(tmpLineArray[5]);
            		anime[x][1][zz][3] = Integer.parseInt(tmpLineArray[6]);
            		anime[x][1][zz][4] = Integer.parseInt(tmpLineArray[7]);
            		anime[x][1][zz][5] = Integer.parseInt(tmpLineArray[8]);
            		anime[x][1][zz][6] = Integer.parseInt(tmpLineArray[9]);
            		anime[x][1][zz][7] = Integer.parseInt(tmpLineArray[10]);
            		anime[x][1][zz][8] = Integer.parseInt(tmpLineArray[11]);
            		anime[x][1][zz][9] = Integer.parseInt(tmpLineArray[12]);
            		
            		zz++;
            	}
            	
            }
            
            Log.i("Debug_ed:",String.valueOf(i));
            
        }
    }
    
    public String openAsesetTxt(String file_name){
		// If opening fails, this empty string is returned. If reading fails partway, the last line
		// read is returned.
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
		int j=0;
		// Bounds are inclusive, so rectangles that only share an edge count as overlapping.
		if(target_x<=put_x+put_w && put_x+put_w<=target_x+target_w){
			if(target_y<=put_y && put_y<=target_y+target_h){
				j=1;
			}else if(target_y<=put_y+put_h && put_y+put_h<=target_y+target_h){
				j=1;
			}
		}else if(target_x<=put_x && put_x<=target_x+target_w){
			if(target_y<=put_y && put_y<=target_y+target_h){
				j=1;
			}else if(target_y<=put_y+put_h && put_y+put_h<=target_y+target_h){
				j=1;
			}
		}else if(put_x<=target_x && target_x<=put_x+put_w){
			if(put_y<=target_y && target_y<=put_y+put_h){
				j=1;
			}else if(put_y<=target_y+target_h && target_y+target_h<=put_y+put_h){
				j=1;
			}
		}else if(put_x<=target_x+target_w && target_x+target_w<=put_x+put_w){
			if(put_y<=target_y && target_y<=put_y+put_h){
				j=1;
			}else if(put_y<=target_y+target_h && target_y+target_h<=put_y+put_h){
				j=1;
			}
		}
		return j;
	}
    
    /**
	 * Halves the size when dp_mode is 1.
	 */
	private int adjust_s(int size){
		int result_size=0;
		
		if(dp_mode==1){
			// Rounds down, so 7 becomes 3.
			result_size = (int) Math.floor(size * 0.5);
			
		}else{
			result_size = size;
		}
		
		return result_size;
	}
	
	private void exe_animation(int symbol_num,int anime_num,int anime_time,int anime_sec,int anime_x,int anime_y,int anime_w,int anime_h,int anime_opacity,int anime_hit,int anime_atk,int start_flg){
		
		if(start_flg==1){
			
        	result_anime[2]=0;
    		// Start takes position, size and opacity from the symbol's current values, not from
    		// the cut's offsets. The animation id is the symbol's anime_num-th list entry.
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
				
				if(anime_sec>0){
		        	result_anime[0]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
		        	result_anime[4]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][2]+anime_x;
		        	result_anime[5]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][3]+anime_y;
		        	result_anime[7]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][5]+anime_w;
		        	result_anime[8]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_h;
		        	// Opacity changes only while below 10 and is capped at 10, so once it reaches
		        	// 10 it stays there.
		        	if(result_anime[9]<10){
		        		result_anime[9]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_opacity;
		        		if(result_anime[9]>10){
		        			result_anime[9]=10;
		        		}
		        	}
		        	result_anime[10]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][8];
		        	result_anime[11]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][9];
		        	//ends_flg
		    		result_anime[1]=0;
		    		// Counts down one per call. Cut index and remaining count are passed in, and
		    		// the next values are left in result_anime[2] and result_anime[3].
		    		result_anime[3]=anime_sec-1;
				}
				
				// move on to the next cut, wrapping around after the last one
				if(result_anime[3]==0){
		        	// Advance when the count reaches 0. With cut_sec 3, calls given counts 3, 2
		        	// and 1 leave 2, 1 and 0, so each cut shows for three calls.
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
				
				if(anime_sec>0){
		        	result_anime[0]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][0];
		        	result_anime[4]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][2]+anime_x;
		        	result_anime[5]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][3]+anime_y;
		        	result_anime[7]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][5]+anime_w;
		        	result_anime[8]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_h;
		        	if(result_anime[9]<10){
		        		result_anime[9]=anime[symbol[symbol_num][15][anime_num]][1][anime_time][6]+anime_opacity;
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
				
				if(result_anime[3]==0){
		        	result_anime[2]=anime_time+1;
		        	if(result_anime[2]<anime[symbol[symbol_num][15][anime_num]][0][0][0]){
		        		result_anime[3]=anime[symbol[symbol_num][15][anime_num]][1][result_anime[2]][1];
		        	}else{
		        		// Past the last cut the index stays on the last cut and the count stays 0,
		        		// so the next call, given a count of 0, sets the end flag instead of
		        		// redrawing.
		        		result_anime[2]=anime[symbol[symbol_num][15][anime_num]][0][0][0]-1;
		        	}
				}
				
			}
		}
	}

public void touchesBegan( float touchPoint_x ,float touchPoint_y )
{
	btn_push = 1;
	
	// Maps a touch into the 320-wide tap space. Using the 1200x960 example, x 600 gives
	// (600-280)/2.0 = 160, the center. y takes no offset because only the horizontal axis is
	// centered.
	btn_X = readjustSw((int)((touchPoint_x-adjust_width_tap)));
	btn_Y = readjustSw((int)(touchPoint_y));
	
	// Keeps the press position. btn_X and btn_Y hold the same values at this point.
	btn_pX = btn_X;
	btn_pY = btn_Y;
	r_btn_push = 0;
	
}
	/**
	 * TOUCH.EVENT
	 */
public void touchesMoved( float touchPoint_x ,float touchPoint_y )
	{	
		drag_mode = 1;
		
		// Doubled into the 640-wide layout. X is doubled before the division and Y after it, so
		// rounding can differ by one.
		drag_X = readjustSw((int)(touchPoint_x-adjust_width_tap)*2);
		drag_Y = readjustSw((int)(touchPoint_y))*2-180;
	}
	
public void touchesEnded( float touchPoint_x ,float touchPoint_y )
	{
		drag_mode = 0;
	}
	
	public int adjustSw( int p_width )
	{
		int result_width;
		
		result_width = (int)(p_width*magnification);

		
		return result_width;
	}
	
	public int adjustSh( int p_height )
	{
		int result_height;

		result_height = (int)(p_height*magnification);

		
		return result_height;
	}
	
	public int adjustPx( int p_x )
	{
		int result_x;

		result_x = (int)(p_x*magnification);
		
		return result_x;
	}
	
	public int adjustPy( int p_y, int p_height )
	{
		int result_y;

		// Turns a top-down layout y into bottom-up GL y. p_height is subtracted unscaled, so pass
		// an already scaled height. With screenY 1920, magnification 2, p_y 100 and p_height 200,
		// this gives 1920-(200+200) = 1520.
		result_y = (int)( screenY-(p_y*magnification + p_height) );

		
		return result_y;
	}
	
	//****** TOUCH.ADJUST ******************************
	public int readjustSw( int p_width )
	{
		int result_width;
		
		result_width = (int)(p_width/magnification_tap);

		
		return result_width;
	}
	
	public int readjustSh( int p_height )
	{
		int result_height;

		result_height = (int)(p_height/magnification_tap);

		
		return result_height;
	}
	//*********************************************
	
	int adjust_tap(int size){
		int result_size=0;
		
		if(dp_mode==1){
			result_size = (int) Math.floor(size);
		}else{
			result_size = (int) Math.floor(size);
		}
		
		return result_size;
	}
	
	int adjust_tap_return(int size){
		int result_size;
		if(dp_mode==1){
			// Doubles the size in either mode.
			result_size = size*2;
		}else{
			result_size = (int) Math.floor(size*2);
		}
		
		return result_size;
	}
	
	public Bitmap createStrImage(String text,int fontsize,String textcolor,int em) 
	{
	    String[] tmpArray = text.split("<BR>");
	 
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	     
	    paint.setTypeface(Typeface.DEFAULT);
	     
	    paint.setTextSize(adjustSw(fontsize));
	     
	    // text color
	    if(textcolor.equals("black") || textcolor.equals("BLACK")){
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
	    // With fontsize 20, em 4 and magnification 1, a line is 24 px, and two lines give 24*3 =
	    // 72 px. The extra line leaves room below the last baseline.
	    float height = adjustSw(fontsize+em) * (tmpArray.length+1);
	     
	    // createBitmap rejects a zero width, so text must not be empty.
	    Bitmap bitmap = Bitmap.createBitmap((int)(width), (int)(height), Bitmap.Config.ARGB_8888);
	     
	    Canvas canvas = new Canvas(bitmap);
	     
	    // draw each "<BR>"-separated line
	    for(int i=0;i<tmpArray.length;i++){
		    // Baselines are at one, two, ... line heights, so each line is drawn above its
		    // baseline.
		    canvas.drawText(tmpArray[i] , 0, adjustSw(fontsize+em) * (i+1), paint);
	    }
        
	    return bitmap;
	}

}
