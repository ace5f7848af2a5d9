/*
 * Shows one book's chapters in a list loaded from the database by the book id in the launching
 * intent, and opens the topic screen for the chapter the user taps, after saving that chapter as a
 * bookmark. onCreate loads the ad banner, wires the search, favourites and overflow-menu buttons,
 * applies the saved brightness, and fills the list through AccessViews before attaching the item
 * listener. BookChapterArray is the one list that both the adapter and the tap handler index into,
 * so a row's position is also its index in that array.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.adapters.ChapterAdapter;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagiantiontoinnovation.objects.BookChapter;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

public class BookChapterIndex extends Activity
{
    //Shows the chapter list of a book, read from the database
    private String book_id_post, ClassName, BookNameString;
    private TextView BookName;
    /**
     * Loaded once in AccessViews and not reloaded in this class; onItemClick indexes it by the
     * tapped row position.
     */
    private ArrayList<BookChapter> BookChapterArray;
    /**
     * Created in AccessViews, which onCreate calls before the favourites listener is attached, so
     * it is set before any tap can reach it.
     */
    private SqliteHelper db;
    private ListView chapterList;
    private ChapterAdapter chapAdapter;
    //DropDown global Defination
    private DropDown menuContainer;
    private View DropDowncontain;
    private View Dropbutton;
    //favbutton on the TopBar
    private View favbuttontopbar;
    private ImageView favbuttontopbarimg;
    //AppSettings and data manager object
    private SettingDataManger datamanager;
    private AppSetting appsetting;
    // initlize the search view
    private View searchbuttonclick;
    private ImageView searchbutton;

    private int postionbookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bookchapter);

        AdView adview = (AdView) findViewById(R.id.adview);
        AdRequest adrequest = new AdRequest.Builder().build();
        adview.loadAd(adrequest);

        //Get data from the indent
        book_id_post = getIntent().getStringExtra("bookidpost");
        ClassName = getIntent().getStringExtra("classname");
        BookNameString = getIntent().getStringExtra("bookname");
        //instandiate the data manger call
        datamanager = new SettingDataManger(this);
        appsetting = datamanager.getAppSetting();

        //MangeSearch view
        searchbuttonclick = findViewById(R.id.searchbuttonclick);
        searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.search_icon);
        searchbuttonclick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Moves to Seach Index
                Intent gotosearch=new Intent(BookChapterIndex.this, SearchIndex.class);
                startActivity(gotosearch);
            }
        });

        // AccessViews creates chapterList, and the item listener near the end of onCreate is
        // attached to it, so this call must come first.
        AccessViews();
        brightnessCheck();
        //implement the listners on the favbutton on top bar
        favbuttontopbarimg = (ImageView) findViewById(R.id.favbuttontopbar);
        favbuttontopbarimg.setImageResource(R.drawable.fav_tab_icon);
        favbuttontopbar = findViewById(R.id.favbuttonlayout);
        favbuttontopbar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Favourites are fetched by book name; an empty result only shows a toast, so
                // FavIndex opens only when there is at least one entry.
                ArrayList<Topics> favArray=db.getfavbooks(BookNameString);
                if(favArray.size()==0)
                {
                    Toast.makeText(BookChapterIndex.this,"Favourite List is Empty",Toast.LENGTH_LONG).show();
                }
                else {
                    Intent movetoFav = new Intent(BookChapterIndex.this, FavIndex.class);
                    movetoFav.putExtra("booknamefav", BookNameString);
                    startActivity(movetoFav);

                }
            }
        });

        topbarOBJects();
        Dropbutton = findViewById(R.id.morebuttonlayout);
        Dropbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                menuContainer.showHideMenu();
            }
        });
        // Creates menuContainer; the more-button listener above reads it only when clicked, which
        // is after this call has run.
        managemydropdown();

        //Get the choice of the user to prceed further
        chapterList.setOnItemClickListener(new ListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                // The chapter's topic id is a string parsed to int for the bookmark, so a
                // non-numeric id throws NumberFormatException before the next screen opens; the
                // same id goes to TopicIndex unparsed as specifictopics.
                datamanager.setchapterbookmark(Integer.parseInt(BookChapterArray.get(position).getTopic_id_chapterbook()));
                Intent topicsIntent = new Intent(BookChapterIndex.this,
                        TopicIndex.class);
                topicsIntent.putExtra("specifictopics", BookChapterArray.get(position).getTopic_id_chapterbook());
                // Tells TopicIndex through the classname extra that it was opened from this
                // screen.
                topicsIntent.putExtra("classname", "BookChapterIndex");
                topicsIntent.putExtra("bookname",BookNameString);
                startActivity(topicsIntent);
            }
        });

    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // Asks the list to rebind its rows from the same BookChapterArray; nothing is read from
        // the database here.
        chapAdapter.notifyDataSetChanged();
    }

    /**
     * Sets window brightness from the saved setting by substring tests in the order 2, 4, 6, 8,
     * 10, and the first match wins; a value of 10 reaches only the last branch because it contains
     * none of the earlier digits, and it maps to 0.99. Each matching branch also starts
     * RefreshScreen, and with no match the window attributes are left as they are.
     */
    private void brightnessCheck()
    {
        if (appsetting.getBrightnessvalue().contains("2"))
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.2F;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this,RefreshScreen.class));
        }
        else if (appsetting.getBrightnessvalue().contains("4"))
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.4F;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this,RefreshScreen.class));
        }
        else if (appsetting.getBrightnessvalue().contains("6"))
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.6F;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this,RefreshScreen.class));
        }
        else if (appsetting.getBrightnessvalue().contains("8"))
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.8F;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this,RefreshScreen.class));
        }
        else if (appsetting.getBrightnessvalue().contains("10"))
        {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.99F;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this,RefreshScreen.class));
        }
    }

    /**
     * Builds the overflow menu on the dropdown container and handles its five buttons: the app's
     * store rating page, a publisher search in the store, a social page in the browser, an invite
     * that shares the app's store link, and settings.
     */
    private void managemydropdown()
    {
        DropDowncontain = findViewById(R.id.dropdowncontainer);
        menuContainer = new DropDown(this, DropDowncontain);
        menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener()
        {
            @Override
            public void onRateUsClick()
            {
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                rateintent.setData(Uri.parse("market://details?id="
                        + getPackageName()));
                startActivity(rateintent);
            }

            @Override
            public void onMoreAppClick()
            {
                String MARKET = "market://search?q=pub:\"Example+Publisher\"";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
            }

            @Override
            public void onFblikeClick()
            {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplepublisher"));
                startActivity(browserIntent);
            }

            @Override
            public void onInviteFriendsClick()
            {
                String sendmsg = "https://play.google.com/store/apps/details?id="
                        + getPackageName();
                shareMsg(sendmsg);
            }

            @Override
            public void onSettingsClick()
            {
                // The menu is hidden before settings opens, so it is not left open behind that
                // screen.
                menuContainer.hideMenu();
                Intent movetoSetting = new Intent(BookChapterIndex.this, SettingScreen.class);
                movetoSetting.putExtra("bookname", BookNameString);
                startActivity(movetoSetting);
            }
        });
    }

    /**
     * Appends a sign-off to the text and lets the user pick the sending app from a system chooser;
     * the subject is left blank.
     */
    private void shareMsg(String smsBody)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody + "\n"
                + "Send from:" + "\n"
                + "Malay Islamic Books by Example Publisher");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private void topbarOBJects()
    {
        BookName = (TextView) findViewById(R.id.topbartitle);
        BookName.setText(BookNameString);
    }

    /**
     * Opens the database helper, loads the chapters for book_id_post and binds them to the list
     * through ChapterAdapter.
     */
    private void AccessViews()
    {
        db = new SqliteHelper(this);
        BookChapterArray = db.getchapterindexinfo(book_id_post);
        chapterList = (ListView) findViewById(R.id.chapterlist);
        chapAdapter = new ChapterAdapter(BookChapterIndex.this, BookChapterArray);
        chapterList.setAdapter(chapAdapter);
    }

}
