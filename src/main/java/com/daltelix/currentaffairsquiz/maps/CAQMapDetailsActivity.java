/*
 * Shows one map chosen on the list screen as a zoomable image. On create it reads the selected map
 * from the shared data manager, puts its name and type in the title, and loads the map's asset
 * file into the subsampling image view.
 */
package com.daltelix.currentaffairsquiz.maps;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQMapObject;

public class CAQMapDetailsActivity extends CAQBaseActivity {
    private CAQMapObject mapObject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_details;
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();

        // The selection must be stored before this screen starts, as the maps list does on a tap;
        // if it is null, the next line fails.
        mapObject = CAQDataManager.getInstance().getSelectedMapObj();
        updateTitleText(mapObject.getName(), mapObject.getType());
        loadMap();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        bindTopBar(false, true, true);
    }

    private void loadMap() {
        SubsamplingScaleImageView mapIV = findViewById(R.id.img_view);
        mapIV.setImage(ImageSource.asset(mapObject.getFileName()));
    }
}
