/*
 * Serves as the base for the app's screens: onCreate sets the layout from getLayoutId, then calls
 * bindViews, resumeOnCreateFunctions and handleClicks in that order, so subclasses find views
 * before using them. It also binds the shared top bar and quote area, shows and hides a loading
 * overlay that blocks touches, reports request failures as a toast, and loads a banner ad.
 * Subclasses override the hooks they need; the empty defaults do nothing.
 */
package com.daltelix.currentaffairsquiz.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuote;
import com.daltelix.currentaffairsquiz.notifications.CAQNotificationsActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class CAQBaseActivity extends AppCompatActivity {

    protected RelativeLayout loadingIndicatorContainer;
    protected AVLoadingIndicatorView loadingIndicator;

    protected ImageView shareImage;
    protected TextView titleTV;
    protected TextView subTitleTV;
    protected ImageView backImage;
    protected ImageView notificationImg;

    protected TextView quotesTV;
    protected TextView authorTV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CAQDataManager.getInstance().setContext(getApplicationContext());
        setContentView(getLayoutId());
        loadingIndicatorContainer = findViewById(R.id.loading_indicator_container);
        loadingIndicator = findViewById(R.id.loading_indicator);
        bindViews();
        resumeOnCreateFunctions();
        handleClicks();
    }

    /**
     * Throws unless a subclass overrides it, since onCreate needs a layout before anything else.
     */
    protected int getLayoutId() {
        throw new IllegalStateException("must be implemented in subclasses");
    }

    protected void resumeOnCreateFunctions() {

    }

    /**
     * Needs bindTopBar to have run first, as that sets titleTV and subTitleTV; for example
     * ("Quiz", "Week 3") shows the subtitle as "(Week 3)".
     */
    protected void updateTitleText(String title, String subTitle) {
        titleTV.setText(title);

        if (subTitle.isEmpty()) {
            subTitleTV.setText("");
        } else {
            subTitleTV.setText(String.format("(%s)", subTitle));
        }
    }

    protected void bindViews() {

    }

    /**
     * Each true flag makes its button INVISIBLE, so it still takes its space in the bar, and
     * leaves it without a click listener.
     */
    protected void bindTopBar(Boolean hideBack, Boolean hideShare, Boolean hideNotification) {
        titleTV = findViewById(R.id.title_tv);
        subTitleTV = findViewById(R.id.sub_title_tv);
        shareImage = findViewById(R.id.share_btn);
        backImage = findViewById(R.id.back_arrow);
        notificationImg = findViewById(R.id.not_btn);

        quotesTV = findViewById(R.id.quotes_tv);
        authorTV = findViewById(R.id.author_tv);

        if (hideBack) {
            backImage.setVisibility(View.INVISIBLE);
        } else {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftBtnAction();
                }
            });
        }

        if (hideShare) {
            shareImage.setVisibility(View.INVISIBLE);
        } else {
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightBtnAction();
                }
            });
        }

        if (hideNotification) {
            notificationImg.setVisibility(View.INVISIBLE);
        } else {
            notificationImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotificationActivity();
                }
            });
        }

        showRandomQuote();
    }

    protected void showRandomQuote() {
        // With no quote returned, the quote and author views keep whatever the layout gave them.
        CAQQuote quote = CAQDataManager.getInstance().getRandomQuote();
        if (quote != null) {
            quotesTV.setText(quote.getQuote());
            authorTV.setText(String.format("- %s", quote.getAuthor()));
        }
    }

    private void showNotificationActivity()
    {
        Intent notificationsIntent = new Intent(this, CAQNotificationsActivity.class);
        startActivity(notificationsIntent);
    }

    protected void handleClicks() {

    }

    /**
     * Runs on back-arrow taps and defaults to the normal back behaviour.
     */
    protected void leftBtnAction() {
        onBackPressed();
    }

    /**
     * Runs on share taps; does nothing unless a subclass overrides it.
     */
    protected void rightBtnAction() {

    }

    protected void startLoading() {
        // Stops the window taking touches while loading, so the user cannot start a second action;
        // this lasts until stopLoading clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        loadingIndicatorContainer.setVisibility(View.VISIBLE);
        loadingIndicator.smoothToShow();
    }

    protected void stopLoading() {
        loadingIndicator.smoothToHide();
        loadingIndicatorContainer.setVisibility(View.GONE);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void showApiFailure(String message) {
        if (message == null || message.length() == 0) {
            message = "Something went wrong. Please try after sometime.";
        }
        // Lifts the overlay and touch block before the toast appears.
        stopLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void fetchAd() {
        // The ad view stays as the layout sets it until the listener makes it visible on a loaded
        // ad; the answer key screen calls this from onResume, so each resume sends a new request.
        AdView mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }
}
