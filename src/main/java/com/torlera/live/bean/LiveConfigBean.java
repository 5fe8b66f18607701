/*
 * Holds the push settings bound from JSON as six ints with plain getters and setters; any key
 * missing from the JSON leaves its field at 0.
 */
package com.torlera.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The live push settings (android_tx): bitrates, resolution, frame rate.
 */
public class LiveConfigBean {
    /**
     * These JSONField names bind the snake_case keys max_bitrate, min_bitrate and target_bitrate
     * to the camelCase fields.
     */
    @JSONField(name = "max_bitrate")
    private int maxBitrate;
    @JSONField(name = "min_bitrate")
    private int minBitrate;
    @JSONField(name = "target_bitrate")
    private int targetBitrate;
    /**
     * resolution, fps and gop carry no annotation and bind to JSON keys of the same names.
     */
    private int resolution;
    private int fps;
    private int gop;

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public int getTargetBitrate() {
        return targetBitrate;
    }

    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }
}
