// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator, not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where a title lies in the navigator, in pixels: its bounds and the bounds of its text. */
public class PositionData {
    public int left, top, right, bottom;
    public int contentLeft, contentTop, contentRight, contentBottom;
}
