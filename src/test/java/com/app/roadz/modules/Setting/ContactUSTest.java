/*
 * Checks the contact-us screen, reached from the home menu, against the in-process backend. Before
 * each test, openFromMenu starts the backend, stores a phone number and an email in the prefs,
 * launches home and follows the contact-us click, leaving that screen in the contact field. fill
 * types the four form fields and presses the action button. The tests then look at the toast, the
 * backend's kept contact_messages, or the intents started by the phone and email rows.
 */
package com.app.roadz.modules.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUSTest {

    private Backend backend;
    private Activity contact;

    @Before
    public void openFromMenu() throws Exception {
        backend = Backend.start(8080);
        // These prefs are set before the screen opens, and the first test expects exactly these
        // values in infoPhone and infoEmail.
        MainApplication.sMyPrefs.mobile().put("+96522000000");
        MainApplication.sMyPrefs.info_email().put("info@roadz.example");
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.contact_us));
        contact = Screen.follow(home);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void fill(String name, String email, String mobile, String message) {
        ((EditText) contact.findViewById(R.id.edtName)).setText(name);
        ((EditText) contact.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) contact.findViewById(R.id.edtMobileNumber)).setText(mobile);
        ((EditText) contact.findViewById(R.id.edtMessage)).setText(message);
        // Each call overwrites all four fields before pressing, so a test can retry with one field
        // changed and the other three still valid.
        contact.findViewById(R.id.actionBtn).performClick();
    }

    @Test
    public void sentMessageIsKeptByTheServer() {
        assertEquals("+96522000000", ((TextView) contact.findViewById(R.id.infoPhone)).getText().toString());
        assertEquals("info@roadz.example", ((TextView) contact.findViewById(R.id.infoEmail)).getText().toString());
        fill("Sara Ali", "sara@example.com", "+96555512345", "My booking is late");
        // The screen finishing is taken as the sign that the send is done, and only after that is
        // the backend's state read.
        Screen.waitUntil(contact::isFinishing);

        // contactUs in the backend trims each field and appends the message to contact_messages,
        // so this reads the first entry of that list.
        JsonObject kept = backend.state.getAsJsonArray("contact_messages").get(0).getAsJsonObject();
        assertEquals("Sara Ali", kept.get("name").getAsString());
        assertEquals("My booking is late", kept.get("message").getAsString());
        // The expected toast is the backend's own answer text, "Thank you " + name + ", we
        // received your message", so the screen must show the server's message as it arrives.
        assertEquals("Thank you Sara Ali, we received your message", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrMalformedFieldsAreRefusedBeforeSending() {
        // Refusals are tried one field at a time with the other three fields valid: an empty name,
        // "sara@example" with no dot after the @, the four-digit "5551", and a message made only
        // of spaces, which must count as empty.
        fill("", "sara@example.com", "+96555512345", "Hello");
        assertEquals(contact.getString(R.string.please_enter, contact.getString(R.string.name)), ShadowToast.getTextOfLatestToast());
        fill("Sara", "sara@example", "+96555512345", "Hello");
        assertEquals(contact.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        fill("Sara", "sara@example.com", "5551", "Hello");
        assertEquals(contact.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        fill("Sara", "sara@example.com", "+96555512345", "   ");
        assertEquals(contact.getString(R.string.please_enter, contact.getString(R.string.message)), ShadowToast.getTextOfLatestToast());
        // No dialog ever shown is taken as proof that none of the four presses reached the server.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());
    }

    @Test
    public void phoneAndEmailRowsOpenTheDialerAndTheMailApp() {
        contact.findViewById(R.id.phoneLayout).performClick();
        // The phone row first asks for confirmation in a dialog, and the dial intent is expected
        // only after its yes button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is "tel:" followed by the stored mobile unchanged, with its plus sign kept.
        assertEquals("tel:+96522000000", dial.getDataString());

        contact.findViewById(R.id.emailLayout).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only the end of the mail intent's data is checked, so any scheme prefix in front of the
        // stored address passes.
        assertTrue(mail.getDataString().endsWith("info@roadz.example"));
    }
}
