package com.eldaren.meinv.entity;

/**
 * One picture category: its tab title, its id on the server and the page its list starts at.
 */
public class FragmentEntity {
    private String title;
    private String id;
    private int pager;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }
}
