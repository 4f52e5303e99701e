/*
 * Drives the image viewer screen through ImageViewAction: it sends moment requests through
 * MomentsRepository and turns each asynchronous reply into view updates. Login state is read from
 * PrefManager on each call. A missing login response hides delete, blocks liking and skips the
 * server's like state. loadData and deleteMoment show a loader and hide it on both the reply path
 * and the failure path. Every failure handler follows one pattern: timeouts and other I/O errors
 * get their own view messages, and any throwable message is logged.
 */
package com.quatanix.genie.funcandi.ImageViewer;

import android.os.Handler;
import android.util.Log;

import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.models.Moments.Moment;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.MomentResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageViewerPresenter {
    MomentsRepository repository;
    PrefManager prefManager;
    ImageViewAction viewAction;

    public ImageViewerPresenter(ImageViewAction viewAction, MomentsRepository repository
            , PrefManager prefManager) {
        this.repository = repository;
        this.viewAction = viewAction;
        this.prefManager = prefManager;
    }

    /**
     * Applies the ownership rules before any network reply. It hides delete and resets the like
     * button to false for logged-out viewers and for anyone whose login email differs from the
     * moment owner's email; the owner's screen is left unchanged.
     */
    public void start(Moment moment) {
        if (prefManager.getLoginResponse() != null) {
            if (!prefManager.getLoginResponse().getEmail().equals(moment.getUser().getEmail())) {
                viewAction.hideDeleteButton();
                viewAction.setLike(false);

            }
        } else {
            viewAction.hideDeleteButton();
            viewAction.setLike(false);
        }
    }

    /**
     * Fetches the moment by id, sent as the single query pair id=<id>, to fill in the like count
     * and, for logged-in users, the like state.
     */
    public void loadData(String id) {
        viewAction.showLoader();
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("id", id);


        repository.getMoment(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                // body() is null for unsuccessful HTTP replies, which end in the "reponse null"
                // toast. A body with any code other than 200 shows a toast such as "error
                // code404".
                MomentResponse momentResponse = (MomentResponse) response.body();
                if (momentResponse != null) {
                    if (momentResponse.getCode() == 200) {
                        // The count arrives as a number and is shown as text, so 7 becomes "7",
                        // which setStaticLike later parses.
                        viewAction.setNoOfLikes(momentResponse.getMoment().getNumLikes() + "");
                        if (prefManager.getLoginResponse() != null) {
                            viewAction.setLike(momentResponse.getMoment().getLiked());
                        }
                    } else {
                        viewAction.showToast("error code" + momentResponse.getCode());
                    }
                } else {
                    viewAction.showToast("reponse null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                // SocketTimeoutException is itself an IOException, so it must be tested first to
                // get the timeout message; other throwables are only logged.
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();

                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }

    /**
     * Asks the server whether the current user likes the moment. A "true" message turns the button
     * on, and any other message leaves it unchanged, so this call never clears a like.
     */
    public void isliked(String id) {
        repository.isliked(id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse genericResponse = (GenericResponse) response.body();
                if (genericResponse != null) {
                    if (genericResponse.getMessage().equals("true"))
                        viewAction.setLike(true);
                } else {
                    viewAction.showToast("response null");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();

                } else if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                }
                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }

    /**
     * One request toggles the like on the server, so the same call serves both like and unlike.
     * Logged-out users get no request; they get a toast, the login screen, and the button forced
     * back to unliked.
     */
    public void likeDislikeMoment(String id) {
        if (prefManager.getLoginResponse() != null) {

            repository.likeDislikeMoment(id, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    GenericResponse genericResponse = (GenericResponse) response.body();
                    if (genericResponse != null) {
                        // A "liked" or "unliked" message means success and nothing is shown. Any
                        // other message shows Error only when the code is 404 and stays silent
                        // otherwise.
                        if (!(genericResponse.getMessage().equals("liked") || genericResponse.getMessage().equals("unliked"))) {
                            if (genericResponse.getCode() == 404)
                                viewAction.showToast("Error");
                        }
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (t instanceof SocketTimeoutException) {
                        viewAction.showNetworkTimeoutError();

                    } else if (t instanceof IOException) {
                        viewAction.showNoNetworkException();
                    }
                    if (t != null && t.getMessage() != null)
                        Log.e("API Error ", t.getMessage());
                }
            });
        } else {
            viewAction.showToast("Please login to like this moment");
            viewAction.startLoginActivity();
            viewAction.setLike(false);
        }
    }


    /**
     * Deletes the moment. On code 200 it shows Deleted and closes the screen 1000 ms later, so the
     * toast appears first; a null body only hides the loader.
     */
    public void deleteMoment(String id) {
        viewAction.showLoader();

        repository.deleteMoment(id, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                GenericResponse genericResponse = (GenericResponse) response.body();
                if (genericResponse != null) {
                    if (genericResponse.getCode() == 200) {
                        viewAction.showToast("Deleted");

                        // new Handler() binds to the looper of the thread running this callback,
                        // so the delayed finish runs on that same thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewAction.finishActivity();
                            }
                        }, 1000);

                    } else {
                        viewAction.showToast("Error");
                    }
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

                if (t != null && t.getMessage() != null)
                    Log.e("API Error ", t.getMessage());
            }
        });
    }
}
