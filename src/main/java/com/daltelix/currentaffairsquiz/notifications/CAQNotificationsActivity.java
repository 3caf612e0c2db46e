/*
 * Shows one fetch of the notifications sheet, made in resumeOnCreateFunctions. The result refills
 * the activity's list in place and notifies the inner adapter, which reads that list directly.
 * Each bound row gets a new click listener on its link view that captures that row's notification,
 * so a recycled row opens the URL of what it now shows rather than what it showed before.
 */
package com.daltelix.currentaffairsquiz.notifications;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.base.CAQBaseActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQNotification;

import java.util.ArrayList;

/**
 * Lists the active rows of the notifications sheet; a row's link text opens its URL.
 */
public class CAQNotificationsActivity extends CAQBaseActivity {

    private RecyclerView notificationsRV;
    /**
     * Read directly by the inner adapter, so it must be refilled in place and never reassigned.
     */
    private ArrayList<CAQNotification> notifications = new ArrayList<>();
    private CAQNotificationsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqnotifications;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        bindTopBar(false, true, true);
        notificationsRV = findViewById(R.id.notifications_rv);
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        updateTitleText("Notifications", "");
        notificationsRV.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the fetch, so onFetched can notify it.
        adapter = new CAQNotificationsAdapter();
        notificationsRV.setAdapter(adapter);
        fetchNotifications();
    }

    private void fetchNotifications() {
        startLoading();
        CAQDataManager.getInstance().fetchNotifications(new CAQDataManager.CAQFetchCallback<CAQNotification>() {
            @Override
            public void onFetched(ArrayList<CAQNotification> items) {
                stopLoading();
                // Clear and addAll swap the contents without replacing the list the adapter reads.
                notifications.clear();
                notifications.addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                showApiFailure(null);
            }
        });
    }

    private void openLink(CAQNotification notification) {
        // ACTION_VIEW with the parsed URI lets the system choose which app opens the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getNotificationUrl())));
    }

    /**
     * An inner class, so it reads the activity's notifications list and calls its openLink.
     */
    class CAQNotificationsAdapter extends RecyclerView.Adapter<CAQNotificationsAdapter.CAQNotificationViewHolder> {

        @NonNull
        @Override
        public CAQNotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caqnotification, parent, false);
            return new CAQNotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CAQNotificationViewHolder holder, int position) {
            final CAQNotification notification = notifications.get(position);
            holder.titleTV.setText(notification.getNotifyTitle());
            holder.contentTV.setText(notification.getNotifyContent());
            holder.datesTV.setText(notification.getNotifyDates());
            holder.linkTV.setText(notification.getLinkText());
            // Set again on every bind, replacing the listener a recycled view still held from its
            // earlier row.
            holder.linkTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(notification);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class CAQNotificationViewHolder extends RecyclerView.ViewHolder {
            TextView titleTV;
            TextView contentTV;
            TextView datesTV;
            TextView linkTV;

            CAQNotificationViewHolder(View itemView) {
                super(itemView);
                titleTV = itemView.findViewById(R.id.notify_title_tv);
                contentTV = itemView.findViewById(R.id.notify_content_tv);
                datesTV = itemView.findViewById(R.id.notify_dates_tv);
                linkTV = itemView.findViewById(R.id.notify_link_tv);
            }
        }
    }
}
