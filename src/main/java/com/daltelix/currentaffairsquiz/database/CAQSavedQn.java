/*
 * Stores a snapshot of one question as an ORMLite row and links it to its CAQSavedList through the
 * list_id column. The public constructor copies the question's text, options and answer letter
 * when it is saved, so later reassignments on the CAQQuestion do not reach the row; the chosen
 * answer is not copied. Rows read back are built through the package-private constructor.
 */
package com.daltelix.currentaffairsquiz.database;

import com.daltelix.currentaffairsquiz.models.CAQQuestion;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A copy of a question saved into a favourites list: its text, options A to D and answer letter.
 */
@DatabaseTable(tableName = "saved_qns")
public class CAQSavedQn {
    /**
     * The same name is used by the foreign column below and by CAQDataManager.deleteList's where
     * clause, so the two must change together.
     */
    public static final String LIST_FIELD = "list_id";

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String question;

    @DatabaseField
    private String optionA;

    @DatabaseField
    private String optionB;

    @DatabaseField
    private String optionC;

    @DatabaseField
    private String optionD;

    @DatabaseField
    private String answer;

    /**
     * Only the list's id is stored in list_id; the list's eager qns collection is filled from rows
     * whose list_id matches.
     */
    @DatabaseField(foreign = true, columnName = LIST_FIELD)
    private CAQSavedList list;

    // Needed by ORMLite to build rows it reads.
    CAQSavedQn() {
    }

    /**
     * The list must already have its generated id before this row is created, which is why
     * bookmarkQnWithListName creates the list first.
     */
    public CAQSavedQn(CAQQuestion question, CAQSavedList list) {
        this.question = question.getQuestion();
        this.optionA = question.getOptionA();
        this.optionB = question.getOptionB();
        this.optionC = question.getOptionC();
        this.optionD = question.getOptionD();
        this.answer = question.getAnswer();
        this.list = list;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }
}
