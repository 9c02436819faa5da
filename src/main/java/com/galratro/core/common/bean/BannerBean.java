/*
 * Fixed pair of an image address and the address it links to, both set only by the constructor.
 */
package com.galratro.core.common.bean;

public class BannerBean {
    private String icon;
    private String url;

    public BannerBean(String icon, String url) {
        this.icon = icon;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
