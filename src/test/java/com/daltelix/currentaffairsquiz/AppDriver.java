package com.daltelix.currentaffairsquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.bookmarks.intermediate.CAQBookmarkDetailActivity;
import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksActivity;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does under Robolectric: starts the stand-in sheet server on the port the
 * settings name, waits for fetched data, taps list rows and reads what a screen shows.
 */
public class AppDriver {

    private static Process sheetServer;

    /** Starts stubs/sheets/SheetServer.java unless a server already answers on the settings' port. */
    public static synchronized void ensureSheetServer() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.sheet_server_url));
        if (listening(url)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        sheetServer = new ProcessBuilder(java, "stubs/sheets/SheetServer.java", String.valueOf(url.getPort()))
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(sheetServer::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!listening(url) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertTrue("sheet server did not start", listening(url));
    }

    private static boolean listening(URL url) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort()), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Runs what the main looper has due, such as a list's layout after its data changed. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog showing last. */
    public static void pressDialogButton(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Taps the row at the position, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A question row as the sheets send it. */
    public static CAQQuestion question(String text, String answer) throws Exception {
        JSONArray cells = new JSONArray();
        for (String cell : new String[]{text, text + " A", text + " B", text + " C", text + " D", answer, "active"}) {
            cells.put(new JSONObject().put("v", cell));
        }
        return new CAQQuestion(new JSONObject().put("c", cells));
    }

    /** Saves count questions, answered A, into a new favourites list with the name. */
    public static void saveList(String name, int count) throws Exception {
        CAQDataManager data = CAQDataManager.getInstance();
        data.setContext(RuntimeEnvironment.getApplication());
        data.bookmarkQnWithListName(name, question(name + " question 1", "A"));
        List<CAQSavedList> lists = data.getSavedQnLists();
        CAQSavedList list = lists.get(lists.size() - 1);
        for (int i = 2; i <= count; i++) {
            data.bookmarkQn(question(name + " question " + i, "A"), list);
        }
    }

    /** Opens the favourites tab and taps the saved list at the position. */
    public static CAQBookmarkDetailActivity openDetail(int position) {
        CAQBookmarksActivity favourites = Robolectric.buildActivity(CAQBookmarksActivity.class).setup().get();
        tapRow((RecyclerView) favourites.findViewById(R.id.bookmarks_list_view), position);
        return next(favourites, CAQBookmarkDetailActivity.class);
    }

    /** Runs the steps while the stand-in server lacks the sheet. */
    public static void withoutSheet(String sheetId, Callable<Void> steps) throws Exception {
        File sheet = new File("stubs/sheets/data/" + sheetId + ".tsv");
        File aside = new File("target/" + sheetId + ".tsv");
        assertTrue(sheet.renameTo(aside));
        try {
            steps.call();
        } finally {
            assertTrue(aside.renameTo(sheet));
        }
    }
}
