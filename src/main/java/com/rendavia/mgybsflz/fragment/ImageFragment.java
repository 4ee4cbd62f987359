/*
 * Shows a single image fetched from a URL. The caller sets the URL with setData, and initData
 * loads it into the bound ImageView with Glide.
 */
package com.rendavia.mgybsflz.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.baseclass.BaseFragment;

public class ImageFragment extends BaseFragment {


    @BindView(R.id.img)
    public ImageView img;

    private String imageUrl;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_image,group,false);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initHolder(View view) {

    }

    @Override
    public void initData() {
        // Uses the imageUrl held at this point, so setData must be called before initData runs.
        Glide.with(mContext).load(imageUrl).into(img);
    }

    /**
     * Only stores the URL; calling it after initData does not reload the image.
     */
    public void setData(String imageUrl){
        this.imageUrl = imageUrl;
    }
}
