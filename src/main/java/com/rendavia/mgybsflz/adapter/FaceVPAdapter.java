/*
 * Adds nothing to VpBaseAdapter beyond fixing the page type to View, so each page is a ready-built
 * face grid.
 */
package com.rendavia.mgybsflz.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager of the face grid pages using the base view-pager behaviour.
 */
public class FaceVPAdapter extends VpBaseAdapter<View> {
    public FaceVPAdapter(List<View> items) {
        super(items);
    }
}
