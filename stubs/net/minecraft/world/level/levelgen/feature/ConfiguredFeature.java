// Stand-in for Minecraft's ConfiguredFeature: placing it only counts.
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {
    public int placed;

    public boolean place() {
        this.placed++;
        return true;
    }
}
