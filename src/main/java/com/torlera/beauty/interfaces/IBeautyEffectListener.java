package com.torlera.beauty.interfaces;

/**
 * 美颜参数调节回调，交给外层处理
 */
public interface IBeautyEffectListener {

    /**
     * @return 是否使用Mh滤镜
     */
    boolean isUseMhFilter();

    /**
     * 滤镜索引
     *
     * @param index 索引
     */
    void onFilterChanged(int index);

    /**
     * @param meiBai          美白param
     * @param meiBaiIsOpen    美白开关
     * @param moPi            磨皮param
     * @param moPiIsOpen      磨皮开关
     * @param hongRun         红润param
     * @param hongRunSIsOpen  红润开关
     */
    void onMeiYanChanged(int meiBai, boolean meiBaiIsOpen, int moPi, boolean moPiIsOpen, int hongRun, boolean hongRunSIsOpen);

    /**
     * 贴纸是否可用
     *
     * @return boolean
     */
    boolean isTieZhiEnable();
}
