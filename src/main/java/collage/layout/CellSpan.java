package collage.layout;

public class CellSpan{
    public int rowSpan;
    public int colSpan;
    public CellSpan(int rs,int cs){
        rowSpan=rs;
        colSpan=cs;
    }
}
