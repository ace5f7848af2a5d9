/*
 * Helpers shared by the screen tests. store parses the sample index file with JsonParsingClass and
 * adds its rows to the app's database. started reads the next intent an activity launched and
 * checks its target class.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;

import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.internet.JsonParsingClass;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import books.BooksServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's sample book index, stored as SplashScreen stores a download. */
final class SampleBooks {
    static final File INDEX = new File(BooksServer.SAMPLE, "admin/malay_books/bookindex.json");

    static SqliteHelper store() throws IOException {
        SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
        db.addBookIndex(new JsonParsingClass().GetBookIndexJson(
                new String(Files.readAllBytes(INDEX.toPath()), StandardCharsets.UTF_8)));
        return db;
    }

    /** The screen that the activity started last, which must be the one given. */
    static Intent started(Activity activity, Class<?> screen) {
        // The shadow hands out each started intent once, so successive calls walk through the
        // launches in order; a null here fails with an exception rather than an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
