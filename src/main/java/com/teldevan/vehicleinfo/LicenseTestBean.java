package com.teldevan.vehicleinfo;

/**
 * One licence test question with its three options, the right answer and the user's answer.
 * Answers are kept as option text, with "" meaning unanswered.
 */
public class LicenseTestBean {
    private String qImg;
    private String qQuestion;
    private String qOptionOne;
    private String qOptionTwo;
    private String qOptionThree;
    private String qAnswer;
    private String uAnswer;
    private int qid;

    /**
     * Arguments follow field order: image URL, question, three options, right answer, user answer,
     * position in the test.
     */
    public LicenseTestBean(String qImg, String qQuestion, String qOptionOne, String qOptionTwo, String qOptionThree, String qAnswer, String uAnswer, int qid) {
        this.qImg = qImg;
        this.qQuestion = qQuestion;
        this.qOptionOne = qOptionOne;
        this.qOptionTwo = qOptionTwo;
        this.qOptionThree = qOptionThree;
        this.qAnswer = qAnswer;
        this.uAnswer = uAnswer;
        this.qid = qid;
    }

    public String getqImg() {
        return qImg;
    }

    public String getqQuestion() {
        return qQuestion;
    }

    public String getqOptionOne() {
        return qOptionOne;
    }

    public String getqOptionTwo() {
        return qOptionTwo;
    }

    public String getqOptionThree() {
        return qOptionThree;
    }

    public String getqAnswer() {
        return qAnswer;
    }

    public String getuAnswer() {
        return uAnswer;
    }

    public void setuAnswer(String uAnswer) {
        this.uAnswer = uAnswer;
    }
}
