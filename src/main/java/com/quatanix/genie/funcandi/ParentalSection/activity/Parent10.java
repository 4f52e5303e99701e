/*
 * Last page of the parental survey. It lets the user open a handwriting sample in a popup, pick an
 * image through ImagePicker, store it as a PNG in the app's private files and show it in the
 * upload view. Picking spans two callbacks: onPickImage starts the picker, and onActivityResult
 * receives the image, writes it with saveImageToInternalStorage and reloads it with getThumbnail
 * under the same file name. Next and the skip dialog's Skip button both open Parental_Complete,
 * and unlike the earlier pages nothing is written to PrefManager here.
 */
package com.quatanix.genie.funcandi.ParentalSection.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.mvc.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Parent10 extends AppCompatActivity {
    Button skip10,next10;
    PrefManager prefManager;
    /**
     * Holds the picked bitmap and is then overwritten by the copy reloaded from storage; it is
     * only used inside onActivityResult.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_10);
        skip10=(Button)findViewById(R.id.skip10);
        next10=(Button)findViewById(R.id.next10);
        prefManager=new PrefManager(this);
        next10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Parent10.this,Parental_Complete.class);
                startActivity(i);
            }
        });
        skip10=(Button)findViewById(R.id.skip10);
// The upload field is set here so that onActivityResult can later put the stored image into the
// same view.
upload=(ImageView)findViewById(R.id.uploadImage);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is passed along, but onPickImage does not use its argument.
                onPickImage(upload);
            }
        });


        skip10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipp();
            }
        });
        // Built once and reused for every tap on the sample; it is final so the anonymous click
        // listener can capture it.
        final ImagePopup imagePopup = new ImagePopup(this);
        imagePopup.setBackgroundColor(getResources().getColor(R.color.blue));
        imagePopup.setWindowHeight(100);
        imagePopup.setWindowWidth(800);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        ImageView sample = (ImageView) findViewById(R.id.sample);
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap loads the sample drawable into the popup; with setImageOnClickClose set
                // above, tapping the shown image closes it.
                imagePopup.initiatePopup(getResources().getDrawable(R.drawable.handwriting_sample));
            }
        });
        // Twelve panels, p1 to p12, are coloured in code here; p3 and p11 both use pink.
        RelativeLayout p1 = (RelativeLayout) findViewById(R.id.p1);
        p1.setBackgroundColor(getResources().getColor(R.color.red));
        RelativeLayout p2 = (RelativeLayout) findViewById(R.id.p2);
        p2.setBackgroundColor(getResources().getColor(R.color.accent));
        RelativeLayout p3 = (RelativeLayout) findViewById(R.id.p3);
        p3.setBackgroundColor(getResources().getColor(R.color.pink));
        RelativeLayout p4 = (RelativeLayout) findViewById(R.id.p4);
        p4.setBackgroundColor(getResources().getColor(R.color.lime));
        RelativeLayout p5 = (RelativeLayout) findViewById(R.id.p5);
        p5.setBackgroundColor(getResources().getColor(R.color.orange));
        RelativeLayout p6 = (RelativeLayout) findViewById(R.id.p6);
        p6.setBackgroundColor(getResources().getColor(R.color.purple));
        RelativeLayout p7 = (RelativeLayout) findViewById(R.id.p7);
        p7.setBackgroundColor(getResources().getColor(R.color.yellow));
        RelativeLayout p8 = (RelativeLayout) findViewById(R.id.p8);
        p8.setBackgroundColor(getResources().getColor(R.color.green));
        RelativeLayout p9 = (RelativeLayout) findViewById(R.id.p9);
        p9.setBackgroundColor(getResources().getColor(R.color.green_teal));
        RelativeLayout p10 = (RelativeLayout) findViewById(R.id.p10);
        p10.setBackgroundColor(getResources().getColor(R.color.gold));
        RelativeLayout p11 = (RelativeLayout) findViewById(R.id.p11);
        p11.setBackgroundColor(getResources().getColor(R.color.pink));
        RelativeLayout p12 = (RelativeLayout) findViewById(R.id.p12);
        p12.setBackgroundColor(getResources().getColor(R.color.color_tab_1));



    }
    void skipp(){
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(R.string.skip_content);
        alertDialogBuilder.setTitle(R.string.skip_title);
        alertDialogBuilder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Parent10.this,"Resume",Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Parent10.this, Parental_Complete.class);
                startActivity(i);

            }
        });
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();

    }  public void onPickImage(View view) {
        // Only starts the picker with this prompt; the chosen image comes back later in
        // onActivityResult, not as a return value.
        ImagePicker.pickImage(this, "Select your image:");
    }


    /**
     * Writes the bitmap as desiredFilename.png in app-private storage. Without MODE_APPEND,
     * openFileOutput replaces any earlier file of that name, and PNG is lossless, so the quality
     * of 100 has no effect. Returns true after a toast, or logs and returns false on any
     * exception; onActivityResult ignores the result.
     */
    public boolean saveImageToInternalStorage(Bitmap image) {

        try {
            // Use the compress method on the Bitmap object to write image to
            // the OutputStream

            FileOutputStream fos = this.openFileOutput("desiredFilename.png", Context.MODE_PRIVATE);
            // Writing the bitmap to the output stream
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            Toast.makeText(Parent10.this,"stored",Toast.LENGTH_SHORT).show();

            return true;
        } catch (Exception e) {
            Log.e("saveToInternalStorage()", e.getMessage());
            return false;
        }
    }
    /**
     * Decodes the named file from the same private directory that openFileOutput writes to and
     * returns the whole bitmap with no scaling. A missing file or undecodable data yields null
     * after a log entry.
     */
    public Bitmap getThumbnail(String filename) {

        Bitmap thumbnail = null;
        try {
            File filePath =getFileStreamPath(filename);
            FileInputStream fi = new FileInputStream(filePath);
            thumbnail = BitmapFactory.decodeStream(fi);
        } catch (Exception ex) {
            Log.e("getThumbnail() internal", ex.getMessage());
        }
        return thumbnail;
    }
    /**
     * Declared after the methods but shared by onCreate, which assigns it, and onActivityResult,
     * which shows the stored image in it.
     */
    ImageView upload;




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turns whatever result reaches this activity into a bitmap through ImagePicker.
        bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        // nothing is picked when the picker was cancelled
        if (bitmap != null) {
            saveImageToInternalStorage(bitmap);
        }
        // The file is reloaded whether or not a new image was just saved, so after a cancelled
        // pick the view shows any image saved earlier. With no file yet, getThumbnail returns null
        // and the view keeps its current image.
        bitmap=getThumbnail("desiredFilename.png");
        if(bitmap!=null){
            upload.setImageBitmap(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);


    }
}
