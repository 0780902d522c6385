/*
 * Groups media thumbnails under a title with a count and a timestamp. It also keeps separate lists
 * of ids and codes, and every list starts empty.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class MediaGroup {
    public String title;
    public List<MediaThumb> items;
    public List<Long> ids = new ArrayList<>();
    public List<Integer> codes = new ArrayList<>();
    public int count;
    public long timestamp = 0;

    public MediaGroup() {
        items = new ArrayList<>();
    }
}
