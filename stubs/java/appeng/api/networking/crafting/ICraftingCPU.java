package appeng.api.networking.crafting;
// Stand-in for AE2's ICraftingCPU.

public interface ICraftingCPU {
}
