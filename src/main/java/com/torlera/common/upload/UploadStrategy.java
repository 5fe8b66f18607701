package com.torlera.common.upload;

import java.util.List;

/**
 * 上传策略类
 */
public interface UploadStrategy {
    /**
     * 上传
     *
     * @param fileList   上传数据
     * @param isZip      是否启用自带压缩
     * @param callback   回调
     */
    void upload(List<UploadBean> fileList, boolean isZip, UploadCallback callback);

    /**
     * 上传日志
     *
     * @param fileBean   日志数据文件
     * @param filePath   路径标注
     */
    void uploadLog(UploadBean fileBean, String filePath);

    /**
     * 上传日志
     *
     * @param fileList    日志数据文件
     * @param filePath    路径标注
     * @param isDelete    是否删除本地文件
     * @param callback    回调
     */
    void uploadLogs(List<UploadBean> fileList, String filePath, boolean isDelete,UploadCallback callback);

    /**
     * 取消上传
     */
    void cancelUpload();
}
