/*
 * Models condition data read by Gson: a versions object keyed by the strings "0", "2", "4" and
 * "5", and a grade map of string pairs. The @SerializedName annotations bind these numeric keys to
 * Java fields, because a Java identifier cannot start with a digit; names such as item4 or value12
 * only mirror the key. Keys "0" and "2" hold string lists, while "4" and "5" hold objects whose
 * own numeric keys map to String fields. Any key without a matching field is left out of the
 * parsed object, because Gson skips JSON names it cannot map.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class CustomizedConditionBean {

    private VersionsBean versions;
    /**
     * grade keeps every pair in its JSON object, unlike VersionsBean, which keeps only the keys it
     * maps. A missing grade reads as null, not as an empty map.
     */
    private Map<String, String> grade;

    public Map<String, String> getGrade() {
        return grade;
    }

    public VersionsBean getVersions() {
        return versions;
    }

    public void setGrade(Map<String, String> grade) {
        this.grade = grade;
    }

    public void setVersions(VersionsBean versions) {
        this.versions = versions;
    }

    /**
     * Static, so Gson and other code can create it without an enclosing CustomizedConditionBean.
     */
    public static class VersionsBean {

        /**
         * Keys "1" and "3" have no field here, so anything under them is dropped during parsing;
         * the gaps in Item4Bean and Item5Bean work the same way.
         */
        @SerializedName("0")
        private List<String> item0;
        @SerializedName("2")
        private List<String> item2;
        /**
         * Each key expects one shape: "0" and "2" must be JSON arrays of strings, and "4" and "5"
         * must be JSON objects. Gson throws JsonSyntaxException when a key holds the other shape,
         * e.g. an array under "4".
         */
        @SerializedName("4")
        private Item4Bean item4;
        @SerializedName("5")
        private Item5Bean item5;

        /**
         * The getter for key "0" is named get_$0 while its setter is setItem0, so bean tools that
         * pair getX with setX see two unrelated properties. Gson reads and writes the field
         * itself, so it is unaffected.
         */
        public List<String> get_$0() {
            return item0;
        }

        public List<String> getItem2() {
            return item2;
        }

        public Item4Bean getItem4() {
            return item4;
        }

        public Item5Bean getItem5() {
            return item5;
        }

        public void setItem0(List<String> item0) {
            this.item0 = item0;
        }

        public void setItem2(List<String> item2) {
            this.item2 = item2;
        }

        public void setItem4(Item4Bean item4) {
            this.item4 = item4;
        }

        public void setItem5(Item5Bean item5) {
            this.item5 = item5;
        }

        /**
         * Maps fourteen numeric keys, from 1 to 21 with gaps, to String fields. Every value is
         * kept as text, so under Gson's string handling a JSON number 3 arrives as the string "3".
         */
        public static class Item4Bean {

            @SerializedName("1")
            private String value1;
            @SerializedName("2")
            private String value2;
            @SerializedName("3")
            private String value3;
            @SerializedName("4")
            private String value4;
            @SerializedName("6")
            private String value6;
            @SerializedName("7")
            private String value7;
            @SerializedName("8")
            private String value8;
            @SerializedName("12")
            private String value12;
            @SerializedName("13")
            private String value13;
            @SerializedName("14")
            private String value14;
            @SerializedName("16")
            private String value16;
            @SerializedName("17")
            private String value17;
            @SerializedName("20")
            private String value20;
            @SerializedName("21")
            private String value21;

            /**
             * Accessors are sorted as text (1, 12, 13, 14, 16, 17, 2, 20, 21, 3 and so on), so
             * find a getter by its key, not by its position.
             */
            public String getValue1() {
                return value1;
            }

            public String getValue12() {
                return value12;
            }

            public String getValue13() {
                return value13;
            }

            public String getValue14() {
                return value14;
            }

            public String getValue16() {
                return value16;
            }

            public String getValue17() {
                return value17;
            }

            public String getValue2() {
                return value2;
            }

            public String getValue20() {
                return value20;
            }

            public String getValue21() {
                return value21;
            }

            public String getValue3() {
                return value3;
            }

            public String getValue4() {
                return value4;
            }

            public String getValue6() {
                return value6;
            }

            public String getValue7() {
                return value7;
            }

            public String getValue8() {
                return value8;
            }

            public void setValue1(String value1) {
                this.value1 = value1;
            }

            public void setValue12(String value12) {
                this.value12 = value12;
            }

            public void setValue13(String value13) {
                this.value13 = value13;
            }

            public void setValue14(String value14) {
                this.value14 = value14;
            }

            public void setValue16(String value16) {
                this.value16 = value16;
            }

            public void setValue17(String value17) {
                this.value17 = value17;
            }

            public void setValue2(String value2) {
                this.value2 = value2;
            }

            public void setValue20(String value20) {
                this.value20 = value20;
            }

            public void setValue21(String value21) {
                this.value21 = value21;
            }

            public void setValue3(String value3) {
                this.value3 = value3;
            }

            public void setValue4(String value4) {
                this.value4 = value4;
            }

            public void setValue6(String value6) {
                this.value6 = value6;
            }

            public void setValue7(String value7) {
                this.value7 = value7;
            }

            public void setValue8(String value8) {
                this.value8 = value8;
            }
        }

        /**
         * Maps thirteen numeric keys, from 0 to 21 with gaps. Only some keys are shared with
         * Item4Bean: 1, 2, 3, 7, 12, 16 and 21 appear in both, while 0, 9, 10, 15, 18 and 19 exist
         * only here.
         */
        public static class Item5Bean {

            @SerializedName("0")
            private String value0;
            @SerializedName("1")
            private String value1;
            @SerializedName("2")
            private String value2;
            @SerializedName("3")
            private String value3;
            @SerializedName("7")
            private String value7;
            @SerializedName("9")
            private String value9;
            @SerializedName("10")
            private String value10;
            @SerializedName("12")
            private String value12;
            @SerializedName("15")
            private String value15;
            @SerializedName("16")
            private String value16;
            @SerializedName("18")
            private String value18;
            @SerializedName("19")
            private String value19;
            @SerializedName("21")
            private String value21;

            /**
             * Key "0" has no counterpart in Item4Bean, so code that reads both objects must check
             * which keys each one maps before reusing a key.
             */
            public String getValue0() {
                return value0;
            }

            public String getValue1() {
                return value1;
            }

            public String getValue10() {
                return value10;
            }

            public String getValue12() {
                return value12;
            }

            public String getValue15() {
                return value15;
            }

            public String getValue16() {
                return value16;
            }

            public String getValue18() {
                return value18;
            }

            public String getValue19() {
                return value19;
            }

            public String getValue2() {
                return value2;
            }

            public String getValue21() {
                return value21;
            }

            public String getValue3() {
                return value3;
            }

            public String getValue7() {
                return value7;
            }

            public String getValue9() {
                return value9;
            }

            public void setValue0(String value0) {
                this.value0 = value0;
            }

            public void setValue1(String value1) {
                this.value1 = value1;
            }

            public void setValue10(String value10) {
                this.value10 = value10;
            }

            public void setValue12(String value12) {
                this.value12 = value12;
            }

            public void setValue15(String value15) {
                this.value15 = value15;
            }

            public void setValue16(String value16) {
                this.value16 = value16;
            }

            public void setValue18(String value18) {
                this.value18 = value18;
            }

            public void setValue19(String value19) {
                this.value19 = value19;
            }

            public void setValue2(String value2) {
                this.value2 = value2;
            }

            public void setValue21(String value21) {
                this.value21 = value21;
            }

            public void setValue3(String value3) {
                this.value3 = value3;
            }

            public void setValue7(String value7) {
                this.value7 = value7;
            }

            public void setValue9(String value9) {
                this.value9 = value9;
            }
        }
    }
}
