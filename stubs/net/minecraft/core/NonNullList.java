package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

/** Stand-in for Minecraft's NonNullList: a list, growable or of a fixed size filled with a default. */
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() {
        return new NonNullList<>();
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, defaultValue));
        return list;
    }
}
