// Stand-in for hjq ToastUtils' IToastInterceptor (com.hjq.toast, not served by any registry).
package com.hjq.toast.config;

public interface IToastInterceptor {
    /** True drops the toast with this text. */
    boolean intercept(CharSequence text);
}
