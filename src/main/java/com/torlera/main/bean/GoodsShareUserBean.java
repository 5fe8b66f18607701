/*
 * Extends UserBean with a boolean checked flag that starts false and changes only through
 * setChecked.
 */
package com.torlera.main.bean;

import com.torlera.common.bean.UserBean;

public class GoodsShareUserBean extends UserBean {

    private boolean mChecked;

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
