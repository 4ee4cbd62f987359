/*
 * Gson-filled holder of one string, which is null if the upload reply omits it.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 图片上传结果：上传后图片的地址
 */
public class ImageUploadData {
    private String image;

    public String getImage() {
        return image;
    }
}
