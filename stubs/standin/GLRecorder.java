package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the GL10 + GL11 + GL11Ext that a device's GLSurfaceView hands its renderer. It
 * draws nothing: it hands out texture ids and records each glDrawTexfOES with the texture, crop
 * rectangle and colour set before it, so a run can tell what a frame shows. glClear starts a new
 * frame.
 */
public class GLRecorder implements InvocationHandler {

	/** One textured quad as drawn: texture id, crop {x, y, w, h}, colour rgba, screen rectangle. */
	public static class Draw {
		public final int texture;
		public final int[] crop;
		public final float[] color;
		public final float x, y, width, height;

		Draw(int texture, int[] crop, float[] color, float x, float y, float width, float height) {
			this.texture = texture;
			this.crop = crop;
			this.color = color;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, this);
	/** The draws since the last glClear. */
	public final List<Draw> frame = new ArrayList<>();

	private int nextTexture = 1;
	private int bound;
	private int[] crop = new int[4];
	private float[] color = { 1f, 1f, 1f, 1f };

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (int) args[0]; i++) {
				((int[]) args[1])[(int) args[2] + i] = nextTexture++;
			}
			break;
		case "glBindTexture":
			bound = (int) args[1];
			break;
		case "glTexParameteriv":
			if ((int) args[1] == GL11Ext.GL_TEXTURE_CROP_RECT_OES) {
				int offset = (int) args[3];
				crop = Arrays.copyOfRange((int[]) args[2], offset, offset + 4);
			}
			break;
		case "glColor4f":
			color = new float[] { (float) args[0], (float) args[1], (float) args[2], (float) args[3] };
			break;
		case "glDrawTexfOES":
			frame.add(new Draw(bound, crop, color, (float) args[0], (float) args[1], (float) args[3], (float) args[4]));
			break;
		case "glClear":
			frame.clear();
			break;
		case "toString":
			return "GLRecorder";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
	}
}
