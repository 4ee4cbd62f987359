/*
 * Gson-filled address detail for editing. Province, city and area arrive as flat id and name
 * strings rather than as nested objects, so each id and each name is read separately.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 编辑收货地址时读取的地址详情，省市区以 id 和名称分开给出
 */
public class AddressForEditBean {
    private String realname;
    private String mobile;
    private String address;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    /**
     * "default" is a Java keyword, so the key is mapped onto defaultX; "1" marks the default
     * address.
     */
    @SerializedName("default")
    private String defaultX;

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * Returns the raw string, so test it with "1".equals(getDefaultX()); a null value then gives
     * false instead of throwing.
     */
    public String getDefaultX() {
        return defaultX;
    }
}
