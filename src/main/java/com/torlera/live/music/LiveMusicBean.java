/*
 * A plain mutable data holder for one song of the room's music list: five string fields, each
 * stored and returned exactly as given by its setter and getter, with no checks, so any of them
 * stays null until set.
 */
package com.torlera.live.music;


/**
 * A song of the room's music list.
 */
public class LiveMusicBean {
    private String id;
    private String title;
    private String author;
    private String url;
    private String lrc;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }
}
