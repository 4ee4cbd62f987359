/*
 * Lets the user submit a contribution made of one image and a short text, tied to the id passed in
 * the launching intent. The add-image tap opens a bottom sheet. Its camera and album choices go
 * through the generated permissions dispatcher before openCamra or openAlbum starts an activity
 * for a result. onActivityResult then records the chosen image as imageFile and imageBody and sets
 * hasImage. The confirm tap is ignored until hasImage is set. After that it calls uploadContribute
 * to send a multipart request, and the screen finishes on success.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.MIUIUtils;
import com.rendavia.mgybsflz.utils.ToastUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * Lets the PermissionsDispatcher library generate ContributeActivityPermissionsDispatcher. The
 * click handlers and onRequestPermissionsResult call into that class.
 */
@RuntimePermissions
public class ContributeActivity extends BaseActivity {

    /**
     * Set only after a successful camera or album result. It is the only gate on the confirm
     * button.
     */
    private boolean hasImage;//判断是否有图片
    private RequestBody imageBody;
    private String imageDir;//图片文件存放路径
    private File imageFile;//图片文件
    private AlertDialog chooseDialog;//选择弹出的dialog
    private boolean fromCamera = false;//判断拍照还是相册
    /**
     * Written by openCamra before the capture starts and read back when request code 1 returns,
     * because the camera result carries no path of its own.
     */
    private String cameraPath;
    @BindView(R.id.img_add) public ImageView imgAdd;
    @BindView(R.id.img_pic) public ImageView imgPic;
    @BindView(R.id.et_text) public EditText etText;
    @BindView(R.id.tv_confirm) public TextView tvConfirm;
    @BindView(R.id.tv_num) public TextView tvNum;
    private int photoDegree = 0;

    /**
     * Creates a new dialog on every call. The content view is set after show(), and the window is
     * then stretched to the display width and pinned to the bottom as a sheet.
     */
    private void showChooseDialog() {
        chooseDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
        Window window = chooseDialog.getWindow();
        chooseDialog.show();
        window.setContentView(R.layout.alertdialog_avatar_set);
        Display displayMetrics = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = displayMetrics.getWidth();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        RelativeLayout btnChoose = (RelativeLayout) window.findViewById(R.id.layout_choose);
        RelativeLayout btnPhoto = (RelativeLayout) window.findViewById(R.id.layout_photo);
        RelativeLayout btnCancel = (RelativeLayout) window.findViewById(R.id.layout_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDialog.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dispatcher, so openCamra runs only once storage and camera
                // permissions are granted.
                ContributeActivityPermissionsDispatcher.openCamraWithPermissionCheck(ContributeActivity.this);
            }
        });
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributeActivityPermissionsDispatcher.openAlbumWithPermissionCheck(ContributeActivity.this);

            }
        });

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openAlbum() {
        // API 19 and later uses the document picker, older versions use ACTION_PICK, and MIUI
        // devices override both with ACTION_GET_CONTENT. All three ask for images only.
        Intent intent = new Intent(Build.VERSION.SDK_INT >= 19 ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_PICK);
        if (MIUIUtils.isMIUI()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // If no app can handle the intent, nothing is started and the tap has no visible effect.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        }

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void openCamra() {
        // Needs imageDir from initData. The fixed file name means each capture overwrites the
        // previous one in that folder.
        File path = new File(imageDir);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, FileUtils.AVATAR_NAME);
        cameraPath = file.getAbsolutePath();
        FileUtils.startActionCapture(this, file, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribute;
    }

    @Override
    public void bindListener() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text may be empty; only the image is required before upload.
                if (hasImage) {
                    uploadContribute();
                }
            }
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etText.getText().toString();
                // Shows the current length against 50, for example "12/50". This watcher does not
                // trim or block longer text.
                tvNum.setText(content.length() + "/50");
            }
        });
    }

    private void uploadContribute() {
        showLoadWindow("上传中...");
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", imageFile.getName(), imageBody);
        // The intent extra "id" is sent as plain text. If the extra is missing it falls back to 0,
        // so the request then carries "0".
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getIntent().getIntExtra("id",0)));
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), etText.getText().toString());
        // On error the loading window is hidden and the server message is shown. On success a
        // toast is shown and the activity finishes.
        mAPIService.postContribute(id, text, imagePart)
                .enqueue(new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT);
                        hideLoadWindow();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<Object>> call, BaseResponse<Object> response) {
                        ToastUtils.showToast(mContext, "投稿成功",Toast.LENGTH_SHORT);
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        // Must run before any camera capture, since openCamra builds its File from this path.
        imageDir = FileUtils.getImageFileDir();

    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls the waiting @NeedsPermission
        // method when the request is granted.
        ContributeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the launches above: 1 comes from openCamra's capture and 2 from
        // openAlbum's picker. Either way the chooser sheet is dismissed first.
        switch (requestCode) {
            case 1: {
                if (chooseDialog != null) {
                    chooseDialog.dismiss();
                }

                // The returned data is not checked here, because the camera wrote the photo to
                // cameraPath.
                if (resultCode == Activity.RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        fromCamera = true;
                        File file = new File(cameraPath);
                        String path = file.getAbsolutePath();
                        photoDegree = mImageManager.readPictureDegree(path);
                        imgPic.setImageURI(Uri.parse(cameraPath));
                        // The preview shows the original capture, but the upload uses a compressed
                        // copy written into imageDir.
                        imageFile = ImageManager.getInstance().compressImageToFile(true, imageDir, cameraPath);
                        imageBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                        hasImage = true;
                        tvConfirm.setBackgroundResource(R.drawable.bg_btn_confirm);
                    } else {
                        Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case 2: {
                if (chooseDialog != null) {
                    chooseDialog.dismiss();
                }
                // Album picks need the returned URI, so a null data intent is ignored even when
                // the result is OK.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        fromCamera = false;
                        Uri uri = data.getData();
                        String uri1 = "uri" + uri;
                        imgPic.setImageURI(uri);
                        // The picked URI is resolved to a file path, and the file at that path is
                        // uploaded without compression.
                        imageFile = new File(FileUtils.getRealFilePath(mContext, uri));
                        imageBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                        hasImage = true;
                        tvConfirm.setBackgroundResource(R.drawable.bg_btn_confirm);
                    } else {
                        Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            default:
                break;
        }

    }

}
