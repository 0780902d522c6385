/*
 * Describes one frame choice, created either from a numeric id or from a name plus a frame name,
 * and produces the label shown for it.
 */
package app.model;

public class FrameInfo {

    public int frameId;
    public String name;
    public String frameName;
    public boolean isNone;
    public boolean fromAssets = false;

    public FrameInfo(int id){
        this.frameId = id;
        this.fromAssets = false;
    }

    public FrameInfo(String name, String frameName, boolean fromAssets){
        this.name = name;
        this.fromAssets = true;
        this.frameName = frameName;
    }

    /**
     * isNone takes precedence. Otherwise the internal name "_default_frame" shows as "Default",
     * and any other frame shows its frameName unchanged.
     */
    public String getDisplayName(){
        if(isNone)
            return "None";
        else{
            if(frameName.equals("_default_frame"))
                return "Default";
            else
                return frameName;
        }
    }

    public String getName(){
        return name;
    }
}
