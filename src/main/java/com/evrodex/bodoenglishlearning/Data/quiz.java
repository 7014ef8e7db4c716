package com.evrodex.bodoenglishlearning.Data;

/**
 * One question of a category. Conten holds the question text from the Content column.
 */
public class quiz {
    public int QuizID;        // Khóa chính
    public int CatID;
    public String Conten;              // Câu hỏi
    public String Answer;           // Câu trả lời
    public String Explanation;      // Giải thích

    public quiz(int quizID,int catID, String conten, String answer, String explanation){
        this.QuizID = quizID;
        this.CatID = catID;
        this.Conten = conten;
        this.Answer = answer;
        this.Explanation = explanation;
    }
}
