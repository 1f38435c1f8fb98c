/*
 * Holds three packed ARGB color ints as WDTContext builds them, with no setters; getOtherColorStr
 * renders the accent color as a hex string.
 */
package com.quasarel.wdt.dataservice.entity;

/**
 * 页面主题颜色：导航栏颜色、导航栏文字颜色、强调色
 */
public class Configs {

    private int bannerColor;
    private int textColor;
    private int otherColor;

    public Configs(int bannerColor, int textColor, int otherColor) {
        this.bannerColor = bannerColor;
        this.textColor = textColor;
        this.otherColor = otherColor;
    }

    public int getBannerColor() {
        return bannerColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getOtherColor() {
        return otherColor;
    }

    public String getOtherColorStr() {
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six digits: 0xFFFF5722 gives
        // "#FF5722".
        return String.format("#%06X", otherColor & 0xFFFFFF);
    }
}
