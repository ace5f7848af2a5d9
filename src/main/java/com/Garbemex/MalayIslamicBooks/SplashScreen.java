/*
 * Shows a full-screen splash, refreshes the stored promoted-apps list in the background, and then
 * opens MainIndex with a book index or shows a network error dialog. Online, the book index is
 * downloaded after a 4-second delay and merged into the SQLite store. Offline, the cached index is
 * read instead, and an empty cache leads straight to the dialog. The dialog's retry either posts a
 * new download through mHandler or sets retryOnReturn for onRestart to pick up. bookindexArray and
 * pDialog are shared between the activity and getDataFromInternet, and a null bookindexArray marks
 * a failed load.
 */
package com.Garbemex.MalayIslamicBooks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.internet.JsonParsingClass;
import com.imagiantiontoinnovation.internet.ServiceHandler;
import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends Activity implements View.OnClickListener {
    /**
     * Created on the UI thread in onCreate, so its posted runnables run there; every delayed post
     * goes through it so that onDestroy can drop them all at once.
     */
    private Handler mHandler;
    private View touchtoplay;
    private String imgPath, imgURL = "http://books-api.example/admin/malay_books/";
    private Bitmap bitmap;
    private SqliteHelper db;
    // Set by "Try Again" while offline: the download is retried when the user comes back.
    private boolean retryOnReturn;
    /**
     * Opens MainIndex and finishes the splash so Back cannot return to it; onClick removes any
     * pending post of it from mHandler.
     */
    private Runnable changeAct = new Runnable() {
        public void run() {
            Intent i = new Intent(SplashScreen.this, MainIndex.class);
            startActivity(i);
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
        // Must run first: it creates db, servicehandler and promoted_apps_list, which the task
        // below and the isOnline check both use.
        AccessView();
        // Runs alongside the book index path and does not wait on the connectivity check; any
        // failure inside it only leaves promoted_apps_list short or empty.
        new Loading_promoted_Apps().execute();
        mHandler = new Handler();
        // Online, the download starts 4000 ms later, so the splash stays up at least that long
        // before the loading dialog appears.
        if (servicehandler.isOnline()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new getDataFromInternet().execute();
                }
            }, 4000L);
        } else {


            // Any exception from the cached read is handled like an empty cache.
            try {
                bookindexArray = db.getbookindexinfo();
            } catch (Exception e) {
                bookindexArray = null;
            }
            // A cache with, say, 5 entries opens MainIndex after 4000 ms without touching the
            // network; a null or empty result shows the error dialog at once.
            if (bookindexArray != null && !bookindexArray.isEmpty()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent movetomain = new Intent(SplashScreen.this, MainIndex.class);
                        startActivity(movetomain);
                        finish();
                    }
                }, 4000L);

            } else {
                networkconnectioncheck();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the task starts, so a later restart downloads again only if
        // Try Again sets it anew.
        if (retryOnReturn) {
            retryOnReturn = false;
            new getDataFromInternet().execute();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left during the splash starts no download and opens nothing.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void AccessView() {
        db = new SqliteHelper(this);
        promoted_apps_list = new ArrayList<PromotedApps>();
        touchtoplay = findViewById(R.id.touchtoplay);
        servicehandler = new ServiceHandler(this);
        touchtoplay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a pending changeAct is removed; a download already posted to mHandler still runs.
        mHandler.removeCallbacks(changeAct);
        if (v == touchtoplay) {
            // Made unclickable after the first tap so repeated taps do not open the page more than
            // once.
            touchtoplay.setClickable(false);

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/publisher-page"));
            startActivity(i);

        }
    }


    /**
     * Downloads a JSON array of promoted apps, turns each element into a PromotedApps and then
     * replaces the stored list on the UI thread.
     */
    private class Loading_promoted_Apps extends AsyncTask<Void, Void, Void> {
        // Its own, so that it never dismisses the download's dialog.
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SplashScreen.this);
            pDialog.setMessage("Logging in Please wait...");
            pDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            PromotedApps all_promoted_apps = null;

            System.out.println("in background");
            try {
                System.out.println("url is in background=" + urlsetting);
                // The URL comes from a string resource, not from urlsetting.
                String json_string = servicehandler.makeServiceCall(getResources().getString(R.string.dialog_add), 1);
                JSONArray jsonArray = new JSONArray(json_string);
                System.out.println("json array size=" + jsonArray.length());
                // Each element needs all seven keys; a missing key makes getInt or getString
                // throw, the empty catch ends the loop, and only elements completed earlier stay
                // in the list. With three elements where the second lacks App_Type, only the first
                // is added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    all_promoted_apps = new PromotedApps();
                    all_promoted_apps.setId(jsonobject.getInt("Id"));
                    all_promoted_apps.setApp_name(jsonobject.getString("App_Name"));
                    all_promoted_apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
                    all_promoted_apps.setImage_path(jsonobject.getString("App_Image"));
                    all_promoted_apps.setApp_priority(jsonobject.getInt("App_Priority"));
                    all_promoted_apps.setApp_type(jsonobject.getString("App_Type"));
                    all_promoted_apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
                    promoted_apps_list.add(all_promoted_apps);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Guarded because this dialog is only shown if something calls show on it.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // The delete runs whatever the list holds, including an empty list after a failed
            // download.
            db.delete_all_promoted_apps();
            db.addPromotedAppsData(promoted_apps_list);
        }
    }

    // our Internet clases start here

    private ServiceHandler servicehandler;
    private String bookindex_responce;
    /**
     * Filled either from the cache in onCreate or by the download; null tells onPostExecute to
     * show the error dialog.
     */
    private ArrayList<BookIndex> bookindexArray;
    /**
     * The download's dialog. Loading_promoted_Apps keeps a separate one, so dismissing that one
     * leaves this one up.
     */
    private ProgressDialog pDialog;
    private static String urlsetting = "http://books-api.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";
    private ArrayList<PromotedApps> promoted_apps_list;

    /**
     * Shows a non-cancelable loading dialog, downloads and stores the book index off the UI
     * thread, then opens MainIndex or falls back to the error dialog.
     */
    private class getDataFromInternet extends AsyncTask<Void, Integer, Void> {
        int myProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(SplashScreen.this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            bookindex_responce = servicehandler.makeServiceCall(getResources().getString(R.string.bookindex_responce),
                    1);
            // A response containing the marker "!Error!" counts as a failed call.
            if (!bookindex_responce.contains("!Error!")) {
                JsonParsingClass jsonparsingOBJ = new JsonParsingClass();
                bookindexArray = jsonparsingOBJ.GetBookIndexJson(bookindex_responce);
                // Store rule: an empty table gets every entry added, a download longer than the
                // stored count is added, and anything else updates in place. With 10 stored rows,
                // 12 downloaded means addBookIndex, while 10 or 8 means updateBookInfo.
                if (db.getCountBookIndex() == 0) {
                    db.addBookIndex(bookindexArray);
                } else {
                    if (bookindexArray.size() > db.getCountBookIndex()) {
                        db.addBookIndex(bookindexArray);
                    } else {
                        db.updateBookInfo(bookindexArray);
                    }
                }

            } else {
                bookindexArray = null;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);


            try {
                // Must come before either branch below, which either finishes the activity or
                // raises a second dialog.
                pDialog.dismiss();
                pDialog.cancel();
                if (bookindexArray == null) {

                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this at
                    // once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkconnectioncheck();
                        }
                    });

                } else {
                    Intent movetonext = new Intent(SplashScreen.this, MainIndex.class);
                    startActivity(movetonext);
                    finish();
                }

            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkconnectioncheck();
                    }
                });
            }


        }

    }

    @SuppressLint("InlinedApi")
    private void networkconnectioncheck() {
        // Builds a non-cancelable dialog, so Back cannot close it and the user must pick Try Again
        // or Exit.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
        // set title
        alertDialogBuilder.setTitle("Network Connection error");
        // set dialog message
        alertDialogBuilder
                .setMessage("Please check your network coonection")
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    // positive button click listener
                    public void onClick(DialogInterface dialog, int id) {
                        // open the Wi-Fi settings and retry the download if a connection is available
                        Intent connectionintent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(connectionintent);
                        // Online at the tap, a new download is scheduled 4 seconds later; offline,
                        // it is retried when the user comes back from the settings.
                        if (servicehandler.isOnline()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new getDataFromInternet().execute();
                                }
                            }, 4000L);
                        } else {
                            retryOnReturn = true;
                        }

                    }
                }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            // negative button click listener
            public void onClick(DialogInterface dialog, int id) {
                // user don't want to continue anymore so finnish this activtiy
                dialog.dismiss();
                dialog.cancel();
                // Finishing triggers onDestroy, which clears any download still waiting in
                // mHandler.
                finish();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
}
