/*
 * Base screen for activities with a five-icon bottom tab bar. It binds the tab icons and selection
 * dots, and turns each tab tap into an index from 0 to 4 for a CAQBaseWithTabPresenter. The top
 * bar's right button triggers sharing through the same presenter. updateTabSelection redraws the
 * bar so that only the given tab shows its selected look.
 */
package com.daltelix.currentaffairsquiz.basewithtab;

import android.view.View;
import android.widget.ImageView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;

/**
 * Implement onClick to handle bottom tab clicks.
 */
public class CAQBaseWithBottomTabActivity extends CAQBaseActivity implements CAQBaseWithTabInterfaces.View, View.OnClickListener {

    /**
     * Created in resumeOnCreateFunctions and cleared in onDestroy; the click handlers below assume
     * it exists.
     */
    private CAQBaseWithTabPresenter presenter;

    private ImageView mapsTab;
    private ImageView smTab;
    private ImageView caTab;
    private ImageView favTab;
    private ImageView privacyTab;

    /**
     * Dot fields are numbered from 1, so tab1SelectionDot belongs to index 0. There is no dot for
     * index 2, so that tab shows its selection by icon alone.
     */
    private View tab1SelectionDot;
    private View tab2SelectionDot;
    private View tab4SelectionDot;
    private View tab5SelectionDot;

    @Override
    protected void bindViews() {
        super.bindViews();
        bindTopBar(true,false,false);

        mapsTab = findViewById(R.id.bottom_maps_tab);
        smTab = findViewById(R.id.bottom_sm_tab);
        favTab = findViewById(R.id.bottom_fav_tab);
        privacyTab = findViewById(R.id.bottom_privacy_tab);
        caTab = findViewById(R.id.bottom_ca_tab);

        tab1SelectionDot = findViewById(R.id.bottom_tab_selection_dot1);
        tab2SelectionDot = findViewById(R.id.bottom_tab_selection_dot2);
        tab4SelectionDot = findViewById(R.id.bottom_tab_selection_dot4);
        tab5SelectionDot = findViewById(R.id.bottom_tab_selection_dot5);
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        presenter = new CAQBaseWithTabPresenter(this);
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        mapsTab.setOnClickListener(this);
        smTab.setOnClickListener(this);
        favTab.setOnClickListener(this);
        privacyTab.setOnClickListener(this);
        caTab.setOnClickListener(this);
    }

    @Override
    protected void rightBtnAction() {
        // The right top-bar button shares the app instead of doing the base action.
        presenter.shareButtonClicked();
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view and router before the base teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Indices are mapsTab 0, smTab 1, caTab 2, favTab 3 and privacyTab 4, the same order the
        // presenter and updateTabSelection use. Index 0 is also the fallback, so a tap on mapsTab
        // or on any other view wired to this listener opens the maps tab.
        int index = 0;
        if(v == smTab) {
            index = 1;
        } else if(v == caTab) {
            index = 2;
        } else if(v == favTab) {
            index = 3;
        } else if(v == privacyTab) {
            index = 4;
        }
        presenter.showTabForIndex(index);
    }

    /**
     * Resets every icon and dot first, then marks only newIndex. For example, 3 sets the selected
     * favourite icon and shows tab4SelectionDot. Values outside 0 to 4 leave all tabs in their
     * normal look.
     */
    protected void updateTabSelection(int newIndex) {
        resetBottomTabSelection();
        switch (newIndex) {
            case 0 :
                mapsTab.setImageResource(R.drawable.ic_map_selected);
                tab1SelectionDot.setVisibility(View.VISIBLE);
                break;
            case 1 :
                smTab.setImageResource(R.drawable.ic_sm_tab_selected);
                tab2SelectionDot.setVisibility(View.VISIBLE);
                break;
            case 2 :
                // Index 2 swaps to its selected icon but has no dot to show.
                caTab.setImageResource(R.mipmap.ic_ca_tab);
                break;
            case 3:
                favTab.setImageResource(R.drawable.ic_fav_tab_selected);
                tab4SelectionDot.setVisibility(View.VISIBLE);
                break;
            case 4:
                privacyTab.setImageResource(R.drawable.ic_privacy_tab_selected);
                tab5SelectionDot.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Puts each of the five icons back to its normal image and hides all four dots, so only one
     * tab can look selected after updateTabSelection.
     */
    private void resetBottomTabSelection() {
        mapsTab.setImageResource(R.drawable.ic_map_normal);
        smTab.setImageResource(R.drawable.ic_sm_tab_normal);
        caTab.setImageResource(R.mipmap.ic_ca_tab_normal);
        favTab.setImageResource(R.drawable.ic_fav_tab_normal);
        privacyTab.setImageResource(R.drawable.ic_privacy_tab_normal);

        tab1SelectionDot.setVisibility(View.GONE);
        tab2SelectionDot.setVisibility(View.GONE);
        tab4SelectionDot.setVisibility(View.GONE);
        tab5SelectionDot.setVisibility(View.GONE);
    }
}
