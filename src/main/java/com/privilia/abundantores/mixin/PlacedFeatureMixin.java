/*
 * Makes ore generation more abundant by hooking PlacedFeature's placeWithBiomeCheck at its head.
 * The hook reads the path of the configured feature's registry key and asks
 * abundantores$getMultiplier how many times to place it. For a multiplier above 1, it builds a
 * placement context, calls the shadowed placeWithContext that many times and cancels the original
 * call with the combined result. Features without a key, or whose path is in none of the sets,
 * fall through to normal placement.
 */
package com.privilia.abundantores.mixin;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlacedFeature.class)
public abstract class PlacedFeatureMixin {
    /**
     * Entries are matched against the key's path only, so the namespace is ignored: any namespace
     * whose feature path is "ore_coal" matches.
     */
    private static final Set<String> COAL_FEATURES = Set.of("ore_coal", "ore_coal_buried");
    private static final Set<String> COPPER_FEATURES = Set.of("ore_copper_small", "ore_copper_large");
    private static final Set<String> IRON_FEATURES = Set.of("ore_iron", "ore_iron_small");
    private static final Set<String> OVERWORLD_GOLD_FEATURES = Set.of("ore_gold", "ore_gold_buried");
    private static final Set<String> REDSTONE_FEATURES = Set.of("ore_redstone");
    private static final Set<String> LAPIS_FEATURES = Set.of("ore_lapis", "ore_lapis_buried");
    private static final Set<String> DIAMOND_FEATURES = Set.of(
        "ore_diamond_small",
        "ore_diamond_medium",
        "ore_diamond_large",
        "ore_diamond_buried"
    );
    private static final Set<String> EMERALD_FEATURES = Set.of("ore_emerald");
    private static final Set<String> NETHER_GOLD_FEATURES = Set.of("ore_nether_gold");
    private static final Set<String> NETHER_QUARTZ_FEATURES = Set.of("ore_quartz");
    private static final Set<String> ANCIENT_DEBRIS_FEATURES = Set.of("ore_ancient_debris_large", "ore_ancient_debris_small");

    /**
     * Mixin binds this to PlacedFeature's own holder; its registry key picks the multiplier.
     */
    @Shadow
    @Final
    private Holder<ConfiguredFeature<?, ?>> feature;

    /**
     * The body never runs, because Mixin routes calls to the target class's real placeWithContext.
     */
    @Shadow
    private boolean placeWithContext(PlacementContext context, RandomSource random, BlockPos origin) {
        throw new AssertionError();
    }

    // For the listed ore features, runs the whole placement several times and reports whether any run placed something.
    @Inject(method = "placeWithBiomeCheck", at = @At("HEAD"), cancellable = true)
    private void abundantores$runOreFeatureMultipleTimes(
        WorldGenLevel level,
        ChunkGenerator generator,
        RandomSource random,
        BlockPos origin,
        CallbackInfoReturnable<Boolean> cir
    ) {
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> key = this.feature.unwrapKey();

        // With no key there is no path to match, so vanilla placement runs unchanged.
        if (key.isEmpty()) {
            return;
        }

        int multiplier = abundantores$getMultiplier(key.get().location().getPath());

        // Returning without touching cir lets the original method body run as usual.
        if (multiplier <= 1) {
            return;
        }

        // The cast through Object is needed because the mixin class is not a PlacedFeature at
        // compile time; at runtime this is the PlacedFeature itself.
        PlacementContext context = new PlacementContext(
            level,
            generator,
            Optional.of((PlacedFeature) (Object) this)
        );
        boolean placedAny = false;

        // Every attempt shares the same random source and origin, so each run draws fresh values;
        // with a multiplier of 3, placement runs three times.
        for (int attempt = 0; attempt < multiplier; attempt++) {
            // The non-short-circuit |= keeps later attempts running after a success: false, true,
            // false yields true.
            placedAny |= this.placeWithContext(context, random, origin);
        }

        // Setting a return value on the cancellable callback cancels the original method, so
        // vanilla placement does not add another run.
        cir.setReturnValue(placedAny);
    }

    /**
     * Returns 3 for a path in any of the eleven sets and 1 otherwise.
     */
    private static int abundantores$getMultiplier(String featurePath) {
        if (
            COAL_FEATURES.contains(featurePath)
                || COPPER_FEATURES.contains(featurePath)
                || IRON_FEATURES.contains(featurePath)
                || OVERWORLD_GOLD_FEATURES.contains(featurePath)
                || REDSTONE_FEATURES.contains(featurePath)
                || LAPIS_FEATURES.contains(featurePath)
                || DIAMOND_FEATURES.contains(featurePath)
                || EMERALD_FEATURES.contains(featurePath)
                || NETHER_GOLD_FEATURES.contains(featurePath)
                || NETHER_QUARTZ_FEATURES.contains(featurePath)
                || ANCIENT_DEBRIS_FEATURES.contains(featurePath)
        ) {
            return 3;
        }

        return 1;
    }
}
