package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.Orders.Models.orders;

import java.util.ArrayList;

/**
 * {"code":200,"message":"...","orders":[...]}: the user's orders. The list is an ArrayList because
 * it is handed on as one.
 */
public class OrdersArrayResponse {

    int code;
    String message;
    ArrayList<orders> orders;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<orders> getOrders() {
        return orders;
    }
}
