package com.quatanix.genie.funcandi.GiftSmile.presenters;

import android.graphics.Bitmap;
import android.util.Log;

import com.quatanix.genie.funcandi.GiftSmile.Fragments.DonateNow.TBFormViewAction;
import com.quatanix.genie.funcandi.GiftSmile.Repositories.TBFormRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.ToyBankArrayResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the toy donation form, uploads the toy's picture with the donor's details to the toy
 * bank, and on success lets the view thank the donor (showThankYouDialog).
 */
public class TBFormPresenter {

    TBFormViewAction viewAction;
    TBFormRepository repository;
    PrefManager prefManager;
    Map<String, String> formData;
    Bitmap bitmap;

    public TBFormPresenter(TBFormViewAction viewAction, TBFormRepository repository, PrefManager prefManager) {
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }

    /**
     * The loader is shown first and hidden on every path. The map must hold contactName, mobile,
     * address and description.
     */
    public void addToToybank(Bitmap bitmap, Map<String, String> formData) {
        viewAction.showLoader();
        this.bitmap = bitmap;
        this.formData = formData;
        if (!validated()) {
            viewAction.hideLoader();
            return;
        }
        // Compressed in memory, as no Context reaches this presenter. The file part is named
        // "uploadFile", as in every other upload of the app.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadFile", "toy_" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/*"), jpeg.toByteArray()));

        repository.addToToyBank(filePart, formData, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                ToyBankArrayResponse toyBankResponse = (ToyBankArrayResponse) response.body();
                if (toyBankResponse == null) {
                    viewAction.showToast("Something went wrong!");
                } else {
                    viewAction.showToast(toyBankResponse.getMessage());
                    if (toyBankResponse.getCode() == 200)
                        viewAction.showThankYouDialog();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

    /**
     * Every check runs, so all bad fields show their errors in one pass. The description is
     * optional; the toy's picture is not.
     */
    public boolean validated() {
        boolean valid = true;
        String name = formData.get("contactName");
        String mobile = formData.get("mobile");
        String address = formData.get("address");
        if (name.trim().isEmpty()) {
            viewAction.setFormError("contactName", "Please enter your name!");
            valid = false;
        } else {
            viewAction.clearFormError("contactName");
        }
        // Only the length is checked: "9876543210" passes and "98765" fails.
        if (mobile.length() != 10) {
            viewAction.setFormError("mobile", "Enter a valid 10 digit mobile number!");
            valid = false;
        } else {
            viewAction.clearFormError("mobile");
        }
        if (address.trim().isEmpty()) {
            viewAction.setFormError("address", "Please enter your address!");
            valid = false;
        } else {
            viewAction.clearFormError("address");
        }
        if (bitmap == null) {
            viewAction.setFormError("bitmap", "Please upload the image");
            viewAction.showToast("Please upload the image");
            valid = false;
        }
        return valid;
    }
}
