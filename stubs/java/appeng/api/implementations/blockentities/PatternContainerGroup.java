package appeng.api.implementations.blockentities;
// Stand-in for AE2's PatternContainerGroup: how a machine is shown in the pattern access terminal.

import appeng.api.stacks.AEItemKey;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public record PatternContainerGroup(@Nullable AEItemKey icon, Component name, List<Component> tooltip) {
}
