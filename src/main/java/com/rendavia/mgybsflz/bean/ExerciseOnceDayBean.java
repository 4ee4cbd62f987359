/*
 * Gson-filled list of questions; null when the reply has no exercises key.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 每日一练的题目
 */
public class ExerciseOnceDayBean {
    private List<QuestionBean> exercises;

    public List<QuestionBean> getExercises() {
        return exercises;
    }
}
