package net.minecraft.world.level;
// Stand-in for Minecraft's Level, one level playing both sides: blocks, block entities, capabilities, ticks and drops.

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps blocks and block entities in maps and runs queued and repeating tasks on each tick.
 */
public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    // Host side: objects at a position that capabilities find (a chest, an ME interface), what was dropped,
    // work for the next tick only, and what ticks every tick.
    public final Map<BlockPos, Object> hosted = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final Queue<Runnable> nextTick = new ArrayDeque<>();
    public final List<Runnable> tickers = new ArrayList<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };

    public boolean isClientSide() {
        // Always false in this stub, so every caller sees the server side.
        return false;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored and no neighbours are updated; this always returns true, even when
     * nothing changes.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        old.onRemove(this, pos, state, false);
        if (state.getBlock() instanceof EntityBlock entityBlock && !old.is(state.getBlock())) {
            BlockEntity be = entityBlock.newBlockEntity(pos, state);
            blockEntities.put(pos, be);
            be.setLevel(this);
            be.clearRemoved();
        }
        return true;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        Block block = getBlockState(pos).getBlock();
        if (dropBlock) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            String path = "/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
            try (InputStream in = Level.class.getResourceAsStream(path)) {
                if (in != null) dropLoot(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class));
            } catch (java.io.IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Drops one of every item named anywhere in the loot table, ignoring counts, conditions and
     * functions, and keeps the drops in a list instead of spawning them.
     */
    private void dropLoot(JsonElement json) {
        if (json.isJsonArray()) json.getAsJsonArray().forEach(this::dropLoot);
        if (!json.isJsonObject()) return;
        JsonObject object = json.getAsJsonObject();
        if (object.has("type") && object.get("type").getAsString().equals("minecraft:item")) {
            drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(object.get("name").getAsString()))));
        }
        object.entrySet().forEach(e -> dropLoot(e.getValue()));
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, @Nullable C context) {
        BlockEntity be = blockEntities.get(pos);
        var provider = be == null ? null : cap.providers().get(be.getType());
        if (provider != null) return provider.apply(be, context);
        Object object = hosted.get(pos);
        return cap.typeClass().isInstance(object) ? cap.typeClass().cast(object) : null;
    }

    public void tick() {
        for (int n = nextTick.size(); n > 0; n--) nextTick.remove().run();
        tickers.forEach(Runnable::run);
    }
}
