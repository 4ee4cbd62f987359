/*
 * Holds a credits task listing split into a cumulative group, a daily group and a novice list,
 * each built from task records. NoviceEntity is the shared record type, used for every list in
 * DailyEntity and CumulativeEntity as well as the top-level novice list. CumulativeEntity adds one
 * single RechargeEntity with the same field names but an int get_ids. Nothing here creates, copies
 * or checks values, so an unset list or group reads as null and an unset int reads as 0.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class CreditsTaskBean {

    private CumulativeEntity cumulative;
    private DailyEntity daily;
    /**
     * Lists are held by reference, and getNovice returns that same list, so adding to it through
     * the getter changes this bean.
     */
    private List<NoviceEntity> novice;

    public CumulativeEntity getCumulative() {
        return cumulative;
    }

    public DailyEntity getDaily() {
        return daily;
    }

    public List<NoviceEntity> getNovice() {
        return novice;
    }

    public void setCumulative(CumulativeEntity cumulative) {
        this.cumulative = cumulative;
    }

    public void setDaily(DailyEntity daily) {
        this.daily = daily;
    }

    public void setNovice(List<NoviceEntity> novice) {
        this.novice = novice;
    }

    /**
     * Not static, so each NoviceEntity needs an enclosing CreditsTaskBean and is built in code as
     * outer.new NoviceEntity().
     */
    public class NoviceEntity {

        private String id;
        private String title;
        private String description;
        /**
         * type, coins and credits are text, so amounts need parsing by callers:
         * Integer.parseInt("20") gives 20, while a null or non-numeric value throws
         * NumberFormatException.
         */
        private String type;
        private String coins;
        private String credits;
        /**
         * complete and jump read as 0 when never set, which cannot be told apart from an explicit
         * 0.
         */
        private int complete;
        private int jump;
        /**
         * get_ids is a String here but an int in RechargeEntity, so code reading both records
         * cannot handle the two fields the same way.
         */
        private String get_ids;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public String getCoins() {
            return coins;
        }

        public String getCredits() {
            return credits;
        }

        public int getComplete() {
            return complete;
        }

        public int getJump() {
            return jump;
        }

        public String getGet_ids() {
            return get_ids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public void setJump(int jump) {
            this.jump = jump;
        }

        public void setGet_ids(String get_ids) {
            this.get_ids = get_ids;
        }
    }

    /**
     * Also an inner class, so it needs an enclosing CreditsTaskBean to be built; its login and
     * others lists are set independently and either may be null.
     */
    public class DailyEntity {
        private List<NoviceEntity> login;
        private List<NoviceEntity> others;

        public List<NoviceEntity> getLogin() {
            return login;
        }

        public List<NoviceEntity> getOthers() {
            return others;
        }

        public void setLogin(List<NoviceEntity> login) {
            this.login = login;
        }

        public void setOthers(List<NoviceEntity> others) {
            this.others = others;
        }
    }

    /**
     * The three lists and the recharge record are set separately, so a bean may carry lists while
     * recharge is still null.
     */
    public class CumulativeEntity {

        private List<NoviceEntity> login;

        private List<NoviceEntity> listen;

        private List<NoviceEntity> exercise;

        private RechargeEntity recharge;

        public List<NoviceEntity> getLogin() {
            return login;
        }

        public List<NoviceEntity> getListen() {
            return listen;
        }

        public List<NoviceEntity> getExercise() {
            return exercise;
        }

        public RechargeEntity getRecharge() {
            return recharge;
        }

        public void setLogin(List<NoviceEntity> login) {
            this.login = login;
        }

        public void setListen(List<NoviceEntity> listen) {
            this.listen = listen;
        }

        public void setExercise(List<NoviceEntity> exercise) {
            this.exercise = exercise;
        }

        public void setRecharge(RechargeEntity recharge) {
            this.recharge = recharge;
        }

        /**
         * Nested without static inside the inner class CumulativeEntity, so building one takes two
         * enclosing objects: outer.new CumulativeEntity().new RechargeEntity(). Although its field
         * names match NoviceEntity, it is a distinct type and neither can be stored where the
         * other is expected.
         */
        public class RechargeEntity {
            private String id;
            private String title;
            private String description;
            private String type;
            private String coins;
            private String credits;
            /**
             * complete, get_ids and jump are ints and read 0 until set.
             */
            private int complete;
            private int get_ids;
            private int jump;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getType() {
                return type;
            }

            public String getCoins() {
                return coins;
            }

            public String getCredits() {
                return credits;
            }

            public int getComplete() {
                return complete;
            }

            public int getGet_ids() {
                return get_ids;
            }

            public int getJump() {
                return jump;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCoins(String coins) {
                this.coins = coins;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public void setComplete(int complete) {
                this.complete = complete;
            }

            public void setGet_ids(int get_ids) {
                this.get_ids = get_ids;
            }

            public void setJump(int jump) {
                this.jump = jump;
            }
        }
    }
}
