package com.app.roadz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.Promotional.Extra.Utility;
import com.app.roadz.app.MainApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: launch screens as the app starts them, and wait for background answers. */
public final class Screen {

    private Screen() {
    }

    /** Logs in as the seeded user, as sign-up leaves the app. */
    public static void login() {
        MainApplication.sMyPrefs.ISLogin().put(true);
        MainApplication.sMyPrefs.AccessToken().put("token-sara-1");
        MainApplication.sMyPrefs.UserName().put("Sara Ahmed");
        MainApplication.sMyPrefs.UserEmail().put("sara@roadz.example");
        Utility.setloginID(MainApplication.sContext, "1");
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launches the screen that the activity starts, with the intent it is started with. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Idles the main looper until the condition holds, so answers from other threads arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }

    /** Clicks what holds the shown text, as a user taps it, scrolling the lists to it if need be. */
    public static void click(View root, String text) {
        View view = find(root, text);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                view = find(root, text);
            }
        }
        assertTrue("shows " + text, view != null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            found.add((RecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Binds the list's row that shows item {@code from} to item {@code to}, as scrolling reuses a row, and returns it. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, to);
        shadowOf(Looper.getMainLooper()).idle();
        return row.itemView;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of the activity's text view with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts that the view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
