/*
 * Edits the logged-in user's profile: declaration text, avatar, phone number, address, and for
 * workers their work types. On start it reads a UserInfo from the launch intent and fills the
 * views, branching on UserSession.userType: type 2 gets address picking plus work-type grids,
 * while other users get province and city spinners. Saving builds a parameter map and posts it to
 * the edit-user URL; on success it opens the login screen if the phone changed, otherwise it opens
 * UserInfoActivity. Avatars come from the camera or album after a storage-then-camera permission
 * chain. They are uploaded to OSS, and the result is passed through uploadHandler to the UI
 * thread, which then saves the new head-image URL. Base work types are saved separately and set
 * refreshUserInfo, so leaving the screen reopens the info page.
 */
package com.garlavo.zhuangxiuge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.adapter.KeyValueSpinnerAdapter;
import com.garlavo.zhuangxiuge.adapter.SelectableWorkTypeAdapter;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.bean.KeyValue;
import com.garlavo.zhuangxiuge.bean.SimpleUserInfo;
import com.garlavo.zhuangxiuge.bean.UserInfo;
import com.garlavo.zhuangxiuge.bean.WorkType;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import com.garlavo.zhuangxiuge.user.ApiConfig;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.BitmapUtils;
import com.garlavo.zhuangxiuge.utils.CityUtils;
import com.garlavo.zhuangxiuge.utils.FileUtil;
import com.garlavo.zhuangxiuge.utils.JsonUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PhoneValidator;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.garlavo.zhuangxiuge.utils.ButtonCountdown;
import com.garlavo.zhuangxiuge.utils.SoftInputAdjuster;
import com.garlavo.zhuangxiuge.utils.http.ResultCallback;
import com.garlavo.zhuangxiuge.view.ActionSheetDialog;
import com.garlavo.zhuangxiuge.view.CommomDialog;
import com.garlavo.zhuangxiuge.view.LoadingDialog;
import com.garlavo.zhuangxiuge.view.NoScrollGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through the shared onClick switch. It also keeps form state in fields
 * that are read across the permission, activity-result and network callbacks.
 */
