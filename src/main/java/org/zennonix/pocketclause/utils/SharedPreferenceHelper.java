/*
 * Keeps the user id and the terms-agreement flag in one private preferences file named by
 * myPreference. Each getter and setter looks that file up again through the held Context.
 */
package org.zennonix.pocketclause.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    Context context;
    String myPreference = "myPreference";

    public SharedPreferenceHelper(Context context){
        this.context = context;
    }

    private int getInt(String pref) {
        SharedPreferences sharedPref = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        // A missing key reads as 0, so 0 also stands for a user id that was never stored.
        return sharedPref.getInt(pref, 0);
    }

    private void setInt(String pref, int value) {
        SharedPreferences sharedPref = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(pref, value);
        // commit() writes to disk synchronously on the calling thread before it returns.
        editor.commit();

    }


    public int getUserId() {
        return getInt(Constants.PREF_USER_ID);
    }

    public void setUserId(int value) {
        setInt(Constants.PREF_USER_ID, value);
    }


    public boolean isAgreedTerms() {
        SharedPreferences sharedPref = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        // Reads as false until setAgreedTerms(true) has been stored.
        return sharedPref.getBoolean(Constants.PREF_TERM, false);
    }

    public void setAgreedTerms(boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(Constants.PREF_TERM, value);
        editor.commit();

    }


}
