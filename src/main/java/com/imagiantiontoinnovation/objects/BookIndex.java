/*
 * A single flat row of the book index. JsonParsingClass fills one per JSON object and SqliteHelper
 * stores one per bookindex row. Books and chapters are derived from these rows by grouping on
 * their ids.
 */
package com.imagiantiontoinnovation.objects;

/**
 * One row of the downloaded book index: a topic, with the chapter and book it belongs to. A
 * single-index book carries its own name as the chapter name.
 */
public class BookIndex {
    /**
     * topic_id is the database key, so it must be unique; rows sharing book_id must share
     * book_name and index_type. index_type "doubleindex" opens chapters, and any other value opens
     * topics directly.
     */
    private String book_id, book_name, index_type, chapter_id, chapter_name, topic_id, topic_name,
            topic_detail;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getIndex_type() {
        return index_type;
    }

    public void setIndex_type(String index_type) {
        this.index_type = index_type;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_detail() {
        return topic_detail;
    }

    public void setTopic_detail(String topic_detail) {
        this.topic_detail = topic_detail;
    }
}
