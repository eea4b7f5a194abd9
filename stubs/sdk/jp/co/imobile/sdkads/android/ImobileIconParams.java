// Stand-in for the i-mobile SDK's icon parameters, which no registry here serves: keeps what the ad layer
// sets; ImobileSdkAd's stand-in reads the number of icons and their width.
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
	int iconNumber = 1;
	int iconViewLayoutWidth = 0;
	boolean iconTitleShadowEnable = true;
	boolean iconTitleEnable = true;
	String iconTitleFontColor = "#000000";

	public void setIconNumber(int iconNumber) {
		this.iconNumber = iconNumber;
	}

	public void setIconTitleShadowEnable(boolean enable) {
		this.iconTitleShadowEnable = enable;
	}

	public void setIconTitleFontColor(String color) {
		this.iconTitleFontColor = color;
	}

	public void setIconTitleEnable(boolean enable) {
		this.iconTitleEnable = enable;
	}

	public void setIconViewLayoutWidth(int width) {
		this.iconViewLayoutWidth = width;
	}
}
