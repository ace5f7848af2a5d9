/*
 * Drives each reading screen over the sample rows, checking the extras each screen hands to the
 * next and the text, toasts and favourite state it shows. The helpers set up an activity, tap a
 * list row, click a view and then run the main-looper work it posted, and read a TextView's text.
 * detail builds the intent a topic tap sends to DetailIndex, fixed to chapter 3 and the
 * doubleindex type. Started intents are read back through SampleBooks.started, which consumes them
 * in launch order.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.database.SqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each screen started with the extras its caller puts in, on the sample rows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private SqliteHelper db;

    @Before
    public void storeSampleBooks() throws IOException {
        // Runs before every test, so each test starts with the sample rows already stored.
        db = SampleBooks.store();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView tapRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Passes the position as both the row position and the row id, with no row view.
        list.performItemClick(null, position, position);
        return list;
    }

    private static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Idling runs the work the click posted to the main looper before the test checks its
        // effects.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static Intent detail(String topicId) {
        return new Intent().putExtra("classname", "thisis").putExtra("currentPosition", topicId)
                .putExtra("chaptertopics", "3").putExtra("indexnumber", "doubleindex");
    }

    @Test
    public void bookListOpensEachIndexTypeOnItsScreen() {
        MainIndex main = Robolectric.buildActivity(MainIndex.class).setup().get();
        // The stored rows collapse into two book rows. Row 0 opens TopicIndex with the book id in
        // specifictopics, while row 1 opens BookChapterIndex with it in bookidpost.
        assertEquals(2, tapRow(main, R.id.booklist, 0).getAdapter().getCount());
        Intent topics = SampleBooks.started(main, TopicIndex.class);
        assertEquals("MainIndex", topics.getStringExtra("classname"));
        assertEquals("1", topics.getStringExtra("specifictopics"));
        assertEquals("Panduan Solat", topics.getStringExtra("bookname"));

        tapRow(main, R.id.booklist, 1);
        Intent chapters = SampleBooks.started(main, BookChapterIndex.class);
        assertEquals("2", chapters.getStringExtra("bookidpost"));
        assertEquals("Kisah Para Nabi", chapters.getStringExtra("bookname"));
        assertEquals("MainIndex", chapters.getStringExtra("classname"));
    }

    @Test
    public void chapterTapOpensItsTopics() {
        BookChapterIndex chapters = start(BookChapterIndex.class, new Intent().putExtra("bookidpost", "2")
                .putExtra("bookname", "Kisah Para Nabi").putExtra("classname", "MainIndex"));
        // Book 2 has two chapters; row 1 is chapter 3, whose id reaches TopicIndex as
        // specifictopics.
        assertEquals(2, tapRow(chapters, R.id.chapterlist, 1).getAdapter().getCount());
        Intent topics = SampleBooks.started(chapters, TopicIndex.class);
        assertEquals("3", topics.getStringExtra("specifictopics"));
        assertEquals("BookChapterIndex", topics.getStringExtra("classname"));

        TopicIndex topicIndex = start(TopicIndex.class, topics);
        // Chapter 3 lists Bahtera first; tapping row 1 opens topic 7 and passes on the doubleindex
        // type.
        ListView list = tapRow(topicIndex, R.id.chapterlist, 1);
        assertEquals("Bahtera", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        Intent detail = SampleBooks.started(topicIndex, DetailIndex.class);
        assertEquals("7", detail.getStringExtra("currentPosition"));
        assertEquals("doubleindex", detail.getStringExtra("indexnumber"));
    }

    @Test
    public void readingMovesThroughTheListAndToastsAtEitherEnd() {
        DetailIndex reading = start(DetailIndex.class, detail("6"));
        assertEquals("Bahtera", text(reading, R.id.titleheading));
        // Topic 6 is the first of chapter 3's two topics, so Prev has nowhere to go and only
        // toasts.
        click(reading, R.id.prev_btn);
        assertEquals("move forward", ShadowToast.getTextOfLatestToast());
        click(reading, R.id.next_btn);
        assertEquals("Banjir Besar", text(reading, R.id.titleheading));
        assertEquals("Banjir besar menenggelamkan kaum yang ingkar.", text(reading, R.id.detailtext));
        // Topic 7 is the last one, so a second Next toasts instead of moving.
        click(reading, R.id.next_btn);
        assertEquals("move Backword", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartTogglesTheFavouriteAndTheTopBarOpensTheList() {
        DetailIndex reading = start(DetailIndex.class, detail("6"));
        // Before any favourite exists, the top bar's button only toasts.
        click(reading, R.id.favbuttonlayout);
        assertEquals("Favourite List is Empty", ShadowToast.getTextOfLatestToast());

        click(reading, R.id.fav_btn_red);
        assertTrue(db.favdatapresent("6"));
        assertEquals(R.drawable.selectunfav,
                shadowOf(reading.findViewById(R.id.fav_btn_red).getBackground()).getCreatedFromResId());
        click(reading, R.id.favbuttonlayout);
        // With one favourite stored, the same button opens FavIndex and carries the topic's book
        // name.
        Intent fav = SampleBooks.started(reading, FavIndex.class);
        assertEquals("Kisah Para Nabi", fav.getStringExtra("booknamefav"));

        FavIndex favIndex = start(FavIndex.class, fav);
        // FavIndex finishes at once and hands on to TopicIndex, which lists only the one
        // favourite.
        assertTrue(favIndex.isFinishing());
        Intent topics = SampleBooks.started(favIndex, TopicIndex.class);
        assertEquals("FavIndex", topics.getStringExtra("classname"));
        ListView list = (ListView) start(TopicIndex.class, topics).findViewById(R.id.chapterlist);
        assertEquals(1, list.getAdapter().getCount());

        // The same heart button removes the favourite again and restores the other drawable.
        click(reading, R.id.fav_btn_red);
        assertFalse(db.favdatapresent("6"));
        assertEquals(R.drawable.selectfav,
                shadowOf(reading.findViewById(R.id.fav_btn_red).getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareOpensAChooserWithTheTopicText() {
        DetailIndex reading = start(DetailIndex.class, detail("6"));
        click(reading, R.id.share_btn);
        Intent chooser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins book name, topic name, detail and a sign-off with newlines; the
        // topic name keeps its .txt ending.
        assertEquals("Kisah Para Nabi\nBahtera.txt\nNuh membina bahtera yang besar.\nSend from:\n"
                + "Malay Islamic Books by Example Publisher", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchListsMatchesStoresTheQueryAndOpensTheTappedTopic() {
        SearchIndex search = Robolectric.buildActivity(SearchIndex.class).setup().get();
        AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.inputsearchedit);
        box.setText("Adam");
        click(search, R.id.submitt);
        // "Adam" matches two topics; row 1 is the one opened below.
        assertEquals(2, tapRow(search, R.id.searched_list, 1).getAdapter().getCount());
        assertTrue(db.getSuggestionsArray().contains("Adam"));
        Intent found = SampleBooks.started(search, DetailIndex.class);

        DetailIndex reading = start(DetailIndex.class, found);
        assertEquals("Syurga", text(reading, R.id.titleheading));
        // The book name "Kisah Para Nabi" and the chapter name "Nabi Adam" are joined with a
        // hyphen.
        assertEquals("Kisah Para Nabi-Nabi Adam", text(reading, R.id.bookchap));

        box.setText("tiada");
        click(search, R.id.submitt);
        // A query with no match only toasts.
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        click(search, R.id.crossbutton);
        assertEquals("", box.getText().toString());
        // On this screen favbuttonlayout leads to MainIndex rather than FavIndex.
        click(search, R.id.favbuttonlayout);
        SampleBooks.started(search, MainIndex.class);
    }

    @Test
    public void moreButtonShowsTheMenuWhoseButtonsAct() {
        TopicIndex topics = start(TopicIndex.class, new Intent().putExtra("classname", "MainIndex")
                .putExtra("specifictopics", "1").putExtra("bookname", "Panduan Solat"));
        View menu = topics.findViewById(R.id.dropdowncontainer);
        // The container starts hidden, so one click of the more button makes it visible.
        click(topics, R.id.morebuttonlayout);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(topics, R.id.invitefriends);
        // Invite friends launches a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(topics).getNextStartedActivity().getAction());
        click(topics, R.id.settings);
        SampleBooks.started(topics, SettingScreen.class);
        // Choosing settings both opens SettingScreen and hides the menu again.
        assertEquals(View.GONE, menu.getVisibility());
    }
}
