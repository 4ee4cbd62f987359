/*
 * Read-only holder that Gson fills from a shipping-address reply; it has no setters or
 * constructor, so its values come only from deserialization. The region fields nest ProviceBean,
 * CityBean and AreaBean objects. The default flag arrives here as a string, unlike
 * AddressForGiftBean, which reads the same key as an int.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 积分兑换的收货地址。province、city、area 各是一个 {id, name} 对象。
 */
public class AddressBean {
    private String id;
    private String realname;
    private String mobile;
    private ProviceBean province;
    private CityBean city;
    private AreaBean area;
    private String street;
    private String address;
    private String zipcode;
    /**
     * "default" is a Java keyword, so the key is mapped onto defaultX. It is read as a numeric
     * string.
     */
    @SerializedName("default")
    private String defaultX;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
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

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getDefaultX() {
        return defaultX;
    }
}
