/*
 * A capture-and-assess screen: onclick checks that the camera permission is granted, asks for it
 * if needed and retries from the permission callback, then starts the system camera writing into
 * one fixed photo file. When the camera returns successfully, uploadPhoto sends that file as a
 * multipart request with the paper flag and the stored tokens, showing a loading overlay
 * meanwhile, and on success opens WorksDetailActivity for the returned cp_id. The remaining public
 * methods only open other screens or show the sample overlay.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.AiUploadPhotoBean;
import com.rendavia.mgybsflz.net.TokenStore;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarCompat;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * AI 测评拍照页：拍下写好的测评纸（系统相机），上传测评，完成后打开作品详情
 */
public class AiCameraActivity extends BaseActivity {

    /**
     * Serves as both the permission request code and the camera request code; the two come back
     * through different callbacks, so they don't clash.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Every capture writes to this same name, so a new photo replaces the previous one.
     */
    private static final String PHOTO_NAME = "ai_photo.jpg";
    /**
     * 测评纸：1 为 5*5 测评纸（PaperActivity 提供的那张）
     */
    private static final String PAPER_FLAG = "1";

    public FrameLayout mPreviewLayout;
    public ImageView imgScan;
    public ImageView imgLoading;
    public LinearLayout llBottom;
    public RelativeLayout rlLoading;
    public ImageView imgSimple;
    public RelativeLayout rlSimple;

    /**
     * Set in initData and read by onclick, onActivityResult and the upload.
     */
    private File photoFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_camera;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        // Both overlays start hidden; uploadPhoto shows the loading one and sample shows the
        // other.
        rlLoading.setVisibility(View.GONE);
        rlSimple.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        photoFile = new File(FileUtils.getImageFileDir(), PHOTO_NAME);
    }

    @Override
    public void bindListener() {
        rlSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSimple.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 拍照
     */
    public void onclick(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAPTURE);
            return;
        }
        // The parent folder is created in case it doesn't exist yet; the mkdirs result isn't
        // checked.
        photoFile.getParentFile().mkdirs();
        FileUtils.startActionCapture(this, photoFile, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, so its length is checked before
        // reading the single requested result.
        if (requestCode == REQUEST_CAPTURE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // onclick doesn't use its view argument, so null is fine; the call checks the
            // permission again and then opens the camera.
            onclick(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photoFile.exists()) {
            uploadPhoto();
        }
    }

    /**
     * 上传照片测评，测评完成打开作品详情
     */
    private void uploadPhoto() {
        // The bottom bar is hidden while the request runs, and both callbacks restore it and hide
        // the loading overlay.
        rlLoading.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        MediaType text = MediaType.parse("text/plain");
        // A missing token or CSRF token is sent as an empty text part instead of null.
        String token = TokenStore.getTokenStore().getToken();
        String csrfToken = TokenStore.getTokenStore().getCsrfToken();
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", photoFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), photoFile));
        // Parts go in the order postAiPhoto declares them: an empty text part, PAPER_FLAG, the
        // token, the CSRF token and the image.
        mAPIService.postAiPhoto(RequestBody.create(text, ""), RequestBody.create(text, PAPER_FLAG),
                RequestBody.create(text, token == null ? "" : token), RequestBody.create(text, csrfToken == null ? "" : csrfToken), file)
                .enqueue(new HttpCallback<BaseResponse<AiUploadPhotoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<AiUploadPhotoBean>> call, BaseResponse<AiUploadPhotoBean> response) {
                        rlLoading.setVisibility(View.GONE);
                        llBottom.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(mContext, WorksDetailActivity.class);
                        // The returned cp_id is the extra that WorksDetailActivity reads to load
                        // the work.
                        intent.putExtra("cp_id", response.getData().getCp_id());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        rlLoading.setVisibility(View.GONE);
                        llBottom.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void toMyWorks() {
        startActivity(new Intent(mContext, MyWorksActivity.class));
    }

    /**
     * 示例
     */
    public void sample() {
        rlSimple.setVisibility(View.VISIBLE);
    }

    public void getPaper() {
        startActivity(new Intent(mContext, PaperActivity.class));
    }

    public void setting() {
        startActivity(new Intent(mContext, AiSttingActivity.class));
    }
}
