/*
 * Runs the account appeal screen: the user enters the registered and new phone numbers, requests
 * an identifying code, supplies an ID photo, and then submits everything in one request. onClick
 * sends the three controls to the code request, the photo dialog and the submit. The photo path
 * runs through permission checks, then a camera or album intent, then onActivityResult, which
 * uploads the image; imageHandler then shows the preview and records identityImageUrl. A submit
 * passes validation only after requestIdentifyingCode has set codeSent and appealId and an upload
 * has set identityImageUrl. imageDirectory and imageFileName are shared by the capture, copy,
 * upload and preview steps.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.ButtonCountdown;
import com.garlavo.zhuangxiuge.utils.FileUtil;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PhoneValidator;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 申诉
 */

public class AppealActivity extends BaseActivity implements View.OnClickListener {

  // 控件
  @Bind(R.id.appeal_img_ID)
  ImageView appealImgID;
  @Bind(R.id.appeal_img_photo_prompt)
  ImageView imgPhotoPrompt;
  @Bind(R.id.appeal_tv_photo_prompt)
  TextView tvPhotoPrompt;
  @Bind(R.id.appeal_rl_photo)
  RelativeLayout rlPhoto;
  @Bind(R.id.appeal_edt_register_phone_number)
  EditText edtRegisterPhoneNumber;
  @Bind(R.id.appeal_edt_new_phone_number)
  EditText edtNewPhoneNumber;
  @Bind(R.id.appeal_edt_identifying_code)
  EditText edtIdentifyingCode;
  @Bind(R.id.appeal_btn_get_identifying_code)
  Button btnGetIdentifyingCode;
  @Bind(R.id.appeal_btn_appeal)
  Button btnAppeal;

  // 对象
  private OSS ossClient;
  private OSSCredentialProvider credentialProvider;

  // 字符串
  private String imageFileName;
  /**
   * Folder on external storage that holds captured and copied images. It is set lazily by
   * takePhoto or pickFromAlbum the first time either runs.
   */
  private String imageDirectory;
  /**
   * Stays empty until an upload succeeds and imageHandler fills it, and validateAppeal rejects a
   * submit while it is empty.
   */
  private String identityImageUrl;
  /**
   * Taken from the "id" value of the code-request response and sent back as "id" in submitAppeal.
   */
  private String appealId;

  // 常量
  private final int REQUEST_CODE_CAMERA_PERMISSION = 2000; // 权限请求码 camera
  private final int REQUEST_CODE_STORAGE_PERMISSION = 2001; // 权限请求码 storage
  private final int REQUEST_CODE_TAKE_PHOTO = 5010;   // 拍照请求码
  private final int REQUEST_CODE_PICK_IMAGE = 5011;  // 相册请求码
  private final int REQUEST_CODE_5000 = 5000;
  private final int REQUEST_CODE_5001 = 5001;
  private final int MSG_LOAD_IMAGE = 1234;

  private final int SOURCE_CAMERA = 0;    // 拍照
  private final int SOURCE_ALBUM = 1;   // 相册

  private int pendingAction = 0;
  private boolean uploadInProgress = false;
  /**
   * Set to true only when the code request succeeds, and set back to false when one fails.
   */
  private boolean codeSent = false;   // 是否发送成功
  /**
   * Remembers which dialog item was chosen, so that after a storage grant
   * onRequestPermissionsResult knows whether to continue to the camera or to the album.
   */
  private int photoSource = SOURCE_CAMERA;    // 图片来源,默认是拍照

  @Override
  protected int getLayoutId() {
    return R.layout.activity_appeal;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The base class's init takes this activity, which drives the initData, initListener and
    // initViews hooks overridden below.
    super.init(this);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initListener() {
    super.initListener();
    // The title bar is set here in initListener rather than in initViews.
    setTitleBar(getResources().getString(R.string.appeal_account_appeal));
  }

  @Override
  protected void initViews() {
    super.initViews();
    // 点击事件
    rlPhoto.setOnClickListener(this);
    // All three controls share this activity as their listener, and onClick tells them apart by
    // view id.
    btnGetIdentifyingCode.setOnClickListener(this);
    btnAppeal.setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.appeal_btn_get_identifying_code:
        // A code is requested only after both phone numbers pass validatePhoneNumbers, which shows
        // its own toast when it fails.
        if (validatePhoneNumbers()) {
          requestIdentifyingCode();
        }
        break;
      case R.id.appeal_rl_photo:
        showPhotoSourceDialog();
        break;
      case R.id.appeal_btn_appeal:
        if (validateAppeal()) {
          // submitAppeal runs only when validateAppeal returns true; otherwise the first failed
          // check has already shown its toast.
          submitAppeal();
        }
        break;
    }
  }

