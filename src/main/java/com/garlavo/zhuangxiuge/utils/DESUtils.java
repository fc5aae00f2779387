/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. decode reverses encode only because both methods build the same key,
 * IV and transformation from the shared static fields.
 */
package com.garlavo.zhuangxiuge.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESUtils {
    //DES 加密与解密
    private static byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0};
    private static final String secretKey = "ABCDEFGH";
    public static String encode(String data)throws Exception
    {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        // The plaintext bytes come from the platform default charset, which is the same charset
        // decode uses to rebuild the string.
        byte[]encryptedData = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT breaks long output into lines, and decode accepts input in that form.
        return Base64.encodeToString(encryptedData,Base64.DEFAULT);
    }

    public static String decode(String encryptData)throws Exception
    {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // Input that is not valid Base64, or that fails the padding check (for example text not
        // produced by encode), makes this throw, and the exception reaches the caller.
        byte[] decryptData =cipher.doFinal(Base64.decode(encryptData,Base64.DEFAULT));
        return new String(decryptData);
    }

}
