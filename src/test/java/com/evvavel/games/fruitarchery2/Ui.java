/*
 * Helpers the game tests share. startGame builds GamePlayActivity, and click finds a shown view by
 * its exact text, clicks it and lets the posted work run. prefs, logs, get and set let a test read
 * or change the preferences, the logged messages and private fields by name.
 */
package com.evvavel.games.fruitarchery2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the tests share: starting the game, pressing its buttons, reading its state. */
final class Ui {

    private Ui() {
    }

    static GamePlayActivity startGame() {
        // setup runs create, start, postCreate, resume and visible, so the views are laid out and
        // shown before any click.
        return Robolectric.buildActivity(GamePlayActivity.class).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FruitArchery2PrefsFile", Context.MODE_PRIVATE);
    }

    /** Clicks the shown view with this text, as a user would. */
    static void click(Activity activity, String text) {
        View button = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        // performClick only calls the listener; idling the main looper runs what it posted, so the
        // test sees the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The whole text must match exactly. Children are searched last to first, so of two shown
     * views with the same text the later child, which is drawn on top, wins: in a group whose
     * children A and B both read Play, B is returned.
     */
    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The messages that a tag wrote to the log. */
    static List<String> logs(String tag) {
        // Only the messages are kept, in the order they were written; the level and throwable are
        // dropped.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) {
        // Walks from the runtime class up to Object and takes the first class that declares the
        // name, so a subclass field hides one of the same name above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }
}
