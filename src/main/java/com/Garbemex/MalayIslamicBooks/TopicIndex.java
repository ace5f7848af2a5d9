/*
 * Lists the topics of one book or chapter read from SQLite, chosen by the classname, bookname and
 * specifictopics intent extras. Tapping a topic stores its id as a bookmark and opens DetailIndex
 * with the same context. A top bar offers search, favourites (FavIndex opens only when that book
 * has any) and a drop-down menu for rating, more apps, a social page, sharing and settings. The
 * saved brightness is applied to the window. A banner ad loads at creation, and a loaded
 * interstitial is shown on resume. The intent must be parsed before AccessViews queries the
 * topics, and AccessViews must run before the list listener is attached.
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

import com.Garbemex.adapters.TopicAdapter;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

public class TopicIndex extends Activity {
    private ListView chapterList;
    /**
     * indexnumber is set only for the BookChapterIndex and MainIndex callers; for any other caller
     * it stays null and is passed on as null.
     */
    private String SpecificCHapterTopics, ClassName, indexnumber;
    private ArrayList<Topics> topicArray;
    private SqliteHelper db;
    private TopicAdapter topicAdapter;
    private AppSetting appsetting;
    private SettingDataManger datamanager;
    private ImageView favbuttontopbarimg;
    private View favbuttontopbar;
    private TextView BookName;
    private String BookNameString;
    private View DropDowncontain, searchbuttonclick, Dropbutton;
    private DropDown menuContainer;
    private ImageView searchbutton;
    private int postionbookmark;
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bookchapter);

        //now the code for ad  in other screens
        AdView adview  = (AdView) this.findViewById(R.id.adview);
        AdRequest adrequest  = new AdRequest.Builder()
                .build();
        adview.loadAd(adrequest);
        //code for Interstial ad
        interstitialAd = new InterstitialAd(TopicIndex.this);
        interstitialAd.setAdUnitId  (AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        searchbuttonclick = findViewById(R.id.searchbuttonclick);
        searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.search_icon);
        searchbuttonclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent gotosearch = new Intent(TopicIndex.this, SearchIndex.class);
                startActivity(gotosearch);
            }
        });
        // The caller must supply a classname extra; calling equals on a missing one throws
        // NullPointerException.
        ClassName = getIntent().getStringExtra("classname");
        BookNameString = getIntent().getStringExtra("bookname");
        // A MainIndex caller gives "singleindex" and a BookChapterIndex caller gives
        // "doubleindex". FavIndex sets only the topics string, and any other name leaves both
        // fields null.
        if (ClassName.equals("BookChapterIndex")) {
            SpecificCHapterTopics = getIntent().getStringExtra("specifictopics");
            indexnumber = "doubleindex";
        } else if (ClassName.equals("FavIndex")) {
            SpecificCHapterTopics = getIntent().getStringExtra("specifictopics");
        } else if (ClassName.equals("MainIndex")) {
            SpecificCHapterTopics = getIntent().getStringExtra("specifictopics");
            indexnumber = "singleindex";
        }
        // appsetting has to be loaded before brightnessCheck, which reads it.
        datamanager = new SettingDataManger(this);
        appsetting = datamanager.getAppSetting();
        brightnessCheck();
        favbuttontopbarimg = (ImageView) findViewById(R.id.favbuttontopbar);
        favbuttontopbarimg.setImageResource(R.drawable.fav_tab_icon);
        favbuttontopbar = findViewById(R.id.favbuttonlayout);
        favbuttontopbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Favourites are looked up per book name, so each book has its own list.
                ArrayList<Topics> favArray = db.getfavbooks(BookNameString);
                if (favArray.size() == 0)
                    Toast.makeText(TopicIndex.this, "Favourite List is Empty", Toast.LENGTH_LONG).show();
                else {
                    Intent movetoFav = new Intent(TopicIndex.this, FavIndex.class);
                    movetoFav.putExtra("booknamefav", BookNameString);
                    startActivity(movetoFav);
                }
            }
        });

        // Runs after the intent is parsed, because its query uses SpecificCHapterTopics and
        // indexnumber, and before setOnItemClickListener, because it assigns chapterList.
        AccessViews();
        topbarOBJects();
        Dropbutton = findViewById(R.id.morebuttonlayout);
        Dropbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                menuContainer.showHideMenu();

            }
        });
        managemydropdown();
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The topic id string is parsed to an int for the bookmark; a non-numeric id
                // throws NumberFormatException before DetailIndex starts.
                datamanager.setTopicBookmark(Integer.parseInt(topicArray.get(position).getTopic_id_topics()));
                // DetailIndex gets the topic id, index mode, topics string and book name needed to
                // rebuild this screen's context.
                Intent movetoDetail = new Intent(TopicIndex.this, DetailIndex.class);
                movetoDetail.putExtra("currentPosition", topicArray.get(position).getTopic_id_topics());
                movetoDetail.putExtra("indexnumber", indexnumber);
                movetoDetail.putExtra("classname", "thisis");
                movetoDetail.putExtra("chaptertopics", SpecificCHapterTopics);
                movetoDetail.putExtra("bookname", BookNameString);

                startActivity(movetoDetail);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Redraws the rows from the same topicArray; the list is not re-queried here.
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the ad is still loading, a resume shows nothing and no new load is requested.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void topbarOBJects() {
        BookName = (TextView) findViewById(R.id.topbartitle);
        BookName.setText(BookNameString);
    }

    /**
     * Matches the stored value by substring in the order 2, 4, 6, 8, 10, and the first hit wins.
     * "6" gives 0.6f, while "10" contains none of the first four digits and gives 0.99f. A hit
     * also starts RefreshScreen; no hit leaves the window brightness untouched.
     */
    private void brightnessCheck() {
        if (appsetting.getBrightnessvalue().contains("2")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.2f;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this, RefreshScreen.class));
        } else if (appsetting.getBrightnessvalue().contains("4")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.4f;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this, RefreshScreen.class));
        } else if (appsetting.getBrightnessvalue().contains("6")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.6f;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this, RefreshScreen.class));
        } else if (appsetting.getBrightnessvalue().contains("8")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.8f;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this, RefreshScreen.class));
        } else if (appsetting.getBrightnessvalue().contains("10")) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 0.99f;
            getWindow().setAttributes(lp);
            startActivity(new Intent(this, RefreshScreen.class));
        }
    }

    private void AccessViews() {


        db = new SqliteHelper(this);
        // Topics are selected by the specific-topics string and the index mode taken from the
        // intent.
        topicArray = db.gettopicsindexinfo(SpecificCHapterTopics, indexnumber);
        chapterList = (ListView) findViewById(R.id.chapterlist);
        topicAdapter = new TopicAdapter(this, topicArray);
        chapterList.setAdapter(topicAdapter);

    }

    private void managemydropdown() {
        DropDowncontain = findViewById(R.id.dropdowncontainer);
        menuContainer = new DropDown(this, DropDowncontain);
        menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {


            @Override
            public void onRateUsClick() {
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                // The market URI opens the store page for this app's own package.
                rateintent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateintent);
            }

            @Override
            public void onMoreAppClick() {
                String MARKET = "market://search?q=pub:\"Sample+Publisher\"";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
            }

            @Override
            public void onFblikeClick() {
                Intent fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/publisher-page"));
                startActivity(fbintent);
            }

            @Override
            public void onInviteFriendsClick() {
                shareMsg("https://play.google.com/store/apps/details?id=" + getPackageName());
            }

            @Override
            public void onSettingsClick() {
                // Only the settings entry closes the menu before leaving; the other entries leave
                // it as it was.
                menuContainer.hideMenu();
                Intent movetoSetting = new Intent(TopicIndex.this, SettingScreen.class);
                movetoSetting.putExtra("bookname", BookNameString);
                startActivity(movetoSetting);
            }
        });
    }


    /**
     * Opens a chooser to share the text with an empty subject and a fixed signature line appended
     * after the given text.
     */
    private void shareMsg(String smsBody) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody + "\nSend from:\n" + "Malay Islamic Books by Sample Publisher");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
