/*
 * One recommended video: id, title and poster link; HomeFragment parses these from the response,
 * shows title and poster, and uses id and link to open the detail.
 */
package com.eldaren.video.entity;

public class VideoList {
    private String id;
    private String title;
    private String imageLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
