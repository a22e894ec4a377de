package com.eldaren.meinv.entity;

/**
 * One wallpaper of a category: the address of its image.
 */
public class WallpaperList {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
