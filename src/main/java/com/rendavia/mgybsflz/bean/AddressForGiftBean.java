/*
 * Gson-filled entry in the gift address list; its values come only from deserialization, and the
 * region fields nest the same holders that AddressBean uses.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 礼品收货地址列表中的一项。Same reply as AddressBean, but the default flag is read as an int.
 */
public class AddressForGiftBean {
    private String id;
    private String realname;
    private String mobile;
    private String address;
    private ProviceBean province;
    private CityBean city;
    private AreaBean area;
    /**
     * "default" is a Java keyword, so the key is mapped onto defaultX; 1 marks the default address.
     */
    @SerializedName("default")
    private int defaultX;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public ProviceBean getProvince() {
        return province;
    }

    public CityBean getCity() {
        return city;
    }

    public AreaBean getArea() {
        return area;
    }

    /**
     * A missing default key leaves the int at 0, so the entry reads as not the default.
     */
    public int getDefaultX() {
        return defaultX;
    }
}
