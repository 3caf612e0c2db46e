/*
 * Shows the questions of the saved list selected in CAQDataManager. A search box filters them, and
 * each row has a control that removes its question after confirmation. Two lists back the adapter:
 * dataSource holds every question of the list, and filteredArray holds the current search hits.
 * The adapter points at one or the other. An interstitial ad is loaded at start and, when ready,
 * is shown on the way out before the screen closes.
 */
package com.daltelix.currentaffairsquiz.bookmarks.details;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.database.CAQSavedList;
import com.daltelix.currentaffairsquiz.database.CAQSavedQn;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.utility.CAQUtility;

import java.util.ArrayList;
import java.util.Collection;

public class CAQSavedQuestionsActivity extends CAQBaseActivity {

    private RecyclerView recyclerView;
    private CAQSavedQuestionsAdapter savedQuestionsAdapter;
    private TextView topicTV;
    private TextView subTopicTV;
    private EditText searchText;
    private ImageView favImg;

    /**
     * The adapter holds a reference to whichever of these lists it was given, not a copy, so edits
     * to them appear at the next notifyDataSetChanged.
     */
    private ArrayList<CAQSavedQn> filteredArray = new ArrayList<>();
    private ArrayList<CAQSavedQn> dataSource = new ArrayList<>();
    private InterstitialAd mInterstitialAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqsavedquestions;
    }

    /**
     * performSearch relies on the adapter that populateList creates here.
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

        recyclerView = findViewById(R.id.saved_qn_ans_list);
        topicTV = findViewById(R.id.topic_tv);
        subTopicTV = findViewById(R.id.sub_topic_tv);
        searchText = findViewById(R.id.search_field);
        favImg = findViewById(R.id.fav_img);
    }

    private void populateTexts() {
        CAQDataManager model = CAQDataManager.getInstance();
        // A topic and a sub-topic must already be selected in the data manager; their names head
        // the screen.
        topicTV.setText(model.getSelectedTopic().getName());
        subTopicTV.setText(model.getSelectedSubTopic().getName());
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every change to the text, including deletions.
                performSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Empty text shows all of dataSource. Otherwise it keeps questions whose text contains the
     * search string, ignoring case, so "capital" matches "What is the Capital of…". Hits are
     * copied into filteredArray, which is cleared first so old results do not linger.
     */
    private void performSearch() {
        final String searchString = searchText.getText().toString();
        if (searchString.length() == 0) {
            savedQuestionsAdapter.setQuestions(dataSource);
            savedQuestionsAdapter.notifyDataSetChanged();
        } else {
            CAQUtility.Predicate<CAQSavedQn> filter = new CAQUtility.Predicate<CAQSavedQn>() {
                @Override
                public boolean apply(CAQSavedQn input) {
                    // Both sides are lowercased with the default locale. Only the question text is
                    // searched, not answers or options.
                    return input.getQuestion().toLowerCase().contains(searchString.toLowerCase());
                }
            };

            Collection<CAQSavedQn> filteredQs = CAQUtility.filter(dataSource, filter);
            filteredArray.clear();
            filteredArray.addAll(filteredQs);
            savedQuestionsAdapter.setQuestions(filteredArray);
            savedQuestionsAdapter.notifyDataSetChanged();
        }
    }

    private void initializeInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void populateList() {
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        savedQuestionsAdapter = new CAQSavedQuestionsAdapter();
        // Both lists are cleared before filling so they hold only the currently selected list.
        dataSource.clear();
        filteredArray.clear();

        CAQSavedList savedList = CAQDataManager.getInstance().getSelectedSavedList();
        setTitle(savedList.getListName());

        dataSource.addAll(savedList.getQns());
        // filteredArray starts as a full copy, matching the empty search box.
        filteredArray.addAll(dataSource);

        savedQuestionsAdapter.setQuestions(dataSource);
        savedQuestionsAdapter.setListener(new CAQRemoveButtonClickListener() {
            @Override
            public void removeBtnAction(CAQSavedQn qn) {
               showRemovalConfirmation(qn);
            }
        });

        recyclerView.setAdapter(savedQuestionsAdapter);
    }

    /**
     * Only YES deletes the question. NO, Back or a tap outside the cancelable dialog just dismiss
     * it.
     */
    private void showRemovalConfirmation(final CAQSavedQn qn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You are about to remove the question from Bookmarks. Do you want to Continue?")
                .setCancelable(true)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        removeSavedQn(qn);
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Deletes the question from the data manager first, then from both local lists. remove(Object)
     * drops only the first equal element. performSearch then rebuilds the visible list and its
     * numbering for the current search text.
     */
    private void removeSavedQn(CAQSavedQn qn) {
        CAQDataManager.getInstance().deleteSavedQn(qn);
        if(dataSource.contains(qn)) {
            dataSource.remove(qn);
        }
        if(filteredArray.contains(qn)) {
            filteredArray.remove(qn);
        }
        performSearch();
    }

    /**
     * Emptying the field also fires the watcher's search, which shows all of dataSource.
     */
    private void clearSearch() {
        searchText.setText("");
        savedQuestionsAdapter.setQuestions(dataSource);
        savedQuestionsAdapter.notifyDataSetChanged();
    }

    /**
     * The first Back clears a non-empty search and stays on the screen. The next Back shows the
     * interstitial if it is loaded and finishes once the ad closes or fails. With no loaded ad,
     * the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if(searchText.getText().toString().length() > 0) {
            clearSearch();
        } else if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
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
        } else{
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            popBack();
        }
    }

    private void popBack(){
        finish();
    }
}
