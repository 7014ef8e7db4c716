package com.evrodex.bodoenglishlearning.Data;

/**
 * One detail row of a quiz, linked to it by QuizID. getQuizDetail builds it.
 */
public class quizdetail {
    public int QuizDetailID;        // Khóa chính
    public int QuizID;
    public String Conten;              // Nội dung
    public String Code;

    public quizdetail(int quizdetailID,int quizID, String conten, String code){
        this.QuizDetailID = quizdetailID;
        this.QuizID = quizID;
        this.Conten = conten;
        this.Code = code;
    }
}
