package jp.galsanex.fukurow;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One textured quad. draw() shows the crop texX/texY/texWidth/texHeight of its texture at
 * pos_x/pos_y (GL's bottom-up pixels) in width x height, with alpha 0 to 10 (10 opaque).
 */
public class Sprite2d {

	int textureNo;
	int texX;
	int texY;
	int texWidth;
	int texHeight;
	float width;
	float height;
	float pos_x;
	float pos_y;
	int alpha = 10;

	/** Loads the drawable into a GL texture. */
	public void setTexture(GL10 gl, Resources res, int id) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		upload(gl, bitmap);
		bitmap.recycle();
	}

	/** Loads a text bitmap into a GL texture and sizes the sprite to it, upright and opaque. */
	public void setTexture_txt(GL10 gl, Bitmap bitmap) {
		upload(gl, bitmap);
		texX = 0;
		texY = bitmap.getHeight();
		texWidth = bitmap.getWidth();
		texHeight = -bitmap.getHeight();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		alpha = 10;
		bitmap.recycle();
	}

	/** Frees the texture that setTexture_txt loaded. */
	public void deleteTexture_txt(GL10 gl) {
		if (textureNo != 0) {
			gl.glDeleteTextures(1, new int[] { textureNo }, 0);
			textureNo = 0;
		}
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);
		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
				new int[] { texX, texY, texWidth, texHeight }, 0);
		gl.glColor4f(1f, 1f, 1f, alpha / 10f);
		((GL11Ext) gl).glDrawTexfOES(pos_x, pos_y, 0f, width, height);
	}

	private void upload(GL10 gl, Bitmap bitmap) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureNo = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}
}
