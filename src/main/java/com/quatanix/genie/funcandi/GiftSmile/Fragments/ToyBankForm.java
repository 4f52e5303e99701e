/*
 * Collects a toy donation, made up of contact name, mobile, address, description and a picked
 * photo, and hands it to TBFormPresenter on submit. The presenter answers through the view
 * callbacks. setFormError marks a field and re-enables submit, clearFormError resets a field, and
 * showDonationCenterList moves on to the drop box list. The photo is chosen with ImagePicker and
 * arrives in onActivityResult, which keeps it in bitmap until submit.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow.TBFormViewAction;
import com.quatanix.genie.funcandi.GiftSmile.Repositories.TBFormRepository;
import com.quatanix.genie.funcandi.GiftSmile.presenters.TBFormPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.BaseActivity;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.mvc.imagepicker.ImagePicker;

import java.util.HashMap;
import java.util.Map;

public class ToyBankForm extends BaseActivity implements TBFormViewAction {

    /**
     * Null until an image is picked, and passed to the presenter as it is; setFormError and
     * clearFormError handle a "bitmap" field for it.
     */
    Bitmap bitmap;
    EditText Name, Contact, Address, Description;
    Button SubmitForm;
    ImageView Image;
    TextView ImageUpload, uploadAgain;
    TBFormPresenter presenter;
    TBFormViewAction viewAction;
    CustomLoader progress;
    PrefManager prefManager;
    TBFormRepository repository;
    /**
     * The keys put here are the same field names that setFormError and clearFormError switch on.
     */
    Map<String, String> formdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_form);

        // One map serves the whole activity; each submit overwrites all four keys, so no value
        // from an earlier attempt survives.
        formdata = new HashMap<>();

        Name = (EditText) findViewById(R.id.name);
        Contact = (EditText) findViewById(R.id.contact);
        Address = (EditText) findViewById(R.id.address);
        Description = (EditText) findViewById(R.id.description);
        SubmitForm = (Button) findViewById(R.id.btn_submit);
        Image = (ImageView) findViewById(R.id.image);
        ImageUpload = (TextView) findViewById(R.id.imageUpload);
        uploadAgain = (TextView) findViewById(R.id.uploadAgain);

        repository = new TBFormRepository();
        prefManager = new PrefManager(this);
        presenter = new TBFormPresenter(this, repository, prefManager);

        ImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onPickImage(Image);

                // After 5000 ms the upload label is swapped for the upload-again one, whether or
                // not a picture has been picked by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageUpload.setVisibility(View.GONE);
                        uploadAgain.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            }
        });

        SubmitForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is sent as typed, empty strings included, with no checks in this class.
                formdata.put("contactName", Name.getText().toString());
                formdata.put("mobile", Contact.getText().toString());
                formdata.put("address", Address.getText().toString());
                formdata.put("description", Description.getText().toString());
                // Disabled while a submit is out, to prevent duplicate requests; a form error
                // enables it again.
                SubmitForm.setClickable(false);
                presenter.addToToybank(bitmap, formdata);
            }
        });
    }

    public void onPickImage(View view) {
        ImagePicker.pickImage(this, "Select your image:");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Every activity result goes through the picker. Only an image it returns replaces bitmap
        // and the preview; a cancelled pick keeps the earlier one.
        Bitmap picked = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);

        if (picked != null) {
            bitmap = picked;
            Image.setImageBitmap(bitmap);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the drop box list when the presenter calls for it.
     */
    @Override
    public void showDonationCenterList() {

        startActivity(new Intent(this, DonationCenters.class));
    }

    @Override
    public void showThankYouDialog() {

    }

    @Override
    public void setFormError(String field, String errorText) {
        SubmitForm.setClickable(true);
        // Field names match the formdata keys. For "description" or an unknown name no error is
        // shown, though submit is still re-enabled.
        switch (field) {
            case "contactName":
                Name.setError(errorText);
                break;

            case "mobile":
                Contact.setError(errorText);
                break;

            case "address":

                Address.setError(errorText);
                break;

            // The photo has no input view, so its error text replaces the upload label's text.
            case "bitmap":
                ImageUpload.setText(errorText);
                break;


        }
    }

    @Override
    public void clearFormError(String field) {
        // Mirrors setFormError: the text fields are cleared with null, while "bitmap" shows a
        // short toast instead of resetting the label.
        switch (field) {
            case "contactName":
                Name.setError(null);
                break;

            case "mobile":
                Contact.setError(null);
                break;

            case "address":
                Address.setError(null);
                break;
            case "bitmap":
                Toast.makeText(getApplicationContext(), "Please upload the image", Toast.LENGTH_SHORT).show();
                break;


        }
    }
}
