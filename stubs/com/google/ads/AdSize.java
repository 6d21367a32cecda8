// Stand-in for the ad SDK's AdSize: the ad service is not rebuilt here. Only BANNER, in dp.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
