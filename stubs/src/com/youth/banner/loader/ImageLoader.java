// Stand-in for the youth Banner library (com.youth.banner, not served): the image loader a Banner
// is given; it shows one page's image (path: what setImages held) in the page's ImageView. The
// app's view.GlideImageLoader extends it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
