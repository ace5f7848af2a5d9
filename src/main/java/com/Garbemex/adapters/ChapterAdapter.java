/*
 * An adapter that shows a list of chapters, one row each. It uses the plain row layout and
 * replaces each row's default text with the chapter name.
 */
package com.Garbemex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Garbemex.MalayIslamicBooks.R;
import com.imagiantiontoinnovation.objects.BookChapter;

import java.util.ArrayList;

/** One row per chapter, showing its name. */
public class ChapterAdapter extends ArrayAdapter<BookChapter> {

    public ChapterAdapter(Context context, ArrayList<BookChapter> chapters) {
        super(context, R.layout.listrow, chapters);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter built with only a layout requires that layout to be a TextView, which makes
        // this cast hold.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Replaces the text ArrayAdapter set from toString, which BookChapter does not override.
        row.setText(getItem(position).getChapter_name_chapterbook());
        return row;
    }
}
