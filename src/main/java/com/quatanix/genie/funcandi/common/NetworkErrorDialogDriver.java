/*
 * Builds one non-cancellable error dialog in the constructor, then shows or cancels it on demand.
 * Retry recreates the host activity. The other button flags the network error on that activity and
 * opens the games screen, so the context must be a BaseActivity.
 */
package com.quatanix.genie.funcandi.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

public class NetworkErrorDialogDriver {

    LovelyStandardDialog dialog;
    Dialog baseDialog;
    Context context;

    public NetworkErrorDialogDriver(Context con){
        context = con;
        dialog = new LovelyStandardDialog(context);
        dialog.setTopColorRes(R.color.color_tab_1)
                .setButtonsColorRes(R.color.orange)
                .setIcon(R.drawable.ic_error_outline_white_36dp)
                .setTitle("Ohho!")
                .setMessage("Unable to connect to the Internet. Please check your Network settings and retry. Till then enjoy free offline games :)")
                .setPositiveButton("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity)context).recreate();
                    }
                })
                .setNegativeButton("Play Games Offline", new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Back from the games, the screen is made again and retries.
                        ((BaseActivity)context).networkErrorEncountered = true;
                        ((BaseActivity)context).startGamesActivity();
                    }
                }).setCancelable(false);
    }

    public void show(){
        // baseDialog keeps the Dialog from the last show, so a call made while it is still visible
        // does nothing instead of stacking a second one.
        if(baseDialog==null || !baseDialog.isShowing()) baseDialog= dialog.show();
    }

    public void dismiss(){
        // Does nothing when show was never called or the dialog is already gone.
        if(baseDialog!=null && baseDialog.isShowing()) baseDialog.cancel();
    }
}
