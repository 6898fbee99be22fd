package appeng.api.networking.security;
// Stand-in for AE2's IActionHost: a machine acting on the network through its node.

import appeng.api.networking.IGridNode;

public interface IActionHost {
    IGridNode getActionableNode();
}
