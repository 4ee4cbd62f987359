/*
 * Holds a learner's progress summary for one subject, with nested lists of versions, modules and
 * courses. The top level keeps its counters as ints, and the nested beans hang off it as lists;
 * VersionBean in turn owns a list of GradesBean. CourseBean is the one place with logic. It stores
 * complete_questions as text and converts it on read and write, so its getter and setter trade
 * ints while the field can hold a blank value from the source. All other members are plain
 * accessors that store and return references without copying.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class MyChapterBean {

    /**
     * name : 2019ç‰ˆæ•™å¸ˆèµ„æ ¼è€ƒè¯•æ”»ç•¥å°ç¨‹åº
     * sid : 1014
     * complete_videos : 1
     * total_videos : 530
     * complete_questions : 60
     * q_rights : 0
     * q_wrongs : 0
     * credits : 0
     * total_questions : 6040
     * videos : 5
     * course_count : 9
     * complete_course : 1
     * video_timelen : 7
     * exercise_timelen : 34
     * have_versions : 0
     * versions : [{"name":"ç§‹å­£","grades":[{"id":27,"name":"é«˜ä¸­"}]},{"name":"ç§‹å­£1","grades":[{"id":204,"name":"é«˜ä¸­1"}]},{"name":"ç§‹å­£2","grades":[{"id":40,"name":"é«˜ä¸­2"}]}]
     * modules : [{"id":133,"name":"ç†è®ºæ¨¡å—"},{"id":258,"name":"å®åŠ¡æ¨¡å—"},{"id":136,"name":"æ•°å­¦å­¦ç§‘çŸ¥è¯†ä¸æ•™å­¦èƒ½åŠ›"}]
     */

    private String name;
    /**
     * Numeric in the sample (1014) but held as a String, so comparing it with an int id needs a
     * conversion first.
     */
    private String sid;
    private int complete_videos;//å®Œæˆè§†é¢‘æ•°è§†é¢‘æ€»æ•°
    private int total_videos;//è§†é¢‘æ€»æ•°
    private int complete_questions;//å®Œæˆé¢˜é‡
    private int q_rights;//æ­£ç¡®é¢˜æ•°
    private int q_wrongs;//é”™è¯¯é¢˜æ•°
    private int credits;//ğŸ±é‡
    private int total_questions;//é¢˜ç›®æ€»é‡
    /**
     * Separate from total_videos and complete_videos. The sample has 5 against 530 and 1, so the
     * three counts are not derived from one another here.
     */
    private int videos;//è§†é¢‘æ€»æ•°
    private int course_count;//èŠ‚æ•°
    private int complete_course;//å®ŒæˆèŠ‚æ•°
    private int video_timelen;//è§†é¢‘è§‚çœ‹æ—¶é•¿
    private int exercise_timelen;//åˆ·é¢˜æ—¶é•¿
    /**
     * An int with no helper built on it. The sample has 0 while versions holds three entries, so
     * nothing in this class gates the list on this value.
     */
    private int have_versions;
    /**
     * Three entries in the sample, each carrying its own list of grades; null until setVersions is
     * called.
     */
    private List<VersionBean> versions;
    /**
     * Id and name pairs for the chapter's modules; null until setModules is called.
     */
    private List<ModulesBean> modules;
    /**
     * Not present in the sample in the class comment. It stays null until setCourse is called, so
     * callers must check before iterating.
     */
    private List<CourseBean> course;

    public int getComplete_videos() {
        return complete_videos;
    }

    public int getTotal_videos() {
        return total_videos;
    }

    public int getComplete_questions() {
        return complete_questions;
    }

    public int getQ_rights() {
        return q_rights;
    }

    public int getQ_wrongs() {
        return q_wrongs;
    }

    public int getCredits() {
        return credits;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public int getVideos() {
        return videos;
    }

    public int getCourse_count() {
        return course_count;
    }

    public int getComplete_course() {
        return complete_course;
    }

    public int getVideo_timelen() {
        return video_timelen;
    }

    public int getExercise_timelen() {
        return exercise_timelen;
    }

    public int getHave_versions() {
        return have_versions;
    }

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public List<VersionBean> getVersions() {
        return versions;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setComplete_videos(int complete_videos) {
        this.complete_videos = complete_videos;
    }

    public void setTotal_videos(int total_videos) {
        this.total_videos = total_videos;
    }

    public void setComplete_questions(int complete_questions) {
        this.complete_questions = complete_questions;
    }

    public void setQ_rights(int q_rights) {
        this.q_rights = q_rights;
    }

    public void setQ_wrongs(int q_wrongs) {
        this.q_wrongs = q_wrongs;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setTotal_questions(int total_questions) {
        this.total_questions = total_questions;
    }

    public void setVideos(int videos) {
        this.videos = videos;
    }

    public void setCourse_count(int course_count) {
        this.course_count = course_count;
    }

    public void setComplete_course(int complete_course) {
        this.complete_course = complete_course;
    }

    public void setVideo_timelen(int video_timelen) {
        this.video_timelen = video_timelen;
    }

    public void setExercise_timelen(int exercise_timelen) {
        this.exercise_timelen = exercise_timelen;
    }

    public void setHave_versions(int have_versions) {
        this.have_versions = have_versions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVersions(List<VersionBean> versions) {
        this.versions = versions;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    /**
     * The id field has no counterpart in the sample entries, which carry only name and grades, so
     * it keeps the int default 0 unless setId is called.
     */
    public static class VersionBean {
        /**
         * name : ç§‹å­£
         * grades : [{"id":27,"name":"é«˜ä¸­"}]
         */

        private String name;
        private int id;
        private List<GradesBean> grades;

        public String getName() {
            return name;
        }

        public List<GradesBean> getGrades() {
            return grades;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGrades(List<GradesBean> grades) {
            this.grades = grades;
        }

        /**
         * One grade under a version: an int id (27 in the sample) and a name.
         */
        public static class GradesBean {
            /**
             * id : 27
             * name : é«˜ä¸­
             */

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
    }

    /**
     * Its id is an int (133 in the sample), unlike the String ids in
     * ModuleQuestionInfoBean.ModulesBean, so ids from the two classes cannot be compared directly.
     */
    public static class ModulesBean {
        /**
         * id : 133
         * name : ç†è®ºæ¨¡å—
         */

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
     * Progress for one course. Field types follow the sample rather than one rule: videos,
     * total_videos and total_questions are Strings, while complete_videos, q_rights and q_wrongs
     * are ints, so numeric work on the String fields needs parsing by the caller.
     */
    public static class CourseBean {
        /**
         * cid : 5402
         * title : 2018æ”¿æ²»è¯¾(è„šæœ¬ç­)
         * videos : 54
         * total_videos : 640
         * complete_videos : 39
         * complete_questions :
         * q_rights : 0
         * q_wrongs : 0
         * total_questions :
         * use_time : 2018.08.30
         * credits : 0
         * total_credits :
         * version : 0
         * expire_date : 0
         * mid : 0
         * sid : 0
         * expire_day : 43
         */

        private String cid;
        /**
         * Absent from the sample above; null unless setImg is called.
         */
        private String img;
        private String title;
        private String videos;
        private String total_videos;
        private int complete_videos;
        /**
         * Held as text because the sample delivers it blank. getComplete_questions converts it on
         * read and setComplete_questions converts it on write, so code outside this class sees
         * only ints.
         */
        private String complete_questions;
        private int q_rights;
        private int q_wrongs;
        private String total_questions;
        private String use_time;
        private int credits;
        /**
         * Typed Object because the sample gives it no value from which to infer a type; callers
         * must check the runtime type before using it.
         */
        private Object total_credits;
        private String version;
        /**
         * Text, although the sample shows 0; expire_day (43 in the sample) is a separate int.
         */
        private String expire_date;
        private int mid;
        private String sid;
        private int expire_day;

        public String getCid() {
            return cid;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public int getComplete_videos() {
            return complete_videos;
        }

        /**
         * Null and whitespace-only values both become "" and then 0, so a blank field reads as
         * zero questions. Otherwise the trimmed text goes to Integer.parseInt: " 60 " gives 60,
         * and non-numeric text such as "12a" throws NumberFormatException.
         */
        public int getComplete_questions() {
            String value = complete_questions == null ? "" : complete_questions.trim();
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        public int getQ_rights() {
            return q_rights;
        }

        public int getQ_wrongs() {
            return q_wrongs;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public String getUse_time() {
            return use_time;
        }

        public int getCredits() {
            return credits;
        }

        public Object getTotal_credits() {
            return total_credits;
        }

        public String getVersion() {
            return version;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public int getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public int getExpire_day() {
            return expire_day;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setTotal_videos(String total_videos) {
            this.total_videos = total_videos;
        }

        public void setComplete_videos(int complete_videos) {
            this.complete_videos = complete_videos;
        }

        /**
         * Stores the decimal text of the int, e.g. 60 becomes "60", so a value written here reads
         * back unchanged through getComplete_questions. Negatives also round-trip, because
         * parseInt accepts a leading minus.
         */
        public void setComplete_questions(int complete_questions) {
            this.complete_questions = String.valueOf(complete_questions);
        }

        public void setQ_rights(int q_rights) {
            this.q_rights = q_rights;
        }

        public void setQ_wrongs(int q_wrongs) {
            this.q_wrongs = q_wrongs;
        }

        public void setTotal_questions(String total_questions) {
            this.total_questions = total_questions;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setTotal_credits(Object total_credits) {
            this.total_credits = total_credits;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setExpire_day(int expire_day) {
            this.expire_day = expire_day;
        }
    }
}
