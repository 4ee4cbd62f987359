/*
 * Holds one parsed work-detail record as plain fields, with the nested SinglesBean, SingleBean,
 * SingleReviewBean and UserBean types for its sub-objects. Gson annotations appear only on the
 * SinglesBean cell fields. Under Gson's default naming, every other field binds by its exact Java
 * name, so renaming a field changes the JSON key it reads and writes. Every method is a one-line
 * getter or setter with no checks, conversion or copying, so data leaves exactly as it was stored.
 * Absent keys leave object fields null and int fields 0, and callers must handle both.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level record: scalar fields first, then the singles cell grid and the user sub-object. No
 * constructor is declared, so the implicit no-argument one leaves every field at its Java default
 * until it is set.
 */
public class WorksDetailBean {

    /**
     * The identifier is kept as a String, so compare ids with equals, not ==, because two equal
     * ids may be different String objects.
     */
    private String id;
    private String uid;
    private String teacher_uid;
    /**
     * Holds the value verbatim; nothing here checks that it is a well-formed URL or that it is
     * non-empty.
     */
    private String pic_url;
    private String teacher_comment;
    /**
     * teacher_points and ai_points are Strings, not numbers, so any arithmetic or comparison on
     * them needs an explicit parse first. A non-numeric value fails only at that parse, not when
     * the bean is filled.
     */
    private String teacher_points;
    private String ai_points;
    private String ai_comment;
    /**
     * Also a String, and not linked to is_praised, so changing one through its setter leaves the
     * other as it was.
     */
    private String praise_amount;
    private String qrcode_img;
    /**
     * Stored as a String rather than a boolean or int, so any check on it is a string comparison.
     */
    private String isdel;
    /**
     * Both timestamps are raw Strings with no date parsing or ordering check here, so update_time
     * is not guaranteed to be later than create_time.
     */
    private String create_time;
    private String update_time;
    /**
     * cols and rows are the only int dimensions. Nothing in this class compares them with the
     * SinglesBean cells that are filled, and an absent key leaves each at 0.
     */
    private int cols;
    private int rows;
    /**
     * A plain String; no code here splits it or compares its length with the number of cells.
     */
    private String chars;
    /**
     * is_praised and is_mine are ints rather than booleans. An absent key leaves them at 0, which
     * cannot be told apart here from an explicit 0.
     */
    private int is_praised;
    private int is_mine;
    /**
     * rate and defeat are Strings with no format enforced here.
     */
    private String rate;
    private String defeat;
    /**
     * Kept separately from teacher_uid; nothing in the class keeps the two consistent.
     */
    private String teacher_name;
    /**
     * Null when the source has no singles object, so callers must check it before calling any cell
     * getter.
     */
    private SinglesBean singles;
    /**
     * Null when absent, like singles. UserBean holds only avatar and name.
     */
    private UserBean user;

