/*
 * Holds one page of works: a list of WorksBean items plus a PageBean of paging figures, set and
 * read through plain getters and setters, with snake_case field names such as page_size and
 * current_page.
 */
package com.rendavia.mgybsflz.net;

import com.rendavia.mgybsflz.bean.WorksBean;

import java.util.List;

public class MyWorksBean {
    /**
     * Both fields stay null until set, so getData or getPage before the matching setter returns
     * null.
     */
    private PageBean page;
    private List<WorksBean> data;

    public List<WorksBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public void setData(List<WorksBean> data) {
        this.data = data;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Paging counters; current_page is the only String, every other figure is an int defaulting to
     * 0.
     */
    public static class PageBean {
        private int total;
        private int page_size;
        private String current_page;
        private int count;
        private int last_page;
        private int next_page;
        private int pre_page;

        public int getCount() {
            return count;
        }

        /**
         * Returned as stored text; callers that need a number must parse it, and it is null if
         * never set.
         */
        public String getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getNext_page() {
            return next_page;
        }

        public int getPage_size() {
            return page_size;
        }

        public int getPre_page() {
            return pre_page;
        }

        public int getTotal() {
            return total;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setPre_page(int pre_page) {
            this.pre_page = pre_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
