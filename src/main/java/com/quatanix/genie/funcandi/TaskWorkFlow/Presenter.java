/*
 * Links Repository network calls to ViewAction screen callbacks. sendScore submits a score and
 * reports only unexpected replies, as toasts. addTaskImage shows the loader and compresses the
 * bitmap to a file. It then uploads that file as a multipart part and hides the loader on every
 * outcome. It signals taskImageUploaded one second after a reply with code 200. Both methods map a
 * timeout and other I/O failures to their own ViewAction errors.
 */
package com.quatanix.genie.funcandi.TaskWorkFlow;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.quatanix.genie.funcandi.common.ImageCompressor;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter {


    ViewAction viewAction;
    Repository repository;
    Context context;
    /**
     * Replaced on each upload; only the latest part is kept.
     */
    MultipartBody.Part filePart;


    public Presenter(Repository repository, ViewAction viewAction, Context context) {
        this.repository = repository;
        this.viewAction = viewAction;
        this.context = context;

    }

    public void sendScore(String score) {


        repository.playandwinscore(score, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Log.d("code", "" + response.code());
                // The Callback is raw, so the body must be cast to GenericResponse.
                GenericResponse genericResponse = (GenericResponse) response.body();
                if (genericResponse != null) {

                    if (genericResponse.getCode() == 200) {

                        // Either of the two accepted messages means success, and nothing is shown.
                        // Any other message with code 200 shows "error".
                        if (genericResponse.getMessage().equals("Score Submitted") || genericResponse.getMessage().equals("no yo")) {

                        } else {
                            viewAction.showToast("error");
                        }

                    } else {

                        viewAction.showToast("no response");
                    }

                } else {
                    viewAction.showToast("null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // SocketTimeoutException is itself an IOException, so it must be tested first or
                // timeouts would be reported as no network.
                if (t instanceof SocketTimeoutException)
                    viewAction.showNetworkTimeoutError();
                else if (t instanceof IOException)
                    viewAction.showNoNetworkException();
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }

    public void addTaskImage(Bitmap bitmap) {

        // Shown before compression, so each later path hides it: the null-file branch, onResponse
        // and onFailure.
        viewAction.showLoader();

        ImageCompressor imageCompressor = new ImageCompressor(context);
        Uri fileUri = imageCompressor.compress(bitmap);
        Log.d("fileuri", "" + fileUri);
        if (fileUri == null) {
            viewAction.hideLoader();
            viewAction.showToast("Unable to save image to internal storage for upload. Please check Write Permissions for Funcandi in Settings. ");
        } else {
            File file = new File(fileUri.getPath());
            this.filePart = MultipartBody.Part.createFormData("uploadFile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            repository.addTaskImage(filePart, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Retrofit on Android delivers callbacks on the main thread, so this Handler
                    // posts to the main looper.
                    final android.os.Handler handler = new android.os.Handler();
                    Log.d("codeimage", "" + response.code());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewAction.hideLoader();
                        }
                    }, 1);
                    GenericResponse genericResponse = (GenericResponse) response.body();

                    if (genericResponse == null) {
                        viewAction.showToast("Something went wrong! Try again after sometime.");
                    } else if (genericResponse.getCode() != 200) {
                        viewAction.showToast("Error !220");

                    } else {
                        viewAction.showToast("");
                        // The 1000 ms delay runs taskImageUploaded after the loader has been
                        // hidden.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewAction.taskImageUploaded();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The loader is hidden before the failure type is checked, so it is cleared
                    // even for errors that are neither a timeout nor I/O.
                    viewAction.hideLoader();
                    if (t instanceof SocketTimeoutException)
                        viewAction.showNetworkTimeoutError();
                    else if (t instanceof IOException)
                        viewAction.showNoNetworkException();
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        }
    }

}
