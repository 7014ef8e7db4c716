/*
 * Holds one audio line: two grouping labels, a numeric id, the text and its audio URL; the
 * provider fills it from the phrase, word and conversation tables.
 */
package com.evrodex.bodoenglishlearning.Data;

public class conversation {
    public String Category1;
    public String Category2;
    public int Category2ID;     // Id Category2
    public String Content;              // Mô tả
    public String AudioURL;


    public conversation(String category1,String category2,int category2ID, String content, String AudioURL){
        this.Category1 = category1;
        this.Category2 = category2;
        this.Category2ID = category2ID;
        this.Content = content;
        this.AudioURL = AudioURL;
    }
}
