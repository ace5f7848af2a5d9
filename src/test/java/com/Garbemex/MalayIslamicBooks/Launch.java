/*
 * Runs the app's start-up once against a local books server and prints where it ends. SplashScreen
 * is built and given four seconds of main-looper time. Then either its next started intent is
 * replayed into MainIndex, whose book list is printed row by row, or the retry dialog's message is
 * printed. The server is stopped in every case.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import books.BooksServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher in its host here, Robolectric, against the books stand-in:
 * mvn -q test -Dtest=Launch [-Dbooks=DIR]. Prints the screen reached and the books it lists, or
 * the retry dialog's message.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        String books = System.getProperty("books");
        // Without -Dbooks the bundled sample folder is served; otherwise the given directory's
        // files answer the app's requests by path.
        BooksServer server = new BooksServer(books == null ? BooksServer.SAMPLE : new File(books));
        // Background work then runs on the calling thread, so each download finishes before its
        // result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Null means SplashScreen started nothing within the four seconds, so the retry dialog
            // is read instead.
            if (next == null) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("SplashScreen: " + shadowOf(dialog).getMessage());
                return;
            }
            MainIndex main = Robolectric.buildActivity(MainIndex.class, next).setup().get();
            System.out.println("MainIndex lists:");
            ListAdapter list = ((ListView) main.findViewById(R.id.booklist)).getAdapter();
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  " + list.getItem(i));
            }
        } finally {
            server.stop();
        }
    }
}
