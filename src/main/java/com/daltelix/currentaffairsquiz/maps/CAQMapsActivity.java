/*
 * Lists the bundled maps in a three-column grid and opens the one tapped. On create, loadMapItems
 * fills mapObjects from the maps.json asset, and then prepareAdapter hands that same list to the
 * adapter, so the list is already filled when the grid first binds. A tap maps the position back
 * into mapObjects, stores that map in the shared data manager singleton and starts the details
 * screen, which reads it from there.
 */
package com.daltelix.currentaffairsquiz.maps;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.basewithtab.CAQBaseWithBottomTabActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQMapObject;
import com.daltelix.currentaffairsquiz.utility.CAQRecyclerViewClickListener;
import com.daltelix.currentaffairsquiz.utility.CAQUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAQMapsActivity extends CAQBaseWithBottomTabActivity {
    private RecyclerView mapsRV;

    private CAQMapsAdapter adapter;
    /**
     * This is the same list instance the adapter reads from, not a copy, so it is filled before
     * the adapter is built.
     */
    private ArrayList<CAQMapObject> mapObjects = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mapsRV = findViewById(R.id.maps_rv);
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();

        updateTitleText("Maps", "");
        loadMapItems();
        prepareAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Selects tab 0 of the bottom tab bar on every resume, not only on create.
        updateTabSelection(0);

        fetchAd();
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        mapsRV.addOnItemTouchListener(new CAQRecyclerViewClickListener(this, new CAQRecyclerViewClickListener.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mapAction(position);
            }
        }));
    }

    /***
     * Prepare list of maps
     *
     */
    private void prepareAdapter() {

        mapsRV.setHasFixedSize(true);
        adapter = new CAQMapsAdapter(this, mapObjects);
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        mapsRV.setLayoutManager(gridLayout);
        mapsRV.setAdapter(adapter);
    }

    /***
     * handled clicks on specific map
     *
     * @param pos, position
     */
    private void mapAction(int pos) {

        // The position indexes mapObjects directly, which holds because the adapter renders this
        // same list in the same order.
        CAQMapObject mapObject = mapObjects.get(pos);
        CAQDataManager.getInstance().setSelectedMapObj(mapObject);
        startActivity(new Intent(CAQMapsActivity.this, CAQMapDetailsActivity.class));
    }

    /***
     * Load list of maps
     *
     */
    private void loadMapItems() {
        try {
            JSONObject obj = new JSONObject(CAQUtility.loadJSONFromAsset(this, "maps.json"));
            JSONArray mapsArray = obj.getJSONArray("maps");
            // Clearing first keeps a repeated load from adding the same entries twice.
            mapObjects.clear();
            for (int i = 0; i < mapsArray.length(); i++) {
                JSONObject mapJson = mapsArray.getJSONObject(i);
                String name = mapJson.getString("name");
                String type = mapJson.getString("type");
                String fileName = mapJson.getString("file_name");

                CAQMapObject mapObject = new CAQMapObject();
                mapObject.setName(name);
                mapObject.setType(type);
                mapObject.setFileName(fileName);

                mapObjects.add(mapObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
