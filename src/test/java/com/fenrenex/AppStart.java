/*
 * Seeds an optional due date, starts SplashActivity and polls until it starts the next activity,
 * then builds HomeActivity from that intent. Home is drawn into a bitmap saved as a PNG, and four
 * header TextViews are read out. Each run leaves a picture and a text summary.
 */
package com.fenrenex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrenex.Controller.HomeActivity;
import com.fenrenex.Controller.SplashActivity;
import com.fenrenex.Model.Repository.DueDateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/**
 * The program's start (README): runs the app from its launcher under Robolectric. The splash hands
 * over to Home; a PNG of Home goes to target/home.png and its header figures are printed.
 * -Ddue=MM/dd/yyyy stands for the date a user enters on the due-date screen of a first start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String due = System.getProperty("due", "");
        // With no due property, the due date stays as the database already holds it; a given date
        // parses to local midnight.
        if (!due.isEmpty())
            new DueDateRepository().SetDueDate(new SimpleDateFormat("MM/dd/yyyy").parse(due).getTime());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls at most 100 times, 100 ms apart, about 10 s in all: the sleep gives other threads
        // real time, and idle runs whatever the main looper holds due.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Building from the splash's intent carries over any extras it set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = home.getWindow().getDecorView();
        // The decor view fills the configured 360 by 640 dp xhdpi screen, which is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream does not create target,
        // so that directory must exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + home.getClass().getSimpleName() + ", picture: " + png.getAbsolutePath());
        System.out.println("Due date:  " + text(home, R.id.tvHomeDueDate));
        System.out.println("Days left: " + text(home, R.id.tvHomeDaysLeft));
        System.out.println("Week:      " + text(home, R.id.tvCurrPregWeek));
        System.out.println("Trimester: " + text(home, R.id.tvCurrPregTrimester));
        // Reports an activity Home started during setup, if any.
        Intent opened = shadowOf(home).getNextStartedActivity();
        if (opened != null)
            System.out.println("Opened on top of Home: " + opened.getComponent().getShortClassName());
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
