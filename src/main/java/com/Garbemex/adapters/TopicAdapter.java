/*
 * An adapter that shows topics, one row each. It reuses ArrayAdapter's row and swaps in the topic
 * name; SearchAdapter inherits this display unchanged.
 */
package com.Garbemex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Garbemex.MalayIslamicBooks.R;
import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

/** One row per topic, showing its name with ".txt" removed, as DetailIndex shows it. */
public class TopicAdapter extends ArrayAdapter<Topics> {

    public TopicAdapter(Context context, ArrayList<Topics> topics) {
        super(context, R.layout.listrow, topics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // String.replace removes every occurrence, not just a suffix: "Solat.txt" becomes "Solat".
        row.setText(getItem(position).getTopic_name_topics().replace(".txt", ""));
        return row;
    }
}
