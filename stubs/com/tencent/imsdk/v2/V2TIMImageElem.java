// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMImageElem. The
// in-process "server" stores no copies: every image size points at the sender's file.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    String uuid;

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (path != null) BitmapFactory.decodeFile(path, bounds);
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            list.add(new V2TIMImage(this, type, Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0)));
        }
        return list;
    }

    public static class V2TIMImage {
        private final V2TIMImageElem elem;
        private final int type;
        private final int width;
        private final int height;

        V2TIMImage(V2TIMImageElem elem, int type, int width, int height) {
            this.elem = elem;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return elem.uuid + "_" + type;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return elem.path == null ? 0 : (int) new File(elem.path).length();
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return elem.path == null ? "" : new File(elem.path).toURI().toString();
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(elem.path, path, callback);
        }
    }
}
