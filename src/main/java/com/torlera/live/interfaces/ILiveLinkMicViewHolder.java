package com.torlera.live.interfaces;

import android.view.ViewGroup;

/**
 * A play or push view holder that hosts the anchor link-mic and PK views: the right half plays the
 * other anchor, the own picture moves to the left half, the PK bar sits in the PK container.
 */
public interface ILiveLinkMicViewHolder {

    ViewGroup getPkContainer();

    ViewGroup getRightContainer();

    ViewGroup getSmallContainer();

    void changeToLeft();

    void changeToBig();
}
