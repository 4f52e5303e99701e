/*
 * An empty interface that declares no methods for implementers.
 */
package com.quatanix.genie.funcandi.Payments;

public interface PaymentsViewAction {

}
