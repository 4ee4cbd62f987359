/*
 * Holds a list of RankBean entries plus a separate user_id; each RankBean carries its own user_id,
 * so the outer value and each entry's are distinct fields.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class VideoRankBean {

    private List<RankBean> rank;
    private String user_id;

    /**
     * Returns the list reference as set; entries keep the order they were given in, since nothing
     * here sorts them.
     */
    public List<RankBean> getRank() {
        return rank;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static class RankBean {

        private String nick;
        private String user_id;
        private String avatar;
        /**
         * A String, so sorting by it as text puts "9" after "100".
         */
        private String credits;

        public String getNick() {
            return nick;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }
    }
}
