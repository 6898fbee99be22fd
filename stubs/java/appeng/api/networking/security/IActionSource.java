package appeng.api.networking.security;

import java.util.Optional;

// Stand-in for AE2's IActionSource: who is acting on the network.
public interface IActionSource {
    Optional<IActionHost> machine();

    static IActionSource ofMachine(IActionHost machine) {
        return () -> Optional.of(machine);
    }
}
