/*
 * Holds one quiz run for a subtopic and scores it. The constructor takes only the subtopic's name
 * and sets default marks and duration. The question list must be supplied with setQuestions before
 * calculateScore, which walks the list, counts right and wrong answers from each question's chosen
 * answer and derives a score. Counts and score are reset on every calculation, so it can run again
 * after answers change.
 */
package com.daltelix.currentaffairsquiz.models;

import java.util.ArrayList;

public class CAQQuiz {
    private String quizId;
    private String topicId;
    private String topicName;
    private String subTopicId;
    private String subTopicName;
    private ArrayList<CAQQuestion> questions;
    private double successMark;
    private double failureMark;
    private long duration;
    private int failedQuestionCount;
    private int successQuestionCount;
    private double score;

    public CAQQuiz(CAQSubTopic subTopic) {
        this.subTopicName = subTopic.getName();
        // By default a right answer earns 3 marks and a wrong one loses 1; the duration defaults
        // to 36000.
        this.successMark = 3;
        this.failureMark = 1;
        this.duration = 10 * 60 * 60;
        this.failedQuestionCount = 0;
        this.successQuestionCount = 0;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getSubTopicId() {
        return subTopicId;
    }

    public void setSubTopicId(String subTopicId) {
        this.subTopicId = subTopicId;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public void setSubTopicName(String subTopicName) {
        this.subTopicName = subTopicName;
    }

    public ArrayList<CAQQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<CAQQuestion> questions) {
        this.questions = questions;
    }

    public double getSuccessMark() {
        return successMark;
    }

    public void setSuccessMark(double successMark) {
        this.successMark = successMark;
    }

    public double getFailureMark() {
        return failureMark;
    }

    public void setFailureMark(double failureMark) {
        this.failureMark = failureMark;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFailedQuestionCount() {
        return failedQuestionCount;
    }

    public void setFailedQuestionCount(int failedQuestionCount) {
        this.failedQuestionCount = failedQuestionCount;
    }

    public int getSuccessQuestionCount() {
        return successQuestionCount;
    }

    public void setSuccessQuestionCount(int successQuestionCount) {
        this.successQuestionCount = successQuestionCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Throws NullPointerException if questions was never set.
     */
    public void calculateScore() {
        clearScoreDetails();
        for (CAQQuestion question : questions) {
            // A question with a null or empty chosen answer is skipped and counts neither way, so
            // a blank answer costs nothing.
            if (question.getChosenAnswer() != null && question.getChosenAnswer().length() > 0) {
                // The comparison ignores case, so a chosen "b" matches an answer "B".
                if (question.getChosenAnswer().equalsIgnoreCase(question.getAnswer())) {
                    // Correct answer
                    successQuestionCount++;
                } else {
                    // wrong answer
                    failedQuestionCount++;
                }
            }
        }
        // The score is net marks expressed in right-answer units. With marks 3 and 1, 8 right and
        // 4 wrong give (24 - 4) / 3 = 6.67. The score goes negative when wrong answers outweigh
        // right ones; for example, 0 right and 3 wrong gives -1.
        score = (successQuestionCount * successMark - failedQuestionCount * failureMark) / successMark;
    }

    private void clearScoreDetails() {
        failedQuestionCount = 0;
        successQuestionCount = 0;
        score = 0;
    }

    /**
     * Counts only answered questions, and is valid only after calculateScore has run.
     */
    public int getAttendedQnCount() {
        return successQuestionCount + failedQuestionCount;
    }
}
