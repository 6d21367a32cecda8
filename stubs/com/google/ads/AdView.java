// Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It shows a plain
// banner-sized box in the ad's place and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final int width, height;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		width = (int) (adSize.width * density);
		height = (int) (adSize.height * density);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Does nothing in this stub, whereas the SDK's AdView.destroy releases the ad view's
	 * resources.
	 */
	public void destroy() {
	}
}
