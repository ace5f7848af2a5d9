/*
 * Holds one topic row as five strings, each with a getter and a setter: its id, name, detail text,
 * the book name used for favourites, and its chapter name. Nothing is checked or converted, and
 * every field stays null until its setter runs.
 */
package com.imagiantiontoinnovation.objects;

/** A topic as the lists and DetailIndex show it, with the book and chapter it belongs to. */
public class Topics {
    /**
     * Ids are held as strings, not numbers, so sorting or arithmetic on them needs an explicit
     * parse first.
     */
    private String topic_id_topics, topic_name_topics, detail_topics, booknamefav,
            chaptername_topics;

    public String getTopic_id_topics() {
        return topic_id_topics;
    }

    public void setTopic_id_topics(String topic_id_topics) {
        this.topic_id_topics = topic_id_topics;
    }

    public String getTopic_name_topics() {
        return topic_name_topics;
    }

    public void setTopic_name_topics(String topic_name_topics) {
        this.topic_name_topics = topic_name_topics;
    }

    public String getDetail_topics() {
        return detail_topics;
    }

    public void setDetail_topics(String detail_topics) {
        this.detail_topics = detail_topics;
    }

    public String getBooknamefav() {
        return booknamefav;
    }

    public void setBooknamefav(String booknamefav) {
        this.booknamefav = booknamefav;
    }

    public String getChaptername_topics() {
        return chaptername_topics;
    }

    public void setChaptername_topics(String chaptername_topics) {
        this.chaptername_topics = chaptername_topics;
    }
}
