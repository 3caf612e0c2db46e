/*
 * Binds each question to a row showing its one-based number, its text and the text of its correct
 * option, and forwards bookmark and report taps to a listener. The activity supplies the list with
 * setQuestions and calls notifyDataSetChanged itself after each swap. The list is held by
 * reference, so changes to its contents also need a notify before the view reflects them.
 */
package com.daltelix.currentaffairsquiz.studymaterial.material;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.R;
import com.daltelix.currentaffairsquiz.models.CAQQuestion;

import java.util.ArrayList;
import java.util.Locale;

public class CAQStudyMaterialAdapter extends RecyclerView.Adapter<CAQStudyMaterialAdapter.CAQStudyMaterialViewHolder> {

    /**
     * Must be set before the RecyclerView calls getItemCount, since size() on null throws.
     */
    private ArrayList<CAQQuestion> questions;
    /**
     * Optional; while null, bookmark and report taps do nothing.
     */
    private CAQBookmarkButtonClickListener listener = null;

    @NonNull
    @Override
    public CAQStudyMaterialAdapter.CAQStudyMaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caqstudymaterial, parent, false);
        return new CAQStudyMaterialAdapter.CAQStudyMaterialViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CAQStudyMaterialViewHolder holder, int position) {
        final CAQQuestion question = questions.get(position);
        // Number is position plus one, e.g. position 0 shows "1. "; Locale.US keeps the digits
        // ASCII.
        String qnNo = String.format(Locale.US,"%d. ",position+1);
        holder.qnNoTV.setText(qnNo);
        holder.qnTV.setText(question.getQuestion());
        // The answer letter is matched case-insensitively; any value other than b, c or d,
        // including "a" or an unknown letter, shows option A.
        String correctAns = question.getOptionA();
        if (question.getAnswer().equalsIgnoreCase("b")) {
            correctAns = question.getOptionB();
        } else if (question.getAnswer().equalsIgnoreCase("c")) {
            correctAns = question.getOptionC();
        } else if (question.getAnswer().equalsIgnoreCase("d")) {
            correctAns = question.getOptionD();
        }
        holder.ansTV.setText(correctAns);
        // Click listeners are replaced on every bind so a recycled row reports the question it now
        // shows, captured in the final local.
        holder.bookMarkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) { listener.bookmarkBtnAction(question); }
            }
        });
        holder.reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) { listener.reportBtnAction(question); }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestions(ArrayList<CAQQuestion> questions) {
        this.questions = questions;
    }

    void setListener(CAQBookmarkButtonClickListener listener) { this.listener = listener; }

    /**
     * Looks up the row's text views once per created row, so binding reuses them instead of
     * searching again.
     */
    static class CAQStudyMaterialViewHolder extends RecyclerView.ViewHolder {

        TextView qnNoTV, qnTV, ansTV, bookMarkTV,reportTv;

        CAQStudyMaterialViewHolder(View itemView) {
            super(itemView);
            qnNoTV = itemView.findViewById(R.id.qn_no_tv);
            qnTV = itemView.findViewById(R.id.qn_tv);
            ansTV = itemView.findViewById(R.id.ans_tv);
            bookMarkTV = itemView.findViewById(R.id.bookmark_tv);
            reportTv = itemView.findViewById(R.id.report_tv);
        }

    }

}
