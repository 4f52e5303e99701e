/*
 * Places an order and routes the outcome to the screen. start hands the order map to placeOrder,
 * which shows a loader and asks OrderRepository to enqueue the request. The Retrofit callback then
 * hides the loader and either opens the payment result screen or reports the failure through
 * OrderViewAction. Everything sent to the server comes from the map passed in.
 */
package com.quatanix.genie.funcandi.Cart;

import android.content.Context;
import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter {
    Context context;
    OrderViewAction viewAction;
    OrderRepository repository;
    PrefManager prefManager;


    String nameDelivery, postalAddress, landMark, pinCode, mobileNumber;
    String totalPrice;


    public OrderPresenter(Context context, OrderViewAction viewAction, PrefManager prefManager, OrderRepository repository) {
        this.context = context;
        this.viewAction = viewAction;
        this.repository = repository;
        this.prefManager = prefManager;
    }
    /**
     * The map must carry the keys OrderRepository reads, such as nameDelivery and totalPrice.
     * Absent keys reach the API call as null arguments.
     */
    public void start(Map<String, String> map){
        placeOrder(map);
    }


    private void placeOrder(Map<String,String>map){
        viewAction.showLoader();
        Log.d("ordermap",""+map);
        repository.getOrderResponse(map,new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                viewAction.hideLoader();
                Log.d("responsecode",""+response.code());
                // Retrofit leaves body() null for a non-success HTTP code or an empty body, so
                // this branch covers server rejections as well as missing content.
                GenericResponse genericResponse=(GenericResponse)response.body();
                if(genericResponse==null){
                    viewAction.showToast("null");
                }
                else{
                    // Any non-null body counts as success; none of its fields are inspected.
                    viewAction.startPaymentResultActivity();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                viewAction.hideLoader();
                // An IOException, which Retrofit uses for network failures, gets a user message.
                // Other throwables are only logged below.
                if (t instanceof IOException) {
                    viewAction.showNoNetworkException();
                } else if (t instanceof SocketTimeoutException) {
                    viewAction.showNetworkTimeoutError();
                }
                // Log.e needs a non-null message, so a throwable without one is not logged.
                if (t != null && t.getMessage() != null) {
                    Log.e("API Error ", t.getMessage());
                }
            }
        });
    }

}
