package com.eldaren.meinv.entity;

import com.eldaren.meinv.utils.Utils;

import java.io.Serializable;

/**
 * One gallery of a category; img is its cover's path on the image host.
 */
public class ImageList implements Serializable {
    private int id;
    private String title;
    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImageUrl() {
        return Utils.HTTP_URL + img;
    }
}
