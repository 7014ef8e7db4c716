package com.evrodex.bodoenglishlearning.Data;

/**
 * One menu entry. The constructor stores each argument in its field exactly as given.
 */
public class MenuItem {
    public String menuID;           // Khóa chính
    public String text;             // Tên content menu
    public String desc;             // Mô tả
    public int iconResourceID;      // ID Icon

    public MenuItem(String MenuID, String Text, String Desc, int IconResID){
        this.menuID = MenuID;
        this.text = Text;
        this.desc = Desc;
        this.iconResourceID = IconResID;
    }
}
