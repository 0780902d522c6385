/*
 * Records how many rows and columns a cell covers; the constructor takes columns first.
 */
package collage.layout;

public class CellSpan{
    public int rowSpan;
    public int colSpan;
    public CellSpan(int cs,int rs){
        rowSpan=rs;
        colSpan=cs;
    }
}
