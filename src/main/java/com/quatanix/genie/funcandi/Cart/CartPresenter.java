/*
 * Loads the logged-in user's cart, deletes items and adds or removes favourites by calling
 * CartRepository and reporting back through CartViewAction. Each request shows the loader first
 * and hides it in both callbacks, then branches on a null body, code 200 or any other code.
 * Successful loads and deletions save the number of items under the ITEM_COUNT preference key and
 * give the server's product list to the view; on failure, a timeout is told apart from other I/O
 * errors. Login state comes from the login response saved in PrefManager.
 */
package com.quatanix.genie.funcandi.Cart;

import android.util.Log;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPresenter {

     CartRepository repository;
     CartViewAction viewAction;
     PrefManager prefManager;
     /**
      * Used as a preference key, not as a count; the key is the literal string "0".
      */
     public static final String ITEM_COUNT = "0";

     public CartPresenter(CartRepository repository, CartViewAction viewAction, PrefManager prefManager) {

          this.repository = repository;
          this.viewAction = viewAction;
          this.prefManager = prefManager;
     }
     public void start()
     {
          // Fetches only when a login response is stored, and looks up the cart by that account's
          // email.
          if (prefManager.getLoginResponse() != null) {
               getCartProducts(prefManager.getLoginResponse().getEmail());
          } else {
               viewAction.showToast("you are not logged in");
          }
     }

     public void addRemoveFavorite(String id) {
          // Without a saved login, no request is sent and the view is asked to open the login
          // screen.
          if (prefManager.getLoginResponse() == null) {
               viewAction.showToast("Login to add to favorites");
               viewAction.startLoginActivity();


          } else {

               viewAction.showLoader();
               Map<String, String> uriQuery = new HashMap<>();
               uriQuery.put("id", id);
               // The Callback is raw, so the body must be cast to the type the endpoint declares,
               // GenericResponse here.
               repository.favoriteProduct(uriQuery, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {

                         viewAction.hideLoader();

                         GenericResponse genericResponse = (GenericResponse) response.body();
                         if (genericResponse != null) {
                              if (genericResponse.getCode() == 200) {
                                   // The message text decides the outcome: "Added to favorites"
                                   // shows a toast, "Removed from favorites" stays silent, and any
                                   // other text on a 200 shows "error".
                                   if (genericResponse.getMessage().equals("Added to favorites")) {
                                        viewAction.showToast("Added To Wishlist");
                                   }
                                   else if(genericResponse.getMessage().equals("Removed from favorites")){
                                        }
                                   else
                                   {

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

                         viewAction.hideLoader();
                         // SocketTimeoutException is a subclass of IOException, so it must be
                         // tested first or timeouts would be reported as no network; any other
                         // Throwable gets only the log line.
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


     public void getCartProducts(String email) {

          viewAction.showLoader();
          viewAction.showLoadingCart();
          repository.getCartProducts(email, new Callback() {
               @Override
               public void onResponse(Call call, Response response) {

                    viewAction.hideLoader();

                    AddToCart cartResponse = (AddToCart) response.body();
                    if (cartResponse == null) {
                         viewAction.showToast("Problem Encountered.. Try Again");

                    } else if (cartResponse.getCode() == 200) {

                         // A 200 with zero products shows the empty cart but leaves the stored
                         // item count as it was, unlike deleteCartProduct, which writes "0".
                         if (cartResponse.getCart().getCartProducts().size() == 0) {
                              viewAction.showEmptyCart();

                         } else {

                              viewAction.initUi();
                              // The count is stored as a string; three products saves "3".
                              prefManager.saveString(ITEM_COUNT, ""+cartResponse.getCart().getCartProducts().size() );
                              Log.d("ITEMCOUNT",""+cartResponse.getCart().getCartProducts().size());
                              viewAction.setAllProductsRecyclerView(cartResponse.getCart().getCartProducts(),new HashMap<String, String>());

                         }
                    } else if (cartResponse.getCode() != 200) {

                         viewAction.showEmptyCart();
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
     public void deleteCartProduct(String id, String quantity) {
          //showing loader
          viewAction.showLoader();
          Log.d("productid", id);
          // The quantity is passed through as given; CartAdapter sends "1".
          repository.deleteCartProduct(id,quantity, new Callback() {
               @Override
               public void onResponse(Call call, Response response) {
                    //hiding the loader
                    viewAction.hideLoader();
                    CartDeleteProductResponse cartResponse = (CartDeleteProductResponse) response.body();
                    if (cartResponse == null) {
                         viewAction.showToast("Problem Encountered.. Try Again");
                    } else if (cartResponse.getCode() == 200) {
                         // When the last item is removed, the count is reset to "0" here, because
                         // the branch that writes the list size is skipped.
                         if (cartResponse.getCart().getCartProducts().size() == 0) {
                              prefManager.saveString(ITEM_COUNT, "0");
                              viewAction.showEmptyCart();
                         } else {
                              viewAction.initUi();
                              prefManager.saveString(ITEM_COUNT, ""+cartResponse.getCart().getCartProducts().size() );
                              Log.d("ITEMCOUNT",""+cartResponse.getCart().getCartProducts().size());
                              // The view's list is rebuilt from the products the server still
                              // holds, replacing the adapter's local removal with the server's
                              // state.
                              viewAction.setAllProductsRecyclerView(cartResponse.getCart().getCartProducts(),new HashMap<String, String>());
                         }
                    } else if (cartResponse.getCode() != 200) {
                         // A failed delete shows a warning and also switches to the empty-cart
                         // view.
                         viewAction.showToast("problem encountered!!");
                         viewAction.showEmptyCart();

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
