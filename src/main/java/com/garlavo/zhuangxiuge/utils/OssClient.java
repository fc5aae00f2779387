/*
 * Wraps the Alibaba OSS Android client for asynchronous upload and download against one fixed
 * bucket. getInstance lazily builds a single instance, whose constructor creates the SDK client
 * from the static endpoint and the credential provider. The upload and download methods each build
 * a request and pass the caller's completion callback to the SDK's async call, so results arrive
 * only through that callback.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssClient {

    public static OssClient instance;

    /** The object store's address; a test points it at the server in stubs/. */
    public static String endpoint = "https://oss-cn-shanghai.aliyuncs.com";

    //明文设置secret的方式建议只在测试时使用
    private OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID",
            "YOUR_ACCESS_KEY_SECRET");
    private OSS ossService;
    private Context context;

    public OssClient(Context context) {
        // endpoint is read only here, so changing it after an instance exists does not affect that
        // instance.
        ossService = new OSSClient(context, endpoint, credentialProvider);
    }

    public static OssClient getInstance(Context context) {
        if (instance == null) {
            // The context is used only on the first call; later calls return the existing instance
            // whatever context they pass.
            instance = new OssClient(context);
        }
        return instance;
    }

    /**
     * 异步上传数据
     *
     * @param callback 回调
     */
    public void uploadData(String picPath, String name, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Uploads the byte array that BitmapUtils.compressImageToBytes returns for picPath, not
        // the file itself. name is the object key in the bucket.
        PutObjectRequest put = new PutObjectRequest("zxiugeapp", name, BitmapUtils.compressImageToBytes(picPath));
        ossService.asyncPutObject(put, callback);
    }


    /**
     * 异步上传文件
     *
     * @param callback 回调
     */
    public void uploadFile(String filePath, String name, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Passes the local path, so the file's own contents are uploaded with no compression step.
        PutObjectRequest put = new PutObjectRequest("zxiugeapp", name, filePath);
        ossService.asyncPutObject(put, callback);
    }

    /**
     * 下载
     *
     * @param callback 回调
     */
    public void downloadObject(String objectKey, OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        // objectKey must match the name used on upload for the same bucket.
        GetObjectRequest getObject = new GetObjectRequest("zxiugeapp", objectKey);
        ossService.asyncGetObject(getObject, callback);
    }

}
