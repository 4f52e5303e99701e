/*
 * Collects a donor's name, contact number, address, description and an optional photo, and hands
 * them to TBFormPresenter when the submit button is pressed. Tapping the image starts ImagePicker
 * with this fragment as host, so the chosen picture comes back through onActivityResult, which
 * stores it in bitmap and previews it. Submit copies the four text fields into formdata under
 * fixed keys and passes that map with the current bitmap to the presenter. The presenter answers
 * through the TBFormViewAction methods: field errors are set or cleared by the same keys, and the
 * thank-you dialog leads on to the donation center list.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonationCenters;
import com.quatanix.genie.funcandi.GiftSmile.Repositories.TBFormRepository;
import com.quatanix.genie.funcandi.GiftSmile.presenters.TBFormPresenter;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.common.CustomLoader;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.mvc.imagepicker.ImagePicker;

import java.util.HashMap;
import java.util.Map;

public class GiftForm extends Fragment implements TBFormViewAction {



    EditText Name, Contact, Address, Description;
    TextView uploadAgain, ImageUpload;
    /**
     * One map reused by every submit; each press overwrites the same four keys, so it only ever
     * holds the latest field values.
     */
    Map<String, String> formdata;
    Button SubmitForm;
    ImageView Image;
    /**
     * Stays null until a pick returns an image, and is passed to the presenter as it is, null
     * included.
     */
    Bitmap bitmap;
    TBFormPresenter presenter;
    TBFormViewAction viewAction;
    TBFormRepository repository;
    PrefManager prefManager;
    CustomLoader progress;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.gift_form,container,false);



        formdata = new HashMap<>();
        Name = (EditText) view.findViewById(R.id.name);
        Contact = (EditText) view.findViewById(R.id.contact);
        Address = (EditText) view.findViewById(R.id.address);
        Description = (EditText) view.findViewById(R.id.description);
        SubmitForm = (Button) view.findViewById(R.id.btn_submit);
        Image = (ImageView) view.findViewById(R.id.image);


        repository=new TBFormRepository();
        prefManager=new PrefManager(getActivity());
        // The presenter is given this fragment as its view, so its replies come back to the
        // callback methods below; it must exist before either click listener can run.
        presenter=new TBFormPresenter(this,repository,prefManager);

        Image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked image does not come back here but later, in onActivityResult.
                onPickImage(Image);

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {



                    }
                }, 5000);


            }
        });
        SubmitForm.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {



                // These keys are the same strings setFormError and clearFormError switch on, so
                // the presenter can point an error at the matching field.
                formdata.put("contactName",Name.getText().toString());
                formdata.put("mobile",Contact.getText().toString());
                formdata.put("address",Address.getText().toString());
                formdata.put("description",Description.getText().toString());

                // If no image has been picked yet, bitmap is still null when it is sent.
                presenter.addToToybank(bitmap,formdata);

            }
        });



       return view; }


    /**
     * A result that yields no image, such as a cancelled pick, keeps the earlier pick and its
     * preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //obtaining image in bitmap format
        Bitmap picked = ImagePicker.getImageFromResult(getActivity(), requestCode, resultCode, data);

        if (picked != null) {
            bitmap = picked;
            Image.setImageBitmap(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passing the fragment, not its activity, routes the picker's result to this fragment's
     * onActivityResult.
     */
    public void onPickImage(View view) {
        ImagePicker.pickImage(this, "Select your image:");
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showNetworkTimeoutError() {

    }

    @Override
    public void setFormError(String field, String errorText) {
        // A field name that matches no case, such as "description", is ignored and marks nothing.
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
        }
    }

    @Override
    public void showNoNetworkException() {

    }

    @Override
    public void clearFormError(String field) {
        // Mirrors setFormError: a null error removes the field's error mark, and other names are
        // ignored.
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
        }
    }


    @Override
    public void showDonationCenterList() {
        // Opens DonationCenters as a new activity on top of the current one.
        Intent intent = new Intent(getActivity(), DonationCenters.class);
        startActivity(intent);
    }
    public void showThankYouDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set dialog message
        alertDialogBuilder.setMessage("Thank you so much for your generous donation of toys. Your kindness is truly appreciated. As a token of appreciation you will get 5% discount on every toy you purchase from Funcandi. Check your mail for more details. ");
        alertDialogBuilder.setTitle("THANK YOU !");
        // The dialog has only this button; pressing it opens the donation center list.
        alertDialogBuilder.setPositiveButton("Proceed",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
             showDonationCenterList();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }
}
