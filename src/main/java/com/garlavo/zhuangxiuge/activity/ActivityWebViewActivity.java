/*
 * Shows a web page inside the app, with the user id and token added to its address, and lets the
 * user share the page or pick images for the page's file inputs through a multi-image selector. A
 * share tap or a page's file-chooser request sets actionType and goes through dispatchAction. On
 * Android M and later, dispatchAction first asks for storage read permission, and
 * onRequestPermissionsResult resumes the same action once it is granted. Pending file-chooser
 * callbacks are kept in two fields and each is answered once: with the picked files in
 * onActivityResult, or with null when the pick is cancelled, denied or storage is missing. It can
 * also draw a QR code into a dialog and save part of that dialog as a JPEG.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ShareUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ActivityWebViewActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.titlebar_txt_right)
  TextView titlebarTxtRight;

  @Bind(R.id.web_view)
  WebView webview;

  /**
   * After initData this holds the incoming address plus the uid suffix but not the token, so
   * shareWebPage shares a link without the token.
   */
  private String url = "";               //链接地址
  private String title = "";             //标题
  private Intent intent;

  private String savedImagePath = "";           //生成的二维码图片保存路径
  private final int storagePermissionRequestCode = 2001;
  /**
   * initData creates this folder if it is missing; saveLayoutAsImage writes its JPEG files here.
   */
  private String imageDirectory = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";//图片保存路径

  //文件选择器回调
  ValueCallback<Uri> uploadMessage;
  /**
   * uploadMessage above serves the single-Uri openFileChooser path and this field the Uri[]
   * onShowFileChooser path; each is answered once and then set back to null.
   */
  ValueCallback<Uri[]> filePathCallback;
  private static final int REQUEST_CODE_PICK_IMAGE = 1011;      //文件选择器的请求code

  private final int typeNone = 0;       //分享
  private final int typeOne = 1;        //图片选择器

  /**
   * Stays -1 until the first share or picker request; dispatchAction and the permission result do
   * nothing for a value other than typeNone or typeOne.
   */
  private int actionType = -1;            //功能标识

  /**
   * Value 3 makes the title bar's back action call navigateToEntry, and 4 sets a plain title;
   * other values leave the title bar as it is here.
   */
  private int pageType = 0;            //页面类型

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.init(this);
  }

  @Override
  protected void initData() {
    super.initData();

    intent = getIntent();
    title = intent.getStringExtra("name");
    url = intent.getStringExtra("url");
    // The uid is joined with '&', so the incoming url is expected to carry a query already; for
    // example, a url ending in ?id=5 becomes ?id=5&uid=42 when userId is 42.
    url = url + "&uid=" + UserSession.userId;
    pageType = intent.getIntExtra("type", 0);

    webview.getSettings().setJavaScriptEnabled(true);
    webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webview.setVerticalScrollBarEnabled(false);
    webview.setHorizontalScrollBarEnabled(false);
    titlebarTxtRight.setVisibility(View.VISIBLE);
    // The share icon is drawn as the right text view's background; taps on it reach onClick.
    titlebarTxtRight.setBackgroundResource(R.mipmap.share);
    // Routes the page's file-input requests to the image selector instead of a system chooser.
    webview.setWebChromeClient(new FileChooserChromeClient());

    //创建图片保存目录
    File file = new File(imageDirectory);
    if (!file.exists()) {
      file.mkdirs();
    }

    // Type 3 replaces the back action with navigateToEntry, which picks the guide, main or login
    // screen and finishes this one.
    if (pageType == 3) {
      setTitleBar(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          navigateToEntry();
        }
      }, title);
    } else if (pageType == 4 || pageType == 4) {
      setTitleBar(title);
    }

    // The token is added only to the loaded address; the url field keeps the version without it.
    webview.loadUrl(url + "&token=" + UserSession.token);
    FormatUtils.logMessage(getClass(), "Url" + webview.getUrl());
  }

  @Override
  protected void initListener() {
    super.initListener();

  }

  @Override
  protected void initViews() {
    super.initViews();
    titlebarTxtRight.setOnClickListener(this);
    // Keeps navigation inside this WebView and refuses pages with certificate errors.
    webview.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in the same view; returning true tells WebView the load has already
        // been handled.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // No prompt is shown, and the page simply does not load.
        handler.cancel();  // 证书无效时拒绝加载
      }
    });

  }

  @Override
  public void onClick(View v) {
    // Only the title bar's right button is handled here, and it starts the share action.
    switch (v.getId()) {
      case R.id.titlebar_txt_right:                       //分享
        actionType = typeNone;
        dispatchAction();
        break;
    }
  }

  /**
   * 分发跳转
   */
  private void dispatchAction() {
    //检测读写权限是否获取
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Without the permission, the request is made and the action waits;
      // onRequestPermissionsResult runs it later with actionType still set.
      if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
      } else {
        if (actionType == typeNone) {
          shareWebPage();
        } else if (actionType == typeOne) {
          openMultiImageSelector();
        }
      }
    } else {
      // Below Android M the permission is granted at install time, so the chosen action runs
      // directly.
      if (actionType == typeNone) {
        shareWebPage();
      } else if (actionType == typeOne) {
        openMultiImageSelector();
      }
    }
  }

  /**
   * Runs the action that dispatchAction deferred, using the actionType stored before the request.
   */
  @Override
  @TargetApi(value = Build.VERSION_CODES.M)
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case storagePermissionRequestCode:
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          if (actionType == typeNone) {
            shareWebPage();
          } else if (actionType == typeOne) {
            openMultiImageSelector();
          }
        } else {                               //用户拒绝存储权限后的处理
          // Answers any pending file chooser with null so the page is not left waiting; for a
          // share request nothing is pending, so only the toast appears.
          cancelFileChooser();
          MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
        }
        break;
    }
  }


  /**
   * 检测SD卡状态
   */
  public final boolean isSdCardMounted() {
    // Only the MEDIA_MOUNTED state counts; for any other state the method shows a toast and
    // returns false.
    boolean sdCardMounted = android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    if (!sdCardMounted) {
      Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
    }
    return sdCardMounted;
  }

  /**
   * 打开多图选择器
   */
  protected final void openImagePicker() {
    // Called from the chrome client; when storage is missing, the pending callbacks are cancelled
    // at once instead of opening the selector.
    if (isSdCardMounted()) {
      actionType = typeOne;
      dispatchAction();
    } else {
      cancelFileChooser();
    }
  }

  /**
   * 以空值响应并清除待处理的文件选择回调
   */
  private void cancelFileChooser() {
    // Does nothing when no callback is pending, so it can be called in any failure path.
    if (filePathCallback != null) filePathCallback.onReceiveValue(null);
    if (uploadMessage != null) uploadMessage.onReceiveValue(null);
    filePathCallback = null;
    uploadMessage = null;
  }

  /**
   * 打开多图选择器
   */
  private void openMultiImageSelector() {
    // Opens the selector without a camera entry, with at most 12 images and mode value 1; the
    // result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
    // whether show camera
    intent.putExtra("show_camera", false);
    // 最大图片选择数量
    intent.putExtra("max_select_count", 12);
    // 设置选择模式
    intent.putExtra("select_count_mode", 1);
    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
  }

  /**
   * 从intent中解析图片Uri集
   *
   * @param data 返回结果集
   * @return 返回解析到的图片Uri集
   */
  private Uri[] getUrisFromIntent(Intent data) {
    ArrayList<String> resultList = new ArrayList<>();
    resultList = data.getStringArrayListExtra("select_result");
    // Turns each selected path into a file Uri and keeps the selection order; for example, two
    // chosen paths give an array of two file Uris.
    Uri[] uris = new Uri[resultList.size()];
    for (int i = 0; i < resultList.size(); i++) {
      uris[i] = Uri.fromFile(new File(resultList.get(i)));
    }
    return uris;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Any result other than RESULT_OK, including a back press in the selector, answers the page
    // with null.
    if (resultCode == RESULT_OK) {
      // The two checks are independent, and only the callback that the chooser path stored is set;
      // the Uri[] callback receives every picked file.
      if (requestCode == REQUEST_CODE_PICK_IMAGE && filePathCallback != null) {             //多图选择器回调
        Uri[] uri = getUrisFromIntent(intent);
        filePathCallback.onReceiveValue(uri);
        filePathCallback = null;
      }
      // The single-Uri callback gets only the first picked file.
      if (requestCode == REQUEST_CODE_PICK_IMAGE && uploadMessage != null) {                  //单图选择器回调
        Uri uri = getUriFromIntent(intent);
        uploadMessage.onReceiveValue(uri);
        uploadMessage = null;
      }
    } else {
      // 确保每一个uploadCallback和filePathCallback都会被响应
      cancelFileChooser();
    }
  }

  /**
   * 从intent中解析图片Uri（单）
   *
   * @param data 返回结果集
   * @return 返回解析到的图片Uri
   */
  private Uri getUriFromIntent(Intent data) {
    ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
    // An empty selection gives null, the same answer as a cancel.
    return resultList.size() > 0 ? Uri.fromFile(new File(resultList.get(0))) : null;
  }

  /**
   * 重写自带的返回按钮
   *
   * @param keyCode 返回按钮
   * @param event   表示事件
   * @return boolean
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // The back key first walks back through the web history; only when there is no page left does
    // the screen finish.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
      webview.goBack();       // goBack()表示返回WebView的上一页面
      result = true;
    } else {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        // finish is called before the default handling, which also receives the back key.
        finish();             //结束当前页面
      }
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }


  /*---------------分享功能--------------*/

  /**
   * 文件选择Client
   */
  private class FileChooserChromeClient extends WebChromeClient {

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
      // Returning true claims the request; the stored callback is answered later in
      // onActivityResult or cancelFileChooser. The page's accept types are not read, so the image
      // selector is always shown.
      ActivityWebViewActivity.this.filePathCallback = filePathCallback;
      openImagePicker();
      return true;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
      ActivityWebViewActivity.this.uploadMessage = valueCallback;
      openImagePicker();

    }

    /**
     * The capture hint is dropped and the two-argument form handles the request.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
      openFileChooser(valueCallback, acceptType);
    }
  }

  /**
   * 分享网页，无图片
   */
  private void shareWebPage() {
    // Shares the url field (with uid, without token) and the title, with a single space as the
    // description; each outcome except start shows a toast.
    ShareUtil.shareUrl(this, url, UserSession.userId, title, " ", new UMShareListener() {
      @Override
      public void onStart(SHARE_MEDIA share_media) {

      }

      @Override
      public void onResult(SHARE_MEDIA share_media) {
        MessageUtil.showToast(ActivityWebViewActivity.this, getResources().getString(R.string.share_success));
      }

      @Override
      public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        MessageUtil.showToast(ActivityWebViewActivity.this, getResources().getString(R.string.share_fail));
      }

      @Override
      public void onCancel(SHARE_MEDIA share_media) {
        MessageUtil.showToast(ActivityWebViewActivity.this, getResources().getString(R.string.share_cancel));
      }
    });
  }

  /**
   * Asks the server for the QR code content for this user; a non-empty response is encoded, an
   * empty one is ignored, and a failure shows the server message.
   */
  private void loadQrCodeData() {
    helper.get(helper.buildUrl(ApiUrls.SHARE_HB_URL) + "&uid=" + UserSession.userId, new ResultCallback() {
      @Override
      public void onSuccess(String response, String message) {
        if (!TextUtils.isEmpty(response)) {
          generateQrCode(response);
        }
      }

      @Override
      public void onFailure(String response, String message) {
        MessageUtil.showToast(ActivityWebViewActivity.this, message);
      }
    });
  }

  /**
   * 生成二维码并弹窗显示
   *
   * @param qrCode 返回的二维码地址
   */
  private void generateQrCode(final String qrCode) {
    // Encodes the text as a 140dp square bitmap, passing the show_img image as the fourth
    // argument, and shows it in a dialog.
    Bitmap bitmap = BitmapUtils.createQrCode(qrCode, FormatUtils.dpToPx(this, 140.0F), FormatUtils.dpToPx(this, 140.0F), BitmapFactory.decodeResource(getResources(), R.mipmap.show_img));
    showQrCodeDialog(bitmap);
  }

  /**
   * 展示二维码
   *
   * @param bitmap 二维码图片
   */
  private void showQrCodeDialog(Bitmap bitmap) {
    // A null bitmap shows no dialog at all.
    if (bitmap != null) {
      final AlertDialog dialog = new AlertDialog.Builder(this).create();
      View view = LayoutInflater.from(this).inflate(R.layout.qr_code, null);
      // The dialog is shown first, and its window content is replaced at the end, after show has
      // built the window.
      dialog.show();
      // Touches outside the dialog are ignored; the back key still cancels it, and the cancel
      // listener dismisses it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
          dialog.dismiss();
        }
      });
      ImageView imgCancel = (ImageView) view.findViewById(R.id.qr_code_img_cancel);             //关闭按钮
      imgCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
        }
      });
      ImageView imgQrCode = (ImageView) view.findViewById(R.id.qr_code_img_qr);
      imgQrCode.setImageBitmap(BitmapUtils.compressBitmap(bitmap, FormatUtils.dpToPx(this, 140.0F), FormatUtils.dpToPx(this, 140.0F)));
      // Only this red-packet container, not the whole dialog, is captured when saving.
      final LinearLayout layout = (LinearLayout) view.findViewById(R.id.qr_code_red_packet);
      Button btnSave = (Button) view.findViewById(R.id.qr_code_btn_save);
      btnSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          saveLayoutAsImage(layout);
          dialog.dismiss();
        }
      });
      dialog.getWindow().setContentView(view);
    }
  }

  /**
   * 将View转换为Bitmap作为二维码图片保存
   *
   * @param view 创建二维码的view
   */
  private void saveLayoutAsImage(LinearLayout view) {
    // Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
    // origin, and then reads the drawing cache.
    view.setDrawingCacheEnabled(true);
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    // The cache bitmap is copied before the cache is switched off, because turning the cache off
    // can release the bitmap it returned.
    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
    view.setDrawingCacheEnabled(false);
    // The name joins the folder, "/android", ApiConfig.url, the stored phone number and the
    // current milliseconds, so saves made at different moments get different names.
    savedImagePath = imageDirectory + "/android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
    try {
      BitmapUtils.saveCompressedBitmap(bitmap, savedImagePath, 200);
      MessageUtil.showToast(this, "图片已保存");
      // The success toast and scanMediaFile run only after the write returns; an IOException skips
      // both and shows the failure toast.
      BitmapUtils.scanMediaFile(this, savedImagePath);
    } catch (IOException e) {
      e.printStackTrace();
      FormatUtils.logMessage(getClass(), "保存失败");
      MessageUtil.showToast(this, "保存失败");
    }
  }

  /**
   * 跳转到登录页或主页
   */
  private void navigateToEntry() {
    Intent intent = new Intent();
    // On first launch the guide opens and the flag is cleared, so later calls go to the main or
    // login screen.
    if (PreferencesUtil.isFirstInApp(this)) {
      intent.setClass(this, GuideActivity.class);
      PreferencesUtil.setFirstInApp(this, false);
    } else if (PreferencesUtil.isOnline(this)) {             //检查是否登录
      // Restores the stored login into the static UserSession fields before MainActivity starts,
      // so later screens see the same user and token.
      SimpleUserInfo simpleUserInfo = JsonUtils.fromJson(PreferencesUtil.getUserInfo(this), SimpleUserInfo.class);
      UserSession.userType = simpleUserInfo.getType();
      UserSession.userId = simpleUserInfo.getId();
      UserSession.headImg = simpleUserInfo.getHead_img();
      UserSession.userName = simpleUserInfo.getName();
      UserSession.token = simpleUserInfo.getToken();
      UserSession.bindWX = simpleUserInfo.isBindWX();
      UserSession.bindQQ = simpleUserInfo.isBindQQ();
      UserSession.openidQq = simpleUserInfo.getOpenid_q();
      UserSession.openidWx = simpleUserInfo.getOpenid_w();
      intent.setClass(this, MainActivity.class);
    } else {
      intent.setClass(this, LoginActivity.class);
    }
    startActivity(intent);
    // Finishing keeps this screen off the back stack behind the entry screen.
    finish();
  }

  @Override
  public void onPause() {
    super.onPause();
    webview.onPause();
    // pauseTimers affects every WebView in the process, which is why onResume resumes the timers
    // before resuming this view.
    webview.pauseTimers();
  }

  @Override
  public void onResume() {
    super.onResume();
    webview.resumeTimers();
    webview.onResume();
  }

  @Override
  protected void onDestroy() {
    // The view is destroyed before super.onDestroy and the field is nulled, so no later callback
    // may touch webview.
    webview.destroy();
    webview = null;
    super.onDestroy();
  }
}
