/*
 * Runs as a Robolectric test. It optionally logs in through AppTest, takes the page class from the
 * package's launch intent or from -Dstart, and parses -Dextras into one Bundle. An Activity gets
 * that Bundle on its Intent, while a Fragment gets it as arguments inside a bare AppCompatActivity
 * host. After a fixed wait, the host's decor view is laid out at a fixed size, its visible texts
 * are printed and the view is drawn to a PNG.
 */
package com.belbevik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command of the README (not one of the tests): App starts as the system starts it, then
 * the launcher page, or the activity or fragment named by -Dstart with the extras of -Dextras
 * ("key=value,key:f=1.5,key:i=3"), with the user of -Dphone logged in on the stub server first;
 * the texts on screen are printed and the screen is saved as target/<name>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("phone") != null) {
            // The login runs before any page is built.
            logIn(System.getProperty("phone"));
        }
        String name = System.getProperty("start", "");
        // With no -Dstart, the launch intent's component names the launcher activity. Otherwise an
        // empty Intent is made, and its class is set further down.
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) : new Intent();
        // The name must be fully qualified; an unknown class throws ClassNotFoundException and
        // ends the run.
        Class<?> page = Class.forName(name.isEmpty() ? intent.getComponent().getClassName() : name);
        Bundle extras = new Bundle();
        // An empty -Dextras splits to one empty piece, which has no "=" and is skipped. Example
        // "t=Hi,r:f=1.5,n:i=3" gives String t "Hi", float r 1.5 and int n 3.
        for (String pair : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps later "=" in the value: "q=a=b" stores "a=b" under q.
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length < 2) {
                continue;
            }
            String[] key = keyValue[0].split(":");
            if (key.length == 1) {
                extras.putString(key[0], keyValue[1]);
            } else if (key[1].equals("f")) {
                extras.putFloat(key[0], Float.parseFloat(keyValue[1]));
            } else {
                // Any suffix other than "f" is read as an int, so "n:x=3" is an int too; a bad
                // number throws NumberFormatException.
                extras.putInt(key[0], Integer.parseInt(keyValue[1]));
            }
        }
        Activity activity;
        if (Fragment.class.isAssignableFrom(page)) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The fragment class needs a public no-argument constructor, or getConstructor throws.
            Fragment fragment = (Fragment) page.getConstructor().newInstance();
            fragment.setArguments(extras);
            // commitNow attaches the fragment at once, so it is running before the wait below.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            activity = host;
        } else {
            intent.setClass(app, page).putExtras(extras);
            // setup() drives the activity through create, start and resume.
            activity = Robolectric.buildActivity((Class<Activity>) page, intent).setup().get();
        }
        // Answers of the stub server arrive on other threads and are handed to the main thread.
        for (int i = 0; i < 20; i++) {
            // The wait is about two seconds in all (20 × 100 ms), with idle() after each sleep.
            Thread.sleep(100);
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The view is measured and laid out by hand at exactly 1080×1920, so that draw() below
        // fills a bitmap of the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("== " + page.getName() + " ==");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. Pages with the same
        // simple name write the same file.
        File png = new File("target", page.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }

    /**
     * Walks depth first and stops at any view that is not VISIBLE, so the children of a hidden
     * group are skipped too. A TextView, including buttons and edit fields, prints its text, or
     * its hint when the text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence shown = text.length() > 0 ? text : ((TextView) view).getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
