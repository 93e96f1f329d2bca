// Stand-in for Minecraft's PlacementContext.
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class PlacementContext {
    /**
     * Discards its arguments, unlike Minecraft's.
     */
    public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> feature) {
    }
}
