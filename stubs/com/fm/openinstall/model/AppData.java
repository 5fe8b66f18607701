// Stand-in for OpenInstall (a vendor jar, not served): AppData, the install parameters.
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
