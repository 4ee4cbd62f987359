/*
 * Wraps one PackageDetailBean that Gson reads from the JSON key "package", a word Java cannot use
 * as a field name.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

public class HostPackageDetailBean {

    @SerializedName("package")
    private PackageDetailBean packageX;

    public PackageDetailBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageDetailBean packageX) {
        this.packageX = packageX;
    }
}
