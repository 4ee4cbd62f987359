/*
 * Holds one payload made of six independent lists, each of a nested record type, and exposes each
 * list through a plain getter and setter. Nothing is computed or checked: whatever builds the
 * object fills the lists through the setters or by reflection on the field names, and readers take
 * them back through the getters. Lists and the records inside them are shared by reference, so a
 * list passed to a setter and later changed by its owner changes what the getter returns. No field
 * has an initializer, so every list reads null and every int reads 0 until something sets it.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one is what creates instances. It leaves
 * all six lists null, and a reader must handle that separately from an empty list.
 */
public class HostDataBean {

    /**
     * Null until setAds is called. An absent section is not turned into an empty list anywhere
     * here, so iterating without a null check throws NullPointerException.
     */
    private List<AdsBean> ads;
    private List<FreesBean> frees;
    private List<HotsBean> hots;
    /**
     * The only list here that nests a further list: each ModuleBean carries its own chapters list,
     * which can also be null on its own.
     */
    private List<ModuleBean> module;
    private List<SubjectBean> subject;
    /**
     * Its element type has the same field names and types as HotsBean, in another order. It is
     * still a separate class, so a List<HotsBean> cannot be passed to setTemais without copying
     * each record field by field.
     */
    private List<TemaisBean> temais;

