// Stand-in for the missing graph layout library interface ilog.views.IlvPolyPointsInterface,
// written from its one implementation in the plug-in (the preview bus edit part).
package ilog.views;

/**
 * An object made of a list of points.
 */
public interface IlvPolyPointsInterface {

    /** @return whether points may be inserted. */
    boolean allowsPointInsertion();

    /**
     * @param index The point index.
     * @return whether the point may be moved.
     */
    boolean allowsPointMove(int index);

    /** @return whether points may be removed. */
    boolean allowsPointRemoval();

    /**
     * @param t The transformer.
     * @return the bounding box of the points.
     */
    IlvRect boundingBox(IlvTransformer t);

    /**
     * @param index The point index.
     * @param t The transformer.
     * @return the point.
     */
    IlvPoint getPointAt(int index, IlvTransformer t);

    /** @return the number of points. */
    int getPointsCardinal();

    /**
     * Inserts a point.
     * @param index The index.
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @param t The transformer.
     */
    void insertPoint(int index, float x, float y, IlvTransformer t);

    /**
     * Moves a point.
     * @param index The index.
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @param t The transformer.
     */
    void movePoint(int index, float x, float y, IlvTransformer t);

    /** @return whether the points lie in the bounding box. */
    boolean pointsInBBox();

    /**
     * Removes a point.
     * @param index The index.
     * @param t The transformer.
     */
    void removePoint(int index, IlvTransformer t);
}
