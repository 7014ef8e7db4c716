package com.evrodex.bodoenglishlearning.Data;

/**
 * One question of a category.
 */
public class quiz {
    public int QuizID;        // Khóa chính
    public int CatID;
    public String Content;              // Câu hỏi
    public String Answer;           // Câu trả lời
    public String Explanation;      // Giải thích

    public quiz(int quizID,int catID, String content, String answer, String explanation){
        this.QuizID = quizID;
        this.CatID = catID;
        this.Content = content;
        this.Answer = answer;
        this.Explanation = explanation;
    }
}
