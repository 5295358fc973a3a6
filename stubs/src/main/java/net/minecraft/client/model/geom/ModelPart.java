// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: a part's pivot, rotation, scale, visibility.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public boolean f_104207_ = true;
    public float f_233553_ = 1;
    public float f_233554_ = 1;
    public float f_233555_ = 1;

    /**
     * Built from a pivot alone; Minecraft's parts hold cubes and child parts.
     */
    public ModelPart(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    @Override
    public String toString() {
        return (f_104207_ ? "visible" : "hidden") + " at (" + f_104200_ + ", " + f_104201_ + ", " + f_104202_ + ") rot (" + f_104203_ + ", " + f_104204_
                + ") scale (" + f_233553_ + ", " + f_233554_ + ", " + f_233555_ + ")";
    }
}
