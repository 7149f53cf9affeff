package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the web-view ad banner; the ad network is not rebuilt here. A plain grey strip with
 * the word AD.
 */
public class WebViewBanner extends TextView {

	public WebViewBanner(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
