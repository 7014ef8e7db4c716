/*
 * Holds one list row (id, menu id, name, text body); the provider fills it from category, verb,
 * word and idiom-count queries alike.
 */
package com.evrodex.bodoenglishlearning.Data;

public class category1 {
    public int Category1ID;     // Id Category1
    public int MenuID;          // Id Menu
    public String Category1Name;              // Tên content menu
    public String Content;              // Mô tả

    public category1(int CategoryID,int menuID, String category1Name, String content){
        this.Category1ID = CategoryID;
        this.MenuID = menuID;
        this.Category1Name = category1Name;
        this.Content = content;
    }
}
