package net.neoforged.fml.common;

import java.lang.annotation.*;

// Stand-in for FML's @Mod: marks the class the loader constructs for a mod id.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
