/*
 * Drives the two-page sign-up screen against the in-process backend, whose users list starts with
 * one seeded user. Before any screen opens, each test starts the backend and stores two car makers
 * in the prefs. page1 types the account fields and presses next. page2 picks the maker, types a
 * model into its dialog, picks the current year, types the plate and colour, sets the terms box
 * and submits. choose opens a picker row and clicks the item with the given text.
 * assertSignedUpAndHome checks the backend's new user and car, the login prefs, and the home
 * screen that replaces the task.
 */
package com.app.roadz.modules.User.SignUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.Home.Request_screen_newDesign.SignUp.SignupSuggestion;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Backend;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The current year as text: page2 picks it from the year list and assertSignedUpAndHome
     * expects it as the car's car_year.
     */
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8080);
        // Stores a list of two makers before the screen opens; page2 picks "Nissan" from it.
        MainApplication.sMyPrefs.car_makers().put("[{\"id\":1,\"name\":\"Toyota\"},{\"id\":2,\"name\":\"Nissan\"}]");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity signUpFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        // Sign-up is reached through the home menu entry labelled with login_prompt.
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.login_prompt));
        return Screen.follow(home);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void page1(Activity screen, String name, String email, String password, String confirmation) {
        type(screen, R.id.edtFullName, name);
        type(screen, R.id.edtEmail, email);
        type(screen, R.id.edtPassword, password);
        type(screen, R.id.edtConfirmPassword, confirmation);
        // The mobile number is the same in every case; only the name, the email and the two
        // passwords vary.
        type(screen, R.id.edtMobileNumber, "+96555512345");
        Screen.click(screen.findViewById(R.id.nextBtn), screen.getString(R.string.next));
    }

    /** Picks an item of the list that the picker row opens. */
    private static void choose(Activity screen, int row, String item) {
        screen.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its text among the dialog's items and clicked by that index;
        // indexOf gives -1 for text that is not listed.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(item));
    }

    private static void page2(Activity screen, boolean terms) {
        choose(screen, R.id.carMakerLayout, "Nissan");
        // The model row opens a dialog with a text field instead of a list, so the model is typed
        // in and confirmed with the positive button.
        screen.findViewById(R.id.carModelLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Altima");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted to the main looper before the year row is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        choose(screen, R.id.carYearLayout, YEAR);
        type(screen, R.id.edtCarPlateNumber, "55-321");
        type(screen, R.id.edtCarColor, "Blue");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(terms);
        screen.findViewById(R.id.submitBtn).performClick();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The user and the car are kept by the server, the app is logged in as them and opens home. */
    private void assertSignedUpAndHome(Activity signUp) throws Exception {
        // The sign-up screen finishing is the sign of success, and every later check reads what
        // that success left behind.
        Screen.waitUntil(signUp::isFinishing);
        // Index 1 is the new user, appended after the single seeded user at index 0.
        JsonObject user = backend.state.getAsJsonArray("users").get(1).getAsJsonObject();
        assertEquals("Omar Nasser", user.get("name").getAsString());
        JsonObject car = user.getAsJsonArray("cars").get(0).getAsJsonObject();
        assertEquals(2, car.get("id").getAsInt());
        assertEquals(Arrays.asList("Nissan", "Altima", YEAR, "55-321", "Blue"), Arrays.asList(car.get("car_maker").getAsString(),
                car.get("car_model").getAsString(), car.get("car_year").getAsString(),
                car.get("plate_number").getAsString(), car.get("car_color").getAsString()));
        assertTrue(MainApplication.sMyPrefs.ISLogin().get());
        // The stored token must equal the access_token that the backend kept for the new user, the
        // value its user lookup compares with a request's Authorization header.
        assertEquals(user.get("access_token").getAsString(), MainApplication.sMyPrefs.AccessToken().get());
        assertEquals("2", Utility.getLoginId(signUp));

        Intent next = shadowOf(signUp).peekNextStartedActivity();
        // Clear-task together with new-task means that back from home cannot return to sign-up.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        Activity home = Screen.follow(signUp);
        assertTrue(home instanceof HomeActivity_);
        assertEquals("Omar Nasser", ((TextView) home.findViewById(R.id.txtName)).getText().toString());
        assertEquals("omar@example.com", ((TextView) home.findViewById(R.id.txtEmail)).getText().toString());
    }

    @Test
    public void signUpFromTheMenuLogsInAndGoesHome() throws Exception {
        Activity signUp = signUpFromMenu();
        page1(signUp, "Omar Nasser", "omar@example.com", "pass1234", "pass1234");
        page2(signUp, true);
        assertSignedUpAndHome(signUp);
    }

    @Test
    public void requestFlowSignUpFromTheSuggestionLogsInAndGoesHome() throws Exception {
        Activity suggestion = Screen.launch(SignupSuggestion.class, new Intent());
        suggestion.findViewById(R.id.tvyes).performClick();
        Activity signUp = Screen.follow(suggestion);
        page1(signUp, "Omar Nasser", "omar@example.com", "pass1234", "pass1234");
        // The request flow's second page has no lltearms view, yet the same page2 steps must still
        // complete the sign-up there.
        assertNull("the request flow's page 2", signUp.findViewById(R.id.lltearms));
        page2(signUp, true);
        assertSignedUpAndHome(signUp);
    }

    @Test
    public void wrongInputIsRefusedOnThePageWithItsMark() throws Exception {
        Activity signUp = signUpFromMenu();
        page1(signUp, "", "omar@example.com", "pass1234", "pass1234");
        assertTrue(shown(signUp, R.id.edtFullNameValidation));
        assertEquals(signUp.getString(R.string.please_enter, signUp.getString(R.string.name)), ShadowToast.getTextOfLatestToast());
        // With the name now filled in, its mark hides on this press while the email mark shows,
        // because "omar@example" has no dot after the @.
        page1(signUp, "Omar Nasser", "omar@example", "pass1234", "pass1234");
        assertFalse(shown(signUp, R.id.edtFullNameValidation));
        assertTrue(shown(signUp, R.id.edtEmailValidation));
        // The passwords are compared only once the other fields pass; "pass4321" differs from
        // "pass1234".
        page1(signUp, "Omar Nasser", "omar@example.com", "pass1234", "pass4321");
        assertTrue(shown(signUp, R.id.edtConfirmPasswordValidation));
        assertEquals(signUp.getString(R.string.signup_password_mismatch), ShadowToast.getTextOfLatestToast());
        // submitBtn does not exist while page 1 is showing, so none of the refusals moved the
        // screen on.
        assertNull("still on page 1", signUp.findViewById(R.id.submitBtn));

        page1(signUp, "Omar Nasser", "omar@example.com", "pass1234", "pass1234");
        // An untouched page 2 is refused at the car maker, whose red mark then shows along with
        // its toast.
        signUp.findViewById(R.id.submitBtn).performClick();
        assertTrue(shown(signUp, R.id.txtCarMakerRedMark));
        assertEquals(signUp.getString(R.string.signup_choose, signUp.getString(R.string.car_maker)), ShadowToast.getTextOfLatestToast());
        // With every car field filled but the terms unchecked, the maker mark hides and the terms
        // message appears both as the checkbox's error and as a toast.
        page2(signUp, false);
        assertFalse(shown(signUp, R.id.txtCarMakerRedMark));
        assertEquals(signUp.getString(R.string.your_string_here1), ((CheckBox) signUp.findViewById(R.id.checkbox)).getError());
        assertEquals(signUp.getString(R.string.your_string_here1), ShadowToast.getTextOfLatestToast());
        // The backend still holds only its seeded user, so none of the refused pages sent
        // anything.
        assertEquals("nothing sent", 1, backend.state.getAsJsonArray("users").size());
    }

    @Test
    public void refusedRegistrationShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        Activity signUp = signUpFromMenu();
        // This email is expected to belong to the seeded user already, so the backend refuses it
        // with its own message.
        page1(signUp, "Sara Again", "sara@roadz.example", "pass1234", "pass1234");
        page2(signUp, true);
        // The wait ends only when the server's message is shown word for word as the toast.
        Screen.waitUntil(() -> "The email sara@roadz.example is already used".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, the login pref stays false, and the users list keeps its single
        // seeded user.
        assertFalse(signUp.isFinishing());
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        JsonArray users = backend.state.getAsJsonArray("users");
        assertEquals(1, users.size());
    }
}