    /**
     * Getters return the stored value directly: Strings and ints as they are, and object fields by
     * reference. Changes made through a returned SinglesBean or UserBean therefore show up in this
     * bean.
     */
    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTeacher_uid() {
        return teacher_uid;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public String getTeacher_points() {
        return teacher_points;
    }

    public String getAi_points() {
        return ai_points;
    }

    public String getAi_comment() {
        return ai_comment;
    }

    public String getPraise_amount() {
        return praise_amount;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Returns 0 when cols was never set or was absent from the source, so a caller that sizes a
     * grid from it must handle an empty grid.
     */
    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public String getChars() {
        return chars;
    }

    /**
     * Returns the raw int with no mapping to true or false, so callers decide which values count
     * as set.
     */
    public int getIs_praised() {
        return is_praised;
    }

    public int getIs_mine() {
        return is_mine;
    }

    public String getRate() {
        return rate;
    }

    public String getDefeat() {
        return defeat;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    /**
     * Returns the same SinglesBean instance on every call, or null. A caller that keeps the
     * reference sees later cell changes.
     */
    public SinglesBean getSingles() {
        return singles;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Setters assign without validation, so null, empty or non-numeric strings are accepted. Gson
     * fills fields by reflection and does not call these setters while parsing, so logic added
     * here would not run for parsed data.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTeacher_uid(String teacher_uid) {
        this.teacher_uid = teacher_uid;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public void setTeacher_points(String teacher_points) {
        this.teacher_points = teacher_points;
    }

    public void setAi_points(String ai_points) {
        this.ai_points = ai_points;
    }

    public void setAi_comment(String ai_comment) {
        this.ai_comment = ai_comment;
    }

    public void setPraise_amount(String praise_amount) {
        this.praise_amount = praise_amount;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Accepts any int, including 0 or a negative value; no cells are added or removed when it
     * changes.
     */
    public void setCols(int cols) {
        this.cols = cols;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setChars(String chars) {
        this.chars = chars;
    }

    /**
     * praise_amount is a separate field, and this setter leaves it unchanged.
     */
    public void setIs_praised(int is_praised) {
        this.is_praised = is_praised;
    }

    public void setIs_mine(int is_mine) {
        this.is_mine = is_mine;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * Replaces the whole grid by reference. Passing null drops every cell reachable from this
     * bean.
     */
    public void setSingles(SinglesBean singles) {
        this.singles = singles;
    }

    /**
     * Replaces the user object by reference; null is accepted.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class SinglesBean {
        // One entry per grid cell; JSON keys have the form "<row>_<column>".

        @SerializedName("0_0")
        private SingleBean _$0_0;
        /**
         * Each annotation value must match its field's row and column exactly. If one differs,
         * that cell fills the wrong field or stays null, with no warning.
         */
        @SerializedName("0_1")
        private SingleBean _$0_1;
        @SerializedName("0_2")
        private SingleBean _$0_2;
        @SerializedName("0_3")
        private SingleBean _$0_3;
        @SerializedName("0_4")
        private SingleBean _$0_4;
        @SerializedName("0_5")
        private SingleBean _$0_5;
        @SerializedName("0_6")
        private SingleBean _$0_6;
        /**
         * Row 1 starts here. Each row is a block of seven fields, columns 0 to 6, in the same
         * order as row 0.
         */
        @SerializedName("1_0")
        private SingleBean _$1_0;
        @SerializedName("1_1")
        private SingleBean _$1_1;
        @SerializedName("1_2")
        private SingleBean _$1_2;
        @SerializedName("1_3")
        private SingleBean _$1_3;
        @SerializedName("1_4")
        private SingleBean _$1_4;
        @SerializedName("1_5")
        private SingleBean _$1_5;
        @SerializedName("1_6")
        private SingleBean _$1_6;
        @SerializedName("2_0")
        private SingleBean _$2_0;
        @SerializedName("2_1")
        private SingleBean _$2_1;
        @SerializedName("2_2")
        private SingleBean _$2_2;
        @SerializedName("2_3")
        private SingleBean _$2_3;
        @SerializedName("2_4")
        private SingleBean _$2_4;
        @SerializedName("2_5")
        private SingleBean _$2_5;
        @SerializedName("2_6")
        private SingleBean _$2_6;
        @SerializedName("3_0")
        private SingleBean _$3_0;
        @SerializedName("3_1")
        private SingleBean _$3_1;
        @SerializedName("3_2")
        private SingleBean _$3_2;
        @SerializedName("3_3")
        private SingleBean _$3_3;
        @SerializedName("3_4")
        private SingleBean _$3_4;
        @SerializedName("3_5")
        private SingleBean _$3_5;
        @SerializedName("3_6")
        private SingleBean _$3_6;
        @SerializedName("4_0")
        private SingleBean _$4_0;
        @SerializedName("4_1")
        private SingleBean _$4_1;
        @SerializedName("4_2")
        private SingleBean _$4_2;
        @SerializedName("4_3")
        private SingleBean _$4_3;
        @SerializedName("4_4")
        private SingleBean _$4_4;
        @SerializedName("4_5")
        private SingleBean _$4_5;
        @SerializedName("4_6")
        private SingleBean _$4_6;
        @SerializedName("5_0")
        private SingleBean _$5_0;
        @SerializedName("5_1")
        private SingleBean _$5_1;
        @SerializedName("5_2")
        private SingleBean _$5_2;
        @SerializedName("5_3")
        private SingleBean _$5_3;
        @SerializedName("5_4")
        private SingleBean _$5_4;
        @SerializedName("5_5")
        private SingleBean _$5_5;
        @SerializedName("5_6")
        private SingleBean _$5_6;
        @SerializedName("6_0")
        private SingleBean _$6_0;
        @SerializedName("6_1")
        private SingleBean _$6_1;
        @SerializedName("6_2")
        private SingleBean _$6_2;
        @SerializedName("6_3")
        private SingleBean _$6_3;
        @SerializedName("6_4")
        private SingleBean _$6_4;
        @SerializedName("6_5")
        private SingleBean _$6_5;
        @SerializedName("6_6")
        private SingleBean _$6_6;
        /**
         * Row 7 is the last row with fields, so this class has no place for cells beyond row 7.
         */
        @SerializedName("7_0")
        private SingleBean _$7_0;
        @SerializedName("7_1")
        private SingleBean _$7_1;
        @SerializedName("7_2")
        private SingleBean _$7_2;
        @SerializedName("7_3")
        private SingleBean _$7_3;
        @SerializedName("7_4")
        private SingleBean _$7_4;
        @SerializedName("7_5")
        private SingleBean _$7_5;
        /**
         * Cell 7_6 holds the largest row and column index this class can store.
         */
        @SerializedName("7_6")
        private SingleBean _$7_6;

        /**
         * Each cell getter returns its field as it is, so null means the cell was absent or never
         * set. For example, get_$3_5() returns whatever was parsed from key "3_5".
         */
        public SingleBean get_$0_0() {
            return _$0_0;
        }

        public SingleBean get_$0_1() {
            return _$0_1;
        }

        public SingleBean get_$0_2() {
            return _$0_2;
        }

        public SingleBean get_$0_3() {
            return _$0_3;
        }

        public SingleBean get_$0_4() {
            return _$0_4;
        }

        public SingleBean get_$0_5() {
            return _$0_5;
        }

        public SingleBean get_$0_6() {
            return _$0_6;
        }

        public SingleBean get_$1_0() {
            return _$1_0;
        }

        public SingleBean get_$1_1() {
            return _$1_1;
        }

        public SingleBean get_$1_2() {
            return _$1_2;
        }

        public SingleBean get_$1_3() {
            return _$1_3;
        }

        public SingleBean get_$1_4() {
            return _$1_4;
        }

        public SingleBean get_$1_5() {
            return _$1_5;
        }

        public SingleBean get_$1_6() {
            return _$1_6;
        }

        public SingleBean get_$2_0() {
            return _$2_0;
        }

        public SingleBean get_$2_1() {
            return _$2_1;
        }

        public SingleBean get_$2_2() {
            return _$2_2;
        }

        public SingleBean get_$2_3() {
            return _$2_3;
        }

        public SingleBean get_$2_4() {
            return _$2_4;
        }

        public SingleBean get_$2_5() {
            return _$2_5;
        }

        public SingleBean get_$2_6() {
            return _$2_6;
        }

        public SingleBean get_$3_0() {
            return _$3_0;
        }

        public SingleBean get_$3_1() {
            return _$3_1;
        }

        public SingleBean get_$3_2() {
            return _$3_2;
        }

        public SingleBean get_$3_3() {
            return _$3_3;
        }

        public SingleBean get_$3_4() {
            return _$3_4;
        }

        public SingleBean get_$3_5() {
            return _$3_5;
        }

        public SingleBean get_$3_6() {
            return _$3_6;
        }

        public SingleBean get_$4_0() {
            return _$4_0;
        }

        public SingleBean get_$4_1() {
            return _$4_1;
        }

        public SingleBean get_$4_2() {
            return _$4_2;
        }

        public SingleBean get_$4_3() {
            return _$4_3;
        }

        public SingleBean get_$4_4() {
            return _$4_4;
        }

        public SingleBean get_$4_5() {
            return _$4_5;
        }

        public SingleBean get_$4_6() {
            return _$4_6;
        }

        public SingleBean get_$5_0() {
            return _$5_0;
        }

        public SingleBean get_$5_1() {
            return _$5_1;
        }

        public SingleBean get_$5_2() {
            return _$5_2;
        }

        public SingleBean get_$5_3() {
            return _$5_3;
        }

        public SingleBean get_$5_4() {
            return _$5_4;
        }

        public SingleBean get_$5_5() {
            return _$5_5;
        }

        public SingleBean get_$5_6() {
            return _$5_6;
        }

        public SingleBean get_$6_0() {
            return _$6_0;
        }

        public SingleBean get_$6_1() {
            return _$6_1;
        }

        public SingleBean get_$6_2() {
            return _$6_2;
        }

        public SingleBean get_$6_3() {
            return _$6_3;
        }

        public SingleBean get_$6_4() {
            return _$6_4;
        }

        public SingleBean get_$6_5() {
            return _$6_5;
        }

        public SingleBean get_$6_6() {
            return _$6_6;
        }

        public SingleBean get_$7_0() {
            return _$7_0;
        }

        public SingleBean get_$7_1() {
            return _$7_1;
        }

        public SingleBean get_$7_2() {
            return _$7_2;
        }

        public SingleBean get_$7_3() {
            return _$7_3;
        }

        public SingleBean get_$7_4() {
            return _$7_4;
        }

        public SingleBean get_$7_5() {
            return _$7_5;
        }

        /**
         * There is no index-based getter, so a caller looping over rows and cols must map each
         * pair to its named getter. For example, row 2, column 4 maps to get_$2_4().
         */
        public SingleBean get_$7_6() {
            return _$7_6;
        }

        /**
         * Cell setters store the reference given, null included. They do not check the cell
         * against rows or cols on WorksDetailBean.
         */
        public void set_$0_0(SingleBean _$0_0) {
            this._$0_0 = _$0_0;
        }

        public void set_$0_1(SingleBean _$0_1) {
            this._$0_1 = _$0_1;
        }

        public void set_$0_2(SingleBean _$0_2) {
            this._$0_2 = _$0_2;
        }

        public void set_$0_3(SingleBean _$0_3) {
            this._$0_3 = _$0_3;
        }

        public void set_$0_4(SingleBean _$0_4) {
            this._$0_4 = _$0_4;
        }

        public void set_$0_5(SingleBean _$0_5) {
            this._$0_5 = _$0_5;
        }

        public void set_$0_6(SingleBean _$0_6) {
            this._$0_6 = _$0_6;
        }

        public void set_$1_0(SingleBean _$1_0) {
            this._$1_0 = _$1_0;
        }

        public void set_$1_1(SingleBean _$1_1) {
            this._$1_1 = _$1_1;
        }

        public void set_$1_2(SingleBean _$1_2) {
            this._$1_2 = _$1_2;
        }

        public void set_$1_3(SingleBean _$1_3) {
            this._$1_3 = _$1_3;
        }

        public void set_$1_4(SingleBean _$1_4) {
            this._$1_4 = _$1_4;
        }

        public void set_$1_5(SingleBean _$1_5) {
            this._$1_5 = _$1_5;
        }

        public void set_$1_6(SingleBean _$1_6) {
            this._$1_6 = _$1_6;
        }

        public void set_$2_0(SingleBean _$2_0) {
            this._$2_0 = _$2_0;
        }

        public void set_$2_1(SingleBean _$2_1) {
            this._$2_1 = _$2_1;
        }

        public void set_$2_2(SingleBean _$2_2) {
            this._$2_2 = _$2_2;
        }

        public void set_$2_3(SingleBean _$2_3) {
            this._$2_3 = _$2_3;
        }

        public void set_$2_4(SingleBean _$2_4) {
            this._$2_4 = _$2_4;
        }

        public void set_$2_5(SingleBean _$2_5) {
            this._$2_5 = _$2_5;
        }

        public void set_$2_6(SingleBean _$2_6) {
            this._$2_6 = _$2_6;
        }

        public void set_$3_0(SingleBean _$3_0) {
            this._$3_0 = _$3_0;
        }

        public void set_$3_1(SingleBean _$3_1) {
            this._$3_1 = _$3_1;
        }

        public void set_$3_2(SingleBean _$3_2) {
            this._$3_2 = _$3_2;
        }

        public void set_$3_3(SingleBean _$3_3) {
            this._$3_3 = _$3_3;
        }

        public void set_$3_4(SingleBean _$3_4) {
            this._$3_4 = _$3_4;
        }

        public void set_$3_5(SingleBean _$3_5) {
            this._$3_5 = _$3_5;
        }

        public void set_$3_6(SingleBean _$3_6) {
            this._$3_6 = _$3_6;
        }

        public void set_$4_0(SingleBean _$4_0) {
            this._$4_0 = _$4_0;
        }

        public void set_$4_1(SingleBean _$4_1) {
            this._$4_1 = _$4_1;
        }

        public void set_$4_2(SingleBean _$4_2) {
            this._$4_2 = _$4_2;
        }

        public void set_$4_3(SingleBean _$4_3) {
            this._$4_3 = _$4_3;
        }

        public void set_$4_4(SingleBean _$4_4) {
            this._$4_4 = _$4_4;
        }

        public void set_$4_5(SingleBean _$4_5) {
            this._$4_5 = _$4_5;
        }

        public void set_$4_6(SingleBean _$4_6) {
            this._$4_6 = _$4_6;
        }

        public void set_$5_0(SingleBean _$5_0) {
            this._$5_0 = _$5_0;
        }

        public void set_$5_1(SingleBean _$5_1) {
            this._$5_1 = _$5_1;
        }

        public void set_$5_2(SingleBean _$5_2) {
            this._$5_2 = _$5_2;
        }

        public void set_$5_3(SingleBean _$5_3) {
            this._$5_3 = _$5_3;
        }

        public void set_$5_4(SingleBean _$5_4) {
            this._$5_4 = _$5_4;
        }

        public void set_$5_5(SingleBean _$5_5) {
            this._$5_5 = _$5_5;
        }

        public void set_$5_6(SingleBean _$5_6) {
            this._$5_6 = _$5_6;
        }

        public void set_$6_0(SingleBean _$6_0) {
            this._$6_0 = _$6_0;
        }

        public void set_$6_1(SingleBean _$6_1) {
            this._$6_1 = _$6_1;
        }

        public void set_$6_2(SingleBean _$6_2) {
            this._$6_2 = _$6_2;
        }

        public void set_$6_3(SingleBean _$6_3) {
            this._$6_3 = _$6_3;
        }

        public void set_$6_4(SingleBean _$6_4) {
            this._$6_4 = _$6_4;
        }

        public void set_$6_5(SingleBean _$6_5) {
            this._$6_5 = _$6_5;
        }

        public void set_$6_6(SingleBean _$6_6) {
            this._$6_6 = _$6_6;
        }

        public void set_$7_0(SingleBean _$7_0) {
            this._$7_0 = _$7_0;
        }

        public void set_$7_1(SingleBean _$7_1) {
            this._$7_1 = _$7_1;
        }

        public void set_$7_2(SingleBean _$7_2) {
            this._$7_2 = _$7_2;
        }

        public void set_$7_3(SingleBean _$7_3) {
            this._$7_3 = _$7_3;
        }

        public void set_$7_4(SingleBean _$7_4) {
            this._$7_4 = _$7_4;
        }

        public void set_$7_5(SingleBean _$7_5) {
            this._$7_5 = _$7_5;
        }

        /**
         * As with the other cell setters, the SingleBean is shared, not copied, so later edits to
         * it are visible through get_$7_6().
         */
        public void set_$7_6(SingleBean _$7_6) {
            this._$7_6 = _$7_6;
        }

        /**
         * Holds the data for one cell: several String values, three String lists and a nested
         * SingleReviewBean. area, center and structure are Lists here but plain Strings in
         * SingleReviewBean, while strokes is a String in both. The two types must not be confused
         * when reading or writing JSON.
         */
        public static class SingleBean {

            /**
             * Kept as a String; no numeric range is checked here.
             */
            private String similarity;
            private String strokes;
            private String ocr;
            private String merge;
            /**
             * Null when the cell's JSON has no single_review object. Its field names overlap with
             * this class's fields, but it holds no link back to this class.
             */
            private SingleReviewBean single_review;
            private String handwritten;
            private String standard;
            /**
             * With Gson, a JSON array of values fills this List. An absent key leaves it null
             * rather than empty, so callers must check for null before iterating.
             */
            private List<String> area;
            /**
             * Follows the same null-or-list rule as area. No length is enforced, so a caller that
             * expects a fixed number of entries must check size().
             */
            private List<String> center;
            private List<String> structure;

            public String getSimilarity() {
                return similarity;
            }

            public String getStrokes() {
                return strokes;
            }

            public String getOcr() {
                return ocr;
            }

            public String getMerge() {
                return merge;
            }

            public SingleReviewBean getSingle_review() {
                return single_review;
            }

            public String getHandwritten() {
                return handwritten;
            }

            public String getStandard() {
                return standard;
            }

            /**
             * Returns the stored list itself, not a copy, so adding to or clearing the result
             * changes this SingleBean.
             */
            public List<String> getArea() {
                return area;
            }

            public List<String> getCenter() {
                return center;
            }

            public List<String> getStructure() {
                return structure;
            }

            /**
             * SingleBean setters store values as given. setArea, setCenter and setStructure keep
             * the caller's list, so later changes to that list also change this bean.
             */
            public void setSimilarity(String similarity) {
                this.similarity = similarity;
            }

            public void setStrokes(String strokes) {
                this.strokes = strokes;
            }

            public void setOcr(String ocr) {
                this.ocr = ocr;
            }

            public void setMerge(String merge) {
                this.merge = merge;
            }

            /**
             * Replaces the review object by reference; null is accepted.
             */
            public void setSingle_review(SingleReviewBean single_review) {
                this.single_review = single_review;
            }

            public void setHandwritten(String handwritten) {
                this.handwritten = handwritten;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public void setArea(List<String> area) {
                this.area = area;
            }

            public void setCenter(List<String> center) {
                this.center = center;
            }

            public void setStructure(List<String> structure) {
                this.structure = structure;
            }

            /**
             * Holds four String values per cell review, one each for area, center, strokes and
             * structure. All default to null, and no parsing or checking is done.
             */
            public static class SingleReviewBean {

                private String area;
                private String center;
                private String strokes;
                private String structure;

                public String getArea() {
                    return area;
                }

                public String getCenter() {
                    return center;
                }

                public String getStrokes() {
                    return strokes;
                }

                public String getStructure() {
                    return structure;
                }

                /**
                 * Plain assignments; any String, including null or empty, is kept as given.
                 */
                public void setArea(String area) {
                    this.area = area;
                }

                public void setCenter(String center) {
                    this.center = center;
                }

                public void setStrokes(String strokes) {
                    this.strokes = strokes;
                }

                public void setStructure(String structure) {
                    this.structure = structure;
                }
            }
        }
    }

    /**
     * Holds the two user values, avatar and name, as Strings. It is declared static so it can be
     * built without a WorksDetailBean instance.
     */
    public static class UserBean {

        /**
         * Stored verbatim; no format check happens here.
         */
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        /**
         * Both setters accept null and empty strings unchanged.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
