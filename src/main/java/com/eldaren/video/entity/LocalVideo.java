/*
 * Holds one device video as read from MediaStore: file path, display name and duration, fixed at
 * construction with no setters.
 */
package com.eldaren.video.entity;

public class LocalVideo {
    private String path;
    private String displayName;
    /**
     * In milliseconds, as MediaStore reports it.
     */
    private long duration;

    public LocalVideo(String path, String displayName, long duration) {
        this.path = path;
        this.displayName = displayName;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }
}
