/*
 * Wraps one private preferences file that holds login state, launch flags and free-form strings.
 * Every setter writes through a single shared editor and commits at once. The login response is
 * stored as Gson JSON and is read back only while the not-logged-in flag is false.
 */
package com.quatanix.genie.funcandi.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.google.gson.Gson;

public class PrefManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "funcandidroid";

    private static final String IS_NOT_LOGIN = "IsNotLogin";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String IS_FIRST_TIME_MAIN_LAUNCH = "IsFirstTimeMainLaunch";

    public static final String GAME1_LEVEL = "game1_Level";

    public static final String GAME1_SCORE = "game1_Score";

    public static final String GAME1_REMAINING_TIME = "game1_RemainingTime";

    /**
     * This is static and is never written to the file, so all instances share it and it resets
     * when the process ends.
     */
    public static int totBadge = 0;

    private static final String FB_LOGIN = "Fb_login";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // commit writes to storage synchronously, on the calling thread.
        editor = pref.edit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // Returns null for a key that was never saved.
        return pref.getString(key, null);
    }

    public boolean isNotLogin() {
        // Defaults to true, so a fresh install counts as not logged in until setIsNotLogin(false)
        // is called.
        return pref.getBoolean(IS_NOT_LOGIN, true);
    }

    public void setIsNotLogin(boolean isNotLogin) {
        editor.putBoolean(IS_NOT_LOGIN, isNotLogin);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }


    public boolean isFirstTimeMainLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_MAIN_LAUNCH, true);
    }

    public void setFirstTimeMainLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_MAIN_LAUNCH, isFirstTime);
        editor.commit();
    }


    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void putLoginResponse(LoginResponse loginResponse){
        Gson gson = new Gson();

        String json = gson.toJson(loginResponse);
        editor.putString("loginData",json);
        editor.commit();
    }

    public LoginResponse getLoginResponse() {
        LoginResponse loginResponse;

        // Checked first: even when JSON is stored, this returns null while the flag is true.
        if (isNotLogin())
            loginResponse = null;
        else {
            // Gson receives this empty default when nothing was ever stored under this key.
            String json = pref.getString("loginData", "");

            Gson gson = new Gson();
            loginResponse = gson.fromJson(json, LoginResponse.class);
        }

        return loginResponse;
    }
}
