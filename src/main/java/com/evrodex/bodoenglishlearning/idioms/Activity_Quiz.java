/*
 * Runs a multiple-choice quiz for one category. onCreate reads the category's questions, and each
 * list row builds radio buttons from that question's choices, read from the database. Picking a
 * choice records one Answer per question in listAnswer and replaces any earlier pick for that
 * question. Pressing submit sets submitScore and rebinds the list, so rows redraw with the right
 * choice in green, a wrong pick in red and the explanation shown. It then counts the right answers
 * against the number of questions. listAnswer and submitScore are the shared state that lets
 * redrawn or recycled rows restore their checked choice.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.evrodex.bodoenglishlearning.Data.quiz;
import com.evrodex.bodoenglishlearning.Data.quizdetail;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Quiz extends AppCompatActivity {
	private AdView mAdView;
	private ListView lstList;
	private TextView txtTitle;
    private TextView txtBottomInfo;
    /**
     * Stays null until the first pick or the submit; getView restores checks and colours only once
     * it is non-null.
     */
    private List<Answer> listAnswer = null;
    private boolean submitScore = false;
    /**
     * Counts every question in the category, answered or not, so unanswered questions lower the
     * final score.
     */
    private int totalQuestion = 0;
    private ArrayList<quiz> dtQuiz;
    //MoPub Ad
    private MoPubView moPubView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quiz);

        //MoPub Ad here
        moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

	    appInfo.connectData(this);
	    txtTitle = (TextView)findViewById(R.id.txtTitle);
        txtBottomInfo = (TextView)findViewById(R.id.txtBottomInfo);
	    txtTitle.setText(getIntent().getExtras().getString("CatName"));
        // The intent must carry CatID as an int and CatName as a string; the id is passed to the
        // database as text.
        dtQuiz = appInfo.db.getQuiz(Integer.toString(getIntent().getExtras().getInt("CatID")));
        totalQuestion = dtQuiz.size();

        lstList = (ListView) findViewById(R.id.lstList);
        loadData();
    }

    /**
     * Rebuilding the adapter makes every visible row redraw from listAnswer and submitScore.
     * Exceptions here are swallowed.
     */
    private void loadData(){
        try
        {
            lstList.setAdapter(new CategoryAdapter(this, R.layout.activity_quiz_row, dtQuiz));
        }
        catch (Exception ex)
        {

        }
    }

    public void submitAnswer_Click(View view) {
        submitScore = true;
        // An empty list is created even when nothing was picked, because getView colours the right
        // choices green only when listAnswer is non-null.
        if (listAnswer==null){
            listAnswer = new ArrayList<>();
        }

        // submitScore is set before this rebind, so the new rows draw in result mode.
        loadData();

        totalScore = 0;
        for(Answer a : listAnswer){
            if (a.Right == true){
                totalScore++;
            }
        }
        // With 3 right picks out of 5 questions, this shows Final Score: 3/5.
        txtBottomInfo.setText(Html.fromHtml("Final Score: " + Integer.toString(totalScore) + "/" + Integer.toString(totalQuestion)));
        // Hiding the button stops a second submit.
        view.setVisibility(View.GONE);
    }

	//My Adapter
	private class CategoryAdapter extends ArrayAdapter<quiz> {
        private ArrayList<quiz> items;
        private ArrayList<quizdetail> quizD;
        Context mContext;
        /**
         * Holder of the row being bound; it is reassigned on every getView call.
         */
        ViewHolder holder = null;

        public CategoryAdapter(Context context,int textViewResourceId,
                               ArrayList<quiz> items) {
            super(context, textViewResourceId, items);
            this.mContext = context;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            quiz q = items.get(position);
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_quiz_row, null);

                // The change listener below is attached once per inflated row. Recycled rows keep
                // it and find their current question through the group's tag, which is reset on
                // every bind.
                holder = new ViewHolder(v);

                // Cache the user interface elements
                v.setTag(holder);

                // Set an event for user interaction
                holder.group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        // We check if the answer list is instantiated
                        if (listAnswer == null) {
                            listAnswer = new ArrayList<Answer>();
                        }

                        // Grab the current question
                        quiz _quiz = (quiz) radioGroup.getTag();

                        // The checked id is looked up among the group's children. Its index i then
                        // picks the matching choice from a fresh getQuizDetail read, which relies
                        // on getView having added the buttons in that same order.
                        int count = radioGroup.getChildCount();
                        for (int i=0;i<count;i++) {
                            RadioButton o = (RadioButton) radioGroup.getChildAt(i);
                            if (o.getId() == id) {
                                ArrayList<quizdetail> qd = appInfo.db.getQuizDetail(Integer.toString(_quiz.QuizID));
                                // If the option was already selected for this question, delete the old one
                                for (Answer a : listAnswer) {
                                    if (a.QuestionNo == _quiz.QuizID) {
                                        // Breaking right after remove ends the loop before its
                                        // iterator is used again, which would otherwise throw
                                        // ConcurrentModificationException.
                                        listAnswer.remove(a);
                                        break;
                                    }
                                }

                                //Check the right answer
                                if (qd.get(i).Code.trim().toUpperCase().equals(_quiz.Answer.trim().toUpperCase())) {
                                    listAnswer.add(new Answer(_quiz.QuizID, qd.get(i).QuizDetailID, qd.get(i).Code, true));
                                } else {
                                    listAnswer.add(new Answer(_quiz.QuizID, qd.get(i).QuizDetailID, qd.get(i).Code, false));
                                }
                            }
                        }
                    }
                });
            }
            else
                holder = (ViewHolder) v.getTag();

            // Assign the question to the Radio Group
            holder.group.setTag(q);
            // Set the question text
            holder.txtTitle.setText(Html.fromHtml(q.Content));

            // Explanations appear only after submit, and only when they are non-blank.
            if (submitScore == true && !q.Explanation.trim().isEmpty()){
                holder.txtNote.setText(Html.fromHtml(q.Explanation.trim()));
                holder.txtNote.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.txtNote.setVisibility(View.GONE);
            }

            // Create a radio button

            quizD = appInfo.db.getQuizDetail(Integer.toString(q.QuizID));

            if (quizD.size() > 0) {
                // Recycled rows still hold the previous question's buttons, so these are cleared
                // before the new choices are added. When a question has no choices, the old
                // buttons stay.
                holder.group.removeAllViews();
                //Fill the radio group with the answer choices for this question
                for(quizdetail qd : quizD){
                    RadioButton op = new RadioButton(this.mContext);
                    op.setTextColor(Color.BLACK);
                    op.setTextSize((float) 16.5);
                    op.setText(Html.fromHtml(qd.Content));

                    if (listAnswer!=null) {
                        // After submit, the right choice turns green whether or not it was picked.
                        if (qd.Code.trim().toUpperCase().equals(q.Answer.trim().toUpperCase()) && submitScore==true) {
                            op.setTextColor(Color.GREEN);
                        }

                        //Checked this answer
                        for (Answer a : listAnswer) {
                            // A pick is restored by matching both the question id and the choice
                            // id, so a redrawn or recycled row shows the stored selection.
                            if (a.QuestionNo == q.QuizID && a.AnswerNo == qd.QuizDetailID) {
                                op.setChecked(true);
                                if (submitScore==true){
                                    // The picked choice turns green when its code matches the
                                    // answer and red otherwise.
                                    if (a.Code.trim().toUpperCase().equals(q.Answer.trim().toUpperCase())) {
                                        op.setTextColor(Color.GREEN);
                                    } else {
                                        op.setTextColor(Color.RED);
                                    }
                                }
                            }
                        }
                    }

                    holder.group.addView(op);
                }
            }
            //End creating radio

            return v;
        }
    }

    public class ViewHolder {
        TextView txtTitle, txtNote;
        RadioGroup group;
        int position;

        ViewHolder(View baseView) {
            txtTitle = (TextView) baseView.findViewById(R.id.toptext);
            group = (RadioGroup) baseView.findViewById(R.id.mRadioGroup);
            txtNote = (TextView) baseView.findViewById(R.id.bottomtext);
        }
    }

    /**
     * Recomputed from zero on each submit.
     */
    int totalScore = 0;
    /**
     * One recorded pick: QuestionNo holds the QuizID, AnswerNo the picked QuizDetailID, Code the
     * picked choice's code, and Right whether it matched the answer.
     */
    public class Answer {
        public int QuestionNo = 0;
        public int AnswerNo = 0;
        public boolean Right = false;
        public String Code = "";

        public Answer(int QuestionNo_, int AnswerNo_, String Code_, boolean Right_) {
            QuestionNo = QuestionNo_;
            AnswerNo = AnswerNo_;
            Code = Code_;
            Right = Right_;
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner ad view.
		moPubView.destroy();
	}
}
