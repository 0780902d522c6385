package collage.layout;

// The name app/tiles/ShapeLayout extends; it is CollageLayout.
public class CcollageLayout extends CollageLayout {
}
