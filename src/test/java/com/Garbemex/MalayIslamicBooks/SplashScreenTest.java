/*
 * Runs SplashScreen's start-up against a local server that serves a per-test copy of the sample
 * index and the promoted-apps list. The tests cover the online download, a later smaller download,
 * offline starts with and without stored rows, both retry-dialog buttons, back during the splash,
 * and the touchtoplay link. Background tasks run at once, but their results wait on the main
 * looper. So each test advances that looper, usually by four seconds, before reading started
 * intents, dialogs or the database.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.Garbemex.database.SqliteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import books.BooksServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashScreen against the books stand-in, serving a copy of its sample folder. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Each test gets its own copy, so a test can rewrite or move the index without touching the
     * sample folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BooksServer server;
    /**
     * The copied index, kept so tests can replace or remove it between starts.
     */
    private File index;

    @Before
    public void serveSample() throws IOException {
        // The tasks' background work runs at once; their results wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String file : new String[]{"admin/malay_books/bookindex.json", "admin/our_other_apps/our_other_apps_process.php"}) {
            File copy = new File(folder.getRoot(), file);
            copy.getParentFile().mkdirs();
            Files.copy(new File(BooksServer.SAMPLE, file).toPath(), copy.toPath());
        }
        index = new File(folder.getRoot(), "admin/malay_books/bookindex.json");
        // The server reads the file on each request, so later edits to the copies are served as
        // they stand.
        server = new BooksServer(folder.getRoot());
    }

    @After
    public void stopServer() {
        // Every test starts a new server, so each one is stopped to free its port.
        server.stop();
    }

    private SplashScreen startSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Four seconds covers the splash delay: offline with a stored index, MainIndex starts at
        // four seconds and not at three.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    /** Sets the active network, null for none, and returns the one that was active. */
    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous network is returned so a test can put it back later, as the retry test
        // does.
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(network);
        return active;
    }

    @Test
    public void onlineStartStoresTheIndexAndOpensMainIndex() {
        SplashScreen splash = startSplash();
        SampleBooks.started(splash, MainIndex.class);
        assertTrue(splash.isFinishing());
        SqliteHelper db = new SqliteHelper(splash);
        // All seven sample rows are stored; row 1 belongs to Kisah Para Nabi.
        assertEquals(7, db.getCountBookIndex());
        assertEquals("Kisah Para Nabi", db.getbookindexinfo().get(1).getBook_name());
    }

    @Test
    public void laterDownloadWithFewerRowsUpdatesTheStoredRows() throws IOException {
        startSplash();
        Files.write(index.toPath(), ("[{\"Book_Id\": \"1\", \"Book_Name\": \"Panduan Solat\", \"Index_Type\": \"singleindex\","
                + " \"Chapter_Id\": \"1\", \"Chapter_Name\": \"Panduan Solat\", \"Topic_Id\": \"2\","
                + " \"Topic_Name\": \"Niat.txt\", \"Topic_Detail\": \"Niat dalam hati.\"}]").getBytes("UTF-8"));
        // The second download holds one row, yet seven rows remain and book 1's second
        // single-index topic now reads Niat.txt. So the stored rows are updated, and rows missing
        // from the download are kept.
        SampleBooks.started(startSplash(), MainIndex.class);
        SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
        assertEquals(7, db.getCountBookIndex());
        assertEquals("Niat.txt", db.gettopicsindexinfo("1", "singleindex").get(1).getTopic_name_topics());
    }

    @Test
    public void offlineWithAStoredIndexOpensMainIndexAfterFourSeconds() throws IOException {
        SampleBooks.store();
        setNetwork(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds in, nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        SampleBooks.started(splash, MainIndex.class);
    }

    @Test
    public void offlineWithNoIndexShowsTheRetryDialogAndExitEndsTheScreen() {
        setNetwork(null);
        SplashScreen splash = startSplash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Connection error", shadowOf(dialog).getTitle().toString());
        // The negative button ends the screen without storing anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(0, new SqliteHelper(splash).getCountBookIndex());
    }

    @Test
    public void tryAgainWhileOfflineRetriesWhenTheUserComesBackOnline() {
        // The network that was active before going offline is kept so it can be restored later.
        NetworkInfo online = setNetwork(null);
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Try again first sends the user to the Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        controller.pause().stop();
        setNetwork(online);
        // Coming back from the settings screen runs the lifecycle again, and with the network back
        // the download is retried.
        controller.restart().start().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        SampleBooks.started(controller.get(), MainIndex.class);
    }

    @Test
    public void backDuringTheSplashCancelsTheDownload() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // The looper runs past the splash delay, so a download still running would have stored
        // rows or started MainIndex by now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(0, new SqliteHelper(controller.get()).getCountBookIndex());
    }

    @Test
    public void failedDownloadShowsTheRetryDialogAndTryAgainRetries() throws IOException {
        File moved = new File(folder.getRoot(), "bookindex.json");
        // With the file moved away the server answers 404, and the splash treats that as a failed
        // download.
        Files.move(index.toPath(), moved.toPath());
        SplashScreen splash = startSplash();
        assertFalse(splash.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Connection error", shadowOf(dialog).getTitle().toString());

        // The file is put back before Try again so the retry finds it.
        Files.move(moved.toPath(), index.toPath(), StandardCopyOption.REPLACE_EXISTING);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        // No lifecycle call is made here, so Try again itself starts the retry, which reaches
        // MainIndex four seconds later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        SampleBooks.started(splash, MainIndex.class);
        assertEquals(7, new SqliteHelper(splash).getCountBookIndex());
    }

    @Test
    public void promotedAppsTableHoldsTheDownloadedList() {
        SplashScreen splash = startSplash();
        Cursor apps = new SqliteHelper(splash).getReadableDatabase()
                .rawQuery("SELECT App_Name FROM promotedapps ORDER BY App_Priority", null);
        assertEquals(2, apps.getCount());
        apps.moveToLast();
        assertEquals("Waktu Solat", apps.getString(0));
        apps.close();
    }

    /** A finger's tap, which a view made unclickable no longer takes. */
    private static void tap(View view) {
        // performClick would call the listener whatever the view's clickable state, so a down
        // event and an up event go through the view's own touch handling instead.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void touchtoplayOpensThePublisherPageOnce() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        tap(splash.findViewById(R.id.touchtoplay));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://social.example/publisher-page"), page.getData());
        tap(splash.findViewById(R.id.touchtoplay));
        // The second tap starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
