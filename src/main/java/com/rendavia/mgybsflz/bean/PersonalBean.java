/*
 * Holds a summary of the signed-in user: id, nick, avatar and phone as strings, an unread count
 * and a task summary, all read-only.
 */
package com.rendavia.mgybsflz.bean;

import java.io.Serializable;

/**
 * 个人信息。Serializable because it is cached with CacheUtils.putObject under "USER_DATA" and passed
 * to SettingActivity as the "UserData" extra.
 */
public class PersonalBean implements Serializable {
    private String uid;
    private String nick;
    private String avatar;
    private String phone;
    /**
     * A reply without an unread count leaves 0.
     */
    private int unread;
    /**
     * TaskBean has to be Serializable too. Java serialization writes this field, and a non-null
     * value that is not Serializable makes it throw NotSerializableException.
     */
    private TaskBean task;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getUnread() {
        return unread;
    }

    public TaskBean getTask() {
        return task;
    }

    /**
     * count is the number of tasks done, as a numeric string.
     */
    public static class TaskBean implements Serializable {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
