/*
 * Lists every book stored in the local database and opens the chosen one. onCreate first applies
 * the saved brightness, then reads one entry per book from SqliteHelper and shows their names. A
 * tap maps the row position back to that book. The book's index type picks whether chapters or
 * topics open next.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

/**
 * The list of stored books. A double-index book opens its chapters in BookChapterIndex, any other
 * opens its topics in TopicIndex.
 */
public class MainIndex extends Activity {
    /**
     * Filled in onCreate in the same order as the displayed names, so a list position indexes it
     * directly.
     */
    private ArrayList<BookIndex> bookindexArray;
    /**
     * Read once in onCreate; brightnessCheck needs it to be set before it runs.
     */
    private AppSetting appsetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainindex);

        // A fresh SettingDataManger gives the stored values, or its defaults when nothing is
        // stored yet.
        appsetting = new SettingDataManger(this).getAppSetting();
        brightnessCheck();

        // The returned list holds copied values, so the helper can be closed as soon as it has
        // been read.
        SqliteHelper db = new SqliteHelper(this);
        bookindexArray = db.getbookindexinfo();
        db.close();
        ArrayList<String> bookNames = new ArrayList<String>();
        for (BookIndex book : bookindexArray) {
            bookNames.add(book.getBook_name());
        }
        ListView bookList = (ListView) findViewById(R.id.booklist);
        bookList.setAdapter(new ArrayAdapter<String>(this, R.layout.listrow, bookNames));
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because bookNames was built from bookindexArray element by element, so row
                // n is book n.
                BookIndex book = bookindexArray.get(position);
                Intent openBook;
                if (book.getIndex_type().equals("doubleindex")) {
                    openBook = new Intent(MainIndex.this, BookChapterIndex.class);
                    // The book id travels under a different key per target: "bookidpost" for
                    // chapters, "specifictopics" for topics.
                    openBook.putExtra("bookidpost", book.getBook_id());
                } else {
                    openBook = new Intent(MainIndex.this, TopicIndex.class);
                    openBook.putExtra("specifictopics", book.getBook_id());
                }
                openBook.putExtra("classname", "MainIndex");
                openBook.putExtra("bookname", book.getBook_name());
                startActivity(openBook);
            }
        });
    }

    /** Applies the stored brightness as the other screens do: the first value it holds wins. */
    private void brightnessCheck() {
        // Checked in order and the first contained value wins, so "100%" reaches "10" only because
        // it holds none of 2, 4, 6 or 8.
        String[] values = {"2", "4", "6", "8", "10"};
        float[] levels = {0.2F, 0.4F, 0.6F, 0.8F, 0.99F};
        for (int i = 0; i < values.length; i++) {
            if (appsetting.getBrightnessvalue().contains(values[i])) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = levels[i];
                getWindow().setAttributes(lp);
                // Started only on a match; the default "System" matches nothing, so no
                // RefreshScreen starts.
                startActivity(new Intent(this, RefreshScreen.class));
                return;
            }
        }
    }
}
