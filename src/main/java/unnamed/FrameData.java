package unnamed;

public final class FrameData {
    
    public byte flags;
    public short offsetX;
    public short offsetY;
    public short sourceX;
    public short sourceY;
    public short width;
    public short duration;
    public byte layer;

    public FrameData(short sourceX, short sourceY, short width, int layer, int offsetX, int offsetY, int reserved, int duration) {
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.width = width;
        this.layer = (byte)layer;
        this.offsetX = (short)offsetX;
        this.offsetY = (short)offsetY;
        this.duration = (short)duration;
    }
}
