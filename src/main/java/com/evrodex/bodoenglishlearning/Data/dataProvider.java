/*
 * Serves the app's learning content from a SQLite file as lists of this package's plain row
 * classes: idioms, proverbs, categories, verbs, words, slangs, rules, quizzes, phrases and
 * conversation lines. Several queries reuse one class for different tables by aliasing or
 * inventing columns, so category1 carries categories, verbs and words, and conversation carries
 * phrases, words and dialogue lines. bookmark is the only write; it sets an idiom's Favorite to
 * '1' or '0', which the idiom queries read back and category12 turns into an icon. Queries taking
 * a String bind it as an argument; the int-based ones build it into the SQL text.
 */
package com.evrodex.bodoenglishlearning.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * onCreate and onUpgrade do nothing, so the tables must already exist in the database file. Each
 * query opens the database, copies every row into new objects, closes the cursor and the database
 * and returns. No match gives an empty list.
 */
public class dataProvider extends SQLiteOpenHelper {
    /**
     * name is the database file name and version the schema version passed to SQLiteOpenHelper;
     * with empty upgrade hooks, a version bump changes no tables.
     */
    public dataProvider(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }

    /**
     * Lists each idiom category with its idiom count: the inner join drops categories that have no
     * idioms, MenuID is fixed at 0, and the count is cast to text so it fits category1's Content
     * field, so a category with 3 idioms gives Content "3".
     */
    public ArrayList<category1> getCategories_Idioms() {
        String cmdSql = "SELECT c.[CatID],"
                + "0,"
                + "c.[CatName],"
                + "CAST(COUNT(i.iID) AS text)"
                + " FROM Categories c"
                + " INNER JOIN Idioms i ON i.[CatID]=c.[CatID]"
                + " GROUP BY c.[CatID]";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category1> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new category1(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Returns every idiom sorted by its text; the empty second column makes Category2 an empty
     * string, and CatID is read as a string into Category1.
     */
    public ArrayList<category12> getIdioms_All() {
        String cmdSql = "SELECT CatID,"
                + "'',"
                + "iID,"
                + "Idiom,"
                + "Define,"
                + "Favorite"
                + " FROM Idioms"
                + " ORDER BY Idiom";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category12> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new category12(c.getString(0), c.getString(1),c.getInt(2), c.getString(3), c.getString(4), c.getString(5)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Returns every proverb in the order the database yields them, since no ORDER BY is given.
     */
    public ArrayList<proverb> getProverbs_All() {
        String cmdSql = "SELECT PVID,Proverb,Meanings FROM Proverbs";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<proverb> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new proverb(c.getInt(0), c.getString(1),c.getString(2)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Same columns as getIdioms_All, but only rows whose Favorite is exactly '1', the value
     * bookmark writes for a bookmarked idiom.
     */
    public ArrayList<category12> getIdioms_Favorite() {
        String cmdSql = "SELECT CatID,"
                + "'',"
                + "iID,"
                + "Idiom,"
                + "Define,"
                + "Favorite"
                + " FROM Idioms"
                + " WHERE Favorite='1'"
                + " ORDER BY Idiom";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category12> list = new ArrayList<category12>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new category12(c.getString(0), c.getString(1),c.getInt(2), c.getString(3), c.getString(4), c.getString(5)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Idioms of one category, with the id bound as a parameter; unlike the other idiom lists there
     * is no ORDER BY.
     */
    public ArrayList<category12> getIdioms_ByCategory(String CatID) {
        String cmdSql = "SELECT CatID,"
                + "'',"
                + "iID,"
                + "Idiom,"
                + "Define,"
                + "Favorite"
                + " FROM Idioms"
                + " WHERE CatID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category12> list = new ArrayList<category12>();
        Cursor c = db.rawQuery(cmdSql, new String[]{CatID});

        while (c.moveToNext()) {
            list.add(new category12(c.getString(0), c.getString(1),c.getInt(2), c.getString(3), c.getString(4), c.getString(5)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Returns a list rather than one object: empty when no idiom has that iID, otherwise every
     * matching row with its example text.
     */
    public ArrayList<idiom> getIdiom_ByID(String IdiomID) {
        String cmdSql = "SELECT iID,Idiom,Define,Ex,Favorite FROM Idioms WHERE iID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<idiom> list = new ArrayList<idiom>();
        Cursor c = db.rawQuery(cmdSql, new String[]{IdiomID});

        while (c.moveToNext()) {
            list.add(new idiom(c.getInt(0),c.getString(1),c.getString(2),c.getString(3),c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Categories belonging to one menu, matched on MenuID through a bound string parameter.
     */
    public ArrayList<category1> getCategories1_List(String MenuID) {
        String cmdSql = "SELECT CatID,MenuID,CatName,Content FROM Categories WHERE MenuID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category1> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, new String[]{MenuID});

        while (c.moveToNext()) {
            list.add(new category1(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Loops over all matches and keeps the last one, so the result is null when CatID matches
     * nothing.
     */
    public category1 getCategories1(String CatID) {
        String cmdSql = "SELECT CatID,MenuID,CatName,Content FROM Categories WHERE CatID=?";

        SQLiteDatabase db = this.getReadableDatabase();
        category1 category = null;
        Cursor c = db.rawQuery(cmdSql, new String[]{CatID});

        while (c.moveToNext()) {
            category = new category1(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3));
        }

        c.close();
        db.close();
        return category;
    }

    /**
     * Verbs of one Type; MenuID is the constant 1011 on every row, and type is an int placed
     * straight into the SQL text.
     */
    public ArrayList<category1> getVerb_list(int type) {
        String cmdSql = "SELECT VerbID,1011 AS MenuID,Verb,Content FROM Verbs"
                + " WHERE Type=" + type ;

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category1> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new category1(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Every slang row, with the columns in the order slang's constructor takes them.
     */
    public ArrayList<slang> getSlangs_list() {
        String cmdSql = "SELECT SlangID,Slang,Define,Example,Etymology,Synonyms" +
                " FROM Slangs";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<slang> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new slang(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),c.getString(4),c.getString(5)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Every row of Words as a category1: MenuID is the constant 12, CatName is empty, and the
     * word's Content goes to Content.
     */
    public ArrayList<category1> getWords_list() {
        String cmdSql = "SELECT WordID,12 AS MenuID, '' AS CatName, Content FROM Words" ;

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<category1> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new category1(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Builds a list headed by the category itself: the first SELECT yields one row with RuleID 0,
     * the category's Content as RuleName and empty Content, and the UNION adds that category's
     * rules. For catID "5" the header is (0, 5, category text, ""). UNION also drops exact
     * duplicate rows.
     */
    public ArrayList<rule> getRule_List(String catID) {
        String cmdSql = "SELECT 0 AS RuleID,? AS CatID,Content AS RuleName,'' AS Content FROM Categories WHERE CatID=?"
                + " UNION SELECT RuleID,CatID,RuleName,Content FROM Rules WHERE CatID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<rule> list = new ArrayList<>();
        // The same id fills three placeholders in order: the header's CatID column, the Categories
        // filter and the Rules filter.
        Cursor c = db.rawQuery(cmdSql, new String[]{catID, catID, catID});

        while (c.moveToNext()){
            list.add(new rule(c.getInt(0),c.getInt(1),c.getString(2),c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * One rule by RuleID, returned as a list that is empty when nothing matches.
     */
    public ArrayList<rule> getRule(String RuleID) {
        String cmdSql = "SELECT RuleID,CatID,RuleName,Content FROM Rules" + " WHERE RuleID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<rule> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, new String[]{RuleID});

        while (c.moveToNext()) {
            list.add(new rule(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * All quiz questions of a category, each with its answer and explanation.
     */
    public ArrayList<quiz> getQuiz(String CatID) {
        String cmdSql = "SELECT QuizID,CatID,Content,Answer,Explanation FROM Quizzes" + " WHERE CatID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<quiz> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, new String[]{CatID});

        while (c.moveToNext()) {
            list.add(new quiz(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * All detail rows for one quiz, in database order.
     */
    public ArrayList<quizdetail> getQuizDetail(String QuizID) {
        String cmdSql = "SELECT QuizDetailID,QuizID,Content,Code FROM QuizDetail" + " WHERE QuizID=?";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<quizdetail> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, new String[]{QuizID});

        while (c.moveToNext()) {
            list.add(new quizdetail(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Phrases stored under CatID 99; CatID fills both the category2 label and the id, and
     * NormalAudio becomes the URL.
     */
    public ArrayList<conversation> getAllPhrasesByLetter() {
        String cmdSql = "SELECT '' AS category1, CatID AS category2, CatID AS id, Phrase AS content, NormalAudio AS url FROM Phrases"
                + " WHERE CatID=99";   // CatID=99: sắp xếp theo chữ cái

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<conversation> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new conversation(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Phrases of one other category; the CatID<>99 guard means passing 99 returns an empty list,
     * leaving those rows to getAllPhrasesByLetter.
     */
    public ArrayList<conversation> getAllPhrasesByID(int CatID) {
        String cmdSql = "SELECT '' AS category1, CatID AS category2, CatID AS id, Phrase AS content, NormalAudio AS url FROM Phrases"
                + " WHERE CatID<>99 AND CatID=" + CatID;   // CatID=99: sắp xếp theo chữ cái

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<conversation> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new conversation(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Same shape as getAllPhrasesByLetter, but read from Words with AudioURL as the URL.
     */
    public ArrayList<conversation> getAllWordsByLetter() {
        String cmdSql = "SELECT '' AS category1, CatID AS category2, CatID AS id, Word AS content, AudioURL AS url FROM Words"
                + " WHERE CatID=99";   // CatID=99: sắp xếp theo chữ cái

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<conversation> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new conversation(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Words of one category other than 99; passing 99 returns an empty list.
     */
    public ArrayList<conversation> getAllWordsByCategory(int CatID) {
        String cmdSql = "SELECT '' AS category1, CatID AS category2, CatID AS id, Word AS content, AudioURL AS url FROM Words"
                + " WHERE CatID<>99 AND CatID=" + CatID;   // CatID=99: sắp xếp theo chữ cái

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<conversation> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new conversation(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    /**
     * Lines of one conversation in seq order; seq becomes the id, and because the filter fixes
     * category2, ordering on it first has no effect.
     */
    public ArrayList<conversation> getConversation(int Category2ID) {
        String cmdSql = "SELECT  '' AS category1, category2, seq AS id, content, url FROM Conversation"
                + " WHERE category2=" + Category2ID
                + " ORDER BY category2,seq";

        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<conversation> list = new ArrayList<>();
        Cursor c = db.rawQuery(cmdSql, null);

        while (c.moveToNext()) {
            list.add(new conversation(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }

        c.close();
        db.close();
        return list;
    }

    // bookmark/ unbookmark idiom
    public void bookmark(int iID, boolean isBookMark)
    {

        // The new flag is written as the text '1' or '0', matching what getIdioms_Favorite filters
        // on and what category12 maps to an icon.
        String cmdSql = "UPDATE Idioms SET Favorite=";

        if(isBookMark == true)
            cmdSql += "'1'";
        else
            cmdSql += "'0'";

        cmdSql +=  " WHERE iID=" + iID;


        // Opens a writable connection because this is an update; closing it afterwards means the
        // next query reopens the database.
        SQLiteDatabase db = this.getWritableDatabase();     // Có ghi (update)
        db.execSQL(cmdSql);
        db.close();
    }
}
