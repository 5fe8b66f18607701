/*
 * Backpack variant of LiveGiftBean that keeps its own item count and a sendable flag; the flag
 * starts at 1, so a gift stays sendable unless can_send supplies another value.
 */
package com.torlera.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 背包礼物
 */
public class BackPackGiftBean extends LiveGiftBean {

    /**
     * 数量
     */
    private int nums;
    /**
     * 是否可送出
     */
    @JSONField(name = "can_send")
    private int canSend = 1;

    /**
     * Overrides the parent accessor, so code that handles a LiveGiftBean reads this class's nums
     * field.
     */
    @Override
    public int getNums() {
        return nums;
    }

    @Override
    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getCanSend() {
        return canSend;
    }

    public void setCanSend(int canSend) {
        this.canSend = canSend;
    }
}
