// Stand-in for Minecraft's GuiGraphics: keeps the text drawn on it instead of rendering.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawnText = new ArrayList<>();

	public void drawString(Component text, int x, int y, int color) {
		this.drawnText.add(text.getString());
	}
}
