/*
 * Drives the toy-bank screens through Robolectric. The list activity's gift button must open
 * ToyBankForm. The form must first reject a bad submission field by field, then accept a complete
 * one with a photo. The second test logs in first through the inherited logIn and reads the stored
 * donation back through GiftASmileTest.newestDonor.
 */
package com.quatanix.genie.funcandi.GiftSmile.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatanix.genie.funcandi.AppTestBase;
import com.quatanix.genie.funcandi.R;
import com.quatanix.genie.funcandi.activity.UploadImageActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.quatanix.genie.funcandi.Aurora.AuroraTest.loadedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToyBankActivityTest extends AppTestBase {

    @Test
    public void toyBankListsTheDonorsAndOffersTheForm() {
        ToyBankActivity bank = Robolectric.buildActivity(ToyBankActivity.class).setup().get();
        loadedList(bank.findViewById(android.R.id.content), 10);
        bank.findViewById(R.id.gift).performClick();
        Intent next = shadowOf(bank).getNextStartedActivity();
        assertEquals(ToyBankForm.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void formFlagsEachMissingFieldThenStoresTheDonation() throws Exception {
        logIn();
        ToyBankForm form = Robolectric.buildActivity(ToyBankForm.class).setup().get();
        EditText name = form.findViewById(R.id.name), contact = form.findViewById(R.id.contact),
                address = form.findViewById(R.id.address);
        View submit = form.findViewById(R.id.btn_submit);
        // Only five digits, so the mobile check fails while name and address stay empty, and all
        // three errors and the image prompt appear together.
        contact.setText("98765");
        submit.performClick();
        assertEquals("Please enter your name!", name.getError().toString());
        assertEquals("Enter a valid 10 digit mobile number!", contact.getError().toString());
        assertEquals("Please enter your address!", address.getError().toString());
        assertEquals("Please upload the image", ((TextView) form.findViewById(R.id.imageUpload)).getText().toString());
        // A rejected submit leaves the button clickable for another try.
        assertTrue(submit.isClickable());

        name.setText("Kiran Shah");
        contact.setText("9812345678");
        address.setText("4 Lake View, Pune");
        form.findViewById(R.id.imageUpload).performClick();
        // Picking a photo, then reopening the picker and cancelling, must still leave a photo
        // attached, because the submit that follows is expected to succeed.
        UploadImageActivityTest.pickPhoto(form);
        form.findViewById(R.id.imageUpload).performClick();
        UploadImageActivityTest.cancelPick(form);
        submit.performClick();
        assertNull(address.getError());
        // Success is shown by the thank-you toast, which is checked through waitFor rather than
        // straight after the click.
        waitFor(() -> "Thank you for your donation!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Kiran Shah", GiftASmileTest.newestDonor().getContactName());
    }
}
