/*
 * Shows an evaluation paper image in a banner that does not auto-play, and tracks the URL of the
 * page in view. Tapping the download text goes through the permissions dispatcher to savePaper.
 * savePaper has Glide decode that URL to a bitmap and re-encodes it as a JPEG. It writes the JPEG
 * to a timestamped file in FileUtils.getImageFileDir() and asks the media scanner to index the
 * file.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseActivity;
import com.rendavia.mgybsflz.utils.FileUtils;
import com.rendavia.mgybsflz.view.GlideImageLoader;
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PaperActivity extends BaseActivity {

  @BindView(R.id.banner_papers)
  public Banner bannerPapers;
  @BindView(R.id.tv_download)
  public TextView tvDownload;
  /**
   * onPageSelected indexes this list by banner position, so each banner page needs a matching
   * entry.
   */
  private ArrayList<String> imageUrls;
  private String currentImageUrl;

  @Override public int getLayoutId() {
    return R.layout.activity_paper;
  }

  @Override public void initData() {

  }

  @Override public void initView() {
    imageUrls = new ArrayList<>();
    imageUrls.add("https://static.example/hand_writing/tpl/dh_tpl.png");
    bannerPapers.setImages(imageUrls)
        .setImageLoader(new GlideImageLoader())
        .isAutoPlay(false)
        .start();
    // Sets the selection before any page-change event fires, so a download right after launch uses
    // the first image.
    currentImageUrl = imageUrls.get(0);
  }

  @Override public void bindListener() {

    bannerPapers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Updates the URL first, so a later tap on download saves the image now in view. The text
        // updates only for positions 0 and 1; other positions keep the previous label.
        currentImageUrl = imageUrls.get(position);
        switch (position) {
          case 0:
            tvDownload.setText("下载5*5测评纸");
            break;
          case 1:
            tvDownload.setText("下载7*8测评纸");
            break;
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    tvDownload.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Goes through the dispatcher rather than calling savePaper directly, so storage
        // permissions are checked, and requested if needed, before anything is written.
        PaperActivityPermissionsDispatcher.savePaperWithPermissionCheck(PaperActivity.this);

      }
    });
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so the dispatcher can resume savePaper once the user grants the request.
    PaperActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * This permission list must match SAVE_PAPER_PERMISSIONS in the dispatcher, which does the
   * actual check and request.
   */
  @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
  public void savePaper() {
    Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();

    Glide.with(mContext)
        .load(this.currentImageUrl)
        .asBitmap()
        .into(new SimpleTarget<Bitmap>() {

          // Glide delivers this callback on the main thread, so the compression and the file write
          // below run there as well.
          @Override
          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            //将Bitmap转换成比特数组
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail the JPEG format allows. Any transparency in the
            // source is lost in the JPEG encoding.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            writeImageFromBytes(bytes);
          }

        });
  }

  private File writeImageFromBytes(byte[] bytes) {
    File path = new File(FileUtils.getImageFileDir());
    //01.创建目录
    if (!path.exists()) {
      path.mkdirs();
    }
    //02.创建目标文件
    DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
    Date now = new Date();
    String fileName = "IMG_" + df.format(now) + ".jpg";
    String filePath = path.getAbsolutePath() + File.separator + fileName;
    File writeImageFile = new File(filePath);

    FileOutputStream fos = null;
    //03.写入文件
    try {
      fos = new FileOutputStream(writeImageFile);
      fos.write(bytes);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

    Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
    return writeImageFile;
  }

}
