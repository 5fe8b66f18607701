package com.torlera.common.bean;

/**
 * A payment channel of the top-up info: id ("ali", "wx" ...), name, icon and a web page for it.
 */
public class CoinPayBean {
    private String id;
    private String name;
    private String thumb;
    private String href;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
