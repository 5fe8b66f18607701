// Stand-in for the FaceUnity demo module's CSVUtils (com.faceunity.nama, not in this repository): the
// beauty performance log, a CSV file that starts with the given header line.
package com.faceunity.nama.profile;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class CSVUtils {
    private Writer writer;

    public CSVUtils(Context context) {
    }

    public synchronized void initHeader(String path, StringBuilder header) {
        close();
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            writer = new FileWriter(file);
            writer.write(header.toString());
            writer.write('\n');
            writer.flush();
        } catch (IOException e) {
            writer = null;
        }
    }

    public synchronized void close() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException ignored) {
            // nothing left to write
        }
        writer = null;
    }
}
