package com.evrodex.bodoenglishlearning.Data;

/**
 * A proverb with its meanings, built by getProverbs_All from the Proverbs table.
 */
public class proverb {
    public int PVID;        // Khóa chính
    public String Proverb;              // Câu thành ngữ
    public String Meanings;              // Nghĩa của câu thành ngữ

    public proverb(int pvid,String proverb, String meanings){
        this.PVID = pvid;
        this.Proverb = proverb;
        this.Meanings = meanings;
    }
}
