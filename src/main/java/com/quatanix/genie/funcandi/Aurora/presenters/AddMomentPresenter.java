package com.quatanix.genie.funcandi.Aurora.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.quatanix.genie.funcandi.Aurora.common.AddMomentViewAction;
import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.common.ImageCompressor;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.MomentArrayResponse;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Compresses a bitmap, uploads it as one multipart file and reports the outcome through the view.
 * The loader is shown before compression and hidden on every path that ends the upload.
 */
public class AddMomentPresenter {

    AddMomentViewAction viewAction;
    PrefManager prefManager;
    Context context;
    /**
     * Overwritten on each call to addMoments with the part built for that upload.
     */
    MultipartBody.Part filePart;
    MomentsRepository repository;

    public AddMomentPresenter(AddMomentViewAction viewAction, MomentsRepository repository ,PrefManager prefManager,Context context) {
        this.viewAction = viewAction;
        this.prefManager = prefManager;
        this.repository = repository;
        this.context = context;
    }

    /**
     * Compression runs on the caller's thread before any network work, so the toast and loader are
     * shown first.
     */
    public void addMoments(Bitmap image) {
        viewAction.showToast("Finishing up...");
        viewAction.showLoader();
        try {
            ImageCompressor imageCompressor = new ImageCompressor(context);
            Uri fileUri = imageCompressor.compress(image);
            Log.d("fileuri", fileUri + "");

            // No callback will run on this path, so the loader has to be hidden here.
            if (fileUri == null) {
                viewAction.hideLoader();
                viewAction.showToast("Unable to save image to internal storage for upload. Please check Write Permissions for Funcandi in Settings. ");
            } else {

                File file = new File(fileUri.getPath());
                // The request body reads the compressed file when the request is written, so that
                // file must still exist at that point.
                filePart = MultipartBody.Part.createFormData("uploadFile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

                repository.addMoment(filePart, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {

                        // Built inside the callback, the Handler binds to the thread Retrofit
                        // delivers on, which is the Android main thread by default, so both posted
                        // runnables touch the view on that thread.
                        Handler mHandler = new Handler();

                        mHandler.postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                viewAction.hideLoader();

                            }

                        }, 1);

                        // The body is null for non-2xx HTTP replies. A parsed body with any code
                        // other than 200 gets the error toast.
                        MomentArrayResponse moment = (MomentArrayResponse) response.body();
                        if (moment == null) {
                            viewAction.showToast("No Moments");
                        } else if (moment.getCode() != 200) {
                            viewAction.showToast("Error !220");
                        } else {
                            viewAction.showToast("Moment created!");

                            // The screen closes 1000 ms after the success toast.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewAction.close();
                                }
                            }, 1000);

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        viewAction.hideLoader();
                        // SocketTimeoutException is itself an IOException, so it has to be tested
                        // first or timeouts would show the no-network message. Other throwables
                        // are only logged.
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
        }catch(Exception e){
            // Only synchronous errors from compression or from building the part land here.
            // Callback errors happen later, outside this try.
            Log.d("upload multipart error",""+e);
            viewAction.hideLoader();
            viewAction.showToast("Something went wrong!");
        }
    }
}
