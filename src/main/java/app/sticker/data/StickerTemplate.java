/*
 * Holds one sticker template in plain public fields, with equality and hashing over all seven
 * fields.
 */
package app.sticker.data;

import java.util.Objects;

public class StickerTemplate {

    public String id;

    public String keywords;
    public String url;
    public long usage;
    public long type;
    public String time;
    public boolean favorite;

    public StickerTemplate(){
        // Ids come from the clock in milliseconds, so two templates made in the same millisecond
        // share an id; time starts as the same string.
        this.id = String.valueOf(System.currentTimeMillis());
        this.keywords = "";
        this.url = "";
        this.usage = 0;
        this.type = 4;
        this.time = id;
        this.favorite = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StickerTemplate)) return false;
        StickerTemplate that = (StickerTemplate) o;
        // id and time are dereferenced directly, so a null in either on this object can throw;
        // keywords and url may be null.
        return usage == that.usage &&
                type == that.type &&
                time.equals(that.time) &&
                favorite == that.favorite &&
                id.equals(that.id) &&
                Objects.equals(keywords, that.keywords) &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, keywords, url, usage, type, time, favorite);
    }
}
