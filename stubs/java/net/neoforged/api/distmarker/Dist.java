package net.neoforged.api.distmarker;
// Stand-in for NeoForge's Dist: the physical sides.

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
