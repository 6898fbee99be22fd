package appeng.api.networking.security;

import appeng.api.networking.IGridNode;

// Stand-in for AE2's IActionHost: a machine acting on the network through its node.
public interface IActionHost {
    IGridNode getActionableNode();
}
