/*
 * Carries one package's display and purchase data: text fields, two image strings, a price, and
 * counts of courses, videos and questions. The accessors store and return values unchanged.
 */
package com.rendavia.mgybsflz.bean;

public class CustomizedPackageBean {

    private String id;
    private String title;
    private String desc;
    private String img;
    /**
     * price is text while yprice is an int, so comparing them needs a parse first, e.g.
     * Double.parseDouble("99.00") gives 99.0.
     */
    private String price;
    /**
     * buyer_num is text, while course_num, video_num and question_num are ints that read 0 when
     * unset.
     */
    private String buyer_num;
    private int course_num;
    private int video_num;
    private int question_num;
    /**
     * is_buy and in_cart read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int is_buy;
    private int in_cart;
    private int yprice;
    private String img2;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public int getCourse_num() {
        return course_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getYprice() {
        return yprice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBuyer_num(String buyer_num) {
        this.buyer_num = buyer_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setIn_cart(int in_cart) {
        this.in_cart = in_cart;
    }

    public void setYprice(int yprice) {
        this.yprice = yprice;
    }

    /**
     * The img2 accessors sit after the others but behave exactly like those for img.
     */
    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }
}
