/*
 * Binds saved questions to list rows. Each row shows a number starting at 1, the question, the
 * text of its correct option, and a bookmark control that reports the question to a
 * CAQRemoveButtonClickListener. The list is set from outside and held by reference, so its owner
 * must call notifyDataSetChanged after changing it.
 */
package com.daltelix.currentaffairsquiz.bookmarks.details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.database.CAQSavedQn;

import java.util.ArrayList;
import java.util.Locale;

public class CAQSavedQuestionsAdapter extends RecyclerView.Adapter<CAQSavedQuestionsAdapter.CAQSavedQuestionsViewHolder> {

    /**
     * Null until setQuestions is called; getItemCount and onBindViewHolder need it set first.
     */
    private ArrayList<CAQSavedQn> questions;
    private CAQRemoveButtonClickListener listener = null;

    @NonNull
    @Override
    public CAQSavedQuestionsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_caqsavedquestion, viewGroup, false);
        return new CAQSavedQuestionsAdapter.CAQSavedQuestionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CAQSavedQuestionsViewHolder holder, int position) {
        final CAQSavedQn question = questions.get(position);

        // Position 0 shows "1. ". Locale.US keeps the digits ASCII whatever the device locale is.
        String posString = String.format(Locale.US, "%d. ", position+1);
        holder.qnNoTV.setText(posString);
        holder.qnTV.setText(question.getQuestion());

        // The answer letter picks an option, ignoring case: "b", "c" or "d" choose option B, C or
        // D. Any other value, "A" included, falls back to option A.
        String answer = question.getOptionA();
        if(question.getAnswer().equalsIgnoreCase("b")) {
            answer = question.getOptionB();
        } else if(question.getAnswer().equalsIgnoreCase("c")) {
            answer = question.getOptionC();
        } else if(question.getAnswer().equalsIgnoreCase("d")) {
            answer = question.getOptionD();
        }
        holder.ansTV.setText(answer);

        // A new handler is set on each bind, replacing the one on a recycled holder, so a tap
        // reports this row's own question. With no listener set, the tap does nothing.
        holder.bookMarkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.removeBtnAction(question);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }


    public void setQuestions(ArrayList<CAQSavedQn> questions) {
        this.questions = questions;
    }

    public void setListener(CAQRemoveButtonClickListener listener) {
        this.listener = listener;
    }


    /**
     * Caches the four row views so binding does not repeat findViewById.
     */
    static class CAQSavedQuestionsViewHolder extends RecyclerView.ViewHolder {
        TextView qnNoTV;
        TextView qnTV;
        TextView ansTV;
        TextView bookMarkTV;

        CAQSavedQuestionsViewHolder(View itemView) {
            super(itemView);
            qnNoTV = itemView.findViewById(R.id.qn_no_tv);
            qnTV = itemView.findViewById(R.id.qn_tv);
            ansTV = itemView.findViewById(R.id.ans_tv);
            bookMarkTV = itemView.findViewById(R.id.bookmark_tv);
        }
    }
}
