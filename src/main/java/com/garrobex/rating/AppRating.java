/*
 * Counts calls to setRateAlert in stored preferences and asks the user to rate the app once the
 * stored count reaches five. The counter steps up on each earlier call, and either dialog button
 * pushes it to six, after which no dialog appears again. Rating opens the app's store listing
 * through a market URI.
 */
package com.garrobex.rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ImagenesAmor.dettol.R;
import com.garrobex.preferences.AppPreferences;

/*
 * This Class will open Alert box and ask user to rate the app.
 * */


public class AppRating {

    private AppPreferences preferences;

    public void setRateAlert(final Context context)
    {
        // Rebuilt on every call; the button listeners read this field later, when the user taps.
        preferences = new AppPreferences(context);
        // Example: a stored value of 3 gives 4; a stored value of 5 gives 6, which either button
        // then saves.
        final int startcount= preferences.getRateStart()+1;
        if(preferences.getRateStart()==5)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the dialog closes only through a button, and each button saves
            // the new count.
            builder.setMessage(context.getString(R.string.dialog_title))
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.dialog_rate), new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Saving 6 moves the count past 5, so the dialog is not shown again.
                            preferences.saveRateStart(startcount);
                            goToMarket(context);

                        }
                    })
                    .setNegativeButton(context.getString(R.string.dialog_later), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            preferences.saveRateStart(startcount);
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }else
        {
            // Values below 5 step up by one; at 6 or more nothing is saved and no dialog shows.
            if(startcount<6)
             preferences.saveRateStart(startcount);
        }
    }

    // open google play
    public void goToMarket(Context context)
    {
        // The market scheme with this app's own package name points to its store listing.
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
        marketIntent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY |  Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // If no installed app handles the market URI, a toast is shown instead of the exception
        // escaping.
        try
        {
            context.startActivity(marketIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(context,"couldnt launch market",Toast.LENGTH_LONG).show();
        }
    }


}
