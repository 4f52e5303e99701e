package com.quatanix.genie.funcandi.ParentalSection;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;

/**
 * Date picker dialog with a latest selectable date, which can be shown again when the listener
 * moved the chosen date back into range.
 */
public class CustomDatePicker extends DatePickerDialog {

    public CustomDatePicker(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    public void setMaxDate(long maxDate) {
        getDatePicker().setMaxDate(maxDate);
    }

    /**
     * Shows the dialog again with the date its picker holds now. It is posted because the listener
     * runs inside the button click, and the dialog dismisses itself right after that click.
     */
    public void generateDialog() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }
}
