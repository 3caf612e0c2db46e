/*
 * Lives as one process-wide instance that every screen reaches through getInstance, and setContext
 * must be called before any fetch or database call because both read the context. Each sheet fetch
 * goes through fetchSheet: a worker thread downloads the server's JSON, a per-sheet parser keeps
 * only rows whose status is "active", and the result is posted to the main thread. Quote and
 * question fetches store what arrived before passing it on. Fetched questions, or a saved list's
 * questions, become the current quiz through the prepare methods, which read the selections, so
 * the screens must set those first.
 */
package com.daltelix.currentaffairsquiz.datamanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.database.CAQDbHelper;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;
import com.daltelix.currentaffairsquiz.database.CAQSavedQn;
import com.daltelix.currentaffairsquiz.models.CAQMapObject;
import com.daltelix.currentaffairsquiz.models.CAQNotification;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.models.CAQQuiz;
import com.daltelix.currentaffairsquiz.models.CAQQuote;
import com.daltelix.currentaffairsquiz.models.CAQSubTopic;
import com.daltelix.currentaffairsquiz.models.CAQTopic;
import com.j256.ormlite.stmt.DeleteBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Holds what the screens share: the current selections and quiz, the favourites database, and the
 * rows fetched from the spreadsheet server.
 */
public class CAQDataManager {

    /**
     * Called on the main thread with the active rows of a sheet, or on failure when the request or
     * its rows could not be read.
     */
    public interface CAQFetchCallback<T> {
        /**
         * items holds only the rows the parser kept, so it is empty when a sheet has no active
         * rows.
         */
        void onFetched(ArrayList<T> items);
        void onFailure();
    }

    /**
     * Builds the model for one row, or returns null to leave an inactive row out.
     */
    private interface CAQRowParser<T> {
        /**
         * A JSONException here fails the whole fetch, not just this row.
         */
        T parse(JSONObject row) throws JSONException;
    }

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from each
     * creating one.
     */
    private static CAQDataManager instance;

    /**
     * Used for the sheet resources and for opening the database; null until setContext is called.
     */
    private Context context;
    /**
     * Cached by getDbHelper and dropped when the context changes, so the next use opens a helper
     * on the new context.
     */
    private CAQDbHelper dbHelper;

    private CAQTopic selectedTopic;
    private CAQSubTopic selectedSubTopic;
    private CAQSavedList selectedSavedList;
    private CAQMapObject selectedMapObj;
    private int tabIndex;
    /**
     * Replaced by each prepare call and read by CAQQuizActivity when it opens.
     */
    private CAQQuiz currentQuiz;
    /**
     * Replaced as a whole by a successful fetchQuotes; while it is empty, getRandomQuote falls
     * back to the default quote.
     */
    private ArrayList<CAQQuote> quotes = new ArrayList<>();
    private Random random = new Random();

    public static synchronized CAQDataManager getInstance() {
        if (instance == null) {
            instance = new CAQDataManager();
        }
        return instance;
    }

    /**
     * Takes the application context; the database is opened on it when first needed.
     */
    public void setContext(Context context) {
        // Compares references, so passing the same context again keeps the open helper.
        if (this.context != context) {
            this.context = context;
            dbHelper = null;
        }
    }

