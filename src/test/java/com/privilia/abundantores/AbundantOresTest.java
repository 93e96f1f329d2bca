/*
 * After mods load, features keyed ore_iron or ore_quartz in any namespace must place three times;
 * other paths and a missing key place once.
 */
package com.privilia.abundantores;

import static org.junit.Assert.assertEquals;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.neoforged.fml.loading.ModLoader;

import org.junit.Test;

public class AbundantOresTest {
    @Test
    public void placesListedOresThreeTimes() throws Exception {
        // Runs first so that mixins apply when the Minecraft classes load.
        ModLoader.load();
        assertEquals(3, Main.place(new ResourceLocation("minecraft", "ore_iron")));
        assertEquals(3, Main.place(new ResourceLocation("any", "ore_quartz")));
        assertEquals(1, Main.place(new ResourceLocation("minecraft", "ore_gravel")));
        assertEquals(1, Main.place(null));
    }
}
