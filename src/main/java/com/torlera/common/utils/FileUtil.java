/*
 * Writes a string into a named file under a given directory, creating the file or overwriting it.
 */
package com.torlera.common.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * 文件工具类
 */

public class FileUtil {

    /**
     * 把字符串写到文件中
     */
    public static void saveStringToFile(File file, String content, String fileName) {
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(new FileOutputStream(new File(file, fileName)));
            printWriter.write(content);
            printWriter.flush();
        } catch (FileNotFoundException e) {
            // Only a failure to open the file is reported here; PrintWriter never throws on write
            // and only records errors internally.
            e.printStackTrace();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

}
