/*
 * Holds a quote with its author and status. It is built from explicit values, from a table-style
 * JSON row whose first three "c" cells give quote, author and status, or through newQuote as a
 * built-in default.
 */
package com.daltelix.currentaffairsquiz.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAQQuote {
    private String quote;
    private String author;
    private String status;

    public CAQQuote(String quote, String author, String status) {
        this.quote = quote;
        this.author = author;
        this.status = status;
    }

    /**
     * Private, so the only no-argument route is newQuote, which fills every field.
     */
    private CAQQuote() {
    }

    public static CAQQuote newQuote() {
        CAQQuote newQuote = new CAQQuote();
        newQuote.quote = "Your best teacher is your last mistake.";
        newQuote.author = "APJ";
        newQuote.status = "active";
        return newQuote;
    }

    /**
     * A row with fewer than three cells throws JSONException.
     */
    public CAQQuote(JSONObject obj) throws JSONException {
        JSONArray jArr = obj.getJSONArray("c");
        quote = jArr.getJSONObject(0).getString("v");
        author = jArr.getJSONObject(1).getString("v");
        status = jArr.getJSONObject(2).getString("v");

    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }

    public String getStatus() {
        return status;
    }

}
