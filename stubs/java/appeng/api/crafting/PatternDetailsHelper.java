package appeng.api.crafting;
// Stand-in for AE2's PatternDetailsHelper: processing patterns encoded in an ae2:processing_pattern stack.

import appeng.api.stacks.*;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class PatternDetailsHelper {
    private static final ResourceLocation PROCESSING_PATTERN = ResourceLocation.fromNamespaceAndPath("ae2", "processing_pattern");

    public static boolean isEncodedPattern(ItemStack stack) {
        return !stack.isEmpty() && stack.is(BuiltInRegistries.ITEM.get(PROCESSING_PATTERN)) && stack.components != null;
    }

    public static ItemStack encodeProcessingPattern(List<GenericStack> inputs, List<GenericStack> outputs) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(PROCESSING_PATTERN));
        stack.components = new CompoundTag();
        stack.components.put("in", write(inputs));
        stack.components.put("out", write(outputs));
        return stack;
    }

    /**
     * Only processing patterns are decoded, and the level is unused; AE2 also decodes crafting,
     * smithing and stonecutting patterns.
     */
    @Nullable
    public static IPatternDetails decodePattern(ItemStack stack, Level level) {
        if (!isEncodedPattern(stack)) return null;
        return new ProcessingPattern(AEItemKey.of(stack), read(stack.components.getList("in", Tag.TAG_COMPOUND)),
                read(stack.components.getList("out", Tag.TAG_COMPOUND)));
    }

    private static ListTag write(List<GenericStack> stacks) {
        ListTag list = new ListTag();
        for (GenericStack stack : stacks) list.add(GenericStack.writeTag(null, stack));
        return list;
    }

    private static List<GenericStack> read(ListTag list) {
        List<GenericStack> stacks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) stacks.add(GenericStack.readTag(null, list.getCompound(i)));
        return stacks;
    }

    private record ProcessingPattern(AEItemKey definition, List<GenericStack> inputs, List<GenericStack> getOutputs)
            implements IPatternDetails {
        public IInput[] getInputs() {
            return inputs.stream().map(Input::new).toArray(IInput[]::new);
        }

        public boolean equals(Object o) {
            return o instanceof ProcessingPattern p && p.definition.equals(definition);
        }

        public int hashCode() {
            return definition.hashCode();
        }
    }

    private record Input(GenericStack stack) implements IPatternDetails.IInput {
        public GenericStack[] getPossibleInputs() {
            return new GenericStack[] {stack};
        }

        public long getMultiplier() {
            return 1;
        }

        /**
         * Gives the template item's crafting remainder, such as an empty bucket; AE2's processing
         * pattern inputs give null here.
         */
        public AEKey getRemainingKey(AEKey template) {
            Item remainder = template instanceof AEItemKey item ? item.getItem().getCraftingRemainingItem() : null;
            return remainder == null ? null : AEItemKey.of(remainder);
        }
    }
}
