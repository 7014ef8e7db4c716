/*
 * Holds one slang entry with its definition, example, etymology and synonyms, all stored as text
 * and filled in column order by the provider's slang query.
 */
package com.evrodex.bodoenglishlearning.Data;

public class slang {
    public int SlangID;        // Khóa chính
    public String Slang;          // Tên slang
    public String Define;          // Nghĩa
    public String Example;           // Ví dụ
    public String Etymology;             // Giai thoai
    public String Synonyms;           // Đồng nghĩa

    public slang(int slangID,String slang, String define, String example, String etymology,String synonyms){
        this.SlangID = slangID;
        this.Slang = slang;
        this.Define = define;
        this.Example = example;
        this.Etymology = etymology;
        this.Synonyms = synonyms;
    }
}
