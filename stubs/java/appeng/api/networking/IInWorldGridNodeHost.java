package appeng.api.networking;
// Stand-in for AE2's IInWorldGridNodeHost: a block that cables connect to.

import appeng.api.util.AECableType;

import net.minecraft.core.Direction;

public interface IInWorldGridNodeHost {
    IGridNode getGridNode(Direction dir);

    AECableType getCableConnectionType(Direction dir);
}