    /**
     * Returns the stored reference itself, not a copy, so adding to or clearing the returned list
     * changes what every later caller sees.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<HotsBean> getHots() {
        return hots;
    }

    /**
     * Like the other getters, this may return null if setModule was never called.
     */
    public List<ModuleBean> getModule() {
        return module;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public List<TemaisBean> getTemais() {
        return temais;
    }

    /**
     * Stores the list exactly as given, with no copy and no null check. Passing null puts the
     * section back into its unset state.
     */
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setFrees(List<FreesBean> frees) {
        this.frees = frees;
    }

    public void setHots(List<HotsBean> hots) {
        this.hots = hots;
    }

    /**
     * Replaces the whole module list at once. The chapter lists inside the old modules are not
     * touched, and they remain reachable by anyone still holding those modules.
     */
    public void setModule(List<ModuleBean> module) {
        this.module = module;
    }

    public void setSubject(List<SubjectBean> subject) {
        this.subject = subject;
    }

    public void setTemais(List<TemaisBean> temais) {
        this.temais = temais;
    }

    /**
     * One entry of the ads list. Every field is a String except create_time, which is typed
     * Object, so no numeric or date conversion happens inside this class.
     */
    public static class AdsBean {

        private String id;
        private String title;
        private String img;
        private String linkurl;
        /**
         * Kept as text, so sorting entries by it compares strings: "10" sorts before "9" unless
         * the caller parses it to a number first.
         */
        private String order;
        /**
         * start_time and end_time are raw strings with no parsing or ordering check. A start later
         * than the end is stored just as readily, and any time comparison is up to the caller.
         */
        private String start_time;
        private String end_time;
        private String status;
        private String type;
        private String content;
        private String sid;
        /**
         * Typed Object, so it holds whatever value was assigned with no type check. Callers must
         * test its runtime type before casting.
         */
        private Object create_time;
        private String update_time;
        private String user_device;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getOrder() {
            return order;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getSid() {
            return sid;
        }

        /**
         * A cast to the wrong type fails with ClassCastException in the caller's code, not here.
         */
        public Object getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_device() {
            return user_device;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * Accepts any object, including null, so the getter gives no guarantee about what it
         * returns.
         */
        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_device(String user_device) {
            this.user_device = user_device;
        }
    }

    /**
     * Mixes String and int fields. The three int fields read 0 when never set, so an unset
     * favourable, islearning or have_buy cannot be told apart from one explicitly set to 0.
     */
    public static class FreesBean {

        private String id;
        private String title;
        /**
         * duration and timelen are two separate strings. Nothing here keeps them consistent, and
         * setting one leaves the other unchanged.
         */
        private String duration;
        private String img;
        /**
         * Unlike the String fields, this int can only hold a whole number, so a source value with
         * text or decimals cannot be stored here without conversion elsewhere.
         */
        private int favourable;
        private String cid;
        private String pl_id;
        private int islearning;
        private int have_buy;
        private String timelen;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDuration() {
            return duration;
        }

        public String getImg() {
            return img;
        }

        public int getFavourable() {
            return favourable;
        }

        public String getCid() {
            return cid;
        }

        public String getPl_id() {
            return pl_id;
        }

        public int getIslearning() {
            return islearning;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getTimelen() {
            return timelen;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setFavourable(int favourable) {
            this.favourable = favourable;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public void setIslearning(int islearning) {
            this.islearning = islearning;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }
    }

    /**
     * All four price-related fields (price, y_mprice, yprice, mprice) are Strings. Arithmetic
     * needs parsing first: for example "19.90" becomes 19.90 only after new BigDecimal or
     * Double.parseDouble, and a null value makes that parse fail.
     */
    public static class HotsBean {

        private String mid;
        private String sid;
        /**
         * posts is an int here and in TemaisBean but a String in ModuleBean.ChaptersBean. Code
         * that copies records between these types must convert it.
         */
        private int posts;
        private String price;
        private String y_mprice;
        private String img2;
        private String pic_url;
        private String desc;
        /**
         * total_videos and videos are independent strings. Nothing derives one from the other.
         */
        private String total_videos;
        /**
         * Reads 0 until set, so an unset record looks the same as one with have_buy explicitly 0.
         */
        private int have_buy;
        private String q_num;
        private String videos;
        private String version;
        private String yprice;
        private String mprice;
        /**
         * An int that reads 0 until set. Any display of it cannot tell "none" apart from "never
         * filled".
         */
        private int buyers;
        private String id;
        private String title;

        public String getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public int getPosts() {
            return posts;
        }

        public String getPrice() {
            return price;
        }

        public String getY_mprice() {
            return y_mprice;
        }

        public String getImg2() {
            return img2;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getVideos() {
            return videos;
        }

        public String getVersion() {
            return version;
        }

        public String getYprice() {
            return yprice;
        }

        public String getMprice() {
            return mprice;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setY_mprice(String y_mprice) {
            this.y_mprice = y_mprice;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setMprice(String mprice) {
            this.mprice = mprice;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same eighteen field names and types as HotsBean, declared in a different order.
     * Declaration order has no effect on the getters, the setters or any mapping done by field
     * name.
     */
    public static class TemaisBean {

        private String mid;
        private String sid;
        private String price;
        private String y_mprice;
        private String img2;
        private String pic_url;
        private String desc;
        private String total_videos;
        /**
         * An int here, as in HotsBean, so it defaults to 0 when never set.
         */
        private int posts;
        private int have_buy;
        private String q_num;
        private String videos;
        private String version;
        private String yprice;
        private String mprice;
        private int buyers;
        private String id;
        private String title;

        public String getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public String getPrice() {
            return price;
        }

        public String getY_mprice() {
            return y_mprice;
        }

        public String getImg2() {
            return img2;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getPosts() {
            return posts;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getVideos() {
            return videos;
        }

        public String getVersion() {
            return version;
        }

        public String getYprice() {
            return yprice;
        }

        public String getMprice() {
            return mprice;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setY_mprice(String y_mprice) {
            this.y_mprice = y_mprice;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setPosts(int posts) {
            this.posts = posts;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setMprice(String mprice) {
            this.mprice = mprice;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A named group owning its own chapter list. id and name are strings, and chapters stays null
     * until setChapters is called.
     */
    public static class ModuleBean {

        private String id;
        private String name;
        /**
         * Held by reference like the top-level lists. Null here means no chapter list was set,
         * which readers must check before iterating.
         */
        private List<ChaptersBean> chapters;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the live list, so sorting or filtering it in place reorders the chapters for
         * every holder of this module.
         */
        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the reference without copying. The same list can end up shared by two modules if
         * it is passed to both.
         */
        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * Static nested, so a ChaptersBean exists without any ModuleBean and keeps no link back to
         * the module that lists it. It carries every HotsBean field name plus istemai, cid and
         * in_cart, but it is not a subclass. Code written against HotsBean therefore cannot take a
         * ChaptersBean.
         */
        public static class ChaptersBean {

            private String mid;
            private String sid;
            private String price;
            private String y_mprice;
            private String img2;
            /**
             * Stored as a String, so any test on it is a text comparison made by the caller.
             * Nothing here converts it.
             */
            private String istemai;
            private String pic_url;
            private String desc;
            private String cid;
            /**
             * A String here, unlike the int posts field in HotsBean and TemaisBean. Numeric use
             * needs Integer.parseInt, which throws on null or non-digit text.
             */
            private String posts;
            private int have_buy;
            private String q_num;
            private String videos;
            private String version;
            private String yprice;
            private String mprice;
            private int buyers;
            private String id;
            private String title;
            private String total_videos;
            /**
             * An int that reads 0 until set. An unset chapter is indistinguishable from one
             * explicitly set to 0.
             */
            private int in_cart;

            public String getMid() {
                return mid;
            }

            public String getSid() {
                return sid;
            }

            public String getPrice() {
                return price;
            }

            public String getY_mprice() {
                return y_mprice;
            }

            public String getImg2() {
                return img2;
            }

            public String getIstemai() {
                return istemai;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getDesc() {
                return desc;
            }

            public String getCid() {
                return cid;
            }

            public String getPosts() {
                return posts;
            }

            public int getHave_buy() {
                return have_buy;
            }

            public String getQ_num() {
                return q_num;
            }

            public String getVideos() {
                return videos;
            }

            public String getVersion() {
                return version;
            }

            public String getYprice() {
                return yprice;
            }

            public String getMprice() {
                return mprice;
            }

            public int getBuyers() {
                return buyers;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public int getIn_cart() {
                return in_cart;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setY_mprice(String y_mprice) {
                this.y_mprice = y_mprice;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setIstemai(String istemai) {
                this.istemai = istemai;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public void setMprice(String mprice) {
                this.mprice = mprice;
            }

            public void setBuyers(int buyers) {
                this.buyers = buyers;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setIn_cart(int in_cart) {
                this.in_cart = in_cart;
            }
        }
    }

    /**
     * Three plain string fields. icon is text only: no image is fetched or decoded in this class.
     */
    public static class SubjectBean {

        private String id;
        private String subject;
        private String icon;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
