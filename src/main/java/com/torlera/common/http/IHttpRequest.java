/*
 * Fluent request builder: headers, params and body each return a request for chaining. The execute
 * overload is chosen by the callback type, which decides whether the result comes back as a parsed
 * response, a string, a file or a Uri download.
 */
package com.torlera.common.http;

import android.net.Uri;

import java.io.File;

public interface IHttpRequest {

    IHttpRequest headers(String name, String value);

    IHttpRequest params(String key, Object val);

    IHttpRequest body(Object body);

    void execute(HttpCallback callback);

    void execute(HttpCallback callback, boolean showLoadingDialog);

    void execute(HttpObjCallback callback);

    void execute(StringHttpCallback callback);

    void execute(Uri uri, UriDownloadCallback callback);

    void execute(File file, String url, FileDownloadCallback callback);

}
