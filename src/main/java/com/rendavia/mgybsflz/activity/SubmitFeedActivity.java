/*
 * Lets the user write a feedback message, attach up to three pictures and an optional QQ number,
 * then posts it all to the server. Pictures come from the camera, the gallery or an "imgPathName"
 * extra. Each one goes through addImageItem, which adds a thumbnail and a full-screen pager page,
 * wraps both in an UploadImgWrapper and starts uploadImage at once. uploadImages and photoViews
 * are kept in the same order, so one pager index picks the page, the wrapper and the thumbnail.
 * submitFeedback goes on only when every wrapper holds the URL returned by its upload.
 */
package com.rendavia.mgybsflz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.adapter.VpPhotoViewAdapter;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.baseclass.BaseResponse;
import com.rendavia.mgybsflz.bean.ImageUploadData;
import com.rendavia.mgybsflz.callback.HttpCallback;
import com.rendavia.mgybsflz.net.APIService;
import com.rendavia.mgybsflz.net.progress.ProgressRequestListener;
import com.rendavia.mgybsflz.net.progress.ProgressServiceFactory;
import com.rendavia.mgybsflz.utils.DensityUtil;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.utils.ImageManager;
import com.rendavia.mgybsflz.utils.MIUIUtils;
import com.rendavia.mgybsflz.utils.dialog.MyDailogBuilder;
import com.rendavia.mgybsflz.view.Info;
import com.rendavia.mgybsflz.view.PhotoView;
import com.rendavia.mgybsflz.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * 用户反馈
 */
