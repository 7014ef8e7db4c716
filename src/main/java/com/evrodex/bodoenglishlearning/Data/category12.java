/*
 * Holds one idiom list row and works out its favorite flag's drawable id once, at construction,
 * for the list to show.
 */
package com.evrodex.bodoenglishlearning.Data;

import com.evrodex.bodoenglishlearning.R;

public class category12 {
    public String Category1;
    public String Category2;
    public int Category2ID;     // Id Category2
    public String Category2Name;              // Tên content menu
    public String Content;              // Mô tả
    public String Favorite;             // "1": yêu thích
    private int FavoriteImageID;


    public category12(String category1,String category2,int category12ID, String category2Name, String content, String Fav){
        this.Category1 = category1;
        this.Category2 = category2;
        this.Category2ID = category12ID;
        this.Category2Name = category2Name;
        this.Content = content;
        this.Favorite = Fav;

        // Only "1" picks the favorite icon; "0", an empty string or any other text picks the other
        // one. Fav must be non-null, since equalsIgnoreCase is called on it.
        if(Favorite.equalsIgnoreCase("1"))
            this.FavoriteImageID = R.drawable.favorite;
        else
            this.FavoriteImageID = R.drawable.infavorite;
    }

    public int getFavoriteImageID() {
        return FavoriteImageID;
    }
}
