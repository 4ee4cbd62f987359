/*
 * Holds separate version records for iOS and Android, each an instance of its own static nested
 * type with the same six fields. The outer object only stores the two references and formats them
 * in toString, which concatenates each nested object's own toString. AndroidBean overrides
 * toString but IosBean does not, so the ios part prints in Object's default class-name-and-hash
 * form.
 */
package com.rendavia.mgybsflz.bean;

public class CheckVersionData {
    /**
     * Both are null until set, and string concatenation then prints them as null in toString.
     */
    private IosBean ios;
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public IosBean getIos() {
        return ios;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }
    public static class AndroidBean {
        private int versionCode;
        private String versionName;
        private String url;
        private String changeLog;
        private String updateTips;
        /**
         * A primitive boolean, so it reads false when never set. Its getter follows the is-prefix
         * convention as isForcedUpdate.
         */
        private boolean forcedUpdate;

        public String getChangeLog() {
            return changeLog;
        }

        public String getUpdateTips() {
            return updateTips;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setForcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public void setUpdateTips(String updateTips) {
            this.updateTips = updateTips;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Builds a one-line dump in which String fields are quoted and null prints as the text
         * null. For example, versionCode 12, versionName 1.2 and nothing else set give
         * AndroidBean{versionCode=12, versionName='1.2', url='null', changeLog='null',
         * updateTips='null', forcedUpdate=false}.
         */
        @Override
        public String toString() {
            return "AndroidBean{" +
                    "versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", url='" + url + '\'' +
                    ", changeLog='" + changeLog + '\'' +
                    ", updateTips='" + updateTips + '\'' +
                    ", forcedUpdate=" + forcedUpdate +
                    '}';
        }
    }

    /**
     * Mirrors AndroidBean field for field; a change to one platform's shape is not applied to the
     * other automatically.
     */
    public static class IosBean {
        private int versionCode;
        private String versionName;
        private String url;
        private String changeLog;
        private String updateTips;
        private boolean forcedUpdate;

        public String getChangeLog() {
            return changeLog;
        }

        public String getUpdateTips() {
            return updateTips;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isForcedUpdate() {
            return forcedUpdate;
        }

        public void setChangeLog(String changeLog) {
            this.changeLog = changeLog;
        }

        public void setForcedUpdate(boolean forcedUpdate) {
            this.forcedUpdate = forcedUpdate;
        }

        public void setUpdateTips(String updateTips) {
            this.updateTips = updateTips;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
    /**
     * Delegates to the nested objects, so its output depends on their toString. With only android
     * set, the result is CheckVersionData{ios=null, android=AndroidBean{...}}.
     */
    @Override
    public String toString() {
        return "CheckVersionData{" +
                "ios=" + ios +
                ", android=" + android +
                '}';
    }
}
