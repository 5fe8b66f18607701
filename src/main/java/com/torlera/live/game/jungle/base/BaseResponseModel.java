package com.torlera.live.game.jungle.base;

import java.io.Serializable;

/**
 * Common superclass of the jungle game's reply models.
 */
public class BaseResponseModel implements Serializable {
}