  // 提交申请
  private void submitAppeal() {
    // The request sends appealId from the code request and identityImageUrl from the upload, along
    // with the three text fields read at submit time.
    Map<String, Object> params = new HashMap<>();
    params.put("id", appealId);
    params.put("old_tel", edtRegisterPhoneNumber.getText().toString());
    params.put("tel", edtNewPhoneNumber.getText().toString());
    params.put("code", edtIdentifyingCode.getText().toString());
    params.put("identity_img", identityImageUrl);
    helper.post(helper.buildUrl(ApiUrls.APPLY_URL), params, new ResultCallback() {
      @Override
      public void onSuccess(String result, String message) {
        MessageUtil.showToast(AppealActivity.this, message);
        // On success the server's message is shown and the screen closes.
        AppealActivity.this.finish();
      }

      @Override
      public void onFailure(String result, String message) {
        // On failure only the message is shown, and every field keeps its input so the user can
        // retry.
        MessageUtil.showToast(AppealActivity.this, message);
      }
    });
  }


  // 检查用户申诉是否填写完整
  private boolean validateAppeal() {
    boolean isFinished = false;
    // The phone checks run first, so a bad number is reported before any code or photo problem.
    // Only the first failing check shows a toast.
    if (!validatePhoneNumbers()) {
      return false;
    }
    // The order of checks is: code requested, code typed, then ID image uploaded.
    if (!codeSent) {
      MessageUtil.showToast(this, getResources().getString(R.string.must_send_msg));
    } else if (TextUtils.isEmpty(edtIdentifyingCode.getText().toString())) {
      MessageUtil.showToast(this, getResources().getString(R.string.identifying_code_is_null));
    } else if (TextUtils.isEmpty(identityImageUrl)) {
      MessageUtil.showToast(this, getResources().getString(R.string.no_upload_ID_picture));
    } else {
      isFinished = true;
    }
    return isFinished;
  }


  // 请求验证码
  private void requestIdentifyingCode() {
    Map<String, Object> params = new HashMap<>();
    params.put("old_tel", edtRegisterPhoneNumber.getText().toString());
    params.put("tel", edtNewPhoneNumber.getText().toString());
    // Both numbers are sent here, and the success response supplies the id that submitAppeal later
    // needs.
    helper.post(helper.buildUrl(ApiUrls.APPLY_CODE_URL), params, new ResultCallback() {
      @Override
      public void onSuccess(String result, String message) {
        // Starts the button countdown with 60; onDestroy stops it.
        ButtonCountdown.startCountdown(btnGetIdentifyingCode, 60);
        appealId = JsonUtils.getJsonValue(result, "id");
        codeSent = true;
      }

      @Override
      public void onFailure(String result, String message) {
        // A failed request clears codeSent, even if an earlier request had succeeded.
        codeSent = false;
      }
    });
  }

  // 检查用户手机号是否填写规范
  private boolean validatePhoneNumbers() {
    boolean isFinished = false;
    String registerNumber = edtRegisterPhoneNumber.getText().toString();
    String newPhoneNumber = edtNewPhoneNumber.getText().toString();
    // The checks are, in order: registered number empty, registered number format, new number
    // empty, new number format. Each one is tested only when all before it pass.
    if (TextUtils.isEmpty(registerNumber)) {
      MessageUtil.showToast(this, getResources().getString(R.string.register_phone_number_is_null));
    } else if (!PhoneValidator.isValidPhone(registerNumber)) {
      MessageUtil.showToast(this, getResources().getString(R.string.register_phone_number_format_error));
    } else if (TextUtils.isEmpty(newPhoneNumber)) {
      MessageUtil.showToast(this,getResources().getString(R.string.new_phone_number_is_null));
    } else if (!PhoneValidator.isValidPhone(newPhoneNumber)) {
      MessageUtil.showToast(this, getResources().getString(R.string.new_phone_number_format_error));
    } else {
      isFinished = true;
    }
    return isFinished;
  }

