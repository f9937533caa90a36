package com.app.roadz.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void englishUntilArabicIsSaved() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("en", MainApplication.getLang(app));
        assertFalse(MainApplication.ISlocaleArabic(app));

        MainApplication.sMyPrefs.lang().put("ar");
        assertEquals("ar", MainApplication.getLang(app));
        assertTrue(MainApplication.ISlocaleArabic(app));
    }

    @Test
    public void wrappedContextSpeaksTheSavedLanguageRightToLeft() {
        MainApplication.sMyPrefs.lang().put("ar");
        Context app = RuntimeEnvironment.getApplication();
        Context wrapped = ContextWrapper.wrap(app, new Locale(MainApplication.getLang(app)));

        assertEquals("ar", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, wrapped.getResources().getConfiguration().getLayoutDirection());
        assertEquals("القائمة", wrapped.getString(R.string.menu));
    }
}
