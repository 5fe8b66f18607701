package com.torlera.beauty.interfaces;

/**
 * 贴纸动作下载监听
 */
public interface OnTieZhiActionDownloadListener {

    /**
     * @param id 动作
     */
    void OnTieZhiActionDownload(int id);

}
