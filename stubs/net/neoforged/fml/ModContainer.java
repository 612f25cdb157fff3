package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for FML's ModContainer: the stand-in host keeps no config files, so a config needs no more. */
public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec configSpec) {}
}
