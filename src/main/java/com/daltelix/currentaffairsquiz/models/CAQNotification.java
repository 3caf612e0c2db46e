/*
 * Holds one notification parsed from a table-style JSON row. The row's "c" array holds cells in a
 * fixed order, and each cell's "v" string fills one field by position. The setters let callers
 * overwrite any field afterwards.
 */
package com.daltelix.currentaffairsquiz.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAQNotification {

    private String notifyTitle;    // 0
    private String notifyContent;      // 1
    private String notifyDates;        // 2
    private String notifyLinks;        // 3
    /**
     * This field and the two below come from cells 4, 5 and 6, in that order.
     */
    private String linkText;
    private String notificationUrl;
    private String notifyStatus;

    /**
     * The row needs at least seven cells, each with a "v" entry. A shorter row or a missing value
     * throws JSONException, so no half-filled notification is returned.
     */
    public CAQNotification(JSONObject obj) throws JSONException {
        // Cells are read by index, so if the source columns are reordered, values land in the
        // wrong fields without any error.
        JSONArray jArr = obj.getJSONArray("c");
        notifyTitle = jArr.getJSONObject(0).getString("v");
        notifyContent = jArr.getJSONObject(1).getString("v");
        notifyDates = jArr.getJSONObject(2).getString("v");
        notifyLinks = jArr.getJSONObject(3).getString("v");
        linkText =  jArr.getJSONObject(4).getString("v");
        notificationUrl =  jArr.getJSONObject(5).getString("v");
        // Status is kept as the raw string; nothing in this class filters on it.
        notifyStatus = jArr.getJSONObject(6).getString("v");


    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getNotifyDates() {
        return notifyDates;
    }

    public void setNotifyDates(String notifyDates) {
        this.notifyDates = notifyDates;
    }

    public String getNotifyLinks() {
        return notifyLinks;
    }

    public void setNotifyLinks(String notifyLinks) {
        this.notifyLinks = notifyLinks;
    }

    public String getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(String notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }
}
