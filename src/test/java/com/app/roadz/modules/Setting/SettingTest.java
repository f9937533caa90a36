/*
 * Checks the settings screen and the static pages reached from it; each test starts at home and
 * follows a menu click, and no backend runs. The language test switches from English to Arabic and
 * back. It checks the stored lang pref, the flags of the restart intent, and the layout direction
 * and locale of the home screen that comes back. The other tests check that turning notifications
 * off survives a fresh launch of settings. They also check that the terms, privacy and about-us
 * pages show the text and title kept in the prefs.
 */
package com.app.roadz.modules.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.roadz.R;
import com.app.roadz.Screen;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.Home.HomeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Launches a fresh home and clicks the entry with the settings label, so settings is always
     * reached through the menu.
     */
    private Activity settingsFromMenu() throws Exception {
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.settings));
        return Screen.follow(home);
    }

    @Test
    public void languageSwitchIsKeptAndTheAppComesBackInIt() throws Exception {
        Activity settings = settingsFromMenu();
        // English is the expected starting language, shown by enTxt being selected.
        assertTrue(settings.findViewById(R.id.enTxt).isSelected());
        // One click on languageLayout toggles the language; the same click later switches it from
        // ar back to en.
        settings.findViewById(R.id.languageLayout).performClick();
        assertEquals("ar", MainApplication.sMyPrefs.lang().get());

        Intent restart = shadowOf(settings).peekNextStartedActivity();
        // Clear-task together with new-task empties the back stack, so no screen built in the old
        // language is left behind the restarted home.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        Activity home = Screen.follow(settings);
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The entry is matched by its literal Arabic label, which proves that the menu of the
        // restarted home really shows Arabic text.
        Screen.click(home.getWindow().getDecorView(), "الإعدادات");
        settings = Screen.follow(home);
        assertTrue(settings.findViewById(R.id.arTxt).isSelected());
        settings.findViewById(R.id.languageLayout).performClick();
        assertEquals("en", MainApplication.sMyPrefs.lang().get());
        // Switching back to en must make the next screen lay out left to right again.
        assertEquals(View.LAYOUT_DIRECTION_LTR, Screen.follow(settings).getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void notificationsOffIsKeptAndShown() throws Exception {
        Activity settings = settingsFromMenu();
        assertTrue(settings.findViewById(R.id.onTxt).isSelected());
        settings.findViewById(R.id.offTxt).performClick();
        assertFalse(MainApplication.sMyPrefs.notification().get());

        // A fresh launch, rather than the screen just clicked, proves that the selection is read
        // back from the notification pref.
        settings = Screen.launch(SettingActivity_.class, new Intent());
        assertTrue(settings.findViewById(R.id.offTxt).isSelected());
        assertFalse(settings.findViewById(R.id.onTxt).isSelected());
    }

    @Test
    public void privacyAndTermsOpenTheirStaticPages() throws Exception {
        // Both page texts come from prefs written before settings opens, since no backend runs in
        // this class.
        MainApplication.sMyPrefs.privacy().put("Kept private.");
        MainApplication.sMyPrefs.terms().put("Paid within five minutes.");
        Activity settings = settingsFromMenu();

        // Both pages are opened from the same settings activity, and each follow is expected to
        // yield the page just started.
        settings.findViewById(R.id.terms_conditions).performClick();
        Activity page = Screen.follow(settings);
        assertEquals("Paid within five minutes.", ((TextView) page.findViewById(R.id.txtContent)).getText().toString());
        assertEquals(page.getString(R.string.terms_conditions), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        settings.findViewById(R.id.privacy_policy).performClick();
        page = Screen.follow(settings);
        assertEquals("Kept private.", ((TextView) page.findViewById(R.id.txtContent)).getText().toString());
    }

    @Test
    public void aboutUsFromTheMenuShowsTheKeptText() throws Exception {
        // The about-us page is reached from the home menu instead of settings, and it reads its
        // text from this pref.
        MainApplication.sMyPrefs.about_us().put("We look after your car.");
        Activity home = Screen.launch(HomeActivity_.class, new Intent());
        Screen.click(home.getWindow().getDecorView(), home.getString(R.string.about_us));
        Activity page = Screen.follow(home);

        assertEquals("We look after your car.", ((TextView) page.findViewById(R.id.txtContent)).getText().toString());
        assertEquals(page.getString(R.string.about_us), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
