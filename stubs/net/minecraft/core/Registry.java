package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Registry: values by key and keys by value. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * Registration is open at any time here, while the game's built-in registries throw once they
     * are frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation key, T value) {
        if (registry.byKey.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        registry.keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public T get(ResourceLocation key) {
        return byKey.get(key);
    }
}
