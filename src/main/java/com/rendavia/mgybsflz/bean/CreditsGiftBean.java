/*
 * Holds a credits number, an address count, an image path, a price structure and a product list,
 * each behind a plain getter and setter. The price field is declared after the accessors, which
 * changes nothing at run time because source order does not affect field access. toString
 * concatenates every field, and the product list prints through each ProductsBean's own toString.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class CreditsGiftBean {

    private int credits;
    private int address_counts;
    private String image_path;
    private List<ProductsBean> products;

    public int getAddress_counts() {
        return address_counts;
    }

    public int getCredits() {
        return credits;
    }

    public String getImage_path() {
        return image_path;
    }

    /**
     * Each element is itself a list of unknown element type, so readers must check or cast the
     * inner values.
     */
    public List<List<?>> getPrice() {
        return price;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setAddress_counts(int address_counts) {
        this.address_counts = address_counts;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setPrice(List<List<?>> price) {
        this.price = price;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Null until setPrice runs; toString then prints price=null rather than an empty list.
     */
    private List<List<?>> price;
    /**
     * Example: credits 5, address_counts 1, image_path a and no lists set give
     * CreditsGiftBean{credits=5, address_counts=1, image_path='a', price=null, products=null}.
     */
    @Override
    public String toString() {
        return "CreditsGiftBean{" +
                "credits=" + credits +
                ", address_counts=" + address_counts +
                ", image_path='" + image_path + '\'' +
                ", price=" + price +
                ", products=" + products +
                '}';
    }

    public static class ProductsBean {
        private String pid;
        private String title;
        private String price;
        private String image_small;
        private String sell_number;
        /**
         * The only int in ProductsBean, so it reads 0 when unset. price and sell_number are
         * Strings and need parsing before any arithmetic.
         */
        private int favorite;

        public int getFavorite() {
            return favorite;
        }

        public String getImage_small() {
            return image_small;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getSell_number() {
            return sell_number;
        }

        public String getTitle() {
            return title;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public void setImage_small(String image_small) {
            this.image_small = image_small;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSell_number(String sell_number) {
            this.sell_number = sell_number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Uses the same quoting as the outer toString, so a printed product list shows each entry
         * in this form.
         */
        @Override
        public String toString() {
            return "ProductsBean{" +
                    "pid='" + pid + '\'' +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", image_small='" + image_small + '\'' +
                    ", sell_number='" + sell_number + '\'' +
                    ", favorite=" + favorite +
                    '}';
        }
    }
}
