/*
 * Wraps Glide loads into ImageViews with fixed placeholders, scale modes and three custom
 * transformations (circle with optional border, rounded corners, bottom-aligned crop), plus plain
 * bitmap helpers: reading a resource, drawing a view, Exif rotation, downsampling and JPEG
 * compression to a file, and querying the OpenGL texture size limit. Glide calls mostly go through
 * with(), so a request follows the constructor's context, or the target view's context for the
 * shared getInstance() object, which has none. Each transformation's id includes its parameters,
 * keeping differently transformed results apart in Glide's caches.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.utils.image.BitmapToBase64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * 图片加载与处理：网络/本地/资源图片用 Glide 加载（圆形、圆角、描边等），
 * 以及读取资源图、截取视图、旋转、压缩、转 Base64
 */
public class ImageManager {

    private static ImageManager instance;

    /**
     * 页面传入的 context，加载随页面生命周期；为null时用目标控件的 context
     */
    private Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    public static ImageManager getInstance() {
        // Created once on first use; later calls return the same object.
        if (instance == null) {
            instance = new ImageManager(null);
        }
        return instance;
    }

    private RequestManager with(View view) {
        return Glide.with(mContext != null ? mContext : view.getContext());
    }

    // ---------------- 网络图片 ----------------

    public void loadUrlImage(String url, ImageView imageView) {
        // centerCrop fills the view and cuts the overflow; the same placeholder shows while
        // loading and on error.
        with(imageView).load(url).placeholder(R.drawable.img_holder_rect).error(R.drawable.img_holder_rect)
                .centerCrop().into(imageView);
    }

    /**
     * 按给定宽高（px）请求图片
     */
    public void loadUrlImage(String url, ImageView imageView, int width, int height) {
        // override fixes the requested size in px instead of waiting for the view's measured size,
        // and centerCrop then fills that size.
        with(imageView).load(url).placeholder(R.drawable.img_holder_rect).error(R.drawable.img_holder_rect)
                .override(width, height).centerCrop().into(imageView);
    }

    public void loadUrlImageWithGlide(String url, ImageView imageView) {
        // No explicit scale mode is set, so Glide's default fitting for the ImageView's scale type
        // applies.
        with(imageView).load(url).placeholder(R.drawable.img_holder_rect).error(R.drawable.img_holder_rect)
                .into(imageView);
    }

    public void loadUrlImageNoHolder(String url, ImageView imageView) {
        with(imageView).load(url).centerCrop().into(imageView);
    }

