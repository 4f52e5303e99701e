/*
 * Declares an empty public class with no fields or methods.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments.DonorTab;

public class DonorTabAdapter {

}
