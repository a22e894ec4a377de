/*
 * Data for one video's detail: its title and a list of play sources, each pairing a site name with
 * its play links, all held through plain getters and setters.
 */
package com.eldaren.video.entity;

import java.util.List;

public class VideoDetail {
    private String title;
    /**
     * Null until setExtra is called; nothing here supplies an empty list.
     */
    private List<ExtraBean> extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ExtraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraBean> extra) {
        this.extra = extra;
    }

    /**
     * One play source: the site's name and its play links.
     */
    public static class ExtraBean {
        private String webName;
        private List<String> playLink;

        public String getWebName() {
            return webName;
        }

        public void setWebName(String webName) {
            this.webName = webName;
        }

        public List<String> getPlayLink() {
            return playLink;
        }

        public void setPlayLink(List<String> playLink) {
            this.playLink = playLink;
        }
    }
}
