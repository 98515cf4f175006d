/*
 * Firestore document model for a meme. Public fields and annotated getters and setters map the
 * url, keywords, time, usage and type properties, and @DocumentId fills id from the document's own
 * id. The String getters return "" in place of any value AppUtils.isBlank rejects, so callers can
 * read them without null checks.
 */
package app.meme;

import app.ui.AppUtils;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.PropertyName;

public class MemeRecord {

    public String url;
    public String keywords;
    public String time;
    public long usage;
    public long type;

    @DocumentId
    public String id;

    /**
     * Public no-argument constructor that Firestore uses to build records when it maps snapshots.
     */
    public MemeRecord() {
    }

    public MemeRecord(String id, String url, String keywords, long usage, long type) {
        this.id = id;
        this.url = url;
        this.keywords = keywords;
        this.usage = usage;
        this.type = type;
        // time is filled from id, so a record built here reports its id as its time.
        this.time = id;
    }

    @PropertyName("url")
    public String getUrl() {
        return AppUtils.isBlank(url) ? "" : url;
    }

    @PropertyName("keywords")
    public String getKeywords() {
        return AppUtils.isBlank(keywords) ? "" : keywords;
    }

    @PropertyName("keywords")
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @DocumentId
    public String getId() {
        return AppUtils.isBlank(id) ? "" : id;
    }

    @PropertyName("time")
    public String getTime() {
        return AppUtils.isBlank(time) ? "" : time;
    }

    @PropertyName("usage")
    public long getUsage() {
        return usage;
    }

    @PropertyName("usage")
    public void setUsage(long usage) {
        this.usage = usage;
    }

    @PropertyName("type")
    public long getType() {
        return type;
    }

    @Override
    public String toString() {
        return "url: " + url
                + ", keywords: " + keywords
                + ", usage: " + usage;
    }
}
