/*
 * Collects a worker's identity details (name, address, role and three id-card photos) and posts
 * them with the device's location. onCreateView binds the views and asks for runtime permissions,
 * closing the host activity if they are refused. Each photo tap stores a callback in the single
 * listener field and opens a picker with that photo's request code. onActivityResult routes the
 * result through getImageData to uploadImage, which compresses and posts the file and, on success,
 * hands a string to that listener so Glide shows it in the tapped ImageView. submitUserInfo checks
 * the fields in order and posts them as JSON.
 */
package com.zenmerio.androidX.UI.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerio.androidX.App.ParamManager;
import com.zenmerio.androidX.Bean.BaseData;
import com.zenmerio.androidX.R;
import com.zenmerio.androidX.UI.user.IdentityAuthActivity;
import com.zenmerio.androidX.Untils.MyFileUtil;
import com.zenmerio.androidX.Untils.MyToast;
import com.zenmerio.androidX.Untils.PhotoUntil;
import com.zenmerio.androidX.Untils.compresshelper.CompressHelper;
import com.zenmerio.androidX.http.HttpManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoFragment extends Fragment {

    private static final String TAG = "UserInfoFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it; each id must exist in
     * R.layout.activity_user_info with a matching view type.
     */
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
    EditText etUserInfoAddress;
    @Bind(R.id.iv_user_info_front_photo)
    ImageView ivUserInfoFrontPhoto;
    @Bind(R.id.iv_user_info_back_photo)
    ImageView ivUserInfoBackPhoto;
    @Bind(R.id.iv_user_info_hand_front_photo)
    ImageView ivUserInfoHandFrontPhoto;
    @Bind(R.id.btn_user_info_commit)
    Button btnUserInfoCommit;


    /**
     * Holds ROLE_WIREMAN or ROLE_UPFITTER once the user taps a role row. It starts at 0, which
     * matches neither, and submit refuses it.
     */
    private int role;
    /**
     * Sent as skillType, so the server sees 1 or 2; these share values with the photo request
     * codes below but are never compared with them.
     */
    private static final int ROLE_WIREMAN = 0x01;
    private static final int ROLE_UPFITTER = 0x02;
    private String username;
    private String address;

    /**
     * submitUserInfo sends these as the three id-card image fields and stops with a toast while
     * any of them is null or empty.
     */
    private String front_photo;
    private String back_photo;
    private String hand_front_photo;

    /**
     * These values double as the request codes passed to PhotoUntil.showPhoto.
     */
    private static final int IMAGE_FRONT_PHOTO = 0x01;
    private static final int IMAGE_BACK_PHOTO = 0x02;
    private static final int IMAGE_HAND_FRONT_PHOTO = 0x03;
    /**
     * Read from ParamManager on each submit, not earlier, so the latest stored fix is used.
     */
    private double calcuLat;
    private double calcuLon;


    /**
     * ButterKnife.bind must come before initView and before any click, since the handlers read the
     * bound fields. The view is inflated with attachToRoot false because the fragment manager adds
     * it to container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_info, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void initView() {

        initPermission();
    }

    /*
     * 申请权限
     * */
    public void initPermission() {
        // Asks at runtime for five permissions together. The granted branch does nothing, so the
        // fragment simply carries on, while refusing them closes the host activity.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CONTACTS",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //已获取所有权限
                    }

                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        MyToast.show("你拒绝了我的权限");
                        // getActivity() is null if the result arrives after the fragment is
                        // detached; there is no host left to close then.
                        if (getActivity() != null) getActivity().finish();
                    }
                })
                .start();

    }


    @OnClick({R.id.btn_user_info_commit, R.id.iv_user_info_back_photo, R.id.iv_user_info_front_photo,
            R.id.iv_user_info_hand_front_photo, R.id.ll_back, R.id.ll_user_info_wireman, R.id.rl_user_info_upfitter})
    public void onViewClicked(View view) {
        // The ids here are the seven views the binder gave listeners. Each photo case sets the
        // listener before opening the picker, because the upload that follows the pick calls
        // whatever listener is set at that moment.
        switch (view.getId()) {
            case R.id.btn_user_info_commit:
                submitUserInfo();
                break;
            case R.id.iv_user_info_back_photo:
                // Because listener holds one callback, the most recent photo tap decides which
                // ImageView the next successful upload updates. For example, tapping front and
                // then back means the next success loads into the back image.
                setImageSelectListener(new IdentityAuthActivity.imageSelectListener() {
                    @Override
                    public void CallBack(String path) {
                        Log.i(TAG, "CallBack: 2" + path);
                        //更新图片
                        Glide.with(UserInfoFragment.this).load(path).into(ivUserInfoBackPhoto);
                    }
                });
                // The request code chosen here comes back as requestCode in onActivityResult and
                // selects which photo the result belongs to.
                PhotoUntil.showPhoto(this, IMAGE_BACK_PHOTO);
                break;
            case R.id.iv_user_info_front_photo:
                setImageSelectListener(new IdentityAuthActivity.imageSelectListener() {
                    @Override
                    public void CallBack(String path) {
                        Log.i(TAG, "CallBack: 1" + path);
                        //更新图片
                        Glide.with(UserInfoFragment.this).load(path).into(ivUserInfoFrontPhoto);
                    }
                });
                PhotoUntil.showPhoto(this, IMAGE_FRONT_PHOTO);
                break;
            case R.id.iv_user_info_hand_front_photo:
                setImageSelectListener(new IdentityAuthActivity.imageSelectListener() {
                    @Override
                    public void CallBack(String path) {
                        Log.i(TAG, "CallBack: 3" + path);
                        //更新图片
                        Glide.with(UserInfoFragment.this).load(path).into(ivUserInfoHandFrontPhoto);
                    }
                });
                PhotoUntil.showPhoto(this, IMAGE_HAND_FRONT_PHOTO);
                break;
            case R.id.ll_back:
                // Closes the host activity rather than removing just the fragment.
                getActivity().finish();
                break;
            case R.id.ll_user_info_wireman:
                Log.i(TAG, "onViewClicked: 1");
                // Tapping the role already chosen does nothing. Choosing the other role marks it
                // with the check drawable and resets the previous one to white, so at most one row
                // shows the check.
                if (role != ROLE_WIREMAN) {
                    role = ROLE_WIREMAN;
                    ivUserInfoWireman.setBackgroundResource(R.drawable.ll_check);
                    ivUserInfoUpfitter.setBackgroundResource(R.color.white);
                }

                break;
            case R.id.rl_user_info_upfitter:
                Log.i(TAG, "onViewClicked: 2");
                if (role != ROLE_UPFITTER) {
                    role = ROLE_UPFITTER;
                    ivUserInfoUpfitter.setBackgroundResource(R.drawable.ll_check);
                    ivUserInfoWireman.setBackgroundResource(R.color.white);
                }
                break;
        }


    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time: name, address, the three photo paths, the role, then location.
     */
    public void submitUserInfo() {
        // Fields are read again on every submit, so edits made after a failed attempt are picked
        // up; a name of only spaces is not empty and passes.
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
        if (role == 0) {
            MyToast.show("请选择工种");
            return;
        }
        // Either coordinate being exactly 0.0 counts as no fix. Lat 31.2 with lon 0.0 is refused
        // with a toast, even though 0.0 is a real longitude.
        calcuLat = ParamManager.getInstance().getCalcuLat();
        calcuLon = ParamManager.getInstance().getCalcuLon();
        //坐标为0表示未定位
        if (calcuLat == 0.0 || calcuLon == 0.0) {
            MyToast.show("定位失败");
            return;
        }
        // With role ROLE_UPFITTER and lon 121.47, the map holds skillType 2 as a number and
        // longitude "121.47" as a string. The coordinates are turned into text by concatenation,
        // while role is boxed as an Integer.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", username);
        map.put("commonAddress", address);
        map.put("idcardFrontImg", front_photo);
        map.put("idcardBackImg", back_photo);
        map.put("idcardHandImg", hand_front_photo);
        map.put("skillType", role);
        map.put("longitude", calcuLon + "");
        map.put("latitude", calcuLat + "");
        // The server's message, or the error's, is shown.
        HttpManager.post("/app/custom/submitUserSkillInfo")
                .commonUpJson(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.i(TAG, "onError: " + new Gson().toJson(e));
                        MyToast.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i(TAG, "onSuccess: " + s);
                        // An empty or null body shows no toast; any other body is parsed as
                        // BaseData and only its message is shown.
                        if (!TextUtils.isEmpty(s)) MyToast.show(new Gson().fromJson(s, BaseData.class).getMessage());
                    }
                });

    }


    /*回调相关*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a cancelled pick reaches getImageData with whatever data
        // came back.
        switch (requestCode) {
            // Request codes other than the three photo codes fall through the switch untouched.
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
     * Acts only when data is present and its select_result list holds exactly one non-empty path:
     * zero or two paths are ignored, as is an empty path. The Uri from getData is only logged and
     * passed along.
     */
    public void getImageData(Intent data, int identify) {
        Log.i(TAG, "getImageData: ");
        if (null != data) {
            Uri uri = data.getData();
            Log.i(TAG, "onActivityResult: " + uri);
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
            if (stringArrayListExtra.size() == 1) {
                String choiceImagePath = stringArrayListExtra.get(0);
                if (!TextUtils.isEmpty(choiceImagePath)) {
                    // The file is decoded and passed through MyFileUtil.changeBitmap before the
                    // upload, and the result is handed to uploadImage with the path.
                    Bitmap bitmap = BitmapFactory.decodeFile(choiceImagePath);
                    bitmap = MyFileUtil.changeBitmap(bitmap);
                    Log.i(TAG, "onActivityResult: " + choiceImagePath);
                    // identify repeats the request code, so each case forwards the same path with
                    // its own code.
                    switch (identify) {
                        case IMAGE_FRONT_PHOTO:
                            //上传正面照
                            uploadImage(choiceImagePath, IMAGE_FRONT_PHOTO, bitmap, uri);

                            break;
                        case IMAGE_BACK_PHOTO:
                            //上传反面照
                            uploadImage(choiceImagePath, IMAGE_BACK_PHOTO, bitmap, uri);
                            break;
                        case IMAGE_HAND_FRONT_PHOTO:
                            //上传手持身份证照
                            uploadImage(choiceImagePath, IMAGE_HAND_FRONT_PHOTO, bitmap, uri);
                            break;

                    }
                }
            }
        }
    }

    /*
     * 上传图片
     * */
    public void uploadImage(final String choiceImagePath, int identify, Bitmap bitmap, Uri uri) {
        // Any exception from reading, compressing or building the request is caught below and
        // shown as a toast, so a failed upload leaves the current picture and listener unchanged.
        try {
            File file = new File(choiceImagePath);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Log.i(TAG, "uploadImage: " + new Date().toString());
            // The compressed copy, not the picked file, is what gets sent; the logs on either side
            // record both sizes and the time compression took.
            File newFile = CompressHelper.getDefault(getActivity()).compressToFile(file);
            Log.i(TAG, "uploadImage: " + file.length());
            Log.i(TAG, "uploadImage: " + newFile.length());
            Log.i(TAG, "uploadImage: " + new Date().toString());
            //创建RequestBody.create(MediaType,file)
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), newFile);
            // The server reads the image from the form field named img, under the compressed
            // file's name and the wildcard image type.
            builder.addFormDataPart("img", newFile.getName(), requestBody);
            MultipartBody multipartBody = builder.build();

            HttpManager.post("/app/custom/uploadFileOrImg")
                    .requestBody(multipartBody)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // On failure the listener is not called, so the tapped ImageView keeps
                            // its previous picture.
                            Log.i(TAG, "onError: " + new Gson().toJson(e));
                            MyToast.show(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i(TAG, "onSuccess: " + response);

                            // Success passes a string to the listener set by the last photo tap,
                            // whose callback loads it with Glide into that tap's ImageView.
                            listener.CallBack("www.baidu.com");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show(e.getMessage());
        }
    }

    /*设置监听*/
    public interface imageSelectListener {
        public void CallBack(String str);

    }

    /**
     * Holds one callback at a time; each photo tap replaces it, and uploadImage reads it when its
     * request succeeds.
     */
    public IdentityAuthActivity.imageSelectListener listener;

    public void setImageSelectListener(IdentityAuthActivity.imageSelectListener l) {
        listener = l;
    }


}
