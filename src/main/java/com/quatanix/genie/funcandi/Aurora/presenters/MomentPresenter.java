/*
 * Drives the moments list screen and like actions by turning view requests into MomentsRepository
 * calls and pushing results back through MomentsViewAction. start picks the public feed or, when a
 * login response is stored, the user's own moments. loadmore and loadmoreMyMoments page by sending
 * an offset query and append to the list. isliked and noOfLikes return fields that their
 * asynchronous callbacks write, so each call yields what an earlier completed request stored. Each
 * failure callback maps SocketTimeoutException and other IOExceptions to view errors and logs the
 * message.
 */
package com.quatanix.genie.funcandi.Aurora.presenters;

import android.util.Log;

import com.quatanix.genie.funcandi.Aurora.common.MomentsViewAction;
import com.quatanix.genie.funcandi.Aurora.repositories.MomentsRepository;
import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.MomentsArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MomentPresenter {
    MomentsViewAction viewAction;
    MomentsRepository repository;
    PrefManager prefManager;
    /**
     * Written only by the isliked callback and null until a response arrives, so isliked can
     * return null.
     */
    Boolean liked;
    /**
     * Written only by the noOfLikes callback with the server message, and empty until the first
     * non-null response.
     */
    String likes = "";
    List<Boolean> isLiked;

    public MomentPresenter(MomentsViewAction viewAction, MomentsRepository repository, PrefManager prefManager) {
        this.viewAction = viewAction;
        this.prefManager = prefManager;
        this.repository = repository;
    }

    /**
     * isMoments selects the public feed. Otherwise a stored login response is required; without
     * one the list is cleared and the logged-out view is shown, and no request is sent.
     */
    public void start(boolean isMoments) {
        if (isMoments)
            loadMoments();
        else {
            if (prefManager.getLoginResponse() != null)
                loadMyMoments();
            else {
                viewAction.hideLoader();
                viewAction.clearRecyclerView();
                viewAction.showLoggedOutInterface();
            }
        }
    }

    /**
     * Sends a request only when logged in. The stored answer is true only when the server message
     * equals the string "true"; any other message stores false, and a null body leaves the old
     * value.
     */
    public Boolean isliked(String id) {
        if (prefManager.getLoginResponse() != null) {
            repository.isliked(id, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    GenericResponse genericResponse = (GenericResponse) response.body();
                    if (genericResponse != null) {
                        if (genericResponse.getMessage().equals("true"))
                            liked = true;
                        else
                            liked = false;
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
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
            // The request is asynchronous, so this is the last known value
            return liked;
        } else return false;
    }

    /**
     * The id is sent as a query parameter. The returned string is whatever a previous completed
     * call stored: on the very first call it is "", and this call's answer only updates likes
     * afterwards.
     */
    public String noOfLikes(String id) {
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("id", id);
        repository.getLikes(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                GenericResponse genericResponse = (GenericResponse) response.body();
                if (genericResponse != null)
                    likes = genericResponse.getMessage();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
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
        return likes;
    }


    /**
     * Toggles the like on the server for a logged-in user. Logged-out users get a toast and are
     * sent to login without any request.
     */
    public void likeDislikeMoment(String id) {
        if (prefManager.getLoginResponse() != null) {
            repository.likeDislikeMoment(id, new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    GenericResponse genericResponse = (GenericResponse) response.body();
                    // The error toast needs all three conditions: a non-null body, a message that
                    // is neither "liked" nor "unliked", and code 404. Any other reply is silent.
                    if (genericResponse != null && !genericResponse.getMessage().equals("liked")
                            && !genericResponse.getMessage().equals("unliked") && genericResponse.getCode() == 404) {
                        viewAction.showToast("Error");
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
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
        } else {
            viewAction.showToast("Please login to like this moment");
            viewAction.startLoginActivity();
        }
    }

    /**
     * Requests the first page with an empty query, so no offset is sent. The list is replaced only
     * for a non-null body with code 200; otherwise the loader is just hidden.
     */
    void loadMoments() {
        viewAction.showLoader();
        Map<String, String> uriQuery = new HashMap<>();
        repository.getMoments(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                MomentsArrayResponse moments = (MomentsArrayResponse) response.body();
                if (moments != null && moments.getCode() == 200) {
                    viewAction.setMomentsRecyclerView(moments.getMoments());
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
     * The offset is sent as a decimal string, so offset 20 becomes "offset" = "20". Results are
     * appended rather than replacing the list.
     */
    public void loadmore(int offset) {
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("offset", offset + "");
        repository.getMoments(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MomentsArrayResponse moments = (MomentsArrayResponse) response.body();
                // A null body, which Retrofit also returns for non-2xx HTTP responses, or a code
                // other than 200 ends the call without touching the list.
                if (moments == null) {
                    viewAction.showToast("No moments here!");
                    return;
                } else if (moments.getCode() != 200) {
                    viewAction.showToast("Error Loading Moments!");
                    return;
                }
                viewAction.addToRecyclerView(moments.getMoments());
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
     * Pages through the user's own moments with the same offset query and the same null and
     * non-200 handling as loadmore.
     */
    public void loadmoreMyMoments(int offset) {
        Map<String, String> uriQuery = new HashMap<>();
        uriQuery.put("offset", offset + "");
        repository.getMyMoments(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MomentsArrayResponse moments = (MomentsArrayResponse) response.body();
                if (moments == null) {
                    viewAction.showToast("No moments here!");
                    return;
                } else if (moments.getCode() != 200) {
                    viewAction.showToast("Error Loading Moments!");
                    return;
                }
                viewAction.addToRecyclerView(moments.getMoments());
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
     * The login check here only shows the logged-out view; the request below is sent either way.
     */
    void loadMyMoments() {
        if (prefManager.getLoginResponse() == null)
            viewAction.showLoggedOutInterface();
        Map<String, String> uriQuery = new HashMap<>();
        repository.getMyMoments(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                MomentsArrayResponse moments = (MomentsArrayResponse) response.body();
                if (moments == null) {
                    viewAction.showLoggedOutInterface();
                } else if (moments.getCode() != 200 || moments.getMoments().size() == 0) {
                    viewAction.showLoggedOutInterface();

                    viewAction.showToast("You haven't added any moments yet!");
                } else {
                    Log.d("size", "" + moments.getMoments().size());
                    // Replaces the list with the first page; later pages come through
                    // loadmoreMyMoments.
                    viewAction.setMomentsRecyclerView(moments.getMoments());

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
}
