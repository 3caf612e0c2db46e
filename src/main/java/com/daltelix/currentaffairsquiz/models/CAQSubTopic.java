/*
 * Describes one subtopic, created either directly by name with status "active" and an empty sheet
 * id, or from a JSON object's "name", "status" and "sheet_id" keys. Questions and sync date are
 * attached later through the setters.
 */
package com.daltelix.currentaffairsquiz.models;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CAQSubTopic {
    private String name;
    private String status;
    private String sheetId;
    /**
     * Starts as an empty list, so getQuestions returns null only if setQuestions was passed null.
     */
    private ArrayList<CAQQuestion> questions = new ArrayList<>();
    private Date syncDate;

    public CAQSubTopic(String name) {
        this.name = name;
        this.status = "active";
        this.sheetId = "";
    }

    public CAQSubTopic(JSONObject obj) throws JSONException {
        name = obj.getString("name");
        status = obj.getString("status");
        sheetId = obj.getString("sheet_id");
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSheetId() {
        return sheetId;
    }

    public ArrayList<CAQQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<CAQQuestion> questions) {
        this.questions = questions;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

}
