/*
 * Fetches the topics once, in resumeOnCreateFunctions, into a list that the adapter holds by
 * reference, so refilling that list in place and notifying the adapter redraws the rows. Tapping a
 * row opens a dialog of that topic's subtopic names. Picking one fetches its questions, and only
 * on success are the selections set, so a subclass's showSubTopic can rely on the selected
 * subtopic already holding its questions. A failed fetch goes to showApiFailure and leaves the
 * earlier selections unchanged.
 */
package com.daltelix.currentaffairsquiz.home;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.basewithtab.CAQBaseWithBottomTabActivity;
import com.daltelix.currentaffairsquiz.datamanager.CAQDataManager;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.daltelix.currentaffairsquiz.models.CAQSubTopic;
import com.daltelix.currentaffairsquiz.models.CAQTopic;
import com.daltelix.currentaffairsquiz.utility.CAQRecyclerViewClickListener;

import java.util.ArrayList;

/**
 * Tab screen listing the active topics of the topics sheet. Choosing a topic, then one of its
 * subtopics, fetches that subtopic's questions, selects both in CAQDataManager and hands on to
 * showSubTopic. The home and study material list tabs share it.
 */
public abstract class CAQTopicsActivity extends CAQBaseWithBottomTabActivity {

    private RecyclerView topicsRV;
    private CAQTopicsAdapter adapter;
    /**
     * The adapter keeps this same instance, so it must be refilled in place and never reassigned.
     */
    private ArrayList<CAQTopic> topics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caqtopics;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        topicsRV = findViewById(R.id.topics_rv);
    }

    @Override
    protected void resumeOnCreateFunctions() {
        super.resumeOnCreateFunctions();
        // The adapter is attached before the fetch starts, so onFetched can notify it.
        topicsRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CAQTopicsAdapter(topics);
        topicsRV.setAdapter(adapter);
        fetchTopics();
    }

    @Override
    protected void handleClicks() {
        super.handleClicks();
        // The tapped position indexes the same list the adapter draws, so row and topic always
        // line up.
        topicsRV.addOnItemTouchListener(new CAQRecyclerViewClickListener(this, new CAQRecyclerViewClickListener.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showSubTopics(topics.get(position));
            }
        }));
    }

    /**
     * Runs once the selected subtopic's questions are fetched.
     */
    protected abstract void showSubTopic();

    private void fetchTopics() {
        startLoading();
        CAQDataManager.getInstance().fetchTopics(new CAQDataManager.CAQFetchCallback<CAQTopic>() {
            @Override
            public void onFetched(ArrayList<CAQTopic> items) {
                stopLoading();
                // Cleared and refilled in place, so the adapter sees the new rows.
                topics.clear();
                topics.addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                showApiFailure(null);
            }
        });
    }

    private void showSubTopics(final CAQTopic topic) {
        final ArrayList<CAQSubTopic> subTopics = topic.getSubTopics();
        // Names are built in subTopics' order, so the index the dialog returns as which picks the
        // matching subtopic; a topic with no subtopics shows a dialog with just its title.
        CharSequence[] names = new CharSequence[subTopics.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subTopics.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(topic.getName());
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The topic is passed along so it is selected together with its subtopic once the
                // questions arrive.
                fetchQuestions(topic, subTopics.get(which));
            }
        });
        builder.show();
    }

    private void fetchQuestions(final CAQTopic topic, final CAQSubTopic subTopic) {
        startLoading();
        CAQDataManager.getInstance().fetchQuestions(subTopic, new CAQDataManager.CAQFetchCallback<CAQQuestion>() {
            @Override
            public void onFetched(ArrayList<CAQQuestion> items) {
                stopLoading();
                CAQDataManager dataManager = CAQDataManager.getInstance();
                // Set only after a successful fetch, so a failure keeps the earlier topic and
                // subtopic.
                dataManager.setSelectedTopic(topic);
                dataManager.setSelectedSubTopic(subTopic);
                showSubTopic();
            }

            @Override
            public void onFailure() {
                showApiFailure(null);
            }
        });
    }

    /**
     * Static, so it reads only the list handed to it, which is the activity's topics instance.
     */
    static class CAQTopicsAdapter extends RecyclerView.Adapter<CAQTopicsAdapter.CAQTopicViewHolder> {

        private ArrayList<CAQTopic> topics;

        CAQTopicsAdapter(ArrayList<CAQTopic> topics) {
            this.topics = topics;
        }

        @NonNull
        @Override
        public CAQTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false);
            return new CAQTopicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CAQTopicViewHolder holder, int position) {
            // The position comes from the same list that getItemCount sizes.
            holder.nameTV.setText(topics.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        static class CAQTopicViewHolder extends RecyclerView.ViewHolder {
            TextView nameTV;

            CAQTopicViewHolder(View itemView) {
                super(itemView);
                nameTV = itemView.findViewById(R.id.topic_name_tv);
            }
        }
    }
}
