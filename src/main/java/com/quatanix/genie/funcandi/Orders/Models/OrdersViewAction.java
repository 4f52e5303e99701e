/*
 * Declares the screen callbacks a presenter uses while loading orders, in addition to the loader
 * and toast actions inherited from BaseViewAction.
 */
package com.quatanix.genie.funcandi.Orders.Models;

import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;

public interface OrdersViewAction extends BaseViewAction {
        void initUi();
        void setRecyclerView(ArrayList<orders> ordersList);
        void showNoOrders();
        void showLoadingOrders();
        }
