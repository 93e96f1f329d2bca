// Stand-in for the game's start: loads the mods, places each named feature, prints its count.
package net.minecraft.server;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.fml.loading.ModLoader;

public class Main {
    /**
     * The game's real server main starts a dedicated server; this one only loads mods and places
     * features.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        for (String path : args) {
            System.out.println(path + ": " + place(new ResourceLocation("minecraft", path)));
        }
    }

    public static int place(ResourceLocation id) {
        ConfiguredFeature<?, ?> feature = new ConfiguredFeature<>();
        new PlacedFeature(new Holder<>(feature, Optional.ofNullable(id).map(ResourceKey::new)))
            .placeWithBiomeCheck(null, null, null, null);
        return feature.placed;
    }
}
