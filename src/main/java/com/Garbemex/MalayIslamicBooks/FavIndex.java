package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened with the extra "booknamefav". Lists that book's favourites by opening TopicIndex on
 * them, then finishes.
 */
public class FavIndex extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String BookNameString = getIntent().getStringExtra("booknamefav");
        Intent topicsIntent = new Intent(FavIndex.this, TopicIndex.class);
        topicsIntent.putExtra("classname", "FavIndex");
        topicsIntent.putExtra("specifictopics", BookNameString);
        topicsIntent.putExtra("bookname", BookNameString);
        startActivity(topicsIntent);
        finish();
    }
}
