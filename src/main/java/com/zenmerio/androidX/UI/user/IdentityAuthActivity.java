/*
 * Runs the identity and skill form: the user enters a name, picks an address and a role, and
 * supplies three ID photos, then submits them with the current location. Values cached in
 * ParamManager prefill the form, and the audit state decides whether it can still be edited. Each
 * photo tap stores a callback and opens the picker; on the result the image is previewed,
 * compressed and uploaded, and the stored callback writes the server's returned string into that
 * photo's field. Location fixes from the AMap client, started once permissions are granted, go
 * into ParamManager, where submitUserInfo reads them before posting the form as JSON.
 */
package com.zenmerio.androidX.UI.user;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenmerio.androidX.App.BaseActivity;
import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.BaseData;
import com.zenmerio.androidX.Bean.ImageData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.MainActivity;
import com.zenmerio.androidX.Untils.MyFileUtil;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Untils.PhotoUntil;
import com.zenmerio.androidX.Untils.compresshelper.CompressHelper;
import com.zenmerio.androidX.http.HttpManager;
import com.zenmerio.androidX.http.ComParamContact;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing AMapLocationListener lets initLocation register the activity itself, so fixes
 * arrive in onLocationChanged.
 */
public class IdentityAuthActivity extends BaseActivity implements AMapLocationListener {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_head_news)
    LinearLayout llHeadNews;
    @Bind(R.id.ll_head_normal_news)
    LinearLayout llHeadNormalNews;
    @Bind(R.id.tv_user_info_wireman)
    TextView tvUserInfoWireman;
    @Bind(R.id.iv_user_info_wireman)
    ImageView ivUserInfoWireman;
    @Bind(R.id.ll_user_info_wireman)
    RelativeLayout llUserInfoWireman;
    @Bind(R.id.tv_user_info_upfitter)
    TextView tvUserInfoUpfitter;
    @Bind(R.id.iv_user_info_upfitter)
    ImageView ivUserInfoUpfitter;
    @Bind(R.id.rl_user_info_upfitter)
    RelativeLayout rlUserInfoUpfitter;
    @Bind(R.id.et_user_info_username)
    EditText etUserInfoUsername;
    @Bind(R.id.et_user_info_address)
    TextView etUserInfoAddress;
    @Bind(R.id.iv_user_info_front_photo)
    ImageView ivUserInfoFrontPhoto;
    @Bind(R.id.iv_user_info_back_photo)
    ImageView ivUserInfoBackPhoto;
    @Bind(R.id.iv_user_info_hand_front_photo)
    ImageView ivUserInfoHandFrontPhoto;
    @Bind(R.id.btn_user_info_commit)
    Button btnUserInfoCommit;


    /**
     * Message codes 0 to 2 for MyHandler, set in the upload callbacks in onViewClicked.
     */
    private static final int IMAGE_FRONT = 0;
    private static final int IMAGE_BACK = 1;
    private static final int IMAGE_HAND_FRONT = 2;
    /**
     * Request codes 1 to 3 passed to PhotoUntil.showPhoto and matched in onActivityResult; they
     * overlap the message codes above (IMAGE_BACK and IMAGE_FRONT_PHOTO are both 1), so the two
     * sets must not be swapped.
     */
    private static final int IMAGE_FRONT_PHOTO = 1;
    private static final int IMAGE_BACK_PHOTO = 2;
    private static final int IMAGE_HAND_FRONT_PHOTO = 3;
    /**
     * The role value is sent as skillType, and the cached repair type checked in init() holds the
     * same values.
     */
    private static final int ROLE_WIREMAN = 1;
    private static final int ROLE_UPFITTER = 2;
    /**
     * Each photo field holds either the cached image value from init() or the string returned by
     * an upload; submitUserInfo and checkButtonEnable treat a null or empty value as a missing
     * photo.
     */
    private String front_photo;
    private String back_photo;
    private String hand_front_photo;
    /**
     * Zero means no role is chosen, and checkButtonEnable() does nothing while it stays zero.
     * init() takes the cached repair type; without one, initData() sets it to ROLE_WIREMAN.
     */
    private int role = 0;
    /**
     * Read from the views again in submitUserInfo, so these only hold the latest value seen there
     * or in init().
     */
    private String username;
    private String address;

    /**
     * closeType 0, the default when the intent has no extra, makes back restart MainActivity in a
     * new task; any other value just finishes. isChange 1 picks the edit endpoint and keeps an
     * approved form editable.
     */
    private int closeType = 0;
    private int isChange = 0;
    /**
     * Copied from ParamManager just before the request is built.
     */
    private double calcuLon;
    private double calcuLat;
    private MyHandler handler;

    /**
     * These permissions are requested before Android Q. On Q and later, permission10 asks for
     * background location instead of storage, in a request of its own after the foreground ones:
     * Android 11 refuses a request holding both.
     */
    String permission9[] = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
    String permission10[] = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};

    @Override
    public void initView() {
        tvTitle.setText("信息填写");
        handler = new MyHandler();
        llHeadNews.setVisibility(View.GONE);
        // Missing extras read as 0, which gives the back-to-main and first-submission behaviour.
        if (getIntent() != null) {
            closeType = getIntent().getIntExtra("closeType", 0);
            isChange = getIntent().getIntExtra("isChange", 0);
        }


        // init() is called right after the request is started and does not depend on its result,
        // since it never reads location.
        initPermission();
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }


    public void initPermission() {
        // The background request at the end has no callbacks, so granting or denying it changes
        // nothing on this screen; location has already started on the foreground grant.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AndPermission.with(this)
                    .runtime()
                    .permission(permission10[0], permission10[1])
                    .onGranted(permissions -> {
                        initLocation();
                        AndPermission.with(this).runtime().permission(permission10[2]).start();
                    })
                    .onDenied(permissions -> {
                        MyToast.show("权限不足，请去手机设置界面打开权限");
                    })
                    .start();
        } else {
            // Before Q, location and storage are requested together and initLocation runs only
            // from onGranted; on denial the user is told to enable the permissions in settings and
            // no location is started.
            AndPermission.with(this)
                    .runtime()
                    .permission(permission9)
                    .onGranted(permissions -> {
                        initLocation();
                    })
                    .onDenied(permissions -> {
                        MyToast.show("权限不足，请去手机设置界面打开权限");

                    })
                    .start();
        }


    }

    /**
     * Fills the form from ParamManager's cache, sets the commit button and editability from the
     * audit state, and styles the cached role. It must run after the views are bound, since it
     * writes to them directly.
     */
    public void init() {
        //验证是否有缓存的数据
        if (ParamManager.getInstance().getUsername() != null ||
                !TextUtils.isEmpty(ParamManager.getInstance().getUsername())) {
            username = ParamManager.getInstance().getUsername();
            etUserInfoUsername.setText(username);
        }
        if (ParamManager.getInstance().getAddress() != null ||
                !TextUtils.isEmpty(ParamManager.getInstance().getAddress())) {
            address = ParamManager.getInstance().getAddress();
            etUserInfoAddress.setText(address);
        }
        if (ParamManager.getInstance().getFront_image() != null ||
                !TextUtils.isEmpty(ParamManager.getInstance().getFront_image())) {
            front_photo = ParamManager.getInstance().getFront_image();

            Glide.with(this).load(front_photo).into(ivUserInfoFrontPhoto);
        }
        if (ParamManager.getInstance().getBack_image() != null ||
                !TextUtils.isEmpty(ParamManager.getInstance().getBack_image())) {
            back_photo = ParamManager.getInstance().getBack_image();

            Glide.with(this).load(back_photo).into(ivUserInfoBackPhoto);
        }
        if (ParamManager.getInstance().getHand_image() != null ||
                !TextUtils.isEmpty(ParamManager.getInstance().getHand_image())) {
            hand_front_photo = ParamManager.getInstance().getHand_image();

            Glide.with(this).load(hand_front_photo).into(ivUserInfoHandFrontPhoto);
        }

        // Audit states 0 and 2 show the commit button. State 1 hides it and disables every input
        // unless isChange is 1, in which case the approved form stays editable for the edit
        // endpoint; any other state changes nothing.
        switch (ParamManager.getInstance().getAuditState()) {
            case 0://未提交
                btnUserInfoCommit.setVisibility(View.VISIBLE);
                break;
            case 1://认证成功
                if (isChange == 0) {
                    btnUserInfoCommit.setVisibility(View.GONE);
                    etUserInfoAddress.setEnabled(false);
                    etUserInfoUsername.setEnabled(false);
                    ivUserInfoBackPhoto.setEnabled(false);
                    ivUserInfoFrontPhoto.setEnabled(false);
                    ivUserInfoHandFrontPhoto.setEnabled(false);
                    llUserInfoWireman.setEnabled(false);
                    rlUserInfoUpfitter.setEnabled(false);

                }
                break;
            case 2://认证失败
                btnUserInfoCommit.setVisibility(View.VISIBLE);
                break;
        }
        // A value of -1 means no cached repair type. Only the two roles restyle the role cards
        // and set `role`.
        if (ParamManager.getInstance().getRepair_type() != -1) {
            switch (ParamManager.getInstance().getRepair_type()) {
                case ROLE_WIREMAN://电工
                    role = ROLE_WIREMAN;
                    ivUserInfoWireman.setBackgroundResource(R.drawable.ll_check);
                    llUserInfoWireman.setBackgroundResource(R.drawable.role_checked);
                    ivUserInfoUpfitter.setBackgroundResource(R.drawable.bg_ll_white);
                    rlUserInfoUpfitter.setBackgroundResource(R.drawable.role_checked_gray);
                    break;
                case ROLE_UPFITTER://木工
                    role = ROLE_UPFITTER;
                    ivUserInfoWireman.setBackgroundResource(R.drawable.bg_ll_white);
                    llUserInfoWireman.setBackgroundResource(R.drawable.role_checked_gray);
                    ivUserInfoUpfitter.setBackgroundResource(R.drawable.ll_check);
                    rlUserInfoUpfitter.setBackgroundResource(R.drawable.role_checked);
                    break;
            }
        }

    }

    @Override
    public void initData() {
        // Only the small check image is styled here; the card backgrounds keep their layout
        // defaults until a role card is tapped.
        if (role == 0) {
            ivUserInfoWireman.setBackgroundResource(R.drawable.ll_check);
            role = ROLE_WIREMAN;
        }
    }

    @Override
    public void initListener() {
        // Both watchers re-check the form after every edit; setText calls made after registration,
        // such as the address picker's, trigger them too.
        etUserInfoUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkButtonEnable();
            }
        });
        etUserInfoAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkButtonEnable();
            }
        });

    }


    @OnClick({R.id.btn_user_info_commit, R.id.et_user_info_address, R.id.iv_user_info_back_photo, R.id.iv_user_info_front_photo, R.id.iv_user_info_hand_front_photo, R.id.ll_back,
            R.id.ll_user_info_wireman, R.id.rl_user_info_upfitter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user_info_commit:
                submitUserInfo();
                break;
            case R.id.et_user_info_address:
                initAddressSelected();
                break;
            case R.id.iv_user_info_front_photo:
                // The listener is replaced on each tap; each upload keeps the one that was set
                // when its picture came back, so its result lands in its own slot.
                setImageSelectListener(new imageSelectListener() {
                    @Override
                    public void CallBack(String obj) {
                        Log.i(TAG, "CallBack: 1" + obj);
                        // The stored value is the server string uploadImage passes back; a
                        // failed upload passes nothing.
                        front_photo = obj;
                        // The handler message carries the same server string; checkButtonEnable
                        // then runs because this photo may have been the last missing field.
                        Message message = Message.obtain();
                        message.obj = obj;
                        message.what = IMAGE_FRONT;
                        handler.sendMessage(message);
                        checkButtonEnable();

                    }
                });
                // Request code 1 comes back in onActivityResult and selects the front preview and
                // upload.
                PhotoUntil.showPhoto(this, IdentityAuthActivity.IMAGE_FRONT_PHOTO);
                break;
            case R.id.iv_user_info_back_photo:
                setImageSelectListener(new imageSelectListener() {
                    @Override
                    public void CallBack(String obj) {
                        Log.i(TAG, "CallBack: 2" + obj);
                        back_photo = obj;
                        Message message = Message.obtain();
                        message.obj = obj;
                        message.what = IMAGE_BACK;
                        handler.sendMessage(message);
                        checkButtonEnable();

                    }
                });
                PhotoUntil.showPhoto(this, IdentityAuthActivity.IMAGE_BACK_PHOTO);
                break;
            case R.id.iv_user_info_hand_front_photo:
                setImageSelectListener(new imageSelectListener() {
                    @Override
                    public void CallBack(String obj) {
                        Log.i(TAG, "CallBack: 3" + obj);
                        hand_front_photo = obj;

                        Message message = Message.obtain();
                        message.obj = obj;
                        message.what = IMAGE_HAND_FRONT;
                        handler.sendMessage(message);
                        checkButtonEnable();


                    }
                });
                PhotoUntil.showPhoto(this, IdentityAuthActivity.IMAGE_HAND_FRONT_PHOTO);
                break;
            case R.id.ll_back:
                // With closeType 0, NEW_TASK plus CLEAR_TASK removes every activity in the task,
                // this one included, and leaves MainActivity as the only one; otherwise this
                // screen just closes and returns to the previous one.
                if (closeType == 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.ll_user_info_wireman:
                Log.i(TAG, "onViewClicked: wireman");
                // Tapping the already selected card does nothing; switching sets role and swaps
                // the check image and card backgrounds of both cards, matching the styling init()
                // uses for a cached role.
                if (role != ROLE_WIREMAN) {
                    Log.i(TAG, "onViewClicked: 1");
                    role = ROLE_WIREMAN;
                    ivUserInfoWireman.setBackgroundResource(R.drawable.ll_check);
                    ivUserInfoUpfitter.setBackgroundResource(R.drawable.bg_ll_white);
                    llUserInfoWireman.setBackgroundResource(R.drawable.role_checked);
                    rlUserInfoUpfitter.setBackgroundResource(R.drawable.role_checked_gray);
                }
                break;
            case R.id.rl_user_info_upfitter:
                Log.i(TAG, "onViewClicked: upfitter");
                if (role != ROLE_UPFITTER) {
                    role = ROLE_UPFITTER;
                    Log.i(TAG, "onViewClicked: 2");
                    ivUserInfoUpfitter.setBackgroundResource(R.drawable.ll_check);
                    ivUserInfoWireman.setBackgroundResource(R.drawable.bg_ll_white);
                    rlUserInfoUpfitter.setBackgroundResource(R.drawable.role_checked);
                    llUserInfoWireman.setBackgroundResource(R.drawable.role_checked_gray);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order (name, address, front, back, hand-held photo, location), and the
     * first failure shows its toast and returns, so only one missing item is reported per tap. A
     * coordinate equal to 0 counts as no fix, which matches onLocationChanged never storing zeros;
     * for example latitude 30.5 with longitude 0 shows the location failure and posts nothing.
     */
    public void submitUserInfo() {
        username = etUserInfoUsername.getText().toString();
        address = etUserInfoAddress.getText().toString();
        if (TextUtils.isEmpty(username)) {
            MyToast.show("请输入用户姓名");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            MyToast.show("请输入用户地址");
            return;
        }
        if (TextUtils.isEmpty(front_photo)) {
            MyToast.show("请上传身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(back_photo)) {
            MyToast.show("请上传身份证反面照");
            return;
        }

        if (TextUtils.isEmpty(hand_front_photo)) {
            MyToast.show("请上传手持身份证正面照");
            return;
        }
        if (ParamManager.getInstance().getCalcuLat() == 0
                || ParamManager.getInstance().getCalcuLon() == 0) {
            MyToast.show("定位失败");
            return;
        }
        calcuLon = ParamManager.getInstance().getCalcuLon();
        calcuLat = ParamManager.getInstance().getCalcuLat();
        // skillType is the int role, 1 or 2; the coordinates are sent as strings via
        // concatenation, so 120.15 becomes "120.15".
        Map<String, Object> param = new HashMap<>();
        param.put("userName", username);
        param.put("commonAddress", address);
        param.put("idcardFrontImg", front_photo);
        param.put("idcardBackImg", back_photo);
        param.put("idcardHandImg", hand_front_photo);
        param.put("skillType", role);
        param.put("longitude", calcuLon + "");
        param.put("latitude", calcuLat + "");

        // isChange 1 sends the same fields to the edit endpoint; any other value sends them to the
        // first-submission endpoint.
        HttpManager.post(isChange == 1 ? "/app/custom/editUserSkillInfo" : "/app/custom/submitUserSkillInfo")
                .commonUpJson(param)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                        MyToast.show(e.getMessage());

                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i(TAG, "onSuccess: " + response);
                        // An empty body is ignored with no message. A code equal to HTTP_SUCESS
                        // opens MainActivity and closes this screen; any other code shows the
                        // server's message and leaves the form as it was.
                        if (!TextUtils.isEmpty(response)) {
                            BaseData result = new Gson().fromJson(response, BaseData.class);
                            if (result.getCode() == ComParamContact.Code.HTTP_SUCESS) {
                                MyToast.show("提交成功");
                                startActivity(new Intent(IdentityAuthActivity.this, MainActivity.class));
                                finish();
                            } else MyToast.show(result.getMessage());
                        }


                    }
                });

    }


    /**
     * Only the three photo request codes are handled and resultCode is not checked; a null data
     * intent, as when nothing is returned, is ignored by getImageData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {

            case IMAGE_FRONT_PHOTO:
                getImageData(data, IMAGE_FRONT_PHOTO);
                break;
            case IMAGE_BACK_PHOTO:
                getImageData(data, IMAGE_BACK_PHOTO);
                break;
            case IMAGE_HAND_FRONT_PHOTO:
                getImageData(data, IMAGE_HAND_FRONT_PHOTO);
                break;
        }


    }

    /**
     * Takes the picker's "select_result" path list, previews the chosen file through its
     * MediaStore Uri and starts its upload; type chooses the ImageView and is passed on to
     * uploadImage.
     */
    public void getImageData(Intent data, int type) {
        Log.i(TAG, "getImageData: ");

        if (data != null) {
            Uri uri = data.getData();
            Log.i(TAG, "onActivityResult: " + uri);
            List<String> images = data.getStringArrayListExtra("select_result");
            // Only a list of exactly one path is used; a list with two paths, for example, leaves
            // both the preview and the stored value unchanged.
            if (images.size() == 1) {//传一张图片过来时
                String path = images.get(0);

                if (!TextUtils.isEmpty(path)) {
                    // The decoded bitmap goes through MyFileUtil.changeBitmap and is handed to
                    // uploadImage with the intent's Uri, while the upload itself reads the file at
                    // path.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmap = MyFileUtil.changeBitmap(bitmap);
                    Log.i(TAG, "onActivityResult: " + path);
                    switch (type) {
                        case IMAGE_FRONT_PHOTO:
                            // The preview loads from a MediaStore content Uri for the path rather
                            // than the raw path; getImageContentUri may insert a MediaStore row
                            // for the file to get one.
                            Uri imageUri = getImageContentUri(this, path);
                            Log.i(TAG, "getImageData: " + imageUri);
                            Glide.with(this).load(imageUri).into(ivUserInfoFrontPhoto);
                            uploadImage(path, IdentityAuthActivity.IMAGE_FRONT_PHOTO,bitmap,uri);
                            break;
                        case IdentityAuthActivity.IMAGE_BACK_PHOTO:
                            Glide.with(this).load(getImageContentUri(this, path)).into(ivUserInfoBackPhoto);
                            uploadImage(path, IdentityAuthActivity.IMAGE_BACK_PHOTO,bitmap,uri);
                            break;
                        case IdentityAuthActivity.IMAGE_HAND_FRONT_PHOTO:
                            Glide.with(this).load(getImageContentUri(this, path)).into(ivUserInfoHandFrontPhoto);
                            uploadImage(path, IdentityAuthActivity.IMAGE_HAND_FRONT_PHOTO,bitmap,uri);

                            break;
                    }
                }

            }
        }
    }


    /**
     * The image is compressed and posted as a multipart "file" part. The server's returned string
     * is passed to the listener set when the upload started. A failure, before or during the
     * request, shows its message, and the listener is never called.
     */
    public void uploadImage(String path, int type, Bitmap bitmap, Uri uri) {
        try {
            File file = new File(path);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Log.i(TAG, "uploadImage: " + new Date().toString());
            // CompressHelper writes a compressed copy, and that copy, not the original file, is
            // sent; the lengths of both are logged for comparison.
            File compressedFile = CompressHelper.getDefault(this).compressToFile(file);
            Log.i(TAG, "uploadImage: " + file.length());
            Log.i(TAG, "uploadImage: " + compressedFile.length());
            Log.i(TAG, "uploadImage: " + new Date().toString());
            builder.addFormDataPart("file", compressedFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), compressedFile));
            MultipartBody multipartBody = builder.build();
            // Reading the field into a final local here is what ties this response to the current
            // callback.
            final imageSelectListener listener = this.listener;

            HttpManager.post("/app/custom/uploadFileOrImg")
                    .requestBody(multipartBody)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            Log.i(TAG, "onError: " + new Gson().toJson(e));
                            MyToast.show(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i(TAG, "onSuccess: " + response);
                            if (!TextUtils.isEmpty(response)) {
                                ImageData imageData = new Gson().fromJson(response, ImageData.class);
                                // An empty data field leaves the photo slot with its previous
                                // value and shows nothing.
                                if (!TextUtils.isEmpty(imageData.getData()))
                                    listener.CallBack(imageData.getData());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show(e.getMessage());
        }
    }

    public void setImageSelectListener(imageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the uploaded image's server value.
     */
    public interface imageSelectListener {
        void CallBack(String s);

    }

    /**
     * Set by each photo tap and read by uploadImage when an upload starts; until the first tap it
     * is null.
     */
    public imageSelectListener listener;


    /**
     * Each coordinate is stored on its own and only when non-zero, so a fix with longitude 0 and
     * latitude 31.2 updates latitude only. The values live in ParamManager, so submitUserInfo uses
     * whatever was stored last, even a value stored before this screen opened.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getLongitude() != 0) {
            ParamManager.getInstance().setCalcuLon(aMapLocation.getLongitude());
        }
        if (aMapLocation.getLatitude() != 0) {
            ParamManager.getInstance().setCalcuLat(aMapLocation.getLatitude());
        }


    }

    /**
     * Called only from the permission grant callbacks, so no location is requested without them. A
     * new client is made on each call and kept in mLocationClient.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要地址信息
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //在连续定位模式下，AMapLocationClient 返回定位结果的时间间隔,单位是毫秒.
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Runs after each text change and each successful upload, and every one of the six conditions
     * must hold before the button's background switches to the active drawable. Nothing here
     * enables or disables the button, so submitUserInfo repeats the checks itself and adds the
     * location one.
     */
    public void checkButtonEnable() {
        if (role == 0) {
            return;
        }
        if (TextUtils.isEmpty(etUserInfoUsername.getText())) {
            return;
        }
        if (TextUtils.isEmpty(etUserInfoAddress.getText())) {
            return;
        }
        if (TextUtils.isEmpty(front_photo)) {
            return;
        }
        if (TextUtils.isEmpty(back_photo)) {
            return;
        }

        if (TextUtils.isEmpty(hand_front_photo)) {
            return;
        }

        btnUserInfoCommit.setBackgroundResource(R.drawable.bg_btn_deep_master_r4);

    }


    /**
     * Stays null until initLocation runs.
     */
    private AMapLocationClient mLocationClient;


    /**
     * Receives the photo messages sent from the upload callbacks; msg.obj must be non-null because
     * toString() is called on it, and each case looks up a MediaStore Uri for that string through
     * getImageContentUri.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String path = msg.obj.toString();

            switch (msg.what) {
                case IMAGE_FRONT:
                    Log.i(TAG, "handleMessage: 0");
                    Uri imageUri = getImageContentUri(IdentityAuthActivity.this, path);
                    Log.i(TAG, "handleMessage: " + imageUri);
                    break;
                case IMAGE_BACK:
                    Log.i(TAG, "handleMessage: 1");
                    getImageContentUri(IdentityAuthActivity.this, path);
                    break;
                case IMAGE_HAND_FRONT:
                    Log.i(TAG, "handleMessage: 2");
                    getImageContentUri(IdentityAuthActivity.this, path);

                    break;
            }


        }
    }

    /**
     * Kept so the selection callback can dismiss it; it is set to null after a selection and
     * replaced on the next tap.
     */
    BottomDialog dialog;
    /**
     * Parts of the last picked address; a missing part is stored as an empty string.
     */
    private String input_province;
    private String input_city;
    private String input_county;
    private String input_street;
    private String input_address;

    /**
     * This looks up the MediaStore id for a file path. If none is found and the file exists, it
     * inserts a new row. It returns null for a missing file. The cursor is closed on both branches.
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        // The query matches on the DATA column, which holds the file path, so only a row whose
        // stored path equals imagePath is found.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (new File(imagePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Opens a bottom address dialog each time the address field is tapped. On selection the four
     * names are joined with no separator, and a missing or unnamed part adds nothing: province A,
     * city B, county C and no street give "ABC".
     */
    public void initAddressSelected() {
        Log.i(TAG, "initAddressSelected: hh");
        AddressSelector selector = new AddressSelector(this);
        OnAddressSelectedListener listener = new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city,
                                          County county, Street street) {
                if (province != null && province.name != null) {
                    input_province = province.name;
                } else input_province = "";
                if (city != null && city.name != null) {
                    input_city = city.name;
                } else input_city = "";
                if (county != null && county.name != null) {
                    input_county = county.name;
                } else input_county = "";
                if (street != null && street.name != null) {
                    input_street = street.name;
                } else input_street = "";
                input_address = input_province + input_city + input_county + input_street;
                // setText triggers the address TextWatcher, which re-runs checkButtonEnable.
                etUserInfoAddress.setText(input_address);
                Log.i(TAG, "onAddressSelected: input_province" + input_province);
                Log.i(TAG, "onAddressSelected: input_city" + input_city);
                Log.i(TAG, "onAddressSelected: input_county" + input_county);
                Log.i(TAG, "onAddressSelected: input_street" + input_street);

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;

                }
            }
        };
        // A new dialog is created on every tap and replaces the field; the selection listener is
        // attached before show().
        dialog = new BottomDialog(this);
        dialog.setOnAddressSelectedListener(listener);
        dialog.show();
    }


}
