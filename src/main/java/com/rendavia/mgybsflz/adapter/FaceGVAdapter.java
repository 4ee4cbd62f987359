/*
 * Supplies a grid of face images, where each entry is a file name under face/static in the app
 * assets. getView decodes the asset into a bitmap on every bind and also writes the asset path
 * into the cell's text view. clear drops the Context, which getView needs both for inflating and
 * for opening assets.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

import java.io.IOException;
import java.util.List;

/**
 * 功能描述:表情adapter
 */
public class FaceGVAdapter extends BaseAdapter {
    private static final String TAG = "FaceGVAdapter";
    private Context context;
    private List<String> faces;

    public FaceGVAdapter(List<String> list, Context context) {
        faces = list;
        this.context = context;
    }

    /**
     * After this, getView can neither inflate cells nor open assets.
     */
    public void clear() {
        context = null;
    }

    /**
     * 有多少View一共
     */
    @Override
    public int getCount() {
        // The face list must be non-null, because it is used here without a check.
        return faces.size();
    }

    /**
     * 得到Item对象
     */
    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    /**
     * 得到Item的id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 得到Item的View视图
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHodler hodler = null;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.face_image, null);
            hodler.faceImage = (ImageView) view.findViewById(R.id.face_img);
            hodler.faceText = (TextView) view.findViewById(R.id.face_text);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        // If an asset is missing or unreadable, the error is only printed, and the image view
        // keeps whatever it showed before.
        try {
            // For example, the name "a.png" opens "face/static/a.png". The file is decoded again
            // on each bind, with no caching.
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("face/static/" + faces.get(position)));
            hodler.faceImage.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The text view gets the full asset path, the same string used to open the image.
        hodler.faceText.setText("face/static/" + faces.get(position));
        return view;
    }

    public class ViewHodler {
        public ImageView faceImage;
        public TextView faceText;
    }

}
