/*
 * Holds the profile edit page: the user's record, a map from grade id to grade, and the subjects
 * with selection flags. Province, city, area and school are separate nested beans that carry only
 * a name, except AreaBean, which also has an id. Everything is read-only and has no setters.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;
import java.util.Map;

/**
 * 个人资料页：the user, the grades keyed by grade id ("1000" is "not set") and the subjects with
 * the ones the user chose marked by chose 1.
 */
public class PersonalDetailBean {
    private UserBean user;
    /**
     * Keys are string grade ids, and user.getGrade() is also a string, so it can be used directly
     * as a key. An id missing from the map gets null from get.
     */
    private Map<String, GradeBean> grades;
    private List<SubjectsBean> subjects;

    public UserBean getUser() {
        return user;
    }

    public Map<String, GradeBean> getGrades() {
        return grades;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public static class GradeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SubjectsBean {
        private String name;
        /**
         * chose is an int flag; 0, which is also the default when the reply omits it, means not
         * chosen.
         */
        private int chose;

        public String getName() {
            return name;
        }

        public int getChose() {
            return chose;
        }
    }

    /**
     * sex "0" is female; classes is the class number as a string, "0" when not set. The openid_*
     * values are 1 when that account is bound.
     */
    public static class UserBean {
        private String avatar;
        private String email;
        private String username;
        private String nick;
        /**
         * sex and classes are strings, so a female check must be "0".equals(sex), which also gives
         * false for a null sex.
         */
        private String sex;
        /**
         * The birthday is kept as three separate strings with no combined form, so building a date
         * means parsing all three.
         */
        private String birthday_year;
        private String birthday_month;
        private String birthday_day;
        private String grade;
        private String classes;
        /**
         * Each place is its own object and is null when omitted, so getProvince().getName() needs
         * a null check on the province first.
         */
        private ProvinceBean province;
        private CityBean city;
        private AreaBean area;
        private SchoolBean school;
        /**
         * A binding flag missing from the reply reads 0, meaning not bound.
         */
        private int openid_qq;
        private int openid_weixin;
        private int openid_weibo;

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getNick() {
            return nick;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday_year() {
            return birthday_year;
        }

        public String getBirthday_month() {
            return birthday_month;
        }

        public String getBirthday_day() {
            return birthday_day;
        }

        public String getGrade() {
            return grade;
        }

        public String getClasses() {
            return classes;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public CityBean getCity() {
            return city;
        }

        public AreaBean getArea() {
            return area;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public int getOpenid_qq() {
            return openid_qq;
        }

        public int getOpenid_weixin() {
            return openid_weixin;
        }

        public int getOpenid_weibo() {
            return openid_weibo;
        }

        public static class ProvinceBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * id "0" means no place is set.
         */
        public static class AreaBean {
            /**
             * AreaBean is the only place bean with an id, so whether a place is set is judged by
             * this id and not by a name.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SchoolBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
