package net.minecraft.client.gui.components.events;

/** Stand-in for Minecraft's GuiEventListener: an element of a screen. */
public interface GuiEventListener {}
