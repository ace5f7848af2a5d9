/*
 * Shows one topic's title and text, lets the user step through a list of topics, share the current
 * one, and add it to or remove it from favourites. The classname extra selects one of two database
 * sources for the list: a search on the value extra, or a chapter's topics looked up by
 * chaptertopics and indexnumber. currentPosition is the shared cursor into topicArray; onCreate
 * sets it by scanning for the topic id passed in the currentPosition extra, and the button
 * handlers read or move it. SetTextToView redraws all text and the favourite button from that
 * cursor, so it may run only after the views have been looked up.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

public class DetailIndex extends Activity implements View.OnClickListener
{
    /**
     * currentTopicId holds a topic id from the currentPosition extra, not an index; value is the
     * search text used on the searched path.
     */
    private String chaptertopics, indexnumber, currentTopicId,value;
    private TextView detailtext, titleheading,BookName,bookchap;
    private SqliteHelper db;
    private ArrayList<Topics> topicArray;
    private Button nextButton, prevButton, shareButton, favButton;
    /**
     * Last answer from favdatapresent for the current topic; it is queried again before each use.
     */
    private Boolean dataPresence;
    private DropDown menuContainer;
    private View DropDowncontain;
    private View Dropbutton;
    /**
     * Index into topicArray of the topic on screen; it starts at 0 by field default and is moved
     * by the onCreate scan and by the next and previous buttons.
     */
    private int currentPosition;
    private String ClassName = "DetailIndex";
    //favbutton on the top Bar
    private View favbuttontopbar;
    private ImageView favbuttontopbarimg;
    private ArrayList<Topics> favArray;
    //AppSettings and data manager object
    private SettingDataManger datamanager;
    private AppSetting appsetting;
    private String BookNameString;
    // initlize the search view
    private View searchbuttonclick;
    private ImageView searchbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.detailindex);

        AdView adview = (AdView) findViewById(R.id.adview);
        AdRequest adrequest = new AdRequest.Builder().build();
        adview.loadAd(adrequest);

        datamanager = new SettingDataManger(this);
        appsetting = datamanager.getAppSetting();
        db = new SqliteHelper(this);

        //MangeSearch view
        searchbuttonclick = findViewById(R.id.searchbuttonclick);
        searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.search_icon);
        // This activity is the click listener for search, the top-bar favourites and the four
        // bottom buttons, and onClick dispatches on the view id.
        searchbuttonclick.setOnClickListener(this);

       //textview for showing the topic name along with chapter name of that package
        bookchap=(TextView) findViewById(R.id.bookchap);
        // checking from where intent is made

        String className=getIntent().getStringExtra("classname");
        BookNameString = getIntent().getStringExtra("bookname");
        if(className.equals("searched"))
        {
            currentTopicId = getIntent().getStringExtra("currentPosition");

            value=getIntent().getStringExtra("value");

            topicArray= db.getsearchindexinfo(value);
            bookchap.setVisibility(View.VISIBLE);
        }

        else {
            currentTopicId = getIntent().getStringExtra("currentPosition");

            chaptertopics = getIntent().getStringExtra("chaptertopics");
            indexnumber = getIntent().getStringExtra("indexnumber");
            bookchap.setVisibility(View.GONE);
            OBJectsCreation();
        }
        // topbarOBJects, Accessviews and ButtonListners look up BookName, detailtext, titleheading
        // and favButton, which SetTextToView writes to, so all three must run before the scan at
        // the end of onCreate.
        brightnessCheck();
        topbarOBJects();
        Accessviews();
        ButtonListners();
        // Both texts use the saved Arabic font size and colour; parseColor throws
        // IllegalArgumentException if the stored colour string cannot be parsed.
        detailtext.setTextSize(appsetting.getArabicFont());
        detailtext.setTextColor(Color.parseColor(appsetting.getArabicFontColor()));
        titleheading.setTextSize(appsetting.getArabicFont());
        titleheading.setTextColor(Color.parseColor(appsetting.getArabicFontColor()));

        Dropbutton = findViewById(R.id.morebuttonlayout);
        Dropbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                menuContainer.showHideMenu();
            }
        });
        managemydropdown();

        // favbuttontopbarimg is looked up in topbarOBJects, so this line must stay after that
        // call.
        favbuttontopbarimg.setImageResource(R.drawable.fav_tab_icon);

        // intialozing the current position
        while (currentPosition < topicArray.size())
        {
            if (topicArray.get(currentPosition).getTopic_id_topics()
                    .equals(currentTopicId))
            {
                SetTextToView();
                break;
            }
            currentPosition++;
        }

    }

    /**
     * Same mapping as the chapter screen: substring tests in the order 2, 4, 6, 8, 10, where the
     * first match sets screenBrightness (10 gives 0.99) and starts RefreshScreen; no match leaves
     * the window unchanged.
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
     * Looks up the top-bar title and favourites views and sends the favourites tap to onClick; the
     * title text is filled in later by SetTextToView.
     */
    private void topbarOBJects()
    {
        BookName = (TextView) findViewById(R.id.topbartitle);
        favbuttontopbar = findViewById(R.id.favbuttonlayout);
        favbuttontopbarimg = (ImageView) findViewById(R.id.favbuttontopbar);
        //implement the listners
        favbuttontopbar.setOnClickListener(this);
    }

    /**
     * Redraws everything tied to currentPosition: the detail and title with every .txt removed,
     * the top bar with the topic's book name, the book-chapter line and the favourite button
     * state. For book Fiqh and chapter Solat the line reads Fiqh-Solat; when the chapter name
     * equals the book name ignoring case, only the book name is shown.
     */
    private void SetTextToView()
    {
        String dt = topicArray.get(currentPosition).getDetail_topics();
        dt = dt.replace(".txt", "");
        detailtext.setText(dt);
        String top = topicArray.get(currentPosition).getTopic_name_topics();
        top = top.replace(".txt", "");
        titleheading.setText(top);
        // setting the topbar text
        BookName.setText(topicArray.get(currentPosition).getBooknamefav());
        //setting the current text to the bookChapter topic
        if(topicArray.get(currentPosition).getBooknamefav().equalsIgnoreCase(topicArray.get(currentPosition).getChaptername_topics()))
        {
            bookchap.setText(topicArray.get(currentPosition).getBooknamefav());
        }
        else {

            bookchap.setText(topicArray.get(currentPosition).getBooknamefav()+"-"+topicArray.get(currentPosition).getChaptername_topics());
        }

        checkfavdatapresence();
    }

    private void Accessviews()
    {
        detailtext = (TextView) findViewById(R.id.detailtext);
        titleheading = (TextView) findViewById(R.id.titleheading);
    }

    /**
     * Chapter path only: fills topicArray with the topics for chaptertopics and indexnumber.
     */
    private void OBJectsCreation()
    {
        topicArray = db.gettopicsindexinfo(chaptertopics, indexnumber);
    }

    private void ButtonListners()
    {
        nextButton = (Button) findViewById(R.id.next_btn);
        prevButton = (Button) findViewById(R.id.prev_btn);
        shareButton = (Button) findViewById(R.id.share_btn);
        favButton = (Button) findViewById(R.id.fav_btn_red);

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.prev_btn:
                PrevNextButtonClick(false);
                break;
            case R.id.fav_btn_red:
                //first check if data is present or not if not it is inserted...
                dataPresence = db.favdatapresent(topicArray.get(currentPosition).getTopic_id_topics());
                if (!dataPresence)
                {
                    Topics topicInfoOBJ = new Topics();
                    topicInfoOBJ.setTopic_id_topics(topicArray.get(currentPosition).getTopic_id_topics());
                    topicInfoOBJ.setTopic_name_topics(topicArray.get(currentPosition).getTopic_name_topics());
                    topicInfoOBJ.setDetail_topics(topicArray.get(currentPosition).getDetail_topics());
                    db.addfavtopics(topicInfoOBJ, topicArray.get(currentPosition).getBooknamefav());
                    checkfavdatapresence();
                }

                //executes if data is present and it will be deleted
                else
                {
                    db.deletfavdata(topicArray.get(currentPosition).getTopic_id_topics());
                    checkfavdatapresence();
                }
                break;
            case R.id.share_btn:
                // Shares the book name, topic name and full detail text through the three-argument
                // overload.
                shareMsg(topicArray.get(currentPosition).getBooknamefav(), topicArray.get(currentPosition).getTopic_name_topics(),
                         topicArray.get(currentPosition).getDetail_topics());
                break;
            case R.id.next_btn:
                PrevNextButtonClick(true);
                break;
            case R.id.searchbuttonclick:
                Intent gotosearch = new Intent(DetailIndex.this, SearchIndex.class);
                startActivity(gotosearch);
                break;
            case R.id.favbuttonlayout:
                // Favourites are listed for the current topic's book, not for BookNameString; an
                // empty list only shows a toast.
                favArray=db.getfavbooks(topicArray.get(currentPosition).getBooknamefav());
                if(favArray.size()==0)
                {
                    Toast.makeText(DetailIndex.this,"Favourite List is Empty",Toast.LENGTH_LONG).show();
                }
                else {
                    Intent movetoFav = new Intent(DetailIndex.this, FavIndex.class);
                    movetoFav.putExtra("classname",ClassName);
                    movetoFav.putExtra("booknamefav", topicArray.get(currentPosition).getBooknamefav());
                    startActivity(movetoFav);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Same overflow menu as the chapter screen; settings receives BookNameString from the
     * launching intent.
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
                menuContainer.hideMenu();
                Intent movetoSetting = new Intent(DetailIndex.this, SettingScreen.class);
                movetoSetting.putExtra("bookname", BookNameString);
                startActivity(movetoSetting);
            }
        });
    }

    /**
     * Called only by the invite button: it sends the store link plus the sign-off through a
     * chooser.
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

    /**
     * Asks the database whether the current topic id is stored as a favourite and sets the button
     * image: selectunfav when it is, selectfav when it is not.
     */
    private void checkfavdatapresence()
    {
        dataPresence = db.favdatapresent(topicArray.get(currentPosition).getTopic_id_topics());
        if (dataPresence)
        {
            favButton.setBackgroundResource(R.drawable.selectunfav);
        }
        else
        {
            favButton.setBackgroundResource(R.drawable.selectfav);
        }
    }

    /**
     * Moves the cursor one step and redraws. Next works only below size-1 and previous only above
     * 0; at either end a toast is shown instead, so the buttons cannot step past the ends.
     * Example: with 3 topics at index 2, next leaves the index at 2.
     */
    private void PrevNextButtonClick(Boolean isNext)
    {
        if (isNext == true)
        {
            if (currentPosition < topicArray.size() - 1)
            {
                currentPosition++;
                SetTextToView();
            }
            else
            {
                Toast.makeText(DetailIndex.this, "move Backword", Toast.LENGTH_SHORT).show();

            }
        }
        else
        {
            if (currentPosition > 0)
            {

                currentPosition--;
                SetTextToView();
            }
            else
            {
                Toast.makeText(DetailIndex.this, "move forward", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds the shared text as book name, topic title and body on separate lines, followed by the
     * same sign-off as the one-argument overload.
     */
    private void shareMsg(String bookname,String title,String smsBody)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, bookname+"\n"+title+"\n"+smsBody+"\n"
                + "Send from:" + "\n"
                + "Malay Islamic Books by Example Publisher");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
