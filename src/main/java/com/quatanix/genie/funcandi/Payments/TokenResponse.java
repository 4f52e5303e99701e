package com.quatanix.genie.funcandi.Payments;

/**
 * Reply to the payment token request. No part is read by the app yet, so none is mapped.
 */
public class TokenResponse {
}
