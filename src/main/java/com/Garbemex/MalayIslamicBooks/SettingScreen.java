/*
 * Shows and edits the display settings: Arabic font size, Arabic font color and screen brightness.
 * Accessviews loads the stored AppSetting, applies its brightness, finds the views and records the
 * stored values as baselines, and setTextToViews then displays them. Each of the three rows opens
 * a dialog, and the dialog's pick updates its label and writes into the same AppSetting object,
 * which onPause saves through SettingDataManger. The change flag records whether any pick differed
 * from its baseline, and onBackPressed uses it to reopen MainIndex with the activities above it
 * cleared.
 */
package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.appDialogs.Brightness;
import com.Garbemex.appDialogs.BrightnessDialog;
import com.Garbemex.appDialogs.ColorDialog;
import com.Garbemex.appDialogs.FontColor;
import com.Garbemex.appDialogs.FontSize;
import com.Garbemex.appDialogs.FontSizeDialog;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagiantiontoinnovation.objects.DropDown;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

public class SettingScreen extends Activity implements View.OnClickListener {
	private AppSetting appsetting;
	private View arabic_fontSize_btn, arabic_fontColor_btn, brigtness_btn,
			DropDowncontain, Dropbutton;
	private TextView arabic_fontSizeText, arabic_fontColorText,
			brightness_Text, topbartitle;
	private View favtablay;
	private ImageView favtabid, morebutton;
	private SqliteHelper db;
	private SettingDataManger datamanager;
	private DropDown menuContainer;
	/**
	 * Starts false and is only ever set to true. Picking a new value and then the original one
	 * again still leaves it true.
	 */
	private Boolean change = false;
	private ArrayList<Topics> favArray;
	/**
	 * The baselines are kept as strings so each dialog pick can be compared as text; for example,
	 * a stored font size of 18 becomes "18".
	 */
	private String specificBookFav, fontsizevalue, fontcolorvalue,
			brightnessvalue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settingsscreen);
		//admob App
		AdView adview=(AdView) findViewById(R.id.adview);
		AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		// Accessviews sets appsetting and every view field, so it must run before
		// setListenertobuttons and setTextToViews, which use them.
		Accessviews();
		setListenertobuttons();
		// This shows the stored settings, which Accessviews also took as the baselines
		// fontsizevalue, fontcolorvalue and brightnessvalue.
		setTextToViews();
		Dropbutton = findViewById(R.id.morebuttonlayout);
		Dropbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				menuContainer.showHideMenu();
			}
		});
		managemydropdown();
		// Reads the "bookname" extra that SearchIndex sends when it opens this screen.
		specificBookFav = getIntent().getStringExtra("bookname");
	}
	// on Back pressed method
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this screen; when a setting changed, MainIndex is
		// also started with CLEAR_TOP, which brings an existing instance forward and removes the
		// screens above it.
		super.onBackPressed();
		if (change.equals(true)) {
			Intent backtoMain = new Intent(SettingScreen.this, MainIndex.class);
			backtoMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(backtoMain);
		}
	}
	// on pause method
	@Override
	protected void onPause() {
		super.onPause();
		// The whole in-memory setting object is saved on every pause, whether or not a pick
		// changed, so dialog picks are kept even when the user leaves without pressing back.
		datamanager.storeAppSetting(appsetting);
	}
	// apply the stored brightness to this window
	private void brightnessCheck() {
		// The digits are checked in the order 2, 4, 6, 8 and then 10, and the first match wins;
		// for example, "4" gives 0.4 and starts RefreshScreen, while a value with none of these
		// digits leaves the brightness unchanged.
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
	private void Accessviews() {
		db = new SqliteHelper(this);
		
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		// The brightness is applied as soon as the setting is loaded, before any view is looked
		// up.
		brightnessCheck();
		
		arabic_fontSize_btn = findViewById(R.id.arabic_font_size_btn);
		arabic_fontColor_btn = findViewById(R.id.arabic_font_color_btn);
		brigtness_btn = findViewById(R.id.brightness_set_btn);
		arabic_fontSizeText = (TextView) findViewById(R.id.arabic_fontsizeText);
		arabic_fontColorText = (TextView) findViewById(R.id.arabic_fontcolorText);
		brightness_Text = (TextView) findViewById(R.id.brightness_setting_text);
		favtablay = findViewById(R.id.favbuttonlayout);
		topbartitle = (TextView) findViewById(R.id.topbartitle);
		topbartitle.setText("Setting");
		morebutton = (ImageView) findViewById(R.id.morebutton);
		morebutton.setBackgroundResource(R.drawable.more_icon);
		favtablay.setOnClickListener(this);
		// The top bar icon returns to MainIndex with CLEAR_TOP whether or not the change flag is
		// set.
		favtablay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent movetoMain = new Intent(SettingScreen.this, MainIndex.class);
				movetoMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(movetoMain);
			}
		});
		favtabid = (ImageView) findViewById(R.id.favbuttontopbar);
		favtabid.setBackgroundResource(R.drawable.top_bar_icon);
		// The baselines are the stored settings, as setTextToViews shows them.
		fontsizevalue = Integer.toString(appsetting.getArabicFont());
		fontcolorvalue = appsetting.getArabicFontColorName();
		brightnessvalue = appsetting.getBrightnessvalue();
	}
	private void setListenertobuttons() {
		arabic_fontSize_btn.setOnClickListener(this);
		arabic_fontColor_btn.setOnClickListener(this);
		brigtness_btn.setOnClickListener(this);
	}
	// set text to views
	private void setTextToViews() {
		arabic_fontSizeText.setText(Integer.toString((appsetting
				.getArabicFont())));
		arabic_fontColorText.setText(appsetting.getArabicFontColorName());
		brightness_Text.setText(appsetting.getBrightnessvalue());
	}
	private void managemydropdown() {
		DropDowncontain = findViewById(R.id.dropdowncontainer);
		menuContainer = new DropDown(SettingScreen.this, DropDowncontain);
		menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {
			@Override
			public void onSettingsClick() {
				// Since this is already the settings screen, the Settings item shows only a toast
				// and leaves the menu as it is.
				Toast.makeText(SettingScreen.this, "you are already in Setting",
						Toast.LENGTH_LONG).show();
			}
			@Override
			public void onRateUsClick() {
				Intent rateintent = new Intent(
						Intent.ACTION_VIEW);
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
						+ getPackageName());
			}
			@Override
			public void onFblikeClick() {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://social.example/examplestudio"));
				startActivity(browserIntent);
			}
		});
	}
	/**
	 * Sends the text, plus two signature lines, as plain-text ACTION_SEND with an empty subject
	 * through a chooser titled "Share via".
	 */
	private void shareMsg(String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,smsBody+"\nSend from:\nMalay Islamic Books by ExampleStudio");
		startActivity(Intent.createChooser(sharingIntent,"Share via"));

	}
	@Override
	public void onClick(View v) {
		// Picks the dialog by comparing the clicked view with the three row views registered in
		// setListenertobuttons; any other view does nothing.
		if (v == arabic_fontSize_btn) {
			FontSizeDialog arabicFontDialog = new FontSizeDialog(this);
			arabicFontDialog
					.setOnFontSizelistClickListener(new FontSizeDialog.OnFontSizeListClickListener() {
						@Override
						public void onFontSizeListclick(FontSize fontsize) {

							arabic_fontSizeText.setText(Integer
									.toString(fontsize.getFontsize()));

							// Only the in-memory setting is updated here; onPause saves it. For
							// example, with a baseline of "16", picking 20 compares "16" with
							// "20", and change becomes true.
							appsetting.setArabicFont(fontsize.getFontsize());
							if (!fontsizevalue.equalsIgnoreCase(Integer
									.toString(fontsize.getFontsize()))) {
								change = true;
							}

						}

					});
			arabicFontDialog.show();
		} else if (v == arabic_fontColor_btn) {
			ColorDialog arabicColordialog = new ColorDialog(this);
			arabicColordialog
					.setOnColorListClickListener(new ColorDialog.OnColorDialogListClickListener() {

						@Override
						public void onColorListClick(FontColor fontcolor) {
							// keep the chosen color in the app settings

							arabic_fontColorText.setText(fontcolor
									.getColorName());

							// Both the color code and its name are stored; the name is what the
							// label shows and what is compared with the baseline.
							appsetting
									.setArabicFontColor(fontcolor.getColorCode());
							appsetting.setArabicFontColorName(fontcolor
									.getColorName());
							if (!fontcolorvalue
									.equalsIgnoreCase(fontcolor.getColorName())) {
								change = true;
							}

						}

					});
			arabicColordialog.show();
		} else if (v == brigtness_btn) {
			BrightnessDialog briDialog = new BrightnessDialog(this);
			briDialog
					.setOnBrigtnessClickLis(new BrightnessDialog.OnBrightDialogListClickListener() {

						@Override
						public void onBrightnessListClick(Brightness brigtness) {
							// The brightness name and value are both stored, and the label shows
							// the value string, as setTextToViews does.
							appsetting.setBrightnessTextName(brigtness
									.getBrightness());
							appsetting.setBrightnessvalue(brigtness
									.getBrigtnessValue());
							brightness_Text.setText(appsetting
									.getBrightnessvalue());
							//change current screen brightness
							if(brigtness.getBrigtnessValue().contains("2")){
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.screenBrightness =0.2F;
								getWindow().setAttributes(lp);
								startActivity(new Intent(SettingScreen.this,RefreshScreen.class));
							
							}else if(brigtness.getBrigtnessValue().contains("4")){
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.screenBrightness = 0.4F;
								getWindow().setAttributes(lp);
								startActivity(new Intent(SettingScreen.this,RefreshScreen.class));
							}else if(brigtness.getBrigtnessValue().contains("6")){
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.screenBrightness = 0.6F;
								getWindow().setAttributes(lp);
								startActivity(new Intent(SettingScreen.this,RefreshScreen.class));
							}else if(brigtness.getBrigtnessValue().contains("8")){
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.screenBrightness = 0.8F;
								getWindow().setAttributes(lp);
								startActivity(new Intent(SettingScreen.this,RefreshScreen.class));
							}else if(brigtness.getBrigtnessValue().contains("10")){
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.screenBrightness = 0.99F;
								getWindow().setAttributes(lp);
								startActivity(new Intent(SettingScreen.this,RefreshScreen.class));
							}
							// The comparison ignores case, so a pick that differs from the
							// baseline only in letter case does not count as a change.
							if (!brightnessvalue.equalsIgnoreCase(brigtness
									.getBrigtnessValue())) {
								change = true;
							}
						}
					});
			briDialog.show();
		}
}
}
