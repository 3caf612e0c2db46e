/*
 * Binds map entries to grid cells: each cell shows a map's name and type over a background picked
 * at random from five drawables. The adapter keeps the caller's list itself, so item count and
 * content follow that list. A new background is drawn on every bind, so a cell's colour can change
 * when it scrolls out and back or is rebound.
 */
package com.daltelix.currentaffairsquiz.maps;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.models.CAQMapObject;

import java.util.ArrayList;
import java.util.Random;

public class CAQMapsAdapter extends RecyclerView.Adapter<CAQMapsAdapter.CAQMapsItemViewHolder> {

    private Context context;
    private ArrayList<CAQMapObject> mapObjects;

    /**
     * Keeps the given list reference; the activity fills it before this constructor runs.
     */
    CAQMapsAdapter(Context context, ArrayList<CAQMapObject> mapObjects) {
        this.context = context;
        this.mapObjects = mapObjects;
    }

    @NonNull
    @Override
    public CAQMapsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot set to false because the RecyclerView attaches
        // item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_map, parent, false);
        return new CAQMapsItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CAQMapsAdapter.CAQMapsItemViewHolder holder, int position) {

        CAQMapObject mapObject = mapObjects.get(position);
        holder.nameTV.setText(mapObject.getName());
        holder.typeTV.setText(mapObject.getType());
        holder.itemView.setBackground(getRandomBgDrawable());

    }

    private Drawable getRandomBgDrawable() {
        Random rand = new Random();
        // nextInt(5) yields a value from 0 to 4, and each value maps to one of the five background
        // drawables; for example, 2 gives bg_mapitem2.
        int rNum = rand.nextInt( 5);
        switch (rNum) {
            case 0:
                return context.getResources()
                        .getDrawable(R.drawable.bg_mapitem);
            case 1:
                return context.getResources()
                        .getDrawable(R.drawable.bg_mapitem1);
            case 2:
                return context.getResources()
                        .getDrawable(R.drawable.bg_mapitem2);
            case 3:
                return context.getResources()
                        .getDrawable(R.drawable.bg_mapitem3);
            case 4:
                return context.getResources()
                        .getDrawable(R.drawable.bg_mapitem4);
        }
        return context.getResources()
                .getDrawable(R.drawable.bg_mapitem1);
    }

    @Override
    public int getItemCount() {
        return mapObjects.size();
    }


    class CAQMapsItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder in the constructor, so binding does not search
         * the view tree again.
         */
        TextView nameTV, typeTV;

        CAQMapsItemViewHolder(View v) {
            super(v);

            nameTV = v.findViewById(R.id.item_name_tv);
            typeTV = v.findViewById(R.id.item_type_tv);
        }
    }
}
