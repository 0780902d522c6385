/*
 * Stand-in for com.zomato.photofilters (see imageprocessors.SubFilter): the list of ready-made
 * filters shown as thumbnails. Each is a chain of the Java sub-filters of this stand-in.
 */
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * The context is ignored in this stub, and the pack is a fixed list of eight Java chains of
     * brightness, contrast, saturation and colour-overlay sub-filters, not the library's own
     * presets.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(create("Bright", new BrightnessSubFilter(30), new ContrastSubFilter(1.1f)));
        filters.add(create("Vivid", new SaturationSubfilter(1.6f), new ContrastSubFilter(1.15f)));
        filters.add(create("Mono", new SaturationSubfilter(0f), new ContrastSubFilter(1.2f)));
        filters.add(create("Fade", new ContrastSubFilter(0.75f), new BrightnessSubFilter(20), new SaturationSubfilter(0.7f)));
        filters.add(create("Warm", new ColorOverlaySubFilter(40, 0.9f, 0.5f, 0.1f)));
        filters.add(create("Cool", new ColorOverlaySubFilter(40, 0.1f, 0.4f, 0.9f)));
        filters.add(create("Rose", new ColorOverlaySubFilter(35, 0.9f, 0.2f, 0.5f), new SaturationSubfilter(0.9f)));
        filters.add(create("Dark", new BrightnessSubFilter(-35), new ContrastSubFilter(1.3f)));
        return filters;
    }

    public static Filter create(String name, SubFilter... subFilters) {
        Filter filter = new Filter(name);
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }
}
