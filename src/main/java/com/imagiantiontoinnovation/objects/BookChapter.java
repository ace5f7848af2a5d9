/*
 * One chapter of a double-index book, filled by SqliteHelper.getchapterindexinfo and shown by
 * ChapterAdapter.
 */
package com.imagiantiontoinnovation.objects;

/** A chapter of a double-index book: its id and its name. */
public class BookChapter {
    /**
     * Despite its name, topic_id_chapterbook holds the chapter id from the Chapter_Id column.
     */
    private String topic_id_chapterbook, chapter_name_chapterbook;

    public String getTopic_id_chapterbook() {
        return topic_id_chapterbook;
    }

    public void setTopic_id_chapterbook(String topic_id_chapterbook) {
        this.topic_id_chapterbook = topic_id_chapterbook;
    }

    public String getChapter_name_chapterbook() {
        return chapter_name_chapterbook;
    }

    public void setChapter_name_chapterbook(String chapter_name_chapterbook) {
        this.chapter_name_chapterbook = chapter_name_chapterbook;
    }
}
