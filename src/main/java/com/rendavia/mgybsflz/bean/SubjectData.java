/*
 * SubjectData has no members of its own and only groups course types. ModulesBean is a named
 * module tab, with ChaptersBean nested inside it as a Parcelable course whose fields are written
 * and read in one fixed order. FreeBean and HotsBean are read-only list rows. HotsBean can stand
 * for either a free video or a paid course, and its isFree flag decides which of its fields apply.
 */
package com.rendavia.mgybsflz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 科目首页的课程。Only the nested types are named by the code: the home screen copies its modules
 * into ModulesBean, and the free and hot course lists show FreeBean and HotsBean.
 */
public class SubjectData {

    /**
     * A module tab built by HostFragment from the host data.
     */
    public static class ModulesBean {
        private int id;
        private String name;

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One course of a module. Parcelable because CourseListItemFragment keeps its list in the
         * fragment arguments. have_buy and in_cart are 1 for yes; the counts and prices are
         * strings.
         */
        public static class ChaptersBean implements Parcelable {
            /**
             * Every field except have_buy and in_cart is a String. Those two travel through the
             * parcel as ints, so their slots in the sequence must use readInt and writeInt.
             */
            private String id;
            private String author;
            private String buyers;
            private String cid;
            private String desc;
            private int have_buy;
            private String img;
            private String img2;
            private int in_cart;
            private String like;
            private String mid;
            private String pic_url;
            private String posts;
            private String price;
            private String q_num;
            private String sid;
            private String title;
            private String total_videos;
            private String version;
            private String videos;
            private String visit;
            private String istemai;
            private String yprice;

            /**
             * Lets code build a course and fill it through setters. Fields left unset stay null or
             * 0 and still parcel, since writeString accepts null and readString returns it.
             */
            public ChaptersBean() {
            }

            /**
             * Reads the 23 values in exactly the order writeToParcel writes them. A parcel carries
             * no field names, so reordering either side, or adding a field to only one side,
             * shifts every later value. Swapping have_buy and img, for example, would read an int
             * where a string was written.
             */
            protected ChaptersBean(Parcel in) {
                id = in.readString();
                author = in.readString();
                buyers = in.readString();
                cid = in.readString();
                desc = in.readString();
                have_buy = in.readInt();
                img = in.readString();
                img2 = in.readString();
                in_cart = in.readInt();
                like = in.readString();
                mid = in.readString();
                pic_url = in.readString();
                posts = in.readString();
                price = in.readString();
                q_num = in.readString();
                sid = in.readString();
                title = in.readString();
                total_videos = in.readString();
                version = in.readString();
                videos = in.readString();
                visit = in.readString();
                istemai = in.readString();
                yprice = in.readString();
            }

            /**
             * Android looks up this field by name to rebuild the object from a parcel, so it must
             * stay public, static, final and named CREATOR.
             */
            public static final Creator<ChaptersBean> CREATOR = new Creator<ChaptersBean>() {
                @Override
                public ChaptersBean createFromParcel(Parcel in) {
                    // Delegates to the parcel constructor, so the read order lives in one place.
                    return new ChaptersBean(in);
                }

                @Override
                public ChaptersBean[] newArray(int size) {
                    // Only allocates an array of nulls of the requested size; it does not create
                    // any ChaptersBean.
                    return new ChaptersBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor, the only content flag
                // Parcelable defines.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(author);
                dest.writeString(buyers);
                dest.writeString(cid);
                dest.writeString(desc);
                // One of only two writeInt calls, matched by the two readInt calls at the same
                // positions in the constructor.
                dest.writeInt(have_buy);
                dest.writeString(img);
                dest.writeString(img2);
                dest.writeInt(in_cart);
                dest.writeString(like);
                dest.writeString(mid);
                dest.writeString(pic_url);
                dest.writeString(posts);
                dest.writeString(price);
                dest.writeString(q_num);
                dest.writeString(sid);
                dest.writeString(title);
                dest.writeString(total_videos);
                dest.writeString(version);
                dest.writeString(videos);
                dest.writeString(visit);
                dest.writeString(istemai);
                dest.writeString(yprice);
            }

            /**
             * Only ten of the 23 fields have getters, so author, cid, desc and the others can be
             * set and parceled but not read back through this class.
             */
            public String getId() {
                return id;
            }

            public String getBuyers() {
                return buyers;
            }

            public int getHave_buy() {
                return have_buy;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPrice() {
                return price;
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

            public String getVideos() {
                return videos;
            }

            public String getYprice() {
                return yprice;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBuyers(String buyers) {
                this.buyers = buyers;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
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

            public void setVersion(String version) {
                this.version = version;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setVisit(String visit) {
                this.visit = visit;
            }

            public void setIstemai(String istemai) {
                this.istemai = istemai;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }
        }
    }

    /**
     * A free video: pl_id is the player's video id, islearning how many are watching it.
     */
    public static class FreeBean {
        /**
         * have_buy and islearning are ints and read 0 when missing; the string fields read null.
         */
        private String id;
        private String title;
        private String img;
        private String pl_id;
        private int have_buy;
        private int islearning;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getPl_id() {
            return pl_id;
        }

        public int getHave_buy() {
            return have_buy;
        }

        public int getIslearning() {
            return islearning;
        }
    }

    /**
     * A hot course, or a free video when isFree is true: a free one shows img, pl_id and
     * islearning, a paid one pic_url, the prices and buyers.
     */
    public static class HotsBean {
        private String id;
        private String sid;
        private String title;
        /**
         * A boolean that defaults to false, so a row that never sets it is treated as a paid
         * course, and its pic_url, prices and buyers are the fields that apply.
         */
        private boolean isFree;
        private String img;
        private String pl_id;
        private int islearning;
        private String pic_url;
        private String videos;
        private String total_videos;
        /**
         * buyers is an int here but a String in ChaptersBean, so moving a value between them needs
         * conversion; for example, "120" parses to 120.
         */
        private int buyers;
        private String price;
        private String yprice;
        /**
         * An int flag like ChaptersBean's have_buy; a reply without it reads 0, meaning not
         * bought.
         */
        private int have_buy;

        public String getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFree() {
            return isFree;
        }

        public String getImg() {
            return img;
        }

        public String getPl_id() {
            return pl_id;
        }

        public int getIslearning() {
            return islearning;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public int getHave_buy() {
            return have_buy;
        }
    }
}
