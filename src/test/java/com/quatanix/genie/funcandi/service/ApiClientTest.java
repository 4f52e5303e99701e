package com.quatanix.genie.funcandi.service;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class ApiClientTest extends AppTestBase {

    @Test
    public void sessionCookieFromLoginIdentifiesLaterCalls() throws IOException {
        APIEndPoint api = ApiClient.getClient().create(APIEndPoint.class);
        LoginResponse login = api.getLoginResponse("parent@example.com", "secret1").execute().body();
        assertEquals("200", login.getCode());

        // cart/getProduct with no email: only the session cookie names the user.
        AddToCart cart = api.getCartProducts("").execute().body();
        assertEquals(200, cart.getCode());

        GenericResponse logout = api.logout().execute().body();
        assertEquals(200, logout.getCode());
        assertEquals(401, api.getCartProducts("").execute().body().getCode());
    }
}
