package com.garlavo.zhuangxiuge.service;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlavo.zhuangxiuge.constants.AppConfig;
import com.garlavo.zhuangxiuge.utils.HttpClientHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载升级包
 * <p>
 * Started with the extras "downloadUrl" and "fileName". Downloads the apk on the service's worker
 * thread into the storage card's AppConfig.FILE_DIR (as fileName.tmp, renamed when complete) and
 * then opens the package installer on it.
 */
public class DownloadService extends IntentService {

    private static final String DEFAULT_FILE_NAME = "update.apk";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String downloadUrl = intent.getStringExtra("downloadUrl");
        String fileName = intent.getStringExtra("fileName");
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = DEFAULT_FILE_NAME;
        }

        File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.FILE_DIR);
        File apkFile = new File(dir, fileName);
        try {
            download(downloadUrl, dir, apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("下载失败，请稍后重试");
            return;
        }
        installApk(apkFile);
    }

    /**
     * 下载文件，先写入临时文件，完成后改名
     */
    private void download(String downloadUrl, File dir, File apkFile) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File tempFile = new File(dir, apkFile.getName() + ".tmp");

        HttpClientHelper.getInstance();
        Request request = new Request.Builder().url(downloadUrl).build();
        Response response = HttpClientHelper.httpClient.newCall(request).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Download failed: HTTP " + response.code());
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            tempFile.delete();
            throw e;
        } finally {
            response.close();
        }

        if (apkFile.exists()) {
            apkFile.delete();
        }
        if (!tempFile.renameTo(apkFile)) {
            tempFile.delete();
            throw new IOException("Cannot rename " + tempFile + " to " + apkFile);
        }
    }

    /**
     * 打开安装界面
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法打开安装程序");
        }
    }

    /**
     * Toasts must be shown from the main thread; onHandleIntent runs on a worker thread.
     */
    private void showToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
