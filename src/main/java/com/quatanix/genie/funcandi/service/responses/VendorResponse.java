/*
 * Holds one vendor: id, contact number and accounts are read-only, while first and last name have
 * setters and can be changed after the vendor is built.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * A vendor as the server sends it. Callers read only the first account.
 */
public class VendorResponse {

    long vendorId;
    String firstName;
    String lastName;
    String contactNumber;
    List<AccountsResponse> accounts;

    public long getVendorId() {
        return vendorId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the held list itself; it is null when no accounts were assigned.
     */
    public List<AccountsResponse> getAccounts() {
        return accounts;
    }
}
