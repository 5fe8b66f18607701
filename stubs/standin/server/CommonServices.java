/*
 * Part of the app server stand-in (the app's backend can't be had): the files the server hands out
 * over a plain GET — the app's update package at the config's apk_url (a zip naming the release's
 * version) and the files uploaded through Upload.file.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class CommonServices {
    private CommonServices() {
    }

    /** The bytes of the file at the path, or null when the server has none there. */
    static byte[] file(String path) throws IOException {
        if (path.equals("/download/app.apk")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version"));
                zip.write(HomeServices.config().getString("apk_ver").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        }
        return path.startsWith("/upload/") ? UploadServices.FILES.get(path.substring("/upload/".length())) : null;
    }
}