public class ModifyPersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titlebar_txt_right)
    TextView titlebarTxtRight;
    @Bind(R.id.modify_personal_info_edt_phone)
    EditText edtPhone;
    @Bind(R.id.modify_personal_info_ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.modify_personal_info_edt_identifying_code)
    EditText edtIdentifyingCode;
    @Bind(R.id.modify_personal_info_btn_get_identifying_code)
    Button btnGetIdentifyingCode;
    @Bind(R.id.modify_personal_info_tv_phone)
    TextView tvPhone;
    @Bind(R.id.modify_personal_info_rl_change_phone)
    RelativeLayout rlChangePhone;
    @Bind(R.id.modify_personal_info_rl_identifying_code)
    RelativeLayout rlIdentifyingCode;
    @Bind(R.id.modify_personal_info_img_arrow)
    ImageView imgArrow;
    @Bind(R.id.modify_personal_info_edt_declaration)
    EditText edtDeclaration;
    @Bind(R.id.modify_personal_info_tv_declaration_count)
    TextView tvDeclarationCount;
    @Bind(R.id.modify_personal_info_rl_ID_picture)
    RelativeLayout rlIDPicture;
    @Bind(R.id.modify_personal_info_simpledraweeview)
    SimpleDraweeView simpledraweeview;
    @Bind(R.id.modify_personal_info_spinner_province)
    Spinner spinnerProvince;
    @Bind(R.id.modify_personal_info_spinner_city)
    Spinner spinnerCity;
    @Bind(R.id.modify_personal_info_scrollView)
    ScrollView scrollView;
    @Bind(R.id.modify_personal_info_tv_name)
    TextView tvName;
    @Bind(R.id.modify_personal_info_tv_employment_time)
    TextView tvEmploymentTime;
    @Bind(R.id.modify_personal_info_tv_id_card)
    TextView tvIdCard;

    @Bind(R.id.modify_personal_info_ll_project_manager_address)
    LinearLayout llProjectManagerAddress;

    @Bind(R.id.modify_personal_info_ll_worker_address)
    LinearLayout llProjectWorkerAddress;
    @Bind(R.id.modify_personal_info_tv_worker_address)
    TextView tvWorkerAddress;
    @Bind(R.id.modify_personal_info_worker_address_parting_line)
    View workerAddressPartingLine;
    @Bind(R.id.modify_personal_info_ll_root)
    LinearLayout llRoot;

    @Bind(R.id.titlebar_rl_left)
    RelativeLayout rlLeft;

    /**
     * Toggled by the phone row. While it is true, saving requires a sent code and a valid phone
     * and code, and a successful save logs the user out to the login screen.
     */
    private boolean isPhoneChanging = false;
    private UserInfo userInfo;
    /**
     * Permission request codes, checked in onRequestPermissionsResult to decide whether to
     * continue to the camera or album.
     */
    private final int PERMISSION_CAMERA_REQUEST_CODE = 2000;    //调用照相机返回码
    private final int PERMISSION_STORAGE_REQUEST_CODE = 2001;    //读取存储权限返回码
    /**
     * Activity request codes, dispatched in onActivityResult; the address code gets the worker's
     * picked address back.
     */
    private final int REQUEST_CODE_CAPTURE = 1000;      //拍照之后返回码
    private final int REQUEST_CODE_PICK = 1001;         //相册选择之后返回码
    private final int REQUEST_CODE_SELECT_ADDRESS = 8800;
    /**
     * Image folder under external storage, set lazily by openCamera or openAlbum. It holds the
     * captured or copied file and the compressed preview.
     */
    private String imageDirPath;
    /**
     * Rebuilt before each capture or album copy. The upload handler reads it again to form
     * headImgUrl, so it must still name the uploaded file when that message arrives.
     */
    private String headImgFileName;
    /**
     * This exact list instance is held by citySpinnerAdapter. loadCities therefore refills it in
     * place and notifies, because assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<KeyValue> cityList = new ArrayList<>();
    private KeyValueSpinnerAdapter citySpinnerAdapter;     //城市的适配器
    private String headImgUrl = "";
    private final int MSG_UPLOAD_SUCCESS = 1234;
    private final int MSG_UPLOAD_FAILURE = 1212;
    private List<KeyValue> provinceList;
    private CityUtils addressHelper;
    /**
     * -1 means no saved city is waiting to be restored. initProvinceSpinner sets it to the saved
     * province's index, and loadCities resets it once the saved city is selected.
     */
    private int provincePosition = -1;

    /**
     * Filled from the SelectAddressActivity result. An empty street means no address was picked
     * this session, and the save then omits all address fields.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Set when the code request succeeds. codeId is the server's "id" for that code and is sent
     * together with the typed code on save.
     */
    private boolean isCodeSent = false;
    private String codeId = "";
    private SoftInputAdjuster scrollFocusHelper;
    /**
     * Parsed from the stored enum JSON. Each item's isSelect flag is the live selection state that
     * the grids toggle and the submit methods read.
     */
    private List<KeyValue> baseWorkTypes;
    private List<KeyValue> extendWorkTypes;
    private Intent launchIntent;

    @Bind(R.id.modify_personal_info_rl_base_work_type)
    RelativeLayout rlBaseWorkType;
    @Bind(R.id.modify_personal_info_ll_extend_work_type)
    LinearLayout llExtendWorkType;
    @Bind(R.id.modify_personal_info_btn_update_base_work_type)
    Button btnUpdateBaseWorkType;

    /**
     * Values of userInfo's routine_work_edit. NO_SELECTION shows the update button for base work
     * types; after a save it is set to SELECTED and the button is hidden.
     */
    private final int NO_SELECTION = 0;
    private final int SELECTED = 1;


    /**
     * 0 for camera, 1 for album. Set by the action sheet so the storage-permission callback knows
     * which flow to resume.
     */
    private int pickSource = 0;
    /**
     * Running count of checked base work types, used to cap the selection in the editor.
     */
    private int selectedBaseWorkCount = 0;

    @Bind(R.id.modify_personal_info_tv_base_work_type)
    TextView tvBaseWorkType;
    @Bind(R.id.modify_personal_info_noscrollgridview_extend_work_type)
    NoScrollGridView noscrollgridviewExtendWorkType;
    @Bind(R.id.modify_personal_info_noscrollgridview_base_work_type)
    NoScrollGridView noscrollgridviewBaseWorkType;
    @Bind(R.id.modify_personal_info_ll_base_work_type_modify)
    LinearLayout llBaseWorkTypeModify;
    @Bind(R.id.modify_personal_info_btn_confirm_modify)
    Button btnConfirmModify;
    @Bind(R.id.modify_personal_info_btn_give_up_modify)
    Button btnGiveUpModify;
    /**
     * Set after base work types are saved. Both back paths then start UserInfoActivity with this
     * flag so it reloads.
     */
    private boolean refreshUserInfo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        launchIntent = getIntent();
        // The caller must supply a UserInfo under "userInfo"; the next line dereferences it, and
        // later setup reads it throughout.
        userInfo = (UserInfo) launchIntent.getSerializableExtra("userInfo");
        Log.i("znh", "routine_work_edit=" + userInfo.getRoutine_work_edit());
        addressHelper = new CityUtils(this);
        titlebarTxtRight.setVisibility(View.VISIBLE);
        titlebarTxtRight.setText(getResources().getString(R.string.save));
        // Starts the counter at a green 0 followed by "/40"; the text watcher keeps it current
        // afterwards.
        tvDeclarationCount.setText(Html.fromHtml("<font color='#2bbe86'>" + 0 + "</font>" + "/" + 40));

        // Created here, attached in initViews and detached in onDestroy, so initData has to run
        // before initViews.
        scrollFocusHelper = new SoftInputAdjuster(this, llRoot);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleBar(this, getResources().getString(R.string.modify_personal_info));
        // Bound to cityList, which starts empty and is filled by loadCities when a province is
        // selected.
        citySpinnerAdapter = new KeyValueSpinnerAdapter(this, R.layout.simple_spinner, R.id.spinner_tv, cityList);
        citySpinnerAdapter.setSpinner(spinnerCity);
        spinnerCity.setAdapter(citySpinnerAdapter);
        // Both lists come from the same stored enum JSON, under "extend_work" and "work". They
        // must exist before fillUserInfo, which marks the user's current selections on them.
        extendWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "extend_work"), KeyValue.class);
        baseWorkTypes = JsonUtils.fromJsonArray(JsonUtils.getJsonValue(PreferencesUtil.getEnum(this), "work"), KeyValue.class);
        fillUserInfo();

    }


    @Override
    protected void initViews() {
        super.initViews();
        // Uses the helper built in initData.
        scrollFocusHelper.attach();
        titlebarTxtRight.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        rlIDPicture.setOnClickListener(this);
        btnGetIdentifyingCode.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        btnUpdateBaseWorkType.setOnClickListener(this);
        btnConfirmModify.setOnClickListener(this);
        btnGiveUpModify.setOnClickListener(this);

        // Only afterTextChanged does work, refreshing the count whenever the declaration changes.
        edtDeclaration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length in green over 40; for example, typing "hello" displays
                // 5/40.
                tvDeclarationCount.setText(Html.fromHtml("<font color='#2bbe86'>" + s.length() + "</font>" + "/" + 40));
            }
        });

        // Set after the watcher is registered so the counter reflects the loaded text. The cursor
        // is then moved to the end, and that step is skipped for an empty or null declaration.
        edtDeclaration.setText(userInfo.getDeclaration());
        if (!TextUtils.isEmpty(userInfo.getDeclaration())) {
            edtDeclaration.setSelection(userInfo.getDeclaration().length());
        }
        // Workers pick an address on a separate screen. Other users choose from spinners, so only
        // one of the two input paths is wired.
        if (2 == UserSession.userType) {
            llProjectWorkerAddress.setOnClickListener(this);
        } else {
            spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Also runs for the selection made in initProvinceSpinner, which is how the
                    // saved city gets loaded and restored.
                    cityList.clear();
                    loadCities(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    /**
     * Builds the edit-user request from the form and posts it. Validation failures show a toast
     * and return before any request is made, so nothing is partially saved.
     */
    private void submitPersonalInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("id", UserSession.userId);
        // Worker branch: extended work types are sent as a JSON array of {"extend_work": key}, the
        // address only if one was picked, and the declaration.
        if (2 == UserSession.userType) {
            JSONArray jsonArray = new JSONArray();
            int selectCount = 0;
            for (int i = 0; i < extendWorkTypes.size(); i++) {
                if (extendWorkTypes.get(i).isSelect()) {
                    selectCount++;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("extend_work", extendWorkTypes.get(i).getKey());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Blocks saving when the user has no base work type and no extended type is checked.
            // If base types exist, unchecking every extended type instead sends "del".
            if ((userInfo.getWorktype() == null || userInfo.getWorktype().size() == 0) && selectCount == 0) {
                MessageUtil.showToast(this, getResources().getString(R.string.workerregistration_work_type_is_0));
                return;
            } else if (selectCount == 0) {
                params.put("extend_work", "del");
            } else {
                params.put("extend_work", jsonArray);
            }

            // Address keys are included only after a pick. The exact address joins province, city
            // and street, leaving out the district.
            if (!TextUtils.isEmpty(street)) {
                params.put("adr_province", province);
                params.put("adr_city", city);
                params.put("adr_area", district);
                params.put("exact_address", province + city + street);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
            }


            params.put("declaration", edtDeclaration.getText().toString());

        } else {

            // Non-worker branch: uses the spinners' selected positions to index provinceList and
            // cityList. Both lists must be populated and a selection must exist, or the lookup
            // fails.
            params.put("adr_province", provinceList.get(spinnerProvince.getSelectedItemPosition()).getVal());
            params.put("adr_city", cityList.get(spinnerCity.getSelectedItemPosition()).getVal());
            params.put("declaration", edtDeclaration.getText().toString());

        }
        // Phone-change checks run in this order: code requested, phone present, phone format
        // valid, code entered. Each failure stops with its own toast.
        if (isPhoneChanging) {
            if (!isCodeSent) {
                MessageUtil.showToast(this, "请获取短信验证码");
                return;
            }
            if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                MessageUtil.showToast(this, getResources().getString(R.string.phone_number_is_null));
                return;
            }
            if (!PhoneValidator.isValidPhone(edtPhone.getText().toString())) {
                MessageUtil.showToast(this, getResources().getString(R.string.phone_number_format_error));
                return;
            }
            if (TextUtils.isEmpty(edtIdentifyingCode.getText().toString())) {
                MessageUtil.showToast(this, getResources().getString(R.string.identifying_code_is_null));
                return;
            }

            params.put("tel", edtPhone.getText().toString());
            params.put("code_id", codeId);
            params.put("code", edtIdentifyingCode.getText().toString());

        }

        // On success the screen finishes. A phone change marks the account offline and opens
        // LoginActivity with the returned data as "tel"; otherwise it opens UserInfoActivity with
        // refreshUserInfo set.
        helper.post(helper.buildUrl(ApiUrls.EDIT_USER_URL), params, new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String info) {
                        Intent intent = new Intent();
                        if (isPhoneChanging) {
                            PreferencesUtil.setOnline(ModifyPersonalInfoActivity.this, false);
                            intent.setClass(ModifyPersonalInfoActivity.this, LoginActivity.class);
                            intent.putExtra("tel", data);
                        } else {
                            intent.setClass(ModifyPersonalInfoActivity.this, UserInfoActivity.class);
                            intent.putExtra("refreshUserInfo", true);
                        }
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onFailure(String code, String info) {
                        MessageUtil.showLongToast(ModifyPersonalInfoActivity.this, info);
                    }
                }

        );
    }

    @Override
    public void onClick(View v) {
        // Single dispatch for every clickable view registered in initViews.
        switch (v.getId()) {
            case R.id.modify_personal_info_btn_update_base_work_type: //修改基础工种

                showModifyBaseWorkTypeDialog();

                break;
            case R.id.modify_personal_info_btn_confirm_modify://确认选择基础工种
                submitBaseWorkType();
                break;
            // Only swaps the views back. Flags toggled in the editor remain on the baseWorkTypes
            // items.
            case R.id.modify_personal_info_btn_give_up_modify://取消修改基础工种
                rlBaseWorkType.setVisibility(View.VISIBLE);
                llBaseWorkTypeModify.setVisibility(View.GONE);
                break;
            case R.id.modify_personal_info_rl_ID_picture:  //头像上传
                showAvatarSourceDialog();
                break;
            case R.id.modify_personal_info_ll_worker_address: //工人选择地址
                Intent intent = new Intent(ModifyPersonalInfoActivity.this, SelectAddressActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.modify_personal_info_ll_phone: //修改手机号

                // Opening shows the phone and code rows and flips the arrow. Closing hides them
                // and clears both inputs.
                isPhoneChanging = !isPhoneChanging;
                if (isPhoneChanging) {
                    rlChangePhone.setVisibility(View.VISIBLE);
                    rlIdentifyingCode.setVisibility(View.VISIBLE);
                    imgArrow.setImageResource(R.mipmap.modify_phone_up_arrow);
                    // Posted so the scroll happens after the newly visible rows are laid out;
                    // scrolling immediately would not reach them.
                    uploadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    rlChangePhone.setVisibility(View.GONE);
                    edtPhone.setText("");
                    edtIdentifyingCode.setText("");
                    rlIdentifyingCode.setVisibility(View.GONE);
                    imgArrow.setImageResource(R.mipmap.modify_phone_down_arrow);

                }
                break;

            case R.id.modify_personal_info_btn_get_identifying_code:  //获取验证码
                // The same empty and format checks as on save, done before asking the server to
                // send a code.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    MessageUtil.showToast(this, getResources().getString(R.string.phone_number_is_null));
                    return;
                }
                if (!PhoneValidator.isValidPhone(edtPhone.getText().toString())) {
                    MessageUtil.showToast(this, getResources().getString(R.string.phone_number_format_error));
                    return;
                }

                // The user id and phone are appended as query parameters to the code URL.
                helper.get(helper.buildUrl(ApiUrls.EDIT_TEL_URL) + "&id=" + UserSession.userId + "&tel=" + edtPhone.getText().toString(), new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String info) {
                                // Saves the code id for the later save request and locks the
                                // button in a 60-second countdown. onDestroy stops that countdown.
                                codeId = JsonUtils.getJsonValue(data, "id");
                                isCodeSent = true;
                                ButtonCountdown.startCountdown(btnGetIdentifyingCode, 60);
                                MessageUtil.showLongToast(ModifyPersonalInfoActivity.this, info);
                            }

                            @Override
                            public void onFailure(String code, String info) {
                                MessageUtil.showLongToast(ModifyPersonalInfoActivity.this, info);
                            }
                        }

                );


                break;
            case R.id.titlebar_rl_left:
                // When base work types were saved, reopens UserInfoActivity with the refresh flag
                // before closing.
                if (refreshUserInfo) {
                    Intent intent1 = new Intent(this, UserInfoActivity.class);
                    intent1.putExtra("refreshUserInfo", refreshUserInfo);
                    startActivity(intent1);
                }
                finish();
                break;
            case R.id.titlebar_txt_right:  //保存更改信息
                submitPersonalInfo();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key behaves like the title-bar back button and returns true, so the event is
        // consumed. Other keys go to the default handling.
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (refreshUserInfo) {
                Intent intent1 = new Intent(this, UserInfoActivity.class);
                intent1.putExtra("refreshUserInfo", refreshUserInfo);
                startActivity(intent1);
            }
            finish();

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 选择更改基础工种确定框
     */
    private void showModifyBaseWorkTypeDialog() {
        // Asks for confirmation before base work types can be edited. Confirming opens the inline
        // editor, and both answers close the dialog.
        final CommomDialog dialog = new CommomDialog(this, R.style.CustomDialog,
                getResources().getString(R.string.modify_base_work_type_dialog_prompt)
                , new CommomDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {


                    showBaseWorkTypeEditor();
                }
                dialog.dismiss();

            }

        });

        dialog.setTitle(getResources().getString(R.string.modify_work_type));
        // The dialog is shown first and only then are both buttons styled.
        dialog.show();
        dialog.getCancelTxt().setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
        TextView confirmTxt = dialog.getConfirmTxt();
        confirmTxt.setTextColor(ContextCompat.getColor(this, R.color.color_2bbe86));
        confirmTxt.getPaint().setFakeBoldText(true);
    }

    /**
     * 展示基础工种的选择框（工人）
     */
    private void showBaseWorkTypeEditor() {
        // Hides the read-only row and shows the grid with confirm and cancel buttons in its place.
        rlBaseWorkType.setVisibility(View.GONE);
        llBaseWorkTypeModify.setVisibility(View.VISIBLE);

        // The adapter works on the shared baseWorkTypes items, so a tap changes the same isSelect
        // flags that submitBaseWorkType reads.
        final SelectableWorkTypeAdapter workTypeAdapter = new SelectableWorkTypeAdapter(this, baseWorkTypes, false, true);
        noscrollgridviewBaseWorkType.setAdapter(workTypeAdapter);
        noscrollgridviewBaseWorkType.setNumColumns(4);
        noscrollgridviewBaseWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));
        workTypeAdapter.setListener(new SelectableWorkTypeAdapter.OnWorkTypeSelectListener() {
            @Override
            public void onWorkTypeSelected(int position, boolean isChecked) {
                // Keeps at most two checked. For example, with 2 checked a third tap raises the
                // count to 3, then the item is unchecked, the grid refreshed and the count
                // returned to 2 with a toast. Reaching 0 only warns, and only if the user has no
                // extended types.
                if (isChecked) {
                    selectedBaseWorkCount++;
                } else {
                    selectedBaseWorkCount--;
                }
                if (selectedBaseWorkCount == 0) {
                    if (userInfo.getExtend_worktype() == null || userInfo.getExtend_worktype().size() == 0) {
                        MessageUtil.showToast(ModifyPersonalInfoActivity.this, getResources().getString(R.string.workerregistration_work_type_is_0));
                    }
                } else if (selectedBaseWorkCount >= 3) {
                    baseWorkTypes.get(position).setSelect(false);
                    workTypeAdapter.notifyDataSetChanged();
                    selectedBaseWorkCount--;
                    MessageUtil.showToast(ModifyPersonalInfoActivity.this, getResources().getString(R.string.workerregistration_basics_work_type_greater_than_2));
                }

            }
        });
    }

    /**
     * 提交基础工种数据
     */
    private void submitBaseWorkType() {
        // Posts the checked base types as a JSON array of {"work": key} under "uid"; with none
        // checked the array is empty.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSession.userId);

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < baseWorkTypes.size(); i++) {
            if (baseWorkTypes.get(i).isSelect()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("work", baseWorkTypes.get(i).getKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        params.put("work_arr", jsonArray);
        helper.post(helper.buildUrl(ApiUrls.ROUTINE_WORK_EDIT_URL),
                params, new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String info) {
                        onBaseWorkTypeSaved();
                    }

                    @Override
                    public void onFailure(String code, String info) {
                        MessageUtil.showToast(ModifyPersonalInfoActivity.this, info);
                    }
                });


    }

    /**
     * Updates local state to match the saved selection: returns to the read-only row, hides the
     * update button and rebuilds userInfo's work types from the checked items.
     */
    private void onBaseWorkTypeSaved() {

        refreshUserInfo = true;
        rlBaseWorkType.setVisibility(View.VISIBLE);
        llBaseWorkTypeModify.setVisibility(View.GONE);

        userInfo.setRoutine_work_edit(SELECTED);
        btnUpdateBaseWorkType.setVisibility(View.GONE);
        List<WorkType> worktypes = new ArrayList<>();

        for (int i = 0; i < baseWorkTypes.size(); i++) {
            if (baseWorkTypes.get(i).isSelect()) {
                WorkType workType = new WorkType();
                workType.setWork(baseWorkTypes.get(i).getKey());
                worktypes.add(workType);
            }
        }
        userInfo.setWorktype(worktypes);
        // Redraws the base-type text and the extended grid from userInfo. It also increments
        // selectedBaseWorkCount for each match.
        showSelectedWorkTypes();


    }


    private void checkCameraPermission() {
        // On API 23 and up, storage is requested first and camera second; the camera request is
        // then made from the storage callback. Older versions open the camera directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有存储权限，如果没有进行申请权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //requestPermissions为框架内方法，用于申请权限，第二个参数为回调码
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_STORAGE_REQUEST_CODE);
            } else {  //如果有存储权限，再检测是否有照相机权限
                //检测是否有照相机权限，如果没有进行申请权限
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //requestPermissions为框架内方法，用于申请权限，第二个参数为回调码
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            PERMISSION_CAMERA_REQUEST_CODE);

                } else {  //有照相机权限，打开照相机
                    openCamera();
                }
            }


        } else {
            openCamera();
        }
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Needs mounted external storage. The file name joins "android", ApiConfig.url, the
        // account phone and the current millis, and the folder is created if it is missing.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (TextUtils.isEmpty(imageDirPath)) {
                imageDirPath = Environment.getExternalStorageDirectory()
                        + "/zhuangxiuge/image";
            }
            headImgFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
            File file = new File(imageDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            startCapture(REQUEST_CODE_CAPTURE, file);
        } else {
            MessageUtil.showToast(this, getResources().getString(R.string.SD_card_not_inserted));
        }

    }

    /**
     * 打开系统照相机
     */
    private void startCapture(int requestCode, File file) {
        // The camera app writes the photo to imageDirPath/headImgFileName. onActivityResult then
        // checks that this file exists.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍照的照片保存到指定路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(file, headImgFileName)));
        // 执行拍照
        startActivityForResult(intent, requestCode);
    }

    /**
     * 检测
     *
     * @param requestCode  requestCode为上述方法编写的请求码
     * @param permissions  申请的具体权限
     * @param grantResults 准许的具体权限
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the flow that asked for permission, using the first grant result only. A denial
        // or an empty result shows the permission toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case PERMISSION_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After storage is granted, pickSource decides between the camera chain, which
                    // may still need the camera permission, and the album.
                    if (pickSource == 0) {
                        //检测是否有照相机权限，如果没有进行申请权限
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //requestPermissions为框架内方法，用于申请权限，第二个参数为回调码
                            requestPermissions(
                                    new String[]{Manifest.permission.CAMERA},
                                    PERMISSION_CAMERA_REQUEST_CODE);
                        } else {
                            openCamera();
                        }
                    } else {
                        openAlbum();
                    }
                } else {
                    MessageUtil.showToast(this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }

    /**
     * 展示已选择的基础工种和拓展工种
     */
    private void showSelectedWorkTypes() {
        //查询基础工种id所对应的工种
        if (userInfo.getWorktype() != null && userInfo.getWorktype().size() > 0) {
            // Matches each of the user's base work keys against baseWorkTypes, marks the matches
            // selected and joins their names.
            StringBuffer workBuffer = new StringBuffer();
            for (int i = 0; i < userInfo.getWorktype().size(); i++) {
                for (int j = 0; j < baseWorkTypes.size(); j++) {
                    if (userInfo.getWorktype().get(i).getWork() == baseWorkTypes.get(j).getKey()) {
                        baseWorkTypes.get(j).setSelect(true);
                        selectedBaseWorkCount++;
                        // Four spaces go before every match from the user's second entry on. For
                        // example, keys [3, 5] give "name3    name5".
                        if (i >= 1) {
                            workBuffer.append("    ");
                        }
                        workBuffer.append(baseWorkTypes.get(j).getVal());
                    }
                }
            }
            tvBaseWorkType.setText(workBuffer.toString());
        } else {
            // Shown when the user has no base work types.
            tvBaseWorkType.setText("无");
        }

        // Marks the user's extended types so the grid opens with them checked and
        // submitPersonalInfo sends them again.
        if (userInfo.getExtend_worktype() != null && userInfo.getExtend_worktype().size() > 0) {
            for (int i = 0; i < userInfo.getExtend_worktype().size(); i++) {
                for (int j = 0; j < extendWorkTypes.size(); j++) {
                    if (userInfo.getExtend_worktype().get(i).getExtend_work() == extendWorkTypes.get(j).getKey()) {
                        extendWorkTypes.get(j).setSelect(true);

                    }
                }
            }
        }

        // A new adapter is built on every call, so the grid always reflects the current flags.
        SelectableWorkTypeAdapter workTypeAdapter = new SelectableWorkTypeAdapter(this, extendWorkTypes, false, true);
        noscrollgridviewExtendWorkType.setAdapter(workTypeAdapter);
        noscrollgridviewExtendWorkType.setNumColumns(4);
        noscrollgridviewExtendWorkType.setSelector(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * 省份的数据加载以及数组适配器的内容绑定
     */
    private void initProvinceSpinner() {
        // Loads provinces and selects the first whose value equals the saved province. Remembering
        // its index tells loadCities to restore the saved city.
        provinceList = addressHelper.getProvinces();

        KeyValueSpinnerAdapter provinceSpinnerAdapter = new KeyValueSpinnerAdapter(ModifyPersonalInfoActivity.this, R.layout.simple_spinner,
                R.id.spinner_tv, provinceList);
        provinceSpinnerAdapter.setSpinner(spinnerProvince);
        spinnerProvince.setAdapter(provinceSpinnerAdapter);
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getVal().equals(userInfo.getAdr_province())) {
                spinnerProvince.setSelection(i);
                provincePosition = i;
                break;
            }
        }

    }

    /**
     * 加载城市
     */
    private void loadCities(int position) {
        // Looks the province up again by position from the helper, then copies its cities into the
        // shared cityList and refreshes the spinner.
        List<KeyValue> data = addressHelper.getCityies(addressHelper.getProvinces().get(position).getVal());
        cityList.clear();
        for (int i = 0; i < data.size(); i++) {
            cityList.add(data.get(i));
        }
        citySpinnerAdapter.notifyDataSetChanged();
        // Only while a restore is pending. The reset after a match stops later province changes
        // from forcing the saved city; with no match the restore stays pending.
        if (provincePosition >= 0) {
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getVal().equals(userInfo.getAdr_city())) {
                    spinnerCity.setSelection(i);
                    provincePosition = -1;
                    break;
                }
            }
        }

    }


    /**
     * 从哪儿选择头像
     */
    private void showAvatarSourceDialog() {
        // Action sheet for the avatar source. Each choice records pickSource before starting its
        // permission check.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.photograph), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickSource = 0;
                                checkCameraPermission();
                            }
                        })
                .addSheetItem(getResources().getString(R.string.album), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickSource = 1;
                                checkAlbumPermission();
                            }
                        }).show();
    }


    /**
     * 进行存储权限检查
     */
    private void checkAlbumPermission() {
        // The album needs only storage permission on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测是否有存储权限，如果没有进行申请权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //requestPermissions为框架内方法，用于申请权限，第二个参数为回调码
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_STORAGE_REQUEST_CODE);
            } else {
                openAlbum();
            }


        } else {
            openAlbum();
        }
    }

    /**
     * 打开系统相册选择照片
     */
    private void openAlbum() {
        // Sets the image folder and creates it only on first use. The copy destination in
        // onActivityResult lives in this folder.
        if (TextUtils.isEmpty(imageDirPath)) {
            imageDirPath = Environment.getExternalStorageDirectory()
                    + "/zhuangxiuge/image";
            File file = new File(imageDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        Intent openAlbumIntent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAlbumIntent, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PICK:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String picPath = "";

                    if (uri.getScheme().equals("content")) {
                        String[] imgs = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, imgs, null, null, null);
                        if (cursor != null) {
                            try {
                                int columnIndex = cursor.getColumnIndex(imgs[0]);
                                if (columnIndex >= 0 && cursor.moveToFirst()) {
                                    picPath = cursor.getString(columnIndex);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    } else {
                        picPath = uri.toString().replace("file://", "");
                    }
                    // No readable path means the copy and upload cannot proceed, so it fails with
                    // the upload-failure toast.
                    if (TextUtils.isEmpty(picPath)) {
                        MessageUtil.showToast(this, getResources().getString(R.string.upload_phone_onfailure));
                        return;
                    }
                    //复制图片到文件夹，然后开始上传
                    headImgFileName = "android" + ApiConfig.url + PreferencesUtil.getAccountTel(this) + System.currentTimeMillis() + ".jpg";
                    try {
                        FileUtil.copyFile(picPath, imageDirPath + "/" + headImgFileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i("znh", "复制出错");
                        MessageUtil.showToast(this, getResources().getString(R.string.upload_phone_onfailure));
                        return;
                    }
                    LoadingDialog.show(ModifyPersonalInfoActivity.this, null);
                    // The original path is kept for the compressed preview once the upload
                    // succeeds.
                    final String filePath = picPath;
                    // Uploads under the object key "zxg/head_img/" plus the file name. Both
                    // outcomes are turned into uploadHandler messages instead of touching views
                    // here.
                    OssClient.getInstance(this).uploadFile(imageDirPath + "/" + headImgFileName, "zxg/head_img/" + headImgFileName, new OSSCompletedCallback() {
                        @Override
                        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                            handleUploadFailure((PutObjectRequest) request, clientException, serviceException);
                        }

                        @Override
                        public void onSuccess(OSSRequest request, OSSResult result) {
                            handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
                        }

                        public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                            Message msg = Message.obtain();
                            msg.what = MSG_UPLOAD_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("filePath", filePath);
                            msg.setData(bundle);
                            uploadHandler.sendMessage(msg);
                        }

                        public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                            uploadHandler.sendEmptyMessage(MSG_UPLOAD_FAILURE);

                        }

                    });

                }
                break;
            case REQUEST_CODE_CAPTURE:
                // Rebuilds the path that was given to the camera. If the file is absent, for
                // example because capture was cancelled, nothing is uploaded.
                final File file = new File(imageDirPath, "/" + headImgFileName);
                if (file.exists()) {
                    LoadingDialog.show(ModifyPersonalInfoActivity.this, null);

                    OssClient.getInstance(this).uploadFile(file.getPath(), "zxg/head_img/" + headImgFileName, new OSSCompletedCallback() {
                        @Override
                        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                            handleUploadFailure((PutObjectRequest) request, clientException, serviceException);
                        }

                        @Override
                        public void onSuccess(OSSRequest request, OSSResult result) {
                            handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
                        }

                        public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                            Message msg = Message.obtain();
                            msg.what = MSG_UPLOAD_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("filePath", file.getPath());
                            msg.setData(bundle);
                            uploadHandler.sendMessage(msg);
                        }

                        public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            uploadHandler.sendEmptyMessage(MSG_UPLOAD_FAILURE);
                        }

                    });
                }
                break;
            case REQUEST_CODE_SELECT_ADDRESS:
                // The address fields are stored for the next save and shown as province, city and
                // street joined.
                if (data != null) {
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    district = data.getStringExtra("district");
                    street = data.getStringExtra("street");
                    latitude = data.getDoubleExtra("latitude", 0D);
                    longitude = data.getDoubleExtra("longitude", 0D);
                    tvWorkerAddress.setText(province + city + street);

                }
                break;
            default:
                break;

        }

    }


    /**
     * Created with the activity, so its messages run on that thread. It is the only place upload
     * results update views and call the server.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPLOAD_SUCCESS) {
                LoadingDialog.dismiss();
                final String filePath = msg.getData().getString("filePath");
                // The URL is formed from headImgFileName, so it has to match the object key used
                // in the upload.
                headImgUrl = "http://uploads.example/zxg/head_img/" + headImgFileName;
                Map<String, Object> params = new HashMap<>();

                params.put("id", UserSession.userId);
                params.put("head_img", headImgUrl);

                helper.post(helper.buildUrl(ApiUrls.EDIT_USER_URL), params, new ResultCallback() {
                    @Override
                    public void onSuccess(String data, String info) {
                        MessageUtil.showToast(ModifyPersonalInfoActivity.this, getResources().getString(R.string.upload_phone_onsuccess));
                        // On server success, the stored user JSON and UserSession get the new URL,
                        // and a MessageEvent(1) is posted on EventBus.
                        SimpleUserInfo simpleUserInfo = JsonUtils.fromJson(PreferencesUtil.getUserInfo(ModifyPersonalInfoActivity.this), SimpleUserInfo.class);
                        simpleUserInfo.setHead_img(headImgUrl);
                        UserSession.headImg = headImgUrl;
                        PreferencesUtil.setUserInfo(ModifyPersonalInfoActivity.this, JsonUtils.toJson(simpleUserInfo));

                        EventBus.getDefault().post(new MessageEvent(1));
                        // Shows a 150 by 150 compressed copy saved as "compress" plus the file
                        // name; a failed compression only logs.
                        String filePathNew = imageDirPath + "/compress" + headImgFileName;
                        try {
                            BitmapUtils.compressFileScaled(filePath, filePathNew, 150.0F, 150.0F, false);
                            Uri uri = Uri.fromFile(new File(filePathNew));
                            simpledraweeview.setImageURI(uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Log.i("znh", e.toString());

                        }


                    }

                    @Override
                    public void onFailure(String code, String info) {

                        MessageUtil.showToast(ModifyPersonalInfoActivity.this, info);
                    }
                });
            } else if (msg.what == MSG_UPLOAD_FAILURE) {
                LoadingDialog.dismiss();
                MessageUtil.showToast(ModifyPersonalInfoActivity.this, getResources().getString(R.string.upload_phone_onfailure));
            }

        }
    };

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        // Fills the common fields, then shows or hides the worker or non-worker sections. It needs
        // the work-type lists already parsed.
        tvName.setText(userInfo.getName());
        tvEmploymentTime.setText(userInfo.getWorkyear() + "年");
        tvIdCard.setText(userInfo.getIdentity_number());
        // The x-oss-process style query is appended to the stored head-image URL before loading
        // it.
        simpledraweeview.setImageURI(Uri.parse(userInfo.getHead_img() + "?x-oss-process=style/small-200"));
        tvPhone.setText(PreferencesUtil.getAccountTel(this));

        if (2 == UserSession.userType) {  //工人版
            showSelectedWorkTypes();
            llProjectManagerAddress.setVisibility(View.GONE);
            tvWorkerAddress.setText(userInfo.getExact_address());
            // The update button is offered only while routine_work_edit is NO_SELECTION.
            if (userInfo.getRoutine_work_edit() == NO_SELECTION) {
                btnUpdateBaseWorkType.setVisibility(View.VISIBLE);
            } else {
                btnUpdateBaseWorkType.setVisibility(View.GONE);
            }
        } else { //项目经理版

            // The non-worker path loads the province spinner and hides all worker-only rows.
            initProvinceSpinner();
            llProjectWorkerAddress.setVisibility(View.GONE);
            llExtendWorkType.setVisibility(View.GONE);

            rlBaseWorkType.setVisibility(View.GONE);
            workerAddressPartingLine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches the helper attached in initViews and stops any running code countdown.
        super.onDestroy();
        scrollFocusHelper.detach();
        ButtonCountdown.stopCountdown();
    }


}
