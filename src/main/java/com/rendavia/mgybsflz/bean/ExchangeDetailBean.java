/*
 * Gson fills this from one exchange-detail reply: a summary of the gift and the redeem record. The
 * record's state is an id and name object, and the express object carries a name, a tracking state
 * and a list of steps. Everything is read through getters only, and any nested object is null when
 * its key is missing.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 兑换详情：the gift and the redeem record with its state and express tracking.
 */
public class ExchangeDetailBean {
    private RedeemProductEntity redeem_product;
    private RedeemEntity redeem;

    public RedeemProductEntity getRedeem_product() {
        return redeem_product;
    }

    public RedeemEntity getRedeem() {
        return redeem;
    }

    public static class RedeemProductEntity {
        private String title;
        private String price;
        private String image_small;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_small() {
            return image_small;
        }
    }

    /**
     * express is read only for states 2 and 4; adminremark is the reason shown for the others.
     */
    public static class RedeemEntity {
        private String create_time;
        private StateEntity state;
        private String adminremark;
        /**
         * A missing key leaves express null, so check it before calling getDetail, even in the
         * states where it is read.
         */
        private ExpressEntity express;
        private String express_no;

        public String getCreate_time() {
            return create_time;
        }

        public StateEntity getState() {
            return state;
        }

        public String getAdminremark() {
            return adminremark;
        }

        public ExpressEntity getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public static class StateEntity {
            /**
             * The state id is a string, so compare it with equals, as in "2".equals(getId()),
             * because == on strings tests identity.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ExpressEntity {
            private String name;
            private String state;
            /**
             * Tracking steps in the order the server lists them; null when there is no detail key.
             */
            private List<DetailEntity> detail;

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public List<DetailEntity> getDetail() {
                return detail;
            }

            /**
             * One tracking step: its text and its time.
             */
            public static class DetailEntity {
                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
