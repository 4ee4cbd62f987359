/*
 * Carries what confirming an order needs: a header with the user's balance and the price, three
 * separate item lists for courses, packages and videos, and the usable coupons. The three item
 * beans disagree on field types, so turning any of them into an OrderCommonBean means converting
 * ints to strings. OrderCommonBean is the only type here with setters; the rest are read-only.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 确认订单：the order, what it holds (chapters, packages or videos) and the coupons the user can use
 * on it. OrderCommonBean is the row the confirm screen builds from any of the three kinds.
 */
public class OrderInfoBean {
    /**
     * Refers to the nested OrderInfoBean.OrderBean. Inside this file that name shadows the
     * top-level OrderBean class of the same package.
     */
    private OrderBean order;
    /**
     * Each list is null when the reply omits it, so a reply with only packages leaves chapters and
     * videos null rather than empty.
     */
    private List<ChaptersBean> chapters;
    private List<PackagesBean> packages;
    private List<VideosBean> videos;
    private List<TicketsBean> tickets;

    public OrderBean getOrder() {
        return order;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    /**
     * coins is the user's balance and amount the order's price, both numeric strings.
     */
    public static class OrderBean {
        private String id;
        /**
         * Both are text, so comparing balance with price means parsing first; for example, coins
         * "50" and amount "30" give 50 and 30, leaving 20.
         */
        private String coins;
        private String amount;

        public String getId() {
            return id;
        }

        public String getCoins() {
            return coins;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * Here is_package is an int while videos and q_num are strings, the reverse of PackagesBean,
     * where videos and q_num are ints.
     */
    public static class ChaptersBean {
        private String sid;
        private String mid;
        private String img;
        private String name;
        private int is_package;
        private String validity;
        private String price;
        private String yprice;
        private String videos;
        private String q_num;

        public String getSid() {
            return sid;
        }

        public String getMid() {
            return mid;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getValidity() {
            return validity;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }
    }

    /**
     * chapters holds one list of strings per course of the package, as MyListViewCourseAdapter
     * shows them.
     */
    public static class PackagesBean {
        /**
         * Only this kind and OrderCommonBean have count and chapters, so only a package row can
         * supply them.
         */
        private String img;
        private String name;
        private int is_package;
        private String validity;
        private String price;
        private String yprice;
        /**
         * These are ints here but strings in OrderCommonBean, so copying needs String.valueOf; a
         * missing count becomes "0".
         */
        private int videos;
        private int q_num;
        private String count;
        /**
         * Passing this list to OrderCommonBean.setChapters shares the same list object rather than
         * copying it.
         */
        private List<List<String>> chapters;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getValidity() {
            return validity;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public int getVideos() {
            return videos;
        }

        public int getQ_num() {
            return q_num;
        }

        public String getCount() {
            return count;
        }

        public List<List<String>> getChapters() {
            return chapters;
        }
    }

    /**
     * A video has int prices and no validity, videos, count or chapters. An OrderCommonBean built
     * from one keeps those fields null unless something else sets them.
     */
    public static class VideosBean {
        private String img;
        private String name;
        private int is_package;
        /**
         * The price is an int, so String.valueOf(30) gives "30" for OrderCommonBean.setPrice.
         */
        private int price;
        private int yprice;
        private int q_num;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_package() {
            return is_package;
        }

        public int getPrice() {
            return price;
        }

        public int getYprice() {
            return yprice;
        }

        public int getQ_num() {
            return q_num;
        }
    }

    /**
     * 优惠券：val is the amount taken off, filter the order amount it needs ("0" for none).
     */
    public static class TicketsBean {
        /**
         * ut_id identifies the user's own coupon. val and filter are strings, so a filter of "100"
         * against an amount of "80" has to be parsed to compare 80 with 100, and that coupon does
         * not apply.
         */
        private String ut_id;
        private String val;
        private String filter;
        private String expire_time;

        public String getUt_id() {
            return ut_id;
        }

        public String getVal() {
            return val;
        }

        public String getFilter() {
            return filter;
        }

        public String getExpire_time() {
            return expire_time;
        }
    }

    /**
     * One row of the confirm screen, filled by the client from a chapter, package or video.
     * is_package is 0 for a course, 1 for a package and 2 for a video.
     */
    public static class OrderCommonBean {
        /**
         * orderid, coins and amount come from the order header and the other fields from one item,
         * so a row mixes two sources. The setters store their argument without checks, so null or
         * empty strings go straight through.
         */
        private String orderid;
        private String coins;
        private String amount;
        private String sid;
        private String mid;
        private String img;
        private String name;
        /**
         * All three item beans also keep is_package as an int, so it copies without conversion. A
         * row whose setIs_package is never called keeps 0 and reads as a course.
         */
        private int is_package;
        private String validity;
        private String price;
        private String yprice;
        private String videos;
        private String q_num;
        private String count;
        private List<List<String>> chapters;

        public String getOrderid() {
            return orderid;
        }

        public String getCoins() {
            return coins;
        }

        public String getAmount() {
            return amount;
        }

        public String getSid() {
            return sid;
        }

        public String getMid() {
            return mid;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getValidity() {
            return validity;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getCount() {
            return count;
        }

        public List<List<String>> getChapters() {
            return chapters;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_package(int is_package) {
            this.is_package = is_package;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up in this row.
         */
        public void setChapters(List<List<String>> chapters) {
            this.chapters = chapters;
        }
    }
}
