/*
 * Registers the mod with NeoForge under the abundantores identifier.
 */
package com.privilia.abundantores;

import net.neoforged.fml.common.Mod;

@Mod(AbundantOres.MOD_ID)
public final class AbundantOres {
    public static final String MOD_ID = "abundantores";
}