    /**
     * 不裁剪：控件宽度为width，高度按图片比例
     */
    public void loadUrlImageNofit(String url, final ImageView imageView, final int width) {
        // asBitmap with dontTransform delivers the whole uncropped image, so its aspect ratio can
        // size the view.
        with(imageView).load(url).asBitmap().dontTransform().placeholder(R.drawable.img_holder_rect)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null && resource.getWidth() > 0) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = width;
                            // Height follows the image ratio: width 300 with a 600x400 image gives
                            // 300 * 400 / 600 = 200. A null or zero-width bitmap leaves the layout
                            // untouched.
                            params.height = width * resource.getHeight() / resource.getWidth();
                            imageView.setLayoutParams(params);
                        }
                        super.setResource(resource);
                    }
                });
    }

    /**
     * 铺满 width x height（px），保留图片底部
     */
    public void loadImageBottom(String url, ImageView imageView, int width, int height) {
        // BottomCropTransform replaces Glide's default fitting, so the image covers the target and
        // loses its top.
        DrawableRequestBuilder<String> request = with(imageView).load(url).placeholder(R.drawable.img_holder_rect)
                .error(R.drawable.img_holder_rect).transform(new BottomCropTransform(imageView.getContext()));
        //尚未布局（宽高为0）时按控件大小
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    /**
     * 评论中的图片缩略图
     */
    public void loadUrlImageForDiscuss(String url, ImageView imageView, Context context) {
        // Uses the passed context instead of with(), so this load follows that context's
        // lifecycle.
        Glide.with(context).load(url).placeholder(R.drawable.img_holder_rect).error(R.drawable.img_holder_rect)
                .centerCrop().into(imageView);
    }

    /**
     * 查看大图：原图完整显示
     */
    public void loadBigUrlImageForBigPic(String url, ImageView imageView, Context context) {
        // fitCenter scales the whole image into the view without cropping.
        Glide.with(context).load(url).placeholder(R.drawable.img_holder_rect).error(R.drawable.img_holder_rect)
                .fitCenter().into(imageView);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        // A border colour of 0 and a width of 0 draw only the circle.
        with(imageView).load(url).transform(new CircleTransform(imageView.getContext(), 0, 0)).into(imageView);
    }

    /**
     * 圆形图片加描边
     */
    public void loadCircleImageWithBorder(String url, ImageView imageView, int borderColor) {
        // The border width is 2dp converted to px for the view's display.
        with(imageView).load(url).transform(new CircleTransform(imageView.getContext(), borderColor,
                DensityUtil.dip2px(imageView.getContext(), 2))).into(imageView);
    }

    public void loadCircleImageWithBorder(int resId, ImageView imageView, int borderColor) {
        with(imageView).load(resId).transform(new CircleTransform(imageView.getContext(), borderColor,
                DensityUtil.dip2px(imageView.getContext(), 2))).into(imageView);
    }

    // ---------------- 本地、资源图片 ----------------

    /**
     * 本地头像：文件会被新头像覆盖，所以不走缓存
     */
    public void loadCircleLocalImage(String path, ImageView imageView) {
        with(imageView).load(new File(path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleTransform(imageView.getContext(), 0, 0)).into(imageView);
    }

    /**
     * 本地图片，裁成 width x height 的圆角图，radius 为圆角半径（px）
     */
    public void loadRoundLocalImage(String path, ImageView imageView, int width, int height, int radius) {
        // override followed by CenterCrop yields exactly width x height, and RoundTransform runs
        // after it, so the corners of that final size are rounded; e.g. radius 8 with 200x100
        // gives a 200x100 bitmap with 8px corners.
        with(imageView).load(new File(path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .transform(new CenterCrop(imageView.getContext()), new RoundTransform(imageView.getContext(), radius))
                .into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {
        with(imageView).load(resId).into(imageView);
    }

    public void loadBitmap(Bitmap bitmap, ImageView imageView) {
        // Set directly without Glide, so no placeholder, caching or transformation applies.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 读取资源图片为 Bitmap
     */
    public Bitmap readBitMap(Context context, int resId) {
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null for data it cannot decode; the stream is closed either
            // way, and a close failure is only logged.
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ---------------- 图片处理 ----------------

    /**
     * 把已布局的视图画成 Bitmap（分享图）
     */
    public Bitmap getBitmapFromView(View view) {
        // Needs a laid-out view, since createBitmap rejects a zero width or height; draw renders
        // the view's current state onto the canvas.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public String bitmapToBase64(Bitmap bitmap) {
        return BitmapToBase64.bitmapToBase64(bitmap);
    }

    /**
     * 读取照片 Exif 中的旋转角度
     */
    public int readPictureDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Normal, undefined, mirrored and transposed orientations all map to 0.
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A file whose Exif cannot be read is treated as upright.
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (angle == 0 || bitmap == null) {
            // An angle of 0 hands back the input object itself rather than a copy.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For 90 or 270 the result swaps width and height, e.g. 400x300 becomes 300x400; true
        // turns on filtering while resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩图片（长边不超过1280px，JPEG 质量80）写到dir下，拍照的图片按 Exif 转正
     *
     * @param fromCamera 是否为相机拍摄
     * @return 压缩后的文件；图片无法解码时为原文件
     */
    public File compressImageToFile(boolean fromCamera, String dir, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are read into options, and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Picks the largest power of two that keeps the decoded long side at 1280 or more: a
        // 5000px side stops at 2, because 5000 / 4 = 1250, and decodes to 2500px; sides under 2560
        // stay at 1.
        while (longSide / (sampleSize * 2) >= 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An undecodable file reports a negative outWidth, so the loop is skipped and this null
        // decode returns the original file untouched.
        if (bitmap == null) {
            return new File(path);
        }
        if (fromCamera) {
            // The written JPEG carries no Exif, so the angle from the source's tag has to be
            // applied to the pixels here.
            bitmap = rotaingImageView(readPictureDegree(path), bitmap);
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The compress_ prefix leaves the source intact; compressing the same name twice
        // overwrites the earlier output.
        File file = new File(dirFile, "compress_" + new File(path).getName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            // On a stream error the original file is returned instead.
            return new File(path);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    // ---------------- OpenGL 纹理上限（长图分段显示用），读不到时为0 ----------------

    public int getGLESTextureLimitEqualAboveLollipop() {
        try {
            // Builds a throwaway display, a 64x64 pbuffer surface and a GLES2 context, because
            // glGetIntegerv answers only when a context is current.
            android.opengl.EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            // version receives the major and minor numbers at offsets 0 and 1.
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] configAttr = {
                    EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                    EGL14.EGL_LEVEL, 0,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };
            android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
            int[] numConfig = new int[1];
            EGL14.eglChooseConfig(display, configAttr, 0, configs, 0, 1, numConfig, 0);
            // No config matches the attributes, so no context can be made; the display is released
            // and 0 returned.
            if (numConfig[0] == 0) {
                EGL14.eglTerminate(display);
                return 0;
            }
            int[] surfAttr = {EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE};
            android.opengl.EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfAttr, 0);
            int[] contextAttr = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            android.opengl.EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttr, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            int[] maxSize = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            // Unbinds, then destroys the surface and context and terminates the display before
            // returning the value read.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
            return maxSize[0];
        } catch (Throwable e) {
            // Catching Throwable also covers errors from classes absent on the device, so callers
            // only ever see 0 on failure.
            return 0;
        }
    }

    public int getGLESTextureLimitBelowLollipop() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] totalConfigurations = new int[1];
            // The first call passes a null array to get only the count; the second fills an array
            // of that size.
            egl.eglGetConfigs(display, null, 0, totalConfigurations);
            javax.microedition.khronos.egl.EGLConfig[] configurations =
                    new javax.microedition.khronos.egl.EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurations, totalConfigurations[0], totalConfigurations);
            int[] textureSize = new int[1];
            int maxTextureSize = 0;
            for (int i = 0; i < totalConfigurations[0]; i++) {
                // The limit is the largest EGL_MAX_PBUFFER_WIDTH over all configs; with no configs
                // it stays 0.
                egl.eglGetConfigAttrib(display, configurations[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
                if (maxTextureSize < textureSize[0]) {
                    maxTextureSize = textureSize[0];
                }
            }
            egl.eglTerminate(display);
            return maxTextureSize;
        } catch (Throwable e) {
            return 0;
        }
    }

    // ---------------- Glide 变换 ----------------

    /**
     * 居中裁成圆形，borderWidth>0 时加描边
     */
    private static class CircleTransform extends BitmapTransformation {
        private int borderColor;
        private float borderWidth;

        CircleTransform(Context context, int borderColor, float borderWidth) {
            super(context);
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Crops the centred square of the shorter side: a 200x100 source gives size 100 with x
            // = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // Reuses a pooled bitmap of this size when Glide has one, and otherwise allocates a
            // new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifting the shader by -x, -y makes the circle at (r, r) sample the centred square
            // instead of the top-left corner.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                // A stroke is centred on its path, so shrinking the radius by half the width keeps
                // the whole border inside the bitmap.
                canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Colour and width are part of the id, so circles with different borders are cached
            // separately.
            return "CircleTransform" + borderColor + "_" + borderWidth;
        }
    }

    /**
     * 圆角
     */
    private static class RoundTransform extends BitmapTransformation {
        private float radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source size, and the rounded rectangle spans the whole bitmap.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so different radii do not share cache entries.
            return "RoundTransform" + radius;
        }
    }

    /**
     * 等比缩放铺满目标尺寸，超出部分从顶部裁掉，保留底部
     */
    private static class BottomCropTransform extends BitmapTransformation {

        BottomCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // A source already at the target size is returned as is, without a copy.
            if (source.getWidth() == outWidth && source.getHeight() == outHeight) {
                return source;
            }
            // The larger ratio makes the image cover both sides, e.g. 100x200 into 100x100 gives
            // scale max(1, 0.5) = 1.
            float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
            float dx = (outWidth - source.getWidth() * scale) / 2f;
            // Centred horizontally but aligned to the bottom: in that example dy = 100 - 200 =
            // -100, so the top 100px fall outside.
            float dy = outHeight - source.getHeight() * scale;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            // FILTER_BITMAP_FLAG smooths the scaled pixels.
            new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return result;
        }

        @Override
        public String getId() {
            // The id is fixed because this transform has no parameters.
            return "BottomCropTransform";
        }
    }
}
