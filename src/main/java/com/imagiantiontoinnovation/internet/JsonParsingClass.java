package com.imagiantiontoinnovation.internet;

import com.imagiantiontoinnovation.objects.BookIndex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads the downloaded book index, a JSON array with one object per topic. */
public class JsonParsingClass {

    /**
     * As with the promoted apps, a bad item ends parsing and the items before it are kept. Never
     * returns null.
     */
    public ArrayList<BookIndex> GetBookIndexJson(String json) {
        ArrayList<BookIndex> bookindexArray = new ArrayList<BookIndex>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                BookIndex bookindex = new BookIndex();
                bookindex.setBook_id(jsonobject.getString("Book_Id"));
                bookindex.setBook_name(jsonobject.getString("Book_Name"));
                bookindex.setIndex_type(jsonobject.getString("Index_Type"));
                bookindex.setChapter_id(jsonobject.getString("Chapter_Id"));
                bookindex.setChapter_name(jsonobject.getString("Chapter_Name"));
                bookindex.setTopic_id(jsonobject.getString("Topic_Id"));
                bookindex.setTopic_name(jsonobject.getString("Topic_Name"));
                bookindex.setTopic_detail(jsonobject.getString("Topic_Detail"));
                bookindexArray.add(bookindex);
            }
        } catch (JSONException e) {
        }
        return bookindexArray;
    }
}