  // 显示拍照/相册对话框
  private void showPhotoSourceDialog() {
    // The dialog has two items, one for the camera and one for the album. Each item records
    // photoSource before it checks permissions, because the permission callback reads photoSource.
    new ActionSheetDialog(this)
        .builder()
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .addSheetItem(getResources().getString(R.string.photograph), ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                photoSource = SOURCE_CAMERA;
                checkCameraPermission();
              }
            })
        .addSheetItem(getResources().getString(R.string.album), ActionSheetDialog.SheetItemColor.Blue,
            new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                photoSource = SOURCE_ALBUM;
                checkAlbumPermission();
              }
            }).show();
  }

  // 检查相机权限
  private void checkCameraPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Below Android 6.0 no runtime check is made. From 6.0 onward, storage is requested before
      // the camera, one permission per request. If both are missing, storage is requested first
      // (code 2001), and the camera is requested later from onRequestPermissionsResult.
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
      } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
      } else {
        takePhoto();
      }
    } else {
      takePhoto();
    }
  }

  // 检查相册权限
  private void checkAlbumPermission() {
    // The album needs only the storage permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
      } else {
        pickFromAlbum();
      }
    } else {
      pickFromAlbum();
    }
  }

  // 重写onRequestPermissionsResult
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first entry of grantResults is read, since each request above asks for a single
    // permission. An empty array, as after an interrupted request, counts as a denial.
    switch (requestCode) {
      case REQUEST_CODE_CAMERA_PERMISSION:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          takePhoto();
        } else {
          MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
        }
        break;
      case REQUEST_CODE_STORAGE_PERMISSION:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // A storage grant resumes whichever source was chosen. For the camera, the camera
          // permission is checked next and requested with code 2000 if it is missing, so both
          // grants lead on to takePhoto.
          if (photoSource == SOURCE_CAMERA) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
              requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
            } else {
              takePhoto();
            }
          } else {
            pickFromAlbum();
          }
        } else {
          MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
        }
        break;
    }
  }

  // 拍照
  private void takePhoto() {
    // The camera is started only when external storage is mounted. Otherwise a toast is shown and
    // no intent is launched.
    if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
      if (TextUtils.isEmpty(imageDirectory)) {
        imageDirectory = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
      }
      // A new name is built for each capture: "android" + ApiConfig.url + the account phone + the
      // current time in milliseconds + ".jpg". The millisecond time keeps repeated captures from
      // reusing the same name, and the same name later forms the upload key.
      imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
      File vFile = new File(imageDirectory);
      if (!vFile.exists()) {
        vFile.mkdirs();
      }
      // The folder is created before the camera runs, because the camera writes straight to the
      // file named in EXTRA_OUTPUT.
      startCameraIntent(REQUEST_CODE_TAKE_PHOTO, vFile);
    } else {
      MessageUtil.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
    }
  }

  // 从相册选择图片
  private void pickFromAlbum() {
    // The folder is set and created here only if it is still empty. onActivityResult later copies
    // the picked image into it.
    if (TextUtils.isEmpty(imageDirectory)) {
      imageDirectory = Environment.getExternalStorageDirectory() + "/zhuangxiuge/image";
      File vFile = new File(imageDirectory);
      if (!vFile.exists()) {
        vFile.mkdirs();
      }
    }
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
  }

  // 启动相机
  private void startCameraIntent(int requestCode, File file) {
    // 使用默认相机
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    // The capture target is imageDirectory/imageFileName. onActivityResult rebuilds this same path
    // to find the photo, so both fields must be unchanged between the two calls.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file, imageFileName)));
    startActivityForResult(intent, requestCode);
  }

  // 重写onActivityResult
  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQUEST_CODE_TAKE_PHOTO:
        // File(parent, child) resolves the child under the parent even with the leading "/", so
        // this is the same path given to the camera.
        File file = new File(imageDirectory, "/" + imageFileName);
        // resultCode is not read here. An upload starts only if the camera left a file at the
        // expected path.
        if (file.exists()) {
          final File vFile = file;
          // The object key is "zxg/ID_img/" followed by imageFileName. imageHandler builds
          // identityImageUrl from this same key.
          OssClient.getInstance(this).uploadData(file.getPath(), "zxg/ID_img/" + imageFileName, new OSSCompletedCallback() {
            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
              handleUploadFailure((PutObjectRequest) ossRequest, clientException, serviceException);
            }

            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult result) {
              handleUploadSuccess((PutObjectRequest) ossRequest, (PutObjectResult) result);
            }

            // 上传成功
            public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
              // vFile is captured as a final copy so that this callback can pass the file's path
              // to imageHandler.
              LoadingDialog.dismiss();
              MessageUtil.showToast(AppealActivity.this, getResources().getString(R.string.upload_phone_onsuccess));
              Message msg = Message.obtain();
              msg.what = MSG_LOAD_IMAGE;
              Bundle data = new Bundle();
              data.putString("filePath", vFile.getPath());
              msg.setData(data);
              // The preview and identityImageUrl are updated through imageHandler and not from
              // this callback. The handler was created while the activity was constructed, so its
              // messages run on that thread's looper.
              imageHandler.sendMessage(msg);
            }

            // 上传失败
            public void handleUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
              MessageUtil.showToast(AppealActivity.this, getResources().getString(R.string.upload_phone_onfailure));
              LoadingDialog.dismiss();
              if (clientExcepion != null) {
                clientExcepion.printStackTrace();
              }
            }
          });
        }
        break;
      case REQUEST_CODE_PICK_IMAGE:
        // Returning here, when the picker was cancelled or gave no Uri, leaves every field
        // unchanged.
        if (data == null || data.getData() == null) {
          return;
        }
        String path;
        Uri mImageCaptureUri = data.getData();
        if (mImageCaptureUri.getScheme().equals("content")) {
          String[] projection = {MediaStore.Images.Media.DATA};
          Cursor cursor = getContentResolver().query(mImageCaptureUri, projection, null, null, null);
          path = "";
          if (cursor != null) {
            try {
              int columnIndex = cursor.getColumnIndex(projection[0]);
              // path stays "" if the cursor is null, the column is missing or there is no row. The
              // check below then shows a failure toast and stops.
              if (columnIndex >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex);
              }
            } finally {
              cursor.close();
            }
          }
        } else {
          path = mImageCaptureUri.toString();
          path = path.replace("file://", "");
        }
        if (TextUtils.isEmpty(path)) {
          MessageUtil.showToast(this, getResources().getString(R.string.upload_phone_onfailure));
          return;
        }
        // The picked image is renamed with the same scheme as a capture. It is then copied into
        // imageDirectory under the new name, so the upload and preview work on the copy and not on
        // the original.
        imageFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
        try {
          // A failed copy is logged and shown, and no upload is started.
          FileUtil.copyFile(path, imageDirectory + "/" + imageFileName);
        } catch (IOException e) {
          e.printStackTrace();
          Log.i("AppealActivity", "复制出错");
          MessageUtil.showToast(this, getResources().getString(R.string.upload_phone_onfailure));
          return;
        }
        // The upload source is the copied file, and its key has the same "zxg/ID_img/" prefix as a
        // camera upload.
        OssClient.getInstance(this).uploadData(imageDirectory + "/" + imageFileName, "zxg/ID_img/" + imageFileName, new OSSCompletedCallback() {
          @Override
          public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
            handleUploadFailure((PutObjectRequest) ossRequest, clientException, serviceException);
          }

          @Override
          public void onSuccess(OSSRequest ossRequest, OSSResult result) {
            handleUploadSuccess((PutObjectRequest) ossRequest, (PutObjectResult) result);
          }

          // 上传成功
          public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
            LoadingDialog.dismiss();
            MessageUtil.showToast(AppealActivity.this, getResources().getString(R.string.upload_phone_onsuccess));
            Message msg = Message.obtain();
            msg.what = MSG_LOAD_IMAGE;
            Bundle data = new Bundle();
            // The preview path is rebuilt from the fields and not captured, so it must match the
            // copied file.
            data.putString("filePath", imageDirectory + "/" + imageFileName);
            msg.setData(data);
            imageHandler.sendMessage(msg);
          }

          // 上传失败
          public void handleUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            MessageUtil.showToast(AppealActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            LoadingDialog.dismiss();
            if (clientExcepion != null) {
              clientExcepion.printStackTrace();
            }
          }
        });
        break;
      default:
        break;
    }
  }

  // imageHandler消息处理
  private Handler imageHandler = new Handler() {
    // Only MSG_LOAD_IMAGE is handled, and any other message is ignored.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_LOAD_IMAGE:
          String imagePath = msg.getData().getString("filePath");
          // The file from the message is decoded through BitmapUtils with the two float arguments
          // as given. The result replaces the placeholder image and prompt text.
          Bitmap bitmap =
              BitmapUtils.decodeScaledBitmap(imagePath, 993.0F, 546.0F);
          appealImgID.setVisibility(View.VISIBLE);
          appealImgID.setImageBitmap(bitmap);
          imgPhotoPrompt.setVisibility(View.GONE);
          tvPhotoPrompt.setVisibility(View.GONE);
          // The URL is built from a fixed storage host prefix, the "zxg/ID_img/" key and the
          // current imageFileName, not from the path in the message. imageFileName must therefore
          // still name the object that was just uploaded.
          identityImageUrl = "http://oss-cn-shanghai.aliyuncs.com/zxg/ID_img/" + imageFileName;
          break;
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the countdown that requestIdentifyingCode started on the button.
    ButtonCountdown.stopCountdown();
  }
}
