/*
 * Holds one address record as plain data: each value sits in a public field and is also reachable
 * through a getter and setter pair, so direct field access and the accessors read and write the
 * same storage. No method checks, trims or links values, and a setter stores whatever it is given,
 * null included.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 地址
 */

public class Address {
    public String id;
    public String realname;
    public String mobile;
    public String address;
    /**
     * Province, city and area each carry an id and a name in separate fields. Nothing here keeps a
     * pair in step, so changing an id leaves the matching name as it was.
     */
    public String province_id;
    public String city_id;
    public String area_id;
    public String zipcode;
    /**
     * The only non-String field, so it starts at 0 rather than null when never set.
     */
    public int isDefault;
    public String province_name;
    public String city_name;
    public String area_name;
    public String street;

    public String getAddress() {
        return address;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRealname() {
        return realname;
    }

    public String getStreet() {
        return street;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes a plain int with no range check, so any value is stored as given.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
