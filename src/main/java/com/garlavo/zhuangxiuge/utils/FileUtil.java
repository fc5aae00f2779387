package com.garlavo.zhuangxiuge.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 复制文件，目标已存在时覆盖
     *
     * @param fromPath 源文件路径
     * @param toPath   目标文件路径（所在文件夹须已存在）
     */
    public static void copyFile(String fromPath, String toPath) throws IOException {
        try (InputStream in = new FileInputStream(fromPath);
             OutputStream out = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
