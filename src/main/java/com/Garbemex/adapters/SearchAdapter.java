package com.Garbemex.adapters;

import android.content.Context;

import com.imagiantiontoinnovation.objects.Topics;

import java.util.ArrayList;

/** The search results, shown as the topic lists show them. */
public class SearchAdapter extends TopicAdapter {

    public SearchAdapter(Context context, ArrayList<Topics> topics) {
        super(context, topics);
    }
}
