package net.neoforged.fml.common;
// Stand-in for FML's @Mod: marks the class the loader constructs for a mod id.

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
