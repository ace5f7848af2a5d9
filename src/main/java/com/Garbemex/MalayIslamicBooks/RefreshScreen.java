package com.Garbemex.MalayIslamicBooks;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started after a brightness is applied. It finishes at once, so the screen below shows again
 * with the new brightness.
 */
public class RefreshScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
