/*
 * Wraps an OSS client bound to the Shanghai endpoint to upload and download objects in a single
 * bucket asynchronously. One lazily created shared instance holds the client. Each method builds a
 * request for the bucket and passes it, together with the caller's callback, to the client.
 * Completion or failure is reported only through that callback, never through a return value.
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

public class OSSUtils {
    private Context context;
    private OSS oss;
    private OSSCredentialProvider  credentialProvider = new
            OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
    public OSSUtils(Context context)
    {
        oss = new OSSClient(context, "https://oss-cn-shanghai.aliyuncs.com", credentialProvider);
    }
    /**
     * Public and mutable, so code elsewhere can replace the shared instance.
     */
    public static OSSUtils ossUtils;
    public static OSSUtils getInstance(Context context)
    {
        // Only the first call's context builds the client; later calls ignore their context
        // argument.
        if(ossUtils == null )ossUtils= new OSSUtils(context);
        return  ossUtils;
    }

    public  void uploadPicture(String picturePath,String objectKey, OSSCompletedCallback<PutObjectRequest,PutObjectResult> ossCompletedCallback){
         // The picture is first compressed into an in-memory byte array and uploaded as bytes,
         // unlike uploadFile, which passes the file path for the SDK to read.
         byte[] decodeData = BitmapUtils.compressImageToBytes(picturePath);
         PutObjectRequest put = new PutObjectRequest("zxiugeapp", objectKey,decodeData);
         // Returns immediately; success or failure arrives later in the callback.
         oss.asyncPutObject(put, ossCompletedCallback);
    }
    public  void uploadFile(String uploadFilePath,String objectKey, OSSCompletedCallback<PutObjectRequest,PutObjectResult> ossCompletedCallback){
        PutObjectRequest put = new PutObjectRequest("zxiugeapp", objectKey,uploadFilePath);
        oss.asyncPutObject(put, ossCompletedCallback);
    }

    public  void downloadFile(String objectKey,OSSCompletedCallback<GetObjectRequest,GetObjectResult> ossCompletedCallback){
        // The object's content is obtained from the GetObjectResult that the callback receives.
        GetObjectRequest get = new GetObjectRequest("zxiugeapp", objectKey);
        oss.asyncGetObject(get,ossCompletedCallback);
    }
}
