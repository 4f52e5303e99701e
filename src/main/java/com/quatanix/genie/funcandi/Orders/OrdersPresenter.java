/*
 * Loads the order list and drives the orders screen from the result. loadOrders shows the loading
 * state and asks the repository for orders, and the callback then hides the loader and picks one
 * outcome. A null body or a non-200 payload code gives a toast, an empty list gives the empty
 * state, and a non-empty list initialises the UI and fills the list.
 */
package com.quatanix.genie.funcandi.Orders;

import android.util.Log;

import com.quatanix.genie.funcandi.Orders.Models.OrdersViewAction;
import com.quatanix.genie.funcandi.service.responses.OrdersArrayResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersPresenter  {
    OrdersViewAction ordersViewAction;
    OrderRepository orderRepository;
    public OrdersPresenter(OrdersViewAction ordersViewAction, OrderRepository orderRepository) {
        this.ordersViewAction = ordersViewAction;
        this.orderRepository = orderRepository;
   }
    public void loadOrders() {
        ordersViewAction.showLoader();
        ordersViewAction.showLoadingOrders();

        // Stays empty; it is only logged and then passed to the repository.
        Map<String, String> uriQuery = new HashMap<>();

        Log.d("uriQuery",uriQuery.toString());

        orderRepository.getOrders(uriQuery, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                 ordersViewAction.hideLoader();

                OrdersArrayResponse ordersArrayResponse = (OrdersArrayResponse) response.body();

                // Retrofit yields a null body for an unsuccessful HTTP status or a missing body,
                // so those cases get the generic toast.
                if (ordersArrayResponse == null) {
                    ordersViewAction.showToast("Something went wrong! Please Try Again..");
                } else if (ordersArrayResponse.getCode() != 200 ) {
                    // The payload's own code is checked separately from the HTTP status; any value
                    // other than 200 shows the payload's message in the toast.
                    ordersViewAction.showToast(
                            "Error " + ordersArrayResponse.getMessage());
                } else if (ordersArrayResponse.getCode() == 200) {

                    if(ordersArrayResponse.getOrders().size() == 0){
                        ordersViewAction.showNoOrders();
                    }else {
                        // initUi is called before setRecyclerView on every non-empty result.
                        ordersViewAction.initUi();
                        ordersViewAction.setRecyclerView(ordersArrayResponse.getOrders());

                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                ordersViewAction.showToast("fail");
                ordersViewAction.hideLoader();
                if (throwable instanceof IOException) {
                    ordersViewAction.showNoNetworkException();
                    // Show No connection error message
                } else if (throwable instanceof SocketTimeoutException) {
                    ordersViewAction.showNetworkTimeoutError();
                    // Show Network timeout message
                }
                // This check runs independently of the branches above, so an exception with a
                // message is also logged and shows a second toast.
                if(throwable != null && throwable.getMessage() != null) {
                    Log.e("API ERROR", throwable.getMessage());
                    ordersViewAction.showToast("failure");
                }
            }
        });
  }

}
