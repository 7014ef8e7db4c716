/*
 * Holds one detail row of a quiz, linked back through QuizID, with its text and a code value.
 */
package com.evrodex.bodoenglishlearning.Data;

public class quizdetail {
    public int QuizDetailID;        // Khóa chính
    public int QuizID;
    public String Content;              // Nội dung
    public String Code;

    public quizdetail(int quizdetailID,int quizID, String content, String code){
        this.QuizDetailID = quizdetailID;
        this.QuizID = quizID;
        this.Content = content;
        this.Code = code;
    }
}
