package games.brennan.ediblebackpacks.config;

import games.brennan.ediblebackpacks.EdibleBackpacksApi;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The mod's settings. */
public final class EBConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue AUTO_COLLECT = BUILDER.define("autoCollect", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private EBConfig() {}

    public static boolean autoCollect() {
        return AUTO_COLLECT.get();
    }

    /** Whether a death resets the backpack: the host's default when one is set, else the mod's own, which resets. */
    public static boolean resetOnDeath() {
        Boolean hostDefault = EdibleBackpacksApi.hostDefaultResetOnDeath();
        return hostDefault == null || hostDefault;
    }
}
