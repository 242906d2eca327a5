/*
 * Plain record of a frame's image ids, name id, layer and grid placement, filled in by the
 * constructor; status is not set here and starts at zero.
 */
package unnamed;

public final class FrameData {
    
    public byte status;
    public short gridColumn;
    public short gridRow;
    public short imageId;
    public short shopImageId;
    public short nameId;
    public short gridLevel;
    public byte layer;

    /**
     * reserved is accepted but not stored, and layer is cut to a byte.
     */
    public FrameData(short imageId, short shopImageId, short nameId, int layer, int gridColumn, int gridRow, int reserved, int gridLevel) {
        this.imageId = imageId;
        this.shopImageId = shopImageId;
        this.nameId = nameId;
        this.layer = (byte)layer;
        this.gridColumn = (short)gridColumn;
        this.gridRow = (short)gridRow;
        this.gridLevel = (short)gridLevel;
    }
}
