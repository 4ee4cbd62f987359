/*
 * Holds a groups number and a list of entries, each made of four strings. The number and the list
 * are set independently.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class LotteryListBean {


    /**
     * Defaults to 0 and is not derived from lotlist, so it can differ from lotlist.size().
     */
    private int groups;
    private List<LotlistBean> lotlist;

    public int getGroups() {
        return groups;
    }

    public List<LotlistBean> getLotlist() {
        return lotlist;
    }

    public void setGroups(int groups) {
        this.groups = groups;
    }

    public void setLotlist(List<LotlistBean> lotlist) {
        this.lotlist = lotlist;
    }

    /**
     * All four fields are strings, time included, so ordering entries by time needs the caller to
     * parse it.
     */
    public static class LotlistBean {

        private String nick;
        private String time;
        private String lottery;
        /**
         * Text only: no image is loaded or cached here.
         */
        private String avatar;

        public String getNick() {
            return nick;
        }

        public String getTime() {
            return time;
        }

        public String getLottery() {
            return lottery;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setLottery(String lottery) {
            this.lottery = lottery;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
