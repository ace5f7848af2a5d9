/*
 * Wraps one SQLite database with four tables. Book index rows are written by addBookIndex or
 * updateBookInfo and read back grouped by book, by chapter or as topic lists. readTopics maps the
 * topic queries into Topics objects, so their column order must match. Favourites are joined to
 * the book index for chapter names. Connections come from SQLiteOpenHelper's cached database and
 * are not closed here.
 */
package com.Garbemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.imagiantiontoinnovation.objects.BookChapter;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

/**
 * The app's database: the downloaded book index (one row per topic, keyed by topic id, kept in
 * download order), the favourite topics, the search suggestions and the promoted apps.
 */
public class SqliteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "malayislamicbooks.db";
    /**
     * Raising this makes onUpgrade drop and recreate every table, favourites and suggestions
     * included.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The order matters: readTopics reads these by position 0 to 4.
     */
    private static final String TOPIC_COLUMNS = "Topic_Id, Topic_Name, Topic_Detail, Book_Name, Chapter_Name";

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Topic_Id is the key; rowid keeps insertion order, which every ordered query here relies
        // on.
        db.execSQL("CREATE TABLE bookindex (Topic_Id TEXT PRIMARY KEY, Book_Id TEXT, Book_Name TEXT, "
                + "Index_Type TEXT, Chapter_Id TEXT, Chapter_Name TEXT, Topic_Name TEXT, Topic_Detail TEXT)");
        db.execSQL("CREATE TABLE favourites (Topic_Id TEXT PRIMARY KEY, Topic_Name TEXT, Topic_Detail TEXT, "
                + "Book_Name TEXT)");
        db.execSQL("CREATE TABLE suggestions (Query TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE promotedapps (Id INTEGER PRIMARY KEY, App_Name TEXT, App_Package_Name TEXT, "
                + "App_Image TEXT, App_Priority INTEGER, App_Type TEXT, More_Apps_Link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: all stored data, including the user's favourites and suggestions, is lost
        // on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS bookindex");
        db.execSQL("DROP TABLE IF EXISTS favourites");
        db.execSQL("DROP TABLE IF EXISTS suggestions");
        db.execSQL("DROP TABLE IF EXISTS promotedapps");
        onCreate(db);
    }

    // ---- book index ----

    public int getCountBookIndex() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "bookindex");
    }

    /** Inserts the rows, replacing a stored row with the same topic id. */
    public void addBookIndex(ArrayList<BookIndex> bookindexArray) {
        // One transaction makes the batch all or nothing: an exception before
        // setTransactionSuccessful rolls every insert back in endTransaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (BookIndex bookindex : bookindexArray) {
                // SQLite's REPLACE deletes the old row and inserts a new one with a new rowid, so
                // a re-downloaded topic moves to the end of the order.
                db.insertWithOnConflict("bookindex", null, bookIndexValues(bookindex), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the stored rows with the same topic ids; rows not stored are left out. */
    public void updateBookInfo(ArrayList<BookIndex> bookindexArray) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (BookIndex bookindex : bookindexArray) {
                // Unlike addBookIndex, an update keeps the rowid, so order is kept; ids not stored
                // match nothing and are skipped.
                db.update("bookindex", bookIndexValues(bookindex), "Topic_Id = ?", new String[]{bookindex.getTopic_id()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private ContentValues bookIndexValues(BookIndex bookindex) {
        ContentValues values = new ContentValues();
        values.put("Topic_Id", bookindex.getTopic_id());
        values.put("Book_Id", bookindex.getBook_id());
        values.put("Book_Name", bookindex.getBook_name());
        values.put("Index_Type", bookindex.getIndex_type());
        values.put("Chapter_Id", bookindex.getChapter_id());
        values.put("Chapter_Name", bookindex.getChapter_name());
        values.put("Topic_Name", bookindex.getTopic_name());
        values.put("Topic_Detail", bookindex.getTopic_detail());
        return values;
    }

    /** One entry per book, in download order. */
    public ArrayList<BookIndex> getbookindexinfo() {
        ArrayList<BookIndex> books = new ArrayList<BookIndex>();
        // A book's place is its first row's rowid: rows (1, B2), (2, B1), (3, B2) give [B2, B1].
        // Name and type come from one row of the group, so all rows of a book must agree on them.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Book_Id, Book_Name, Index_Type FROM bookindex "
                + "GROUP BY Book_Id ORDER BY MIN(rowid)", null);
        while (cursor.moveToNext()) {
            BookIndex book = new BookIndex();
            book.setBook_id(cursor.getString(0));
            book.setBook_name(cursor.getString(1));
            book.setIndex_type(cursor.getString(2));
            books.add(book);
        }
        cursor.close();
        return books;
    }

    /** The chapters of a book, in download order. */
    public ArrayList<BookChapter> getchapterindexinfo(String bookId) {
        ArrayList<BookChapter> chapters = new ArrayList<BookChapter>();
        // Same grouping one level down, by chapter within one book.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Chapter_Id, Chapter_Name FROM bookindex "
                + "WHERE Book_Id = ? GROUP BY Chapter_Id ORDER BY MIN(rowid)", new String[]{bookId});
        while (cursor.moveToNext()) {
            BookChapter chapter = new BookChapter();
            // The chapter id goes into the field named for a topic id; readers of BookChapter take
            // it from there.
            chapter.setTopic_id_chapterbook(cursor.getString(0));
            chapter.setChapter_name_chapterbook(cursor.getString(1));
            chapters.add(chapter);
        }
        cursor.close();
        return chapters;
    }

    /**
     * "doubleindex": the topics of the chapter with that id; "singleindex": the topics of the book
     * with that id; null: the favourites of the book with that name.
     */
    public ArrayList<Topics> gettopicsindexinfo(String id, String indexnumber) {
        // A null type selects the favourites, and the id is then read as a book name, not a book
        // id.
        if (indexnumber == null) {
            return getfavbooks(id);
        }
        // Only two fixed column names reach the SQL text; the values themselves are bound. Any
        // type other than "doubleindex" filters by book.
        String column = indexnumber.equals("doubleindex") ? "Chapter_Id" : "Book_Id";
        // The type is also matched, so an id paired with the wrong index type returns an empty
        // list.
        return readTopics(getReadableDatabase().rawQuery("SELECT " + TOPIC_COLUMNS + " FROM bookindex WHERE "
                + column + " = ? AND Index_Type = ? ORDER BY rowid", new String[]{id, indexnumber}));
    }

    /** The topics whose name or detail holds the text. */
    public ArrayList<Topics> getsearchindexinfo(String text) {
        // Characters % and _ in the text act as wildcards too. An empty text gives "%%", which
        // matches every row whose name or detail is not null.
        String like = "%" + text + "%";
        return readTopics(getReadableDatabase().rawQuery("SELECT " + TOPIC_COLUMNS + " FROM bookindex "
                + "WHERE Topic_Name LIKE ? OR Topic_Detail LIKE ? ORDER BY rowid", new String[]{like, like}));
    }

    /**
     * Closes the cursor it is given, so callers pass a fresh one and never reuse it.
     */
    private ArrayList<Topics> readTopics(Cursor cursor) {
        ArrayList<Topics> topics = new ArrayList<Topics>();
        while (cursor.moveToNext()) {
            Topics topic = new Topics();
            topic.setTopic_id_topics(cursor.getString(0));
            topic.setTopic_name_topics(cursor.getString(1));
            topic.setDetail_topics(cursor.getString(2));
            // Book_Name is stored in the favourites field, which addfavtopics later needs.
            topic.setBooknamefav(cursor.getString(3));
            topic.setChaptername_topics(cursor.getString(4));
            topics.add(topic);
        }
        cursor.close();
        return topics;
    }

    // ---- favourites ----

    /** The favourite topics of a book, with their chapter names from the book index. */
    public ArrayList<Topics> getfavbooks(String bookName) {
        // The LEFT JOIN keeps a favourite whose topic has left the book index; its chapter name is
        // then null.
        return readTopics(getReadableDatabase().rawQuery("SELECT f.Topic_Id, f.Topic_Name, f.Topic_Detail, "
                + "f.Book_Name, b.Chapter_Name FROM favourites f LEFT JOIN bookindex b ON b.Topic_Id = f.Topic_Id "
                + "WHERE f.Book_Name = ? ORDER BY f.rowid", new String[]{bookName}));
    }

    public boolean favdatapresent(String topicId) {
        // True on one or more matching rows; the primary key limits that to one.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favourites", "Topic_Id = ?",
                new String[]{topicId}) > 0;
    }

    /**
     * The book name is stored from the argument, not from the topic; adding again replaces the row
     * and moves it last.
     */
    public void addfavtopics(Topics topic, String bookName) {
        ContentValues values = new ContentValues();
        values.put("Topic_Id", topic.getTopic_id_topics());
        values.put("Topic_Name", topic.getTopic_name_topics());
        values.put("Topic_Detail", topic.getDetail_topics());
        values.put("Book_Name", bookName);
        getWritableDatabase().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deletfavdata(String topicId) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete("favourites", "Topic_Id = ?", new String[]{topicId});
    }

    // ---- search suggestions ----

    public ArrayList<String> getSuggestionsArray() {
        ArrayList<String> suggestions = new ArrayList<String>();
        // Oldest first; a repeated query keeps its first position because of how it is added.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT Query FROM suggestions ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            suggestions.add(cursor.getString(0));
        }
        cursor.close();
        return suggestions;
    }

    /** Keeps each query once. */
    public void addSuggestionstoTable(String query) {
        ContentValues values = new ContentValues();
        values.put("Query", query);
        // IGNORE leaves an existing row alone. Comparison is case-sensitive, so "Solat" and
        // "solat" are both kept.
        getWritableDatabase().insertWithOnConflict("suggestions", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    // ---- promoted apps ----

    public void delete_all_promoted_apps() {
        // A null where clause deletes every row.
        getWritableDatabase().delete("promotedapps", null, null);
    }

    /**
     * No transaction: each insert stands alone. Apps missing from a new list remain unless
     * delete_all_promoted_apps runs first.
     */
    public void addPromotedAppsData(ArrayList<PromotedApps> promotedApps) {
        SQLiteDatabase db = getWritableDatabase();
        for (PromotedApps app : promotedApps) {
            ContentValues values = new ContentValues();
            values.put("Id", app.getId());
            values.put("App_Name", app.getApp_name());
            values.put("App_Package_Name", app.getPacakge_name());
            values.put("App_Image", app.getImage_path());
            values.put("App_Priority", app.getApp_priority());
            values.put("App_Type", app.getApp_type());
            values.put("More_Apps_Link", app.getMore_apps_link());
            db.insertWithOnConflict("promotedapps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
