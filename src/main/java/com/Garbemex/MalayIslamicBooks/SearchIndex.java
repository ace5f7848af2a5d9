/*
 * Runs the search screen: the user types a phrase, with autocomplete drawn from past searches held
 * by the SQLite helper, and taps submit to list the matching topics. Tapping a result opens
 * DetailIndex at that topic's id and passes the search text along. onCreate works in a fixed
 * order: it applies the stored brightness, finds the views, sets up the top bar, fills the
 * suggestion adapter and attaches the listeners, and it builds the drop-down menu last. The submit
 * handler fills topicsArray and inputSearchString, and the result click handler reads both, so a
 * result click always uses the list from the latest submit.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.adapters.SearchAdapter;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

public class SearchIndex extends Activity {
	private SqliteHelper db;
	private AppSetting appsetting;
	private View crossbutton,submitt,favbuttontopbar;
	private TextView BookName;
	private ImageView favbuttontopbarimg;
	private DropDown menuContainer;
	private AutoCompleteTextView inputsearchedit;
	private ArrayList<Topics> topicsArray;
	private ListView searched_list;
	private SearchAdapter searchAdapter;
	/**
	 * Holds the last submitted text, which is sent as the "value" extra when a result is opened;
	 * the cross button sets it back to null.
	 */
	private String inputSearchString;
	/**
	 * Holds the suggestion strings read from the database; it is reloaded after every submit so
	 * new searches show up.
	 */
	private ArrayList<String> temp;
	private ArrayAdapter<String> adapter;
	private View Dropbutton,DropDowncontain;
	private SettingDataManger datamanager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call and
		// the fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.searchindex);
		//admob App
		AdView adview=(AdView) findViewById(R.id.adview);
		AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		
		//load the stored brightness setting and apply it
				datamanager=new SettingDataManger(this);
				appsetting=datamanager.getAppSetting();
				// The saved brightness is applied before any view is looked up.
				brightnessCheck();
		db=new SqliteHelper(this);
		crossbutton=findViewById(R.id.crossbutton);
		inputsearchedit=(AutoCompleteTextView) findViewById(R.id.inputsearchedit);
		submitt=findViewById(R.id.submitt);
		searched_list=(ListView) findViewById(R.id.searched_list);
		// topbarOBJects assigns favbuttontopbar, so it must run before the click listener is
		// attached to that view below.
		topbarOBJects();
		// The suggestions are loaded before the adapter is built, so past searches are offered as
		// soon as the screen opens.
		temp=db.getSuggestionsArray();
		adapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,temp);
		inputsearchedit.setAdapter(adapter);
		favbuttontopbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent gotomain = new Intent(SearchIndex.this, MainIndex.class);
				// With CLEAR_TOP an existing MainIndex on the back stack is brought forward and
				// the activities above it are removed; this screen is finished as well.
				gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(gotomain);
				
			}
		});
		submitt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputSearchString=inputsearchedit.getText().toString();
				// Only non-empty text is searched with and saved as a suggestion; an empty box
				// still runs a query, but with a fixed string in place of the text, and it stores
				// nothing.
				if(inputSearchString.length()>0){
					topicsArray=db.getsearchindexinfo(inputSearchString);
					db.addSuggestionstoTable(inputSearchString);
					}else{
						topicsArray=db.getsearchindexinfo("hhhhhhhh");	
					}
				
				// The adapter is rebuilt from the new list on every submit, so list positions
				// always match topicsArray indexes.
				searchAdapter=new SearchAdapter(SearchIndex.this, topicsArray);
				searched_list.setAdapter(searchAdapter);
				// An empty result still replaces the list, which leaves it blank, and a toast
				// tells the user that nothing matched.
				if(topicsArray.size()==0){
					Toast.makeText(SearchIndex.this, "No Result Found", Toast.LENGTH_LONG).show();
				}
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					// This hides the keyboard, so that it leaves the results in view.
					imm.hideSoftInputFromWindow(inputsearchedit.getWindowToken(), 0);
					// The adapter is cleared and refilled in place because the text box keeps this
					// same adapter object; the newly saved search joins the suggestions.
					temp=db.getSuggestionsArray();
					adapter.clear();
					adapter.addAll(temp);
					searchAdapter.notifyDataSetChanged();
					adapter.notifyDataSetChanged();
			}
		});
		crossbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputsearchedit.setText("");
				inputSearchString=null;
			}
		});
		// dropdown menu clicklistener
		Dropbutton = findViewById(R.id.morebuttonlayout);
		Dropbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuContainer.showHideMenu();
			}
		});
		// click listener on search result list
		searched_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent gotoDetail = new Intent(SearchIndex.this, DetailIndex.class);
				gotoDetail.putExtra("classname", "searched");
				// Position indexes topicsArray, and the topic's id, not the list position, is sent
				// as "currentPosition" with "classname" set to "searched".
				gotoDetail.putExtra("currentPosition", topicsArray.get(position).getTopic_id_topics());
				gotoDetail.putExtra("value", inputSearchString);
				// The extras are already set, so clearing the box here does not change what
				// DetailIndex receives.
				inputsearchedit.setText("");
				startActivity(gotoDetail);
			}
		});
		managemydropdown();
	}

	/**
	 * Builds the drop-down over its container and routes its five items. It runs at the end of
	 * onCreate, before the user can tap the more button that uses menuContainer.
	 */
	private void managemydropdown() {
		DropDowncontain = findViewById(R.id.dropdowncontainer);
		menuContainer = new DropDown(SearchIndex.this, DropDowncontain);
		menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {
			@Override
			public void onSettingsClick() {
				// The menu is hidden before SettingScreen opens, so it is closed when the user
				// comes back.
				menuContainer.hideMenu();
				Intent movetoSetting = new Intent(SearchIndex.this, SettingScreen.class);
				movetoSetting.putExtra("bookname", "asda");
				startActivity(movetoSetting);
			}
			@Override
			public void onRateUsClick() {
				Intent rateintent = new Intent(
						Intent.ACTION_VIEW);
				// The market: scheme opens the store listing for this app's package; startActivity
				// throws ActivityNotFoundException if no app can handle it.
				rateintent.setData(Uri
						.parse("market://details?id="
								+ getPackageName()));
				startActivity(rateintent);
			}
			@Override
			public void onMoreAppClick() {
				String MARKET = "market://search?q=pub:"
					       + "\"Example+Studio\"";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(MARKET));
					startActivity(i);
			}
			@Override
			public void onInviteFriendsClick() {
				shareMsg("https://play.google.com/store/apps/details?id="
						+getPackageName());
			}
			@Override
			public void onFblikeClick() {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://social.example/examplestudio"));
				startActivity(browserIntent);
			}
		});
	}
	private void topbarOBJects() {
		BookName = (TextView) findViewById(R.id.topbartitle);
		BookName.setText("Search");
		favbuttontopbar = findViewById(R.id.favbuttonlayout);
		favbuttontopbarimg=(ImageView) findViewById(R.id.favbuttontopbar);
		favbuttontopbarimg.setImageResource(R.drawable.top_bar_icon);
	}
	/**
	 * Wraps the text, plus two signature lines, in a plain-text ACTION_SEND with an empty subject,
	 * and lets the user pick the target app in a chooser titled "Share via".
	 */
	private void shareMsg(String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,smsBody+"\nSend from:\nMalay Islamic Books by ExampleStudio");
		startActivity(Intent.createChooser(sharingIntent,"Share via"));
	}
	/**
	 * Checks the stored value for the digits 2, 4, 6, 8 and then 10, in that order, and the first
	 * match sets the window brightness and starts RefreshScreen. For example, "6" gives 0.6 and
	 * "10" skips the first four checks and gives 0.99; a value with none of these leaves the
	 * window unchanged and starts nothing.
	 */
	private void brightnessCheck() {
		if(appsetting.getBrightnessvalue().contains("2")){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness =0.2F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this,RefreshScreen.class));
		
		}else if(appsetting.getBrightnessvalue().contains("4")){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.4F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this,RefreshScreen.class));
		}else if(appsetting.getBrightnessvalue().contains("6")){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.6F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this,RefreshScreen.class));
		}else if(appsetting.getBrightnessvalue().contains("8")){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.8F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this,RefreshScreen.class));
		}else if(appsetting.getBrightnessvalue().contains("10")){
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 0.99F;
			getWindow().setAttributes(lp);
			startActivity(new Intent(this,RefreshScreen.class));
		}
	}
}
