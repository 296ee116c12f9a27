// Stand-in for Minecraft's MutableComponent: literal text, or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.locale.Language;

public record MutableComponent(String text, Object[] args) implements Component {
	@Override
	public String getString() {
		if (this.args == null) return this.text;
		return String.format(Language.getInstance().getOrDefault(this.text), Arrays.stream(this.args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
	}

	@Override
	public String toString() {
		return this.getString();
	}
}
