/*
 * Turns a numeric layout type into a CollageLayout: either one of fifteen CollageLayout subclasses
 * or, for native callers, a single page borrowed from an IconFrameSet. create is the entry point.
 * It runs Bootstrap.init with the context, then branches on fromNative, and the native path goes
 * through createPages. createPages also rewrites the static scale, so scale holds whatever the
 * last createPages call stored, for every instance. templateCells is filled once by the static
 * initializer before either method can run.
 */
package collage.layout;

import android.content.Context;

import app.tiles.BlockLayoutGenerator;
import app.tiles.FillPatternSet;
import app.tiles.GlyphOutlines;
import app.tiles.GlyphPathSet;
import app.tiles.GlyphSet;
import app.tiles.GlyphShapes;
import app.tiles.IconFrameSet;
import app.tiles.LetterShapes;
import app.tiles.MosaicShapes;
import app.tiles.PathIconSet;
import app.tiles.RectGroupBuilder;
import app.tiles.ShapeLayout;
import app.tiles.TileGlyphFont;
import app.tiles.TileGridLayer;
import app.tiles.TileLayouts;
import app.tiles.TilePatternSet;

import collage.startup.Bootstrap;

import java.util.ArrayList;
import java.util.List;

import static collage.CollageIds.*;

/**
 * Starts null; createPages is the only code here that assigns it.
 */
