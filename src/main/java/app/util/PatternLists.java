/*
 * Lists pattern drawables and builds FrameInfo lists of pattern choices, either from the built-in
 * icons or from image files in a folder. patternIcons holds eight drawable ids, and patternGroups
 * holds six arrays: the first has sixteen ids and each of the others has twelve. defaultPatterns
 * wraps the icons, and loadPatternsFromDir wraps image files on disk together with a group label.
 */
package app.util;

import android.content.Context;

import app.model.FrameInfo;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PatternLists {

    /**
     * Order matters because defaultPatterns keeps it: index 0 of the returned list is no_pattern
     * and index 1 is ic_color_pen.
     */
    public static final int[] patternIcons = {
            R.drawable.no_pattern, R.drawable.ic_color_pen, R.drawable.pattern_icon_g1,
            R.drawable.pattern_icon_g2, R.drawable.pattern_icon_g3, R.drawable.pattern_icon_g4,
            R.drawable.pattern_icon_g5, R.drawable.pattern_icon_g6
    };

    /**
     * Indexed by group and then by position. Group lengths differ, so any loop must take its bound
     * from each inner array's own length.
     */
    public static final int[][] patternGroups = {
            {
                    R.drawable.pattern_g1_01,
                    R.drawable.pattern_g1_02, R.drawable.pattern_g1_03, R.drawable.pattern_g1_04,
                    R.drawable.pattern_g1_05, R.drawable.pattern_g1_06, R.drawable.pattern_g1_07,
                    R.drawable.pattern_g1_08, R.drawable.pattern_g1_09, R.drawable.pattern_g1_10,
                    R.drawable.pattern_g1_11, R.drawable.pattern_g1_12, R.drawable.pattern_g1_13,
                    R.drawable.pattern_g1_14, R.drawable.pattern_g1_15, R.drawable.pattern_g1_16
            },
            {
                    R.drawable.pattern_g2_01, R.drawable.pattern_g2_02,
                    R.drawable.pattern_g2_03, R.drawable.pattern_g2_04, R.drawable.pattern_g2_05,
                    R.drawable.pattern_g2_06, R.drawable.pattern_g2_07, R.drawable.pattern_g2_08,
                    R.drawable.pattern_g2_09, R.drawable.pattern_g2_10, R.drawable.pattern_g2_11,
                    R.drawable.pattern_g2_12
            },
            {
                    R.drawable.pattern_g3_01, R.drawable.pattern_g3_02,
                    R.drawable.pattern_g3_03, R.drawable.pattern_g3_04, R.drawable.pattern_g3_05,
                    R.drawable.pattern_g3_06, R.drawable.pattern_g3_07, R.drawable.pattern_g3_08,
                    R.drawable.pattern_g3_09, R.drawable.pattern_g3_10, R.drawable.pattern_g3_11,
                    R.drawable.pattern_g3_12
            },
            {
                    R.drawable.pattern_g4_01, R.drawable.pattern_g4_02,
                    R.drawable.pattern_g4_03, R.drawable.pattern_g4_04, R.drawable.pattern_g4_05,
                    R.drawable.pattern_g4_06, R.drawable.pattern_g4_07, R.drawable.pattern_g4_08,
                    R.drawable.pattern_g4_09, R.drawable.pattern_g4_10, R.drawable.pattern_g4_11,
                    R.drawable.pattern_g4_12
            },
            {
                    R.drawable.pattern_g5_01, R.drawable.pattern_g5_02,
                    R.drawable.pattern_g5_03, R.drawable.pattern_g5_04, R.drawable.pattern_g5_05,
                    R.drawable.pattern_g5_06, R.drawable.pattern_g5_07, R.drawable.pattern_g5_08,
                    R.drawable.pattern_g5_09, R.drawable.pattern_g5_10, R.drawable.pattern_g5_11,
                    R.drawable.pattern_g5_12
            },
            {
                    R.drawable.pattern_g6_01, R.drawable.pattern_g6_02,
                    R.drawable.pattern_g6_03, R.drawable.pattern_g6_04, R.drawable.pattern_g6_05,
                    R.drawable.pattern_g6_06, R.drawable.pattern_g6_07, R.drawable.pattern_g6_08,
                    R.drawable.pattern_g6_09, R.drawable.pattern_g6_10, R.drawable.pattern_g6_11,
                    R.drawable.pattern_g6_12
            }
    };

    /**
     * Returns a new list on every call, with one FrameInfo per icon in array order, eight entries
     * in all.
     */
    public static ArrayList<FrameInfo> defaultPatterns(Context context) {
        ArrayList<FrameInfo> patternInfos = new ArrayList<>();
        // The first two entries are added one by one and the loop goes on from index 2, so the
        // list matches the whole icon array in order.
        patternInfos.add(new FrameInfo(patternIcons[0]));
        patternInfos.add(new FrameInfo(patternIcons[1]));

        for (int i = 2; i < patternIcons.length; i++) {
            patternInfos.add(new FrameInfo(patternIcons[i]));
        }

        return patternInfos;
    }

    public static ArrayList<FrameInfo> loadPatternsFromDir(String dirPath,
                                                           String patternGroupLabel) {
        ArrayList<FrameInfo> patternInfos = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read. That case and
        // an empty folder both give an empty list.
        File[] imageFiles = new File(dirPath).listFiles();
        if (imageFiles != null && imageFiles.length > 0) {
            // File ordering compares path text character by character: 01.png sorts before 02.png,
            // but 10.png sorts before 2.png.
            Arrays.sort(imageFiles);
            for (int i = 0; i < imageFiles.length; i++) {
                // Files without an image extension, as ImageUtils decides, are skipped and leave
                // no gap in the list.
                boolean imageHasExtension = ImageUtils.hasImageExtension(imageFiles[i].getName());
                if (imageHasExtension) {
                    // Each entry holds the absolute path and the given group label, and the third
                    // argument is false for every file.
                    patternInfos.add(new FrameInfo(imageFiles[i].getAbsolutePath(), patternGroupLabel, false));
                }
            }
        }

        return patternInfos;
    }

}
