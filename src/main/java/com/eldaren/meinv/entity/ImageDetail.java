package com.eldaren.meinv.entity;

/**
 * One image of a gallery; src is its path on the image host.
 */
public class ImageDetail {
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
