/*
 * Holds one impression label as a plain mutable holder: an int id, a name, a colour text and the
 * two ints nums and check, each with its own getter and setter and no checks, so unset ints read 0
 * and unset strings read null.
 */
package com.torlera.live.bean;


/**
 * An impression label on a user's card.
 */
public class ImpressBean {
    private int id;
    private String name;
    private String colour;
    private int nums;
    private int check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
