/*
 * Shows the questions of the currently selected sub-topic in a list, each with its correct answer,
 * and filters that list as the user types in a search field. The base activity drives setup
 * through overridden hooks: one binds the views, one wires the clicks, and resumeOnCreateFunctions
 * fills the header, builds the list and starts loading an interstitial ad. Questions come from the
 * shared data manager singleton. The adapter reports bookmark and report taps back here: a
 * bookmark is saved to a list the user picks or creates in dialogs, and a report opens an email
 * draft. Back first clears an active search, then may show the loaded interstitial before
 * finishing.
 */
package com.daltelix.currentaffairsquiz.studymaterial.material;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.utility.CAQUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class CAQStudyMaterialActivity extends CAQBaseActivity {

    private RecyclerView recyclerView;
    private CAQStudyMaterialAdapter studyMaterialAdapter;
    private TextView topicTV, subTopicTV;
    private InterstitialAd mInterstitialAd;
    private EditText searchET;
    /**
     * Reused buffer for search results, cleared and refilled on each non-empty query; the adapter
     * keeps a reference to this same list, not a copy.
     */
    private ArrayList<CAQQuestion> filteredArray = new ArrayList<>();
    /**
     * Full question list for the sub-topic; it stays empty when the data manager has no sub-topic
     * or no questions, so the list shows no rows.
     */
    private ArrayList<CAQQuestion> dataSource = new ArrayList<>();
    private ImageView favImg;
    /**
     * Toggled by the heart icon; it only switches the drawable and is kept nowhere but this field.
     */
    private Boolean favorite=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqstudymaterial;
    }

    /**
     * Relies on bindViews having set the text views and the RecyclerView; populateList creates the
     * adapter that performSearch and clearSearch later use.
     */
    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        populateTexts();
        populateList();
        initializeInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchAd();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.qn_ans_list);
        topicTV = findViewById(R.id.topic_tv);
        subTopicTV = findViewById(R.id.sub_topic_tv);
        searchET = findViewById(R.id.search_field);
        favImg = findViewById(R.id.fav_img);
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        favImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favAction();
            }
        });
        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every edit, deletions included, so erasing the text restores the full
                // list.
                performSearch();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Does a case-insensitive substring match on the question text only; e.g. typing "GDP" keeps
     * "What is gdp growth?" and drops questions without it. An empty query skips filtering and
     * hands the adapter dataSource itself.
     */
    private void performSearch() {
       final String searchString = searchET.getText().toString();
       if (searchString.length() == 0) {
           studyMaterialAdapter.setQuestions(dataSource);
           studyMaterialAdapter.notifyDataSetChanged();
       } else {
           CAQUtility.Predicate<CAQQuestion> predicate = new CAQUtility.Predicate<CAQQuestion>() {
               @Override
               public boolean apply(CAQQuestion input) {
                   return input.getQuestion().toLowerCase().contains(searchString.toLowerCase());
               }
           };
           // Results are copied into filteredArray so the adapter always gets the same list object
           // for search results.
           Collection<CAQQuestion> filteredCollection = CAQUtility.filter(dataSource, predicate);
           filteredArray.clear();
           filteredArray.addAll(filteredCollection);
           studyMaterialAdapter.setQuestions(filteredArray);
           studyMaterialAdapter.notifyDataSetChanged();
       }
    }

    /**
     * Starts loading early so an ad may be ready by back time; onBackPressed shows it only when
     * isLoaded is true.
     */
    private void initializeInterstitialAd() {
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requires the data manager to hold both a selected topic and sub-topic; their names fill the
     * header.
     */
    private void populateTexts() {
        CAQDataManager dataManager = CAQDataManager.getInstance();
        topicTV.setText(dataManager.getSelectedTopic().getName());
        subTopicTV.setText(dataManager.getSelectedSubTopic().getName());
    }

    /**
     * Gives the adapter the full list before attaching it, so getItemCount has a list to size, and
     * routes row taps to the bookmark dialogs and the report email.
     */
    private void populateList() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        studyMaterialAdapter = new CAQStudyMaterialAdapter();
        if (CAQDataManager.getInstance().getSelectedSubTopic() != null && CAQDataManager.getInstance().getSelectedSubTopic().getQuestions() != null) {
            dataSource = CAQDataManager.getInstance().getSelectedSubTopic().getQuestions();
        }
        filteredArray.addAll(dataSource);
        studyMaterialAdapter.setQuestions(dataSource);
        studyMaterialAdapter.setListener(new CAQBookmarkButtonClickListener() {
            @Override
            public void bookmarkBtnAction(CAQQuestion question) {
                showOrCreateList(question);
            }
            @Override
            public void reportBtnAction(CAQQuestion question) {
                reportQuestion(question);
            }
        });
        recyclerView.setAdapter(studyMaterialAdapter);
    }

    /**
     * Builds an email with a subject of the question text followed by the topic and sub-topic
     * names, e.g. "Who won?(Sports,Cricket)" with no spaces added. ACTION_SENDTO with a mailto URI
     * targets email apps; if no app resolves, nothing happens.
     */
    private void reportQuestion(CAQQuestion question) {
        CAQDataManager dataManager = CAQDataManager.getInstance();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, question.getQuestion()+"("+
                dataManager.getSelectedTopic().getName()+","+
                dataManager.getSelectedSubTopic().getName()+")");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Lists "Create New List" first, then each saved list by name; e.g. tapping the third row
     * (which = 2) picks lists.get(1), the second saved list. If loading the saved lists throws
     * SQLException, only a stack trace is printed and no dialog appears.
     */
    private void showOrCreateList(final CAQQuestion question) {
        try {
            final ArrayList<CAQSavedList> lists = CAQDataManager.getInstance().getSavedQnLists();
            ArrayList<String> listNames = new ArrayList<>();
            listNames.add("Create New List");
            for (CAQSavedList list: lists) {
                listNames.add(list.getListName());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select List");
            builder.setItems(listNames.toArray(new CharSequence[listNames.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismissed before acting, so the new-list prompt replaces the picker rather
                    // than opening over it.
                    dialog.dismiss();
                    if (which == 0) {
                        createNewList(question);
                    } else {
                        // Item 0 is "Create New List", so saved lists are shifted by one
                        CAQSavedList selectedList = lists.get(which-1);
                        bookmarkQn(question, selectedList);
                    }
                }
            });
            builder.show();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts for a list name. setCancelable(false) keeps back presses and outside taps from
     * closing it, so only OK or Cancel can. An empty name shows a toast and saves nothing.
     */
    private void createNewList(final CAQQuestion question) {
        LayoutInflater li = LayoutInflater.from(this);
        final View promptsView = li.inflate(R.layout.prompt_caqnewlist, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = promptsView
                .findViewById(R.id.editTextDialogUserInput);

        alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String listName = userInput.getText().toString();
                        if (listName.length() == 0) {
                            showListToast("Please try with valid list name.");
                        } else {
                            addNewListToDb(listName, question);
                        }
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void showListToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the typed name and the question to the data manager in one call; unlike bookmarkQn,
     * this path shows no confirmation toast.
     */
    private void addNewListToDb(String listTitle, CAQQuestion question) {
        CAQDataManager dataManager = CAQDataManager.getInstance();
        dataManager.bookmarkQnWithListName(listTitle, question);
    }

    /**
     * The toast appears only when the data manager call returns without SQLException; on failure
     * the trace is printed and the user sees nothing.
     */
    private void bookmarkQn(CAQQuestion question, CAQSavedList list) {
        CAQDataManager dataManager = CAQDataManager.getInstance();
        try {
            dataManager.bookmarkQn(question, list);
            showListToast("Added to favourites");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting empty text fires onTextChanged, which already restores dataSource through
     * performSearch; the explicit reset here repeats that and also empties filteredArray.
     */
    private void clearSearch() {
        searchET.setText("");
        filteredArray.clear();
        studyMaterialAdapter.setQuestions(dataSource);
        studyMaterialAdapter.notifyDataSetChanged();
    }

    /**
     * Back works in three steps: a non-empty search is cleared and the screen stays; otherwise a
     * loaded interstitial is shown and the activity finishes once the ad closes; otherwise it
     * finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (searchET.getText().toString().length() > 0) {
            clearSearch();
        } else if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Without this listener the activity would stay open after the ad is dismissed,
            // because only these callbacks call popBack on the ad path.
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    popBack();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    popBack();
                }
            });
        } else {
            popBack();
        }
    }

    private void popBack() {
        finish();
    }

    /**
     * Flips the flag and swaps the icon, red when set and white when not; starting from false, the
     * first tap shows red.
     */
    private void favAction(){
        favorite=!favorite;
        if(favorite){
            favImg.setImageResource(R.drawable.ic_fav_red);
        }else{
            favImg.setImageResource(R.drawable.ic_fav_white);
        }
    }
}
