/*
 * Binds a list of orders to rows of the my-orders layout. Each row shows the order id, the
 * creation date as day/month/year, the number of products, and the sum of the products' discounted
 * prices. The list passed to the constructor is held, not copied, so a caller that changes it must
 * notify the adapter before the rows reflect it.
 */
package com.quatanix.genie.funcandi.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatanix.genie.funcandi.Orders.Models.orders;
import com.quatanix.genie.funcandi.R;

import java.util.ArrayList;

public class MyOrdersRecyclerViewAdapter extends RecyclerView.Adapter<MyOrdersRecyclerViewAdapter.MyViewHolder_Orders> {
    String ordernumber,date,price,noOfItems;
    ArrayList<orders> ordersArrayList=new ArrayList<orders>();
    Context context;
    public MyOrdersRecyclerViewAdapter(Context context,ArrayList<orders> ordersArrayList){
        this.context=context;
        this.ordersArrayList=ordersArrayList;
    }

    @Override
    public MyViewHolder_Orders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the layout_ attributes on the root of myorders_adapters_layout get no
        // parent to apply to; the RecyclerView attaches the view itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myorders_adapters_layout,null);
        MyViewHolder_Orders myViewHolder_orders=new MyViewHolder_Orders(view);
        return myViewHolder_orders;

    }

    @Override
    public void onBindViewHolder(MyViewHolder_Orders holder, int i) {
        orders orderObject = (ordersArrayList.get(i));
        // getProducts() is dereferenced first here, so an order must carry a non-null product
        // list.
        Log.d("Lengthreceived",""+orderObject.getProducts().size());
        holder.textView_orderno.setText(""+orderObject.getId());
        // Each date part is concatenated as returned, with no zero padding, so a single-digit day
        // or month prints as one digit.
        holder.textView_date.setText(orderObject.getCreateDateTime().getDate().getDay()+"/"+orderObject.getCreateDateTime().getDate().getMonth()+"/"+orderObject.getCreateDateTime().getDate().getYear());
        holder.textView_noOfItems.setText(""+ orderObject.getProducts().size());
        // The loop count and the items both come from getProducts(), the list the item count
        // shows. Each price is summed as an int, e.g. 199 + 300 = 499. parseInt throws
        // NumberFormatException on text such as "499.0".
        int price = 0;
        for(int j = 0;j < orderObject.getProducts().size();j++)
        {
            price = price + Integer.parseInt(""+orderObject.getProducts().get(j).getDiscountedPrice());
        }
        holder.textView_price.setText(""+price);
    }

    @Override
    public int getItemCount() {
        // One row per order; an empty list shows no rows.
        return ordersArrayList.size();
    }

    /**
     * Looks up the four row text views once per inflated row, so binding a recycled row only sets
     * text and does not search the view tree again.
     */
    public class MyViewHolder_Orders extends RecyclerView.ViewHolder{
        TextView textView_orderno,textView_date,textView_noOfItems,textView_price;
       View parent;
        public MyViewHolder_Orders(View itemView) {
            super(itemView);

            textView_orderno=(TextView)itemView.findViewById(R.id.tv_orderno_myorders);
            textView_date=(TextView)itemView.findViewById(R.id.tv_placedon_myorders);
            textView_noOfItems=(TextView)itemView.findViewById(R.id.tv_noofitmes_myorders);
            textView_price=(TextView)itemView.findViewById(R.id.price_myorders);
           parent = itemView;
        }
    }
}