public class CollageLayout{
    public List<CollagePage> pages;
    /**
     * Static, so one value is shared by all layouts. createPages sets it to 0.7, 0.95 or 1 by
     * type, while create's non-native path leaves it unchanged.
     */
    public static float scale=1f;
    /**
     * Fifteen rows of resource ids, each in its own order. Indexing a row yields the id at that
     * array position, not the id whose name carries that number.
     */
    public static int[][] templateCells=new int[15][];
    /**
     * Refers to the same array object as templateCells, not a copy, so replacing a row through
     * either name is visible through the other.
     */
    public static int[][] cellIds;
    static {
        // Row 0 holds 71 ids, with suffixes 0 through 70 in ascending order.
        templateCells[0]=new int[]{collage_1_0,collage_1_1,collage_1_2,collage_1_3,collage_1_4,
                collage_1_5,collage_1_6,collage_1_7,collage_1_8,collage_1_9,collage_1_10,collage_1_11,
                collage_1_12,collage_1_13,collage_1_14,collage_1_15,collage_1_16,collage_1_17,
                collage_1_18,collage_1_19,collage_1_20,collage_1_21,collage_1_22,collage_1_23,
                collage_1_24,collage_1_25,collage_1_26,collage_1_27,collage_1_28,collage_1_29,
                collage_1_30,collage_1_31,collage_1_32,collage_1_33,collage_1_34,collage_1_35,
                collage_1_36,collage_1_37,collage_1_38,collage_1_39,collage_1_40,collage_1_41,
                collage_1_42,collage_1_43,collage_1_44,collage_1_45,collage_1_46,collage_1_47,
                collage_1_48,collage_1_49,collage_1_50,collage_1_51,collage_1_52,collage_1_53,
                collage_1_54,collage_1_55,collage_1_56,collage_1_57,collage_1_58,collage_1_59,
                collage_1_60,collage_1_61,collage_1_62,collage_1_63,collage_1_64,collage_1_65,
                collage_1_66,collage_1_67,collage_1_68,collage_1_69,collage_1_70

        };
        // Row 1 has 31 ids, with 25 and 24 placed at positions 2 and 3, so templateCells[1][2] is
        // collage_2_25. The trailing comma adds no element.
        templateCells[1]=new int[]{collage_2_0,collage_2_1,collage_2_25,collage_2_24,collage_2_2,collage_2_3,
                collage_2_4,collage_2_5,collage_2_6,collage_2_7,collage_2_8,collage_2_9,
                collage_2_10,collage_2_11,collage_2_12,collage_2_13,collage_2_14,collage_2_15,
                collage_2_16,collage_2_17,collage_2_18,collage_2_19,collage_2_20,collage_2_21,
                collage_2_22,collage_2_23,collage_2_26,collage_2_27,collage_2_28,collage_2_29,
                collage_2_30,
        };

        // Row 2 has 54 ids; position 0 holds collage_3_4, and collage_3_0 sits at position 12.
        templateCells[2]=new int[]{collage_3_4,collage_3_53,collage_3_50,collage_3_3,
                collage_3_51,collage_3_52,collage_3_6,collage_3_1,collage_3_2,collage_3_49,
                collage_3_48,collage_3_8,collage_3_0,collage_3_9,collage_3_10,collage_3_11,
                collage_3_12,collage_3_13,collage_3_14,collage_3_15,collage_3_16,collage_3_17,
                collage_3_18,collage_3_19,collage_3_20,collage_3_21,collage_3_22,collage_3_23,
                collage_3_24,collage_3_25,collage_3_26,collage_3_27,collage_3_28,collage_3_29,
                collage_3_30,collage_3_31,collage_3_32,collage_3_33,collage_3_34,collage_3_35,
                collage_3_36,collage_3_37,collage_3_38,collage_3_39,collage_3_40,collage_3_41,
                collage_3_42,collage_3_43,collage_3_5,collage_3_44,collage_3_45,collage_3_46,
                collage_3_47,collage_3_7
                
        };
        templateCells[3]=new int[]{collage_4_0,collage_4_36,collage_4_34,collage_4_35,collage_4_29,collage_4_30,
                collage_4_31,collage_4_32,collage_4_33,collage_4_1,collage_4_2,collage_4_3,collage_4_4,
                collage_4_5,collage_4_6,collage_4_7,collage_4_8,collage_4_9,collage_4_10,collage_4_11,
                collage_4_12,collage_4_13,collage_4_14,collage_4_15,collage_4_16,collage_4_17,collage_4_18,
                collage_4_19,collage_4_20,collage_4_21,collage_4_22,collage_4_23,collage_4_24,collage_4_25,
                collage_4_26,collage_4_27,collage_4_28
                
        };
        templateCells[4]=new int[]{collage_5_0,collage_5_1,collage_5_5,collage_5_34,collage_5_6,collage_5_33,
                collage_5_7,collage_5_32,collage_5_3,collage_5_31,collage_5_35,collage_5_36,collage_5_21,
                collage_5_22,collage_5_23,collage_5_24,collage_5_25,collage_5_2,collage_5_4,collage_5_8,
                collage_5_9,collage_5_10,collage_5_11,collage_5_12,collage_5_13,collage_5_14,collage_5_15,
                collage_5_16,collage_5_17,collage_5_18,collage_5_19,collage_5_20,collage_5_26,collage_5_27,
                collage_5_28,collage_5_29,collage_5_30

        };
        // Suffixes 13 to 16 come first, so ids 0 to 12 sit at positions 4 to 16.
        templateCells[5]=new int[]{collage_6_13,collage_6_14,collage_6_15,collage_6_16,collage_6_0,collage_6_1,
            collage_6_2,collage_6_3,collage_6_4,collage_6_5,collage_6_6,collage_6_7,collage_6_8,collage_6_9,
            collage_6_10,collage_6_11,collage_6_12                
        };
        
        templateCells[6]=new int[]{collage_7_12,collage_7_11,collage_7_0,collage_7_1,collage_7_2,collage_7_3,
            collage_7_4,collage_7_5,collage_7_6,collage_7_7,collage_7_8,collage_7_10
        };
        templateCells[7]=new int[]{collage_8_0,collage_8_1,collage_8_2,collage_8_3,collage_8_4,collage_8_5,
            collage_8_6,collage_8_7,collage_8_8,collage_8_9,collage_8_10,collage_8_11,collage_8_12,
            collage_8_13,collage_8_14,collage_8_15,collage_8_16
        };
        templateCells[8]=new int[]{collage_9_13,collage_9_0,collage_9_1,collage_9_12,collage_9_2,collage_9_3,
            collage_9_4,collage_9_5,collage_9_6,collage_9_7,collage_9_8,collage_9_9,collage_9_10,collage_9_11
        };
        templateCells[9]=new int[]{collage_10_5,collage_10_9,collage_10_6,collage_10_7,collage_10_8,collage_10_0,
            collage_10_1,collage_10_2,collage_10_3,collage_10_4
        };
        templateCells[10]=new int[]{collage_11_5,collage_11_7,collage_11_8,collage_11_9,collage_11_10,collage_11_11,
            collage_11_12,collage_11_0,collage_11_1,collage_11_2,collage_11_3,collage_11_4,collage_11_6
        };
        templateCells[11]=new int[]{collage_12_0,collage_12_5,collage_12_6,collage_12_7,collage_12_8,collage_12_1,
            collage_12_2,collage_12_3,collage_12_4
        };
        templateCells[12]=new int[]{collage_13_2,collage_13_9,collage_13_5,collage_13_6,collage_13_7,collage_13_8,
            collage_13_0,collage_13_1,collage_13_3,collage_13_4
        };
        templateCells[13]=new int[]{collage_14_7,collage_14_8,collage_14_9,collage_14_10,collage_14_11,collage_14_12,
            collage_14_0,collage_14_1,collage_14_2,collage_14_3,collage_14_4,collage_14_5,collage_14_6
        };
        templateCells[14]=new int[]{collage_15_7,collage_15_8,collage_15_0,collage_15_1,collage_15_2,collage_15_3,
            collage_15_4,collage_15_5,collage_15_6,collage_15_9
        };

        cellIds=templateCells;
    }

