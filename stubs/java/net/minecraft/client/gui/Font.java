package net.minecraft.client.gui;
// Stand-in for Minecraft's Font: nothing is rendered here.

public class Font {
}
