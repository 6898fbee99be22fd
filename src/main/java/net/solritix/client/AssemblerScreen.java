/*
 * Client screen for the Assembler menu: it draws the dispenser background and, beside the title, a
 * status label whose text and colour follow the online flag the menu receives from the server.
 */
package net.solritix.client;

import net.solritix.menu.AssemblerMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AssemblerScreen extends AbstractContainerScreen<AssemblerMenu> {

    /** The vanilla dispenser background: its 3x3 grid fits the nine pattern slots. */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/gui/container/dispenser.png");

    public AssemblerScreen(AssemblerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Copies an imageWidth by imageHeight region from the texture's top left, the screen's
        // default 176 by 166.
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        Component status = Component.translatable(menu.isOnline() ? "solritix.gui.online" : "solritix.gui.offline");
        // Label coordinates are relative to the panel, so x 116 puts the status on the title row;
        // it is green when online, red when not, and drawn without shadow.
        graphics.drawString(font, status, 116, titleLabelY, menu.isOnline() ? 0x3F7F3F : 0x7F3F3F, false);
    }
}
