/*
 * Shows the signed-in user's profile and lets the user edit it. `loadProfile` fetches the details
 * asynchronously and fills both the fields and the item rows; it runs again on restart and after
 * every bind or unbind. Avatar changes go through a chain: the option dialog, then a permission
 * rationale, then the camera (request 1) or the album (request 2), then the system crop (request
 * 3) into a fixed file. That file is decoded, sent as base64, and its path is returned to the
 * caller through `setResult`. Sex and birthday are edited in dialogs and posted directly, while
 * QQ, WeChat and Weibo binding goes through the UMShareAPI auth callback.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.PersonalDetailBean;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.DateUtils;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.MIUIUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.IconTextView;
import com.rendavia.mgybsflz.view.NumberPickerView;
import com.rendavia.mgybsflz.view.NumberPickerView.OnValueChangeListener;
import com.rendavia.mgybsflz.view.PersonalItemView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 描述　:个人信息设置
 */
@RuntimePermissions
public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.layout_all)
    public LinearLayout layoutAll;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;
    @BindView(R.id.icon_avatar_set)
    public IconTextView iconAvatarSet;
    @BindView(R.id.layout_avatar)
    public RelativeLayout layoutAvatar;
    @BindView(R.id.piv_nick)
    public PersonalItemView pivNick;
    @BindView(R.id.piv_name)
    public PersonalItemView pivName;
    @BindView(R.id.piv_sex)
    public PersonalItemView pivSex;
    @BindView(R.id.piv_email)
    public PersonalItemView pivEmail;
    @BindView(R.id.piv_birthday)
    public PersonalItemView pivBirthday;
    @BindView(R.id.piv_grades)
    public PersonalItemView pivGrades;
    @BindView(R.id.piv_school)
    public PersonalItemView pivSchool;
    @BindView(R.id.piv_place)
    public PersonalItemView pivPlace;
    /**
     * Each social platform has a row layout and a bind button. Both route to `onViewClicked`, but
     * only the button can start a new binding.
     */
    @BindView(R.id.icon_qq)
    public IconTextView iconQq;
    @BindView(R.id.tv_qq)
    public TextView tvQq;
    @BindView(R.id.btn_bind_qq)
    public Button btnBindQq;
    @BindView(R.id.layout_qq)
    public RelativeLayout layoutQq;
    @BindView(R.id.icon_wechat)
    public IconTextView iconWechat;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;
    @BindView(R.id.btn_bind_wechat)
    public Button btnBindWechat;
    @BindView(R.id.layout_wechat)
    public RelativeLayout layoutWechat;
    @BindView(R.id.icon_weibo)
    public IconTextView iconWeibo;
    @BindView(R.id.tv_weibo)
    public TextView tvWeibo;
    @BindView(R.id.btn_bind_weibo)
    public Button btnBindWeibo;
    @BindView(R.id.layout_weibo)
    public RelativeLayout layoutWeibo;


    /**
     * `gradeId` is the index of the user's grade name in `gradeNames`, or -1 until it is found.
     * `classId` is the class number parsed from the server, where 0 means no class. `wechatBound`
     * and `weiboBound` are 1 when that platform is bound.
     */
    private int gradeId = -1, classId = -1, pendingCount = 0, wechatBound, weiboBound;
    /**
     * Holds the choice made inside the sex dialog: "0" is shown as female and "1" as male. It
     * becomes `sex` only after the server accepts it.
     */
    private String pendingSex = "0";
    /**
     * The last sex value confirmed by the server. The dialog compares against it so that an
     * unchanged choice is not posted.
     */
    private String sex = "0";
    // 选择头像对话框
    private AlertDialog avatarDialog;
    // 修改性别对话框
    private AlertDialog sexDialog;
    // 修改出生日期对话框
    private AlertDialog birthdayDialog;
    /**
     * Kept as a field so the unbind request's success callback can dismiss it. On failure it stays
     * open.
     */
    private AlertDialog unbindDialog;

    /**
     * The server's grade key, which `loadProfile` treats as unset when it is "1000". It is parsed
     * to an int before opening the school screen.
     */
    private String grade;
    /**
     * Birthday parts kept as strings from the server or from the last successful update. An empty
     * year means no birthday is set.
     */
    private String birthYear, birthMonth, birthDay;
    /**
     * Grade display names, excluding key "1000", in the iteration order of the server map. This
     * array is sent to the grade screen.
     */
    private String[] gradeNames;
    /**
     * The area id, or "0" when the user has no area. The school screen can only be opened when it
     * is not "0".
     */
    private String areaId;
    /**
     * 1 when the server returned an email, else 0. It is forwarded to the email screen as "type".
     */
    private int emailBound;
    /**
     * `imageDir` holds the camera output and `cropDir` is its "crops" subfolder. `cameraPath` and
     * `cropPath` are the fixed files written by the camera and by the crop activity.
     */
    private String imageDir;
    private String cameraPath;
    private String cropDir;
    private String cropPath;
    /**
     * Rotation by `imageDegree` is applied only to camera shots, because an album image was never
     * measured.
     */
    private boolean fromCamera = false;
    private int imageDegree = 0;
    /**
     * The nick returned by the nick screen, merged into the avatar result so the caller gets both
     * changes.
     */
    private String nick = "";
    private int qqBound;
    private UMShareAPI shareApi;
    /**
     * The crop file path after a successful avatar upload, or empty if no avatar was uploaded yet.
     * It decides between result 5021 and 5022 when a nick comes back.
     */
    private String pendingAvatar = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_usersetting;
    }

    @Override
    public void initData() {
        imageDir = FileUtils.getImageFileDir();
        // The crop output goes into a subfolder of the image directory, which `cropImage` creates
        // on demand. The profile request then starts asynchronously.
        cropDir = imageDir + "crops" + File.separator;
        loadProfile();
    }

    @Override
    public void initView() {
        // `shareApi` is used by the bind buttons to check the platform app and start
        // authorization.
        shareApi = UMShareAPI.get(UserSettingActivity.this);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so that social logins started by `getPlatformInfo` can deliver their
        // result to `authListener`.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Handles any result with code 5021 and data, which carries the new nick. With no avatar
        // uploaded yet, the data is passed back unchanged as 5021. Otherwise the avatar path is
        // added and 5022 is reported, so a caller sees both the nick and the avatar change.
        if (data != null && resultCode == 5021) {
            nick = data.getStringExtra("nick");
            if (TextUtils.isEmpty(pendingAvatar)) {
                setResult(5021, data);
            } else {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bundle.putString("avatar", pendingAvatar);
                    data.putExtras(bundle);
                    setResult(5022, data);
                }
            }
        }
        // Request codes are 1 for the camera (`openCamra`), 2 for the album (`openAlbum`) and 3
        // for the crop (`cropImage`). The nick request 5012 has no case and is handled only above.
        switch (requestCode) {
            case 1: // 拍照
                if (resultCode == RESULT_OK) {
                    //先验证手机是否有sdcard
                    String status = Environment.getExternalStorageState();
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        // The photo is at `cameraPath`. Its EXIF rotation is read now because the
                        // cropped file decoded later is rotated by this amount. A content URI is
                        // built for the crop activity from the file.
                        fromCamera = true;
                        File picture = new File(cameraPath);
                        imageDegree = mImageManager.readPictureDegree(picture.getAbsolutePath());
                        cropImage(FileUtils.getImageContentUri(mContext, picture), 3);
                    } else {
                        Toast.makeText(UserSettingActivity.this, "SD卡不可用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                break;
            case 2: // 选择照片
                // The avatar dialog is closed whenever the album returns, including on cancel.
                if (avatarDialog != null) {
                    avatarDialog.dismiss();
                }
                // Data is null or the result is not OK when the user backs out of the picker, so
                // no crop is started.
                if (data != null && resultCode == RESULT_OK) {
                    //先验证手机是否有sdcard
                    String status = Environment.getExternalStorageState();
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        fromCamera = false;
                        Uri uri = data.getData();
                        cropImage(uri, 3);
                    } else {
                        Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
                        return;

                    }
                }
                break;
            case 3: // 拍照裁剪
                if (avatarDialog != null) {
                    avatarDialog.dismiss();
                }
                // 取消裁剪
                if (resultCode != RESULT_OK) {
                    Toast.makeText(UserSettingActivity.this, "取消选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                handleCropResult(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permissions dispatcher, which calls `openCamra` or `openAlbum`
        // once the needed permissions are granted.
        UserSettingActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Takes a bitmap from the "data" extra when one is present. Since `cropImage` asks for
     * return-data false, it normally decodes `cropPath` instead. Only in that file case, and only
     * for camera photos with a nonzero angle, is the image rotated before upload.
     */
    private void handleCropResult(Intent data) {
        Bitmap bitmap = null;
        Bundle bundle = data != null ? data.getExtras() : null;
        if (bundle != null) {
            bitmap = bundle.getParcelable("data");
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(cropPath);
            if (fromCamera && imageDegree != 0) {
                bitmap = mImageManager.rotaingImageView(imageDegree, bitmap);
            }
        }
        uploadAvatar(bitmap);
    }

    @OnClick({R.id.layout_avatar, R.id.piv_nick, R.id.piv_name, R.id.piv_sex, R.id.piv_email, R.id.piv_birthday, R.id.piv_grades, R.id.piv_school, R.id.piv_place, R.id.btn_bind_qq, R.id.layout_qq, R.id.btn_bind_wechat, R.id.layout_wechat, R.id.btn_bind_weibo, R.id.layout_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar://设置头像
                showAvatarDialog();
                break;
            case R.id.piv_nick://设置昵称
                Intent intent = new Intent(mContext, NickSettingActivity.class);
                // Request code 5012. The nick screen's answer is recognised in `onActivityResult`
                // by result code 5021, not by this request code.
                startActivityForResult(intent, 5012);
                break;
            case R.id.piv_name://设置姓名
                intent = new Intent(mContext, NamesettingActivity.class);
                startActivity(intent);
                break;
            case R.id.piv_sex://设置性别
                showSexDialog(sex);
                break;
            case R.id.piv_email://设置邮箱
                intent = new Intent(mContext, EmailSettingActivity.class);
                Bundle bundle = new Bundle();
                // "type" tells the email screen whether an email exists: 0 for none, 1 when set.
                bundle.putInt("type", emailBound);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.piv_birthday://设置生日
                showBirthdayDialog(birthYear, birthMonth, birthDay);
                break;
            case R.id.piv_grades://设置班级
                intent = new Intent(mContext, GradeSettingActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putStringArray("gradeArray", gradeNames);
                bundle2.putInt("gradeid", gradeId);
                // `classId` is sent zero-based, so class 3 becomes 2, and 0 stays 0. `gradeId` is
                // the position of the current grade in `gradeArray`, or -1 if none matched.
                bundle2.putInt("classid", classId != 0 ? classId - 1 : 0);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.piv_place://设置地区
                startActivity(new Intent(mContext, PlaceSettingActivity.class));
                break;
            case R.id.piv_school://设置学校
                intent = new Intent(mContext, SchoolSettingActivity.class);
                Bundle bundle3 = new Bundle();
                // The school screen needs both a grade and an area. For example, grade "7" is sent
                // as int 7 together with the area id; otherwise a toast asks the user to choose
                // both first.
                if (!TextUtils.isEmpty(grade) && !areaId.equals("0")) {//地区和年级都选择之后才可进入学校页面
                    int grades;
                    grades = Integer.parseInt(grade);
                    bundle3.putString("areaid", areaId);
                    bundle3.putInt("gradeid", grades);
                    intent.putExtras(bundle3);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.choose_area_and_grade_then_school, Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping a platform row only offers unbinding, and only when that platform is bound.
            // Binding requires the button.
            case R.id.layout_qq:
                if (qqBound == 1) {
                    showUnbindDialog("qq");
                }
                break;
            case R.id.layout_wechat:
                if (wechatBound == 1) {
                    showUnbindDialog("weixin");
                }
                break;
            case R.id.layout_weibo:
                if (weiboBound == 1) {
                    showUnbindDialog("weibo");
                }
                break;
            // A bound account opens the unbind dialog. Otherwise authorization starts only if the
            // app is installed and supported. The result then reaches `authListener.onComplete`
            // through the forwarding in `onActivityResult`.
            case R.id.btn_bind_qq:
                if (qqBound == 1) {
                    showUnbindDialog("qq");
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(mContext, "请先安装QQ应用", Toast.LENGTH_SHORT).show();
                    } else if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.QQ)) {
                        Toast.makeText(mContext, "请先更新QQ应用", Toast.LENGTH_SHORT).show();
                    } else {
                        shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.QQ, authListener);
                    }
                }
                break;
            case R.id.btn_bind_wechat:
                if (wechatBound == 1) {
                    showUnbindDialog("weixin");
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                    } else if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showToast(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                    } else {
                        shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
                break;
            case R.id.btn_bind_weibo:
                if (weiboBound == 1) {
                    showUnbindDialog("weibo");
                } else {
                    if (!shareApi.isInstall(UserSettingActivity.this, SHARE_MEDIA.SINA)) {
                        Toast.makeText(mContext, "请先安装新浪微博应用", Toast.LENGTH_SHORT).show();
                    } else if (!shareApi.isSupport(UserSettingActivity.this, SHARE_MEDIA.SINA)) {
                        Toast.makeText(mContext, "请先更新新浪微博应用", Toast.LENGTH_SHORT).show();
                    } else {
                        shareApi.getPlatformInfo(UserSettingActivity.this, SHARE_MEDIA.SINA, authListener);
                    }
                }
                break;
        }
    }

    private void loadProfile() {
        // Each call replaces the profile state fields and item texts from one server response. It
        // is called from `initData`, `onRestart` and after bind or unbind success, so several
        // responses can arrive in any order.
        mAPIService.getPersonalDetail().enqueue(new HttpCallback<BaseResponse<PersonalDetailBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalDetailBean>> call, BaseResponse<PersonalDetailBean> baseResponse) {
                PersonalDetailBean data = baseResponse.getData();

                Map<String, PersonalDetailBean.GradeBean> grades = data.getGrades();
                Set<Map.Entry<String, PersonalDetailBean.GradeBean>> entrys = grades.entrySet();
                List<String> gradesList = new ArrayList<>();

                for (Map.Entry<String, PersonalDetailBean.GradeBean> entry : entrys) {
                    // Key "1000" is left out of the grade list. The same key is treated below as
                    // "grade not set".
                    if (!entry.getKey().equals("1000")) {
                        gradesList.add(entry.getValue().getName());
                    }
                }
                gradeNames = new String[gradesList.size()];
                gradesList.toArray(gradeNames);

                PersonalDetailBean.UserBean user = data.getUser();
                List<PersonalDetailBean.SubjectsBean> subjects = data.getSubjects();

                // A local avatar path passed in the launching intent is shown instead of the
                // server's avatar URL.
                String AvatarLocal = getIntent().getStringExtra("AvatarLocal");
                if (AvatarLocal == null || AvatarLocal.length() == 0) {
                    mImageManager.loadCircleImage(user.getAvatar(), imageAvatar);
                } else {
                    mImageManager.loadCircleLocalImage(AvatarLocal, imageAvatar);
                }

                emailBound = user.getEmail() == null ? 0 : 1;

                pivEmail.setTvDescribe(user.getEmail() == null ? "未设置" : user.getEmail());
                pivName.setTvDescribe(user.getUsername() == null ? "未设置" : user.getUsername());
                pivNick.setTvDescribe(user.getNick() == null ? "未设置" : user.getNick());
                sex = user.getSex();
                // Any value other than "0" is displayed as male.
                pivSex.setTvDescribe(sex.equals("0") ? "女" : "男");
                birthYear = user.getBirthday_year();
                birthMonth = user.getBirthday_month();
                birthDay = user.getBirthday_day();
                // The birthday is shown as year-month-day, for example "2001-3-9", and only when a
                // year exists.
                pivBirthday.setTvDescribe(TextUtils.isEmpty(birthYear) ? "未设置" : birthYear + "-" + birthMonth + "-" + birthDay);

                StringBuilder sb = new StringBuilder();
                for (PersonalDetailBean.SubjectsBean item : subjects) {
                    if (item.getChose() == 1) {
                        sb.append(item.getName() + " ");
                    }
                }

                grade = user.getGrade();
                // Class 0, a missing grade or grade "1000" all show as not set. For example, grade
                // key "8" with class 2 shows that grade's name followed by "2班". `gradeId` becomes
                // that name's index in the list built above.
                classId = Integer.parseInt(user.getClasses());

                if (grade == null || "1000".equals(grade) || classId == 0) {
                    pivGrades.setTvDescribe("未设置");
                } else {
                    PersonalDetailBean.GradeBean gradeBean = grades.get(grade);
                    if (gradeBean != null) {
                        String name = gradeBean.getName();
                        gradeId = gradesList.indexOf(name);
                        pivGrades.setTvDescribe(name + classId + "班");
                    }
                }

                PersonalDetailBean.UserBean.ProvinceBean province = user.getProvince();
                PersonalDetailBean.UserBean.CityBean city = user.getCity();
                PersonalDetailBean.UserBean.AreaBean area = user.getArea();
                // Without an area, or with area id "0", the place shows as not set. Otherwise it
                // shows the province, city and area names joined together.
                areaId = area != null ? area.getId() : "0";
                pivPlace.setTvDescribe(area == null || area.getId().equals("0") ? "未设置" : province.getName() + city.getName() + area.getName());
                pivSchool.setTvDescribe(user.getSchool() != null ? user.getSchool().getName() : "未设置");

                // A value of 1 means bound: the button turns grey and reads unbind. Any other
                // value gives the blue bind button.
                qqBound = user.getOpenid_qq();
                btnBindQq.setBackgroundResource(qqBound == 1 ? R.drawable.btn_roundrect_grey_angle50_selector : R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindQq.setText(qqBound == 1 ? "解绑" : "绑定");
                wechatBound = user.getOpenid_weixin();
                btnBindWechat.setBackgroundResource(wechatBound == 1 ? R.drawable.btn_roundrect_grey_angle50_selector : R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindWechat.setText(wechatBound == 1 ? "解绑" : "绑定");
                weiboBound = user.getOpenid_weibo();
                btnBindWeibo.setBackgroundResource(weiboBound == 1 ? R.drawable.btn_roundrect_grey_angle50_selector : R.drawable.btn_roundrect_blue_angle50_selector);
                btnBindWeibo.setText(weiboBound == 1 ? "解绑" : "绑定");
            }
        });
    }

    /**
     * Returns false at the first permission not granted, and true when all are granted or none are
     * passed.
     */
    private boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(UserSettingActivity.this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 选择头像对话框
    private void showAvatarDialog() {
        // A full-width sheet pinned to the bottom of the screen. The layout is set after `show()`
        // so it applies once the dialog has built its own content. The camera and album options
        // first show a rationale dialog, and the permission request starts only if the user
        // confirms.
        avatarDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window = avatarDialog.getWindow();
        avatarDialog.show();
        window.setContentView(R.layout.alertdialog_avatar_set);
        Display display = UserSettingActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        RelativeLayout chooseAvatar = (RelativeLayout) window.findViewById(R.id.layout_choose);
        RelativeLayout takePhoto = (RelativeLayout) window.findViewById(R.id.layout_photo);
        RelativeLayout cancelAvatar = (RelativeLayout) window.findViewById(R.id.layout_cancel);
        cancelAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarDialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraRationale();
            }
        });
        chooseAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlbumRationale();
            }
        });
    }


    /**
     * Uses ACTION_OPEN_DOCUMENT from API 19 and ACTION_PICK below that, with ACTION_GET_CONTENT on
     * MIUI in all cases. If no activity can handle the intent, nothing happens.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openAlbum() {
        Intent intent = new Intent(
                Build.VERSION.SDK_INT >= 19 ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_PICK

        );
        if (MIUIUtils.isMIUI()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            UserSettingActivity.this.startActivityForResult(intent, 2);
        }
    }

    /**
     * Creates the image directory if needed and targets the fixed avatar file there. The file's
     * path is saved in `cameraPath` for request 1 in `onActivityResult`.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void openCamra() {
        //下面这句指定调用相机拍照后的照片存储的路径
        File imageFileDir = new File(imageDir);
        if (!imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }
        File avatarFile = new File(imageFileDir, FileUtils.AVATAR_NAME);
        cameraPath = avatarFile.getAbsolutePath();
        FileUtils.startActionCapture(this, avatarFile, 1);

    }

    // 显示打开相机的理由
    private void showCameraRationale() {
        // Confirm runs the permission check, which calls `openCamra` directly when the permissions
        // are already granted. Refuse only closes the dialog.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("需要获取您的摄像头权限来拍摄照片，获取您的存储权限来保存照片")
                .addConfirmBtn("确认", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog alertDialog) {
                        UserSettingActivityPermissionsDispatcher.openCamraWithPermissionCheck(UserSettingActivity.this);
                        alertDialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .create().show();
    }

    // 显示打开相册的理由
    private void showAlbumRationale() {
        // Same flow as the camera rationale, but it leads to `openAlbum` and asks for storage
        // permissions only.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("需要获取您的存储权限来打开您的相册来选择头像")
                .addConfirmBtn("确认", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog alertDialog) {
                        UserSettingActivityPermissionsDispatcher.openAlbumWithPermissionCheck(UserSettingActivity.this);
                        alertDialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .create().show();
    }

    // 选择性别对话框
    private void showSexDialog(final String sex) {
        // `pendingSex` starts at the current value and flips as the user taps either option,
        // swapping the checked icons. Confirm posts only a changed value and closes the dialog at
        // once; the row text is updated later, when the server succeeds.
        pendingSex = sex;
        sexDialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = sexDialog.getWindow();
        sexDialog.show();
        window.setContentView(R.layout.alertdialog_sex_set);
        LinearLayout manLayout = (LinearLayout) window.findViewById(R.id.layout_man);
        LinearLayout womanLayout = (LinearLayout) window.findViewById(R.id.layout_woman);
        final ImageView womanIcon = (ImageView) window.findViewById(R.id.icon_woman);
        final ImageView manIcon = (ImageView) window.findViewById(R.id.icon_man);
        if (sex.equals("0")) {
            manIcon.setImageResource(R.drawable.icon_sexset_man_uncheck);
            womanIcon.setImageResource(R.drawable.icon_sexset_woman_checked);
        } else {
            manIcon.setImageResource(R.drawable.icon_sexset_man_checked);
            womanIcon.setImageResource(R.drawable.icon_sexset_woman_uncheck);
        }
        Button btnComfirm = (Button) window.findViewById(R.id.btn_comfirm);
        manLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manIcon.setImageResource(R.drawable.icon_sexset_man_checked);
                womanIcon.setImageResource(R.drawable.icon_sexset_woman_uncheck);
                pendingSex = "1";

            }
        });
        womanLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manIcon.setImageResource(R.drawable.icon_sexset_man_uncheck);
                womanIcon.setImageResource(R.drawable.icon_sexset_woman_checked);
                pendingSex = "0";
            }
        });
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pendingSex.equals(sex)) {
                    updateSex(pendingSex);
                }
                sexDialog.dismiss();
            }
        });
    }

    // 解除绑定对话框
    private void showUnbindDialog(final String type) {
        // The dialog is 84% of the display width. The type strings "qq", "weixin" and "weibo" go
        // to the unbind call, and the dialog closes only on success.
        unbindDialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = unbindDialog.getWindow();
        unbindDialog.show();
        window.setContentView(R.layout.alertdialog_notitle);
        Display display = UserSettingActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(params);
        TextView info = (TextView) window.findViewById(R.id.tv_info);
        info.setText("确认解除账号绑定？");
        Button sureBtn = (Button) window.findViewById(R.id.btn_sure);
        Button cancelBtn = (Button) window.findViewById(R.id.btn_cancel);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindAccount(type);
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindDialog.dismiss();
            }
        });
    }

    // 修改生日对话框
    private void showBirthdayDialog(String birthYear, String birthMonth, String birthDay) {
        // Year entries run from 1946 to the current year, so the index is the year minus 1946; for
        // example, 2000 is index 54. Months use indices 0 to 11. Day entries are 1 to n, where n
        // comes from `DateUtils.getMonthDays(year, month)` with a 1-based month. Without a stored
        // birthday, today's date is preselected.
        Calendar calendar = Calendar.getInstance();
        int syear = calendar.get(Calendar.YEAR);
        int smonth = calendar.get(Calendar.MONTH);
        int sdate = calendar.get(Calendar.DAY_OF_MONTH);
        birthdayDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window = birthdayDialog.getWindow();
        birthdayDialog.show();
        window.setContentView(R.layout.alertdialog_birthday_set);
        Display display = UserSettingActivity.this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        final NumberPickerView yearNp = (NumberPickerView) window.findViewById(R.id.npv_year);
        final NumberPickerView monthNp = (NumberPickerView) window.findViewById(R.id.npv_month);
        final NumberPickerView dayNp = (NumberPickerView) window.findViewById(R.id.npv_day);
        String[] yearValue = new String[syear - 1946 + 1];
        for (int i = 0; i < yearValue.length; i++) {
            yearValue[i] = (i + 1946) + "";
        }
        yearNp.refreshByNewDisplayedValues(yearValue);
        monthNp.setMinValue(0);
        monthNp.setMaxValue(11);
        if (TextUtils.isEmpty(birthYear)) {
            String[] dayValue = new String[DateUtils.getMonthDays(syear, smonth + 1)];
            for (int i = 0; i < dayValue.length; i++) {
                dayValue[i] = (i + 1) + "";
            }
            dayNp.refreshByNewDisplayedValues(dayValue);
            yearNp.setValue(syear - 1946);
            monthNp.setValue(smonth);
            dayNp.setValue(sdate - 1);
        } else {
            // A stored birthday is parsed back from strings. Month 3 is preselected as index 2 and
            // day 9 as index 8.
            String[] dayValue = new String[DateUtils.getMonthDays(Integer.parseInt(birthYear), Integer.parseInt(birthMonth))];
            for (int i = 0; i < dayValue.length; i++) {
                dayValue[i] = (i + 1) + "";
            }
            dayNp.refreshByNewDisplayedValues(dayValue);
            yearNp.setValue(Integer.parseInt(birthYear) - 1946);
            monthNp.setValue(Integer.parseInt(birthMonth) - 1);
            dayNp.setValue(Integer.parseInt(birthDay) - 1);
        }
        yearNp.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A year change rebuilds the days only when February (index 1) is selected, since
                // no other month's length depends on the year.
                if (monthNp.getValue() == 1) {
                    String[] dayValue = new String[DateUtils.getMonthDays(newVal + 1946, 2)];
                    for (int i = 0; i < dayValue.length; i++) {
                        dayValue[i] = (i + 1) + "";
                    }
                    dayNp.refreshByNewDisplayedValues(dayValue);
                }
            }
        });
        monthNp.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // A month change rebuilds the day list for the new month in the currently selected
                // year.
                String[] dayValue = new String[DateUtils.getMonthDays(yearNp.getValue() + 1946, newVal + 1)];
                for (int i = 0; i < dayValue.length; i++) {
                    dayValue[i] = (i + 1) + "";
                }
                dayNp.refreshByNewDisplayedValues(dayValue);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the picked indices back to values: year is the index plus 1946, and
                // month and day are the index plus 1. The dialog stays open until the update
                // succeeds.
                int month = monthNp.getPickedIndexRelativeToRaw() + 1;
                int year = yearNp.getPickedIndexRelativeToRaw() + 1946;
                int day = dayNp.getPickedIndexRelativeToRaw() + 1;
                updateBirthday(year, month, day);
            }
        });
    }


    /**
     * The second argument is used as the request code, and callers pass 3. The crop activity is
     * asked for a square 180 by 180 JPEG written to `cropPath`, with no bitmap in the result, so
     * `handleCropResult` reads the file.
     */
    private void cropImage(Uri uri, int outputX) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File imageFileDir = new File(cropDir);
        if (!imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }
        File cropFile = new File(cropDir, FileUtils.CROP_AVATAR_NAME);
        cropPath = cropFile.getAbsolutePath();
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("return-data", false);
        //设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, outputX);
    }

    /**
     * On success, QQ, WeChat and Sina map to the bind types "qq_app", "weixin_app" and
     * "weibo_app". The access token and uid from the platform data are sent along. Errors and
     * cancels only show a toast.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String accessToken = data.get("accessToken");
            String uid = data.get("uid");
            if (platform.equals(SHARE_MEDIA.QQ)) {
                bindAccount("qq_app", accessToken, uid);
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                bindAccount("weixin_app", accessToken, uid);
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                bindAccount("weibo_app", accessToken, uid);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消绑定", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onRestart() {
        super.onRestart();
        loadProfile();
    }

    private void bindAccount(String type, String accessToken, String uid) {
        // Sends "android" with the platform token, uid and type. On success the reload refreshes
        // the bound flags and button states.
        mAPIService.postUserBind("android", accessToken, uid, type).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                Toast.makeText(UserSettingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                loadProfile();
            }
        });
    }

    private void unbindAccount(String type) {
        // After success, the dialog is closed and the profile is reloaded, so the button switches
        // back to bind.
        mAPIService.postUnbind(type).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                unbindDialog.dismiss();
                Toast.makeText(UserSettingActivity.this, "解除绑定成功", Toast.LENGTH_SHORT).show();
                loadProfile();
            }
        });
    }

    private void uploadAvatar(final Bitmap bitmap) {
        // Posts the bitmap as base64 with "1" as the first argument. On success the local crop
        // file is shown and `pendingAvatar` is recorded. The result carries the avatar path and
        // `changedAvatar`: code 5022 adds the nick if one came back earlier, otherwise the code is
        // 5020.
        mAPIService.postProfileAvatar("1", mImageManager.bitmapToBase64(bitmap)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UserSettingActivity.this, "头像上传失败,请重试", Toast.LENGTH_SHORT).show();
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                mImageManager.loadCircleLocalImage(cropPath, imageAvatar);
                pendingAvatar = cropPath;
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("avatar", cropPath);
                bundle.putBoolean("changedAvatar", true);
                if (!TextUtils.isEmpty(nick)) {
                    bundle.putString("nick", nick);
                    intent.putExtras(bundle);
                    setResult(5022, intent);
                } else {
                    intent.putExtras(bundle);
                    setResult(5020, intent);
                }
                Toast.makeText(UserSettingActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void updateBirthday(final int year, final int month, final int day) {
        // Sends the date as "year,month,day", for example "2001,3,9". Only on success are the
        // fields, the row text and the dialog updated.
        mAPIService.postUpdateProfile(year + "," + month + "," + day, "birthday").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                birthYear = String.valueOf(year);
                birthMonth = String.valueOf(month);
                birthDay = String.valueOf(day);
                pivBirthday.setTvDescribe(year + "-" + month + "-" + day);
                birthdayDialog.dismiss();
            }
        });
    }

    private void updateSex(final String sex) {
        // The local `sex` and the row text change only after the server accepts the value. Only
        // "0" and "1" have labels.
        mAPIService.postUpdateProfile(String.valueOf(sex), "sex").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UserSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                UserSettingActivity.this.sex = sex;
                Toast.makeText(UserSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                if (UserSettingActivity.this.sex.equals("0")) {
                    pivSex.setTvDescribe("女");
                } else if (UserSettingActivity.this.sex.equals("1")) {
                    pivSex.setTvDescribe("男");
                }
            }
        });
    }
}
