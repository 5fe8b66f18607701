/*
 * Plain bean with no key annotations, so fastjson matches JSON keys to the accessor names: id,
 * thumb, name, priceNow and type. The price stays the text the server sent and is not parsed; type
 * is 0 when absent.
 */
package com.torlera.common.bean;

/**
 * A goods item the anchor shows in the room (goodsLiveShow room message).
 */
public class GoodsBean {

    private String id;
    private String thumb;
    private String name;
    private String priceNow;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
