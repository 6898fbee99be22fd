package appeng.api.networking;

import appeng.api.util.AECableType;

import net.minecraft.core.Direction;

// Stand-in for AE2's IInWorldGridNodeHost: a block that cables connect to.
public interface IInWorldGridNodeHost {
    IGridNode getGridNode(Direction dir);

    AECableType getCableConnectionType(Direction dir);
}