    /**
     * Returns null when fromNative is false and type is outside 1 to 15, so callers must check for
     * null. On both paths the context is used only by Bootstrap.init.
     */
    public static CollageLayout create(Context context,int type,int w,int h,boolean fromNative){
        // Called before any branch, so it runs for every type, including types that end in null.
        Bootstrap.init(context);
        // The native path has its own numbering and never returns null: types 1 to 9 yield one
        // page, and any other type gives an empty page list.
        if(fromNative){
            return createPages(type,w,h);
        }
        // Each case passes w and h straight to the chosen constructor; scale is not touched on
        // this path.
        switch (type){
            case 1:
                return new TileGridLayer(w,h);
            case 2:
                return new ShapeLayout(w,h);
            case 3:
                return new PathIconSet(w,h);
            case 4:
                return new GlyphOutlines(w,h);
            case 5:
                return new GlyphPathSet(w,h);
            case 6:
                return new LetterShapes(w,h);
            case 7:
                return new RectGroupBuilder(w,h);
            case 8:
                return new FillPatternSet(w,h);
            case 9:
                return new GlyphShapes(w,h);
            case 10:
                return new TileLayouts(w,h);
            case 11:
                return new TilePatternSet(w,h);
            case 12:
                return new MosaicShapes(w,h);
            case 13:
                return new TileGlyphFont(w,h);
            case 14:
                return new BlockLayoutGenerator(w,h);
            case 15:
                return new GlyphSet(w,h);
        }
        return null;
    }
    
    // Builds a layout holding a single page picked from the frame set, depending on type and orientation.
    public static CollageLayout createPages(int type,int w,int h){
    	// A plain CollageLayout serves as the container, and its pages list is created here
    	// because the field starts null.
    	CollageLayout collageLayout=new CollageLayout();
    	collageLayout.pages=new ArrayList<CollagePage>();
    	// A whole IconFrameSet is built on each call just to borrow one page. The page object is
    	// shared, not copied. get throws IndexOutOfBoundsException if the frame set has fewer
    	// pages than requested; type 9 needs index 11.
    	CollageLayout iframeSet=new IconFrameSet(w,h);

    	// Type 1 is tested by its own if rather than joining the else-if chain. It matches none of
    	// the later tests, so at most one page is ever added.
    	if(type==1){
    		collageLayout.pages.add(iframeSet.pages.get(0));
    		scale=0.7f;
        }if(type==2){
            // Portrait (h greater than w) takes page 2; anything else, including a square, takes
            // page 1. For example, 1080 by 1920 picks page 2.
            if(h>w)
    	    collageLayout.pages.add(iframeSet.pages.get(2));
    	    else 
    	    collageLayout.pages.add(iframeSet.pages.get(1)); 
            scale=1f;
        }else if(type==3){
    		collageLayout.pages.add(iframeSet.pages.get(3));
    		scale=0.95f;
        }else if(type==4){
        	collageLayout.pages.add(iframeSet.pages.get(4));
        	scale=1f;
        }else if(type==5){
        	collageLayout.pages.add(iframeSet.pages.get(5));
        	scale=0.95f;
        }else if(type==6){
            // Same orientation split: portrait gets page 6, while landscape or square gets page 7.
            if(h>w)
            collageLayout.pages.add(iframeSet.pages.get(6));
            else  
            collageLayout.pages.add(iframeSet.pages.get(7));
            scale=1f;
        }else if(type==7){
            // Example: w 1920 and h 1080 is not portrait, so page 9 is added and scale becomes 1.
            if(h>w)
    	    collageLayout.pages.add(iframeSet.pages.get(8));
    	    else
    	    collageLayout.pages.add(iframeSet.pages.get(9)); 
            scale=1f;
    	}else if(type==8){
    	    collageLayout.pages.add(iframeSet.pages.get(10));
    	    scale=1f;
    	}else if(type==9){

            collageLayout.pages.add(iframeSet.pages.get(11));
            scale=1f;
        }
    	    
        // For a type outside 1 to 9, this returns an empty pages list and leaves scale unchanged.
        return  collageLayout;
    }
}
