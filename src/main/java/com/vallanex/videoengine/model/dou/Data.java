package com.vallanex.videoengine.model.dou;

/** A short video: title, author, cover and content (escaped JSON with its url). */
public class Data {
    private String title;
    private String author_name;
    private String content;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
