/*
 * A labelled option with an index, an enabled flag and one of two modes. New options start in
 * MODE_TWO with index 0 and disabled, so isModeOne is false until mode is set to MODE_ONE.
 */
package app.model;

public class Option{

    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;

    public String label;
    public int index;

    public int mode;
    public boolean enabled;

    public Option(String label){
        this.label = label;
        this.mode = MODE_TWO;
    }

    public String getLabel(){
        return label;
    }

    public int getIndex(){
        return index;
    }

    public boolean isModeOne(){
        return mode == MODE_ONE;
    }

    public boolean isEnabled(){
        return enabled;
    }
}
