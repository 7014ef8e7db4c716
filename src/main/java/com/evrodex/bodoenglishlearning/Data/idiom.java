/*
 * Holds one idiom's full detail: id, text, definition, example and favorite flag.
 */
package com.evrodex.bodoenglishlearning.Data;

public class idiom {
    public int iID;
    public String idiom;            // Từ thành ngữ
    public String define;           // Giải thích
    public String ex;                   // Ví dụ
    public String Favorite;         // Yêu thích

    public idiom(int iID, String idiom, String define, String ex, String favorite){
        this.iID = iID;
        this.idiom = idiom;
        this.define = define;
        this.ex = ex;
        this.Favorite = favorite;
    }

    /**
     * Sets only the id, leaving every text field null until assigned.
     */
    public idiom(int id)
    {
        this.iID = id;
    }
}
