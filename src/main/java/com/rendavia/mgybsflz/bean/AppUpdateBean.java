/*
 * Holds one update record as private fields behind matching getters and setters, with no logic
 * beyond storing and returning each value.
 */
package com.rendavia.mgybsflz.bean;

public class AppUpdateBean {

    private String id;
    private String versionName;
    /**
     * The only numeric field, so comparisons can use it directly. versionName, changeLevel and
     * isdel stay strings and would need parsing before any numeric use.
     */
    private int versionCode;
    private String url;
    private String changeLevel;
    private String changeLog;
    private String create_time;
    /**
     * Kept as a String, so a check on it compares text rather than a number or boolean.
     */
    private String isdel;
    private String user_device;

    public String getChangeLevel() {
        return changeLevel;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_device() {
        return user_device;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setChangeLevel(String changeLevel) {
        this.changeLevel = changeLevel;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_device(String user_device) {
        this.user_device = user_device;
    }

    /**
     * No range check: zero or a negative code is stored as given.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
