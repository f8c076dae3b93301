/*
 * Wraps one private SharedPreferences file that holds a single integer under one key, with a
 * getter and a setter for it.
 */
package com.garrobex.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Keeps the rate prompt's start count in the app's SharedPreferences.
 * */

public class AppPreferences {

    private SharedPreferences preferences;

    public AppPreferences(Context context)
    {
        preferences = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE);
    }

    public int getRateStart()
    {
        // Gives zero until a count has been saved.
        return preferences.getInt("rate_start", 0);
    }

    public void saveRateStart(int count)
    {
        preferences.edit().putInt("rate_start", count).apply();
    }
}
