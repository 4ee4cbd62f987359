/*
 * Models a nested response tree: the top level holds a name, an sid and five lists, and each list
 * element is one of the nested bean types below. VersionsBean holds its own list of GradesBean,
 * giving a three-level path from ChapterData down to a grade. All members only store and return
 * values, and no method builds, filters or validates the lists, so every list is null until its
 * setter runs. Four nested types are static, but PagckageBean is an inner class tied to an
 * enclosing ChapterData instance.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class ChapterData {

    private String name;
    private String sid;
    private List<CourseBean> course;
    private List<ModulesBean> modules;
    /**
     * The element type is unknown, so code reading this list has to check or cast each element
     * itself.
     */
    private List<?> primary;
    private List<VersionsBean> versions;
    private List<PagckageBean> packages;

    /**
     * Like every list getter here, this returns the stored reference itself, so changes made
     * through the result show up in this bean.
     */
    public List<CourseBean> getCourse() {
        return course;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public List<PagckageBean> getPackages() {
        return packages;
    }

    public List<?> getPrimary() {
        return primary;
    }

    public String getSid() {
        return sid;
    }

    public List<VersionsBean> getVersions() {
        return versions;
    }

    /**
     * Stores the caller's list reference without copying, so the caller and this bean share one
     * list afterward.
     */
    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(List<PagckageBean> packages) {
        this.packages = packages;
    }

    public void setPrimary(List<?> primary) {
        this.primary = primary;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVersions(List<VersionsBean> versions) {
        this.versions = versions;
    }

    /**
     * A static nested type, so a CourseBean can be created without any ChapterData instance. Its
     * fields are private and reached only through the accessors below.
     */
    public static class CourseBean {

        private String id;
        private String title;
        private String img;
        private String img2;
        /**
         * Exposed as getDescription and setDescription rather than getDesc, so property names
         * derived from the accessors say description while the field is desc.
         */
        private String desc;
        /**
         * yprice and price are text here, while PagckageBean keeps yprice as an int, so moving
         * values between the two needs a conversion.
         */
        private String yprice;
        private String price;
        /**
         * buyers, have_buy and in_cart are the only int fields of this type, so they read 0 when
         * unset while every String field reads null.
         */
        private int buyers;
        private String sid;
        private String mid;
        private String cid;
        private String posts;
        private String videos;
        private String visit;
        private String like;
        private String disorder;
        private String ishot;
        private String istemai;
        private String isdel;
        private String create_time;
        private String update_time;
        private int have_buy;
        private int in_cart;
        private String grade;
        /**
         * Like total_videos and videos, this is a String. Nothing in this type parses it, so
         * numeric use needs conversion and fails on non-numeric text at that point.
         */
        private String q_num;
        private String pic_url;
        /**
         * These is-prefixed values are Strings, so any test on them compares text. An unset one is
         * null, and calling equals on it throws NullPointerException.
         */
        private String isdefault;
        private String version;
        private String total_videos;
        private String author;

        public String getAuthor() {
            return author;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getCid() {
            return cid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return desc;
        }

        public String getDisorder() {
            return disorder;
        }

        public String getGrade() {
            return grade;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public int getIn_cart() {
            return in_cart;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getIshot() {
            return ishot;
        }

        public String getIstemai() {
            return istemai;
        }

        public String getLike() {
            return like;
        }

        public String getMid() {
            return mid;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPosts() {
            return posts;
        }

        public String getPrice() {
            return price;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getVersion() {
            return version;
        }

        public String getVideos() {
            return videos;
        }

        public String getVisit() {
            return visit;
        }

        public String getYprice() {
            return yprice;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String desc) {
            this.desc = desc;
        }

        public void setDisorder(String disorder) {
            this.disorder = disorder;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setIn_cart(int in_cart) {
            this.in_cart = in_cart;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setIshot(String ishot) {
            this.ishot = ishot;
        }

        public void setIstemai(String istemai) {
            this.istemai = istemai;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }
    }

    /**
     * A small id and name pair; id is an int, so it reads 0 until set.
     */
    public static class ModulesBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The second level of the tree: each version carries its own grades list, which starts null
     * and is never created here.
     */
    public static class VersionsBean {

        private String name;
        private int id;
        private List<GradesBean> grades;

        /**
         * Returns the stored grades list itself. It is null unless setGrades ran, so callers
         * walking the tree should check it.
         */
        public List<GradesBean> getGrades() {
            return grades;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setGrades(List<GradesBean> grades) {
            this.grades = grades;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A static type nested inside VersionsBean and reached as
         * ChapterData.VersionsBean.GradesBean. Like ModulesBean, it pairs an int id with a String
         * name.
         */
        public static class GradesBean {

            private String name;
            private int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Declared without static, so each instance holds a reference to an enclosing ChapterData.
     * Java code outside the class must create it as outer.new PagckageBean(), and a tool that
     * instantiates classes by reflection must supply that outer instance as the hidden first
     * constructor argument.
     */
    public class PagckageBean {

        private String id;
        private String title;
        private String desc;
        private String img;
        /**
         * An int, unlike CourseBean's String yprice, while price here stays a String, so the two
         * price fields of this type use different types.
         */
        private int yprice;
        private String price;
        private int question_num;
        private int course_num;
        /**
         * buyer_num is a String, although the neighbouring counters course_num, question_num and
         * video_num are ints.
         */
        private String buyer_num;
        /**
         * A plain int with no range check: the setter stores any value, and an unset bean reads 0.
         */
        private int is_buy;
        /**
         * Kept as text; nothing here parses it or compares it with the current time.
         */
        private String expiry_date;
        private int video_num;

        public String getBuyer_num() {
            return buyer_num;
        }

        public int getCourse_num() {
            return course_num;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getPrice() {
            return price;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public String getTitle() {
            return title;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getYprice() {
            return yprice;
        }

        public void setBuyer_num(String buyer_num) {
            this.buyer_num = buyer_num;
        }

        public void setCourse_num(int course_num) {
            this.course_num = course_num;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_num(int video_num) {
            this.video_num = video_num;
        }

        /**
         * Takes an int, so a price in text form from CourseBean must be parsed before it can be
         * stored here.
         */
        public void setYprice(int yprice) {
            this.yprice = yprice;
        }
    }
}
