/*
 * Holds app-wide static state and helpers. This covers the database provider on idioms.db in
 * internal storage, the streaming-audio flag saved in the EnglishIdioms preferences, the last
 * opened category, and the external EnglishIdioms cache folder with size and formatting helpers.
 * The fields are static and shared across the process, so connectData has to run before db is
 * used. readConfig has to run before USING_STREAMING_AUDIO reflects the saved choice.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.evrodex.bodoenglishlearning.Data.category12;
import com.evrodex.bodoenglishlearning.Data.dataProvider;

import java.io.File;

public class appInfo {

    /**
     * Null until connectData runs.
     */
    public static dataProvider db;
    /**
     * Folder name under external storage, used both by the cache folder that Idioms_And_Phrases
     * creates and by deleteCache.
     */
    public static String EXTERNAL_PATH = "EnglishIdioms";
    public static String prefName = "EnglishIdioms";

    /**
     * Defaults to true; readConfig overwrites it only when a saved value exists, and saveConfig
     * stores it as 1 or 0.
     */
    public static boolean USING_STREAMING_AUDIO = true;
    public static String prefStreamingEnabled = "EnglishIdioms_StreamingEnabled";
    public static void connectData(Context context) {
        // Opens the file that Idioms_And_Phrases copies from assets on first run.
        db = new dataProvider(context,context.getFilesDir().getPath() + File.separator+"idioms.db", null, 1);
    }

    public static final String AD_UNIT_ID = "ca-app-pub-";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-";

    /**
     * Returns the text after the last '/', so "a/b/c.mp3" gives "c.mp3"; with no '/', lastIndexOf
     * gives -1 and the whole string is returned.
     */
    public static String getFileName(String url){
        return url.substring(url.lastIndexOf('/')+1, url.length());
    }

    public static void saveConfig(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(prefStreamingEnabled, USING_STREAMING_AUDIO ? 1 : 0);
        editor.commit();
    }

    public static void readConfig(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        // With no saved key the current value is kept, true by default; a stored 1 means enabled
        // and any other number disabled.
        if (sharedPref.contains(prefStreamingEnabled))
            USING_STREAMING_AUDIO = sharedPref.getInt(prefStreamingEnabled, 1) ==1;
    }

    public static void saveLastConversation(Context context,category12 conv) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("Category1", conv.Category1);
        editor.putString("Category2", conv.Category2);
        editor.putInt("Category2ID", conv.Category2ID);
        editor.putString("Category2Name", conv.Category2Name);
        editor.putString("Favorite",conv.Favorite);

        editor.commit();
    }

    public static category12 getLastConversation(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        // Category2ID marks that a category was ever saved; without it null is returned and no
        // other key is read.
        if (!sharedPref.contains("Category2ID"))
            return null;

        // The fifth argument is always an empty string, because saveLastConversation stores no
        // value for it.
        category12 conv = new category12(sharedPref.getString("Category1", ""),
                sharedPref.getString("Category2", ""),
                sharedPref.getInt("Category2ID", 0),
                sharedPref.getString("Category2Name", ""),
                "",
                sharedPref.getString("Favorite", ""));

        return conv;
    }

    public static void deleteCache(){
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/"+EXTERNAL_PATH);
        // Only direct children are deleted; a subfolder that still holds files stays, because
        // File.delete does not remove a non-empty directory.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

    }

    /**
     * Recursive total of file lengths in bytes; returns 0 for a path that does not exist or a
     * folder that cannot be listed, and the length of a plain file.
     */
    public static long dirSize(File dir) {
        if(!dir.exists())
            return 0;

        long result = 0;
        File[] fileList = dir.listFiles();
        if(fileList == null)
            return dir.isFile() ? dir.length() : 0;
        for(int i = 0; i < fileList.length; i++) {
            // Recursive call if it's a directory
            if(fileList[i].isDirectory())
                result += dirSize(fileList [i]);
            else
                // Sum the file size in bytes
                result += fileList[i].length();
        }
        return result; // return the file size
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the power of the unit that fits: 1536 bytes with si false gives exp 1, prefix
        // "Ki", and "1.5 KiB"; with si true it gives "1.5 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp 1 to 6 indexes k/K through E, and the binary form adds "i".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
