/*
 * Part of the app server stand-in (the app's backend can't be had): file uploads (the app's
 * ServerUploadStrategy): Upload.file keeps the file's bytes (base64 in the form) under a new name
 * and answers its address.
 */
package standin.server;

import static standin.server.AppServer.arr;
import static standin.server.AppServer.fail;
import static standin.server.AppServer.obj;
import static standin.server.AppServer.service;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class UploadServices {
    /** uploaded files: name -> bytes. */
    static final Map<String, byte[]> FILES = new LinkedHashMap<>();

    private UploadServices() {
    }

    static void register() {
        service("Upload.file", q -> {
            q.user();
            String name = q.str("name", "file");
            String data = q.str("file");
            if (data == null) throw fail(1001, "没有文件");
            String saved = Store.digits(8) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            FILES.put(saved, Base64.getDecoder().decode(data));
            return arr(obj("url", AppServer.HOST + "/upload/" + saved, "name", saved));
        });
    }
}
