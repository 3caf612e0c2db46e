/*
 * Models one multiple-choice question with four options, a correct answer, the player's chosen
 * answer and a bookmark flag. It is built either from a saved database record or from a
 * table-style JSON row whose "c" cells are read by position. The chosen answer and bookmark change
 * during play and are read back when a quiz is scored.
 */
package com.daltelix.currentaffairsquiz.models;

import com.daltelix.currentaffairsquiz.database.CAQSavedQn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAQQuestion {
    private String question;
    private String answer;

    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String status;
    /**
     * Stays null for JSON-built questions until set, but starts empty for saved ones.
     * CAQQuiz.calculateScore treats both as unanswered.
     */
    private String chosenAnswer;
    private boolean bookmarkedQn = false;

    /**
     * Status is not read from the saved record but fixed to "active". The chosen answer starts
     * empty, so the question counts as unanswered.
     */
    public CAQQuestion(CAQSavedQn savedQn) {
        this.answer = savedQn.getAnswer();
        this.question = savedQn.getQuestion();
        this.optionA = savedQn.getOptionA();
        this.optionB = savedQn.getOptionB();
        this.optionC = savedQn.getOptionC();
        this.optionD = savedQn.getOptionD();
        this.status = "active";
        chosenAnswer = "";
    }

    /**
     * The cell order is question, options A to D, answer and status at indices 0 to 6. A row with
     * fewer cells throws JSONException.
     */
    public CAQQuestion(JSONObject obj) throws JSONException {
        JSONArray jArr = obj.getJSONArray("c");
        question = jArr.getJSONObject(0).getString("v");
        optionA = jArr.getJSONObject(1).getString("v");
        optionB = jArr.getJSONObject(2).getString("v");
        optionC = jArr.getJSONObject(3).getString("v");
        optionD = jArr.getJSONObject(4).getString("v");
        answer = jArr.getJSONObject(5).getString("v");
        status = jArr.getJSONObject(6).getString("v");
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getChosenAnswer() {
        return chosenAnswer;
    }

    public void setChosenAnswer(String myAnswer) {
        this.chosenAnswer = myAnswer;
    }

    public String getStatus() {
        return status;
    }

    public boolean isBookmarkedQn() {
        return bookmarkedQn;
    }

    public void setBookmarkedQn(boolean value) {
        bookmarkedQn = value;
    }
}
