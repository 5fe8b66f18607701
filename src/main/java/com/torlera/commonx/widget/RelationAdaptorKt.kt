/*
 * Adds isFollow to SearchUserBean, which is true only when attention equals 1.
 */
package com.torlera.commonx.widget

import com.torlera.live.bean.SearchUserBean

fun SearchUserBean.isFollow(): Boolean = this.attention == 1
