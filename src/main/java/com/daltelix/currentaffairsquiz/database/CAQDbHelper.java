/*
 * Opens the saved_qns.db SQLite database through ORMLite; the database holds one table for saved
 * lists and one for saved questions. The constructor forces the database open, so the tables are
 * created as soon as the helper is built. DAOs for both tables are created lazily and cached until
 * close.
 */
package com.daltelix.currentaffairsquiz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class CAQDbHelper extends OrmLiteSqliteOpenHelper {
    private static final int DB_VERSION = 1;
    public static final String DB_NAME = "saved_qns.db";

    public CAQDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CAQSavedList.class);
            // A failure is only printed, which can leave the database without one or both tables.
            TableUtils.createTable(connectionSource, CAQSavedQn.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CAQSavedList.class);
            TableUtils.createTableIfNotExists(connectionSource, CAQSavedQn.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // member variables for each of the DAO objects used to access the tables in our database
    private Dao<CAQSavedList, Integer> mSavedListDao = null;
    public Dao<CAQSavedList, Integer> getSavedListDao()
            throws android.database.SQLException, SQLException {
        if (mSavedListDao == null) {
            mSavedListDao = getDao(CAQSavedList.class);
        }

        return mSavedListDao;
    }

    private Dao<CAQSavedQn, Integer> mSavedQnDao = null;
    public Dao<CAQSavedQn, Integer> getSavedQnDao()
            throws android.database.SQLException, SQLException {
        if (mSavedQnDao == null) {
            mSavedQnDao = getDao(CAQSavedQn.class);
        }

        return mSavedQnDao;
    }

    @Override
    public void close() {
        // Clearing the cached DAOs means the getters ask ORMLite for new ones if the helper is
        // used again after closing.
        mSavedListDao = null;
        mSavedQnDao = null;
        super.close();
    }
}
