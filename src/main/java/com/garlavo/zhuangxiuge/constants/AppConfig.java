/*
 * Holds app-wide compile-time constants: a debug switch, storage folder paths under the
 * zhuangxiuge directory, a timeout, default values, the UTF-8 charset name and an empty string.
 */
package com.garlavo.zhuangxiuge.constants;

/**
 * 应用全局配置文件
 */
public class AppConfig {

    // 调试模式
    public static final boolean DEBUG = false;

    // app 文件夹名称
    public final static String APP_DIR_NAME = "zhuangxiuge";

    // 文件存储路径
    public static final String FILE_DIR = "/zhuangxiuge/file";

    // 音频存储路径
    public static final String VOICE_DIR = "/zhuangxiuge/voice";

    // 图片存储路径
    public static final String IMAGE_DIR = "/zhuangxiuge/image";

    /**
     * 30000 milliseconds is 30 seconds.
     */
    public static final int TIMEOUT_MILLIS = 30000;

    public static final int DEFAULT_FLAG = 0;

    public static final float DEFAULT_SCALE = 1.0f;

    // 字符编码
    public static final String CHARSET = "UTF-8";

    // 空字符串
    public static final String EMPTY_STRING = "";

}
