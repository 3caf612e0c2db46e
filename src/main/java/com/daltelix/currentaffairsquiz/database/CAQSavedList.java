package com.daltelix.currentaffairsquiz.database;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A named favourites list; its questions are loaded with it.
 */
@DatabaseTable(tableName = "saved_lists")
public class CAQSavedList {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String listName;

    @ForeignCollectionField(eager = true)
    private ForeignCollection<CAQSavedQn> qns;

    // Needed by ORMLite to build rows it reads.
    CAQSavedList() {
    }

    public CAQSavedList(String listName) {
        this.listName = listName;
    }

    public String getListName() {
        return listName;
    }

    public ForeignCollection<CAQSavedQn> getQns() {
        return qns;
    }
}
