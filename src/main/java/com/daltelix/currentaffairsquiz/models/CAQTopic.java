/*
 * Describes a topic and its active subtopics, parsed from a table-style JSON row whose third cell
 * holds the subtopic list as JSON text.
 */
package com.daltelix.currentaffairsquiz.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAQTopic {
    private String name;
    private String status;
    private ArrayList<CAQSubTopic> subTopics = new ArrayList<>();

    public CAQTopic(String name) {
        this.name = name;
        this.status = "active";
    }

    public CAQTopic(JSONObject obj) throws JSONException {
        JSONArray jArr = obj.getJSONArray("c");
        name = jArr.getJSONObject(0).getString("v");
        status = jArr.getJSONObject(1).getString("v");

        subTopics.clear();
        // The cell value is a string that is parsed again as an array. Each element is itself a
        // JSON string, parsed once more into an object.
        JSONArray subTopicsArray = new JSONArray(jArr.getJSONObject(2).getString("v"));
        for (int i = 0; i < subTopicsArray.length(); i++) {
            JSONObject subTopicObj = new JSONObject(subTopicsArray.getString(i));
            CAQSubTopic subTopic = new CAQSubTopic(subTopicObj);
            // Only subtopics whose status equals "active", ignoring case, are kept. Others are
            // dropped, so positions here can differ from the source array.
            if (subTopic.getStatus() != null && subTopic.getStatus().equalsIgnoreCase("active")) {
                subTopics.add(subTopic);
            }
        }
    }

    public String getName() {
        return name;
    }

    public ArrayList<CAQSubTopic> getSubTopics() {
        return subTopics;
    }

    public String getStatus() {
        return status;
    }

}
