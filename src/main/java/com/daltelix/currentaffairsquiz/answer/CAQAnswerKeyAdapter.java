/*
 * Binds each question of a quiz to one list row that shows its number, text and four options, and
 * colours the options to show the right answer and the player's choice. The activity passes the
 * question list in; the adapter keeps that reference and reads it on every bind, so item count and
 * rows follow its current contents. Each bind first resets all option colours, then colours the
 * correct option, then colours the chosen option red only when the choice was wrong.
 */
package com.daltelix.currentaffairsquiz.answer;

import android.content.Context;
import android.content.res.Resources;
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

public class CAQAnswerKeyAdapter extends RecyclerView.Adapter<CAQAnswerKeyAdapter.CAQAnswerKeyItemViewHolder> {

    //region Private Variable
    private Context context;
    /**
     * The constructor stores the caller's list itself, not a copy; it is read by position in
     * onBindViewHolder and by size in getItemCount.
     */
    private ArrayList<CAQQuestion> questions;
    //endregion

    //region Constructor

    CAQAnswerKeyAdapter(Context ctx, ArrayList<CAQQuestion> qnList) {
        context = ctx;
        questions = qnList;
    }

    //endregion

    //region Override Methods

    @NonNull
    @Override
    public CAQAnswerKeyItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_caqanswerkey, viewGroup, false);
        return new CAQAnswerKeyItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CAQAnswerKeyItemViewHolder caqAnswerKeyItemViewHolder, int i) {
        final CAQQuestion model = questions.get(i);

        // Positions are zero-based, so row 0 shows "1."; Locale.US keeps Western digits whatever
        // the device locale.
        caqAnswerKeyItemViewHolder.queNoTV.setText(String.format(Locale.US, "%d.", i + 1));
        caqAnswerKeyItemViewHolder.questionTV.setText(model.getQuestion());
        caqAnswerKeyItemViewHolder.option1TV.setText(model.getOptionA());
        caqAnswerKeyItemViewHolder.option2TV.setText(model.getOptionB());
        caqAnswerKeyItemViewHolder.option3TV.setText(model.getOptionC());
        caqAnswerKeyItemViewHolder.option4TV.setText(model.getOptionD());

        setOptionColorForSelection(model, caqAnswerKeyItemViewHolder);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    //endregion

    //region Private Methods

    private void resetColors(CAQAnswerKeyItemViewHolder holder) {
        int black = context.getResources().getColor(R.color.answer_key_black);

        holder.option1TV.setTextColor(black);
        holder.option1NoTV.setTextColor(black);
        holder.option2TV.setTextColor(black);
        holder.option2NoTV.setTextColor(black);
        holder.option3TV.setTextColor(black);
        holder.option3NoTV.setTextColor(black);
        holder.option4TV.setTextColor(black);
        holder.option4NoTV.setTextColor(black);
    }

    /**
     * Compares the stored answer and the chosen answer with the letters a to d, ignoring case, to
     * pick options 1 to 4; for example answer "b" with choice "D" colours option 2 as right and
     * option 4 red, while choice "B" colours only option 2.
     */
    private void setOptionColorForSelection(CAQQuestion question, CAQAnswerKeyItemViewHolder holder) {

        // Recycled rows keep colours from an earlier question, so all eight option and letter
        // views go back to black before any highlight.
        resetColors(holder);

        TextView correctMarkedOption = null;
        TextView correctMarkedOptionNo = null;

        // An answer outside a to d leaves both references null, so no option is highlighted as
        // correct.
        if (question.getAnswer().equalsIgnoreCase("a")) {
            correctMarkedOption = holder.option1TV;
            correctMarkedOptionNo = holder.option1NoTV;
        } else if (question.getAnswer().equalsIgnoreCase("b")) {
            correctMarkedOption = holder.option2TV;
            correctMarkedOptionNo = holder.option2NoTV;
        } else if (question.getAnswer().equalsIgnoreCase("c")) {
            correctMarkedOption = holder.option3TV;
            correctMarkedOptionNo = holder.option3NoTV;
        } else if (question.getAnswer().equalsIgnoreCase("d")) {
            correctMarkedOption = holder.option4TV;
            correctMarkedOptionNo = holder.option4NoTV;
        }

        int green = 0;
        // A null or empty choice means the question was skipped, so the correct option gets the
        // skipped colour instead of the right-answer colour.
        if (question.getChosenAnswer() == null || question.getChosenAnswer().length() == 0) {
            green = context.getResources().getColor(R.color.skipped_qn);
        } else {
            green = context.getResources().getColor(R.color.right_answer);
        }
        if (correctMarkedOption != null) {
            correctMarkedOption.setTextColor(green);
        }
        if (correctMarkedOptionNo != null) {
            correctMarkedOptionNo.setTextColor(green);
        }

        // Stops here for a skipped question or a correct choice, since only a wrong choice needs a
        // second, red highlight.
        if (question.getChosenAnswer() == null ||
                question.getChosenAnswer().length() <= 0 ||
                question.getAnswer().equalsIgnoreCase(question.getChosenAnswer())) {
            return;
        }

        TextView wrongMarkedOption = null;
        TextView wrongMarkedOptionNo = null;

        // As with the answer, a choice outside a to d finds no option and adds no red.
        if (question.getChosenAnswer().equalsIgnoreCase("a")) {
            wrongMarkedOption = holder.option1TV;
            wrongMarkedOptionNo = holder.option1NoTV;
        } else if (question.getChosenAnswer().equalsIgnoreCase("b")) {
            wrongMarkedOption = holder.option2TV;
            wrongMarkedOptionNo = holder.option2NoTV;
        } else if (question.getChosenAnswer().equalsIgnoreCase("c")) {
            wrongMarkedOption = holder.option3TV;
            wrongMarkedOptionNo = holder.option3NoTV;
        } else if (question.getChosenAnswer().equalsIgnoreCase("d")) {
            wrongMarkedOption = holder.option4TV;
            wrongMarkedOptionNo = holder.option4NoTV;
        }

        int red = context.getResources().getColor(R.color.wrong_answer);
        if (wrongMarkedOption != null) {
            wrongMarkedOption.setTextColor(red);
        }
        if (wrongMarkedOptionNo != null) {
            wrongMarkedOptionNo.setTextColor(red);
        }

    }

    //endregion

    //region ViewHolder CLass

    static class CAQAnswerKeyItemViewHolder extends RecyclerView.ViewHolder {

        //region Variables

        TextView queNoTV;
        TextView questionTV;
        TextView option1TV;
        TextView option2TV;
        TextView option3TV;
        TextView option4TV;
        TextView option1NoTV;
        TextView option2NoTV;
        TextView option3NoTV;
        TextView option4NoTV;

        //endregion

        //region Constructor

        CAQAnswerKeyItemViewHolder(View itemView) {
            super(itemView);

            // Looked up once per inflated row, so each bind only sets text and colours.
            queNoTV = itemView.findViewById(R.id.qn_no_tv);
            questionTV = itemView.findViewById(R.id.qn_tv);
            option1TV = itemView.findViewById(R.id.option1_tv);
            option2TV = itemView.findViewById(R.id.option2_tv);
            option3TV = itemView.findViewById(R.id.option3_tv);
            option4TV = itemView.findViewById(R.id.option4_tv);

            option1NoTV = itemView.findViewById(R.id.option1_no_tv);
            option2NoTV = itemView.findViewById(R.id.option2_no_tv);
            option3NoTV = itemView.findViewById(R.id.option3_no_tv);
            option4NoTV = itemView.findViewById(R.id.option4_no_tv);

        }

        //endregion
    }

    //endregion
}
