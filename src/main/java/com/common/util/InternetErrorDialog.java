/*
 * Builds the alert for a lost connection: an icon, title and message, and one OK button whose null
 * listener means a tap only dismisses it.
 */
package com.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Alert shown when a screen needs the internet and there is no connection.
 */
public class InternetErrorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.btn_star_big_on);
        // The home and bearing list screens add this fragment under a tag equal to this title, and
        // the tests look it up by that tag.
        builder.setTitle("Internet Error!");
        builder.setMessage("Make sure you're connected to internet and then try again.");
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
