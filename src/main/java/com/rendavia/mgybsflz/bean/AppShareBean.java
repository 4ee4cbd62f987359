/*
 * Carries share data: text, image and link strings, several int values and a list of nested user
 * entries. Every outer field is private and reached only through its getter and setter, none of
 * which transforms or checks the value. The nested UserInfoBean is static, so its entries can be
 * built without an enclosing AppShareBean.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class AppShareBean {

    private String share_desc;
    private String img;
    private String link;
    private String share_title;
    /**
     * b, g, get and r are plain ints with no logic around them; each reads 0 until its setter
     * runs.
     */
    private int b;
    private int g;
    private String inviteid;
    private int get;
    private int r;
    private List<UserInfoBean> list;

    public int getB() {
        return b;
    }

    public int getG() {
        return g;
    }

    public int getGet() {
        return get;
    }

    public String getImg() {
        return img;
    }

    public String getInviteid() {
        return inviteid;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the held list reference itself, so adding to or removing from the result changes
     * this bean's list. It is null until setList is called.
     */
    public List<UserInfoBean> getList() {
        return list;
    }

    public int getR() {
        return r;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInviteid(String inviteid) {
        this.inviteid = inviteid;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<UserInfoBean> list) {
        this.list = list;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public static class UserInfoBean {

        /**
         * Unlike the outer class, these fields are public as well as having accessors, so code can
         * bypass the getters with no difference in result.
         */
        public String id;
        public String nick;
        public String avatar;
        public String lottery;
        public String credits;
        /**
         * Stored apart from credits with its own accessors; setting one never updates the other.
         */
        public String cridits;
        public String time;
        /**
         * The only int here, so it defaults to 0 while the rest default to null.
         */
        public int subject;

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }

        public String getCridits() {
            return cridits;
        }

        public String getId() {
            return id;
        }

        public String getLottery() {
            return lottery;
        }

        public String getNick() {
            return nick;
        }

        public int getSubject() {
            return subject;
        }

        public String getTime() {
            return time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public void setCridits(String cridits) {
            this.cridits = cridits;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLottery(String lottery) {
            this.lottery = lottery;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
