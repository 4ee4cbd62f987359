/*
 * Gson fills the three lists from one search reply. Any list is null when its key is missing, so
 * each must be checked before use. Videos carry cid alongside their own id, as a second id string
 * kept apart from id.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 关键词搜索结果：matching chapters and videos, and suggestions when neither matched. Ids are
 * numeric strings.
 */
public class KeywordSearchBean {
    private List<ChaptersBean> chapters;
    private List<VideosBean> videos;
    private List<SuggestBean> suggest;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class ChaptersBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each list uses its own nested type, so entries from different lists are not interchangeable
     * even where two types share the same fields.
     */
    public static class VideosBean {
        private String id;
        private String cid;
        private String title;

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SuggestBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
