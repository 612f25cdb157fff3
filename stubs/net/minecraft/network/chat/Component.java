package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: text; a translation key stands for its text, since no language is loaded. */
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> key;
    }
}
