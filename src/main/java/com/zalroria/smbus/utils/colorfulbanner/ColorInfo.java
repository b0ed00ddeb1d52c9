package com.zalroria.smbus.utils.colorfulbanner;

/**
 * One page of the colorful top banner: the image shown on that page.
 */
public class ColorInfo {

    private String imgUrl;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
