package appeng.api.networking.security;
// Stand-in for AE2's IActionSource: who is acting on the network.

import java.util.Optional;

public interface IActionSource {
    Optional<IActionHost> machine();

    static IActionSource ofMachine(IActionHost machine) {
        return () -> Optional.of(machine);
    }
}
