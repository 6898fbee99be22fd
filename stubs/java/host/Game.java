package host;
// Stand-in for FML loading the mod into Minecraft with AE2, and the start of a session on the host stand-ins.

import appeng.api.AECapabilities;
import appeng.api.config.Actionable;
import appeng.api.crafting.*;
import appeng.api.networking.IGrid;
import appeng.api.stacks.*;
import appeng.api.storage.MEStorage;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import host.boot.Loader;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Game {
    private static final List<String> AE2_ITEMS = List.of("certus_quartz_crystal", "logic_processor",
            "calculation_processor", "quartz_glass", "sky_stone_dust", "cell_component_1k", "cell_component_4k",
            "cell_component_16k", "cell_component_64k", "cell_component_256k", "processing_pattern");
    private static boolean booted;

    public static void main(String[] args) throws Exception {
        ClassLoader loader = Loader.get();
        Thread.currentThread().setContextClassLoader(loader);
        Class.forName(Game.class.getName(), true, loader).getMethod("run", String[].class).invoke(null, (Object) args);
    }

    public static void run(String[] args) throws ReflectiveOperationException {
        boot();
        Runnable session = args.length > 0 ? (Runnable) Class.forName(args[0]).getDeclaredConstructor().newInstance() : Game::example;
        session.run();
    }

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        for (String path : AE2_ITEMS) {
            BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("ae2", path), new Item(new Item.Properties()));
        }
        // Tags are bound straight onto the holders here, whereas Minecraft loads item tags from
        // data packs; a second bindTags call on one item would replace its first tag, not add to
        // it.
        tag(Items.REDSTONE, "c:dusts/redstone");
        tag(Items.GLOWSTONE_DUST, "c:dusts/glowstone");
        tag(item("ae2:sky_stone_dust"), "c:dusts/sky_stone");
        tag(item("ae2:certus_quartz_crystal"), "ae2:all_certus_quartz");

        // Only the first modId this pattern finds is used, whereas FML parses the TOML and allows
        // several mods in one file.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Loader.modsToml());
        if (!modId.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId.group(1));
        try {
            List<Class<?>> classes = annotatedModClasses();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(container.getModId())) {
                    c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                }
            }
            // This host plays client and server at once, so client subscribers are registered too.
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(container.getModId())) modBus.register(c);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading " + container.getModId() + " failed", e);
        }
        Component.loadLanguage(container.getModId());
        // Registration events go out for these five registries only, in this order, all on the one
        // mod bus, whereas FML fires one for every registry.
        modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        container.configs.forEach(ModConfigSpec::load);
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterMenuScreensEvent());
    }

    public static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    private static void tag(Item item, String tag) {
        item.builtInRegistryHolder().bindTags(List.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))));
    }

    private static List<Class<?>> annotatedModClasses() throws Exception {
        URI toml = Game.class.getResource("/META-INF/neoforge.mods.toml").toURI();
        Path root = toml.getScheme().equals("jar")
                ? FileSystems.newFileSystem(toml, Map.of()).getPath("/")
                : Path.of(toml).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String text = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                // A class is picked when its bytes contain either annotation's descriptor text
                // anywhere, not from FML's annotation scan data, and it is loaded without being
                // initialized.
                if (!text.contains("Lnet/neoforged/fml/common/Mod;") && !text.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.').replace('\\', '.');
                found.add(Class.forName(name, false, Game.class.getClassLoader()));
            }
        }
        return found;
    }

    private static void example() {
        Level level = new Level();
        IGrid grid = IGrid.of(level);
        grid.getEnergyService().setStoredPower(1000);
        MEStorage storage = grid.getStorageService().getInventory();
        for (String id : List.of("minecraft:redstone", "ae2:certus_quartz_crystal", "ae2:logic_processor",
                "ae2:calculation_processor", "ae2:quartz_glass")) {
            storage.insert(stack(id, 64).what(), 64, Actionable.MODULATE, null);
        }
        System.out.println("1. Grid powered with 1000 AE; storage holds " + storage.getAvailableStacks());

        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("solritix:assembler")).defaultBlockState();
        level.setBlock(pos, state, 3);
        level.tick();
        System.out.println("2. Assembler placed and ticked once; online: "
                + level.getCapability(AECapabilities.IN_WORLD_GRID_NODE_HOST, pos, null).getGridNode(null).isActive());

        Player player = new Player(level);
        player.getInventory().setItem(0, PatternDetailsHelper.encodeProcessingPattern(List.of(stack("ae2:cell_component_1k", 3),
                stack("minecraft:redstone", 3), stack("ae2:calculation_processor", 1), stack("ae2:quartz_glass", 1)),
                List.of(stack("ae2:cell_component_4k", 1))));
        state.useWithoutItem(level, player, new BlockHitResult(Direction.UP, pos));
        player.containerMenu.quickMoveStack(player, player.containerMenu.slots.size() - 9);
        GuiGraphics graphics = new GuiGraphics();
        player.screen.render(graphics, 0, 0, 0);
        System.out.println("3. Opened it, shift-clicked a 4k component pattern in; the screen shows " + graphics.drawn);

        IPatternDetails offered = grid.getCraftingService().getCraftingFor(stack("ae2:cell_component_4k", 1).what()).get(0);
        System.out.println("4. The network offers it made from " + Arrays.asList(offered.getInputs()).stream()
                .map(input -> input.getPossibleInputs()[0]).toList());

        CraftingCPUCluster cpu = grid.getCraftingService().addCpu();
        cpu.craftingLogic.submit(offered, 3);
        int ticks = 0;
        for (; cpu.isBusy() && ticks < 100; ticks++) level.tick();
        System.out.println("5. A CPU crafted 3 in " + ticks + " tick(s); storage holds " + storage.getAvailableStacks()
                + "; power left " + grid.getEnergyService().getStoredPower() + " AE");
    }

    private static GenericStack stack(String id, long amount) {
        return new GenericStack(AEItemKey.of(item(id)), amount);
    }
}
