/*
 * Carries one online exercise session: the list of questions, each with its text, options and key,
 * plus counters that summarise how the session went. The outer class holds the counters and the id
 * lists. QuestionsBean holds one question and owns an OptionsBean with four fixed option texts.
 * Every member is a plain private field with accessors, so counts, rates and lists are stored
 * exactly as supplied. Nothing keeps them consistent with one another or with the size of
 * questions.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class OnlineExcerciseData {

    /**
     * title : com.mgykj.mgyapp.fragment.ExamsGroupFragment@fb3ac7af
     * cid : 2351
     * total_credits : 0
     * questions : [{"id":"5506","mid":"37","type":"1","vid":"1","editors":null,"answer":"B","tip":"从动觉(动作觉)、空间知觉、视觉(图形推理)三个方面来衡量其能力倾向","description":"职业能力倾向测验包括申请参加不同的工种实际需要的25个方面的能力。可归纳为三个方面：动觉(动作觉)、知觉(空间知觉)、视觉(图形推理)【此处有图片】","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-09-11 14:52:36","update_time":null,"score":"1","question":"职业能力倾向测验主要从（ ）三个方面来衡量个体的能力。","hard":"1","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"历年真题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"注意力、注意的分配、注意力是否稳定","B":"动觉能力、空间能力、视觉能力","C":"认识过程、人格、情感与意志","D":"智力、感觉能力、反应能力"}},{"id":"5505","mid":"37","type":"2","vid":"2","editors":null,"answer":"A","tip":"“就业人格”，是基于人类几种基本的人格，设计的有规律性、稳定性的心理、行为组合。因此，人格的内涵即包括人的人格特质（情绪调节、行为倾向、动机需求等相对稳定的内在特征），也包括与人格特质相关的行为习惯，人格即是稳定性的行为方式，所以本题选项A确属人格的内涵。同时，我们从人格的概念中可以看到，本题选项B、C和D不属于人格的内涵。","description":"人格是一个人的整个精神面貌，是具有一定倾向性的、稳定的各种心理特征的总和","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-29 11:35:20","update_time":null,"score":"1","question":"人格的内涵包括（ ）。","hard":"1","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"人格特质和与人格特质相关的行为习惯","B":"人格特质和认知","C":"情绪调节和情绪识别","D":"行为倾向和动机需求"}},{"id":"5504","mid":"37","type":"1","vid":"3","editors":null,"answer":"B","tip":"本题正确答案是B选项，职业能力倾向测验的结构理论大多建立在因素分析的基础上，鲜明地反映出因素分析抽象和检索的特点。不过，因素分析也有诸多并不完善之处，最突出的表现在心理实体化。借助于因素分析所抽取的因子本来是指一种数学结构，而不是心理的或行为的潜变量，但随着时间的延续，它逐渐被认定也是客观存在的心理结构。因素分析法最大的缺陷是不重视职业能力的个性差异，这是所有因素分析法建立的职业能力倾向测验的个性差异，这是所有因素分析法建立的职业能力倾向测验的共性。同时选项B和C都属于职业能力倾向测验的结构理论中没有的。","description":"职业能力倾向测验的结构理论大多建立在因素分析的基础上，鲜明地反映出因素分析抽象和检索的特点。","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-27 11:35:20","update_time":null,"score":"1","question":"职业能力倾向测验的结构理论不包括（ ）","hard":"1","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学","cid":"2351","sid":"0","options":{"A":"因素分析法","B":"内省法","C":"多元结构法","D":"经验分析法"}},{"id":"5503","mid":"37","type":"2","vid":"4","editors":null,"answer":"AB","tip":"儿童的社会性认知发展的主要内容包括自我认知、他人认知和人际认知三个方面。因此，选项A和B属于。","description":"儿童的社会性认知发展的主要内容包括自我认知、他人认知和人际认知三个方面。","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-26 11:35:19","update_time":null,"score":"1","question":"小学儿童社会性认知发展的主要内容包括（ ）。","hard":"2","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"自我认知","B":"他人认知","C":"亲子关系","D":"同伴关系"}},{"id":"5502","mid":"37","type":"1","vid":"5","editors":null,"answer":"B","tip":"依附性构成了社会评价的情绪性语境，依附性的差异基本上反映了父母对于幼儿形成人际关系的态度，幼儿依附性的差异反过来反映了幼儿内部心理状态与幼儿处理人际关系的差异特点。由此，选项B属于。同时，A、C、D选项都不能构成与他人关系建立的一方。","description":"本题正确答案是B选项\b，鲍尔比认为，婴儿的依恋行为是一种维护亲子间接近与依恋的社会性信号。","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-25 11:35:19","update_time":null,"score":"1","question":"下列属于幼儿处理人际关系时，一方与另一方的亲子联系集中体现的是（ ）。","hard":"3","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"焦虑","B":"依附","C":"自尊","D":"自卑"}},{"id":"5501","mid":"37","type":"1","vid":"6","editors":null,"answer":"C","tip":"本题正确答案是C，人格是人的行为模式中稳定的心理部分。人格有独特性、稳定性和整体性，而人格的独特性是其最主要的特质。","description":"人格有独特性、稳定性和整体性，而人格的独特性是其最主要的特质。","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-25 09:35:18","update_time":null,"score":"1","question":"下列特质中，作为一个人的人格差异的主要标志的是（ ）。","hard":"3","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"整体性","B":"稳定性","C":"独特性","D":"复杂性"}},{"id":"5500","mid":"37","type":"1","vid":"7","editors":null,"answer":"D","tip":"本题正确答案是D，首次明确提出关于儿童年龄特征概念的心理学家是维果茨基。","description":"1936年，心理学家维果茨基首次明确提出了“年龄特征”的概念。","adminadd":"0","adminedit":"0","status":1,"create_time":"2017-08-25 09:35:18","update_time":null,"score":"1","question":"首次明确提出关于儿童年龄特征概念的心理学家是（ ）。","hard":"3","isdel":"0","credits":0,"examid":null,"examorder":"1","source":"模拟试题","word_content":null,"keywords":"发展心理学 ","cid":"2351","sid":"0","options":{"A":"华生","B":"斯金纳","C":"鲍尔比","D":"维果茨基"}}]
     * total : 7
     * answered_credits : 0
     * not_answered_count : 0
     * not_answered_questions : []
     * skiped_count : 0
     * skiped_questions : []
     * answered_count : 7
     * correct_count : 2
     * correct_rate : 28.57
     * answered_questions : []
     */

    private String title;
    /**
     * Text here and in each QuestionsBean (2351 in the sample), so the two can be compared
     * directly with equals.
     */
    private String cid;
    /**
     * total_credits and answered_credits are plain ints, both 0 in the sample; neither is summed
     * from the per-question credits field.
     */
    private int total_credits;
    private int total;
    private int answered_credits;
    /**
     * answered_count, not_answered_count and skiped_count are stored independently. In the sample
     * 7 + 0 + 0 equals total 7, but no code here enforces that sum.
     */
    private int not_answered_count;
    private int skiped_count;
    private int answered_count;
    private int correct_count;
    /**
     * The sample's 28.57 equals 2 correct out of 7 as a percentage rounded to two places. Nothing
     * here recomputes it, so it can disagree with correct_count and total if either is changed on
     * its own.
     */
    private float correct_rate;
    /**
     * Questions in source order. The sample has 7 entries, matching total, but total is a separate
     * field and is not taken from the list size.
     */
    private List<QuestionsBean> questions;
    /**
     * Declared as Integer ids, while QuestionsBean ids are Strings, so matching an entry here to a
     * question needs String.valueOf or Integer.parseInt. The sample gives this list and the two
     * below as empty arrays.
     */
    private List<Integer> not_answered_questions;
    /**
     * Wildcard element type: elements can be read only as Object, and nothing but null can be
     * added through this reference.
     */
    private List<?> skiped_questions;
    private List<?> answered_questions;

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public int getTotal() {
        return total;
    }

    public int getAnswered_credits() {
        return answered_credits;
    }

    public int getNot_answered_count() {
        return not_answered_count;
    }

    public int getSkiped_count() {
        return skiped_count;
    }

    public int getAnswered_count() {
        return answered_count;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    /**
     * In the sample form this is already a percentage such as 28.57, so showing it needs no
     * multiplication by 100.
     */
    public float getCorrect_rate() {
        return correct_rate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public List<Integer> getNot_answered_questions() {
        return not_answered_questions;
    }

    public List<?> getSkiped_questions() {
        return skiped_questions;
    }

    public List<?> getAnswered_questions() {
        return answered_questions;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTotal_credits(int total_credits) {
        this.total_credits = total_credits;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    public void setNot_answered_count(int not_answered_count) {
        this.not_answered_count = not_answered_count;
    }

    public void setSkiped_count(int skiped_count) {
        this.skiped_count = skiped_count;
    }

    public void setAnswered_count(int answered_count) {
        this.answered_count = answered_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setNot_answered_questions(List<Integer> not_answered_questions) {
        this.not_answered_questions = not_answered_questions;
    }

    public void setSkiped_questions(List<?> skiped_questions) {
        this.skiped_questions = skiped_questions;
    }

    public void setAnswered_questions(List<?> answered_questions) {
        this.answered_questions = answered_questions;
    }

    /**
     * One question. Most numeric-looking values (id, mid, type, vid, hard, isdel, examorder, cid,
     * sid) are Strings, while status and credits are ints, so comparisons on the text fields must
     * use equals, e.g. "1".equals(getType()), not ==.
     */
    public static class QuestionsBean {
        /**
         * id : 5506
         * mid : 37
         * type : 1
         * vid : 1
         * editors : null
         * answer : B
         * tip : 从动觉(动作觉)、空间知觉、视觉(图形推理)三个方面来衡量其能力倾向
         * description : 职业能力倾向测验包括申请参加不同的工种实际需要的25个方面的能力。可归纳为三个方面：动觉(动作觉)、知觉(空间知觉)、视觉(图形推理)【此处有图片】
         * adminadd : 0
         * adminedit : 0
         * status : 1
         * create_time : 2017-09-11 14:52:36
         * update_time : null
         * question : 职业能力倾向测验主要从（ ）三个方面来衡量个体的能力。
         * hard : 1
         * isdel : 0
         * credits : 0
         * examid : null
         * examorder : 1
         * source : 历年真题
         * word_content : null
         * keywords : 发展心理学
         * cid : 2351
         * sid : 0
         * options : {"A":"注意力、注意的分配、注意力是否稳定","B":"动觉能力、空间能力、视觉能力","C":"认识过程、人格、情感与意志","D":"智力、感觉能力、反应能力"}
         */

        private String id;
        private String mid;
        /**
         * A text code; the sample uses "1" and "2", and nothing in this class maps them to
         * meanings.
         */
        private String type;
        private String vid;
        /**
         * Typed Object because the sample value is null; update_time and examid are typed the same
         * way for the same reason.
         */
        private Object editors;
        /**
         * Can hold more than one option letter: the sample has single answers like "B" and a
         * combined "AB". Grading must compare the whole string or its letters, not just the first
         * character.
         */
        private String answer;
        private String tip;
        private String description;
        private String adminadd;
        private String adminedit;
        private int status;
        /**
         * Held as a timestamp string; nothing here parses it.
         */
        private String create_time;
        private Object update_time;
        private String question;
        /**
         * Held as text; the sample uses "1", "2" and "3".
         */
        private String hard;
        private String isdel;
        private int credits;
        private Object examid;
        private String examorder;
        private String source;
        /**
         * A String, although the sample shows null; it stays null until setWord_content is called.
         */
        private String word_content;
        /**
         * Some sample values end with a space, so trim before comparing keywords.
         */
        private String keywords;
        private String cid;
        private String sid;
        /**
         * Four fixed slots, A to D. A fifth option has no field here, and when fewer options are
         * set the unused slots stay null.
         */
        private OptionsBean options;

        public String getId() {
            return id;
        }

        public String getMid() {
            return mid;
        }

        public String getType() {
            return type;
        }

        public String getVid() {
            return vid;
        }

        public Object getEditors() {
            return editors;
        }

        public String getAnswer() {
            return answer;
        }

        public String getTip() {
            return tip;
        }

        public String getDescription() {
            return description;
        }

        public String getAdminadd() {
            return adminadd;
        }

        public String getAdminedit() {
            return adminedit;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public String getQuestion() {
            return question;
        }

        public String getHard() {
            return hard;
        }

        public String getIsdel() {
            return isdel;
        }

        public int getCredits() {
            return credits;
        }

        public Object getExamid() {
            return examid;
        }

        public String getExamorder() {
            return examorder;
        }

        public String getSource() {
            return source;
        }

        public String getWord_content() {
            return word_content;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCid() {
            return cid;
        }

        public String getSid() {
            return sid;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setEditors(Object editors) {
            this.editors = editors;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAdminadd(String adminadd) {
            this.adminadd = adminadd;
        }

        public void setAdminedit(String adminedit) {
            this.adminedit = adminedit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setHard(String hard) {
            this.hard = hard;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setExamid(Object examid) {
            this.examid = examid;
        }

        public void setExamorder(String examorder) {
            this.examorder = examorder;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setWord_content(String word_content) {
            this.word_content = word_content;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setOptions(OptionsBean options) {
            this.options = options;
        }

        /**
         * The single-capital field names mirror the letters used in answer, so a letter maps to
         * its text through the matching getter, e.g. 'B' to getB().
         */
        public static class OptionsBean {
            /**
             * A : 注意力、注意的分配、注意力是否稳定
             * B : 动觉能力、空间能力、视觉能力
             * C : 认识过程、人格、情感与意志
             * D : 智力、感觉能力、反应能力
             */

            private String A;
            private String B;
            private String C;
            private String D;

            public String getA() {
                return A;
            }

            public String getB() {
                return B;
            }

            public String getC() {
                return C;
            }

            public String getD() {
                return D;
            }

            public void setA(String A) {
                this.A = A;
            }

            public void setB(String B) {
                this.B = B;
            }

            public void setC(String C) {
                this.C = C;
            }

            public void setD(String D) {
                this.D = D;
            }
        }
    }
}
