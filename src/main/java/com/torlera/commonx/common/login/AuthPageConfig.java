/*
 * Declares three callbacks: configure the page, resume, and release.
 */
package com.torlera.commonx.common.login;

public interface AuthPageConfig {
    void configAuthPage();

    void onResume();

    void release();
}
