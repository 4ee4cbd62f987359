/*
 * Holds a single integer cp_id with its getter and setter.
 */
package com.rendavia.mgybsflz.net;

public class AiUploadPhotoBean {


    private int cp_id;

    public int getCp_id() {
        return cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
    }
}
