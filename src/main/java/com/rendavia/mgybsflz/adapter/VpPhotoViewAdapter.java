/*
 * Specializes the view-list pager adapter for PhotoView pages, adding no behavior.
 */
package com.rendavia.mgybsflz.adapter;

import com.rendavia.mgybsflz.view.PhotoView;

import java.util.List;

public class VpPhotoViewAdapter extends VpBaseAdapter<PhotoView> {
    public VpPhotoViewAdapter(List<PhotoView> items) {
        super(items);
    }
}
