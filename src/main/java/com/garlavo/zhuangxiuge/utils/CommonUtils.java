package com.garlavo.zhuangxiuge.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 读出整个流（UTF-8）并关闭它
     */
    public static String inputStream2String(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no input stream");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