@RuntimePermissions
public class SubmitFeedActivity extends BaseActivity {


    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.edit_feedback)
    public EditText editFeedback;

    @BindView(R.id.iv_add)
    public ImageView ivAdd;

    @BindView(R.id.ll_ivs)
    public LinearLayout llIvs;

    @BindView(R.id.rl_photo)
    public RelativeLayout rlPhoto;

    @BindView(R.id.vp_photos)
    public ViewPager vpPhotos;

    @BindView(R.id.tv_pic_num)
    public TextView tvPicNum;

    @BindView(R.id.btn_remove)
    public TextView btnRemove;

    @BindView(R.id.et_qq)
    public EditText etQq;
    @BindView(R.id.tv_length)
    public TextView tvLength;

    //当前图片的路径
    private String imagePath;
    /**
     * Folder for camera captures, also passed as the target folder to compressImageToFile;
     * initData and openCamra each create it if it is missing.
     */
    private String imageFileDir;

    /**
     * One wrapper per attached picture, in the same order as photoViews and the thumbnails in
     * llIvs; every removal must hit all three so their indices stay aligned.
     */
    private List<UploadImgWrapper> uploadImages = new ArrayList<>();//已添加的照片列表
    private List<PhotoView> photoViews = new ArrayList<>();
    private VpPhotoViewAdapter photoAdapter;
    /**
     * Set to 5009 for the camera or 5010 for the gallery when a result arrives; uploadImage reads
     * it to choose the compression mode, and while it is still 0 no compression is applied.
     */
    private int requestCode;//区分相册和相机
    private AlertDialog photoChooseDialog;
    /**
     * Page shown in the preview pager, updated by the page listener; btnRemove uses it as the
     * index into all three lists.
     */
    private int currentPosition;


    @Override
    public int getLayoutId() {
        return R.layout.activity_submitfeed;
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitFeedActivity.this.onBackPressed();
            }
        });

        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoChooseDialog();
            }
        });

        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100, e.g. 37 characters gives "37/100".
                tvLength.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the preview backdrop closes the full-screen overlay.
                rlPhoto.setVisibility(View.GONE);
            }
        });

        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除当前照片
                llIvs.removeView(llIvs.getChildAt(currentPosition));
                photoViews.remove(currentPosition);
                // Removed before setCurrentItem(0), because that call updates currentPosition
                // through the page listener.
                uploadImages.remove(currentPosition);
                tvPicNum.setText(photoViews.size() + "/3");
                photoAdapter.notifyDataSetChanged();

                if (photoViews.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                } else {
                    vpPhotos.setCurrentItem(0, false);
                }
                // addImageItem hides the add button at three thumbnails, so dropping below three
                // shows it again.
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initData() {
        // A path handed in by the caller is added at once; requestCode is still 0 here, so
        // uploadImage sends this file as it is, without compression.
        imagePath = getIntent().getStringExtra("imgPathName");
        if (imagePath != null) {
            addImageItem();
        }
        imageFileDir = FileUtils.getImageFileDir();
        File dirFile = new File(imageFileDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    @Override
    public void initView() {


        photoAdapter = new VpPhotoViewAdapter(photoViews);
        vpPhotos.setAdapter(photoAdapter);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // showPhotoChooseDialog stores the chooser in this field, and it is closed here whatever
        // the result.
        if (photoChooseDialog != null) {
            if (photoChooseDialog.isShowing()) {
                photoChooseDialog.dismiss();
            }
        }

        // 判断sdcard是否被挂载
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Without mounted storage nothing is added, not even a picture that was already taken.
            Toast.makeText(mContext, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (requestCode) {
            case 5009://相机
                if (resultCode == RESULT_OK)
                {
                    // openCamra already set imagePath to the capture file, so only the mode is
                    // recorded before adding.
                    this.requestCode = 5009;
                    addImageItem();
                }
                break;
            case 5010://相册
                if (data != null && resultCode == RESULT_OK) {
                    // The mode is stored before addImageItem because uploadImage reads it to
                    // choose compression.
                    this.requestCode = 5010;
                    Uri originalUri = data.getData();        //获得图片的uri
                    String sourceId = "uri" + originalUri;
                    //获取图片的路径：
                    imagePath = FileUtils.getRealFilePath(mContext, originalUri);

                    // imagePath now holds the file path resolved from the returned content URI.
                    addImageItem();

                }

                break;
            default:
                break;
        }


    }

    /**
     * Builds the 45 dp thumbnail for the current imagePath, its pager page and its wrapper, wires
     * their taps and starts the upload; it reads imagePath, so the caller must set that first.
     */
    private void addImageItem() {


        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_feedback_img, null, false);
        final ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        final ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv);

        final ProgressBar pbImage = (ProgressBar) itemView.findViewById(R.id.pb);
        final RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl_progress);
        int phoneWidth = DensityUtil.dip2px(mContext, 45);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(phoneWidth, phoneWidth);
        params.setMargins(0, 0, DensityUtil.dip2px(mContext, 7), 0);
        itemView.setLayoutParams(params);
        // Rounded thumbnail, scaled to the same 45 dp square.
        mImageManager.loadRoundLocalImage(imagePath, ivPic, phoneWidth, phoneWidth, 15);
        if (llIvs.getVisibility() == View.GONE) {
            llIvs.setVisibility(View.VISIBLE);
        }
        llIvs.addView(itemView);


        // Created right after the thumbnail so both lists grow together and the new page index
        // matches the wrapper index.
        final PhotoView photoView = createPhotoView();


        final UploadImgWrapper itemWrapper = new UploadImgWrapper(itemView, photoView, imagePath);
        uploadImages.add(itemWrapper);


        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info info = PhotoView.getImageViewInfo((ImageView) v);

                // The position is looked up at tap time because earlier removals shift it.
                int pos = uploadImages.indexOf(itemWrapper);
                vpPhotos.setCurrentItem(pos, false);
                rlPhoto.setVisibility(View.VISIBLE);
                // Animates from the thumbnail's on-screen bounds into the full-screen view.
                photoView.animaFrom(info);
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info imageViewInfo = PhotoView.getImageViewInfo((ImageView) v);
                // The overlay is hidden only after the shrink animation ends.
                photoView.animaTo(imageViewInfo, new Runnable() {
                    @Override
                    public void run() {
                        rlPhoto.setVisibility(View.GONE);
                    }
                });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this picture from the strip, the pager and the wrapper list by object,
                // not by index.
                llIvs.removeView(itemView);
                photoViews.remove(photoView);
                tvPicNum.setText(photoViews.size() + "/3");
                photoAdapter.notifyDataSetChanged();
                if (photoViews.size() == 0) {
                    rlPhoto.setVisibility(View.GONE);
                }
                uploadImages.remove(itemWrapper);
                if (llIvs.getChildCount() < 3) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        ProgressRequestListener progressRequestListener = new ProgressRequestListener() {
            @Override
            public void onRequestProgress(final long bytesWrite, final long contentLength, boolean done) {
                String resultMsg = bytesWrite + "/" + contentLength + (done ? "已完成" : "上传中");
                // Percent of bytes written, e.g. 512 of 2048 bytes gives 25.
                pbImage.setProgress((int) (((float) bytesWrite / (float) contentLength) * 100));
                if (done) {
                    // On completion the progress overlay is swapped for the close button, on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    });


                }
            }
        };

        // With three thumbnails shown the add button is hidden, which caps attachments at three.
        if (llIvs.getChildCount() >= 3) {
            ivAdd.setVisibility(View.GONE);
        }
        uploadImage(itemWrapper, progressRequestListener);


    }


    /**
     * Decodes the file at imagePath, sampled down towards the screen size, and appends the view to
     * photoViews, so it must run while
     * imagePath still refers to the image just added.
     */
    private PhotoView createPhotoView() {
        PhotoView photoView = new PhotoView(mContext);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.enable();
        photoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.
                LayoutParams.MATCH_PARENT));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        int maxHeight = getResources().getDisplayMetrics().heightPixels;
        int sampleSize = 1;
        // Doubles the sample size while halving once more still reaches the screen size; e.g. a
        // 4000x3000 image on a 1080x1920 screen: 2000 >= 1080 gives 2, then 1000 and 750 are both
        // below, so it is decoded at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        photoView.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(imagePath, options)));
        // Appended here, so the order of photoViews follows the order of addImageItem calls.
        photoViews.add(photoView);
        photoAdapter.notifyDataSetChanged();
        return photoView;
    }


    /**
     * Returns the installed version name, or an empty string when it is missing or the lookup
     * throws.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取机型、sdk版本号、用户软件版本号
     */

    private String getDeviceInfo() {
        //手机型号:,SDK版本:,系统版本:,软件版本:
        StringBuilder sb = new StringBuilder();
        // Builds one line with the model, SDK level, release and app version, which submitFeedback
        // appends to the feedback text.
        sb.append("手机型号:");
        sb.append(Build.MODEL);
        sb.append(",SDK版本:");
        sb.append(Build.VERSION.SDK_INT);
        sb.append(",系统版本:");
        sb.append(Build.VERSION.RELEASE);
        sb.append(",软件版本:");
        sb.append(getAppVersionName(this));

        return sb.toString();

    }


    @Override
    public void onBackPressed() {
        // Back first closes the full-screen preview; only when the preview is hidden does it leave
        // the screen.
        if (rlPhoto.getVisibility() == View.GONE) {
            // Asks for confirmation when text or pictures would be lost; otherwise it leaves
            // directly.
            if (editFeedback.getText().length() > 0 || uploadImages.size() > 0) {
                new MyDailogBuilder(mContext)
                        .setContent("确定要退出此次编辑吗？")
                        .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                            @Override
                            public void confirmBtnOnClick(AlertDialog dialog) {
                                finish();
                            }
                        })
                        .addCancelBtn()
                        .create()
                        .show();


            } else {
                super.onBackPressed();

            }

        } else {
            rlPhoto.setVisibility(View.GONE);
        }
    }

    private void showPhotoChooseDialog() {

        View photoView = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_choose, null, false);

        // Kept in a field so onActivityResult can dismiss it when the camera or gallery returns.
        photoChooseDialog = new MyDailogBuilder(mContext)
                .setCustomView(photoView, true)
                .setWidth(1)
                .setGravity(Gravity.BOTTOM)
                .create()
                .show();
        TextView btnCamera = (TextView) photoView.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) photoView.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) photoView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoChooseDialog.dismiss();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both options first explain the needed permissions; only the confirm button goes
                // on to the dispatcher's permission check.
                showCameraPermissionDialog();


            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlbumPermissionDialog();

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher run openAlbum or openCamra once the requested permissions are
        // granted.
        SubmitFeedActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);


    }

    private void showCameraPermissionDialog() {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("需要获取您的摄像头权限来拍摄照片，获取您的存储权限来保存照片")
                .addConfirmBtn("确认", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        SubmitFeedActivityPermissionsDispatcher.openCameraWithPermissionCheck(SubmitFeedActivity.this);
                        dialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void showAlbumPermissionDialog() {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("需要获取您的存储权限来打开相册")
                .addConfirmBtn("确认", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        SubmitFeedActivityPermissionsDispatcher.openAlbumWithPermissionCheck(SubmitFeedActivity.this);
                        dialog.dismiss();
                    }
                })
                .addCancelBtn("拒绝", new MyDailogBuilder.OnCancelListener() {
                    @Override
                    public void cancelBtnOnClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openAlbum() {
        // KitKat and later use the document picker and older versions ACTION_PICK; on MIUI,
        // ACTION_GET_CONTENT replaces both.
        Intent openAlbumIntent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES
                .KITKAT ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_PICK);
        if (MIUIUtils.isMIUI())
        {
            openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);

        }
        openAlbumIntent.setDataAndType(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, "image/*");

        // 5010 marks a gallery result in onActivityResult.
        startActivityForResult(openAlbumIntent, 5010);

    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
            .permission.CAMERA})
    public void openCamra() {
        File imageFileDir = new File(this.imageFileDir);
        if (!imageFileDir.exists()) {
            imageFileDir.mkdirs();
        }
        // Every capture writes to the same file name; imagePath is set before launching so
        // onActivityResult can add that file.
        File imageFile = new File(imageFileDir, FileUtils.FEEDBACK_IMAGE_NAME);
        imagePath = imageFile.getAbsolutePath();
        // 5009 marks a camera result in onActivityResult.
        FileUtils.startActionCapture(this, imageFile, 5009);
    }


    /**
     * 提交反馈内容
     */
    private void submitFeedback() {
        String feedText = editFeedback.getText().toString();
        // An empty message is refused before any other check.
        if (feedText == null || feedText.length() == 0) {
            Toast.makeText(this, "请输入您的问题描述", Toast.LENGTH_SHORT).show();
            return;
        }

        String qq = etQq.getText().toString();
        // An optional QQ number must have 5 to 15 digits and must not start with 0, e.g. 12345
        // passes and 01234 fails.
        if (!TextUtils.isEmpty(qq) && !qq.matches("[1-9][0-9]{4,14}")) {
            Toast.makeText(this, "请输入正确的QQ号码", Toast.LENGTH_SHORT).show();
            return;
        }


        String img = "";
        // Joins the uploaded URLs with commas; a wrapper still without a URL means its upload is
        // running, and submission stops.
        for (UploadImgWrapper wrapper : uploadImages) {
            String url = wrapper.imageUrl;
            if (url == null) {
                Toast.makeText(this, "请耐心等待图片上传完成后再提交", Toast.LENGTH_SHORT).show();
                return;
            }
            img = img + url + ",";
        }
        if (img != null && img.length() != 0) {
            // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no pictures, img stays
            // empty.
            img = img.substring(0, img.length() - 1);
        }
        // The body combines the text, an android source tag, the device info and the QQ number;
        // the screen closes only on success.
        mAPIService.postSubmitFeedActivity(feedText + "\n 来源:android \n" + getDeviceInfo().toString() + " QQ: " + qq, "1", img).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(SubmitFeedActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse data) {

                Toast.makeText(SubmitFeedActivity.this, "您提交的内容我们已经收到，谢谢你的反馈。", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Compresses the wrapper's local file according to the stored mode, posts it with progress
     * reporting, and on success stores the returned URL in the wrapper.
     */
    private void uploadImage(final UploadImgWrapper wrapper, ProgressRequestListener progressRequestListener) {
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(imagePath);

        // Camera and gallery pictures pass different flags to compressImageToFile; any other mode
        // sends the file at imagePath unchanged.
        if (requestCode == 5009)
        {
            file = ImageManager.getInstance().compressImageToFile(true, imageFileDir, wrapper.localPath);
        } else if (requestCode == 5010)
        {
            file = ImageManager.getInstance().compressImageToFile(false, imageFileDir, wrapper.localPath);
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The key carries both the field name "file" and the file's name.
        params.put("file\"; filename=\"" + file.getName(), requestBody);

        ProgressServiceFactory.createReqeustService(APIService.class,
                progressRequestListener).postImageUpload(2, params).enqueue(new HttpCallback<BaseResponse<ImageUploadData>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(SubmitFeedActivity.this, msg, Toast.LENGTH_SHORT).show();
                // A failed upload removes the picture everywhere and shows the add button again,
                // so no wrapper is left without a URL that would block submission.
                llIvs.removeView(wrapper.itemView);
                if (ivAdd.getVisibility() == View.GONE) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
                photoViews.remove(wrapper.photoView);
                photoAdapter.notifyDataSetChanged();
                uploadImages.remove(wrapper);
            }

            @Override
            public void onSuccess(Call<BaseResponse<ImageUploadData>> call, BaseResponse<ImageUploadData> data) {
                // A non-null imageUrl is what submitFeedback checks before it sends the feedback.
                wrapper.imageUrl = data.getData().getImage();
                tvPicNum.setText(photoViews.size() + "/" + 3);
            }
        });
    }


    /**
     * Links a thumbnail view, its pager page, the local file path and the uploaded URL, which
     * stays null until uploadImage succeeds.
     */
    public class UploadImgWrapper {
        public View itemView;
        public PhotoView photoView;
        public String imageUrl;

        public String localPath;

        public UploadImgWrapper(View view, PhotoView photoView, String localPath) {
            this.itemView = view;
            this.photoView = photoView;
            this.localPath = localPath;
        }


    }
}
