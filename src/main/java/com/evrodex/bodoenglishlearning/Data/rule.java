package com.evrodex.bodoenglishlearning.Data;

/**
 * A rule of a category. RuleID 0 marks the header row that getRule_List builds from Categories.
 */
public class rule {
    public int RuleID;        // Khóa chính
    public int CatID;
    public String RuleName;              // Tên nội quy
    public String Content;      // Nội dung khai báo

    public rule(int ruleID,int catID, String rulename, String content){
        this.RuleID = ruleID;
        this.CatID = catID;
        this.RuleName = rulename;
        this.Content = content;
    }
}