    private CAQDbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new CAQDbHelper(context);
        }
        return dbHelper;
    }

    //region Selections

    public CAQTopic getSelectedTopic() {
        return selectedTopic;
    }

    public void setSelectedTopic(CAQTopic selectedTopic) {
        this.selectedTopic = selectedTopic;
    }

    public CAQSubTopic getSelectedSubTopic() {
        return selectedSubTopic;
    }

    public void setSelectedSubTopic(CAQSubTopic selectedSubTopic) {
        this.selectedSubTopic = selectedSubTopic;
    }

    public CAQSavedList getSelectedSavedList() {
        return selectedSavedList;
    }

    public void setSelectedSavedList(CAQSavedList selectedSavedList) {
        this.selectedSavedList = selectedSavedList;
    }

    public CAQMapObject getSelectedMapObj() {
        return selectedMapObj;
    }

    public void setSelectedMapObj(CAQMapObject selectedMapObj) {
        this.selectedMapObj = selectedMapObj;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public CAQQuiz getCurrentQuiz() {
        return currentQuiz;
    }

    //endregion

    //region Quiz

    /**
     * A quiz on the selected subtopic with the selected saved list's questions, none answered.
     */
    public void prepareQuizForSavedQuestionList() {
        ArrayList<CAQQuestion> questions = new ArrayList<>();
        // The collection is loaded eagerly with the list, so this loop reads rows already in
        // memory; selectedSavedList must be set before the call.
        for (CAQSavedQn savedQn : selectedSavedList.getQns()) {
            questions.add(new CAQQuestion(savedQn));
        }
        startQuiz(questions);
    }

    /**
     * A quiz on the selected subtopic's fetched questions, with any earlier answers cleared.
     */
    public void prepareQuizForSelectedSubTopic() {
        // The copy gives the quiz its own list, but it holds the same question objects, so
        // clearing their answers here also clears them in the subtopic and each new quiz starts
        // blank.
        ArrayList<CAQQuestion> questions = new ArrayList<>(selectedSubTopic.getQuestions());
        for (CAQQuestion question : questions) {
            question.setChosenAnswer("");
        }
        startQuiz(questions);
    }

    private void startQuiz(ArrayList<CAQQuestion> questions) {
        // The quiz takes the selected subtopic, so setSelectedSubTopic must come before either
        // prepare call.
        currentQuiz = new CAQQuiz(selectedSubTopic);
        currentQuiz.setQuestions(questions);
    }

    //endregion

    //region Favourites

    public ArrayList<CAQSavedList> getSavedQnLists() throws SQLException {
        // Each returned list's questions arrive with it, because its collection is eager.
        return new ArrayList<>(getDbHelper().getSavedListDao().queryForAll());
    }

    public void bookmarkQn(CAQQuestion question, CAQSavedList list) throws SQLException {
        // Unlike bookmarkQnWithListName, this passes a database failure on to the caller.
        getDbHelper().getSavedQnDao().create(new CAQSavedQn(question, list));
    }

    /**
     * Creates a new list under the name and saves the question into it.
     */
    public void bookmarkQnWithListName(String listName, CAQQuestion question) {
        try {
            CAQSavedList list = new CAQSavedList(listName);
            // create fills in the list's generated id, which the saved question then stores in
            // list_id, so the list must be created first; on failure nothing is saved and the
            // exception is only printed.
            getDbHelper().getSavedListDao().create(list);
            bookmarkQn(question, list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the question from the selected list it was shown from; the list's collection deletes
     * its row, so the list's count stays current for the screens still holding it.
     */
    public void deleteSavedQn(CAQSavedQn qn) {
        selectedSavedList.getQns().remove(qn);
    }

    /**
     * Deletes the list's questions, then the list.
     */
    public void deleteList(CAQSavedList savedList) {
        try {
            DeleteBuilder<CAQSavedQn, Integer> deleteBuilder = getDbHelper().getSavedQnDao().deleteBuilder();
            // Matching on the list object compares its id with list_id. The questions go first so
            // no row is left pointing at a removed list; if this step throws, the list is kept.
            deleteBuilder.where().eq(CAQSavedQn.LIST_FIELD, savedList);
            deleteBuilder.delete();
            getDbHelper().getSavedListDao().delete(savedList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Sheets

    /**
     * A random active quote of those fetched, or the default quote while none has been fetched.
     */
    public CAQQuote getRandomQuote() {
        if (quotes.isEmpty()) {
            return CAQQuote.newQuote();
        }
        // nextInt(size) gives an index from 0 to size - 1; with 3 quotes it picks 0, 1 or 2.
        return quotes.get(random.nextInt(quotes.size()));
    }

    public void fetchQuotes(final CAQFetchCallback<CAQQuote> callback) {
        // Wraps the caller's callback so a successful fetch is cached before the caller sees it; a
        // failure leaves the earlier quotes in place.
        fetchSheet(context.getString(R.string.quotes_sheet_id), new CAQRowParser<CAQQuote>() {
            @Override
            public CAQQuote parse(JSONObject row) throws JSONException {
                CAQQuote quote = new CAQQuote(row);
                return isActive(quote.getStatus()) ? quote : null;
            }
        }, new CAQFetchCallback<CAQQuote>() {
            @Override
            public void onFetched(ArrayList<CAQQuote> items) {
                // Runs on the main thread, so getRandomQuote reads the new list from then on.
                quotes = items;
                callback.onFetched(items);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void fetchTopics(CAQFetchCallback<CAQTopic> callback) {
        fetchSheet(context.getString(R.string.topics_sheet_id), new CAQRowParser<CAQTopic>() {
            @Override
            public CAQTopic parse(JSONObject row) throws JSONException {
                CAQTopic topic = new CAQTopic(row);
                return isActive(topic.getStatus()) ? topic : null;
            }
        }, callback);
    }

    /**
     * Fetches the subtopic's active questions from its own sheet into the subtopic.
     */
    public void fetchQuestions(final CAQSubTopic subTopic, final CAQFetchCallback<CAQQuestion> callback) {
        // Each subtopic carries its own sheet id, unlike the other sheets, whose ids come from
        // string resources.
        fetchSheet(subTopic.getSheetId(), new CAQRowParser<CAQQuestion>() {
            @Override
            public CAQQuestion parse(JSONObject row) throws JSONException {
                CAQQuestion question = new CAQQuestion(row);
                return isActive(question.getStatus()) ? question : null;
            }
        }, new CAQFetchCallback<CAQQuestion>() {
            @Override
            public void onFetched(ArrayList<CAQQuestion> items) {
                // The questions and sync date are stored on the subtopic before the caller's
                // callback, so prepareQuizForSelectedSubTopic finds them there.
                subTopic.setQuestions(items);
                subTopic.setSyncDate(new Date());
                callback.onFetched(items);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void fetchNotifications(CAQFetchCallback<CAQNotification> callback) {
        fetchSheet(context.getString(R.string.notifications_sheet_id), new CAQRowParser<CAQNotification>() {
            @Override
            public CAQNotification parse(JSONObject row) throws JSONException {
                CAQNotification notification = new CAQNotification(row);
                // Notifications are filtered on their notify status field, not the status field
                // the other models use.
                return isActive(notification.getNotifyStatus()) ? notification : null;
            }
        }, callback);
    }

    private static boolean isActive(String status) {
        // Putting the constant first makes a null status count as inactive; case is ignored, so
        // "Active" and "ACTIVE" both match.
        return "active".equalsIgnoreCase(status);
    }

    /**
     * Reads the sheet's rows off the main thread and hands the parsed models back on it.
     */
    private <T> void fetchSheet(String sheetId, final CAQRowParser<T> parser, final CAQFetchCallback<T> callback) {
        // The sheet id is appended with no separator, so the server URL resource must end where
        // the id begins.
        final String address = context.getString(R.string.sheet_server_url) + sheetId;
        // Bound to the main looper, so the callbacks run on the UI thread although the download
        // runs on a worker.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<T> items = new ArrayList<>();
                boolean failed = false;
                try {
                    // Expects a JSON object whose "table" object holds a "rows" array; a missing
                    // key throws JSONException, which is reported as a failure.
                    JSONArray rows = new JSONObject(readUrl(address)).getJSONObject("table").getJSONArray("rows");
                    for (int i = 0; i < rows.length(); i++) {
                        // A null from the parser marks an inactive row, which is dropped; a row
                        // that fails to parse discards the whole batch.
                        T item = parser.parse(rows.getJSONObject(i));
                        if (item != null) {
                            items.add(item);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    failed = true;
                }
                // failed is assigned twice, so the inner Runnable cannot capture it; this final
                // copy carries its value into the posted task.
                final boolean failure = failed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For any fetch that reaches this point, exactly one callback runs.
                        if (failure) {
                            callback.onFailure();
                        } else {
                            callback.onFetched(items);
                        }
                    }
                });
            }
        }).start();
    }

    private static String readUrl(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // A connect or read that stalls for 10 seconds throws, and fetchSheet reports it as a
        // failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, including other 2xx codes, is turned into an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Sheet request failed with HTTP " + connection.getResponseCode());
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so '\n' puts the separators back; the trailing
                // newline does not affect the JSON parse.
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } finally {
            // Runs whether the read succeeds or throws, so the connection is released in both
            // cases.
            connection.disconnect();
        }
    }

    //endregion
}
